/*
 * Shows the profile permission settings through data binding to
 * CityconProfilePermissionsViewModel. The binding is created in initSetContentView and the save
 * button goes to ClickHandler. Loyalty documents feed a SwitchingObserver, and generic error
 * events are shown through ErrorHelper.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import app.membership.observers.SwitchingObserver
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.databinding.CityconProfilePermissionsBinding
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.user.helper.UserDocumentsHelper
import ui.handlers.ClickHandler

class CityconProfilePermissions : BratanorActivity()  {
    val userDocumentsHelper: Lazy<UserDocumentsHelper> = lazy { UserDocumentsHelper() }
    val viewModel: CityconProfilePermissionsViewModel by lazy {
        ViewModelProviders.of(this).get(CityconProfilePermissionsViewModel::class.java)
    }

    public override fun initSetContentView() {
        val citycon_profile_permissions: ViewDataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.citycon_profile_permissions)
        // The cast assumes the layout generates CityconProfilePermissionsBinding. Setting the
        // lifecycle owner lets LiveData-backed binding expressions update while this activity is
        // active.
        val binding = citycon_profile_permissions as CityconProfilePermissionsBinding

        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(getString(R.string.community_register_title), true)
        val save_btn: TextView = findViewById<TextView>(R.id.save_btn)
        val click = ClickHandler(this)
        save_btn.setOnClickListener(click)
        viewModel.loyaltyDocuments.observe(this, SwitchingObserver(this))
        // Errors arrive as Int values. A null value shows nothing; any other value is passed with
        // this activity to ErrorHelper.showGenericError.
        viewModel.genericError.observe(this,
                EventObserver<Int> { value -> value?.let { ErrorHelper.showGenericError(this@CityconProfilePermissions, it) } })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
