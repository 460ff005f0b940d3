package com.bratanor.app.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dispatch.NavigationRunnable
import com.bratanor.app.R
import com.bratanor.app.ShoppingCenterProxy
import com.bratanor.hyperinutils.interfaces.LauncherBratanorActivity

/**
 * The launcher: DefaultBratanorActivity runs the launch flow (notification channels, permissions,
 * first-run language) before the setup; once the shopping centre is loaded, the home screen the
 * proxy names opens.
 */
class Splash : BratanorActivity(), LauncherBratanorActivity {

    override fun initSetContentView() {
        setContentView(R.layout.splash)
    }

    /**
     * Nothing to do here; navigation waits for shoppingCenterDataLoaded.
     */
    override fun onCreateAfterLaunchSetup(savedInstanceState: Bundle?) {
    }

    override fun shoppingCenterDataLoaded() {
        // Posted so that navigation runs on the main thread after this callback returns, whichever
        // thread reports the load.
        Handler(Looper.getMainLooper()).post(NavigationRunnable(this))
    }

    fun navigateToMain() {
        // A late post after the splash has closed must not open the main screen again.
        if (isFinishing) return
        val proxy = ShoppingCenterProxy.getInstance(this)
        proxy.processLaunchIntent(intent)
        val mainIntent = Intent(this, proxy.mainClass)
        // This is a copy, so the launch extras go on destination while mainIntent keeps none.
        val destination = Intent(mainIntent)
        intent.extras?.let { destination.putExtras(it) }
        proxy.setDestinationAfterSplash(destination, mainIntent)
        startActivity(destination)
        finish()
    }
}
