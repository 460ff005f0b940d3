package com.bratanor.hyperinutils.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.MobileSpecificContent
import com.bratanor.hyperinutils.old.lifts.LiftDisplayData
import com.bratanor.hyperinutils.old.utilities.AppPreferences

/**
 * Promo pop-up for the MobileSpecificContent in the "lift" extra: title, text, an optional link,
 * and a "do not show again" choice kept per lift.
 */
class MobileLiftView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or of another type; callers must pass a
        // MobileSpecificContent.
        val lift = intent.getSerializableExtra("lift") as MobileSpecificContent
        val liftDisplayData = LiftDisplayData(AppPreferences.getInstance(applicationContext))
        // 16dp in pixels, e.g. 16 × 2.0 density = 32 px; toInt truncates any fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(padding, padding, padding, padding)

        val title = TextView(this)
        title.text = lift.title
        title.textSize = 22f
        title.setTextColor(ContextCompat.getColor(this, R.color.primaryTextColor))
        column.addView(title)

        val description = TextView(this)
        description.text = lift.description
        description.setPadding(0, padding, 0, padding)
        description.setTextColor(ContextCompat.getColor(this, R.color.secondaryTextColor))
        column.addView(description)

        if (!lift.linkUrl.isNullOrEmpty()) {
            val link = Button(this)
            // Without link text the button shows the URL itself.
            link.text = if (lift.linkText.isNullOrEmpty()) lift.linkUrl else lift.linkText
            link.setOnClickListener {
                startActivity(Intent(this, GenericWebViewActivity::class.java)
                    .putExtra(GenericWebViewActivity.URL, lift.linkUrl)
                    .putExtra(GenericWebViewActivity.TITLE, lift.title))
                // Closes the pop-up, so back from the page skips it.
                finish()
            }
            column.addView(link)
        }

        val doNotShowAgain = CheckBox(this)
        doNotShowAgain.setText(R.string.mobile_lift_do_not_show_again)
        // The stored setting means "show again" (default true), so the box shows its inverse and
        // starts unchecked.
        doNotShowAgain.isChecked = !liftDisplayData.getLiftShowAgainSetting(lift.id, true)
        // Saved on every toggle; unchecking turns showing back on.
        doNotShowAgain.setOnCheckedChangeListener { _, checked ->
            liftDisplayData.setLiftShowAgainSetting(lift.id, !checked)
        }
        column.addView(doNotShowAgain)

        val close = Button(this)
        close.setText(R.string.mobile_lift_close)
        close.setOnClickListener { finish() }
        // The close button sits at the end edge rather than stretching.
        column.addView(close, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })

        val scroll = ScrollView(this)
        scroll.addView(column)
        setContentView(scroll)
    }
}
