/*
 * Defines a Volley request that sends a JSON, raw string or form-encoded body and turns the
 * response into an object of the given class with Gson. On the send side, getBody picks the
 * payload by precedence and getBodyContentType labels it, while getHeaders and getParams fall back
 * to Volley's defaults when nothing was given. On the receive side, parseNetworkResponse either
 * decodes plain text for String targets or runs the body through ensureJsonBody and then
 * injectStatusCode before Gson parsing. As a result, the HTTP status shows up as a statusCode
 * field of the parsed object, which reaches the caller through deliverResponse.
 */
package com.bratanor.bratanor_network.api.request

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders
import com.android.volley.toolbox.HttpHeaderParser.parseCharset
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

class GsonRequest<T, K> @JvmOverloads constructor(
    url: String,
    method: Int,
    responseClass: Class<T>?,
    headers: Map<String, String>? = null,
    body: K? = null,
    params: Map<String, String>? = null,
    listener: Response.Listener<T>,
    errorListener: Response.ErrorListener?,
    bodyIsString: Boolean = false,
    formParams: Map<String, List<String>>? = null
) : Request<T>(method, url, errorListener) {
    /**
     * One Gson instance per request, used both to serialize the body and to parse the response.
     */
    private val gson: Gson
    private val responseClass: Class<T>?
    private val listener: Response.Listener<T>
    private val headers: Map<String, String>?
    private val params: Map<String, String>?
    private val body: K?
    /** 请求body是否为字符串  */
    private val bodyIsString: Boolean
    /**
     * Each key maps to a list, so one form field can be sent several times.
     */
    private val formParams: Map<String, List<String>>?

    /**
     * 构造方法
     *
     * @param url 请求URL
     * @param method 请求方式
     * @param responseClass 请求响应类型
     * @param headers request header
     * @param body request body
     * @param params request parameters
     * @param listener 成功回调
     * @param errorListener 失败回调
     * @param bodyIsString 请求body是否为字符串
     */
    init {
        gson = Gson()
        this.responseClass = responseClass
        this.listener = listener
        this.headers = headers
        this.body = body
        this.params = params
        this.bodyIsString = bodyIsString
        this.formParams = formParams
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String>? {
        return if (headers != null) headers else super.getHeaders()
    }

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String>? {
        return if (params != null) params else super.getParams()
    }

    override fun getCacheKey(): String {
        // The cache key includes a hash of the encoded body, so requests to the same URL with
        // different payloads are cached apart.
        return super.getCacheKey() + getBody()?.contentHashCode()
    }

    override fun getBodyContentType(): String {
        // The content type is JSON unless params or formParams were given, in which case it is
        // form-encoded.
        return if (params == null && formParams == null) {
            PROTOCOL_CONTENT_TYPE
        } else PROTOCOL_CONTENT_TYPE_FORM
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        // String targets skip JSON handling and statusCode injection; the raw bytes are decoded
        // with the header charset, defaulting to UTF-8, and an absent response or body yields "".
        if (responseClass == String::class.java) {
            var res: String? = ""
            try {
                if (response != null && response.data != null) {
                    val gbk = Charset.forName(
                        parseCharset(
                            response.headers,
                            Charsets.UTF_8.name()
                        )
                    )
                    res = String(response.data, gbk)
                }
            } catch (e: UnsupportedEncodingException) {
                res = String(response?.data!!, Charsets.UTF_8)
            }
            return Response.success(res as T, parseCacheHeaders(response))
        }
        try {
            // The order matters: ensureJsonBody turns an empty body into "{}" before
            // injectStatusCode parses it as a JsonObject. For example, a 204 with no body becomes
            // {"statusCode":204}.
            val responseWrapper = ensureJsonBody(response)
            val res = injectStatusCode(responseWrapper)
            val gbk = Charset.forName(
                parseCharset(
                    res?.headers,
                    Charsets.UTF_8.name()
                )
            )
            val result = String(if (res != null && res.data != null) res.data else ByteArray(0), gbk)
            return Response.success(
                gson.fromJson(result, responseClass),
                parseCacheHeaders(res)
            )
        } catch (e: UnsupportedEncodingException) {
            // Only encoding and JSON syntax failures become a ParseError; other exceptions thrown
            // during parsing are not caught here.
            return Response.error(ParseError(e))
        } catch (e1: JsonSyntaxException) {
            return Response.error(ParseError(e1))
        }
    }

    /**
     * 响应返回空的时候, 此时message体为空, 需要特殊处理(解析失败), 此处将其修改为空的json空对象
     * @param response 原始返回
     * @return 修改后的response
     */
    private fun ensureJsonBody(response: NetworkResponse?): NetworkResponse? {
        if (response != null) {
            if (response.data == null || response.data.size <= 0) {
                // The replacement "{}" is encoded in the response's own charset, so the later
                // decoding step reads it back unchanged.
                val param = "{}"
                val gbk = Charset.forName(
                    parseCharset(
                        response.headers,
                        Charsets.UTF_8.name()
                    )
                )
                return NetworkResponse(
                    response.statusCode,
                    param.toByteArray(gbk),
                    response.notModified,
                    response.networkTimeMs,
                    response.allHeaders
                )
            }
        }
        return response
    }

    /**
     * 将statusCode注入为字段
     * @param response 注入前的返回
     * @return 注入的response
     */
    private fun injectStatusCode(response: NetworkResponse?): NetworkResponse? {
        if (response != null) {
            val gbk = Charset.forName(
                parseCharset(
                    response.headers,
                    Charsets.UTF_8.name()
                )
            )
            // The body must be a JSON object. addProperty then adds statusCode, replacing any
            // member of that name already in the body.
            val result = String(response.data ?: ByteArray(0), gbk)
            val res = gson.fromJson(result, JsonObject::class.java)
            res.addProperty("statusCode", response.statusCode)
            val resource = res.toString()
            return NetworkResponse(
                response.statusCode,
                resource.toByteArray(gbk),
                response.notModified,
                response.networkTimeMs,
                response.allHeaders
            )
        }
        return null
    }

    // 请求body
    override fun getBody(): ByteArray? {
        if (body != null) {
            // When bodyIsString is true, body must be a String, otherwise the cast throws
            // ClassCastException; any other body is serialized to JSON with Gson.
            val param =
                if (bodyIsString) body as String else gson.toJson(body)
            return param.toByteArray(Charsets.UTF_8)
        } else if (formParams != null && formParams.isNotEmpty()) {
            val paramsEncoding = paramsEncoding
            val encodedParams = StringBuilder()
            try {
                // Each value is written as a separate pair and followed by '&'. For example,
                // {"tag": ["a","b"]} becomes "tag=a&tag=b&".
                for ((key, value) in formParams) {
                    val encodedName = URLEncoder.encode(key, paramsEncoding)
                    for (v in value) {
                        encodedParams.append(encodedName)
                        encodedParams.append('=')
                        encodedParams.append(URLEncoder.encode(v, paramsEncoding))
                        encodedParams.append('&')
                    }
                }
                return encodedParams.toString().toByteArray(charset(paramsEncoding))
            } catch (uee: UnsupportedEncodingException) {
                throw RuntimeException("Encoding not supported: $paramsEncoding", uee)
            }
        } else if (params != null && !params.isEmpty()) {
            // Volley's default encodes the map returned by getParams, which here is the params
            // field.
            return super.getBody()
        }
        return ByteArray(0)
    }

    override fun deliverResponse(response: T) {
        // Volley calls this with the value produced by parseNetworkResponse when the request
        // succeeds.
        listener.onResponse(response)
    }

    companion object {
        private const val PROTOCOL_CONTENT_TYPE = "application/json"
        private const val PROTOCOL_CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8"
    }
}
