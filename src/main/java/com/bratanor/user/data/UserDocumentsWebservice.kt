/*
 * Fetches and accepts consent documents, either for the shopping center as a whole or for one
 * signed-in user. Each function builds a BratanorDataLoader request with the API key, adds the
 * user's token for the per-user calls, and routes the reply and errors through listener wrappers;
 * each returns whatever request() returns. The loader and URL helper are shared singletons fetched
 * lazily from the application context.
 */
package com.bratanor.user.data

import android.content.Context
import app.dispatch.DispatchResponseListener
import app.membership.listeners.ErrorResponseListener
import app.network.listeners.DocumentsSuccessListener
import app.network.listeners.FeedbackErrorListener
import app.network.listeners.LocalizationsSuccessListener
import app.network.listeners.PassthroughErrorListener
import com.android.volley.Request
import com.android.volley.Response.ErrorListener
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.bratanor_network.api.BratanorDataLoader.Builder.SerializationType
import com.bratanor.user.model.UserDocumentRequestEntity
import com.bratanor.user.model.UserDocumentsDto
import com.bratanor.user.model.UserDocumentsRequestBody

class UserDocumentsWebservice(private val context: Context) {
    private val urlLazy = lazy { CommonUserBratanorURL.getInstance(context.applicationContext) }
    private fun url(): CommonUserBratanorURL = urlLazy.value

    private val loaderLazy = lazy { BratanorDataLoader.getInstance(context.applicationContext) }
    private fun loader() = loaderLazy.value

    /**
     * No method is given, so the Builder's default applies; only the API key authenticates this
     * call, with no user token, and the URL is keyed by the shopping center id.
     */
    fun getShoppingCenterUserDocumentsData(successListener: (UserDocumentsDto) -> Unit, errorListener: ErrorListener) =
        BratanorDataLoader.Builder(
            loader(),
            url = url().shoppingCenterUserDocuments(),
            serializationType = SerializationType.JSON,
        )
            .awsAuthentication(this.url().getApiKey())
            .response(UserDocumentsDto::class.java, DocumentsSuccessListener(successListener, 1))
            .errorListener(FeedbackErrorListener(errorListener, 1))
            .request()
    /**
     * Reads from the same loyalty-users/{communityId}/consent-documents URL that
     * acceptUserDocumentsData posts to, with the user token added.
     */
    fun getUserDocumentsData(communityId: String, userToken: String, successListener: (UserDocumentsDto) -> Unit, errorListener: ErrorListener) =
        BratanorDataLoader.Builder(
            loader(),
            url = url().userDocuments(communityId),
            serializationType = SerializationType.JSON,
        )
            .awsAuthentication(this.url().getApiKey())
            .addUserTokenAuthentication(userToken)
            .response(UserDocumentsDto::class.java, LocalizationsSuccessListener(successListener, 1))
            .errorListener(PassthroughErrorListener(errorListener, 1))
            .request()
    /**
     * Each accepted id becomes one UserDocumentRequestEntity, so ids [3, 7] give a body with two
     * entries; both listeners also receive acceptedIds.
     */
    fun acceptUserDocumentsData(acceptedIds: List<Long>, communityId: String, userToken: String, successListener: (String) -> Unit, errorListener: ErrorListener) =
        BratanorDataLoader.Builder(
            loader(),
            method = Request.Method.POST,
            url = url().userDocuments(communityId),
            serializationType = SerializationType.JSON,
            body = UserDocumentsRequestBody(acceptedIds.map { UserDocumentRequestEntity(it) }),
        )
            .awsAuthentication(this.url().getApiKey())
            .addUserTokenAuthentication(userToken)
            .response(String::class.java, DispatchResponseListener(acceptedIds, successListener))
            .errorListener(ErrorResponseListener(acceptedIds, errorListener))
            .request()
}
