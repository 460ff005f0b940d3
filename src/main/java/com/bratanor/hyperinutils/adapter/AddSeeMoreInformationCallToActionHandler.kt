package com.bratanor.hyperinutils.adapter

import android.content.Intent
import com.bratanor.hyperinutils.activity.ExceptionalOpeningHoursWebView
import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface

/**
 * The "see more information" row of the exceptional hours list opens the centre's exceptional
 * opening hours page.
 */
class AddSeeMoreInformationCallToActionHandler(private val adapter: ExceptionalHoursListAdapter) : CallToActionHandlerInterface {
    /**
     * The page reads its own URL from the shopping centre, so no extras are passed.
     */
    override fun onClickAction() {
        adapter.context.startActivity(Intent(adapter.context, ExceptionalOpeningHoursWebView::class.java))
    }
}
