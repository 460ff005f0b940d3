package com.bratanor.citycon.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks2.DeleteProfileMenuListener
import app.callbacks2.LogoutNavigationClosure
import app.callbacks2.ProfileClickDispatcher
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconMyProfile
import com.bratanor.citycon.community.databinding.CityconMyProfileInfoFragmentBinding
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper

/**
 * The profile card of the my-profile screen: shows the user, opens the edit view from the edit
 * icon and offers deleting the profile from the menu.
 */
class CityconProfileInfoFragment : DefaultBratanorFragment() {

    /**
     * Null while the fragment is detached. The cast throws if the fragment sits in any other
     * activity.
     */
    val myProfileActivity: CityconMyProfile?
        get() = activity as CityconMyProfile?

    val viewModel: MyProfileViewModel by lazy { (requireActivity() as CityconMyProfile).viewModel }

    /**
     * Holds the application context so the shared proxy never keeps the activity. It is lazy and
     * calls requireContext, so first use must come while the fragment is attached.
     */
    val communityProxy: CommunityProxy by lazy { CommunityProxy.getInstance(requireContext().applicationContext) }

    /**
     * Built once from the first attached context and kept for the fragment's lifetime.
     */
    val communityHelper: CommunityHelper by lazy { CommunityHelper(requireContext(), communityProxy) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the delete item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CityconMyProfileInfoFragmentBinding.inflate(inflater, container, false)
        // Lets LiveData-backed expressions in the layout update. They stop with the view, not with
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.editIcon.setOnClickListener(ProfileClickDispatcher(this))
        // Observers use viewLifecycleOwner so a recreated view doesn't add a second observer.
        // it.first is the title's string resource and it.second is the text's.
        viewModel.profileDeleteLogout.observe(viewLifecycleOwner, EventObserver {
            // After a deletion the user is logged out once the confirmation is closed.
            DialogBuilder.with(requireActivity())
                .title(getString(it.first))
                .text(getString(it.second))
                .positiveAction(LogoutNavigationClosure(this))
                .cancelable(false)
                .build()
        })
        // A null error resource falls back to the generic "others" deletion message.
        viewModel.profileDeleteError.observe(viewLifecycleOwner, EventObserver {
            ErrorHelper.showGenericError(requireActivity(), it ?: R.string.loyalty_profile_deletion_failure_others, R.string.loyalty_profile_deletion_failure_title)
        })
        // Runs on every view creation, so returning to the screen refreshes the user.
        viewModel.syncUser()
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item has no id. Only its own listener reacts to it.
        menu.add(R.string.loyalty_profile_deletion_title).setOnMenuItemClickListener(DeleteProfileMenuListener(this))
    }
}
