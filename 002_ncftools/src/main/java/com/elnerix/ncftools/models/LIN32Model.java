package com.elnerix.ncftools.models;

/**
 * The model of the LIN 32-bit generation. The templates add no parameters for it.
 */
public class LIN32Model implements NCFModel {
}
