/*
 * Handles toolbar menu taps for a community screen. Up pops the fragment back stack, with special
 * handling for the profile verification step. Log out opens a confirmation dialog, and help swaps
 * a WebFragment into the frame. The caller must set fragmentManager and parentActivity before
 * items arrive, and also listener whenever the verification fragment can be on top, because
 * handleOnOptionsItemSelected dereferences them with !!.
 */
package com.bratanor.citycon.community.helpers

import android.app.Activity
import android.content.Context
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import actions.LogoutClickAction
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.hyperinutils.fragment.WebFragment
import com.bratanor.hyperinutils.helpers.DialogBuilder

class MenuHelper(mContext: Context) {
    val context: Context = mContext
    public val communityProxy: CommunityProxy = CommunityProxy.getInstance(mContext.applicationContext)
    public var parentActivity: Activity? = null
    public var fragmentManager : FragmentManager? = null
    /**
     * Id of the container the help WebFragment replaces; it stays 0 until the caller sets it.
     */
    public var frameId = 0
    var listener: OnVerificationBackPressedListener? = null

    /**
     * Invoked, title callback first, when Up is pressed while the verification fragment is the top
     * back stack entry.
     */
    interface OnVerificationBackPressedListener {
        fun changeToolbarTitle()
        fun manageFragment()
    }

    /**
     * Returns true when the item was handled. Up with a non-empty back stack is handled in the
     * first block and returns early, while Up with an empty stack falls through to the later
     * branch that calls the activity's onBackPressed.
     */
    fun handleOnOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        var result = true
        if (itemId == android.R.id.home) {
            if (fragmentManager!!.backStackEntryCount > 0) {
                // Entries are matched by back stack name, so the verification fragment must be
                // added under its class name; the help fragment is added with a null name and
                // never matches.
                val fraName: String? = fragmentManager!!.getBackStackEntryAt(fragmentManager!!.backStackEntryCount - 1).name
                if (fraName.equals(
                        ProfileVerificationFragment::class.java!!.getName())) {
                    listener!!.changeToolbarTitle()
                    listener!!.manageFragment()
                }
                // Leaving the screen above the verification step also pops the verification fragment
                if (fragmentManager!!.backStackEntryCount>= 2 && fragmentManager!!.getBackStackEntryAt(fragmentManager!!.backStackEntryCount - 2).name
                        .equals(ProfileVerificationFragment::class.java!!.getName())) {
                    // Example: with stack [A, Verification, B] and B on top, the entry at size-2
                    // is Verification, so popping inclusively to its id removes B and Verification
                    // and leaves A showing.
                    fragmentManager!!.popBackStack(
                        fragmentManager!!.getBackStackEntryAt(fragmentManager!!.backStackEntryCount - 2).id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else {
                    // Otherwise only the top entry is popped, which includes the case where the
                    // verification fragment itself is on top.
                    fragmentManager!!.popBackStack()
                }
                return true
            }
        }
        if (itemId == R.id.log_out) {
            // Logout is wired as the dialog's positive action, and LogoutClickAction receives this
            // helper.
            DialogBuilder.with(parentActivity)
                .title(context.resources.getString(R.string.common_user_logout)).text(
                    context.resources.getString(
                        R.string.community_logout_confirmation_text
                    )
                )
                .positiveButton(context.resources.getString(R.string.common_user_logout))
                .negativeText(context.resources.getString(R.string.common_cancel))
                .positiveAction(LogoutClickAction(this)).build()
        } else if (itemId == android.R.id.home) {
            parentActivity!!.onBackPressed()
        } else if (itemId == R.id.help) {
            val fragment: WebFragment = WebFragment.Builder()
                .url(context.resources.getString(R.string.mobile_help))
                .title(context.resources.getString(R.string.common_community_help_title))
                .logEventName("CommunityHelpInstructions").hideControls()
                .build()
            // Adding to the back stack lets Up return from help to the previous fragment.
            fragmentManager!!.beginTransaction().replace(frameId, fragment)
                .addToBackStack(null).commit()
        } else {
            // Unrecognised items report false so the caller can pass them on.
            result = false
        }
        return result
    }

}
