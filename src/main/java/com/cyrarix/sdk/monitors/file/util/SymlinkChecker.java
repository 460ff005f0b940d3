package com.cyrarix.sdk.monitors.file.util;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class SymlinkChecker {

    /**
     * Without java.nio.file, a link is detected by comparing the canonical and absolute forms
     * after resolving only the parent, so links higher up the path do not count.
     */
    public static boolean isSymbolicLink(@NonNull File f) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Files.isSymbolicLink(f.toPath());
        } else {
            try {
                File fCanon;
                if (f.getParent() == null) {
                    fCanon = f;
                } else {
                    File canonicalDir = f.getParentFile().getCanonicalFile();
                    fCanon = new File(canonicalDir, f.getName());
                }
                return !fCanon.getCanonicalFile().equals(fCanon.getAbsoluteFile());
            } catch (IOException e) {
                // If canonicalization fails, the file is treated as a regular entry.
                return false;
            }
        }
    }
}
