package com.bratanor.user.activity

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.DefaultCommonUserProxy
import com.bratanor.user.interfaces.CommonUserI

/**
 * Base of the screens that work with the logged-in user.
 */
abstract class CommonUserBrataNorActivity : DefaultBratanorActivity() {

    /**
     * Fetched on first use, once the application context is there.
     */
    val commonUserProxy: CommonUserProxy<CommonUserI> by lazy {
        // Computed on the first read only; later reads return the same proxy.
        DefaultCommonUserProxy.getInstance(applicationContext).commonUserProxy
    }

    /**
     * Passes the call through unchanged.
     */
    override fun initToolbar(title: String?, canGoBack: Boolean, hideShadow: Boolean) =
        super.initToolbar(title, canGoBack, hideShadow)
}
