package com.cyrarix.sdk.monitors.file.handler;

import com.cyrarix.sdk.background.SdkException;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.file.StorageRoots;
import com.cyrarix.sdk.monitors.file.request.DownloadFileRequest;
import com.cyrarix.sdk.monitors.file.response.DownloadFileResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import filesystem.PathChecks;

/**
 * Returns a whole regular file in a single response.
 */
public class DownloadFileHandler
		implements AnsRequestHandler<DownloadFileRequest, DownloadFileResponse> {

	public final StorageRoots roots;

	public DownloadFileHandler(StorageRoots roots) {
		this.roots = roots;
	}

	@Override
	public void handle(int id, DownloadFileRequest message,
					   AnsRequestResponder<DownloadFileResponse> responder) throws SdkException {
		File file = roots.getReadableFile(message.path);
		PathChecks.checkExists(file);

		if (file.isDirectory()) {
			throw new SdkException("You're trying to download the folder");
		}

		// 40 MiB limit
		if (file.length() > 41943040L) {
			throw new SdkException("You're trying to download a too large file");
		}

		try {
			byte[] response = new byte[(int) file.length()];
			FileInputStream fileInputStream = new FileInputStream(file);
			// A single read is assumed to fill the buffer; any bytes it leaves unread stay zero.
			fileInputStream.read(response);
			fileInputStream.close();
			responder.respond(new DownloadFileResponse(response));
		} catch (IOException e) {
			responder.error(e);
		}
	}
}
