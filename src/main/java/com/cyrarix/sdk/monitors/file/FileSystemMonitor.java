package com.cyrarix.sdk.monitors.file;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.filecache.CacheStorage;
import com.cyrarix.sdk.scheduler.MonitorScheduler;
import com.cyrarix.sdk.core.message.EventSender;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.monitors.file.handler.CreateFileHandler;
import com.cyrarix.sdk.monitors.file.handler.CreateFolderHandler;
import com.cyrarix.sdk.monitors.file.handler.DeleteFileHandler;
import com.cyrarix.sdk.monitors.file.handler.DownloadFileHandler;
import com.cyrarix.sdk.monitors.file.handler.GetFileInfoHandler;
import com.cyrarix.sdk.monitors.file.handler.ListFolderHandler;
import com.cyrarix.sdk.monitors.file.handler.RenameFileHandler;
import com.cyrarix.sdk.monitors.file.request.DeleteFileRequest;
import com.cyrarix.sdk.monitors.file.request.DownloadFileRequest;
import com.cyrarix.sdk.monitors.file.request.GetSizeRequest;
import com.cyrarix.sdk.monitors.file.request.ListDirRequest;
import com.cyrarix.sdk.monitors.file.request.MakeDirectoryRequest;
import com.cyrarix.sdk.monitors.file.request.RenameFileRequest;
import com.cyrarix.sdk.monitors.file.request.UploadFileRequest;
import com.cyrarix.sdk.monitors.file.util.DefaultSizeCalculator;
import com.cyrarix.sdk.monitors.file.util.FileApi;
import com.cyrarix.sdk.monitors.file.util.FileTree;
import com.cyrarix.sdk.monitors.file.util.SizeCalculatorFactory;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Exposes browsing, reading and editing of app storage, with every path confined to the storage
 * roots built in initialize.
 */
public class FileSystemMonitor extends Monitor {

	public StorageRoots roots;

	/**
	 * fileApi and fileTree must exist before setup, since handlers receive them there.
	 */
	public final FileApi fileApi = new DefaultSizeCalculator();
	public final FileTree fileTree = SizeCalculatorFactory.create(fileApi);

	@Override
	public void setup() {
		// Handlers capture roots at this point, so roots must already be set by initialize, or
		// they hold null.
		on(ListDirRequest.class, new ListFolderHandler(roots, fileTree));
		on(GetSizeRequest.class, new GetFileInfoHandler(roots, fileApi));
		on(RenameFileRequest.class, new RenameFileHandler(roots));
		on(DeleteFileRequest.class, new DeleteFileHandler(roots));
		on(DownloadFileRequest.class, new DownloadFileHandler(roots));
		on(UploadFileRequest.class, new CreateFileHandler(roots, fileTree));
		on(MakeDirectoryRequest.class, new CreateFolderHandler(roots, fileTree));
	}

	@Override
	public void initialize(@NonNull Context context,
	                       @NonNull RequestRouter router,
	                       @NonNull EventSender sender,
	                       @NonNull MonitorScheduler scheduler,
	                       @NonNull CacheStorage cache) {
		super.initialize(context, router, sender, scheduler, cache);

		// The app data root comes first, so a path inside it is checked against it before any
		// external root.
		List<StorageRoot> storageRoots = new LinkedList<>();
		storageRoots.add(AppDataRoot.create(context));

		List<StorageRoot> externalStorageRoots = new LinkedList<>();
		// External storage is only browsable below Android 10 or with legacy storage
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()) {
			externalStorageRoots.addAll(buildRoots(context, context.getExternalMediaDirs(),
			                                       "ExternalMediaDirectory"));
			externalStorageRoots.addAll(buildRoots(context, context.getExternalCacheDirs(),
			                                       "ExternalCacheDirectory"));
			// Passes false so this root always needs the runtime storage permissions, unlike the
			// app-specific roots.
			externalStorageRoots.add(new ExternalStorageRoot(context, "ExternalStorageDirectory",
			                                                 Environment.getExternalStorageDirectory(), false));
		}
		storageRoots.addAll(externalStorageRoots);
		roots = new StorageRoots(storageRoots);
	}

	/**
	 * Turns each non-null directory into a named root; returns an empty list for a null or empty
	 * array.
	 */
	public final List<StorageRoot> buildRoots(Context context, @Nullable File[] mediaDirs,
	                                          String directoryName) {

		if (mediaDirs == null || mediaDirs.length == 0) {
			return Collections.emptyList();
		}

		List<StorageRoot> roots = new LinkedList<>();
		// With one directory the plain name is used; with several, each gets its folder name
		// appended, for example "ExternalCacheDirectory (cache)".
		boolean single = mediaDirs.length == 1;

		for (File mediaDir : mediaDirs) {
			// These arrays can hold null entries for storage that is not currently available, so
			// those are skipped.
			if (mediaDir != null) {
				String name = mediaDir.getName();
				String fullName = single
				                  ? directoryName
				                  : String.format(Locale.US, "%s (%s)", directoryName, name);

				roots.add(new ExternalStorageRoot(context, fullName, mediaDir));
			}
		}

		return roots;
	}

	@Override
	public String getId() {
		return "file-system";
	}
}
