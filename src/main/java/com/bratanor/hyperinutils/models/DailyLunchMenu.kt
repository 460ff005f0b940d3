/*
 * Holds one day's lunch menu text together with its date, and can be passed between Android
 * components as a Parcelable or Serializable.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.bratanor.hyperinutils.adapter.DateAdapter
import java.io.Serializable
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Gson reads and writes the day field through DateAdapter.ApiDateFormatAdapter, as named by
 * JsonAdapter, instead of its default Date handling.
 */
@Parcelize
data class DailyLunchMenu(val lunchMenu: String, @JsonAdapter(DateAdapter.ApiDateFormatAdapter::class) val day: Date) : Serializable, Parcelable
