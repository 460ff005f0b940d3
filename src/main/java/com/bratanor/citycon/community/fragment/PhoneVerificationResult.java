package com.bratanor.citycon.community.fragment;

import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.helpers.KeyboardHelper;

/**
 * Runs once the profile with the verified phone number is saved: the PIN keyboard is closed.
 */
public final class PhoneVerificationResult implements Closure<Void> {

    public final PhoneVerificationHolder holder;

    public PhoneVerificationResult(PhoneVerificationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void execute(Void argument) {
        // getActivity is null if the fragment was detached before the save finished.
        KeyboardHelper.hideKeyboard(holder.owner.getActivity());
    }
}
