package com.cyrarix.sdk.monitors.file.handler;

import com.cyrarix.sdk.background.SdkException;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.monitors.file.StorageRoots;
import com.cyrarix.sdk.monitors.file.request.GetSizeRequest;
import com.cyrarix.sdk.monitors.file.response.GetSizeResponse;
import com.cyrarix.sdk.monitors.file.util.FileApi;

import java.io.File;

import filesystem.PathChecks;

/**
 * Answers with the size fileApi reports for an existing readable path, whether a file or a
 * directory.
 */
public class GetFileInfoHandler implements AnsRequestHandler<GetSizeRequest, GetSizeResponse> {

	public final StorageRoots roots;
	public final FileApi fileApi;

	public GetFileInfoHandler(StorageRoots roots, FileApi fileApi) {
		this.roots = roots;
		this.fileApi = fileApi;
	}

	@Override
	public void handle(int id, GetSizeRequest message, AnsRequestResponder<GetSizeResponse> responder) throws SdkException {
		File file = roots.getReadableFile(message.path);
		PathChecks.checkExists(file);

		responder.respond(new GetSizeResponse(fileApi.getSize(file)));
	}

}
