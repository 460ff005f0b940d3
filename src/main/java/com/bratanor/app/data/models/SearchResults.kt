/*
 * Wraps one SearchResultItem in the searchResults field, which has no default.
 */
package com.bratanor.app.data.models

data class SearchResults(
    val searchResults: SearchResultItem
)
