/*
 * Decides on launch between two screens. If the stored verification-sent date is zero hours from
 * now by DateHelper, it forwards to MyMembership with the pending-confirmation flag and closes
 * itself. Otherwise it shows BecomeOneOfUsFragment in content_frame.
 */
package com.bratanor.citycon.community.activity

import android.content.Intent
import android.os.Bundle
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment
import com.bratanor.hyperinutils.helpers.DateHelper
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import java.util.Date

class BecomeOneOfUsActivity : BratanorActivity() {

    public override fun initSetContentView() {
        setContentView(R.layout.become_one_of_us_activity_layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Date(1) is the fallback when no sent date has been stored.
        val verificationSendDate: Date = mAppPreferences.getDate(AppPreferences.Keys.VERIFICATION_SENT_DATE, Date(1))
        val now: Date = Date()
        val hourDifference = DateHelper.differenceInHours(verificationSendDate, now)
        if (hourDifference == 0) {
            val intent: Intent = Intent(this, MyMembership::class.java)
            intent.putExtra(REGISTRATION_CONFIRMATION_PENDING, true)
            startActivity(intent)
            finish()
        } else {
            mFragmentManager.beginTransaction().replace(R.id.content_frame, BecomeOneOfUsFragment()).commit()
        }
        initOverlayToolbar()
    }

    companion object {
        /**
         * Intent extra key, put with true when redirecting to MyMembership.
         */
        const val REGISTRATION_CONFIRMATION_PENDING : String = "Registration Confirmation Pending"
    }
}
