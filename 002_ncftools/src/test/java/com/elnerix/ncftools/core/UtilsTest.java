package com.elnerix.ncftools.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class UtilsTest {

	@Test
	public void makeParityGivesProtectedIdentifier() {
		assertEquals(0x3C, Utils.makeParity(0x3C));
		assertEquals(0x7D, Utils.makeParity(0x3D));
		assertEquals(0x80, Utils.makeParity(0x00));
		assertEquals(0xC1, Utils.makeParity(0x01));
		assertEquals("0x7D", Utils.intToHex1Byte(Utils.makeParity(Utils.hexToInt("0x3D"))));
	}
}
