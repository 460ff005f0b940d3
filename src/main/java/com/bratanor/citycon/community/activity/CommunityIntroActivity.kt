package com.bratanor.citycon.community.activity

import android.os.Bundle
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.JoinCommunityFragment
import com.bratanor.hyperinutils.old.utilities.AppPreferences

/**
 * Shown once after the splash (and as the login intro): offers joining the community or logging
 * in.
 */
class CommunityIntroActivity : BratanorActivity() {

    public override fun initSetContentView() {
        setContentView(R.layout.become_one_of_us_activity_layout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written on every creation, so the flag is set as soon as the screen has been shown once.
        mAppPreferences.putBoolean(AppPreferences.Keys.REGISTER_VIEW_SHOWN, true)
        // After recreation the fragment manager restores JoinCommunityFragment itself, and
        // replacing it again would build a second one.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().replace(R.id.content_frame, JoinCommunityFragment()).commit()
        }
        initOverlayToolbar()
    }
}
