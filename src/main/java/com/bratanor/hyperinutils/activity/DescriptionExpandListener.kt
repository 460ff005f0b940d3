package com.bratanor.hyperinutils.activity

import android.view.View
import com.bratanor.hyperinutils.view.ExpandablePanel

/**
 * The icon under the store description shows what the next tap does: expand or collapse.
 */
class DescriptionExpandListener(private val view: StoreDetailsView) : ExpandablePanel.OnExpandListener {

    override fun onCollapse(handle: View, content: View) {
        // expandableText must be set before the panel first toggles, or !! throws.
        view.expandableText!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, view.expandIcon)
    }

    override fun onExpand(handle: View, content: View) {
        // While expanded, the icon offers to collapse.
        view.expandableText!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, view.collapseIcon)
    }
}
