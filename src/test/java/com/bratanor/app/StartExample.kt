package com.bratanor.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.bratanor.app.activity.Splash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (not a test): the host's part of opening the app. Robolectric creates App from the manifest,
 * Splash starts against the content stand-in with a small centre of its own, the first-run language pick is
 * confirmed, and each screen reached is saved as a PNG under target/screens/.
 * Run: mvn -B -o -ntp test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun run() {
        val server = standIn()
        installHost()
        var activity: Activity = Robolectric.buildActivity(Splash::class.java).setup().get()
        var step = 1
        // Saves at most five screens; the loop also ends early when an activity starts nothing
        // next.
        while (step < 6) {
            save(activity, "${step++}-${activity.javaClass.simpleName}")
            val next = shadowOf(activity).nextStartedActivity ?: break
            val started = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            // The language picker returns a result instead of replacing the screen: its result is
            // fed back and the loop goes on from the same activity.
            if (started is com.bratanor.app.language.ChangeLanguageActivity) {
                save(started, "${step++}-${started.javaClass.simpleName}")
                started.findViewById<View>(R.id.select_language_btn)!!.performClick()
                waitUntil { started.isFinishing }
                shadowOf(activity).receiveResult(next, shadowOf(started).resultCode, shadowOf(started).resultIntent)
                // Waits until the activity reacts to the picker's result by starting its next
                // screen.
                waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
                continue
            }
            activity = started
            waitUntil { true }
        }
        server.close()
    }

    private fun save(activity: Activity, name: String) {
        waitUntil { true }
        val root = activity.window.decorView
        // Measured and laid out at 1080 by 1920, the same size as the bitmap, so every screen is
        // drawn in full.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Creates target/screens/ on first use.
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $file")
    }
}
