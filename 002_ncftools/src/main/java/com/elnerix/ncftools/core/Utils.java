package com.elnerix.ncftools.core;

import org.antlr.runtime.tree.CommonTree;

/**
 * Number conversions shared by the tree walkers and the templates.
 */
public class Utils {

	/**
	 * The LIN hardware kinds. type is the name used in NPF files (e.g. "SCI") and in the
	 * generated channel names (e.g. "SCI0").
	 */
	public static enum HardwareType {
		SCI("SCI"), SLIC("SLIC"), GPIO("GPIO");

		public String type;

		HardwareType(String type) {
			this.type = type;
		}
	}

	/**
	 * @return the decimal value of the node's text, or null when there is no node.
	 */
	public static Integer toInt(CommonTree node) {
		if (node == null || node.getText() == null)
			return null;
		return Integer.valueOf(node.getText().trim());
	}

	/**
	 * @return the value of the node's "0x.." text, or null when there is no node.
	 */
	public static Integer hexToInt(CommonTree node) {
		if (node == null)
			return null;
		return hexToInt(node.getText());
	}

	/**
	 * Converts "0x3C" (or "0X3C") to 60. Null gives null.
	 */
	public static Integer hexToInt(String hex) {
		if (hex == null)
			return null;
		String s = hex.trim();
		if (s.startsWith("0x") || s.startsWith("0X"))
			s = s.substring(2);
		return Integer.valueOf(s, 16);
	}

	/**
	 * @return the hexadecimal digits of value, without prefix or padding (e.g. 10 gives "a").
	 */
	public static String intToHex(int value) {
		return Integer.toHexString(value);
	}

	/**
	 * @return value as one byte with prefix, e.g. 60 gives "0x3C".
	 */
	public static String intToHex1Byte(int value) {
		return String.format("0x%02X", value & 0xFF);
	}

	/**
	 * @return value in hexadecimal with prefix, e.g. 200 gives "0xC8"; null gives "0x0".
	 */
	public static String intToHexWithPrefix(Integer value) {
		return "0x" + Integer.toHexString(value == null ? 0 : value.intValue()).toUpperCase();
	}

	/**
	 * Makes the LIN protected identifier of a frame id: bits 0..5 are the id, bit 6 is
	 * P0 = ID0 ^ ID1 ^ ID2 ^ ID4 and bit 7 is P1 = !(ID1 ^ ID3 ^ ID4 ^ ID5).
	 */
	public static int makeParity(int id) {
		int i = id & 0x3F;
		int p0 = ((i >> 0) ^ (i >> 1) ^ (i >> 2) ^ (i >> 4)) & 1;
		int p1 = ~((i >> 1) ^ (i >> 3) ^ (i >> 4) ^ (i >> 5)) & 1;
		return i | (p0 << 6) | (p1 << 7);
	}
}
