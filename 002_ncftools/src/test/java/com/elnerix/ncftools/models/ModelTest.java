package com.elnerix.ncftools.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFInterfaces;

import org.antlr.runtime.CommonToken;
import org.antlr.runtime.tree.CommonTree;
import org.junit.jupiter.api.Test;

public class ModelTest {

	@Test
	public void groupErrorCountsErrorsAndIgnoresNull() {
		LINGroupError group = new LINGroupError();
		group.add(null);
		assertFalse(group.hasErrors());
		CommonToken token = new CommonToken(6, "SCI9");
		token.setLine(7);
		token.setCharPositionInLine(3);
		group.add(new LINError(ErrorCode.NPF_DEVICE_REF_NAME_ERROR, new CommonTree(token)));
		group.add(new LINError(ErrorCode.NPF_DEVICE_REF_NAME_ERROR));
		group.add(new LINError(ErrorCode.MCU_REF_NAME_ERROR));
		assertTrue(group.hasErrors());
		assertEquals(3, group.size());
		assertEquals(2, group.keySetCode().size());
		assertEquals(2, group.getError(ErrorCode.NPF_DEVICE_REF_NAME_ERROR).size());
		assertTrue(group.getError(ErrorCode.NPF_DEVICE_REF_NAME_ERROR).get(0).getDesc().startsWith("line 7:3 "));
	}

	@Test
	public void interfacesTakeHardwareTypeOfFirstInterface() {
		NPFInterfaces intfs = new NPFInterfaces();
		assertNull(intfs.hardwareType());
		NPFInterface slic = new NPFInterface();
		slic.setType("slic");
		intfs.addInterface(slic);
		NPFInterface sci = new NPFInterface();
		sci.setType("SCI");
		intfs.addInterface(sci);
		assertEquals(Utils.HardwareType.SLIC, intfs.hardwareType());
		slic.setType("UART");
		assertNull(intfs.hardwareType());
	}
}
