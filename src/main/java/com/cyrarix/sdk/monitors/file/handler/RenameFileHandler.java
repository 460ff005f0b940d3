package com.cyrarix.sdk.monitors.file.handler;

import com.cyrarix.sdk.background.SdkException;
import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestResponder;
import com.cyrarix.sdk.monitors.file.StorageRoots;
import com.cyrarix.sdk.monitors.file.request.RenameFileRequest;

import java.io.File;

import filesystem.PathChecks;

/**
 * Renames within the same parent directory; the new name is resolved against the roots too.
 */
public class RenameFileHandler implements RequestHandler<RenameFileRequest> {

	public final StorageRoots roots;

	public RenameFileHandler(StorageRoots roots) {
		this.roots = roots;
	}

	@Override
	public void handle(int id, RenameFileRequest message, RequestResponder responder)
			throws SdkException {
		File file = roots.getWritableFile(message.path);
		PathChecks.checkExists(file);

		// The target is checked separately, so a name containing ".." that leaves the roots is
		// refused.
		File newFile = roots.getWritableFile(new File(file.getParent(), message.name).getPath());

		if (!file.renameTo(newFile)) {
			throw new SdkException("File renaming was failed");
		}

		responder.ok();
	}
}
