/*
 * Hosts the user's profile: it shows CityconProfileInfoFragment in content_frame and routes
 * editing through the full container. openEditProfileView asks MyProfileViewModel for the user.
 * Without a user token it stacks ProfileVerificationFragment, whose success callback reruns
 * openEditProfileView; with a token it shows CommunityEditFragment. Phone verification success is
 * forwarded to that edit fragment through ProfileSaveListener. Back navigation and the toolbar
 * title are kept in step, so the verification screen is skipped and the register title is
 * restored.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.membership.observers.ActionClickListener
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.CityconProfileInfoFragment
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.citycon.community.fragment.PhoneNumberVerificationFragment
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.citycon.community.helpers.MenuHelper
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel
import com.bratanor.hyperinutils.helpers.Closure

class CityconMyProfile : BratanorActivity(), PhoneNumberVerificationFragment.PhoneVerificationListener, ProfileVerificationFragment.Listener, MenuHelper.OnVerificationBackPressedListener {

    lateinit var mMenuHelper: MenuHelper
    lateinit var mProfilePageTitle: String
    lateinit var cityconProfileInfoFragment: CityconProfileInfoFragment
    private lateinit var profileSaveListener: ProfileSaveListener

    /**
     * A custom factory is needed because MyProfileViewModel takes the shopping center and the
     * application. ViewModelProvider reuses a stored instance across recreation, so the factory
     * runs only when none exists yet.
     */
    val viewModel: MyProfileViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MyProfileViewModel(getShoppingCenter(), application) as T
            }
        }).get(MyProfileViewModel::class.java)
    }

    override fun initSetContentView() {
        setContentView(R.layout.citycon_my_profile)
    }

    override fun initResources() {
        super.initResources()
        mProfilePageTitle = getString(R.string.community_register_title)
    }

    override fun initialize() {
        super.initialize()
        mMenuHelper = MenuHelper(this)
    }

    public override fun changeToolbarTitle() {
        mToolbarTitle.text = mProfilePageTitle
    }

    override fun manageFragment() {
    }

    override fun onBackPressed() {
        val backStackCount: Int = mFragmentManager.backStackEntryCount

        if (backStackCount > 0) {
            val currentFragmentName: String? = mFragmentManager.getBackStackEntryAt(backStackCount - 1).name

            // Leaving the verification screen resets the toolbar to the register title.
            if (currentFragmentName == ProfileVerificationFragment::class.java.name) {
                changeToolbarTitle()
            }
            if (backStackCount >= 2) {
                val previousFragmentName: String? = mFragmentManager.getBackStackEntryAt(backStackCount - 2).name

                // Going back must not land on the verification screen, so pop it together with the top entry
                if (previousFragmentName == ProfileVerificationFragment::class.java.name) {
                    // Example: with three entries, the entry at index 1 is checked. If it is the
                    // verification screen, popping inclusively from its id removes indices 1 and
                    // 2, which leaves index 0 on top.
                    val entryToRemove: Int = mFragmentManager.getBackStackEntryAt(backStackCount - 2).id
                    mFragmentManager.popBackStack(entryToRemove, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    return
                }
            }
            changeToolbarTitle()
            mFragmentManager.popBackStack()
        } else {
            // With an empty back stack, the activity itself handles back.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(mProfilePageTitle, true)

        cityconProfileInfoFragment = CityconProfileInfoFragment()

        mFragmentManager.beginTransaction().replace(R.id.content_frame, cityconProfileInfoFragment).commit()

        val permissionsButton: TextView = findViewById(R.id.permissions_button)

        permissionsButton.setOnClickListener(ActionClickListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.community_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The helper is reconfigured on every call so that it targets this activity, its fragment
        // manager and the full container before it handles the item.
        mMenuHelper.parentActivity = this
        mMenuHelper.fragmentManager = mFragmentManager
        mMenuHelper.frameId = R.id.full
        mMenuHelper.listener = this
        if (item.itemId == android.R.id.home) {
            toolBarTitle.text = mProfilePageTitle
        }

        // Items the helper consumes stop here; the rest fall through to the base handling.
        if (mMenuHelper.handleOnOptionsItemSelected(item)) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * profileSaveListener is assigned in openEditProfileView's token branch; after the activity
     * is recreated it is taken from the restored edit fragment instead.
     */
    override fun onPhoneVerificationSuccess(onPhoneVerificationCompletion: Closure<Void>) {
        changeToolbarTitle()
        if (!::profileSaveListener.isInitialized) {
            (mFragmentManager.findFragmentByTag(CommunityEditFragment::class.java.name) as ProfileSaveListener?)?.let { profileSaveListener = it }
        }
        // If neither openEditProfileView nor the tag lookup set the listener, this access throws
        // UninitializedPropertyAccessException.
        profileSaveListener.onProfileSave(onPhoneVerificationCompletion)
    }

    /**
     * Runs after the verification screen succeeds; openEditProfileView fetches the user again and
     * picks the screen by its token.
     */
    override fun onVerificationSuccess() {
        openEditProfileView()
        changeToolbarTitle()
    }

    fun openEditProfileView() {
        viewModel.getUser { user ->
            val token = user?.userToken
            // A null or empty token needs verification first. The back-stack name set here is what
            // onBackPressed matches in order to skip this screen.
            if (token == null || token.isEmpty()) {
                val fragment = ProfileVerificationFragment()
                fragment.setListener(this)
                mFragmentManager.beginTransaction()
                        .add(R.id.full, fragment)
                        .addToBackStack(ProfileVerificationFragment::class.java.name)
                        .commit()
            } else {
                // The edit fragment doubles as the save listener. Its tag is how
                // onPhoneVerificationSuccess finds it again after recreation.
                val communityEditFragment = CommunityEditFragment()
                profileSaveListener = communityEditFragment

                mFragmentManager.beginTransaction()
                        .replace(R.id.full, communityEditFragment, CommunityEditFragment::class.java.name)
                        .addToBackStack(null)
                        .commit()
            }
        }
    }

    /**
     * Implemented by CommunityEditFragment, which receives the completion closure once phone
     * verification succeeds.
     */
    interface ProfileSaveListener {
        fun onProfileSave(onPhoneVerificationCompletion: Closure<Void>)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
