/*
 * Handles a failed phone-verification call. The result must be an ApiErrorEntity. The holder's
 * progress bar is hidden and its submit button re-enabled, then the error is converted for the
 * owner's activity and shown through showGenericError.
 */
package app.callbacks2;

import android.view.View;

import com.bratanor.citycon.community.fragment.PhoneVerificationHolder;
import com.bratanor.commonCommunity.models.UIErrorEntity;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhoneVerificationErrorCallback implements Function1 {

    public final PhoneVerificationHolder holder;

    @Override
    public final Object invoke(Object obj) {
        ApiErrorEntity apiErrorEntity = (ApiErrorEntity) obj;
        holder.owner.progressBar.setVisibility(View.GONE);
        // Re-enabling lets the form be submitted again after the failure.
        holder.owner.submitButton.setEnabled(true);
        UIErrorEntity.showGenericError(
                UIErrorEntity.toPhoneVerificationUIErrorEntity(
                        apiErrorEntity,
                        holder.owner.getActivity()),
                holder.owner.getActivity());
        return Unit.INSTANCE;
    }

    public PhoneVerificationErrorCallback(PhoneVerificationHolder aContext) {
        holder = aContext;
    }
}
