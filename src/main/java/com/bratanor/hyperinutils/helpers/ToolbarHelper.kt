/*
 * Replaces a toolbar's default back icon, optionally joining a second image to its right. A
 * non-bitmap primary drawable is first drawn onto a bitmap at its intrinsic size. With a secondary
 * image, both are placed on one wider bitmap and vertically centred. The primary image is tinted
 * with the back-icon colour, and the result becomes the navigation icon while the logo is cleared.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.Toolbar

import com.bratanor.hyperinutils.R

object ToolbarHelper {
  fun addNavigationIcon(
    primary: Drawable?,
    isDefaultBackIcon: Boolean,
    isRTL: Boolean,
    mToolbar: Toolbar,
    secondary: Drawable?,
    context: Context
  ) {
    // Nothing changes unless the default back icon is in use and a primary drawable exists.
    if (isDefaultBackIcon.not() || primary == null) return

    val primaryBitmap = if (primary is BitmapDrawable) {
      primary.bitmap
    } else {
      val newW = primary.intrinsicWidth
      val newH = primary.intrinsicHeight
      // Creating the bitmap needs a positive intrinsic width and height, so drawables without an
      // intrinsic size cannot be converted here.
      val newBitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(newBitmap)
      primary.setBounds(0, 0, newW, newH)
      primary.draw(canvas)
      newBitmap
    }

    if (isRTL) {
      val flippedBitmap =
        Bitmap.createBitmap(primaryBitmap.width, primaryBitmap.height, Bitmap.Config.ARGB_8888)
      Canvas(flippedBitmap).drawBitmap(primaryBitmap, 0f, 0f, null)
    } else {

      val drawable = if (secondary != null) {

        // The secondary drawable must be a BitmapDrawable, otherwise this cast throws.
        val secondaryBitmap = (secondary as BitmapDrawable).bitmap

        // Draw image onto combined bitmap
        val maxHeight = Math.max(primaryBitmap.height, secondaryBitmap.height)

        // The shorter image is offset by half the height gap, for example heights 24 and 40 give
        // an offset of 8 for the 24-pixel image.
        val secondaryTopPadding =
          if (secondaryBitmap.height != maxHeight) (maxHeight - secondaryBitmap.height) / 2 else 0

        val primaryTopPadding =
          if (primaryBitmap.height != maxHeight) (maxHeight - primaryBitmap.height) / 2 else 0

        // The combined width is the sum of both widths, so the secondary image starts exactly
        // where the primary ends.
        val combinedBitmap =
          Bitmap.createBitmap(
            primaryBitmap.width + secondaryBitmap.width,
            maxHeight,
            Bitmap.Config.ARGB_8888
          )

        val canvas = Canvas(combinedBitmap)

        // SRC_ATOP tints only the non-transparent pixels of the primary image, which keeps its
        // shape.
        val colorFilterPaint = Paint().apply {
          colorFilter = PorterDuffColorFilter(
            context.resources.getColor(R.color.back_icon_secondary_color),
            PorterDuff.Mode.SRC_ATOP
          )
        }

        canvas.drawBitmap(
          primaryBitmap, Matrix().apply { postTranslate(
            0f,
            primaryTopPadding.toFloat()
          ) }, colorFilterPaint)
        // The secondary image is drawn with no paint, so it keeps its own colours.
        canvas.drawBitmap(
          secondaryBitmap,
          Matrix().apply {
            postTranslate(
              primaryBitmap.width.toFloat(),
              secondaryTopPadding.toFloat()
            )
          },
          null
        )

        BitmapDrawable(context.resources, combinedBitmap)
      } else {
        primary
      }

      mToolbar.navigationIcon = drawable
      // The logo is cleared so that only the combined icon shows.
      mToolbar.logo = null
    }
  }
}
