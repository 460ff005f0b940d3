/*
 * Runs one of three jobs on whatever thread executes it, chosen by the constructor used: unbinding
 * a bound ServiceBinding, loading emoji-font metadata for a FontRequestMetadataLoader, or writing
 * a PrefsStringSetStore's values to SharedPreferences. The emoji job holds loader.d as a lock only
 * around reads of loader.i and loader.h, and runs the font fetch and typeface build outside that
 * lock. It then reports to loader.i through onLoaded or onFailed and calls loader.a() either way.
 */
package app.emojicompat;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;

import java.nio.ByteBuffer;

import v4.PrefsStringSetStore;

public final class FontLoaderTask implements Runnable {

    // Selects which of the three tasks run() performs; set by the constructor used.
    public final int kind;

    public final Object target;

    // Writes all stored values, each followed by the separator, under the store's key.
    private void saveStringSet() {
        PrefsStringSetStore store = (PrefsStringSetStore) this.target;
        // The string is built and committed while holding the set's monitor. Example: values a
        // then b with separator ',' store "a,b,", trailing separator included.
        synchronized (store.values) {
            SharedPreferences.Editor editor = store.preferences.edit();
            String key = store.key;
            StringBuilder builder = new StringBuilder();
            for (String value : store.values) {
                builder.append(value);
                builder.append(store.separator);
            }
            editor.putString(key, builder.toString()).commit();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ServiceBinding serviceBinding = (ServiceBinding) this.target;
                // A second unbind throws. bound is cleared before unbindService, so it stays false
                // even if that call throws.
                if (!serviceBinding.bound) {
                    throw new IllegalStateException("bindService must be called before unbind");
                }
                serviceBinding.bound = false;
                serviceBinding.context.unbindService(serviceBinding);
                return;
            case 1:
                FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader =
                        (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.target;
                synchronized (loader.d) {
                    // If loader.i is already null, nothing is fetched. The lock is released before
                    // the fetch begins.
                    if (loader.i == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fontInfo = loader.c();
                    int resultCode = fontInfo.getResultCode();
                    // Code 2 with a non-null loader.h and a non-negative retry delay passes the
                    // uri and delay to loader.d and returns without reporting. Otherwise code 2
                    // falls through and is thrown below.
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                            if (loader.h != null) {
                                long retryDelay = loader.h.getRetryDelay();
                                if (retryDelay >= 0) {
                                    loader.d(fontInfo.getUri(), retryDelay);
                                    return;
                                }
                            }
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = loader.c.buildTypeface(loader.a, fontInfo);
                        ByteBuffer mmap = TypefaceCompatUtil.mmap(loader.a, null, fontInfo.getUri());
                        // A null buffer or typeface throws, so the catch below reports it through
                        // onFailed; the trace section still ends in finally.
                        if (mmap == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        metadataRepo = MetadataRepo.create(typeface, mmap);
                    } finally {
                        TraceCompat.endSection();
                    }
                    synchronized (loader.d) {
                        // loader.i is checked again because the lock taken for the first check was
                        // released during loading. When it is null, the metadata is dropped.
                        if (loader.i != null) {
                            loader.i.onLoaded(metadataRepo);
                        }
                    }
                    loader.a();
                } catch (Throwable th) {
                    synchronized (loader.d) {
                        if (loader.i != null) {
                            loader.i.onFailed(th);
                        }
                    }
                    loader.a();
                }
                return;
            default:
                saveStringSet();
                return;
        }
    }

    public FontLoaderTask(FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader) {
        this.kind = 1;
        this.target = loader;
    }

    public FontLoaderTask(ServiceBinding serviceBinding) {
        this.kind = 0;
        this.target = serviceBinding;
    }

    public FontLoaderTask(PrefsStringSetStore store) {
        this.kind = 2;
        this.target = store;
    }
}
