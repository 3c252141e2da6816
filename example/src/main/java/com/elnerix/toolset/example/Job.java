package com.elnerix.toolset.example;

/**
 * One job of the host: does the absent host's part on the inputs and returns what came back, as
 * text to print.
 */
@FunctionalInterface
public interface Job {

	String run(String[] inputs) throws Exception;
}
