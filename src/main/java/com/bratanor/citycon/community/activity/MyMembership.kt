/*
 * Runs registration as fragments swapped in content_frame: profile form (page 0), terms (1), phone
 * confirmation (2) and verification (3), with currentPage kept in step with the page indicator
 * through changeSelection. Each next* method replaces the fragment on the back stack and advances
 * the page. Back handling pops an entry and lowers the page, unless
 * receivedFromRegisterVerification shows that the phone screen was opened from verification. On
 * page 3 with that flag clear, back leaves for home instead. Both values survive recreation
 * through the saved state.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.PhoneConfirmFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.citycon.community.fragment.RegisterVerificationFragment
import com.bratanor.citycon.community.fragment.TermsAndConditionsFragment
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.hyperinutils.interfaces.PageIndicatorActivity
import com.bratanor.hyperinutils.view.PageIndicatorView
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.repositories.UserRepository

class MyMembership : BratanorActivity(), PageIndicatorActivity {
    val termsAndConditionsFragment = TermsAndConditionsFragment()
    lateinit var profileFormFragment: ProfileFormFragment
    /**
     * Built by getRegisterVerificationFragment with no arguments, unless the pending-confirmation
     * start in onCreate has already assigned a newInstance(false) copy; the getter then reuses
     * that copy.
     */
    private lateinit var registerVerificationFragment: RegisterVerificationFragment

    val profileFormViewModelLazy = lazy { ViewModelProviders.of(this).get(ProfileFormViewModel::class.java) }
    val userRepositoryLazy = lazy { UserRepository.getInstance(applicationContext) }

    /**
     * The registration step shown by the indicator, from 0 to 3. Only changeSelection writes it.
     */
    var currentPage = 0

    /**
     * True while the phone screen opened from the verification step is showing. Back then only
     * clears it, because currentPage was never raised for that screen.
     */
    var receivedFromRegisterVerification = false

    override fun initSetContentView() {
        setContentView(R.layout.register_profile)
    }

    public override fun initialize() {
        super.initialize()

        setAnimBackTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right)
    }

    fun getRegisterVerificationFragment(): RegisterVerificationFragment {
        if (!::registerVerificationFragment.isInitialized) {
            registerVerificationFragment = RegisterVerificationFragment()
        }
        return registerVerificationFragment
    }

    /**
     * Example: currentPage 3 with the flag false goes home with visibleFragment "latest" and
     * returns true, so callers skip their own pop. With the flag true, it returns false.
     */
    fun shouldExitToHome(): Boolean {
        if (currentPage == 3 && !receivedFromRegisterVerification) {
            val bundle = Bundle()
            bundle.putString("visibleFragment", "latest")
            NavigationHelper.navigateToHome(this, CityconMainView::class.java, bundle)
            return true
        } else {
            return false
        }
    }

    override fun navigateBack() {
        if (!shouldExitToHome()) {
            super.navigateBack()
        }
    }

    fun nextFromProfileForm() {
        KeyboardHelper.forceHideKeyboard(this)
        val transaction = supportFragmentManager.beginTransaction()
        // The first pair animates this forward replace. The second pair plays when the entry is
        // popped by back navigation.
        transaction.setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left,R.anim.activity_slide_in_left, R.anim.activity_slide_out_right)
        transaction.replace(R.id.content_frame, termsAndConditionsFragment).addToBackStack(null).commit()
        changeSelection(1)
    }

    fun nextFromTermsAndConditions() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left,R.anim.activity_slide_in_left, R.anim.activity_slide_out_right)
        // The user comes from the activity-scoped ProfileFormViewModel that the form fragment
        // shares. The !! throws if its communityUser is still null.
        val phoneNumberFragment = PhoneConfirmFragment.newInstance(profileFormViewModelLazy.value.communityUser.value!!, true)
        transaction.replace(R.id.content_frame, phoneNumberFragment).addToBackStack(null).commit()
        changeSelection(2)
    }

    fun nextFromPhoneConfirm() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left,R.anim.activity_slide_in_left, R.anim.activity_slide_out_right)
        transaction.replace(R.id.content_frame, getRegisterVerificationFragment()).addToBackStack(null).commit()
        changeSelection(3)
    }

    /**
     * Called from the phone screen opened by didNotReceiveFromRegisterVerification. It resends
     * through the existing verification fragment and pops back to it; currentPage is still 3.
     */
    fun nextFromPhoneConfirmPhoneNotEditable() {
        getRegisterVerificationFragment().sendVerificationRequest()
        supportFragmentManager.popBackStack() // Return to the verification screen
        receivedFromRegisterVerification = false
    }

    fun didNotReceiveFromRegisterVerification() {
        // Set before the asynchronous getUser call, so a back press that comes before the callback
        // is already treated as returning to verification.
        receivedFromRegisterVerification = true

        // The phone screen is added only when the repository delivers the user. changeSelection is
        // not called, so the indicator stays on page 3.
        userRepositoryLazy.value.getUser { user ->
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left,R.anim.activity_slide_in_left, R.anim.activity_slide_out_right)
            val phoneNumberFragment = PhoneConfirmFragment.newInstance(user, false)
            transaction.replace(R.id.content_frame, phoneNumberFragment).addToBackStack(null).commit()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initOverlayToolbar()
        if (savedInstanceState != null) {
            // Fragments are restored by the fragment manager; only the step state is reapplied.
            receivedFromRegisterVerification = savedInstanceState.getBoolean("receivedFromRegisterVerification", false)
            changeSelection(savedInstanceState.getInt("currentPage", 0))
            return
        }
        val bundle = intent.extras
        // Starts directly on verification with no back stack entry, so back on this start goes
        // home through shouldExitToHome.
        if (intent.getBooleanExtra("Registration Confirmation Pending", false)) {
            if (!::registerVerificationFragment.isInitialized) {
                registerVerificationFragment = RegisterVerificationFragment.newInstance(false)
            }
            changeSelection(3)
            supportFragmentManager.beginTransaction().add(R.id.content_frame, getRegisterVerificationFragment()).commit()
        } else {
            if (bundle != null) {
                // Needs a CommunityUserI under "user". The cast throws if that extra is missing or
                // of another type. With no extras at all, the activity finishes.
                val data = (bundle.get("user") as CommunityUserI)
                if (!::profileFormFragment.isInitialized) {
                    profileFormFragment = ProfileFormFragment.newInstance(data)
                }
            } else {
                finish()
                return
            }
            // Added without a back stack entry, so the profile form is the root that later pops
            // return to.
            supportFragmentManager.beginTransaction().add(R.id.content_frame, profileFormFragment).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            if (!shouldExitToHome()) {
                // Example: on terms (page 1) the pop returns to the profile form and
                // changeSelection(0) follows. With an empty stack, onBackPressed handles it.
                if (mFragmentManager.backStackEntryCount > 0) {
                    mFragmentManager.popBackStack()
                    if (receivedFromRegisterVerification) {
                        receivedFromRegisterVerification = false
                    } else {
                        changeSelection(currentPage - 1)
                    }
                } else {
                    onBackPressed()
                }
            }
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentPage", currentPage)
        outState.putBoolean("receivedFromRegisterVerification", receivedFromRegisterVerification)
    }

    override fun systemNavigateBack() {
        if (!shouldExitToHome()) {
            // Read before super.systemNavigateBack runs, so the page change reflects whether an
            // entry existed when back was pressed.
            val popsEntry = mFragmentManager.backStackEntryCount > 0
            super.systemNavigateBack()
            if (popsEntry) {
                if (receivedFromRegisterVerification) {
                    receivedFromRegisterVerification = false
                } else {
                    changeSelection(currentPage - 1)
                }
            }
        }
    }

    override fun changeSelection(position: Int) {
        currentPage = position
        // The position is passed to the indicator unchanged. Callers keep it between 0 and 3.
        findViewById<PageIndicatorView>(R.id.pageViewIndicator).setSelectedChild(position)
    }
}
