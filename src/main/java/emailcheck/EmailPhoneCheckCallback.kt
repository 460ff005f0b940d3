package emailcheck

import com.android.volley.Response
import com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent

/**
 * Neither the email address nor the phone number is in use: the join form may go on.
 */
class EmailPhoneCheckCallback(private val viewModel: BecomeOneOfUsViewModel) : Response.Listener<String> {

    override fun onResponse(response: String?) {
        // Any successful response counts as passed, and the body is not read. The spinner is
        // hidden first.
        viewModel.showProgressBar.value = false
        viewModel.phone_email_check_passed.value = ArchitectureEvent(true)
    }
}
