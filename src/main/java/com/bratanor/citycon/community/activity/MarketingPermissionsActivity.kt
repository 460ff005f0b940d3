/*
 * Shows the marketing-permissions screen through data binding to a view model scoped to this
 * activity, and sends the continue button's clicks to a SwitchingClickListener. Error events from
 * the view model are shown as a generic error dialog. The back button is disabled each time the
 * activity resumes.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.membership.observers.SwitchingClickListener
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.databinding.MarketingPermissionsActivityBinding
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.ErrorHelper

class MarketingPermissionsActivity : BratanorActivity() {

    companion object {
        const val OVERRIDE_DEST = "override_dest"
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this activity, so it survives configuration
     * changes. The lazy delays the lookup until viewModel is first read.
     */
    val viewModelLazy = lazy { ViewModelProviders.of(this).get(MarketingPermissionsViewModel::class.java) }

    override fun initSetContentView() {
        val binding: MarketingPermissionsActivityBinding = DataBindingUtil.setContentView(this, R.layout.marketing_permissions_activity)
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout update while
        // the activity is active.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
    }

    val viewModel: MarketingPermissionsViewModel
        get() = viewModelLazy.value

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.continue_btn).setOnClickListener(SwitchingClickListener(this))
        viewModel.genericError.observe(this, EventObserver {
            ErrorHelper.showGenericError(this, it)
        })
    }

    override fun onResume() {
        super.onResume()
        disableBackButton()
    }

    override fun showLifts(): Boolean {
        return false
    }
}
