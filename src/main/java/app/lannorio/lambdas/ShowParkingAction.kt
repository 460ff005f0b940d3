/*
 * No-argument action that asks the fragment's main view to show the parking section.
 */
package app.lannorio.lambdas

import com.bratanor.lannorio.fragment.CityconLatestFragment

class ShowParkingAction(private val fragment: CityconLatestFragment) : () -> Unit {
    override fun invoke() {
        fragment.cityconMainView.showParking()
    }

}
