/*
 * Lets the user choose which store receives the feedback, using one radio button per store plus a
 * shopping-center button, and shows the privacy-policy text and switch. Each change of radio
 * writes the chosen store into the feedback at once, and pressing Next writes it again and asks
 * the FeedbackView host to advance. Whether Next is enabled comes from the FEEDBACK_PRIVACY_POLICY
 * preference, falling back to the switch state. A policy that has already been accepted hides the
 * switch and shows "read policy" wording instead. Stores, feedback and selection come from
 * newInstance or, after recreation, from the host in onCreate.
 */
package com.bratanor.hyperinutils.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.percolate.caffeine.ViewUtils;

import app.feedback.PrivacyPolicyClickListener;
import app.feedback.StoreCheckedChangeListener;

import java.util.List;

public class SelectStoreFragment extends DefaultBratanorFragment {
  public AppPreferences appPreferences;

  /**
   * Preference key whose boolean value says the policy has been accepted; it is read when building
   * the menu and the policy text.
   */
  public static final String FEEDBACK_PRIVACY_POLICY = "feedback_privacy_policy";
  public static final String FEEDBACK_PRIVACY_POLICY_ACCEPTED_DATE = "feedback_privacy_policy_accepted_date";

  public MenuItem nextMenuItem;
  /**
   * Starts as an empty list, so without setItems only the shopping-center button is offered.
   */
  public List<Store> stores = Lists.newArrayList();
  
  /**
   * Null stands for the shopping-center choice, whose button is checked when no store radio
   * carries a matching tag.
   */
  public Store selectedStore;
  public Feedback feedback;
  public RadioGroup.OnCheckedChangeListener checkedChangeListener;

  // Views
  public RadioGroup storeRadioGroup;
  public RadioButton shoppingCenterButton;
  public TextView headerText;
  public SwitchCompat privacyPolicySwitch;
  public TextView privacyPolicyText;

  // Styles
  public int radioTextColor;

  // Typefaces
  public String mainFontName;
  public String italicFontName;

  public Typeface mainTypeface;
  public Typeface italicTypeface;

  /**
   * Stores and feedback live only in fields; a fragment the system recreated takes them from the
   * wizard in onCreate.
   */
  public static SelectStoreFragment newInstance(List<Store> stores, Feedback feedback) {
    SelectStoreFragment fragment = new SelectStoreFragment();
    fragment.setItems(stores);
    fragment.feedback = feedback;
    return fragment;
  }

  @Override
  public void initResources(View view) {
    storeRadioGroup = ViewUtils.findViewById(view, R.id.radio_group);
    shoppingCenterButton = ViewUtils.findViewById(view, R.id.shopping_center);
    headerText = ViewUtils.findViewById(view, R.id.text);
    privacyPolicySwitch = ViewUtils.findViewById(view, R.id.privacy_policy_s);
    privacyPolicyText = ViewUtils.findViewById(view, R.id.privacy_policy_t);

    getResources().getString(R.string.feedback_view_shopping_center_feedback);
    // Applied to each store radio inflated in onViewCreated.
    radioTextColor = getResources().getColor(R.color.feedback_radio_text_color);
  }

  @Override
  public void initialize() {
    super.initialize();
    appPreferences = AppPreferences.getInstance(getContext().getApplicationContext());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    disableAutomaticEventLogging = true;
    // On the newInstance path selectedStore stays null until a radio is picked, so the
    // shopping-center button starts checked there.
    if (feedback == null) {
      FeedbackView wizard = (FeedbackView) requireActivity();
      feedback = wizard.feedback;
      setItems(wizard.stores);
      selectedStore = feedback.getRecipient();
    }

    // Initialize fonts
    mainFontName = getResources().getString(R.string.main_font);
    italicFontName = getResources().getString(R.string.italic_font);

    // Typefaces are built from assets on each onCreate and used for the header, the radios and the
    // policy views.
    mainTypeface = Typeface.createFromAsset(getActivity().getAssets(), mainFontName);
    italicTypeface = Typeface.createFromAsset(getActivity().getAssets(), italicFontName);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.next_btn, menu);

    nextMenuItem = menu.findItem(R.id.next);
    // The stored preference wins when present. Otherwise the switch state decides, so a user who
    // never accepted, with the switch off, gets a disabled Next.
    boolean enabled = appPreferences.getBoolean(FEEDBACK_PRIVACY_POLICY, privacyPolicySwitch.isChecked());
    nextMenuItem.setEnabled(enabled);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.feedback_store_select, container, false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.next) {
      feedback.setRecipient(selectedStore);
      ((FeedbackView) getActivity()).nextFragment();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final LayoutInflater inflater = getActivity().getLayoutInflater();

    // Initialize Views
    shoppingCenterButton.setTypeface(italicTypeface);
    headerText.setTypeface(mainTypeface);

    for (Store store : stores) {
      // attachToRoot is false so each view can be configured first; a separator is then added
      // before each radio, giving the order sep, radio, sep, radio.
      final RadioButton radio = (RadioButton) inflater.inflate(R.layout.feedback_radio, storeRadioGroup, false);
      final View sep = inflater.inflate(R.layout.secondary_separator_line, storeRadioGroup, false);
      radio.setTextColor(radioTextColor);
      radio.setButtonTintList( ContextCompat.getColorStateList(getActivity(),R.color.feedback_radio_button_tint_color));
      radio.setText(store.getName());
      radio.setTypeface(mainTypeface);
      // The Store tag lets findViewWithTag locate the button for selectedStore and lets the change
      // listener read the store back.
      radio.setTag(store);
      storeRadioGroup.addView(sep);
      storeRadioGroup.addView(radio);
    }

    privacyPolicyText.setTypeface(mainTypeface);

    //Set Initial Privacy Policy Link
    String message, keyword;
    // An earlier acceptance hides the switch, so no new change listener is attached to it.
    final boolean policyApproved = appPreferences.getBoolean(FEEDBACK_PRIVACY_POLICY, false);
    if (policyApproved) {
      privacyPolicySwitch.setVisibility(View.GONE);
      message = getContext().getString(R.string.feedback_read_privacy_policy_text);
      keyword = getContext().getString(R.string.feedback_read_privacy_policy_link);
    } else {
      message = getContext().getString(R.string.feedback_accept_privacy_policy_text);
      keyword = getContext().getString(R.string.feedback_accept_privacy_policy_link);
      privacyPolicySwitch.setTypeface(mainTypeface);
      privacyPolicySwitch.setVisibility(View.VISIBLE);
      privacyPolicySwitch.setOnCheckedChangeListener(new StoreCheckedChangeListener(this));

    }
    // "%@" in the message is replaced by the link keyword. The clickable span then covers the
    // keyword's first occurrence in the result.
    message = message.replace("%@", keyword);
    SpannableString ss = new SpannableString(message);
    PrivacyPolicyClickListener clickableSpan = new PrivacyPolicyClickListener(this);

    int startIndexOfLink = message.indexOf(keyword);
    ss.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    privacyPolicyText.setText(ss);
    // LinkMovementMethod is needed for taps to reach the ClickableSpan.
    privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());

    // Setup radio group change listener
    checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        RadioButton radioButton = ViewUtils.findViewById(radioGroup, i);
        // Only the newly checked button updates the selection; the isChecked test guards that.
        if (radioButton.isChecked()) {
          selectedStore = (Store) radioButton.getTag();
          feedback.setRecipient(selectedStore);
        }
      }
    };

    // Set selected store
    RadioButton selectedRadioButton = (RadioButton) storeRadioGroup.findViewWithTag(selectedStore);
    (selectedRadioButton == null ? shoppingCenterButton : selectedRadioButton).setChecked(true);
    // The listener is attached after the initial setChecked, so the starting check does not
    // overwrite the feedback's recipient.
    storeRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
  }

  /**
   * Replaces the list reference used by onViewCreated to build the radios; call it before the view
   * is created.
   */
  public void setItems(List<Store> stores) {
    this.stores = stores;
  }
}
