/*
 * Sends Volley requests through one shared APICaller and, for GET calls that opt into caching, can
 * answer from values stored in AppPreferences instead of the network. The apiCaller and
 * preferences are created lazily by providers that receive this loader. cacheTimes holds a Long
 * per url, and TimeBoxedAPICallHelper.callNeeded reads it to choose between the network and the
 * stored value. The direct get overloads use a fixed one-hour gap. Builder collects headers, auth,
 * body, serialization type and cache options, and its request() builds the final url and then
 * either queues a request or hands the stored object to the listener.
 */
package com.bratanor.bratanor_network.api

import android.content.Context
import android.net.Uri
import android.util.Base64

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.bratanor.bratanor_network.APICaller
import com.bratanor.bratanor_network.AppPreferences
import com.bratanor.bratanor_network.TimeBoxedAPICallHelper
import com.bratanor.bratanor_network.api.request.GenericRequest
import com.bratanor.bratanor_network.api.request.GsonRequest
import com.bratanor.bratanor_network.api.request.ModelParserRequest

import data.loader.callbacks.ApiCallerProvider
import data.loader.callbacks.PreferencesProvider
import data.loader.callbacks.ResponseCachingListener

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor

import org.simpleframework.xml.transform.RegistryMatcher

/**
 * The constructor is private, so instances come only from getInstance, which passes the
 * application context.
 */
class BratanorDataLoader private constructor(val context: Context) {

  /**
   * Keyed by the exact url string, including any query string the Builder appended. Removing an
   * entry means the next callNeeded check receives null for that url.
   */
  internal val cacheTimes = mutableMapOf<String, Long>()
  /**
   * ApiCallerProvider creates this with this loader on first access. Every send path in this file,
   * including Builder.request, queues through it.
   */
  val apiCaller: APICaller by lazy(ApiCallerProvider(this))
  internal val preferences: AppPreferences by lazy(PreferencesProvider(this))

  companion object {

    private var instance: BratanorDataLoader? = null

    @JvmStatic
    fun getInstance(context: Context): BratanorDataLoader {
      if (instance == null) {
        // Only the application context is kept, so an Activity passed by a caller is not held by
        // the singleton. Later calls ignore their context argument.
        instance = BratanorDataLoader(context.applicationContext)
      }

      return instance!!
    }

    // Example: createShoppingCenterIdQueryParam("42") yields "scid" to "42", ready for
    // Builder.addQueryParam(Pair).
    fun createShoppingCenterIdQueryParam(scid: String): Pair<String, String> = "scid" to scid

    /**
     * Given to callers whose request was not sent because the answer is already in the cache.
     */
    @JvmField
    val USE_CACHE_ERROR = VolleyError("Use the cached response")
  }

  /**
   * Forwards to the APICaller, so calling this also triggers the lazy creation of apiCaller.
   */
  fun addInterceptor(interceptor: Interceptor) {
    apiCaller.addInterceptor(interceptor)
  }

  @Deprecated("Use the #sendRequest() function")
  fun sendCancelableRequest(request: Request<*>) {
    // Replaces any retry policy the request already had with a 20000 ms initial timeout and
    // Volley's default retry count and backoff multiplier.
    request.retryPolicy = DefaultRetryPolicy(
        20000,
        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    )
    // cancelRequests matches this tag. Builder requests built with cancelable(false) get a
    // different tag and are not cancelled by it.
    request.tag = "cancelable-request"
    apiCaller.addToRequestQueue(request)
  }

  fun cancelRequests() {
    // Cancels every request tagged cancelable-request, which covers sendCancelableRequest, post,
    // all get overloads and cancelable Builder requests.
    apiCaller.requestQueue.cancelAll("cancelable-request")
  }

  /**
   * Returns API_RESPONSE when a request was queued. Returns CACHED_RESPONSE when the listener was
   * called synchronously with the stored object. The context parameter is not used.
   */
  fun <T> get(
    clazz: Class<T>,
    caching: Boolean,
    context: Context,
    url: String,
    responseListener: Response.Listener<T>,
    errorListener: Response.ErrorListener,
    registryMatcher: RegistryMatcher?,
  ): ResponseType {
    return if (caching) {
      // The one-hour gap is fixed here, and the url's entry in cacheTimes, or null if it has none,
      // is what gets checked against it.
      if (TimeBoxedAPICallHelper.callNeeded(cacheTimes[url], TimeUnit.HOURS.toMillis(1))) {
        // Wraps the caller's listener together with this loader and the url. The final argument is
        // 0 here, where the String overload passes 1.
        val cachingListener = ResponseCachingListener(responseListener, this, url, 0)
        this.sendCancelableRequest(
            ModelParserRequest(
                clazz,
                url,
                cachingListener,
                errorListener,
                registryMatcher
            )
        )
        ResponseType.API_RESPONSE
      } else {
        // The stored object is looked up by url under the requested class.
        val response = preferences.getObject(clazz, url)
        return if (response != null) {
          responseListener.onResponse(response)
          ResponseType.CACHED_RESPONSE
        } else {
          // When nothing is stored, the url's time is dropped and the method calls itself, so the
          // recheck sees null for this url. The recursive call's ResponseType is returned.
          cacheTimes.remove(url)
          get(
              clazz,
              caching,
              context,
              url,
              responseListener,
              errorListener,
              registryMatcher
          )
        }
      }
    } else {
      // Without caching the caller's listener is used as is, so this path itself touches neither
      // cacheTimes nor preferences.
      this.sendCancelableRequest(
          ModelParserRequest(
              clazz,
              url,
              responseListener,
              errorListener,
              registryMatcher
          )
      )
      ResponseType.API_RESPONSE
    }
  }

  /**
   * Sends any prebuilt request, whatever its method, with the same 20000 ms policy and cancelable
   * tag.
   */
  fun post(request: Request<*>) {
    this.sendCancelableRequest(request)
  }

  /**
   * String form of the cached get: it makes the same one-hour check but returns no ResponseType,
   * and the context parameter is unused.
   */
  fun get(
    caching: Boolean,
    context: Context,
    url: String,
    responseListener: Response.Listener<String>,
    errorListener: Response.ErrorListener
  ) {
    if (caching) {
      if (TimeBoxedAPICallHelper.callNeeded(cacheTimes[url], TimeUnit.HOURS.toMillis(1))) {
        val cachingListener = ResponseCachingListener(responseListener, this, url, 1)
        this.sendCancelableRequest(
            StringRequest(
                url,
                cachingListener,
                errorListener
            )
        )
      } else {
        val response = preferences.getString(url)
        // An empty stored string is treated like a missing one, so both take the refetch path.
        return if (response.isNullOrEmpty()) {
          cacheTimes.remove(url)
          get(
              caching,
              context,
              url,
              responseListener,
              errorListener
          )
        } else {
          responseListener.onResponse(response)
        }
      }
    } else {
      this.sendCancelableRequest(StringRequest(url, responseListener, errorListener))
    }
  }

  /**
   * Same as the String get with caching set to false.
   */
  fun get(
    url: String,
    responseListener: Response.Listener<String>,
    errorListener: Response.ErrorListener
  ) {
    this.sendCancelableRequest(StringRequest(url, responseListener, errorListener))
  }

  enum class ResponseType {
    CACHED_RESPONSE, API_RESPONSE
  }

  data class Builder @JvmOverloads constructor(
    private val dataLoader: BratanorDataLoader,
    private var method: Int = Request.Method.GET,
    private var url: String? = null,
    private var basicAuthParams: Pair<String, String>? = null,
    private var headers: MutableMap<String, String>? = mutableMapOf(),
    private var queryParams: MutableMap<String, String> = mutableMapOf(),
    private var serializationType: SerializationType = SerializationType.STRING,
    private var responseClass: Class<Any>? = null,
    private var responseListener: Response.Listener<Any>? = null,
    private var body: Any? = null,
    private var params: Map<String, String>? = null,
    private var gsonBodyParams: Map<String, List<String>>? = null,
    private var stringResponseListener: Response.Listener<String>? = null,
    private var errorListener: Response.ErrorListener? = null,
    private var clearCache: Boolean = false,
    private var cacheable: Boolean = false,
    private var timeout: Int = 20000,
    private var cacheGapTime: Long = TimeUnit.HOURS.toMillis(1),
    private var cancelable: Boolean = true,
    private var isRawBodyRequest: Boolean = false
  ) {

    private fun buildRequest(baseUrl: String): Request<*> {
      // Basic auth is added at build time by encoding user:password as UTF-8 Base64 without line
      // wraps. For example, "a" to "b" gives the header value Basic YTpi. If headers is null, the
      // put does nothing.
      basicAuthParams?.let {
        val basicAuth =
            Base64.encodeToString(
                "${it.first}:${it.second}".toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
        headers?.put("Authorization", "Basic $basicAuth")
      }

      // JSON passes headers, body, params, the raw-body flag and gsonBodyParams. XML passes
      // headers and params but no body. STRING receives only params and stringResponseListener, so
      // no headers reach GenericRequest.
      return when (serializationType) {
        SerializationType.JSON -> GsonRequest(
            baseUrl,
            method,
            responseClass,
            headers,
            body,
            params,
            responseListener!!,
            errorListener,
            isRawBodyRequest,
            gsonBodyParams
        )
        SerializationType.XML -> ModelParserRequest.Builder(responseClass)
            .url(baseUrl)
            .method(method)
            .headers(headers)
            .params(params)
            .listener(responseListener)
            .errorListener(errorListener)
            .build()
        SerializationType.STRING -> GenericRequest(
            method,
            baseUrl,
            params,
            stringResponseListener!!,
            errorListener
        )
      }.also { request ->
        request.retryPolicy =
            DefaultRetryPolicy(
                timeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        if (cancelable) {
          request.tag = "cancelable-request"
        } else {
          request.tag = "not-cancelable-request"
        }
      }
    }

    fun addHeader(key: String, value: String) = apply { headers?.put(key, value) }

    fun addQueryParam(param: Pair<String, String>) = apply { queryParams[param.first] = param.second }

    fun addQueryParam(key: String, value: String) = apply { queryParams[key] = value }

    /**
     * Sets the x-loyalty-user-id header, then the x-user-token header through
     * addUserTokenAuthentication.
     */
    fun addUserAuthentication(communityId: String, userToken: String) = apply {
      headers?.put("x-loyalty-user-id", communityId)
      addUserTokenAuthentication(userToken)
    }

    fun addUserTokenAuthentication(userToken: String) = apply { headers?.put("x-user-token", userToken) }

    fun awsAuthentication(apiKey: String) = apply { headers?.put("x-api-key", apiKey) }

    fun basicAuthParams(basicAuthParams: Pair<String, String>) = apply { this.basicAuthParams = basicAuthParams }

    fun basicAuthentication(username: String, password: String) = apply {
      this.basicAuthParams = username to password
    }

    fun body(body: Any) = apply { this.body = body }

    fun bodyParams(bodyParams: Map<String, String>) = apply { this.params = bodyParams }

    /**
     * cacheGapTime replaces the one-hour gap in the callNeeded check done by request().
     */
    fun cacheable(value: Boolean, cacheGapTime: Long = TimeUnit.HOURS.toMillis(1)) = apply {
      this.cacheable = value
      this.cacheGapTime = cacheGapTime
    }

    fun cancelable(value: Boolean) = apply { this.cancelable = value }

    fun clearCache(value: Boolean) = apply { this.clearCache = value }

    fun errorListener(errorListener: Response.ErrorListener) = apply { this.errorListener = errorListener }

    fun gsonBodyParams(gsonBodyParams: Map<String, List<String>>) = apply { this.gsonBodyParams = gsonBodyParams }

    fun methodType(value: Int) = apply { this.method = value }

    fun pukEncode(key: String) = apply { headers?.put("x-public-key", key) }

    /**
     * Appends each query parameter to url, so cacheTimes and preferences are keyed with the query
     * string included. For example, url /p with scid 7 becomes /p?scid=7.
     */
    fun request() {
      val uriBuilder = Uri.parse(url)
          .buildUpon()
      queryParams.forEach {
        uriBuilder.appendQueryParameter(it.key, it.value)
      }
      val baseUrl = uriBuilder.build()
          .toString()
      if (cacheable) {
        // clearCache drops the stored time before the check, so callNeeded gets null for this url.
        if (clearCache) {
          dataLoader.cacheTimes.remove(baseUrl)
        }
        if (TimeBoxedAPICallHelper.callNeeded(dataLoader.cacheTimes[baseUrl], cacheGapTime)) {
          // Only the typed listener is wrapped, and the wrapper overwrites the field, so a later
          // request() on the same Builder wraps it again.
          responseListener = responseListener?.let { ResponseCachingListener(it, dataLoader, baseUrl, 0) }
          // Queued directly through apiCaller, so the Builder's own timeout and tag apply rather
          // than sendCancelableRequest's.
          dataLoader.apiCaller.addToRequestQueue(buildRequest(baseUrl))
        } else {
          // The cached branch needs responseClass to read the stored object. Without it, nothing
          // is delivered and nothing is queued.
          responseClass?.let {
            val response = dataLoader.preferences.getObject(
                it,
                baseUrl
            )
            if (response != null) {
              responseListener?.onResponse(response)
            } else {
              dataLoader.cacheTimes.remove(baseUrl)
              // On a miss the url's time is removed and request() runs again; it rebuilds the same
              // baseUrl from the unchanged url and queryParams, then repeats the check.
              request()
            }
          }
        }
      } else {
        dataLoader.apiCaller.addToRequestQueue(buildRequest(baseUrl))
      }
    }

    /**
     * The unchecked casts let single fields hold any response type, so the class and the listener
     * must agree on T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> response(responseClass: Class<T>, responseListener: Response.Listener<T>) = apply {
      this.responseClass = responseClass as Class<Any>
      this.responseListener = responseListener as Response.Listener<Any>
    }

    /**
     * Used only by STRING serialization. JSON and XML use the listener set through response().
     */
    fun responseListener(responseListener: Response.Listener<String>) = apply { stringResponseListener = responseListener }

    fun serializationType(serializationType: SerializationType) = apply { this.serializationType = serializationType }

    fun timeout(timeout: Int) = apply { this.timeout = timeout }

    fun url(url: String) = apply { this.url = url }

    enum class SerializationType {
      JSON, XML, STRING
    }
  }
}
