/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package com.ralvelor.s32ds.ext.ide.commander.core;

public class IBuiltInCommands {

}
