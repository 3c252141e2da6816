package com.elnerix.ncftools.models;

/**
 * Marks the objects of the NCF model (NPF, LGN, LDF and MCU scripts and their parts).
 */
public interface NCFModel {
}
