package com.cyrarix.sdk.monitors.file;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

/**
 * A named top-level directory; any path resolving inside it falls under its read and write rules.
 */
public abstract class StorageRoot {

	@NonNull
	public final String name;

	@NonNull
	public final File file;

	public StorageRoot(@NonNull String name, @NonNull File file) {
		this.name = name;
		this.file = file;
	}

	/**
	 * Compares canonical paths so ".." segments and symlinks cannot step outside the root; any
	 * resolution error counts as outside.
	 */
	public boolean contains(@NonNull String path) {
		try {
			String base = file.getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			if (target.equals(base)) {
				return true;
			}
			// The trailing separator stops "/data/app" from matching "/data/app2".
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	public abstract boolean isReadable();

	public abstract boolean isWritable();
}
