package com.elnerix.ncftools.models.error;

import java.io.File;

import org.antlr.runtime.tree.CommonTree;

/**
 * One error: its code, the token it is about (for line and column) and the file it was found in.
 */
public class LINError {

	private ErrorCode code;
	private CommonTree tokenInfo;
	private String fileName;
	private String desc;

	public LINError(ErrorCode code) {
		this.code = code;
	}

	public LINError(ErrorCode code, CommonTree tokenInfo) {
		this.code = code;
		this.tokenInfo = tokenInfo;
	}

	public LINError(ErrorCode code, CommonTree tokenInfo, File file) {
		this(code, tokenInfo);
		this.fileName = file == null ? null : file.getName();
	}

	public LINError(ErrorCode code, File file) {
		this(code, null, file);
	}

	public LINError(ErrorCode code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public ErrorCode getCode() {
		return code;
	}

	/**
	 * @return "line L:C " when the token is known, then the code's message with the description
	 *         in the place of "%s" (or after it, when the message has no place for it).
	 */
	public String getDesc() {
		String text = code.getMessage();
		if (text.contains("%s"))
			text = text.replace("%s", desc == null ? "" : desc);
		else if (desc != null)
			text = text + " " + desc;
		if (tokenInfo != null && tokenInfo.getLine() > 0)
			text = "line " + tokenInfo.getLine() + ":" + tokenInfo.getCharPositionInLine() + " " + text;
		return text;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFileName() {
		return fileName;
	}
}
