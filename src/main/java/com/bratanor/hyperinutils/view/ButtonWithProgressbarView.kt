/*
 * Compound button that swaps its label for a progress indicator while a task runs. The
 * constructors inflate a layout holding a progress bar and a button into this RelativeLayout, then
 * apply optional XML attributes for text, color, font, caps and initial enabled state.
 * setViewEnabled toggles between the idle state (label shown, progress hidden) and the busy state
 * (label blanked, progress shown), and it relies on the saved text to restore the label.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bratanor.hyperinutils.R

class ButtonWithProgressbarView : RelativeLayout {
    private lateinit var layoutView: View
    private lateinit var progressBar: View
    private lateinit var actionButton: Button
    /**
     * Kept separately because setViewEnabled(false) blanks the button text and needs this to put
     * it back.
     */
    private var buttonText: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutView = View.inflate(context, R.layout.button_with_progress_bar, this)
        progressBar = layoutView.findViewById(R.id.progressBar)
        actionButton = layoutView.findViewById(R.id.action_button)
        // With no attributes, none of these calls run, so the label stays empty and the progress
        // bar keeps whatever visibility the layout gives it.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithProgressbarView, defStyleAttr, 0)
            buttonText = typedArray.getString(R.styleable.ButtonWithProgressbarView_buttonText) ?: ""
            actionButton.text = buttonText
            val textColor = typedArray.getColor(R.styleable.ButtonWithProgressbarView_buttonTextColor, ContextCompat.getColor(context, R.color.surface_base))
            actionButton.setTextColor(textColor)
            // Read as a path inside the app's assets folder.
            val fonts = typedArray.getString(R.styleable.ButtonWithProgressbarView_buttonFonts)
            fonts?.let {
                val tf = Typeface.createFromAsset(context.assets, fonts)
                actionButton.typeface = tf
            }
            val isAllCaps = typedArray.getBoolean(R.styleable.ButtonWithProgressbarView_buttonTextAllCaps, false)
            actionButton.isAllCaps = isAllCaps
            // Runs after buttonText is set, so an enabled start shows the configured label.
            setViewEnabled(typedArray.getBoolean(R.styleable.ButtonWithProgressbarView_viewEnabled, true))
            // The typed array is released only at the end of this block.
            typedArray.recycle()
        }
    }

    /**
     * Only the enabled flag on this layout is changed here.
     */
    fun setViewEnabled(value:Boolean){
        layoutView.isEnabled = value
        if(value){
            progressBar.visibility = View.GONE
            actionButton.text = buttonText
        } else {
            progressBar.visibility = View.VISIBLE
            actionButton.text = ""
        }
    }
}
