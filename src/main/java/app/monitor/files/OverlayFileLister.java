/*
 * Wraps another FileTree and overrides the mode of each resulting FileInfo with data from a
 * FileListParser listing of the containing directory, matched by file name; records with no
 * matching entry pass through unchanged. info parses the file's parent directory for a single
 * lookup, while list parses the target once and reuses that map for every entry.
 */
package app.monitor.files;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.ListMapper;
import com.cyrarix.sdk.monitors.file.listing.FileListParser;
import com.cyrarix.sdk.monitors.file.util.FileInfo;
import com.cyrarix.sdk.monitors.file.util.FileTree;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * A {@link FileTree} implementation that takes the mode of each file from the
 * {@link FileListParser} entry of the same name, where there is one.
 */
public class OverlayFileLister implements FileTree {
    public final FileTree delegate;
    public final FileListParser overlays = new FileListParser();

    public OverlayFileLister(@NonNull FileTree delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public FileInfo info(@NonNull File file) {
        FileInfo info = delegate.info(file);
        File parent = file.getParentFile();
        // getParentFile is null for a path with no parent part, such as new File("a.txt"), and
        // then the delegate's record is returned as is.
        if (parent != null) {
            Map<String, FileListParser.Entry> entries = overlays.listFiles(parent);
            FileListParser.Entry entry = entries.get(file.getName());
            if (entry != null) {
                // The matched entry's path value is what gets applied through withMode.
                return info.withMode(entry.path);
            }
        }
        return info;
    }

    @NonNull
    @Override
    public List<FileInfo> list(@NonNull File target) {
        List<FileInfo> infos = delegate.list(target);
        // An empty listing returns early, so the directory is not parsed when no record would use
        // the overlays.
        if (infos.isEmpty()) {
            return infos;
        }
        final Map<String, FileListParser.Entry> entries = overlays.listFiles(target);
        return ListMapper.map(infos, new ListMapper.Transformer2() {
            @Override
            public Object transform(Object item) {
                FileInfo info = (FileInfo) item;
                FileListParser.Entry entry = entries.get(info.file.getName());
                return entry != null ? info.withMode(entry.path) : info;
            }
        });
    }
}
