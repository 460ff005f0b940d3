/*
 * Builds FileInfo records for one file or for a directory's direct entries, filling only the file,
 * its last-modified date and the size from the injected FileApi, with the other FileInfo fields
 * left null. Both info and list build their records through toInfo, and list leaves out entries
 * that SymlinkChecker reports as symbolic links.
 */
package app.monitor.files;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.file.util.FileApi;
import com.cyrarix.sdk.monitors.file.util.FileInfo;
import com.cyrarix.sdk.monitors.file.util.FileTree;
import com.cyrarix.sdk.monitors.file.util.SymlinkChecker;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * A {@link FileTree} implementation that works on all API levels.
 */
public class BasicFileLister implements FileTree {
    public final FileApi infoReader;

    public BasicFileLister(FileApi infoReader) {
        this.infoReader = infoReader;
    }

    @NonNull
    @Override
    public FileInfo info(@NonNull File file) {
        return toInfo(file);
    }


    @NonNull
    @Override
    public List<FileInfo> list(@NonNull File target) {
        // listFiles returns null when target is not a directory or cannot be read, so that case
        // yields an empty list instead of an exception.
        File[] files = target.listFiles();
        if (files != null) {
            LinkedList<FileInfo> infos = new LinkedList<>();
            for (File file : files) {
                if (!SymlinkChecker.isSymbolicLink(file)) {
                    infos.add(toInfo(file));
                }
            }
            return infos;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * File.lastModified returns 0 for a missing or unreadable file, which becomes a null date
     * rather than the epoch.
     */
    public final FileInfo toInfo(File file) {
        return new FileInfo(
                file,
                file.lastModified() != 0 ? new Date(file.lastModified()) : null,
                null,
                infoReader.getSizeOrNull(file),
                null,
                null
        );
    }
}
