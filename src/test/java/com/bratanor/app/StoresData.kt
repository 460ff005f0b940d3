package com.bratanor.app

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.ContentServer

/**
 * The centre's stores for the content stand-in: `stores` lists them and `store?storeid=N` gives one, each
 * with the groups that the `fields` parameter names; an unknown store id answers 404.
 */
object StoresData {
    /** The answer groups of the `fields` parameter and the store fields each one carries. */
    private val fieldGroups = mapOf(
        "images" to listOf("images", "imagesURLs"),
        "contact" to listOf("phone", "email", "homepage"),
        "description" to listOf("description", "descriptionTitle"),
        "logo" to listOf("logoURL"),
        "lunch_menu" to listOf("hasLunchMenu"),
        "unformatted_opening_hours" to listOf("unformattedOpeningHours"),
        "opening_hours" to listOf("exceptionalOpeningHours"))

    /**
     * All stores sit on the one floor that the start data also lists.
     */
    private const val GROUND = """{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}"""

    /**
     * Listed out of name order so that sorting is tested: Zeta, Alpha, Mono shows as Alpha, Mono,
     * Zeta.
     */
    val stores: List<JsonObject> = listOf(
        """{"id":12,"name":"Zeta Shoes","fieldOfBusinessId":1,"floor":$GROUND,"offerCount":0,"phone":"+358 40 111",
            "email":"zeta@example.com","homepage":"https://zeta.example","description":"Shoes for all","images":[],
            "unformattedOpeningHours":[{"days":"15","openingStatus":"OPEN","dailyOpeningHours":[{"from":"09:00","to":"21:00"}]}],
            "exceptionalOpeningHours":[{"date":"2026-12-24","fromHour":9,"fromMinute":0,"toHour":14,"toMinute":0,"open":true,"reason":"Christmas Eve"}],
            "storeLocations":[{"floorIndex":1,"id":1,"x":100,"y":80,"mapVisibility":1}]}""",
        """{"id":5,"name":"Alpha Burgers","fieldOfBusinessId":2,"floor":$GROUND,"offerCount":0,"phone":"+358 40 555",
            "description":"Burgers","hasLunchMenu":false,"images":[],
            "storeLocations":[{"floorIndex":0,"id":2,"x":40,"y":60,"mapVisibility":1}]}""",
        """{"id":7,"name":"Mono Fashion","fieldOfBusinessId":1,"floor":$GROUND,"offerCount":2,"images":[]}"""
    ).map { JsonParser.parseString(it).asJsonObject }

    fun serve(server: ContentServer): ContentServer = server.handle { request ->
        val params = request.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
        // With no fields parameter this is a list holding one empty string, so every group is
        // removed and a store keeps only its base fields.
        val fields = params["fields"].orEmpty().split(",")
        when {
            request.path.endsWith("/stores") -> ContentServer.Answer(200,
                """{"stores":[${stores.joinToString(",") { answered(it, fields).toString() }}]}""")
            // Ids compare as strings: 12 read with asString is "12", which matches storeid=12. A
            // missing storeid matches nothing and answers 404.
            request.path.endsWith("/store") -> stores.firstOrNull { it["id"].asString == params["storeid"] }
                ?.let { ContentServer.Answer(200, """{"store":${answered(it, fields)}}""") }
                ?: ContentServer.Answer(404, """{"errorCode":"NOT_FOUND","message":"No such store","status":"404"}""")
            else -> null
        }
    }

    /** The store without the field groups that were not asked for. */
    private fun answered(store: JsonObject, fields: List<String>): JsonObject = store.deepCopy().apply {
        // Copied first so removing fields never changes the shared store objects for later
        // requests. Fields in no group, such as id and name, are always kept.
        fieldGroups.filterKeys { it !in fields }.values.flatten().forEach { remove(it) }
    }
}
