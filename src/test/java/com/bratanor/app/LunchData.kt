package com.bratanor.app

import standin.ContentServer
import java.time.DayOfWeek
import java.time.LocalDate

/** A centre with lunch, and two restaurants' lunch for the content stand-in: today's dish of each, and the cafe's whole week from Monday. */
object LunchData {
    /**
     * with(MONDAY) stays in the current week: on a Sunday it goes back six days, not forward one.
     */
    val monday: LocalDate = LocalDate.now().with(DayOfWeek.MONDAY)
    /**
     * Seven dishes, Monday first: index i belongs to monday plus i days.
     */
    val cafeWeek = listOf("Pea soup", "Meatballs", "Salmon", "Lasagne", "Pancakes", "Brunch", "Roast")

    /**
     * Day and month have no leading zeros, e.g. day 5 of month 3 gives "5.3." followed by the
     * year.
     */
    private fun day(date: LocalDate) = "${date.dayOfMonth}.${date.monthValue}.${date.year}"

    /**
     * The cafe has a dish for each day. The noodle bar has sameMenuEachDay true and one dish dated
     * today.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("scdata", """{"statusCode":200,"shoppingCenterData":{"lunchEnabled":true,
            "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}],
            "fieldsOfBusiness":[{"id":1,"description":"Fashion"}],"options":{"callingCode":"+358","ageLimit":15},
            "openingHours":"Mon-Fri 9-21","localLinks":[]}}""")
        .serve("lunch", """{"lunchMenus":[
            {"id":1,"store":{"id":7,"name":"Cafe"},"generalInformation":"Salad and bread included",
             "lunchTime":"10.30-14.00","sameMenuEachDay":false,"dailyLunchMenus":[""" +
            cafeWeek.mapIndexed { i, dish -> """{"lunchMenu":"$dish","day":"${day(monday.plusDays(i.toLong()))}"}""" }
                .joinToString(",") + """]},
            {"id":2,"store":{"id":8,"name":"Noodle bar"},"generalInformation":"",
             "lunchTime":"11.00-15.00","sameMenuEachDay":true,
             "dailyLunchMenus":[{"lunchMenu":"Ramen","day":"${day(LocalDate.now())}"}]}]}""")
}
