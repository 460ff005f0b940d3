package com.cyrarix.sdk.monitors.file;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.file.exception.InvalidPathException;
import com.cyrarix.sdk.monitors.file.exception.PermissionDeniedException;

import java.io.File;
import java.util.List;

/**
 * Resolves request paths against the roots in list order; the first containing root decides.
 */
public class StorageRoots {

	public final List<StorageRoot> roots;

	public StorageRoots(List<StorageRoot> roots) {
		this.roots = roots;
	}

	public List<StorageRoot> getRoots() {
		return roots;
	}

	/**
	 * A path under a non-writable root is refused even if a later root also contains it.
	 */
	public File getWritableFile(@NonNull String path) throws InvalidPathException, PermissionDeniedException {
		for (StorageRoot root : roots) {
			if (root.contains(path)) {
				if (root.isWritable()) {
					return new File(path);
				} else {
					throw new PermissionDeniedException("Write");
				}
			}
		}

		// A path outside every root is rejected outright.
		throw new InvalidPathException(path);
	}

	/**
	 * Same first-match rule as getWritableFile, but checking read access.
	 */
	public File getReadableFile(@NonNull String path) throws InvalidPathException, PermissionDeniedException {
		for (StorageRoot root : roots) {
			if (root.contains(path)) {
				if (root.isReadable()) {
					return new File(path);
				} else {
					throw new PermissionDeniedException("Read");
				}
			}
		}

		throw new InvalidPathException(path);
	}
}
