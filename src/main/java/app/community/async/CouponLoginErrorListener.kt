/*
 * Builds Volley error listeners for two flows and delegates every onErrorResponse to the listener
 * given to the primary constructor. The coupon constructor converts the error to a user API error.
 * For inactive, used-up or missing coupons, it deletes the local copy in a background coroutine
 * and refetches the coupon so CouponDtoUpdater stores it, then reports the error with true. Any
 * other error is reported with false. The login constructor re-enables the button and turns status
 * codes and message substrings into one-shot events on LoginViewModel.
 */
package app.community.async

import com.android.volley.Response
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.CouponMaxUseReachedError
import com.bratanor.hyperinutils.data.response.CouponMaxUserUseReachedError
import com.bratanor.hyperinutils.data.response.CouponNotActiveError
import com.bratanor.hyperinutils.data.response.CouponNotFoundError
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.login.viewmodel.LoginViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CouponLoginErrorListener(val errorListener: Response.ErrorListener) : Response.ErrorListener by errorListener {

	constructor(couponRepository: CouponRepository, couponId: String, communityId: String,
	            userToken: String, errorHandlingForRedeem: (Pair<ApiErrorEntity, Boolean>) -> Unit) : this(
			Response.ErrorListener { error ->
				val apiError = ErrorHandler.toUserApiError(error)
				if (apiError is CouponNotActiveError ||
						apiError is CouponMaxUseReachedError ||
						apiError is CouponMaxUserUseReachedError ||
						apiError is CouponNotFoundError) {
					// couponId must parse as a Long; a non-numeric id throws here, before the
					// deletion, the refetch or the callback run.
					val parsedCouponId = couponId.toLong()
					// The delete is launched without being awaited, so it may still be running
					// when getCouponData and errorHandlingForRedeem are called.
					GlobalScope.launch { couponRepository.deleteCouponCoroutine(parsedCouponId) }
					couponRepository.webservice.getCouponData(couponId, communityId, userToken,
							CouponDtoUpdater(couponRepository))
					errorHandlingForRedeem(Pair(apiError, true))
				}
				else {
					errorHandlingForRedeem(Pair(apiError, false))
				}
			}
	)

	@Suppress("unused")
	constructor(homeViewModel: LoginViewModel,
	            loginRequestErrorResponse: String,
	            loginNotVerifiedErrorResponse: String, tooManyRequestsResponse: String,
	            loginForbiddenErrorResponse: String) : this(
			Response.ErrorListener { error ->
				homeViewModel.buttonEnabled.value = true
				val apiError = ErrorHandler.toGenericApiError(error)
				// A 400 or 403 whose message matches none of the given substrings posts no event
				// at all; only other status codes reach the generic error.
				when (apiError.statusCode) {
					400 -> {
						if (
							apiError.responseMessage.contains(loginRequestErrorResponse)
							|| apiError.responseMessage.contains(loginNotVerifiedErrorResponse)
						) {
							homeViewModel._loginNoAccountError.value = ArchitectureEvent(true)
						}
						else if (apiError.responseMessage.contains(tooManyRequestsResponse)) {
							homeViewModel._tooManyRequestsError.value = ArchitectureEvent(true)
						}
					}
					403 -> {
						if (apiError.responseMessage.contains(loginForbiddenErrorResponse)) {
							homeViewModel._loginForbiddenError.value = ArchitectureEvent(true)
						}
					}
					else -> homeViewModel._genericError.value = ArchitectureEvent(apiError.errorMessagesId)
				}
			}
	)

}
