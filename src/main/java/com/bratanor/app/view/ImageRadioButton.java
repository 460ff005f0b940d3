package com.bratanor.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bratanor.app.R;

public class ImageRadioButton extends AppCompatRadioButton {
    public Drawable backgroundDrawable; // drawn behind the icon
    public Drawable iconDrawable; // drawn centered on top of the background
    public ColorStateList backgroundTint; // טיפול בצבע הרקע של התמונה של האייטם הנבחר
    public ColorStateList iconTint; // טיפול בצבע צללית של התמונה של האייטם הנבחר



    /**
     * Without attributes nothing is read, so both drawables stay null and only the standard radio
     * button is drawn.
     */
    public ImageRadioButton(Context context) {
        super(context);

        // call initAttributes method with defStyle #set to -1#
        initAttributes(context, null, -1);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (iconDrawable != null) iconDrawable.setState(getDrawableState());
        if (backgroundDrawable != null) backgroundDrawable.setState(getDrawableState());

        // Tints are reapplied on each state change because each colour is looked up from the
        // current drawable state.
        applyTints();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (iconDrawable != null) iconDrawable.jumpToCurrentState();
        if (backgroundDrawable != null) backgroundDrawable.jumpToCurrentState();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The standard button and text are drawn first, so the background and icon paint over
        // them.
        super.onDraw(canvas);

        // Only the vertical part of the gravity is used; horizontally both drawables are always
        // centred.
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;

        // have to make sure size of drawable wrt button
        int size = 0;
        if (iconDrawable != null) {
            iconDrawable.setState(getDrawableState());
            size = iconDrawable.getIntrinsicHeight();

            // calculate vertical gravity correctly
            int top = 0;
            switch (gravity) {
                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - size) / 2;
                    break;
                case Gravity.TOP:
                default:
                    top = 0;
                    break;
                case Gravity.BOTTOM:
                    top = getHeight() - size;
                    break;
            }

            // Center the drawable horizontally
            int width = iconDrawable.getIntrinsicWidth();
            int left = (getWidth() - width) / 2;

            iconDrawable.setBounds(left,
                    top,
                    left + width,
                    top + size);

            // size now holds the icon's larger side and becomes the base for the square
            // background.
            size = Math.max(size, width);
        }

        if (backgroundDrawable != null) {
            backgroundDrawable.setState(getDrawableState());
            // Background side: with no icon it is the height minus 10 dp; otherwise it gets 8 dp
            // extra when that fits, else grows to the full height, else keeps the icon size.
            // Example at density 1, height 48, 24 by 24 icon: 48 > 32, so size is 32, and with
            // centre gravity top is (48 - 32) / 2 = 8.
            if (size == 0) size = getHeight() - dpToPx(10);
            else if (getHeight() > size + dpToPx(8)) size += dpToPx(8);
            else if (getHeight() > size) size = getHeight();

            // calculate vertical gravity correctly
            int top = 0;
            switch (gravity) {
                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - size) / 2;
                    break;
                case Gravity.TOP:
                default:
                    top = 0;
                    break;
                case Gravity.BOTTOM:
                    top = getHeight() - size;
                    break;
            }

            // Center the drawable horizontally
            int left = (getWidth() - size) / 2;

            backgroundDrawable.setBounds(left,
                    top,
                    left + size,
                    top + size);

            // Drawn before the icon so the icon sits on top of it.
            backgroundDrawable.draw(canvas);
        }

        if (iconDrawable != null) iconDrawable.draw(canvas);

    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Accepts either custom drawable as well as the superclass's own, so invalidations coming
        // from them redraw the view.
        if (iconDrawable != null) {
            if (backgroundDrawable != null) {
                return super.verifyDrawable(who) || who == iconDrawable || who == backgroundDrawable;
            } else {
                return super.verifyDrawable(who) || who == iconDrawable;
            }
        } else {
            if (backgroundDrawable != null) {
                return super.verifyDrawable(who) || who == backgroundDrawable;
            } else {
                return super.verifyDrawable(who);
            }
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // read attributes from xml
        if (attrs != null) {
            // Attributes are read by index into the styleable: 0 background, 1 background tint, 2
            // icon tint, 3 icon; these indices must match the declared attribute order.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageRadioButton, defStyleAttr, 0);
            iconDrawable = a.getDrawable(3);
            backgroundDrawable = a.getDrawable(0);
            iconTint = a.getColorStateList(2);
            backgroundTint = a.getColorStateList(1);
            a.recycle();
        }

        if (iconDrawable != null) {
            // The initial bounds are the intrinsic size; onDraw recomputes them on every draw.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            setText(getText());
            applyTints();
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, backgroundDrawable.getIntrinsicWidth(), backgroundDrawable.getIntrinsicHeight());
            setText(getText());
            applyTints();
        }
    }

    public final void applyTints() {
        // A tint without its drawable is skipped.
        if (backgroundTint != null && backgroundDrawable != null) {
            int targetTintColor = backgroundTint.getColorForState(
                    getDrawableState(), backgroundTint.getDefaultColor());
            // SRC_IN keeps the drawable's alpha shape and replaces its colour with the state
            // colour, falling back to the list's default colour.
            backgroundDrawable.setColorFilter(targetTintColor, PorterDuff.Mode.SRC_IN);
        }
        if (iconTint != null && iconDrawable != null) {
            int targetTintColor = iconTint.getColorForState(
                    getDrawableState(), iconTint.getDefaultColor());
            iconDrawable.setColorFilter(targetTintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public ImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, -1);
    }

    public ImageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // call initAttributes method
        initAttributes(context, attrs, defStyleAttr);
    }

    public final int dpToPx(int dp) {
        // Uses the system display density and truncates, so 10 dp at density 2.75 gives 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
