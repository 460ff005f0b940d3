package com.cyrarix.sdk.monitors.file.handler;

import com.cyrarix.sdk.background.SdkException;
import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestResponder;
import com.cyrarix.sdk.monitors.file.StorageRoots;
import com.cyrarix.sdk.monitors.file.request.DeleteFileRequest;
import com.cyrarix.sdk.monitors.file.util.SymlinkChecker;

import java.io.File;

import filesystem.PathChecks;

public class DeleteFileHandler implements RequestHandler<DeleteFileRequest> {

	public final StorageRoots roots;

	public DeleteFileHandler(StorageRoots roots) {
		this.roots = roots;
	}

	@Override
	public void handle(int id, DeleteFileRequest message, RequestResponder responder)
			throws SdkException {
		File file = roots.getWritableFile(message.path);
		PathChecks.checkExists(file);

		// Fails if any entry could not be deleted, even though the rest may already be gone.
		if (!deleteRecursively(file)) {
			throw new SdkException("File deleting was failed");
		}

		responder.ok();
	}

	public final boolean deleteRecursively(File file) {
		if (!file.isDirectory() || SymlinkChecker.isSymbolicLink(file)) {
			return file.delete();
		}

		File[] children = file.listFiles();

		// A null listing, such as an unreadable directory, is handled like an empty one.
		if (children == null || children.length == 0) {
			return file.delete();
		}

		boolean success = true;

		for (File child : children) {
			// Uses non-short-circuit &= so every child is attempted even after a failure.
			success &= deleteRecursively(child);
		}

		// The directory itself is deleted only if all of its children were.
		return success && file.delete();
	}
}
