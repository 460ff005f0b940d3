/*
 * Hosts the menu fragment in menu_frame and swaps content fragments into content_frame. While the
 * menu fragment navigates, uiBlocked swallows all touch input. The fragment's completion callback
 * clears it again. onCreate places the menu, listens to app bar offsets and hides the other
 * toolbar at once. It also starts the registration service, which shows a generic error on
 * failure, and refreshes coupons when a community user proxy exists.
 */
package com.bratanor.lannorio.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.bratanor.lannorio.R
import com.bratanor.lannorio.fragment.CityconMenuFragment
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.interfaces.CommonCommunityUserProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import listeners.AppBarOffsetListener

class CityconMainView : BratanorActivity() {
    private val menuFragment by lazy {
        // Built on first access from the launching intent's extra, which may be null. Later
        // intents never rebuild it; onNewIntent routes them through goToFragment instead.
        CityconMenuFragment.newInstance(intent.getStringExtra("visibleFragment"))
    }

    var uiBlocked = false
    var blockedFlag = false

    private val communityUserProxy: CommonCommunityUserProxyInterface? by lazy { (applicationContext as CommunicatorInterface).commonCommunityUserProxyInterface }

    fun updateFragment(fragment: Fragment) {
        // Committing with state loss lets this run after the state is saved, but such a
        // replacement can be missing after the activity is restored.
        mFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss()
    }

    fun convertParkingToMembershipView() {
        updateFragment(menuFragment.getMyMembershipFragment())
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // While blocked this returns true, so every touch counts as consumed and no view receives
        // it.
        return if (uiBlocked) {
            uiBlocked
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    fun fadeView(view: View, duration: Long, mode: Int) {
        val fadeAnimation =
            if (mode == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        fadeAnimation.duration = duration
        // The alpha stays at its end value after the animation. With duration 0 in onCreate, the
        // view turns invisible at once yet still takes its layout space and keeps its visibility
        // property.
        fadeAnimation.fillAfter = true
        view.startAnimation(fadeAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFragmentManager.beginTransaction().replace(R.id.menu_frame, menuFragment).commit()
        (findViewById<AppBarLayout>(R.id.appBar)).addOnOffsetChangedListener(
            AppBarOffsetListener(
                this
            )
        )
        fadeView(findViewById<LinearLayout>(R.id.other_toolbar), 0, View.INVISIBLE)
        shoppingCenterProxy.startRegistrationService(this@CityconMainView) { errorEntity: ApiErrorEntity ->
            ErrorHelper.showGenericError(
                this@CityconMainView,
                errorEntity.errorMessagesId
            )
        }
        // A null proxy skips the coupon refresh silently.
        communityUserProxy?.refreshCoupons(this@CityconMainView)
    }

    override fun initSetContentView() {
        setContentView(R.layout.citycon_mainview)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra("visibleFragment")?.let {
            // The block is lifted only if the menu fragment calls the callback; without that call,
            // touches stay blocked.
            uiBlocked = true
            menuFragment.goToFragment(it) { uiBlocked = false }
        }
    }

    fun showOffers() {
        uiBlocked = true
        menuFragment.showOffers { uiBlocked = false }
    }

    fun showParking() {
        uiBlocked = true
        menuFragment.showParking { uiBlocked = false }
    }

    fun stopScroll() {
        // Only visible fragments that also implement Scrollable are told to stop.
        mFragmentManager.fragments
            .filterIsInstance<Fragment>()
            .filter { it.isVisible }
            .filterIsInstance<Scrollable>()
            .forEach { it.stopScroll() }
    }

    override fun initToolbar() {
        //do nothing
    }

    override fun updateImages() {
        super.updateImages()
        // Forwards the base class's mobileImagesUpdated so the menu updates its images too.
        menuFragment.updateImages(mobileImagesUpdated)
    }
}
