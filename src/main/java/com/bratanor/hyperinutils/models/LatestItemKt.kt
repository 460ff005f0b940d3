/*
 * Converts events, offers and coupons into LatestItem, each picking an image URL and display name
 * with fallbacks and its own placeholder drawable.
 */
package com.bratanor.hyperinutils.models

import com.google.common.base.Strings
import com.bratanor.hyperinutils.R

fun Event.toLatestItem(): LatestItem {
    // An event with no images gets an empty URL.
    var imageUrl = when (val size = images.size) {
        0 -> {
            ""
        }
        1 -> {
            images[0]
        }
        else -> {
            // with several images, the second one is used
            images[1]
        }
    }

    return LatestItem(
        title,
        imageUrl,
        R.drawable.im_event_img_placeholder,
        additionalHeading,
        id,
        null
    )
}

fun Offer.toLatestItem(): LatestItem = LatestItem(
    title,
    when {
        images.size > 0 -> {
            images[0]
        }
        // An offer without images falls back to a non-empty store logo, otherwise to an empty URL.
        store != null && !Strings.isNullOrEmpty(store.logoURL) -> {
            store.logoURL!!
        }
        else -> {
            ""
        }
    },
    R.drawable.im_offers_placeholder,
    if (store != null) store.name else "",
    id, null
)

/**
 * Coupons with an empty store name show the shopping center name instead.
 */
fun CouponEntity.toLatestItem(shoppingCenterName: String): LatestItem = LatestItem(
    title,
    imageUrl,
    R.drawable.im_coupon_placeholder,
    if (storeName.isNotEmpty()) storeName else shoppingCenterName,
    id,
    endDate
)
