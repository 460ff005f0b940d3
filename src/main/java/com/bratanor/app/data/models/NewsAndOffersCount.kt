/*
 * Groups two single-field data classes holding news and offer counts.
 */
package com.bratanor.app.data.models

object NewsAndOffersCount {

    data class NewsCount(val newsCount: Int)
    data class OffersCount(val offersCount: Int)
}
