package app.callbacks2;

import com.bratanor.citycon.community.fragment.PhoneVerificationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hides the parent's progress bar with View.GONE (8). It returns Unit because Function0 must
 * return a value.
 */
public final class HideProgressCallback implements Function0 {

    public final PhoneVerificationFragment holder;

    @Override
    public final Object invoke() {
        holder.owner.progressBar.setVisibility(8);
        return Unit.INSTANCE;
    }
    public HideProgressCallback(PhoneVerificationFragment aContext) {
        holder = aContext;
    }
}
