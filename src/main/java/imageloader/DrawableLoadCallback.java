package imageloader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.bratanor.app.old.utilities.DrawableBackgroundDownloader;

/**
 * Shows a downloaded drawable on the main thread, unless the view has since been given another
 * URL; a failed download (no drawable) shows the default.
 */
public class DrawableLoadCallback extends Handler {

    public final DrawableBackgroundDownloader downloader;
    public final ImageView imageView;
    public final String urlString;
    public final Drawable defaultDrawable;

    public DrawableLoadCallback(DrawableBackgroundDownloader downloader, ImageView imageView, String urlString, Drawable defaultDrawable) {
        // The main looper makes handleMessage run on the UI thread, whatever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.downloader = downloader;
        this.imageView = imageView;
        this.urlString = urlString;
        this.defaultDrawable = defaultDrawable;
    }

    @Override
    public void handleMessage(Message msg) {
        // The view may since have been given another URL, and a stale download must not overwrite
        // it. The check also fails when the view has no URL recorded.
        if (urlString.equals(downloader.viewUrls.get(imageView))) {
            imageView.setImageDrawable(msg.obj != null ? (Drawable) msg.obj : defaultDrawable);
        }
    }
}
