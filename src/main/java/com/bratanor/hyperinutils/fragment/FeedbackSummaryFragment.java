/*
 * Shows a read-only summary of a Feedback before it is sent: the sender name and email, the
 * recipient store name (or the app name when no store is set), the feedback text, the response
 * preference and the localized category names. The Feedback comes from create, or, if the field is
 * still null in onCreate, from the hosting FeedbackView activity, so the host must be a
 * FeedbackView. onViewCreated binds the views, loads strings and drawables, applies fonts and
 * fills in the text. It then hands the send, cancel and expand actions to listener objects built
 * with this fragment, which can reach its public fields.
 */
package com.bratanor.hyperinutils.fragment;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.FeedbackCategory;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.view.ExpandablePanel;
import com.percolate.caffeine.ViewUtils;

import app.feedback.FeedbackSubmitListener;
import app.feedback.FeedbackViewCloseListener;
import app.feedback.PanelExpandListener;

import java.util.List;

/**
 * A fragment that displays a summary of the selected feedback.
 * This class uses the Feedback instance variable that's shared across all fragments
 * that appear as part of the feedback view.
 */
public class FeedbackSummaryFragment extends Fragment {

  public static final int DEFAULT_FLAGS = 0;

  /**
   * Must be non-null by onViewCreated, which reads it without a null check; create sets it, and
   * onCreate fills it from the host otherwise.
   */
  public Feedback feedback;

  //Views
  public TextView summaryTitle;
  public TextView categoriesText;
  public TextView toLabel;
  public TextView toText;
  public TextView fromLabel;
  public TextView senderName;
  public TextView senderEmail;
  public TextView feedbackText;
  public TextView requestResponseText;
  public Button sendButton;
  public Button cancelButton;
  public ExpandablePanel expandPanel;
  public View progressBar;

  /**
   * These strings are loaded again on each onViewCreated, so they stay null until the first view
   * exists.
   */
  public String doNotRequestResponseText;
  public String appName;
  public String thankYouText;

  /**
   * Both icons are loaded in onViewCreated with no theme and are null before that.
   */
  public Drawable collapseIcon;
  public Drawable expandIcon;

  /**
   * The Feedback is held only in a field, not in the arguments bundle; a fragment recreated by the
   * system after process death or a configuration change takes the wizard's in onCreate.
   */
  public static FeedbackSummaryFragment create(Feedback feedback) {
    FeedbackSummaryFragment fragment = new FeedbackSummaryFragment();
    fragment.feedback = feedback;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This page adds no options menu items.
    setHasOptionsMenu(false);
    // requireActivity throws if the fragment is not attached, and the cast fails if the host is
    // not a FeedbackView.
    if (feedback == null) {
      feedback = ((FeedbackView) requireActivity()).feedback;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.feedback_summary_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Every view field is assigned only here, so code that touches them before onViewCreated sees
    // null.
    summaryTitle = ViewUtils.findViewById(view, R.id.summary_title);
    categoriesText = ViewUtils.findViewById(view, R.id.categories);
    toLabel = ViewUtils.findViewById(view, R.id.to_label);
    toText = ViewUtils.findViewById(view, R.id.to);
    fromLabel = ViewUtils.findViewById(view, R.id.from_label);
    senderName = ViewUtils.findViewById(view, R.id.sender_name);
    senderEmail = ViewUtils.findViewById(view, R.id.sender_email);
    feedbackText = ViewUtils.findViewById(view, R.id.expandable_text);
    requestResponseText = ViewUtils.findViewById(view, R.id.request_response);
    sendButton = ViewUtils.findViewById(view, R.id.send_btn);
    cancelButton = ViewUtils.findViewById(view, R.id.cancel_btn);
    expandPanel = ViewUtils.findViewById(view, R.id.expand_panel);
    progressBar = ViewUtils.findViewById(view, R.id.progressBar);

    doNotRequestResponseText = getResources().getString(R.string.feedback_do_not_request_response);
    appName = getResources().getString(R.string.app_name);
    thankYouText = getResources().getString(R.string.feedback_view_thank_you);

    collapseIcon = ResourcesCompat
        .getDrawable(getResources(), R.drawable.ic_collapse_holo_light, null);
    expandIcon = ResourcesCompat
        .getDrawable(getResources(), R.drawable.ic_expand_holo_light, null);

    // Labels, body text and buttons use the light face, while the values (recipient, sender name
    // and email) use italic.
    final Fonts fonts = Fonts.fonts(getActivity());
    final Typeface mainTypeface = fonts.getLight();
    final Typeface italicTypeface = fonts.getItalic();

    summaryTitle.setTypeface(mainTypeface);
    categoriesText.setTypeface(mainTypeface);
    toLabel.setTypeface(mainTypeface);
    toText.setTypeface(italicTypeface);
    fromLabel.setTypeface(mainTypeface);
    senderName.setTypeface(italicTypeface);
    senderEmail.setTypeface(italicTypeface);
    feedbackText.setTypeface(mainTypeface);
    requestResponseText.setTypeface(mainTypeface);
    sendButton.setTypeface(mainTypeface);
    cancelButton.setTypeface(mainTypeface);


    senderName.setText(feedback.getName());
    senderEmail.setText(new StringBuilder().append('<').append(feedback.getEmailAddress()).append('>').toString());
    final Store recipient = feedback.getRecipient();
    // A null recipient means the feedback goes to the app itself, so the app name is shown
    // instead.
    toText.setText(recipient != null ? recipient.getName() : appName);
    feedbackText.setText(feedback.getFeedback());

    // Only the opt-out case changes the text; when a response is requested, the layout's own text
    // is kept.
    if (!feedback.isRequestResponse()) {
      requestResponseText.setText(doNotRequestResponseText);
    }

    // Names keep the order of feedback.getCategories(). For example, two categories give "A, B",
    // and an empty list gives an empty string.
    List<String> categoryNamesList = Lists.newArrayList();
    final Resources res = getResources();
    for (final FeedbackCategory category : feedback.getCategories()) {
      categoryNamesList.add(res.getString(category.getLocalizationRes()));
    }
    final String categoryNames = Joiner.on(", ").join(categoryNamesList);
    categoriesText.setText(categoryNames);

    // This cast requires a FeedbackView host; the activity is passed to the cancel listener.
    final FeedbackView activity = (FeedbackView) getActivity();

    // Bind the send button to send the feedback
    sendButton.setOnClickListener(new FeedbackSubmitListener(this));

    // Bind the cancel button
    cancelButton.setOnClickListener(new FeedbackViewCloseListener(this, activity));

    expandPanel.setOnExpandListener(new PanelExpandListener(this));
  }
}
