package com.bratanor.commonCommunity

import android.content.Context
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.user.interfaces.CommonCommunityUserI

/**
 * Gives the app's community user proxy, which the application hands out.
 */
class DefaultCommonCommunityProxy private constructor(private val context: Context) {

    /**
     * The application context must implement CommunicatorInterface and hand out a community
     * proxy, or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    val commonCommunityUserProxy: CommonCommunityProxy<CommonCommunityUserI>
        get() = (context as CommunicatorInterface).commonCommunityUserProxyInterface
            as CommonCommunityProxy<CommonCommunityUserI>

    companion object {
        // Builds a new instance on every call. Storing the application context keeps no activity
        // alive.
        fun getInstance(context: Context) = DefaultCommonCommunityProxy(context.applicationContext)
    }
}
