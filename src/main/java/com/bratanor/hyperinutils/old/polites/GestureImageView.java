package com.bratanor.hyperinutils.old.polites;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that can be dragged and pinch-zoomed. The position is the image centre in view
 * coordinates; the scale is the zoom. A MyRelLayout parent is told of every change, so its pins
 * follow the image.
 */
public class GestureImageView extends ImageView {

    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 10f;

    private float startingScale = 1f;
    private float scale = 1f;
    private float x, y;
    private boolean positioned;
    private float lastTouchX, lastTouchY;
    private final ScaleGestureDetector scaleDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setStartingScale(float startingScale) {
        this.startingScale = startingScale;
    }

    public void setScale(float scale) {
        this.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        redraw();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Back to the starting scale, with the image centred in the view.
     */
    public void reset() {
        scale = startingScale;
        positioned = false;
        redraw();
    }

    public int getImageWidth() {
        return getDrawable() != null ? getDrawable().getIntrinsicWidth() : 0;
    }

    public int getImageHeight() {
        return getDrawable() != null ? getDrawable().getIntrinsicHeight() : 0;
    }

    public float getImageX() {
        return x;
    }

    public float getImageY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        positioned = true;
        redraw();
    }

    /**
     * Runs the animation frame by frame until it reports that it is done.
     */
    public void animationStart(final MoveAnimation animation) {
        final long[] last = {System.currentTimeMillis()};
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                boolean more = animation.update(GestureImageView.this, now - last[0]);
                last[0] = now;
                if (more) {
                    postOnAnimation(this);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        redraw();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastTouchX = event.getX(remaining);
                lastTouchY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress()) {
                    setPosition(x + event.getX() - lastTouchX, y + event.getY() - lastTouchY);
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Left edge of the image in view coordinates.
     */
    public float getImageLeft() {
        return x - getImageWidth() * scale / 2f;
    }

    public float getImageTop() {
        return y - getImageHeight() * scale / 2f;
    }

    private void redraw() {
        if (!positioned && getWidth() > 0) {
            x = getWidth() / 2f;
            y = getHeight() / 2f;
            positioned = true;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(getImageLeft(), getImageTop());
        setImageMatrix(matrix);
        invalidate();
        if (getParent() instanceof MyRelLayout) {
            ((MyRelLayout) getParent()).applyLayout();
        }
    }
}
