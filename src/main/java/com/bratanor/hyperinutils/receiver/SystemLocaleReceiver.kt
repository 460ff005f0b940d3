/*
 * Handles the system locale-change broadcast. It stores the most compatible system locale through
 * the language helper, then asks the application's shopping center proxy to create its
 * notification channels.
 */
package com.bratanor.hyperinutils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface

class SystemLocaleReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context, intent : Intent) {
        val action = intent.action
        // Any other action is ignored. The application context is cast to CommunicatorInterface,
        // which throws if the application class does not implement it.
        when (action) {
            Intent.ACTION_LOCALE_CHANGED -> {
                BratanorLanguageHelper.storeMostCompatibleSystemLocale(context)
                (context.applicationContext as CommunicatorInterface).getShoppingCenterProxy().createNotificationChannels()
            }
        }
    }
}
