package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import app.dispatch.NavigationRunnable
import com.bratanor.citycon.community.R

/**
 * Welcome screen shown after sign-up; after a short pause it opens the main screen on its
 * membership tab, with the back stack the community proxy builds.
 */
class CityconThankYouView : BratanorActivity() {

    override fun initSetContentView() {
        setContentView(R.layout.thank_you_view)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if thank_you_view has no thank_you_title.
        findViewById<TextView>(R.id.thank_you_title)!!.text = getString(R.string.community_thank_you_for_sign_up)
        // Runs 3000 ms (3 s) after creation, and the finish afterwards keeps this screen out of
        // the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            NavigationRunnable(this).run()
            finish()
        }, 3000)
    }

    override fun showLifts(): Boolean {
        return false
    }
}
