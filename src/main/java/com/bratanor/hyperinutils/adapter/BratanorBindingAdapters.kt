/*
 * Data binding adapters that let layouts set view state, sizes, tints and remote images through
 * custom attributes. The Boolean adapters ignore a null value, so an unset binding expression
 * leaves the view as it was. The size and elevation adapters take dp values and multiply them by
 * the screen density. The overloaded loadImage adapters share the displayImageUrl attribute and
 * are told apart by the other attributes the layout sets with it. Two of them load through Picasso
 * directly, and two hand the work to ImageHelper.
 */
package com.bratanor.hyperinutils.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.daimajia.swipe.SwipeLayout
import com.google.common.base.Strings
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.squareup.picasso.Picasso

@BindingAdapter("app:activated")
fun activatedUnless(view: View, b: Boolean?) {
    if (b != null) {
        view.isActivated = b
    }
}

@BindingAdapter("app:goneUnless")
fun goneUnless(view: View, b: Boolean?) {
    if (b != null) {
        // GONE also removes the view from layout, while invisibleUnless keeps its space.
        view.visibility = if (b) View.VISIBLE else View.GONE
    }
}

@BindingAdapter("app:background_res")
fun imageViewBackgroundResource(view: ImageView, @DrawableRes resId: Int) {
    view.setBackgroundResource(resId)
}

@BindingAdapter("app:src_res")
fun imageViewResource(view: ImageView, @DrawableRes resId: Int) {
    view.setImageResource(resId)
}

@BindingAdapter("app:dimens")
fun imageViewDimens(view: ImageView, dimen: Int) {
    val params = view.layoutParams
    // Converts dp to pixels and truncates the result: 24 at density 2.75 gives 66.0, so the view
    // becomes 66 px high and 66 px wide.
    params.height = (dimen * view.context.resources.displayMetrics.density).toInt()
    params.width = (dimen * view.context.resources.displayMetrics.density).toInt()
    view.layoutParams = params
}

@BindingAdapter("app:custom_elevation")
fun imageViewElevation(view: ImageView, elevation: Int) {
    view.elevation = elevation * view.context.resources.displayMetrics.density
}

@BindingAdapter("app:invisibleUnless")
fun invisibleUnless(view: View, b: Boolean?) {
    if (b != null) {
        view.visibility = if (b) View.VISIBLE else View.INVISIBLE
    }
}

@BindingAdapter("displayImageUrl", "placeHolderDrawable", "placeholderDrawableTint")
fun loadImage(view: ImageView, url: String?, placeHolderDrawable: Drawable, tint: Int) {
    // A null or empty URL shows the placeholder tinted with the bound color and starts no network
    // load.
    if (Strings.isNullOrEmpty(url)) {
        placeHolderDrawable.setTint(tint)
        view.setImageDrawable(placeHolderDrawable)
    } else {
        // Clears any color filter on the view so the remote image does not keep a tint from an
        // earlier binding.
        view.clearColorFilter()
        // fit() waits until the view has been measured and then scales the image to the view's
        // bounds.
        Picasso.get()
                .load(url)
                .placeholder(placeHolderDrawable)
                .fit()
                .centerInside()
                .into(view)
    }
}

@BindingAdapter("app:src_tint")
fun imageViewSrcTint(view: ImageView, @ColorRes colorRes: Int) {
    view.setColorFilter(ContextCompat.getColor(view.context, colorRes))
}

@BindingAdapter("bind:displayImageUrl", "bind:id", "bind:handler", "bind:placeHolderDrawable")
fun loadImageWithBlurredBackground(view: ImageView?, url: String?, id: Long?, handler: ImageHelper, placeHolderDrawable: Int) {
    handler.loadImageWithBlurredBackground(view, url, id, placeHolderDrawable)
}

@BindingAdapter("app:swipeEnabled")
fun swipeEnabled(view: SwipeLayout, enabled: Boolean) {
    view.isSwipeEnabled = enabled
}

@BindingAdapter("bind:displayImageUrl", "bind:placeHolderDrawable")
fun loadImage(view: ImageView, url: String?, placeHolderDrawable: Int) {
    ImageHelper.loadImage(view, url, placeHolderDrawable)
}

@BindingAdapter("app:dimens_width")
fun imageViewDimens(view: View, dimen: Int) {
    val params = view.layoutParams
    params.width = (dimen * view.context.resources.displayMetrics.density).toInt()
    view.layoutParams = params
}

@BindingAdapter("displayImageUrl", "defaultDrawable")
fun loadImage(view: ImageView, url: String?, defaultDrawable: Drawable) {
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(defaultDrawable)
    } else {
        // The image is resized to the default drawable's intrinsic size, so a 48 by 48 px
        // placeholder bounds the loaded image to 48 by 48 px, and centerInside keeps its aspect
        // ratio.
        Picasso.get()
                .load(url)
                .placeholder(defaultDrawable)
                .resize(defaultDrawable.intrinsicWidth, defaultDrawable.intrinsicHeight)
                .centerInside()
                .into(view)
    }
}
