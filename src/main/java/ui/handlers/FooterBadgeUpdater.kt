/*
 * Takes the first component of a NewsCount by destructuring and shows it as the badge number on
 * the first footer button.
 */
package ui.handlers

import com.bratanor.app.activity.MainView
import com.bratanor.app.data.models.NewsAndOffersCount

class FooterBadgeUpdater(
        val mainView: MainView
) : (NewsAndOffersCount.NewsCount) -> Unit {
    override fun invoke(newsCount: NewsAndOffersCount.NewsCount) {
        val (newsBadge) = newsCount
        mainView.footerButton1.setBadgeNumber(newsBadge)
    }

}
