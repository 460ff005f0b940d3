/*
 * Shows a screen that makes the user re-accept updated documents before going on. The activity
 * binds a view model to the layout and wires the cancel and continue buttons. It then reacts to
 * the view model's LiveData: the document list fills one or two text lines, and errors hide the
 * progress bar and show a message. The allValid value toggles the continue button, and a
 * successful approval closes the screen after a delay. The age switch is labelled only when
 * community features are on; otherwise the view model is told that no age check is needed.
 */
package com.bratanor.user.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bratanor.commonuser.R
import com.bratanor.commonuser.databinding.ReapprovalTermsOfServiceBinding
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.user.helper.UserDocumentsHelper
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel

class ReApprovalTermsOfServiceActivity : CommonUserBrataNorActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Built lazily through ViewModelProvider, so the instance survives configuration changes and
     * is first created when initSetContentView hands it to the binding.
     */
    internal val viewModel: ReApprovalTermsOfServiceViewModel by lazy {
        ViewModelProvider(this)[ReApprovalTermsOfServiceViewModel::class.java]
    }
    /**
     * A Lazy holder rather than a delegated property, so every use reaches the helper through
     * .value.
     */
    val documentsHelper = lazy { UserDocumentsHelper() }

    /**
     * Assigned in loadViews, then hidden again by the document and error observers.
     */
    lateinit var mProgressBar: View

    override fun showLifts() = false

    override fun initSetContentView() {
        val binding: ReapprovalTermsOfServiceBinding = DataBindingUtil.setContentView(
            this, R.layout.reapproval_terms_of_service
        )
        // Required so that LiveData used in the layout's bindings updates with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    override fun initToolbar() {
        initToolbar(null, canGoBack = false, hideShadow = true)
    }

    override fun loadViews() {
        super.loadViews()

        toolbarIcon = ContextCompat.getDrawable(this, R.drawable.bic)

        mProgressBar = findViewById(R.id.progressBar)
        if (shoppingCenter.isCommunityFeaturesEnabled()) {
            val string = getString(R.string.over_age)
            // The age limit fills the string's format placeholder; for example, an age limit of 18
            // is inserted as "18".
            val resultString = String.format(string, shoppingCenter.options.ageLimit.toString())
            findViewById<SwitchCompat>(R.id.age_limit_s).text = resultString
        } else {
            viewModel.needAgeCheck.value = false
        }

        // Cancelling asks first; logging out removes the user and opens the login intro.
        findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            DialogBuilder.with(this)
                .title(getString(R.string.re_approval_terms_of_service_are_you_sure))
                .text(getString(R.string.re_approval_terms_of_service_are_you_sure_desc))
                .positiveButton(getString(R.string.re_approval_terms_of_service_go_back))
                .negativeText(getString(R.string.re_approval_terms_of_service_log_out))
                .negativeAction(Closure<Void?> {
                    viewModel.removeUser()
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing login intro
                    // instance in the task; this screen is not finished explicitly here.
                    startActivity(Intent(this, commonUserProxy.loginIntroActivity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }).build()
        }

        // The progress bar stays until the approval is answered.
        findViewById<Button>(R.id.continue_btn).setOnClickListener {
            mProgressBar.visibility = View.VISIBLE
            viewModel.sendDocumentsApprovalStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loyaltyDocuments.observe(
            this,
            Observer {
                mProgressBar.visibility = View.GONE
                showDocuments(it)
            }
        )

        viewModel.genericError.observe(
            this,
            EventObserver {
                mProgressBar.visibility = View.GONE
                ErrorHelper.showGenericError(this, it)
            }
        )

        viewModel.allValid.observe(
            this,
            Observer {
                // A null value counts as invalid, so the button stays disabled until allValid is
                // exactly true.
                findViewById<Button>(R.id.continue_btn).isEnabled = it == true
            }
        )

        // Starts false; the screen closes two seconds after the approval went through.
        viewModel.reApprovalSucceed.observe(
            this,
            Observer {
                // Posts finish to the main looper with a 2000 ms delay; a false or null value does
                // nothing.
                if (it == true) Handler(Looper.getMainLooper()).postDelayed({ finish() }, 2000)
            }
        )
    }

    /**
     * One or two documents: each line is the document text followed by its linked title.
     */
    private fun showDocuments(documents: List<UserDocumentEntity>) {
        // Links and plain texts come from separate helper calls, and texts is read with the same
        // index as links, so the two lists must line up.
        val links = documentsHelper.value.setupUserDocumentItems(this, documents)
        val texts = documentsHelper.value.getUserDocumentText(this, documents)
        // Zero links or more than two leave both text views untouched, since the layout has only
        // two slots.
        if (links.size !in 1..2) return
        // take(links.size) picks only the first view for one document and both views for two; with
        // two links, i=0 fills the first view and i=1 fills the second.
        listOf(R.id.terms_of_service_first_t, R.id.terms_of_service_second_t).take(links.size).forEachIndexed { i, id ->
            findViewById<TextView>(id)!!.apply {
                text = TextUtils.concat(texts[i], " ", links[i])
                // Without LinkMovementMethod the clickable spans in the link text would not
                // respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun onBackPressed() {
        // Do nothing. Disable this option
    }
}
