package com.bratanor.app

import standin.ContentServer

/**
 * The menu home's pages for the content stand-in: OffersData's offers, EventsData's news, a centre with lunch,
 * coupons and community features and one centre link, a banner (WebData's image) whose link opens the news, and
 * stores of which two are restaurants (R.integer.dining_fob).
 */
object MenuPagesData {
    /**
     * MenuPagesTest expects this title as the first item of the Info page.
     */
    const val LINK_TITLE = "Opening hours"

    /**
     * Each data set adds its routes to the same server and returns it, so this chain builds one
     * server holding all of them.
     */
    fun serve(server: ContentServer): ContentServer = EventsData.serve(OffersData.serve(WebData.serve(server)))
        .serve("scdata", """{"statusCode":200,"shoppingCenterData":{
            "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}],
            "fieldsOfBusiness":[{"id":1,"description":"Restaurants"},{"id":2,"description":"Fashion"}],
            "options":{"callingCode":"+358","ageLimit":15,"couponsEnabled":true,"communityFeaturesEnabled":true},
            "openingHours":"Mon-Fri 9-21","lunchEnabled":true,"localLinks":[
            {"id":1,"title":"$LINK_TITLE","linkURL":"${server.baseUrl()}pages/news.html","type":"LINK","order":1}]}}""")
        .serve("mobile-images", """{"images":[{"id":1,"url":"${server.baseUrl()}images/banner.png",
            "type":"BANNER_IMAGE","imageDataId":11,"active":true,"link":"bratanor://news"}]}""")
        .serve("stores", """{"stores":[
            {"id":21,"name":"Pasta place","fieldOfBusinessId":1,"offerCount":0,"images":[]},
            {"id":22,"name":"Coat corner","fieldOfBusinessId":2,"offerCount":0,"images":[]},
            {"id":23,"name":"Burger bar","fieldOfBusinessId":1,"offerCount":0,"images":[]}]}""")
}
