package com.bratanor.citycon.community.fragment;

import android.view.View;
import android.widget.EditText;

import com.google.common.base.Strings;
import com.bratanor.citycon.community.R;

import app.callbacks2.LoadResultCallback;
import app.callbacks2.PhoneVerificationErrorCallback;

/**
 * OK button of the phone-change PIN screen: sends the entered PIN for the new number.
 */
public final class PhoneVerificationHolder implements View.OnClickListener {

    public final PhoneNumberVerificationFragment owner;

    public PhoneVerificationHolder(PhoneNumberVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // pin_edit must be an EditText or the cast throws. requireView throws once the view is
        // gone.
        String pinCode = ((EditText) owner.requireView().findViewById(R.id.pin_edit)).getText().toString();
        // An empty PIN sends nothing.
        if (Strings.isNullOrEmpty(pinCode)) {
            return;
        }
        // Disabled before the request goes out, so a second tap can't send the PIN twice.
        owner.submitButton.setEnabled(false);
        owner.progressBar.setVisibility(View.VISIBLE);
        // Sent against the new number from the arguments, not the user's stored one.
        owner.getRepository().sendPhoneVerificationRequest(pinCode, owner.getPhoneNumber(),
                new LoadResultCallback(this), new PhoneVerificationErrorCallback(this));
    }
}
