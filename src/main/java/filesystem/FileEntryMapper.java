package filesystem;

import com.cyrarix.sdk.core.util.ListMapper;
import com.cyrarix.sdk.monitors.file.model.FileEntryResponse;
import com.cyrarix.sdk.monitors.file.util.FileInfo;

/**
 * Each file info becomes its response message, one to one.
 */
public final class FileEntryMapper implements ListMapper.Transformer2<FileInfo, FileEntryResponse> {
    @Override
    public FileEntryResponse transform(FileInfo source) {
        return source.toMessage();
    }
}
