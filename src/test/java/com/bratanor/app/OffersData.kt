package com.bratanor.app

import standin.ContentServer

/** Offers of two stores for the content stand-in (the first with two images for the slider), and the shoe shop's details that an offer's "store" action loads. */
object OffersData {
    /**
     * The first offer's store is id 5, which matches the store?storeid=5 route its store action
     * loads.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("offers", """{"offers":[
            {"id":11,"title":"Boots -30%","description1":"All boots","description2":"This week",
             "longDescription":"Winter boots at a third off.",
             "images":["${server.baseUrl()}images/boots1.png","${server.baseUrl()}images/boots2.png"],"store":{"id":5,"name":"Shoe shop"}},
            {"id":12,"title":"Two for one","description1":"Coffee","description2":"Mornings",
             "longDescription":"Two coffees for the price of one.","images":[],"store":{"id":7,"name":"Cafe"}}]}""")
        .serve("store?storeid=5", """{"store":{"id":5,"name":"Shoe shop","images":[]}}""")
}
