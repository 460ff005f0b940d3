package com.bratanor.hyperinutils.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelable wrapper so a whole store list can travel in a Bundle or Intent.
 */
@Parcelize
data class Stores(
    val stores: List<Store>
) : Parcelable {

    /**
     * Lists each store under its description title: a store that has one gets it as its name,
     * and its localized titles as its localized names.
     */
    fun mapDescriptionToTitle() {
        stores.filter { !it.descriptionTitle.isNullOrEmpty() }.forEach {
            it.name = it.descriptionTitle
            it.localizedNames = it.localizedDescriptionTitles
        }
    }
}
