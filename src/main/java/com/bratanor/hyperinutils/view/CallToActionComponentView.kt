/*
 * Shows an icon and a label from a layout resource, filled from XML attributes. Every constructor
 * ends in the three-argument one, which inflates, finds both views and, only if attributes are
 * given, applies icon, label and asset font; setText later replaces the label.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bratanor.hyperinutils.R

class CallToActionComponentView : RelativeLayout {
    private lateinit var layoutView: View
    private lateinit var descriptiveIcon: ImageView
    private lateinit var labelText: TextView
    private var fontPath: String? = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with this view as parent, so the children are attached here and the lookups
        // below find them.
        layoutView = View.inflate(context, R.layout.call_to_action_component, this)
        descriptiveIcon = layoutView.findViewById(R.id.descriptive_icon)
        labelText = layoutView.findViewById(R.id.label_text)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallToActionComponentView, defStyleAttr, 0)
            typedArray.getDrawable(R.styleable.CallToActionComponentView_descriptiveIcon)?.let {
                descriptiveIcon.setImageDrawable(it)
            }
            typedArray.getString(R.styleable.CallToActionComponentView_labelText)?.let {
                labelText.text = it
            }
            // getString gives null when the attribute is unset, so no typeface is loaded; a path
            // naming no asset makes createFromAsset throw.
            fontPath = typedArray.getString(R.styleable.CallToActionComponentView_fonts)
            fontPath?.let {
                val tf = Typeface.createFromAsset(context.assets, it)
                labelText.typeface = tf
            }
            typedArray.recycle()
        }
    }
    fun setText(text: SpannableString) {
        labelText.text = text
    }
}
