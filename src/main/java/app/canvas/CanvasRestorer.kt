/*
 * Pops the canvas's saved drawing states back to the given save count.
 */
package app.canvas

import android.graphics.Canvas

fun restoreCanvasToCount(canvas: Canvas, count: Int) {
    canvas.restoreToCount(count)
}
