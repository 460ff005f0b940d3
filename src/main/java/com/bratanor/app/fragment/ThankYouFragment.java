/*
 * Shows one thank-you message in a text view. newInstance stores the message in the arguments
 * bundle, onViewCreated finds the text view in the inflated layout, and onActivityCreated, which
 * the fragment lifecycle calls after onViewCreated, reads the message back and sets it.
 */
package com.bratanor.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratanor.app.R;
import com.percolate.caffeine.ViewUtils;

public class ThankYouFragment extends Fragment {

    public TextView textView;
    public String message;

    public static ThankYouFragment newInstance(String message) {
        ThankYouFragment f = new ThankYouFragment();
        // The message is kept in this field and in the arguments bundle, so a fragment
        // recreated by the system still shows it.
        Bundle args = new Bundle();
        args.putString("message", message);
        f.setArguments(args);
        f.message = message;
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bundle wins over the field; without arguments the field is used, which is null for a
        // fragment not built through newInstance.
        if (getArguments() != null) {
            message = getArguments().getString("message");
        }
        // textView was set in onViewCreated, which has already run by now, so it is non-null when
        // the layout holds thank_you_text.
        textView.setText(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.thank_you_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView = (TextView) ViewUtils.findViewById(view, R.id.thank_you_text);
    }
}
