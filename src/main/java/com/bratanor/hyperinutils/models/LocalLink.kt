/*
 * Holds one serializable link entry: title, optional image by id or URL, target URL, a type tag
 * and a sort position.
 */
package com.bratanor.hyperinutils.models

import java.io.Serializable

data class LocalLink(
    val id: Long,
    val title: String,
    val imageId: Long? = null,
    val imageURL: String? = null,
    val linkURL: String,
    val type: String, //LocalLink.LOCATION_BASED, LocalLink.GENERAL, LocalLink.LINK, LocalLink.LOYALTY
    val order: Int
) : Serializable {

    /**
     * Tags meant for type; type is a plain String, so nothing limits it to these.
     */
    companion object {
        const val LOCATION_BASED: String = "LOCATION_BASED"
        const val GENERAL: String = "GENERAL"
        const val LINK: String = "LINK"
        const val LOYALTY: String = "LOYALTY"

    }
}
