/*
 * Declares the coupon operations a community user component must supply. The two coupon queries
 * return LiveData lists of CouponEntity and take a Kotlin Function1 callback for ApiErrorEntity
 * failures. The other members return the coupon screen's Activity class, request a coupon refresh,
 * and handle a user whose document is not approved.
 */
package com.bratanor.hyperinutils.interfaces;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.models.CouponEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface CommonCommunityUserProxyInterface {

    /**
     * storeIdentifier selects the one store whose coupons are returned. The wildcard lets a Kotlin
     * lambda taking ApiErrorEntity, or a supertype of it, be passed as onError.
     */
    @NotNull LiveData<List<CouponEntity>> getStoreSpecificCoupons(@NotNull Context applicationContext,
                                                                  long storeIdentifier,
                                                                  @NotNull Function1<? super ApiErrorEntity, Unit> onError);

    @NotNull LiveData<List<CouponEntity>> getRedeemableCouponsWithStores(@NotNull Context applicationContext,
                                                                         @NotNull Function1<? super ApiErrorEntity, Unit> onError);

    @NotNull Class<? extends Activity> getCouponClass();

    void refreshCoupons(@NotNull Context context);

    /**
     * callbackWaitingUsersList is a no-argument Kotlin callback that the implementation receives
     * alongside the Activity.
     */
    void onUserDocumentNotApproval(@NotNull Activity act, @NotNull Function0<Unit> callbackWaitingUsersList);
}
