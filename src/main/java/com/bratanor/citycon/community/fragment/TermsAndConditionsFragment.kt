/*
 * Shows the registration terms-of-service screen, bound through data binding to a
 * ProfileFormViewModel obtained from the host activity, so its form state can be shared with other
 * fragments of that activity. onCreateView inflates and binds the layout. onViewCreated fills the
 * age notice from the shopping center's age limit and wires the register button to
 * ProfileClickDispatcher. onActivityCreated then subscribes observers for profile completion,
 * loyalty documents and generic errors. The view model is created on first access and needs the
 * fragment to be attached to an activity at that moment.
 */
package com.bratanor.citycon.community.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.databinding.RegisterTermsOfServiceBinding
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.user.helper.UserDocumentsHelper
import app.membership.observers.LiveDataObserver
import app.callbacks2.CouponDataLoadedObserver
import app.callbacks2.ProfileClickDispatcher

class TermsAndConditionsFragment : DefaultBratanorFragment() {

    val documentsHelper: Lazy<UserDocumentsHelper> = lazy {
        UserDocumentsHelper()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.profileDataCompleted.observe(viewLifecycleOwner,LiveDataObserver(this))
        viewModel.loyaltyDocuments.observe(viewLifecycleOwner,CouponDataLoadedObserver(this))

        // Each error code delivered through the event is handed to ErrorHelper, which shows it on
        // the host activity.
        viewModel.genericError.observe(viewLifecycleOwner, EventObserver { code ->
            ErrorHelper.showGenericError(
                requireActivity(),
                code
            )
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: RegisterTermsOfServiceBinding =
            DataBindingUtil.inflate(inflater, R.layout.register_terms_of_service, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the bound
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ageCheck: TextView = getView()!!.findViewById(R.id.age_check)
        // over_age is a format pattern, and the limit is inserted as text; a limit of 18 puts "18"
        // into the pattern's placeholder.
        ageCheck.text =
            String.format(
                resources.getString(R.string.over_age),
                shoppingCenter.options.ageLimit.toString()
            )

        getView()!!.findViewById<Button>(R.id.register_btn)
            .setOnClickListener(ProfileClickDispatcher(this))
    }

    /**
     * The view model is scoped to the activity, not the fragment. The block runs on the first read
     * of viewModel and throws if the fragment has no activity then.
     */
    private val profileFormViewModel: Lazy<ProfileFormViewModel> = lazy {
        activity?.run {
            ViewModelProvider(this).get(ProfileFormViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }
    private val viewModel: ProfileFormViewModel
        get() = profileFormViewModel.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
