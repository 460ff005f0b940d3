package com.bratanor.app

import standin.ContentServer

/** The stores the feedback wizard offers as recipients, and the feedback endpoint that takes what is sent. */
object FeedbackData {
    /**
     * Store 7 is the recipient FeedbackTest picks; the sent form must say recipient=7.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("stores", """{"stores":[{"id":5,"name":"Book Nook"},{"id":7,"name":"Cafe Aroma"}]}""")
        .serve("feedback", """{"statusCode":200}""")
}
