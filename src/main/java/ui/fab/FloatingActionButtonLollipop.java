/*
 * Sets up a floating action button's drawables and elevation on API 21 and up. g() builds a shape
 * drawable, an optional border layer beneath it and a RippleDrawable around both. m() installs a
 * StateListAnimator that sets elevation and translation Z for each state set, and f() fills in
 * padding. The methods share inherited fields: g() writes b, c, d and e, and q() later recolours
 * whatever c holds.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Preconditions;

import com.google.android.material.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;

@RequiresApi(21)
public class FloatingActionButtonLollipop extends FloatingActionButtonImpl {

    public FloatingActionButtonLollipop(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public float e() {
        // Reads the elevation from w itself, so the value includes any state animation currently
        // running.
        return w.getElevation();
    }

    @Override
    public void j() {
    }

    @Override
    public void g(ColorStateList backgroundTint, @Nullable PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth) {
        // checkNotNull throws NullPointerException when a is null, so a must be set before this
        // runs.
        final ShapeAppearanceModel shapeAppearanceModel = Preconditions.checkNotNull(a);
        // Each call replaces b with a new shape drawable. A null tint mode leaves that drawable's
        // default mode in place.
        b = new StatefulShapeDrawable(shapeAppearanceModel);
        b.setTintList(backgroundTint);
        if (backgroundTintMode != null) {
            b.setTintMode(backgroundTintMode);
        }
        b.initializeElevationOverlay(w.getContext());
        Drawable rippleContent;
        // Only a positive borderWidth adds a border. Zero or less sets d to null, and the ripple
        // then wraps b alone.
        if (borderWidth > 0) {
            Context context = w.getContext();
            BorderDrawable borderDrawable = new BorderDrawable(Preconditions.checkNotNull(a));
            borderDrawable.topOuterStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
            borderDrawable.topInnerStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
            borderDrawable.endInnerStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
            borderDrawable.endOuterStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
            float width = borderWidth;
            // The stroke is rewritten only when the width changes. It is drawn at 1.3333 times
            // borderWidth, so 3 gives about 4.0, and is then marked dirty and invalidated.
            if (borderDrawable.borderWidth != width) {
                borderDrawable.borderWidth = width;
                borderDrawable.paint.setStrokeWidth(width * 1.3333F);
                borderDrawable.dirty = true;
                borderDrawable.invalidateSelf();
            }
            borderDrawable.setBorderTint(backgroundTint);
            d = borderDrawable;
            // LayerDrawable draws layers in array order, so border d is painted first and shape b
            // over it.
            Drawable[] layers = {Preconditions.checkNotNull(d), Preconditions.checkNotNull(b)};
            rippleContent = new LayerDrawable(layers);
        } else {
            d = null;
            rippleContent = b;
        }
        ColorStateList rippleColorStateList = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
        c = new RippleDrawable(rippleColorStateList, rippleContent, null);
        e = c;
    }

    @Override
    public void l(int[] state) {
    }

    @Override
    public void m(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        final StateListAnimator stateListAnimator = new StateListAnimator();
        // StateListAnimator uses the first added state set that matches the view's state. So E,
        // with pressedTranslationZ, takes priority over F, G and H, which share
        // hoveredFocusedTranslationZ.
        stateListAnimator.addState(E, createAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(F, createAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(G, createAnimator(elevation, hoveredFocusedTranslationZ));
        stateListAnimator.addState(H, createAnimator(elevation, hoveredFocusedTranslationZ));

        final AnimatorSet set = new AnimatorSet();
        final ArrayList<Animator> animators = new ArrayList<>();
        // For state set I, the elevation changes at once and translation Z then falls to 0 over
        // 100 ms. On API 24 and older, a 100 ms hold comes first, making 200 ms in total.
        animators.add(ObjectAnimator.ofFloat(w, "elevation", elevation).setDuration(0));
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // Hold the current translation Z before animating it back to 0
            animators.add(ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, w.getTranslationZ()).setDuration(100));
        }
        animators.add(ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, 0f).setDuration(100));
        set.playSequentially(animators.toArray(new Animator[0]));
        set.setInterpolator(D);

        stateListAnimator.addState(I, set);
        stateListAnimator.addState(J, createAnimator(0f, 0f));
        w.setStateListAnimator(stateListAnimator);

        // After the animator is replaced, w() runs only when s() is true, whereas k() calls it
        // unconditionally.
        if (s()) {
            w();
        }
    }

    @NonNull
    public final Animator createAnimator(float elevation, float translationZ) {
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(w, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, translationZ)
                        .setDuration(100));
        set.setInterpolator(D);

        return set;
    }

    @Override
    public void k() {
        w();
    }

    @Override
    public boolean s() {
        // True when x has compat padding enabled; otherwise the inverse of u().
        return x.isCompatPaddingEnabled() || !u();
    }

    @Override
    public void v() {
    }

    @Override
    public void q(@Nullable ColorStateList rippleColor) {
        // A RippleDrawable in c is recoloured in place, any other drawable is tinted through
        // DrawableCompat, and null is left alone. The colour is sanitized first in every case.
        if (c instanceof RippleDrawable) {
            ((RippleDrawable) c).setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
        } else if (c != null) {
            DrawableCompat.setTintList(c, RippleUtils.sanitizeRippleDrawableColor(rippleColor));
        }
    }

    @Override
    public void f(@NonNull Rect padding) {
        // With compat padding, the superclass computes the padding. Otherwise, when u() is false,
        // each side gets half the gap between k and w's size, using integer division: k 56 and
        // size 41 give 7. When u() is true, the padding is zero.
        if (x.isCompatPaddingEnabled()) {
            super.f(padding);
        } else if (!u()) {
            int horizontalPadding = (k - w.getSizeDimension()) / 2;
            padding.set(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    public static class StatefulShapeDrawable extends MaterialShapeDrawable {

        public StatefulShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
            super(shapeAppearanceModel);
        }

        /**
         * Reporting stateful unconditionally makes the LayerDrawable and RippleDrawable that wrap
         * it stateful too. View state changes then reach this shape and its tint list.
         */
        @Override
        public boolean isStateful() {
            return true;
        }
    }
}
