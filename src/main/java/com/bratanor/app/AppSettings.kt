package com.bratanor.app

import android.content.Context
import com.bratanor.hyperinutils.interfaces.BratanorSettings

/**
 * The API server settings, from the api_* resources. The system property bratanor.base_url, when
 * set, points the app at another server (the start example and the tests use the stand-in on this
 * machine).
 */
class AppSettings(context: Context) : BratanorSettings {
    /**
     * The property is read once, at construction. Setting it later does not change an existing
     * instance.
     */
    override val BASE_URL: String = System.getProperty("bratanor.base_url") ?: context.getString(R.string.api_base_url)
    override val PATH: String = context.getString(R.string.api_path)
    override val LEGACYPATH: String = context.getString(R.string.api_legacy_path)
    override val API_KEY: String = context.getString(R.string.api_key)
    override val SCID: String = context.getString(R.string.api_scid)
}
