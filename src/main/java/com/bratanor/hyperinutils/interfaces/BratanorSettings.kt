package com.bratanor.hyperinutils.interfaces

/**
 * The API server settings of an app: base URL, API and legacy paths, API key and shopping centre id.
 */
interface BratanorSettings {
    /**
     * All five are non-null Strings, so an app must supply every one.
     */
    val BASE_URL: String
    val PATH: String
    val LEGACYPATH: String
    val API_KEY: String
    val SCID: String
}
