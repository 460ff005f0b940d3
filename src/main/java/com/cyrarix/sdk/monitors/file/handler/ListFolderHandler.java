package com.cyrarix.sdk.monitors.file.handler;

import com.cyrarix.sdk.background.SdkException;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.util.ListMapper;
import com.cyrarix.sdk.monitors.file.StorageRoot;
import com.cyrarix.sdk.monitors.file.StorageRoots;
import com.cyrarix.sdk.monitors.file.request.ListDirRequest;
import com.cyrarix.sdk.monitors.file.response.FileListResponse;
import com.cyrarix.sdk.monitors.file.util.FileTree;

import java.io.File;
import java.util.List;

import filesystem.FileEntryMapper;
import filesystem.StorageRootMapper;

/**
 * Lists a directory's children, or the storage roots themselves when the path is "/".
 */
public class ListFolderHandler implements AnsRequestHandler<ListDirRequest, FileListResponse> {

	public final StorageRoots roots;
	public final FileTree tree;

	public ListFolderHandler(StorageRoots roots, FileTree tree) {
		this.roots = roots;
		this.tree = tree;
	}

	@Override
	public void handle(int id, ListDirRequest message, AnsRequestResponder<FileListResponse> responder) throws SdkException {
		// The root path lists the storage roots themselves
		if ("/".equals(message.path)) {
			List<StorageRoot> storageRoots = roots.getRoots();
			// Roots are first mapped to entries, then to the same response form as ordinary
			// directory listings.
			List fileEntries = ListMapper.map(
					ListMapper.map(storageRoots, new StorageRootMapper(this)),
					new FileEntryMapper()
			);

			responder.respond(new FileListResponse(fileEntries));
			return;
		}

		// Only reading is checked, so a regular file path passes this step and goes to
		// listChildren.
		File directory = roots.getReadableFile(message.path);

		if (!directory.exists()) {
			throw new SdkException("Folder does not exist");
		}

		List dirEntries = ListMapper.map(tree.list(directory), new FileEntryMapper());

		responder.respond(new FileListResponse(dirEntries));
	}
}
