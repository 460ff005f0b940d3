/*
 * Function object that forwards a finished Offers result to the fragment's offersDataFinished, for
 * use where an (Offers) -> Unit callback is expected.
 */
package app.lannorio.lambdas

import com.bratanor.lannorio.fragment.CityconOfferFragment
import com.bratanor.hyperinutils.models.Offers

class OffersDataFinishedCallback(private val fragment: CityconOfferFragment) : (Offers) -> Unit {
    override fun invoke(offers: Offers) {
        fragment.offersDataFinished(offers)
    }
}
