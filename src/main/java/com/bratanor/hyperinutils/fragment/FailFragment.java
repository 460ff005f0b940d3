/*
 * Shows a failure screen whose retry button calls back into the host activity. onAttach requires
 * the activity to implement RetryListener and keeps it until onDetach, and the button forwards
 * each click to it.
 */
package com.bratanor.hyperinutils.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;

public class FailFragment
        extends Fragment {


    public interface RetryListener {
        void retry();
    }

    public RetryListener retryListener;

    public FailFragment() {
    }

    public static FailFragment newInstance() {
        return new FailFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks RetryListener fails at attach time with a ClassCastException naming
        // the activity.
        try {
            retryListener = (RetryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement RetryListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.positioning_failed_view, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference once the fragment is detached.
        retryListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button button = (Button) ViewUtils.findViewById(view, R.id.retry_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.retry();
            }
        });
    }
}
