package filesystem;

import com.cyrarix.sdk.background.SdkException;

import java.io.File;

public final class PathChecks {
    /**
     * Both checks throw SdkException with the path in the message. A directory counts as existing
     * too.
     */
    public static void checkExists(File file) throws SdkException {
        if (!file.exists()) {
            throw new SdkException("File does not exist: " + file.getPath());
        }
    }

    public static void checkNotExists(File file) throws SdkException {
        if (file.exists()) {
            throw new SdkException("File already exists: " + file.getPath());
        }
    }
}
