/*
 * Opens the testing-environment setup screen once when isDevEnvironment() is true, and supplies
 * the base URL, SCID and API key the app should use. saveEnvironment writes three preference keys,
 * and the three getters read the same keys, so a saved environment overrides the application's
 * settings on every later call.
 */
package com.bratanor.hyperinutils.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bratanor.hyperinutils.helpers.isDevEnvironment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.old.utilities.AppPreferences

object BratanorTestingFramework {
    private const val TESTING_ENVIRONMENT_SETUP = "testing_environment_setup"

    /**
     * Passed as the request code to startActivityForResult, so a caller's onActivityResult can use
     * it to recognise the setup screen's return.
     */
    const val TESTING_ENVIRONMENT_SETUP_RESULT_CODE = 4254

    @JvmStatic
    fun showTestingViewIfNeeded(activity: Activity): Boolean {
        val appContext = activity.applicationContext
        if (isDevEnvironment()) {
            return if (!AppPreferences.getInstance(appContext).getBoolean(TESTING_ENVIRONMENT_SETUP, false)) {
                activity.startActivityForResult(Intent(activity, TestingEnvironmentSetupActivity::class.java), TESTING_ENVIRONMENT_SETUP_RESULT_CODE)
                // The flag is set right after launching, not when the screen returns. The screen
                // therefore opens at most once until this preference is cleared, even if the
                // tester leaves without saving.
                AppPreferences.getInstance(appContext).putBoolean(TESTING_ENVIRONMENT_SETUP, true)
                true
            } else false
        }
        return false
    }

    // The stored value wins; the application's settings are the fallback.
    fun BASE_URL(applicationContext: Context): String {
        val preferences = AppPreferences.getInstance(applicationContext)
        // Requires the application context to implement CommunicatorInterface; otherwise this cast
        // throws ClassCastException.
        val settings = (applicationContext as CommunicatorInterface).settings
        return preferences.getString("testing_environment_base_url", null) ?: settings.BASE_URL
    }

    fun SCID(applicationContext: Context): String {
        val preferences = AppPreferences.getInstance(applicationContext)
        val settings = (applicationContext as CommunicatorInterface).settings
        return preferences.getString("testing_environment_scid", null) ?: settings.SCID
    }

    fun API_KEY(applicationContext: Context): String {
        val preferences = AppPreferences.getInstance(applicationContext)
        val settings = (applicationContext as CommunicatorInterface).settings
        return preferences.getString("testing_environment_api_key", null) ?: settings.API_KEY
    }

    /**
     * Writes the exact keys that BASE_URL, SCID and API_KEY read, so their next calls return these
     * values.
     */
    fun saveEnvironment(applicationContext: Context, environment: TestingEnvironmentSetupActivity.Environment) {
        val preferences = AppPreferences.getInstance(applicationContext)
        preferences.putString("testing_environment_base_url", environment.url)
        preferences.putString("testing_environment_scid", environment.scid)
        preferences.putString("testing_environment_api_key", environment.apiKey)
    }
}
