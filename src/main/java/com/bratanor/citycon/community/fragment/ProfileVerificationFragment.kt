/*
 * Shows the screen where the user enters a verification code sent to their phone. When the view is
 * created, the stored user is read from UserRepository and a first code request goes out for that
 * user's phone number. The "get new pin" and OK buttons, and changes to the repository's user
 * LiveData, are all handed to helper objects that receive this fragment. userRepository is set in
 * onCreate, so every later step relies on onCreate having run first.
 */
package com.bratanor.citycon.community.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callbacks2.ObserverDispatcher
import app.callbacks2.UserFetchErrorCallback
import app.callbacks2.UserSaveLambda
import app.membership.observers.SwitchingActionClickListener
import app.membership.observers.SwitchingClickListener
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.data.Fonts
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import com.percolate.caffeine.DialogUtils
import ui.handlers.LoginVerificationErrorCallback

class ProfileVerificationFragment : Fragment() {

    internal var listener: Listener? = null
    var communityUser: CommunityUserI? = null

    lateinit var userRepository: UserRepository
    lateinit var passwordNotReceivedText: String
    lateinit var requestNewPasswordText: String

    var isPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireActivity().applicationContext
        userRepository = UserRepository.getInstance(applicationContext)
        // Together with onCreateOptionsMenu clearing the menu, this makes the fragment take part
        // in menu creation so that the options menu is emptied while it is shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fires the first code request once the stored user is read. Passing false means no "code
        // sent" dialog appears on this automatic send.
        userRepository.getUser { user ->
            communityUser = user
            requestVerificationCode(false)
        }
        return inflater.inflate(R.layout.community_profile_verification, container, false)
    }

    fun requestVerificationCode(isResend: Boolean) {
        val phoneNumber = communityUser?.phoneNumber
        // Needs communityUser to be set with a phone number, since with a null number the !!
        // throws a NullPointerException. On success the response code is ignored and only a resend
        // shows the confirmation dialog; errors go to LoginVerificationErrorCallback.
        userRepository.loginVerificationRequest(phoneNumber!!, { responseCode: String ->
            if (isResend) {
                DialogUtils.quickDialog(activity, getString(R.string.community_profile_code_sent_msg))
            }
        }, LoginVerificationErrorCallback(this))
    }

    fun onVerificationSuccess(user: User) {
        userRepository.fetchUser(user, UserSaveLambda(this), UserFetchErrorCallback(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit strings are assigned only here, so reading them before onViewCreated
        // throws UninitializedPropertyAccessException.
        passwordNotReceivedText = resources.getString(R.string.profile_verification_password_not_received)
        requestNewPasswordText = resources.getString(R.string.profile_verification_request_new_password)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself stays.
        userRepository.user.observe(viewLifecycleOwner, ObserverDispatcher(this))

        val light: Typeface = Fonts.fonts(activity).light
        requireView().findViewById<TextView>(R.id.pin_code_help).apply {
            typeface = light
        }
        requireView().findViewById<TextView>(R.id.pin_edit_title).apply {
            typeface = light
        }
        requireView().findViewById<EditText>(R.id.pin_edit).apply {
            typeface = light
        }
        requireView().findViewById<Button>(R.id.get_new_pin).apply {
            typeface = light
        }
        requireView().findViewById<Button>(R.id.ok).apply {
            typeface = light
        }

        // Click listeners
        requireView().findViewById<Button>(R.id.get_new_pin).setOnClickListener(SwitchingClickListener(this))
        requireView().findViewById<Button>(R.id.ok).setOnClickListener(SwitchingActionClickListener(this))
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard the PIN field may have left open when the screen goes out of
        // view.
        KeyboardHelper.forceHideKeyboard(activity)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the listener so the fragment holds no reference to it once detached; any call
        // through listener after this must allow for null.
        listener = null
    }

    interface Listener {
        fun onVerificationSuccess()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
