/*
 * Routes clicks from six different screens through one View.OnClickListener: each public
 * constructor stores its screen as target together with a fixed caseIndex from 0 to 5, and onClick
 * casts target back according to that index. Depending on the case, a click opens the profile
 * permissions screen, opens the first coupon, forwards to an edit or toolbar handler, launches a
 * map screen, or builds an email chooser for a store. The email path uses the platform's component
 * exclusion on Android N and later, and builds its own list of labelled intents on older versions.
 */
package app.membership.observers

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import com.bratanor.citycon.community.activity.CityconMyProfile
import com.bratanor.citycon.community.activity.CityconProfilePermissions
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.lannorio.R
import com.bratanor.lannorio.fragment.CityconMapFragment
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.StoreDetailsView

// One click listener shared by several screens; caseIndex selects which target it serves.
class ActionClickListener private constructor(val caseIndex: Int,
                                              val target: Any
) : View.OnClickListener {

    /**
     * Each constructor's index must match a branch in onClick. Index 5 lands in the else branch,
     * so any index other than 0 to 4 is treated as a StoreDetailsView.
     */
    constructor(profile: CityconMyProfile) : this(0, profile)
    constructor(membershipFragment: CityconMyMembershipFragment) : this(1, membershipFragment)
    constructor(editFragment: CommunityEditFragment) : this(2, editFragment)
    constructor(mapFragment: CityconMapFragment) : this(3, mapFragment)
    constructor(activity: DefaultBratanorActivity) : this(4, activity)
    constructor(storeDetails: StoreDetailsView) : this(5, storeDetails)


    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                with(target as CityconMyProfile) {
                    val intent = Intent(this, CityconProfilePermissions::class.java)
                    startActivity(intent)
                }
            }
            1 -> {
                with(target as CityconMyMembershipFragment) {
                    // Assumes the view model holds at least one coupon, because coupons[0] throws
                    // on an empty list.
                    openCouponDetail(viewModel.coupons[0])
                }
            }
            2 -> {
                with(target as CommunityEditFragment) {
                    onEditClick()
                }
            }
            3 -> {
                with(target as CityconMapFragment) {
                    // Here view is the onClick parameter, which shadows the fragment's own view
                    // property, so map_btn is looked up from the clicked view, including that view
                    // itself.
                    val mapBtn = view!!.findViewById<TextView>(R.id.map_btn)
                    mapBtn.isClickable = false
                    // The second element of mapInfo is cast to the activity class that the map
                    // intent targets.
                    val intent = Intent(activity, shoppingCenterProxy.mapInfo.second as Class<*>)
                    startActivity(intent)
                }
            }
            4 -> {
                with(target as DefaultBratanorActivity) {
                    onToolbarLeftLogoClick()
                }
            }
            else -> {
                with(target as StoreDetailsView) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")
                    // EXTRA_EMAIL expects an array, so the single store address is wrapped in one.
                    // store!! throws if no store is set.
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(store!!.email))

                    val componentNames = arrayOfNulls<ComponentName>(1)
                    // The only excluded component is StoreDetailsView itself, which keeps this
                    // screen out of the chooser.
                    componentNames[0] = ComponentName(applicationContext, StoreDetailsView::class.java)
                    val resultIntent: Intent?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // EXTRA_EXCLUDE_COMPONENTS is honoured by the system chooser from Android
                        // N on, so the plain intent can be passed directly.
                        resultIntent = Intent.createChooser(intent, null)
                            .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, componentNames)
                    }
                    else {
                        // Older chooser cannot exclude components, so this activity is filtered out by hand.
                        val resInfo = packageManager.queryIntentActivities(intent, 0)
                        Log.d("AppLog", "found apps to handle the intent:")
                        // When no app can handle mailto, resultIntent stays null and the click
                        // starts nothing.
                        resultIntent = if (resInfo.isEmpty()) null
                        else {
                            val intentList = ArrayList<Intent>()
                            for (resolveInfo in resInfo) {
                                val packageName = resolveInfo.activityInfo.packageName

                                // Skips any resolved activity whose package and class match an
                                // excluded component.
                                if (ComponentName(packageName, resolveInfo.activityInfo.name) !in componentNames) {
                                    val labeledIntent =
                                        LabeledIntent(Intent(intent).apply {
                                            setPackage(packageName)
                                            component = ComponentName(packageName, resolveInfo.activityInfo.name)
                                        },
                                            packageName,
                                            resolveInfo.labelRes,
                                            resolveInfo.icon
                                        )
                                    intentList += labeledIntent
                                }
                            }
                            // The chooser wraps an empty Intent, so every option it shows comes
                            // from EXTRA_INITIAL_INTENTS.
                            Intent.createChooser(Intent(), null)
                                .putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
                        }
                    }

                    resultIntent?.let { startActivity(it) }
                }
            }
        }
    }
}
