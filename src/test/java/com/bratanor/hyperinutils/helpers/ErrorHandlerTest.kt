package com.bratanor.hyperinutils.helpers

import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.data.response.CouponMaxUseReachedError
import com.bratanor.hyperinutils.data.response.GenericApiError
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ErrorHandlerTest {

    /**
     * A VolleyError carrying a status and a JSON body, as for an HTTP error reply.
     */
    private fun error(status: Int, body: String) =
        VolleyError(NetworkResponse(status, body.toByteArray(), false, 0, emptyList()))

    @Test
    fun couponErrorCodeBecomesItsOwnError() {
        // The errorCode selects the error type; the status code is kept alongside it.
        val error = ErrorHandler.toUserApiError(error(409, """{"errorCode":"coup-0003","message":"used up","status":"CONFLICT"}"""))

        assertTrue(error is CouponMaxUseReachedError)
        assertEquals(409, error.statusCode)
        assertEquals("used up", error.responseMessage)
        assertEquals(R.string.bratanor_network_coupon_error_response_max_use_reached, error.errorMessagesId)
    }

    @Test
    fun unknownCodesMapByStatusOnlyWhenAsked() {
        val notFound = error(404, """{"errorCode":"other","message":"no user","status":"NOT_FOUND"}""")

        // Only with true does a 404 with an unknown code become UserNotFoundError; otherwise it is
        // a generic error.
        assertTrue(ErrorHandler.toUserApiError(notFound, true) is UserNotFoundError)
        val generic = ErrorHandler.toUserApiError(notFound)
        assertTrue(generic is GenericApiError)
        // That generic error shows the no-internet message even for a 404.
        assertEquals(R.string.bratanor_network_error_no_internet, generic.errorMessagesId)
    }

    @Test
    fun genericErrorsKeepTheCallersMessageOnlyFor400() {
        // Only for 400 is the caller's message id kept; a 500 gets the data-error message instead.
        val invalid = error(400, """{"message":"bad","status":"BAD_REQUEST"}""").toGenericApiError(R.string.common_ok)
        assertEquals(R.string.common_ok, invalid.errorMessagesId)
        assertEquals(R.string.bratanor_network_error_data_error,
            ErrorHandler.toGenericApiError(error(500, """{"message":"down","status":"ERROR"}"""), R.string.common_ok).errorMessagesId)

        // With no response, statusCode is -1 and the message comes from the VolleyError.
        val noReply = VolleyError("timeout").toGenericApiError()
        assertEquals(-1, noReply.statusCode)
        assertEquals("timeout", noReply.responseMessage)
    }
}
