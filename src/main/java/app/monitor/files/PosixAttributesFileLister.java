/*
 * Decorates another FileTree by replacing the last-modified date and mode of each FileInfo with
 * values read from the file's POSIX attributes. Both info and list take records from the delegate
 * and pass each one through enrich. The mode becomes a ten-character ls-style string built by
 * permissionString from the three flag helpers. The API 26 requirement matches java.nio.file,
 * which Android offers from that level.
 */
package app.monitor.files;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.ListMapper;
import com.cyrarix.sdk.monitors.file.util.FileInfo;
import com.cyrarix.sdk.monitors.file.util.FileTree;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A {@link FileTree} implementation that reads POSIX attributes.
 */
@RequiresApi(26)
public class PosixAttributesFileLister implements FileTree {
    public final FileTree delegate;

    public PosixAttributesFileLister(FileTree delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public FileInfo info(@NonNull File file) {
        return enrich(delegate.info(file));
    }

    @NonNull
    @Override
    public List<FileInfo> list(@NonNull File dir) {
        return ListMapper.map(delegate.list(dir), new ListMapper.Transformer2() {
            @Override
            public Object transform(Object info) {
                return enrich((FileInfo) info);
            }
        });
    }

    public final FileInfo enrich(FileInfo file) {
        try {
            // With no LinkOption arguments readAttributes follows symbolic links, so a link
            // reports its target's time and permissions.
            PosixFileAttributes attributes = Files.readAttributes(file.file.toPath(), PosixFileAttributes.class);
            return file
                    .withLastModified(new Date(attributes.lastModifiedTime().toMillis()))
                    .withMode(permissionString(file.file, attributes.permissions()));
        } catch (IOException e) {
            // A file whose attributes cannot be read keeps the delegate's record unchanged, and
            // the exception is only passed to CyrarixLogger.d.
            CyrarixLogger.d(e);
            return file;
        }
    }

    public final String permissionString(File file, Set<PosixFilePermission> permissions) {
        StringBuilder sb = new StringBuilder();

        // The type character comes from File.isDirectory, a separate filesystem check, so anything
        // that is not a directory shows '-'. Example: a directory with owner rwx, group r-x and no
        // access for others gives "drwxr-x---".
        sb.append(file.isDirectory() ? 'd' : '-');
        sb.append(readFlag(permissions.contains(PosixFilePermission.OWNER_READ)));
        sb.append(writeFlag(permissions.contains(PosixFilePermission.OWNER_WRITE)));
        sb.append(execFlag(permissions.contains(PosixFilePermission.OWNER_EXECUTE)));

        sb.append(readFlag(permissions.contains(PosixFilePermission.GROUP_READ)));
        sb.append(writeFlag(permissions.contains(PosixFilePermission.GROUP_WRITE)));
        sb.append(execFlag(permissions.contains(PosixFilePermission.GROUP_EXECUTE)));

        sb.append(readFlag(permissions.contains(PosixFilePermission.OTHERS_READ)));
        sb.append(writeFlag(permissions.contains(PosixFilePermission.OTHERS_WRITE)));
        sb.append(execFlag(permissions.contains(PosixFilePermission.OTHERS_EXECUTE)));

        return sb.toString();
    }

    public final char readFlag(boolean on) {
        return on ? 'r' : '-';
    }

    public final char writeFlag(boolean on) {
        return on ? 'w' : '-';
    }

    public final char execFlag(boolean on) {
        return on ? 'x' : '-';
    }
}
