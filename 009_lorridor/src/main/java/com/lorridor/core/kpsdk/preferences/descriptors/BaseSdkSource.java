package com.lorridor.core.kpsdk.preferences.descriptors;

import com.lorridor.utils.NonNull;
import com.lorridor.utils.files.UtilsFile;

/**
 * Base of an SDK source entry: a folder relative to the SDK root and a mask of the files taken
 * from it.
 */
public class BaseSdkSource {
	@NonNull
	private final String path;
	@NonNull
	private final String fileMask;
	
	public BaseSdkSource(@NonNull String path, @NonNull String fileMask) {
		this.path = path;
		this.fileMask = fileMask;
	}
	
	/**
	 * A single source such as "boards/frdmk64f/board.c" is split at its last separator into the
	 * path "boards/frdmk64f" and the mask "board.c".
	 */
	public BaseSdkSource(@NonNull String source) {
		this(UtilsFile.getFilePath(source), UtilsFile.getFileNameWithExtension(source));
	}
	
	@NonNull
	public String getPath() {
		return this.path;
	}
	
	@NonNull
	public String getFileMask() {
		return this.fileMask;
	}
	
	@Override
	public String toString() {
		return this.path.isEmpty() ? this.fileMask : this.path + "/" + this.fileMask; //$NON-NLS-1$
	}
}
