/*
 * Holds the stores and offers of one search; each defaults to empty.
 */
package com.bratanor.app.data.models

import com.bratanor.hyperinutils.models.Offer
import com.bratanor.hyperinutils.models.Store

data class SearchResultItem(
    val stores: List<Store> = ArrayList(),
    val offers: List<Offer> = ArrayList()
)
