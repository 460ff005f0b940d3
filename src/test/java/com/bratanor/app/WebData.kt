package com.bratanor.app

import standin.ContentServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Web pages, server images and promo pop-ups of the content stand-in: drawer links, a banner image, a lift. */
object WebData {
    const val LINK_TITLE = "Centre news"
    const val OFFLINE_LINK_TITLE = "Parking"
    /**
     * 0xFF00FF00 is a Long literal beyond Int's range; toInt keeps its 32 bits, as an ARGB colour
     * needs.
     */
    const val BANNER_COLOR = 0xFF00FF00.toInt()
    const val LIFT_TITLE = "Spring sale"

    fun serve(server: ContentServer): ContentServer {
        // A page on a stand-in that is down: started for its address, then closed.
        val down = ContentServer.start().also { it.close() }.baseUrl()
        // The drawer links point at two addresses: one this server answers and one where nothing
        // answers.
        return server
            .serve("scdata", """{"statusCode":200,"shoppingCenterData":{
                "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}],
                "fieldsOfBusiness":[{"id":1,"description":"Fashion"}],
                "options":{"callingCode":"+358","ageLimit":15,"couponsEnabled":false,"benefitsEnabled":false},
                "openingHours":"Mon-Fri 9-21","localLinks":[
                {"id":1,"title":"$LINK_TITLE","linkURL":"${server.baseUrl()}pages/news.html","type":"LINK","order":1},
                {"id":2,"title":"$OFFLINE_LINK_TITLE","linkURL":"${down}pages/parking.html","type":"LINK","order":2}]}}""")
            .serve("mobile-images", """{"images":[{"id":1,"url":"${server.baseUrl()}images/banner.png",
                "type":"BANNER_IMAGE","imageDataId":11,"active":true}]}""")
            .handle { request ->
                when {
                    request.path.endsWith("/pages/news.html") -> "<html><body>News</body></html>".let {
                        // The body is given both as text and as bytes; the content type lets the
                        // web view render it as HTML.
                        ContentServer.Answer(200, it, it.toByteArray(), "text/html; charset=utf-8")
                    }
                    // Image answers carry only bytes, so the text body is empty.
                    request.path.endsWith("/images/banner.png") -> ContentServer.Answer(200, "", banner(), "image/png")
                    else -> null
                }
            }
    }

    /** One lift, running from 2020 to 2099, shown again after 24 hours. */
    fun serveLifts(server: ContentServer): ContentServer = server
        .serve("lifts", """{"mobileLifts":[{"id":7,"title":"$LIFT_TITLE","description":"Half price on Saturday",
            "hoursToShowAgain":24,"startDate":"2020-01-01T00:00:00Z","endDate":"2099-12-31T00:00:00Z"}]}""")

    private fun banner(): ByteArray {
        // An 8 by 8 image of one colour, so any pixel of the shown banner can be checked against
        // BANNER_COLOR.
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, BANNER_COLOR)
        // Encoded as PNG to match the image/png content type it is served with.
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
