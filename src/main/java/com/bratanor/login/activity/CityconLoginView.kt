package com.bratanor.login.activity

import android.os.Bundle
import android.view.MenuItem
import com.bratanor.cityconlogin.R
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.hyperinutils.interfaces.PageIndicatorActivity
import com.bratanor.hyperinutils.view.PageIndicatorView
import com.bratanor.login.fragment.CityconLoginRequestFragment
import com.bratanor.login.fragment.CityconLoginVerificationFragment
import com.bratanor.user.activity.CommonUserBrataNorActivity

/**
 * Activity hosting the login request and login verification steps
 */
class CityconLoginView 
/**
 * Constructor of the class
 */
    : CommonUserBrataNorActivity(), PageIndicatorActivity {

    /**
     * Whether the user went back from the verification fragment to the request fragment
     */
    private var returnedToRequest = false
    // Lazy because intent is not available until the activity is attached; the fragment is built
    // on first use with the "for personnel" extra, false when absent.
    private val requestFragment =
        lazy{CityconLoginRequestFragment.getInstance(intent.getBooleanExtra("for personnel", false));}
    private val verificationFragment =
        CityconLoginVerificationFragment()

    /**
     * Change the visible indicator to the newly selected guest selection
     *
     * @param index the index to be changed to
     */
    override fun changeSelection(index: Int) {
        findViewById<PageIndicatorView>(R.id.pageViewIndicator).setSelectedChild(index)
    }

    /**
     * Go to the first fragment (input for phone number) if no code was received during login verification
     */
    fun didNotReceiveCodeFromLoginVerification() {
        // Set so that the next back press returns to verification instead of leaving the flow.
        returnedToRequest = true
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
            .replace(R.id.content_frame, requestFragment.value)
            .commit()
    }

    /**
     * Navigate to the proper activity based on the user's input
     *
     * @param toMembership if the user should be navigated to the user's membership fragment
     */
    fun goToMainViewMembershipView(toMembership: Boolean) {
        if (toMembership) {
            val bundle = Bundle()
            // The home screen reads "visibleFragment" to open the membership view.
            bundle.putString("visibleFragment", "membership")
            NavigationHelper.navigateToHome(this, commonUserProxy.getMainClass(), bundle)
        } else {
            // Without membership the activity simply closes, returning to whatever screen started
            // it.
            finish()
        }
    }

    /**
     * Sets the login layout as content view
     */
    override fun initSetContentView() {
        setContentView(R.layout.login_view)
    }

    /**
     * Either return to the verification fragment (if the user went back to the request), or navigate home
     */
    fun handleBack() {
        // The flag is cleared before going back, so a second back press navigates home.
        if (returnedToRequest) {
            returnedToRequest = false
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right)
                .replace(R.id.content_frame, verificationFragment)
                .commit()
        } else {
            NavigationHelper.navigateToHome(this, commonUserProxy.getMainClass())
        }
    }

    override fun navigateBack() {
        handleBack()
    }

    /**
     * Call to go to the login verification fragment
     */
    fun nextFromLoginRequest() {
        // Reaching verification from the request step clears any earlier return, so back from here
        // goes home.
        returnedToRequest = false
        // Index 1 selects the second page indicator, matching the verification step.
        changeSelection(1)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
            .replace(R.id.content_frame, verificationFragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses add rather than replace because the frame is empty on creation; later steps replace
        // this fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_frame, requestFragment.value).commit()
        }
        initOverlayToolbar()
    }

    /**
     * The override for system navigation back
     */
    override fun systemNavigateBack() {
        handleBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                handleBack()
                return true
            }
        }
        return false
    }
}
