/*
 * Hands loaded localizations to the parking benefit fragment. The map and the ready flag are both
 * set before setupView runs, so setup sees them.
 */
package app.profile.callbacks

import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.hyperinutils.models.Localizations

class LocalizationsCallback(val fragment: ParkingBenefitFragment) : (Localizations) -> Unit {
  @Override override fun invoke(localizations: Localizations) {
    fragment.localizations = localizations.localizationsMap
    fragment.viewReady = true
    fragment.setupView()
  }
}
