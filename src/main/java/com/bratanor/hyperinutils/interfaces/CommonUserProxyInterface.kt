package com.bratanor.hyperinutils.interfaces

import android.content.Context
import com.bratanor.hyperinutils.models.ShoppingCenter

/**
 * The user module's proxy, as the shopping-centre proxy sees it.
 */
interface CommonUserProxyInterface {

    fun getMainClass(): Class<*>

    /**
     * A null context is allowed here. removeUser instead takes a non-null context and an optional
     * callback.
     */
    fun startRegistrationService(context: Context?)

    fun removeUser(context: Context, callback: (() -> Unit)?)

    fun createNotificationChannels(center: ShoppingCenter?)
}
