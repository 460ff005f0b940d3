package com.cyrarix.sdk.monitors.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.activity.permission.PermissionUtils;

import java.io.File;

public class ExternalStorageRoot extends StorageRoot {
	/**
	 * True below Android 10, where app-specific external directories need no runtime permission.
	 */
	public static final boolean legacyStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;

	public final Context context;
	/**
	 * When true, both checks pass without asking the package manager.
	 */
	public final boolean bypassPermissions;

	public ExternalStorageRoot(@NonNull Context context,
	                           @NonNull String name, @NonNull File file) {
		this(context, name, file, legacyStorage);
	}

	public ExternalStorageRoot(@NonNull Context context,
	                           @NonNull String name, @NonNull File file, boolean bypassPermissions) {
		super(name, file);
		this.context = context;
		this.bypassPermissions = bypassPermissions;
	}

	@Override
	public boolean isReadable() {
		// Without bypass, reading needs READ_EXTERNAL_STORAGE to be granted at the moment of the
		// call.
		return bypassPermissions || PermissionUtils.checkPermission(
				context,
				Manifest.permission.READ_EXTERNAL_STORAGE
		) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public boolean isWritable() {
		// Without bypass, writing needs WRITE_EXTERNAL_STORAGE to be granted at the moment of the
		// call.
		return bypassPermissions || PermissionUtils.checkPermission(
				context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		) == PackageManager.PERMISSION_GRANTED;
	}
}
