/* Stand-in for the code-generation framework's running application (host, not here): its system files are the files
 * under the folders in systemFolders (the framework's installation and its packages), its repositories are those of
 * repositoryCenter. */
package com.lorridor.core;

import com.lorridor.core.PEinterface.IPEApplication;
import com.lorridor.core.repositories.ComponentRepositoryCenter;
import com.lorridor.core.repositories.IComponentRepositoryCenter;
import com.lorridor.packages.NullPackageFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

public class PEApplication implements IPEApplication {

	public final List<File> systemFolders = new ArrayList<File>();
	public final ComponentRepositoryCenter repositoryCenter = new ComponentRepositoryCenter();

	@Override
	public IComponentRepositoryCenter getComponentRepositoryCenter() {
		return repositoryCenter;
	}

	@Override
	public Collection<String> findAllFiles(NullPackageFilter filter, String pattern, int depth) {
		PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
		List<String> found = new ArrayList<String>();
		int count = depth <= 0 ? systemFolders.size() : Math.min(depth, systemFolders.size());
		for (File folder : systemFolders.subList(0, count)) {
			Path root = folder.toPath();
			if (!Files.isDirectory(root))
				continue;
			try (Stream<Path> files = Files.walk(root)) {
				files.map(root::relativize).filter(matcher::matches).map(path -> path.toString().replace('\\', '/'))
						.sorted().forEach(found::add);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return found;
	}

	@Override
	public InputStream getSystemFile(NullPackageFilter filter, String file) {
		for (File folder : systemFolders) {
			File systemFile = new File(folder, file);
			if (systemFile.isFile()) {
				try {
					return new FileInputStream(systemFile);
				} catch (FileNotFoundException e) {
					return null;
				}
			}
		}
		return null;
	}
}
