/*
 * Base activity that gives subclasses a shared community user proxy, a helper built on that proxy,
 * and a coupons flag.
 */
package com.bratanor.commonCommunity.activity

import com.bratanor.commonCommunity.CommonCommunityProxy
import com.bratanor.commonCommunity.DefaultCommonCommunityProxy
import com.bratanor.commonCommunity.helper.CommonCommunityHelper
import com.bratanor.user.activity.CommonUserBrataNorActivity
import com.bratanor.user.interfaces.CommonCommunityUserI

abstract class BratanorActivity : CommonUserBrataNorActivity() {

    /**
     * Lazy, so the singleton lookup runs on first access rather than when the activity object is
     * constructed.
     */
    val commonCommunityProxy: CommonCommunityProxy<CommonCommunityUserI> by lazy {
        DefaultCommonCommunityProxy.getInstance(applicationContext).commonCommunityUserProxy
    }
    /**
     * Open so subclasses can replace the helper; the first access also builds the proxy above.
     */
    open val commonCommunityHelper: CommonCommunityHelper by lazy { CommonCommunityHelper(this, commonCommunityProxy) }

    open fun isCouponsEnabled(): Boolean {
        // False when mShoppingCenter is null.
        return mShoppingCenter?.isCouponsEnabled ?: false
    }
}
