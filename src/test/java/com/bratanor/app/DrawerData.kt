package com.bratanor.app

import standin.ContentServer

/** The test-environment list that dev builds read (one environment a line: name,base url,scid,api key). */
object DrawerData {
    /**
     * Rows are name, base url, scid and api key; the picker lists them after "Default", so Staging
     * is position 1.
     */
    const val ENVIRONMENTS = "Staging,https://staging.test/,7,staging-key\nQA,https://qa.test/,8,qa-key"

    /**
     * The list's address goes in a system property, which stopStandIn clears after the class.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("environments.csv", ENVIRONMENTS)
        .also { System.setProperty("bratanor.environments_url", it.baseUrl() + "environments.csv") }
}
