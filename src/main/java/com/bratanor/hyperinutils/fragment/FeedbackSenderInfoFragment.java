/*
 * Feedback-wizard step that collects the sender's name, email address and whether a reply is
 * wanted, writing them into the Feedback shared with the FeedbackView host. Text watchers and a
 * toggle listener, each given this fragment, are attached to the fields, and nameValid and
 * emailValid decide whether next advances. Warnings stay hidden until the first press of next sets
 * validationShown; after that setWarningHidden shows or hides each field's exclamation mark and
 * message.
 */
package com.bratanor.hyperinutils.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.helpers.FocusOnLabelClickListener;
import com.bratanor.hyperinutils.models.Feedback;
import com.percolate.caffeine.ViewUtils;

import app.feedback.EmailTextWatcher;
import app.feedback.NameTextWatcher;
import app.feedback.RequestResponseToggleListener;

public class FeedbackSenderInfoFragment
        extends Fragment {

    public MenuItem nextMenuItem;
    public TextView senderTitle;
    public TextView nameLabel;
    public TextView nameEdit;
    public TextView nameWarning;
    public View nameExclamation;
    public TextView emailLabel;
    public TextView emailEdit;
    public TextView emailWarning;
    public View emailExclamation;
    public CheckedTextView requiresResponse;
    public String fieldErrorText;
    public Feedback feedback;

    // Set once the user has pressed 'next'; warnings are only shown after that.
    public boolean validationShown;
    /**
     * Both start false; next advances only when both are true.
     */
    public boolean nameValid;
    public boolean emailValid;

    public static FeedbackSenderInfoFragment newInstance(Feedback f) {
        FeedbackSenderInfoFragment frag = new FeedbackSenderInfoFragment();
        frag.feedback = f;
        return frag;
    }

    public FeedbackSenderInfoFragment() {
    }

    /**
     * hidden true hides both views and false shows them; before the first press of next the call
     * changes nothing.
     */
    public final void setWarningHidden(View exclamation, TextView msg, boolean hidden) {
        if (validationShown) {
            int visibility = hidden ? View.GONE : View.VISIBLE;
            exclamation.setVisibility(visibility);
            msg.setVisibility(visibility);
            // Every field shows the same error text.
            msg.setText(fieldErrorText);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A fragment the system recreated takes the wizard's feedback from the activity.
        if (feedback == null) {
            feedback = ((FeedbackView) requireActivity()).feedback;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.next_btn, menu);
        this.nextMenuItem = menu.findItem(R.id.next);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feedback_sender_info_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            // Set before the checks below so the very first press already shows warnings.
            validationShown = true;
            // For example, a valid name with an invalid email keeps the user here, with the email
            // warning shown and the name warning hidden.
            if (nameValid && emailValid) {
                FeedbackView feedbackView = (FeedbackView) getActivity();
                feedback.setName(nameEdit.getText().toString());
                feedback.setEmailAddress(emailEdit.getText().toString());
                feedback.setRequestResponse(requiresResponse.isChecked());
                // Values are saved before moving on, then the keyboard is closed for both fields.
                feedbackView.nextFragment();
                ViewUtils.closeKeyboard(feedbackView, nameEdit);
                ViewUtils.closeKeyboard(feedbackView, emailEdit);
            }
            setWarningHidden(emailExclamation, emailWarning, emailValid);
            setWarningHidden(nameExclamation, nameWarning, nameValid);
            // The press counts as handled whether or not it advanced, so it does not reach super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        senderTitle = (TextView) ViewUtils.findViewById(view, R.id.sender_title);
        nameLabel = (TextView) ViewUtils.findViewById(view, R.id.name);
        nameEdit = (TextView) ViewUtils.findViewById(view, R.id.name_edit);
        nameWarning = (TextView) ViewUtils.findViewById(view, R.id.name_warning);
        nameExclamation = ViewUtils.findViewById(view, R.id.exclamation_name_edit);
        emailLabel = (TextView) ViewUtils.findViewById(view, R.id.email);
        emailEdit = (TextView) ViewUtils.findViewById(view, R.id.email_edit);
        emailWarning = (TextView) ViewUtils.findViewById(view, R.id.email_warning);
        emailExclamation = ViewUtils.findViewById(view, R.id.exclamation_email_edit);
        requiresResponse = (CheckedTextView) ViewUtils.findViewById(view, R.id.requires_response);
        fieldErrorText = getResources().getString(R.string.feedback_field_error);

        Fonts fonts = Fonts.fonts(getActivity());
        Typeface light = fonts.getLight();

        senderTitle.setTypeface(light);
        nameLabel.setTypeface(light);
        nameEdit.setTypeface(light);
        emailLabel.setTypeface(light);
        emailEdit.setTypeface(light);
        requiresResponse.setTypeface(light);

        requiresResponse.setOnClickListener(new RequestResponseToggleListener(this));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));

        FocusOnLabelClickListener listener = new FocusOnLabelClickListener(getActivity());
        nameLabel.setOnClickListener(listener);
        emailLabel.setOnClickListener(listener);

        // Prefilled after the listeners are attached; TextView.setText notifies text watchers, so
        // they also process the saved values.
        emailEdit.setText(feedback.getEmailAddress());
        nameEdit.setText(feedback.getName());
        requiresResponse.setChecked(feedback.isRequestResponse());
    }
}
