package com.bratanor.citycon.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bratanor.citycon.community.R
import com.bratanor.commonCommunity.repositories.CommonCommunityUserRepository
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.Closure

/**
 * PIN screen of a phone number change: the code sent to the new number is checked, then the
 * activity (a [PhoneVerificationListener]) saves the edited profile.
 */
class PhoneNumberVerificationFragment : DefaultBratanorFragment() {

    /**
     * Implemented by the hosting activity. It gets a closure to run once the profile with the new
     * number is saved.
     */
    interface PhoneVerificationListener {
        fun onPhoneVerificationSuccess(onPhoneVerificationCompletion: Closure<Void>)
    }

    companion object {
        const val PHONE_NUMBER = "phoneNumber"

        /**
         * The number goes into the arguments so it survives fragment recreation. A null number
         * reads back as "".
         */
        fun create(phoneNumber: String?): PhoneNumberVerificationFragment {
            val fragment = PhoneNumberVerificationFragment()
            fragment.arguments = Bundle().apply { putString(PHONE_NUMBER, phoneNumber) }
            return fragment
        }
    }

    /**
     * Both are set in onCreateView. Touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: View
    lateinit var submitButton: View

    /**
     * requireArguments throws if the fragment was built without create. A missing number gives "".
     */
    val phoneNumber: String
        get() = requireArguments().getString(PHONE_NUMBER).orEmpty()

    val repository: CommonCommunityUserRepository by lazy {
        // Uses the application context, so the shared repository never holds the activity.
        CommonCommunityUserRepository.getInstance(requireContext().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.phone_number_verification_fragment, container, false)
        progressBar = view.findViewById(R.id.progress_bar)!!
        submitButton = view.findViewById(R.id.ok)!!
        // "%@" is replaced literally rather than through format arguments. For example, "Code sent
        // to %@" with 0401234567 gives "Code sent to 0401234567".
        view.findViewById<TextView>(R.id.pin_code_help)!!.text = getString(R.string.introduce_id).replace("%@", phoneNumber)
        // The OK and "new PIN" listeners read progressBar and submitButton, so both are assigned
        // above first.
        submitButton.setOnClickListener(PhoneVerificationHolder(this))
        view.findViewById<View>(R.id.get_new_pin)!!.setOnClickListener(PhoneVerificationFragment(this))
        return view
    }
}
