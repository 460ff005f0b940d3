package com.bratanor.app

import standin.ContentServer
import standin.SearchServer

/** Stores and offers for the search stand-in: one shoe store and one shoe offer, among others. */
object SearchData {
    const val STORES = """[
        {"id":5,"name":"Shoe Corner","logoURL":""},
        {"id":6,"name":"Book House","logoURL":""}]"""
    const val OFFERS = """[
        {"id":11,"title":"Running shoes -30%","images":[]},
        {"id":12,"title":"Two books for one","images":[]}]"""

    /**
     * SearchTest expects only Shoe Corner and the running shoes back for "shoe", so renaming
     * either row breaks it.
     */
    fun serve(server: ContentServer): ContentServer = server.handle(SearchServer(STORES, OFFERS))
}
