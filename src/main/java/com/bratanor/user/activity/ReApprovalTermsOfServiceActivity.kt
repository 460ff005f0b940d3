package com.bratanor.user.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bratanor.commonuser.R
import com.bratanor.commonuser.databinding.ReapprovalTermsOfServiceBinding
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.user.helper.UserDocumentsHelper
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel

class ReApprovalTermsOfServiceActivity : CommonUserBrataNorActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Created lazily so ViewModelProvider is only touched once the activity is attached.
     */
    private val viewModel: ReApprovalTermsOfServiceViewModel by lazy {
        ViewModelProvider(this)[ReApprovalTermsOfServiceViewModel::class.java]
    }
    private val documentsHelper by lazy { UserDocumentsHelper() }

    private lateinit var mProgressBar: View

    override fun showLifts() = false

    /**
     * The binding is given the lifecycle owner so LiveData bound in the layout updates the views.
     */
    override fun initSetContentView() {
        val binding: ReapprovalTermsOfServiceBinding = DataBindingUtil.setContentView(
            this, R.layout.reapproval_terms_of_service
        )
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
        // Without community features the age switch is never labelled, and needAgeCheck is set
        // false, so age is not required for validation.
        if (shoppingCenter.isCommunityFeaturesEnabled()) {
            val string = getString(R.string.over_age)
            // The age limit is inserted as text into the format string, e.g. 18 becomes "18".
            val resultString = String.format(string, shoppingCenter.options.ageLimit.toString())
            findViewById<SwitchCompat>(R.id.age_limit_s).text = resultString
        } else {
            viewModel.needAgeCheck.value = false
        }

        findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.continue_btn).setOnClickListener {
            // Only shows the progress bar; it is hidden again when documents load or an error
            // arrives.
            mProgressBar.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loyaltyDocuments.observe(
            this,
            Observer {
                mProgressBar.visibility = View.GONE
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
                // true.
                findViewById<Button>(R.id.continue_btn).isEnabled = it == true
            }
        )

        viewModel.reApprovalSucceed.observe(
            this,
            Observer {
                finish()
            }
        )
    }

    /**
     * Not calling super means the user cannot leave this screen with back; only cancel or success
     * closes it.
     */
    override fun onBackPressed() {
        // Do nothing. Disable this option
    }
}
