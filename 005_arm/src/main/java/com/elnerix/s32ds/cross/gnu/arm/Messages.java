/*
 * Binds localized message strings for the ARM importer: the static block has NLS load the
 * properties bundle named by BUNDLE_NAME and set each public static String field to the value
 * stored under a key equal to the field's name.
 */
package com.elnerix.s32ds.cross.gnu.arm;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.elnerix.s32ds.cross.gnu.arm.messages"; //$NON-NLS-1$

	public static String ImportCW_error_reading;
	public static String ImportCW_no_prj;
	public static String ImportCW_prj_empty;
	public static String ImportCW_148;
	public static String ImportCW_170;
	public static String ImportCW_171;
	public static String ImportCW_172;
	public static String ImportCW_173;
	public static String ImportCW_174;
	public static String ImportCW_175;
	public static String ImportCW_176;
	
	public static String ImportKDS_26;
	public static String ImportKDS_27;
	public static String ImportKDS_28;
	public static String ImportKDS_29;
	public static String ImportKDS_30;
	public static String ImportKDS_31;
	public static String ImportKDS_32;
	public static String ImportKDS_33;
	public static String ImportKDS_34;
	public static String ImportKDS_not_kds;
	public static String ImportKDS_PE_not_allowed;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class only holds static strings and is never instantiated.
	 */
	private Messages() {
	}
}
