package com.bratanor.app

import standin.ContentServer

/** The push-token endpoint, and the data messages the push server sends. */
object PushData {
    fun serve(server: ContentServer): ContentServer = server
        .serve("registertoken", """{"statusCode":200}""")

    val news = mapOf("title" to "Autumn sale", "body" to "Everything half price this weekend")
    /**
     * "%@" in the body is replaced by the time taken from parkingBenefitEnds.
     */
    val parking = mapOf(
        "title" to "Parking",
        "body" to "Your parking benefit ends at %@",
        "parkingBenefitEnds" to "2026-12-14T18:30:00"
    )
}
