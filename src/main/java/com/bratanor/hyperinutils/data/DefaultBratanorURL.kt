/*
 * Builds request URLs for the shopping-center API by joining an environment-dependent base URL, a
 * path from settings, an endpoint name and a query string. Each endpoint method calls baseUrl()
 * and queryParams(). queryParams() always starts with apikey, apiVersion, scid and format, adds
 * lang when asked, then the caller's extras. Store endpoints then append a fields list. Settings
 * come from the application context, and one shared instance is kept in the companion object.
 */
package com.bratanor.hyperinutils.data

import android.annotation.SuppressLint
import android.content.Context

import com.google.common.base.Preconditions
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.data.constants.ApiFieldsConstants
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.helpers.correctEnvironment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.BratanorSettings
import com.bratanor.hyperinutils.testing.BratanorTestingFramework

import java.text.SimpleDateFormat

/**
 * Bratanor URL class for creating client URLs
 */
open class DefaultBratanorURL(val context: Context) {
    /**
     * The cast throws ClassCastException at construction if the application object does not
     * implement CommunicatorInterface.
     */
    val settings: BratanorSettings = (context.applicationContext as CommunicatorInterface).getSettings()

    private val apiVersion: String = "4.4"
    private val path: String = settings.PATH
    private val legacyPath: String = settings.LEGACYPATH
    val longFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Resolved once at construction from a string-array resource and used as the default field
     * list for stores().
     */
    private val storeFields: List<String> = ApiFieldsConstants.getEnumName(context.resources.getStringArray(R.array.stores_url_fields).toList())

    /**
     * Every URL builder goes through this, passing both the settings base URL and the testing
     * framework's base URL to correctEnvironment.
     */
    private fun environmentBaseUrl(): String = correctEnvironment(settings.BASE_URL, BratanorTestingFramework.BASE_URL(context.applicationContext))

    /**
     * Appends with '&', so url must already hold a query string; "...stores?apikey=k" with
     * ["a","b"] gives "...stores?apikey=k&fields=a,b".
     */
    fun addFieldParameters(list: List<String>, url: String) = "$url&fields=${list.joinToString(",")}"

    fun addParam(key: String, value: String) = "&$key=$value"

    fun baseUrl() = "${environmentBaseUrl()}$path"

    fun events() = "${baseUrl()}news${queryParams(shouldUseLanguage = true, format = Format.JSON)}"

    fun feedback() = "${baseUrl()}feedback${queryParams(format = Format.JSON)}"

    fun getApiKey() = correctEnvironment(settings.API_KEY, BratanorTestingFramework.API_KEY(context.applicationContext))

    /**
     * Read on every access, so lang reflects the language in use when each URL is built.
     */
    val languageCode: String get() = BratanorLanguageHelper.getLanguageInUse(context)

    fun getShoppingCenterId() = correctEnvironment(settings.SCID, BratanorTestingFramework.SCID(context.applicationContext))

    fun images() = "${baseUrl()}mobile-images${queryParams(format = Format.JSON)}"

    fun legacyBaseURL() = "${environmentBaseUrl()}$legacyPath"

    fun lifts() = "${baseUrl()}lifts${queryParams(format = Format.JSON)}"

    fun localizations() = "${baseUrl()}localizations${queryParams(shouldUseLanguage = true, format = Format.JSON)}"

    fun lunchMenus() = "${baseUrl()}lunch${queryParams(format = Format.JSON)}"

    fun newsCount() = "${baseUrl()}newscount${queryParams(shouldUseLanguage = true, format = Format.JSON)}"

    fun offers() = "${baseUrl()}offers${queryParams(shouldUseLanguage = true, format = Format.JSON)}"

    fun offersCount() = "${baseUrl()}offercount${queryParams(shouldUseLanguage = true, format = Format.JSON)}"

    fun openingHours() = "${baseUrl()}openinghours${queryParams(shouldUseLanguage = true, format = Format.JSON)}"

    @JvmOverloads
    fun queryParams(shouldUseLanguage: Boolean = false, params: List<Pair<String, String>> = emptyList(), format: Format = Format.XML): String {
        // This local list shadows the params argument, whose entries are added last by addAll
        // below.
        val params = (mutableListOf<Pair<String, String>>()).apply {
            add(Pair("apikey",  getApiKey()))
            add(Pair("apiVersion",  apiVersion))
            add(Pair("scid", getShoppingCenterId()))
            add(Pair("format", format.value))
            if (shouldUseLanguage) {
                add(Pair("lang", languageCode))
            }
            addAll(params)
        }

        return "?${params.map { "${it.first}=${it.second}" }.joinToString("&")}"
    }

    fun registerDeviceToken() = "${baseUrl()}registertoken${queryParams(format = Format.JSON)}"

    /**
     * The positional true is shouldUseLanguage.
     */
    fun shoppingCenter() = "${baseUrl()}scdata${queryParams(true, format = Format.JSON)}"

    fun store(id: Long?): String {
        // A null id fails here with IllegalArgumentException rather than producing "storeid=null".
        Preconditions.checkArgument(id != null, "Argument id is null")
        val params = mutableListOf<Pair<String, String>>().apply {
            add(Pair("storeid", id.toString()))
        }
        val url = "${baseUrl()}store${queryParams(true, params, Format.JSON)}"
        val fields = listOf(ApiFieldsConstants.IMAGES, ApiFieldsConstants.CONTACT, ApiFieldsConstants.DESCRIPTION,
                ApiFieldsConstants.SOCIAL_MEDIA, ApiFieldsConstants.LUNCH_MENU, ApiFieldsConstants.LOGO,
                ApiFieldsConstants.UNFORMATTED_OPENING_HOURS, ApiFieldsConstants.OPENING_HOURS)
        // getAllFieldName turns the enum constants into the names joined into the fields
        // parameter.
        return addFieldParameters(ApiFieldsConstants.getAllFieldName(fields), url)
    }

    fun storeOpeningHours(id: Long?): String{
        Preconditions.checkArgument(id != null, "Argument id is null")
        val params = mutableListOf<Pair<String, String>>().apply {
            add(Pair("storeid", id.toString()))
        }
        val url = "${baseUrl()}store${queryParams(true, params, Format.JSON)}"
        // Same store endpoint as store(), but it requests only the opening-hours field.
        return addFieldParameters(listOf(ApiFieldsConstants.OPENING_HOURS.fieldName), url)
    }

    /**
     * An empty list still appends "&fields=" with nothing after it.
     */
    fun stores(fields: List<String> = storeFields): String = addFieldParameters(fields, "${baseUrl()}stores${queryParams(shouldUseLanguage = true, format = Format.JSON)}")

    enum class Format(val value: String) {
        XML("xml"),
        JSON("json")
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DefaultBratanorURL? = null

        /**
         * Created on the first call only; the context passed then is kept for all later calls.
         */
        fun getInstance(context: Context): DefaultBratanorURL {
            if (instance == null) {
                instance = DefaultBratanorURL(context)
            }
            return instance!!
        }
    }
}
