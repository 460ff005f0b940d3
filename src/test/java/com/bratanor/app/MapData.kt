package com.bratanor.app

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import standin.ContentServer

/** The floor map's answers for the content stand-in: two floors with their images, and service locations. */
object MapData {
    /**
     * Floor image URLs point back at this server's baseUrl and are answered by the handler below.
     * s3's floorIndex -1 is on neither floor.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("scdata", """{"statusCode":200,"shoppingCenterData":{
            "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"0","floorMapURL":"${server.baseUrl()}floors/0.png"},
                {"id":"2","name":"First floor","description":"First floor","order":"1","floorMapURL":"${server.baseUrl()}floors/1.png"}],
            "fieldsOfBusiness":[{"id":1,"description":"Fashion"},{"id":2,"description":"Food"}],
            "options":{"callingCode":"+358","ageLimit":15,"couponsEnabled":false,"benefitsEnabled":false},
            "openingHours":"Mon-Fri 9-21","localLinks":[]}}""")
        .serve("servicelocations", """{"serviceLocations":[{"id":"s1","serviceType":6,"floorIndex":"0","x":10,"y":20},
            {"id":"s2","serviceType":7,"floorIndex":"1","x":30,"y":40},{"id":"s3","serviceType":8,"floorIndex":"-1","x":0,"y":0}]}""")
        .handle { if (it.path.contains("/floors/")) ContentServer.Answer(200, "", floorImage, "image/png") else null }

    /** A plain 200x100 PNG, one colour. */
    private val floorImage: ByteArray by lazy {
        // The image is built and encoded once, on first use, and served for both floor URLs.
        val image = BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB)
        image.graphics.apply { color = java.awt.Color(0xCFD8DC); fillRect(0, 0, 200, 100) }
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
