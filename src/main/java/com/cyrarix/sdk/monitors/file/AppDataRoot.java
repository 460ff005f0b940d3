package com.cyrarix.sdk.monitors.file;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * The app's private data directory, which the app can always read and write.
 */
public class AppDataRoot extends StorageRoot {

	public AppDataRoot(File file) {
		super("DataDirectory", file);
	}

	public static StorageRoot create(Context context) {
		File storage;

		// Context.getDataDir exists only from API 26; older versions use ApplicationInfo.dataDir.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			storage = context.getDataDir();
		} else {
			storage = new File(context.getApplicationInfo().dataDir);
		}

		return new AppDataRoot(storage);
	}

	@Override
	public boolean isReadable() {
		return true;
	}

	@Override
	public boolean isWritable() {
		return true;
	}
}
