package com.bratanor.hyperinutils.old.polites;

/**
 * Moves a GestureImageView from where its image is to a target point over a given time. The
 * points are in unscaled image units: the image position divided by the zoom scale.
 */
public class MoveAnimation {

    private float startX, startY;
    private float targetX, targetY;
    private long animationTimeMS = 100;
    private long elapsed;
    private boolean started;
    private MoveAnimationListener moveAnimationListener;

    /**
     * Advances the animation by time milliseconds; returns false once it has reached the target.
     */
    public boolean update(GestureImageView view, long time) {
        if (!started) {
            // Read on the first frame, not when built, so the start is where the image is when the
            // animation runs; divided by scale to match the target units.
            startX = view.getImageX() / view.getScale();
            startY = view.getImageY() / view.getScale();
            started = true;
        }
        elapsed += time;
        // A zero or negative time jumps straight to the target. Example: 50 of 100 ms gives ratio
        // 0.5.
        float ratio = animationTimeMS > 0 ? Math.min(1f, (float) elapsed / animationTimeMS) : 1f;
        // The animation moves nothing itself; without a listener no frame has any effect.
        if (moveAnimationListener != null) {
            moveAnimationListener.onMove(startX + (targetX - startX) * ratio, startY + (targetY - startY) * ratio);
        }
        // The last frame reports the target exactly, then returns false.
        return ratio < 1f;
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public void setAnimationTimeMS(long animationTimeMS) {
        this.animationTimeMS = animationTimeMS;
    }

    public void setMoveAnimationListener(MoveAnimationListener moveAnimationListener) {
        this.moveAnimationListener = moveAnimationListener;
    }
}
