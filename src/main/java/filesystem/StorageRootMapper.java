package filesystem;

import com.cyrarix.sdk.core.util.ListMapper;
import com.cyrarix.sdk.monitors.file.StorageRoot;
import com.cyrarix.sdk.monitors.file.handler.ListFolderHandler;
import com.cyrarix.sdk.monitors.file.util.FileInfo;

/**
 * A storage root as an entry under the root's own name.
 */
public final class StorageRootMapper implements ListMapper.Transformer2<StorageRoot, FileInfo> {
    public final ListFolderHandler handler;

    public StorageRootMapper(ListFolderHandler handler) {
        this.handler = handler;
    }

    @Override
    public FileInfo transform(StorageRoot root) {
        // Info comes from the handler's tree for the root's file, then the name is replaced, so
        // the file's own name is not shown.
        return handler.tree.info(root.file).withName(root.name);
    }
}
