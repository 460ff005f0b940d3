package com.bratanor.hyperinutils.utils

/**
 * @param minAndroidVersion Minimum Android API version required
 */
data class DynamicParameters(
    val minAndroidVersion: Int = 1,
    val socialParams: SocialParams?
) {
    /**
     * Optional text and image fields, each nullable independently of the others.
     */
    data class SocialParams(
        val title: String?,
        val description: String?,
        val imageUrl: String?
    )
}
