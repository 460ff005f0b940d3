/*
 * Writes a byte array to one cache file on the storage executor, replacing any existing file. It
 * deletes the old file, creates an empty one, then writes all bytes in one call. The callback gets
 * the file name, which equals the id, before the stream closes. Failures reach onError through
 * CacheTask.run.
 */
package com.cyrarix.sdk.filecache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WriteFileTask extends FileCacheStorage.CacheTask<String> {
    public final byte[] bytes;

    public WriteFileTask(File file, CacheStorage.Callback2 callback, byte[] bytes) {
        super(file, callback);
        this.bytes = bytes;
    }

    @Override
    public void execute() throws CacheException, IOException {
        FileCacheStorage.deleteExisting(file);

        if (!file.createNewFile()) {
            throw new CacheException("Couldn't create a file " + file);
        }

        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            callback.onSuccess(file.getName());
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }
}
