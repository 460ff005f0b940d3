/*
 * Reads an app's shared-preference files straight from the shared_prefs folder under its data
 * directory and watches that folder for files that appear or vanish. getFileNames scans the folder
 * once for .xml files, strips the extension, drops excluded names and caches the result; after
 * that, only the inner observer's CREATE and DELETE events change the cache.
 * provideApplicationSharedPreferences opens each cached name through the Context, and
 * deleteSharedPreferences refuses excluded names. The scan, the observer and deletion all use the
 * same exclusion set.
 */
package com.cyrarix.sdk.monitors.sharedprefs.source;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cyrarix.sdk.core.util.CyrarixLogger;

import prefs.SharedPrefsFiles;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FileSystemPreferencesSource implements SharedPreferencesSource {

    public final Context context;
    /**
     * Holds base names without ".xml"; a name here is left out of listing, change events and
     * deletion.
     */
    public final Set<String> excludedFiles;
    public final File prefsDir;

    /**
     * Stays null until the first getFileNames call builds it, and the observer then edits it in
     * place. Because it is a CopyOnWriteArraySet, the observer's thread can add and remove names
     * while other threads iterate.
     */
    @Nullable
    public CopyOnWriteArraySet<String> cachedFileNames;

    public FileSystemPreferencesSource(@NonNull Context context, Set<String> excludedFiles) {
        this.context = context;
        this.excludedFiles = excludedFiles;
        prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
    }

    /**
     * Strips a suffix by length alone, without checking that it is present, so callers check
     * endsWith first. "prefs.xml" with ".xml" gives "prefs"; a name no longer than the suffix,
     * such as ".xml" itself, comes back unchanged.
     */
    public static String trimExtension(String fileName, String extension) {
        if (extension.length() >= fileName.length()) {
            CyrarixLogger.d("Cannot trim file extension extension: %s, file: $s", extension, fileName);
            return fileName;
        }

        return fileName.substring(0, fileName.length() - extension.length());
    }

    @NonNull
    public final Collection<String> getFileNames() {
        // The scan runs only while the cache is null. Later calls return the same set, so files
        // added on disk show up only through observer events.
        if (cachedFileNames == null) {
            // listFiles gives null when the folder is missing or cannot be read, and that leaves
            // an empty set in the cache.
            File[] files = prefsDir.listFiles();
            List<String> fileNameList;

            if (files != null) {
                fileNameList = new LinkedList<>();

                for (File file : files) {
                    // Only regular .xml files count; directories and other files are logged and
                    // skipped.
                    if (file.isFile() && file.getName().endsWith(".xml")) {
                        String fileName = trimExtension(file.getName(), ".xml");

                        if (isIncluded(fileName)) {
                            fileNameList.add(fileName);
                        }
                    } else {
                        CyrarixLogger.d("Preference directory contains another file: %s", file.getName());
                    }
                }

            } else {
                fileNameList = Collections.emptyList();
            }

            // The method returns this live set, so a caller that adds or removes names changes the
            // cache itself, and the observer relies on this.
            cachedFileNames = new CopyOnWriteArraySet<>(fileNameList);
        }
        return cachedFileNames;
    }

    public final boolean isIncluded(@NonNull String fileName) {
        return !excludedFiles.contains(fileName);
    }

    @Override
    @NonNull
    public SharedPreferencesSourceObserver createSharedPreferencesSourceObserver() {
        return new PrefsDirectoryObserver(prefsDir);
    }

    @Override
    public boolean deleteSharedPreferences(String fileName) {
        // This does not touch the cache; a name leaves it only through a DELETE event from the
        // observer.
        if (!excludedFiles.contains(fileName)) {
            return SharedPrefsFiles.delete(context, prefsDir, fileName);
        } else {
            CyrarixLogger.d("File %s cannot be deleted because it's contained in the excluded list", fileName);
            return false;
        }
    }

    @Override
    @NonNull
    public Map<String, SharedPreferences> provideApplicationSharedPreferences() {
        Context context = this.context;
        // The HashSet copy sets the insertion order to hash order, so the LinkedHashMap keeps that
        // order rather than the folder's. The returned map is read-only.
        HashSet<String> fileNames = new HashSet<>(getFileNames());
        Map<String, SharedPreferences> preferences = new LinkedHashMap<>();

        for (String name : fileNames) {
            preferences.put(name, context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }

        return Collections.unmodifiableMap(preferences);
    }

    /**
     * Adapts a FileObserver on the preference folder to the source-observer contract. It watches
     * only creation and deletion, so edits to an existing file raise no event.
     */
    public final class PrefsDirectoryObserver extends SharedPreferencesSourceObserver {

        public final FileObserver fileObserver;

        public PrefsDirectoryObserver(@NonNull File prefsDir) {
            // The File-based constructor exists only from Android Q (API 29), so older releases
            // use the path-string form. Both watch the same folder with the same mask.
            fileObserver = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    ? new PrefsFileObserver(prefsDir.getPath(), FileObserver.CREATE | FileObserver.DELETE)
                    : new PrefsFileObserver(prefsDir, FileObserver.CREATE | FileObserver.DELETE);
        }

        @Override
        public void startWatching() {
            fileObserver.startWatching();
        }

        @Override
        public void stopWatching() {
            fileObserver.stopWatching();
        }

        public final class PrefsFileObserver extends FileObserver {

            public PrefsFileObserver(String path, int mask) {
                super(path, mask);
            }

            @RequiresApi(Build.VERSION_CODES.Q)
            public PrefsFileObserver(@NonNull File file, int mask) {
                super(file, mask);
            }

            @Override
            public void onEvent(int event, @Nullable final String path) {
                // Events with a null path or a name that does not end in .xml are ignored.
                if (path != null && path.endsWith(".xml")) {
                    String file = trimExtension(path, ".xml");

                    // An excluded file or an unset listener drops the event before the cache is
                    // touched.
                    if (!excludedFiles.contains(file) && listener != null) {
                        // Keep the cached file list in sync with the directory
                        Collection<String> scheduledFiles = getSource().getFileNames();
                        // A CREATE for a name already in the cache is not reported. If this call
                        // is the first to build the cache, the new scan may already hold the new
                        // file, and then no creation is reported.
                        if (event == FileObserver.CREATE && !scheduledFiles.contains(file)) {
                            scheduledFiles.add(file);

                            listener.onFileCreated(file);
                        } else if (event == FileObserver.DELETE) {
                            // A DELETE is reported even when the name was not in the cache;
                            // removing a missing name does nothing.
                            scheduledFiles.remove(file);

                            listener.onFileDeleted(file);
                        }
                    }
                }
            }
        }

        /**
         * Gives the inner file observer the enclosing source, whose cache it edits.
         */
        final FileSystemPreferencesSource getSource() {
            return FileSystemPreferencesSource.this;
        }
    }
}
