package com.bratanor.app

import standin.ContentServer

/** The centre's opening hours for the content stand-in: weekdays, a highlighted store, exceptional days. */
object HoursData {
    /**
     * The centre's page that the exceptional-hours link must open.
     */
    const val EXCEPTIONAL_HOURS_URL = "https://centre.example/exceptional-hours"

    /**
     * days are a digit pair of first and last day, with 0 Sunday and 6 Saturday: "15" shows as
     * Mon-Fri, "06" as Sun-Sat, "6" as Sat. Whole hours drop ":00", so 9:00 to 21:00 shows as "9 -
     * 21". An exceptional day with open false shows as Closed.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("scdata", """{"statusCode":200,"shoppingCenterData":{
            "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}],
            "fieldsOfBusiness":[{"id":1,"description":"Food"}],
            "options":{"callingCode":"+358","ageLimit":15,"exceptionalOpeningHoursUrl":"$EXCEPTIONAL_HOURS_URL"},
            "openingHours":"Mon-Fri 9-21","localLinks":[]}}""")
        .serve("openinghours", """{"openingHours":{
            "shoppingCenterOpeningHours":[
              {"days":"15","openingStatus":"OPEN","dailyOpeningHours":[{"from":"9:00","to":"21:00"}]},
              {"days":"6","openingStatus":"OPEN","dailyOpeningHours":[{"from":"10:00","to":"18:30"}]},
              {"days":"0","openingStatus":"CLOSED","dailyOpeningHours":[]}],
            "highlightedStores":[{"id":5,"openingHoursHighlight":true,"name":"Grocery Market",
              "unformattedOpeningHours":[{"days":"06","openingStatus":"OPEN","dailyOpeningHours":[{"from":"7:00","to":"23:00"}]}]}],
            "exceptionalOpeningHours":[{"date":"2026-12-24","fromHour":9,"fromMinute":0,"toHour":14,"toMinute":0,
              "open":true,"reason":"Christmas Eve"}]}}""")
        .serve("store?storeid=5&fields=opening_hours", """{"store":{"id":5,"name":"Grocery Market",
            "exceptionalOpeningHours":[{"date":"2026-12-25","fromHour":0,"fromMinute":0,"toHour":0,"toMinute":0,
              "open":false,"reason":"Christmas Day"}]}}""")
}
