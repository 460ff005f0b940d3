/*
 * Keeps each id as a file of that name in a cyrarix/<subdirectory> folder under the app cache
 * directory, and answers write, read and clear through callbacks. Each operation is wrapped in a
 * CacheTask and run on one single-thread executor. Operations therefore run one at a time in
 * submission order, and callbacks fire on that thread. The folder is resolved once by
 * ensureDirectory and cached for later calls.
 */
package com.cyrarix.sdk.filecache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.NamedThreadFactory2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class FileCacheStorage implements CacheStorage {

    public final Context context;
    public final Executor executor;
    public final String subdirectory;

    /**
     * Holds the resolved folder and also serves as the lock in ensureDirectory.
     */
    public final AtomicReference<File> cachedDirectory = new AtomicReference<>();

    public FileCacheStorage(final Context context, final String subdirectory) {
        this.context = context;
        this.subdirectory = subdirectory;

        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory2("cyrarix.cache"));
    }

    @Override
    public void write(@NonNull String id, @NonNull byte[] data, @NonNull Callback2<String> callback2) {
        // fileFor runs on the caller's thread, so the first call may create the folder there
        // rather than on the executor.
        executor.execute(new WriteFileTask(fileFor(id), callback2, data));
    }

    /**
     * A missing file is not an error; this throws only when an existing file cannot be deleted.
     */
    public static void deleteExisting(File file) throws CacheException {
        if (file.exists() && !file.delete()) {
            throw new CacheException("Couldn't delete existing file " + file);
        }
    }

    public final File fileFor(String id) {
        return new File(ensureDirectory(), id);
    }

    @Override
    public void read(@NonNull String id, @NonNull Callback2<byte[]> callback2) {
        executor.execute(new CacheTask<byte[]>(fileFor(id), callback2) {
            @Override
            public void execute() throws CacheException {
                final File fileToRead = fileFor(file.getName());

                // A missing id reports onError rather than onSuccess with null.
                if (!fileToRead.exists()) {
                    throw new CacheException("File " + fileToRead + " doesn't exist");
                }

                FileInputStream fileInputStream = null;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                byte[] result;

                try {
                    fileInputStream = new FileInputStream(fileToRead);

                    byte[] buffer = new byte[4096];

                    int bytesRead;

                    // Copies in 4096-byte chunks until read returns -1; an empty file yields a
                    // zero-length array.
                    while (-1 != (bytesRead = fileInputStream.read(buffer))) {
                        byteArrayOutputStream.write(buffer, 0, bytesRead);
                    }

                    result = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    throw new CacheException(e);
                } finally {
                    // An exception thrown while closing replaces the read result, so the caller
                    // gets onError even after a complete read.
                    try {
                        byteArrayOutputStream.close();

                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (IOException e) {
                        throw new CacheException(e);
                    }
                }

                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void clear(@NonNull Callback2<Void> callback2) {
        executor.execute(new CacheTask<Void>(ensureDirectory(), callback2) {
            @Override
            public void execute() throws CacheException {
                // Stops at the first child that cannot be deleted; files removed before it stay
                // removed.
                for (String childName : file.list()) {
                    final File fileToRead = fileFor(childName);
                    deleteExisting(fileToRead);
                }

                callback.onSuccess(null);
            }
        });
    }

    public final File ensureDirectory() {
        // Synchronized so that concurrent first calls from callers and from the executor create
        // and cache a single File.
        synchronized (cachedDirectory) {
            File result = cachedDirectory.get();

            if (result == null) {
                final File homeDirectory = new File(context.getCacheDir(), "cyrarix");
                result = new File(homeDirectory, subdirectory);
                result.mkdirs();
                cachedDirectory.set(result);
            }

            return result;
        }
    }

    /**
     * run turns every failure into onError with a CacheException, wrapping any other exception
     * type. execute must call onSuccess itself.
     */
    public abstract static class CacheTask<T> implements Runnable {
        public final Callback2<T> callback;
        public final File file;

        public CacheTask(File file, Callback2<T> callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public final void run() {
            try {
                execute();
            } catch (CacheException e) {
                callback.onError(e);
            } catch (Exception e) {
                callback.onError(new CacheException(e));
            }
        }

        public abstract void execute() throws CacheException, IOException;
    }
}
