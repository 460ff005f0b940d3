package com.bratanor.citycon.community.activity

import android.content.Intent
import android.os.Bundle
import com.bratanor.citycon.community.R

/**
 * Opens the screen named by the "class" extra (the main screen if none, e.g. from the parking
 * notification) once the user is logged in, asking for a login first when needed. The extras go
 * on to the opened screen.
 */
class LoginWrapperActivity : BratanorActivity() {

    companion object {
        const val LOGIN_REQUEST = 1
    }

    override fun initSetContentView() {
        setContentView(R.layout.become_one_of_us_activity_layout)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (communityProxy.isLoggedIn) {
            openTarget()
        } else if (savedInstanceState == null) {
            startActivityForResult(Intent(this, communityProxy.getLoginActivity()), LOGIN_REQUEST)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a login that did not succeed, closes the wrapper without
        // opening the target.
        if (requestCode == LOGIN_REQUEST && communityProxy.isLoggedIn) {
            openTarget()
        } else {
            finish()
        }
    }

    private fun openTarget() {
        // The "class" extra must hold a Class, and a missing one falls back to the main class. All
        // extras, "class" included, are passed on.
        val target = intent.getSerializableExtra("class") as Class<*>? ?: communityProxy.getMainClass()
        val next = Intent(this, target)
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }

    override fun showLifts(): Boolean {
        return false
    }
}
