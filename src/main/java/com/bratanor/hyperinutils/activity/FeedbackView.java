package com.bratanor.hyperinutils.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.StoresWebservice;
import com.bratanor.hyperinutils.fragment.AbstractListFragment;
import com.bratanor.hyperinutils.fragment.FeedbackEditFragment;
import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment;
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;
import com.bratanor.hyperinutils.fragment.SelectFeedbackTypeFragment;
import com.bratanor.hyperinutils.fragment.SelectStoreFragment;
import com.bratanor.hyperinutils.helpers.DebugTimer;
import com.bratanor.hyperinutils.models.Feedback;
import com.bratanor.hyperinutils.models.FeedbackCategory;
import com.bratanor.hyperinutils.models.Store;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.LoadResultCallback;
import ui.handlers.ErrorLogHandler;

/**
 * Feedback wizard: loads the stores, then walks one shared Feedback through recipient, categories,
 * text, sender and summary; each step is put on the back stack. The optional "store" extra
 * preselects the recipient.
 */
public class FeedbackView extends DefaultBratanorActivity
        implements FeedbackEditFragment.FeedbackFragmentActivity,
        AbstractListFragment.OnFragmentInteractionListener<FeedbackCategory> {

    public static final int INITIAL_STATE = 0;
    public static final String RECIPIENT = "store";

    public List<Store> stores;
    public Feedback feedback = new Feedback();
    public int state = INITIAL_STATE;

    @Override
    public void initSetContentView() {
        setContentView(R.layout.offers_list_view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        // A wizard the system recreated takes back its stores, step and feedback before its steps
        // are restored, as they read them from here.
        if (savedInstanceState != null) {
            stores = savedInstanceState.getParcelableArrayList("stores");
            state = savedInstanceState.getInt("state");
            feedback = new Feedback(savedInstanceState.getString("name"), savedInstanceState.getString("emailAddress"),
                    savedInstanceState.getString("feedback"), savedInstanceState.getBoolean("requestResponse"),
                    savedInstanceState.getParcelable(RECIPIENT),
                    (List<FeedbackCategory>) savedInstanceState.getSerializable("categories"));
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            feedback.setRecipient(getIntent().getParcelableExtra(RECIPIENT));
        }
        mFragmentManager.addOnBackStackChangedListener(
                () -> state = mFragmentManager.getBackStackEntryCount() + 1);
        initToolbar(getString(R.string.menu_feedback));
        if (stores == null) {
            DebugTimer.start();
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            new StoresWebservice(this).getStoresData(new LoadResultCallback(this), new ErrorLogHandler(this));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (stores != null) {
            outState.putParcelableArrayList("stores", new ArrayList<>(stores));
        }
        outState.putInt("state", state);
        outState.putString("name", feedback.getName());
        outState.putString("emailAddress", feedback.getEmailAddress());
        outState.putString("feedback", feedback.getFeedback());
        outState.putBoolean("requestResponse", feedback.isRequestResponse());
        outState.putParcelable(RECIPIENT, feedback.getRecipient());
        outState.putSerializable("categories", new ArrayList<>(feedback.getCategories()));
    }

    /** Shows the step after the current one. */
    public void nextFragment() {
        Fragment fragment;
        switch (state) {
            case INITIAL_STATE:
                SelectStoreFragment selectStore = SelectStoreFragment.newInstance(stores, feedback);
                selectStore.selectedStore = feedback.getRecipient();
                fragment = selectStore;
                break;
            case 1:
                fragment = SelectFeedbackTypeFragment.newInstance(feedback);
                break;
            case 2:
                fragment = FeedbackEditFragment.newInstance(feedback, mMainTypeface);
                break;
            case 3:
                fragment = FeedbackSenderInfoFragment.newInstance(feedback);
                break;
            case 4:
                fragment = FeedbackSummaryFragment.create(feedback);
                break;
            default:
                return;
        }
        if (state == INITIAL_STATE) {
            mFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
            state = 1;
        } else {
            mFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void cancel() {
        finish();
    }

    /** Category rows toggle themselves in SelectFeedbackTypeFragment; nothing more to do here. */
    @Override
    public void onFragmentInteraction(FeedbackCategory item) {
    }
}
