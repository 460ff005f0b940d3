package com.cyrarix.sdk.monitors.file.handler;

import com.cyrarix.sdk.background.SdkException;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.file.StorageRoots;
import com.cyrarix.sdk.monitors.file.model.FileEntryResponse;
import com.cyrarix.sdk.monitors.file.request.UploadFileRequest;
import com.cyrarix.sdk.monitors.file.util.FileTree;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import filesystem.PathChecks;

/**
 * Writes the uploaded bytes to a new file and answers with its entry.
 */
public class CreateFileHandler implements
        AnsRequestHandler<UploadFileRequest, FileEntryResponse> {

    public final StorageRoots roots;
    public final FileTree tree;

    public CreateFileHandler(StorageRoots roots, FileTree tree) {
        this.roots = roots;
        this.tree = tree;
    }

    @Override
    public void handle(int id, UploadFileRequest message,
                       AnsRequestResponder<FileEntryResponse> responder) throws SdkException {
        File file = roots.getWritableFile(message.path);
        PathChecks.checkNotExists(file);

        FileOutputStream stream;

        try {
            // createNewFile returns false if the file appeared after the existence check.
            if (!file.createNewFile()) {
                throw new SdkException("An error occurred during file creation");
            }

	        byte[] bytes = message.content;

            stream = new FileOutputStream(file);
            stream.write(bytes);
            stream.close();

            // The entry is built only after the stream is closed, so it reflects the written
            // content.
            responder.respond(tree.info(file).toMessage());
        } catch (IOException e) {
            responder.error(e);
        }
    }
}
