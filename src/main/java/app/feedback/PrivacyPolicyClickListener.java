/*
 * Makes a span of text open the shopping center's privacy policy in a generic in-app web view when
 * tapped. The URL, a title and display options travel as intent extras. A slide transition plays
 * on entry, and extras ask for the reverse slide on the way back.
 */
package app.feedback;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.fragment.SelectStoreFragment;

public class PrivacyPolicyClickListener extends ClickableSpan {

    public final SelectStoreFragment fragment;

    public PrivacyPolicyClickListener(SelectStoreFragment selectStoreFragment) {
        this.fragment = selectStoreFragment;
    }

    @Override
    public void onClick (final View widget) {
        final Intent intent = new Intent (fragment.getContext(), GenericWebViewActivity.class);
        // Extras are looked up by key, so each string here must match the key the receiving
        // activity reads.
        intent.putExtra ("url", fragment.getShoppingCenter().getPrivacyPolicy());
        intent.putExtra ("menuHidden", true);
        intent.putExtra ("title", fragment.getString (R.string.feedback_privacy_policy_title));
        intent.putExtra ("backAnimation", true);
        // Sliding in from the left and out to the right mirrors the forward transition set after
        // startActivity.
        intent.putExtra ("backAnimationIn", R.anim.activity_slide_in_left);
        intent.putExtra ("backAnimationOut", R.anim.activity_slide_out_right);
        fragment.startActivity (intent);
        // overridePendingTransition must come right after startActivity to apply to this launch.
        fragment.getActivity().overridePendingTransition (R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
    }
}
