package com.cyrarix.sdk.monitors.file.handler;

import com.cyrarix.sdk.background.SdkException;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.file.StorageRoots;
import com.cyrarix.sdk.monitors.file.model.FileEntryResponse;
import com.cyrarix.sdk.monitors.file.request.MakeDirectoryRequest;
import com.cyrarix.sdk.monitors.file.util.FileTree;

import java.io.File;

import filesystem.PathChecks;

/**
 * Creates a single directory; parent directories are not created.
 */
public class CreateFolderHandler
		implements AnsRequestHandler<MakeDirectoryRequest, FileEntryResponse> {

	public final StorageRoots roots;
	public final FileTree tree;

	public CreateFolderHandler(StorageRoots roots, FileTree tree) {
		this.roots = roots;
		this.tree = tree;
	}

	@Override
	public void handle(int id, MakeDirectoryRequest message,
	                   AnsRequestResponder<FileEntryResponse> responder) throws SdkException {
		File directory = roots.getWritableFile(message.path);
		// An existing path is rejected first, so a false mkdir means a missing parent or an I/O
		// failure.
		PathChecks.checkNotExists(directory);

		if (!directory.mkdir()) {
			throw new SdkException("Making directory is failed");
		}

		responder.respond(tree.info(directory).toMessage());
	}
}
