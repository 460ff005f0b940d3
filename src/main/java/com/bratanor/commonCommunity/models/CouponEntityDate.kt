/*
 * Pairs a date string with an accompanying text; both are non-null strings.
 */
package com.bratanor.commonCommunity.models

data class CouponEntityDate(val date: String, val text:String)
