package com.bratanor.hyperinutils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listeners shared by the screens.
 */
public class Listeners {

    /**
     * Calls onLongTouchFinish once a touch has been held for the given time; onActionDown and
     * onActionUp mark the start and the end of each touch.
     */
    public abstract static class OnLongTouchListener implements View.OnTouchListener {

        public final long duration;
        /**
         * Bound to the main looper, so onLongTouchFinish runs on the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One Runnable instance, so removeCallbacks cancels exactly the finish that ACTION_DOWN
         * posted.
         */
        private final Runnable finish = this::onLongTouchFinish;

        public OnLongTouchListener(long duration) {
            this.duration = duration;
        }

        public abstract void onActionDown();

        public abstract void onActionUp();

        public abstract void onLongTouchFinish();

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onActionDown();
                    handler.postDelayed(finish, duration);
                    // Returning true claims the gesture; otherwise no UP or CANCEL arrives and the
                    // timer is never removed.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A touch released before the time is up does not finish.
                    handler.removeCallbacks(finish);
                    // onActionUp is called even when onLongTouchFinish has already fired.
                    onActionUp();
                    return true;
                default:
                    // Moves are not consumed and leave the timer running.
                    return false;
            }
        }
    }
}
