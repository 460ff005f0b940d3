package app.callbacks2;

import android.view.View;

import com.bratanor.citycon.community.fragment.PhoneVerificationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hides the parent's progress bar with View.GONE. It returns Unit because Function0 must
 * return a value.
 */
public final class HideProgressCallback implements Function0 {

    public final PhoneVerificationFragment holder;

    @Override
    public final Object invoke() {
        holder.owner.progressBar.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
    public HideProgressCallback(PhoneVerificationFragment aContext) {
        holder = aContext;
    }
}
