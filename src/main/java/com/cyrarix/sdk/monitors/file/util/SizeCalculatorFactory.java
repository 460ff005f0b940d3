package com.cyrarix.sdk.monitors.file.util;

import android.os.Build;

import app.monitor.files.BasicFileLister;
import app.monitor.files.OverlayFileLister;
import app.monitor.files.PosixAttributesFileLister;

/**
 * Picks a tree walker by API level, since java.nio.file exists only from API 26 on.
 */
public class SizeCalculatorFactory {

    public static FileTree create(FileApi fileApi) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new OverlayFileLister(new BasicFileLister(fileApi));
        } else {
            return new PosixAttributesFileLister(new BasicFileLister(fileApi));
        }
    }
}
