package com.bratanor.hyperinutils.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelable wrapper so a whole store list can travel in a Bundle or Intent.
 */
@Parcelize
data class Stores(
    val stores: List<Store>
) : Parcelable
