package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.view.View
import app.clicklisteners.FloorMapClickListener
import app.membership.observers.SwitchingActionClickListener
import com.bratanor.citycon.community.R

/**
 * Dialog-style screen for the "profile update required" answer: opens the profile centre, or
 * closes.
 */
class UpdateProfileDialogActivity : BratanorActivity() {

    companion object {
        const val PLACEHOLDER = ""
    }

    override fun initSetContentView() {
        setContentView(R.layout.update_profile_dialog_activity)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both views must exist in update_profile_dialog_activity, or the !! throws
        // NullPointerException.
        findViewById<View>(R.id.update_profile_btn)!!.setOnClickListener(FloorMapClickListener(this))
        findViewById<View>(R.id.close)!!.setOnClickListener(SwitchingActionClickListener(this))
    }

    override fun showLifts(): Boolean {
        return false
    }
}
