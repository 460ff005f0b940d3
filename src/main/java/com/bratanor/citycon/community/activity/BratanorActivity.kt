/*
 * Community base activity exposing a CommunityProxy, obtained on first access through getInstance
 * with the application context.
 */
package com.bratanor.citycon.community.activity

import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.user.activity.CommonUserBrataNorActivity

abstract class BratanorActivity : CommonUserBrataNorActivity() {

    val communityProxy: CommunityProxy by lazy {
        CommunityProxy.getInstance(applicationContext)
    }
}
