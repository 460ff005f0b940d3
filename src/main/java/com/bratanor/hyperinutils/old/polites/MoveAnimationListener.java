package com.bratanor.hyperinutils.old.polites;

/**
 * Told each frame of a MoveAnimation where the image now is.
 */
public interface MoveAnimationListener {
    /**
     * x and y are in unscaled image units, as MoveAnimation computes them.
     */
    void onMove(float x, float y);
}
