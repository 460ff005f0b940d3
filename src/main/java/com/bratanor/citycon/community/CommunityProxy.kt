/*
 * Process-wide community proxy that decides which community screens, fragments and intents the app
 * uses. Each decision rests on whether the shopping center enables community features, whether the
 * cached communityUser is logged in, and a boolean resource for plate registration. One instance
 * lives in the companion object and keeps the context from the first call. Its shopping center
 * proxy is taken from the application, which must implement CommunicatorInterface, or set by the
 * caller. Several methods dereference that proxy with !!, so it must be set before they run.
 */
package com.bratanor.citycon.community

import android.annotation.SuppressLint
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.common.base.Strings
import com.bratanor.citycon.community.activity.CityconThankYouView
import com.bratanor.citycon.community.activity.CommunityIntroActivity
import com.bratanor.citycon.community.activity.LoginWrapperActivity
import com.bratanor.citycon.community.activity.MarketingPermissionsActivity
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.citycon.community.helpers.ParkingBenefitHelper
import com.bratanor.commonCommunity.CommonCommunityProxy
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.FooterButtonFragmentBuilder
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import app.observers.SwitchingObserver

class CommunityProxy private constructor(private val context: Context) : CommonCommunityProxy<CommunityUserI>(), CityconCommunityProxyInterface {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: CommunityProxy? = null

        /**
         * Creates the single instance on first use and, while its shopping center proxy is still
         * null, takes one from the application context; if the application is not a
         * CommunicatorInterface, the cast throws.
         */
        fun getInstance(context: Context): CommunityProxy {
            if (instance == null) {
                instance = CommunityProxy(context)
            }
            if (instance!!.shoppingCenterProxy == null) {
                instance!!.shoppingCenterProxy = (context.applicationContext as CommunicatorInterface).shoppingCenterProxy
            }
            return instance!!
        }

        /**
         * Unlike getInstance, this always overwrites the stored shopping center proxy with the one
         * given.
         */
        fun getInstancefromShoppingCenterProxy(context: Context, shoppingCenterProxy: ShoppingCenterProxyInterface): CommunityProxy {
            if (instance == null) {
                instance = CommunityProxy(context)
            }
            instance!!.shoppingCenterProxy = shoppingCenterProxy
            return instance!!
        }

        fun handleNotification(context: Context?, title: String?, body: String?, data: Map<*, *>?): Boolean {
            return ParkingBenefitHelper.handleNotification(context, title, body, data)
        }
    }

    var communityUser: User? = null
    private val preferences: AppPreferences = AppPreferences.getInstance(context.applicationContext)
    private val communityHelper = CommunityHelper(context, this)
    private val userRepository = UserRepository.getInstance(context.applicationContext)
    override fun isIntranetFeatureEnabled(shoppingCenter: ShoppingCenter?) = false
    /**
     * Deleted and expired users both log out through communityHelper and differ only in the code
     * passed, 404 versus 401.
     */
    override fun handleDeletedUserFailure(activity: Activity) = communityHelper.logout(404, activity)
    override fun handleExpiredUserFailure(activity: Activity) = communityHelper.logout(401, activity)
    override fun handleNotAPersonnelUserFailure(activity: Activity) = communityHelper.notAPersonnelUserErrorHandle(activity)
    override fun registerToken(context: Context) {
        startRegistrationService(context)
    }

    override fun getMyMembershipFragment(): DefaultBratanorFragment = CityconMyMembershipFragment()

    /**
     * Mutates and returns the same map, adding emailAddress only when a community user is cached;
     * a null address becomes an empty string.
     */
    fun addParamsToRegistrationToServer(params: MutableMap<String, String>): MutableMap<String, String> {
        if (communityUser != null) {
            params["emailAddress"] = Strings.nullToEmpty(communityUser!!.emailAddress)
        }
        return params
    }

    fun getLoginActivity(): Class<out DefaultBratanorActivity> = CityconLoginView::class.java
    fun getStoresDetailsViewClass(): Class<*> = StoreDetailsView::class.java
    fun getStoreIdConstant() = "storeId"
    override fun isCommunityFeatureEnabled(shoppingCenter: ShoppingCenter?) = shoppingCenter?.isCommunityFeaturesEnabled ?: false
    override val loginIntroActivity: Class<out DefaultBratanorActivity>
        get() = CommunityIntroActivity::class.java

    init {
        // LiveData.observeForever must be called on the main thread, so the registration is posted
        // to the main looper; nothing here ever removes the observer.
        Handler(Looper.getMainLooper()).post { userRepository.user.observeForever(SwitchingObserver(this)) }
    }

    override val isCommunityUserLoggedIn: Boolean
        get() = isLoggedIn

    override val isLoggedIn: Boolean
        get() = communityUser?.loggedIn ?: false

    /**
     * Reads the plate-registration resource on every call, whereas shouldModifyThirdFooterButton
     * uses the value cached in registerPlateEnabled.
     */
    fun getParkingEnabled(shoppingCenter: ShoppingCenter?): Boolean {
        return context.resources.getBoolean(R.bool.community_register_plate_enabled) && isCommunityFeatureEnabled(shoppingCenter)
    }

    override fun getParkingPlate(): String {
        return communityUser?.registerPlate ?: ""
    }

    /**
     * Assigned once per instance, from the same boolean resource, in the second init block.
     */
    val registerPlateEnabled: Boolean

    override fun getParkingView(): DefaultBratanorFragment {
        return ParkingBenefitFragment()
    }

    /**
     * Example: with community enabled and REGISTER_VIEW_SHOWN unset, the result is
     * CommunityIntroActivity; once that flag is true, or when community is disabled, it is the
     * main class of the shopping center proxy.
     */
    fun getClassAfterSplash(shoppingCenter: ShoppingCenter?): Class<*> {
        val c: Class<*>
        val registerViewShown = preferences.getBoolean(AppPreferences.Keys.REGISTER_VIEW_SHOWN, false)
        c = if (isCommunityFeatureEnabled(shoppingCenter) && !registerViewShown) {
            CommunityIntroActivity::class.java
        } else {
            shoppingCenterProxy!!.mainClass
        }
        return c
    }

    /**
     * Returns null when community features are off. A logged-in user gets a direct intent to
     * MobileBenefitsView. Anyone else gets a login-wrapper intent whose "class" extra names
     * MobileBenefitsView as the target.
     */
    fun getCouponsIntent(activity: Activity?, shoppingCenter: ShoppingCenter?): Intent? {
        var intent: Intent? = null
        if (isCommunityFeatureEnabled(shoppingCenter)) {
            if (isLoggedIn) {
                intent = Intent(activity, MobileBenefitsView::class.java)
            } else {
                intent = getLoginWrappedIntent(activity, null)
                intent.putExtra("class", MobileBenefitsView::class.java)
            }
        }
        return intent
    }

    /**
     * Intranet users go to the proxy's intranet profile view and everyone else to the thank-you
     * view. With flowType 201, the user first passes through MarketingPermissionsActivity, which
     * receives that destination in the "override_dest" extra.
     */
    override fun activityTransition(activity: Activity, flowType: Int?, userType: CommonUserInterface.UserType?) {
        val isIntranetUser = userType == CommonUserInterface.UserType.INTRANET
        val destinationClass: Class<*>
        destinationClass = if (isIntranetUser) {
            shoppingCenterProxy!!.intranetProfileView
        } else {
            CityconThankYouView::class.java
        }
        val intent: Intent?
        if (flowType != null && flowType == 201) {
            intent = Intent(activity, MarketingPermissionsActivity::class.java)
            intent.putExtra("override_dest", destinationClass)
        } else {
            intent = Intent(activity, destinationClass)
        }
        activity.startActivity(intent)
        // The slide animation applies only to non-intranet users, while the calling activity is
        // finished in every case.
        if (isIntranetUser == false) {
            activity.overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
        }
        activity.finish()
    }

    fun getLoginWrappedIntent(context: Context?, extras: Bundle?): Intent {
        val loginIntent = Intent(context, LoginWrapperActivity::class.java)

        if (extras != null) {
            loginIntent.putExtras(extras)
        }

        return loginIntent
    }

    fun shouldModifyThirdFooterButton(shoppingCenter: ShoppingCenter?): Boolean {
        return registerPlateEnabled && isCommunityFeatureEnabled(shoppingCenter)
    }

    /**
     * Only sets the parking icon and Activity::class.java as the destination on the given builder;
     * nothing is returned.
     */
    fun setThirdFooterBuilder(builder: FooterButtonFragmentBuilder) {
        builder
                .footerImageId(R.drawable.ic_util_parking)
                .destinationClass(Activity::class.java)
    }

    fun addStackAfterWelcomeToCommunity(taskStackBuilder: TaskStackBuilder, context: Context?) {
        // Opens the main class with FLAG_ACTIVITY_CLEAR_TOP and a "visibleFragment" extra of
        // "membership", appended after whatever the task stack already holds.
        val parkingIntent = Intent(context, getMainClass())
        parkingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        parkingIntent.putExtra("visibleFragment", "membership")
        taskStackBuilder.addNextIntent(parkingIntent)
    }

    init {
        registerPlateEnabled = context.resources.getBoolean(R.bool.community_register_plate_enabled)
    }
}
