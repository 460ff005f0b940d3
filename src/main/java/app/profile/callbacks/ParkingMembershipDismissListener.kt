/*
 * Each time the attached dialog is dismissed, converts the main view's parking view to the
 * membership view.
 */
package app.profile.callbacks

import android.content.DialogInterface
import com.bratanor.lannorio.activity.CityconMainView

class ParkingMembershipDismissListener (private val mainView: CityconMainView
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) = mainView.convertParkingToMembershipView()

}
