/*
 * Wraps a list of MobileImage records, kept from shrinking by @Keep.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

@Keep
data class MobileImages(var images: List<MobileImage>)
