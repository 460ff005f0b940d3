package imageloader;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bratanor.app.old.utilities.DrawableBackgroundDownloader;

import java.io.InputStream;

/**
 * Downloads one drawable on the downloader's pool, caches it and hands it to the callback.
 */
public class DrawableDownloadTask implements Runnable {

    public final DrawableBackgroundDownloader downloader;
    public final String urlString;
    public final ImageView imageView;
    public final DrawableLoadCallback callback;

    public DrawableDownloadTask(DrawableBackgroundDownloader downloader, String urlString, ImageView imageView, DrawableLoadCallback callback) {
        this.downloader = downloader;
        this.urlString = urlString;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void run() {
        Drawable drawable = null;
        // Try-with-resources closes the stream even when decoding fails.
        try (InputStream stream = downloader.openStream(urlString)) {
            drawable = Drawable.createFromStream(stream, urlString);
            if (drawable != null) {
                // Only a decoded drawable is cached, so a failure leaves no cache entry.
                downloader.cacheDrawable(urlString, drawable);
            }
        } catch (Exception e) {
            Log.w("App", "Image download failed: " + urlString, e);
        }
        // Always sent, also after a failure with a null drawable, so the callback can show the
        // default image.
        callback.sendMessage(callback.obtainMessage(0, drawable));
    }
}
