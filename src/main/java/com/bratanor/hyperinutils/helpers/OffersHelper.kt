/*
 * Picks up to a limit of offers at random in three tiers: offers with images first, then offers
 * without images whose store has a logo URL, then all remaining offers. Each tier is shuffled on
 * its own, and later tiers only fill the slots earlier tiers left, so an offer never outranks one
 * from a higher tier. The input offers are read but not changed; a new Offers holds the result.
 */
package com.bratanor.hyperinutils.helpers

import com.google.common.base.Strings
import com.bratanor.hyperinutils.models.Offer
import com.bratanor.hyperinutils.models.Offers
import java.util.ArrayList

class OffersHelper {
    companion object {
        fun getRandomOffers(offers: Offers, limit: Int): Offers {
            val offersWithImage: MutableList<Offer> = ArrayList()
            val offersWithImageShuffled: MutableList<Offer> = ArrayList()
            for (offer in offers.get()) {
                if (offer.images.size > 0) offersWithImage.add(offer)
            }
            offersWithImageShuffled.addAll(offersWithImage)
            offersWithImageShuffled.shuffle()

            val offersWithoutImageWithLogo: MutableList<Offer> = ArrayList()
            val offersWithoutImageWithLogoShuffled: MutableList<Offer> = ArrayList()
            for (offer in offers.get()) {
                if (offer.images.size == 0 && offer.store != null && !Strings.isNullOrEmpty(offer.store.logoURL)) offersWithoutImageWithLogo.add(
                    offer
                )
            }
            offersWithoutImageWithLogoShuffled.addAll(offersWithoutImageWithLogo)
            offersWithoutImageWithLogoShuffled.shuffle()

            val offersWithoutImageWithoutLogo: MutableList<Offer> = ArrayList()
            // Collects offers with no images; the loop at the next step then removes those with a
            // logo, leaving the third tier.
            val offersWithoutOnlyImage: MutableList<Offer> = ArrayList()
            for (offer in offers.get()) {
                if (!offersWithImage.contains(offer)) offersWithoutOnlyImage.add(offer)
            }

            for (offer in offersWithoutOnlyImage) {
                if (!offersWithoutImageWithLogo.contains(offer)) offersWithoutImageWithoutLogo.add(
                    offer
                )
            }
            val offersWithoutImageWithoutLogoShuffled: MutableList<Offer> = ArrayList()
            offersWithoutImageWithoutLogoShuffled.addAll(offersWithoutImageWithoutLogo)
            offersWithoutImageWithoutLogoShuffled.shuffle()

            val randomOffers = Offers()
            // Example: limit 5, three image offers, four logo offers and two others give all three
            // image offers, two logo offers and none of the others. A negative limit makes take
            // throw.
            randomOffers.get().addAll(offersWithImageShuffled.take(limit))

            randomOffers.get().addAll(
                offersWithoutImageWithLogoShuffled
                    .take(limit - randomOffers.get().size)
            )

            randomOffers.get().addAll(
                offersWithoutImageWithoutLogoShuffled
                    .take(limit - randomOffers.get().size)
            )
            return randomOffers
        }
    }
}
