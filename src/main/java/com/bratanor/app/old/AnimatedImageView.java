/*
 * Tints a store-pin drawable while a background loop runs. Animate sets the flags and starts a
 * single StartAnimation task. Its loop posts a message every 100 ms, and the Handler turns each
 * one into the tint colour on the view's thread. StopAnimate clears the flag, so the loop ends and
 * the drawable is set back to the primary colour. The animating flag is the only link between the
 * two threads, and animationTask keeps a second loop from starting.
 */
package com.bratanor.app.old;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bratanor.app.R;

public class AnimatedImageView extends AppCompatImageView {
    public boolean animating;
    public boolean isPlaying;
    public StartAnimation animationTask;
    public int[] frameResIds ={R.drawable._pin_store};
    public int currentFrame = 0;
    public int tintColor;
    public int primaryColor;
    public Drawable tintableDrawable;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * drawable is only touched there; message 1 applies tintColor and any other value restores
     * primaryColor.
     */
    public Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // שינוי הצבע של התמונה בפריים הראשון
                tintableDrawable.setTint(tintColor);
                setImageDrawable(tintableDrawable);
            } else {
                // שינוי הצבע של התמונה חזרה לערך המקורי
                tintableDrawable.setTint(primaryColor);
                setImageDrawable(tintableDrawable);
            }
        }
    };

    public class StartAnimation extends AsyncTask<Object, Void, Void>{

        @Override
        public Void doInBackground(Object... arg0) {
            // The flag is checked once per pass, so after StopAnimate the loop can still post one
            // more tint message before it ends.
            while (animating) {
                try {
                    if(animating){
                        Thread.sleep(100);
                    }
                    frameHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // advance to the next frame
                if (currentFrame == frameResIds.length - 1) {
                    // starting the animation again
                    currentFrame = 0;
                } else {
                    currentFrame++;
                }

            }
            // Sent after the last tint message, so it is handled later on the same looper;
            // onPostExecute then sets primaryColor again.
            frameHandler.sendEmptyMessage(-1);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            tintableDrawable.setTint(primaryColor);

            setImageDrawable(tintableDrawable);
        }
    }

    public void Animate(){
        isPlaying = true;
        animating = true;
        // A task starts only when none is held; StopAnimate drops the reference so the next call
        // builds a fresh one, since an AsyncTask can execute only once.
        if(animationTask==null){
            animationTask = new StartAnimation();
            animationTask.execute("");
        }
    }
    public void StopAnimate(){
        animating = false;
        animationTask = null;
    }

    public AnimatedImageView(Context context) {
        super(context);
        tintableDrawable = ContextCompat.getDrawable(context, R.drawable.pin_store);
        tintColor = context.getResources().getColor(R.color.tint_color);
        primaryColor = context.getResources().getColor(R.color.primaryColor);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintableDrawable = ContextCompat.getDrawable(context, R.drawable.pin_store);
        tintColor = context.getResources().getColor(R.color.tint_color);
        primaryColor = context.getResources().getColor(R.color.primaryColor);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tintableDrawable = ContextCompat.getDrawable(context, R.drawable.pin_store);
        tintColor = context.getResources().getColor(R.color.tint_color);
        primaryColor = context.getResources().getColor(R.color.primaryColor);
    }
}
