package com.bratanor.user

import android.content.Context
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.user.interfaces.CommonUserI

/**
 * Gives the app's user proxy, which the shopping centre proxy of the application hands out.
 */
class DefaultCommonUserProxy private constructor(private val context: Context) {

    /**
     * The application context must implement CommunicatorInterface, or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    val commonUserProxy: CommonUserProxy<CommonUserI>
        get() = (context as CommunicatorInterface).shoppingCenterProxy
            .commonUserProxyInterface as CommonUserProxy<CommonUserI>

    companion object {
        // A new wrapper on each call, holding the application context, not the caller; each read
        // of commonUserProxy looks the proxy up again.
        fun getInstance(context: Context) = DefaultCommonUserProxy(context.applicationContext)
    }
}
