package com.cyrarix.sdk.monitors.file.util;

import android.os.Build;

import filetree.FileApiAdapter;
import filetree.LegacyFileTree;
import filetree.NioFileTree;

/**
 * Picks a tree walker by API level, since java.nio.file exists only from API 26 on.
 */
public class SizeCalculatorFactory {

    public static FileTree create(FileApi fileApi) {
        if (Build.VERSION.SDK_INT < 26) {
            return new LegacyFileTree(new FileApiAdapter(fileApi));
        } else {
            return new NioFileTree(new FileApiAdapter(fileApi));
        }
    }
}
