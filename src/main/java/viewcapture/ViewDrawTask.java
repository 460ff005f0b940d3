package viewcapture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.WindowManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Draws the windows, in order, onto the bitmap on the UI thread; a dimmed window dims what lies
 * under it. A failure is kept in the error reference; the latch is released either way.
 */
public final class ViewDrawTask implements Runnable {
    public final WindowInspector inspector;
    public final List<RootViewInfo> views;
    public final Bitmap bitmap;
    public final AtomicReference<Exception> error;
    public final CountDownLatch latch;

    public ViewDrawTask(WindowInspector inspector, List<RootViewInfo> views, Bitmap bitmap,
                        AtomicReference<Exception> error, CountDownLatch latch) {
        this.inspector = inspector;
        this.views = views;
        this.bitmap = bitmap;
        this.error = error;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            Canvas canvas = new Canvas(bitmap);
            for (RootViewInfo info : views) {
                // The dim is drawn before its own window, over everything drawn so far, so it
                // darkens only the windows below.
                if ((info.layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    Paint dim = new Paint();
                    // dimAmount 0.6 gives alpha 153, as 0.6 × 255 is cut to an int.
                    dim.setColor(Color.argb((int) (255 * info.layoutParams.dimAmount), 0, 0, 0));
                    canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), dim);
                }
                int save = canvas.save();
                // Bounds are screen coordinates, so the bitmap is taken to cover the screen from
                // its top-left; the translate is undone after each window.
                canvas.translate(info.bounds.left, info.bounds.top);
                info.view.draw(canvas);
                canvas.restoreToCount(save);
            }
        } catch (Exception e) {
            // The first failure ends the loop; later windows are not drawn.
            error.set(e);
        } finally {
            // In finally, so a waiting thread is released on failure too.
            latch.countDown();
        }
    }
}
