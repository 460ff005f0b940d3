package com.bratanor.citycon.community.fragment;

import android.view.View;

import com.google.common.base.Strings;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.user.model.User;

import app.callbacks2.HideProgressCallback;
import ui.handlers.MultiTargetCallback;

/**
 * "Send a new code" button of the phone-change PIN screen: asks again for a PIN to the new number.
 */
public final class PhoneVerificationFragment implements View.OnClickListener {

    public final PhoneNumberVerificationFragment owner;

    public PhoneVerificationFragment(PhoneNumberVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a signed-in community user, the current number is sent as "".
        User user = CommunityProxy.Companion.getInstance(owner.requireContext()).getCommunityUser();
        String currentPhoneNumber = user == null ? null : user.getPhoneNumber();
        // Shown before the request starts. Both callbacks get this listener as their owner.
        owner.progressBar.setVisibility(View.VISIBLE);
        // The first argument is the old number and the second is the new one to verify.
        owner.getRepository().sendPhoneVerificationCodeRequest(Strings.nullToEmpty(currentPhoneNumber),
                owner.getPhoneNumber(), new HideProgressCallback(this), new MultiTargetCallback(this));
    }
}
