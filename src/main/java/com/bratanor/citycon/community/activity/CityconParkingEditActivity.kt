/*
 * Hosts parking editing behind profile verification. onCreate reads the register plate type extra,
 * prepares a ParkingEditFragment for it and observes the view model's community user with
 * LiveDataObserver. The edit fragment is placed into content_frame only when onVerificationSuccess
 * fires. Home pops the back stack when it has entries.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import app.membership.observers.LiveDataObserver
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment
import com.bratanor.citycon.community.viewmodels.CityconParkingViewModel

class CityconParkingEditActivity : BratanorActivity(), ProfileVerificationFragment.Listener {

    lateinit var parkingEditFragment : ParkingEditFragment
    var profileVerificationFragment : ProfileVerificationFragment? = null
    private var registerPlateType: String? = null

    private val viewModel: CityconParkingViewModel by lazy {
        ViewModelProviders.of(this).get(CityconParkingViewModel::class.java)
    }

    public override fun initSetContentView() {
        setContentView(R.layout.generic_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle: Bundle? = intent.extras

        initToolbar("Parking")

        // Without extras, finish() is called. finish only schedules closing, so onCreate continues
        // and the fragment gets a null plate type.
        if (bundle != null) {
            registerPlateType = bundle.getString(REGISTER_PLATE_TYPE)
        } else {
            finish()
        }

        if (!::parkingEditFragment.isInitialized) {
            parkingEditFragment = ParkingEditFragment.getInstance(registerPlateType)
        }

        viewModel.communityUser.observe(this, LiveDataObserver(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // With an empty back stack, home falls through to the base handling.
            android.R.id.home -> if (mFragmentManager.backStackEntryCount > 0)
            {
                mFragmentManager.popBackStack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onVerificationSuccess() {
        mFragmentManager.beginTransaction().replace(R.id.content_frame, parkingEditFragment).commit()
    }

    companion object {
        /**
         * Extra key that the launching intent must supply.
         */
        internal const val REGISTER_PLATE_TYPE = "register plate type"
    }
}
