package ui.handlers

import com.bratanor.app.activity.MainView
import com.bratanor.app.data.models.NewsAndOffersCount

class OffersBadgeUpdater(
        val mainView: MainView
) : (NewsAndOffersCount.OffersCount) -> Unit {
    override fun invoke(offersCount: NewsAndOffersCount.OffersCount) {
        val offersBadge = offersCount.offersCount
        // The offers count is shown on the second main button (offers).
        mainView.secondMainButton.setBadgeNumber(offersBadge)
    }
}
