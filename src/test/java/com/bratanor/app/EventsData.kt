package com.bratanor.app

import standin.ContentServer

/** The centre's news for the content stand-in: one event with an HTML list and a hero image, one plain. */
object EventsData {
    /** A picture the app ships, for the hero image (the stand-in serves JSON only). */
    val heroImage = "android.resource://com.bratanor.app/" + R.drawable.im_view_hero_5

    /**
     * Event 11 carries HTML in introduction and content plus one image; event 12 has null heading
     * and introduction and no image. EventsTest reopens 12 by id from the cache.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("news", """{"news":[
            {"id":11,"title":"Children's day","publishDate":"2026-12-05 10:00:00","priority":2,
             "additionalHeading":"Fun for the whole family","images":["$heroImage"],
             "introduction":"<p>A day of games</p>",
             "content":"<p>On the programme:</p><ul><li>Face painting</li><li>Balloon animals</li></ul>"},
            {"id":12,"title":"Winter market","publishDate":"2026-12-01 09:30:00","priority":1,
             "additionalHeading":null,"images":[],"introduction":null,
             "content":"Local crafts in the main hall"}]}""")
}
