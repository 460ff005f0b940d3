/*
 * One Function1 that delivers a result to one of three screens. The constructor used sets kind,
 * and invoke casts both the target and the argument to match: SearchResults go to a
 * SearchResultView, an ApiErrorEntity to a PhoneVerificationFragment, and a String to a
 * FeedbackSummaryFragment. An argument of the wrong type for the kind throws ClassCastException.
 * Every branch returns Unit.INSTANCE.
 */
package ui.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bratanor.app.R;
import com.bratanor.app.activity.SearchResultView;
import com.bratanor.app.data.models.SearchResultItem;
import com.bratanor.app.data.models.SearchResults;
import com.bratanor.app.fragment.SearchResultFragment;
import com.bratanor.citycon.community.fragment.PhoneVerificationFragment;
import com.bratanor.commonCommunity.models.UIErrorEntity;
import com.bratanor.hyperinutils.activity.ThankYouView;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.fragment.EmptyViewFragment;
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;
import com.bratanor.hyperinutils.helpers.DebugTimer;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import java.util.Date;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiTargetCallback implements Function1 {
    public final int kind;
    public final Object target;

    public MultiTargetCallback(SearchResultView target) {
        this.kind = 0;
        this.target = target;
    }

    public MultiTargetCallback(PhoneVerificationFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public MultiTargetCallback(FeedbackSummaryFragment target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 2, the feedback screen, is handled by the default branch.
        switch (this.kind) {
            case 0:
                SearchResultView searchResultView = (SearchResultView) this.target;
                SearchResults searchResults = (SearchResults) obj;
                Objects.requireNonNull(searchResultView);
                SearchResultItem resultItem = searchResults.getSearchResults();
                // Both lists are stored on the view so the log line and the emptiness check below
                // read the same data.
                searchResultView.storeResults = resultItem.getStores();
                searchResultView.offerResults = resultItem.getOffers();
                Log.d("App", "Search found " + searchResultView.storeResults.size() + " stores and " + searchResultView.offerResults.size() + " offers");
                // When neither list has entries, the content frame shows EmptyViewFragment with
                // the view's noResultsMessage. Otherwise a result fragment is built from both
                // lists and kept on the view. commitAllowingStateLoss lets the swap proceed even
                // after the activity state was saved.
                if (searchResultView.offerResults.isEmpty() && searchResultView.storeResults.isEmpty()) {
                    searchResultView.mFragmentManager.beginTransaction().replace(R.id.content_frame, EmptyViewFragment.newInstance(searchResultView.noResultsMessage, false)).commitAllowingStateLoss();
                } else {
                    searchResultView.searchResultFragment = SearchResultFragment.newInstance(searchResultView.offerResults, searchResultView.storeResults);
                    searchResultView.mFragmentManager.beginTransaction().replace(R.id.content_frame, searchResultView.searchResultFragment).commitAllowingStateLoss();
                }
                // The timer is stopped and the progress bar hidden on both paths.
                DebugTimer.stop();
                searchResultView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                return Unit.INSTANCE;
            case 1:
                PhoneVerificationFragment phoneVerificationFragment = (PhoneVerificationFragment) this.target;
                ApiErrorEntity apiErrorEntity = (ApiErrorEntity) obj;
                // The spinner is hidden before the API error is converted to a phone-verification
                // UI error and shown in the owner's activity.
                phoneVerificationFragment.owner.progressBar.setVisibility(View.GONE);
                UIErrorEntity.showGenericError(UIErrorEntity.toPhoneVerificationCodeUIErrorEntity(apiErrorEntity, phoneVerificationFragment.owner.getActivity()), phoneVerificationFragment.owner.getActivity());
                return Unit.INSTANCE;
            default:
                FeedbackSummaryFragment feedbackSummaryFragment = (FeedbackSummaryFragment) this.target;
                String message = (String) obj;
                int defaultFlags = FeedbackSummaryFragment.DEFAULT_FLAGS;
                AppPreferences instance = AppPreferences.getInstance(feedbackSummaryFragment.getContext().getApplicationContext());
                // The acceptance flag and date are written only the first time, so later
                // submissions keep the original date.
                if (!instance.getBoolean("feedback_privacy_policy", false)) {
                    instance.putBoolean("feedback_privacy_policy", true);
                    instance.putDate("feedback_privacy_policy_accepted_date", new Date());
                }
                feedbackSummaryFragment.progressBar.setVisibility(View.GONE);
                // Opens the thank-you screen titled with thankYouText, then finishes the current
                // activity so Back does not return to the feedback form.
                Intent intent = new Intent(feedbackSummaryFragment.getActivity(), ThankYouView.class);
                intent.putExtra("title", feedbackSummaryFragment.thankYouText);
                feedbackSummaryFragment.startActivity(intent);
                feedbackSummaryFragment.getActivity().finish();
                return Unit.INSTANCE;
        }
    }
}
