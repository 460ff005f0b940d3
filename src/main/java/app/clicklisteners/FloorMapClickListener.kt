/*
 * One click listener serves seven screens: each constructor stores its owner in target and fixes a
 * kind code from 0 to 6. onClick switches on that code, casts target back to the owner's type and
 * runs that owner's action. The actions include starting a language change with a progress
 * indicator, navigating home and opening the profile centre page, opening the profile screen, and
 * toggling a description, location or floor filter.
 */
package app.clicklisteners

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.app.R
import com.bratanor.app.language.ChangeLanguageActivity
import com.bratanor.app.language.ChangeLanguageCallback
import com.bratanor.citycon.community.activity.CityconMyProfile
import com.bratanor.citycon.community.activity.UpdateProfileDialogActivity
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.adapter.ChangeLanguageAdapter
import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.helpers.NavigationHelper

class FloorMapClickListener : View.OnClickListener {

    // Chooses which action onClick performs on target
    val kind: Int

    /**
     * Holds the object passed to the constructor; onClick casts it without checking, so its
     * runtime type must match kind.
     */
    val target: Any

    constructor(activity: ChangeLanguageActivity) {
        kind = 0
        target = activity
    }

    constructor(activity: UpdateProfileDialogActivity) {
        kind = 1
        target = activity
    }

    constructor(fragment: CityconMyMembershipFragment) {
        kind = 2
        target = fragment
    }

    constructor(fragment: CommunityEditFragment) {
        kind = 3
        target = fragment
    }

    constructor(view: MobileBenefitDetailView) {
        kind = 4
        target = view
    }

    constructor(view: StoreDetailsView) {
        kind = 5
        target = view
    }

    /**
     * Kind 6 is the only value that the else branch in onClick is meant to handle.
     */
    constructor(header: FilteringHeader) {
        kind = 6
        target = header
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as ChangeLanguageActivity
                // changingLanguage is set to true below and is not reset here, so any later tap on
                // this listener returns at once.
                if (activity.changingLanguage) return
                val adapter = activity.findViewById<RecyclerView>(R.id.language_selector).adapter as ChangeLanguageAdapter
                val (selectedLanguage) = adapter.selectedLanguage()
                // Choosing the language that is already stored does nothing, so no reload starts.
                if (selectedLanguage != BratanorLanguageHelper.getStoredLanguage(activity)) {
                    activity.changingLanguage = true

                    // The button text is handed to the reload callback while the progress bar is shown
                    val selectLanguageBtn = activity.findViewById<Button>(R.id.select_language_btn)
                    val buttonText = selectLanguageBtn.text
                    selectLanguageBtn.text = ""
                    activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    // The new locale is set and saved before the reload below is started.
                    BratanorLanguageHelper.setAndSaveLocale(activity, selectedLanguage)
                    // The callback gets the original button text so it can be put back, and it is
                    // added to the shared static listener list before loadShoppingCenterData is
                    // called.
                    DefaultBratanorActivity.mShoppingCenterListeners.add(ChangeLanguageCallback(activity, buttonText))
                    activity.loadShoppingCenterData()
                }
            }
            1 -> {
                val activity = target as UpdateProfileDialogActivity
                val extras = Bundle()
                // The home screen is asked, through the "visibleFragment" extra, to show its
                // membership fragment.
                extras.putString("visibleFragment", "membership")
                val homeClass = activity.communityProxy.getMainClass()
                NavigationHelper.navigateToHome(activity, homeClass, extras)
                // After navigating home, the profile centre URL from resources is opened with an
                // ACTION_VIEW intent.
                activity.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(com.bratanor.citycon.community.R.string.citycon_profile_center_url))))
            }
            2 -> {
                val fragment = target as CityconMyMembershipFragment
                // The fragment's host activity is the context for starting CityconMyProfile.
                fragment.startActivity(Intent(fragment.activity, CityconMyProfile::class.java))
            }
            3 -> {
                val fragment = target as CommunityEditFragment
                fragment.handleClick()
            }
            4 -> {
                val detailView = target as MobileBenefitDetailView
                // Expands or collapses the how-to-use description view of the detail screen.
                detailView.toggleExpand(detailView.mHowtoUseDesc)
            }
            5 -> {
                val detailsView = target as StoreDetailsView
                // The clicked view is passed through to the store details screen.
                detailsView.locationClicked(view)
            }
            else -> {
                val header = target as FilteringHeader
                header.toggleFloorFilter()
            }
        }
    }
}
