/*
 * Registers a push-messaging device token with the backend. A call first stores the token in app
 * preferences and subscribes the device to each fixed messaging topic. It then POSTs the token and
 * platform as JSON, after the shopping-center proxy has extended them. The string response goes to
 * TokenRegistrationResponseHandler, and failures go through ErrorLogHandler, which wraps the
 * caller's error callback.
 */
package com.bratanor.hyperinutils.data

import android.content.Context

import com.android.volley.Request
import com.google.common.collect.Maps
import com.google.firebase.messaging.FirebaseMessaging
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.old.utilities.AppPreferences

import dispatch.TokenRegistrationResponseHandler

import listeners.TokenRegistrationCallbacks
import app.network.listeners.TokenRegistrationErrorListener

import ui.handlers.ErrorLogHandler

class TokenWebservice(private val context: Context) {

    private val bratanorUrl: DefaultBratanorURL by lazy {DefaultBratanorURL.getInstance(context.applicationContext)}
    private val dataLoader: BratanorDataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }
    private val appPreferences: AppPreferences by lazy { AppPreferences.getInstance(context.applicationContext) }
    /**
     * This assumes the application object implements CommunicatorInterface; otherwise the cast
     * throws ClassCastException on first use.
     */
    private val shoppingCenterProxy: ShoppingCenterProxyInterface by lazy { (context.applicationContext as CommunicatorInterface).shoppingCenterProxy }

    private val topics = arrayOf("global")
    val APPLICATION_PLATFORM = "ANDROID"

    fun registerDeviceToken(token: String, errorHandling: (ApiErrorEntity) -> Unit) {
        // The token is saved before the request is sent, so it stays stored even if registration
        // fails.
        appPreferences.putString(AppPreferences.Keys.DEVICE_TOKEN.name, token)
        // Subscription results are ignored and do not affect the POST below.
        for (topic in topics) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }
        val errorLogHandler = ErrorLogHandler(errorHandling)
        BratanorDataLoader.Builder(
            dataLoader,
            method = Request.Method.POST,
            url = bratanorUrl.registerDeviceToken(),
            serializationType = BratanorDataLoader.Builder.SerializationType.JSON,
            params = shoppingCenterProxy.addParamsToRegistrationToServer(Maps.newHashMap<String, String>().apply {
                put("token", token)
                put("platform", APPLICATION_PLATFORM)
            })
        )
            .response(String::class.java, TokenRegistrationResponseHandler(token, TokenRegistrationCallbacks))
            .errorListener(TokenRegistrationErrorListener(errorLogHandler, 1))
            .request()
    }
}
