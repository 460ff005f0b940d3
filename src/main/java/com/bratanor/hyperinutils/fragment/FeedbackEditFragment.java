/*
 * One step of a feedback wizard hosted by a FeedbackView activity: an editor for the feedback text
 * under a read-only line naming the recipient store, or the app when there is none. The Feedback
 * object is shared with the host; every edit is written into it, and the menu's next item, enabled
 * only for non-empty text, saves the text and asks the host for the next step. onViewCreated looks
 * up the views and resources, and onActivityCreated, which runs after it, fills them.
 */
package com.bratanor.hyperinutils.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.view.TextWatcherAdapter;
import com.percolate.caffeine.ViewUtils;

public class FeedbackEditFragment
        extends Fragment {

    /**
     * The host must implement this; onAttach enforces it with a ClassCastException.
     */
    public interface FeedbackFragmentActivity {
        void cancel();
    }

    public TextView recipientView;
    public EditText feedbackEditText;
    public Store recipient;
    public FeedbackFragmentActivity listener;
    public MenuItem nextMenuItem;

    public Typeface typeface;
    public String appName;
    /**
     * Color value inserted as text into the font tag built in onActivityCreated.
     */
    public String colorHex;
    public String recipientPrefix;
    public Feedback feedback;


    /**
     * Feedback and typeface are kept in fields rather than arguments; onCreate refills the
     * feedback from the host when it is absent.
     */
    public static Fragment newInstance(Feedback feedback, Typeface typeface) {
        FeedbackEditFragment f = new FeedbackEditFragment();
        f.setTypeface(typeface);
        f.feedback = feedback;
        f.recipient = feedback.getRecipient();
        return f;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no recipient store, the app name is shown as the recipient.
        String recipiantName = (recipient == null) ? appName : recipient.getName();
        recipientView.setTypeface(typeface);
        // The prefix is drawn in the secondary color, then the name in bold black.
        Spanned spanned = Html.fromHtml("<font color='" + colorHex + "'>" + recipientPrefix + "</font><font color='" + Color.BLACK + "'><b> " + recipiantName + "<b></font>");
        recipientView.setText(spanned, TextView.BufferType.SPANNABLE);
        // The recipient line is display-only.
        recipientView.setEnabled(false);

        feedbackEditText.setTypeface(typeface);
        // Set before the watcher is added, so prefilling does not fire it; onCreateOptionsMenu
        // reads the text itself to enable next.
        feedbackEditText.setText(feedback.getFeedback());
        feedbackEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // careful that you do not use s in anyway. If needed use feedbackEditText.getText()
                boolean enableButton = feedbackEditText.getText().toString().length() > 0;
                // Text restored before the menu is built finds no item; the menu reads the text.
                if (nextMenuItem != null) {
                    nextMenuItem.setEnabled(enableButton);
                }
                // Keeps the shared feedback in step with every edit.
                feedback.setFeedback(feedbackEditText.getText().toString());
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (FeedbackFragmentActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A fragment the system recreated takes the wizard's feedback, and its recipient, from the
        // activity.
        if (feedback == null) {
            feedback = ((FeedbackView) requireActivity()).feedback;
            recipient = feedback.getRecipient();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items left by other steps before adding this step's next button.
        menu.clear();
        inflater.inflate(R.menu.next_btn, menu);
        this.nextMenuItem = menu.findItem(R.id.next);
        // Enabled from the current text, so prefilled feedback can proceed at once.
        nextMenuItem.setEnabled(!Strings.isNullOrEmpty(feedbackEditText.getText().toString()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_feedback_view, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard on detach, so it does not stay open after leaving this step. A step
        // restored on the back stack never built its view, so it has no field.
        if (feedbackEditText != null) {
            imm.hideSoftInputFromWindow(feedbackEditText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            FeedbackView feedbackView = (FeedbackView) getActivity();
            // Saves the text again right before the host moves on.
            feedback.setFeedback(feedbackEditText.getText().toString());
            feedbackView.nextFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recipientView = (TextView) ViewUtils.findViewById(view, R.id.recipient);
        feedbackEditText = (EditText) ViewUtils.findViewById(view, R.id.feedback);
        recipientPrefix = getResources().getString(R.string.feedback_view_to);
        appName = getResources().getString(R.string.app_name);
        colorHex = String.valueOf(getResources().getColor(R.color.secondaryTextColor));
    }



}
