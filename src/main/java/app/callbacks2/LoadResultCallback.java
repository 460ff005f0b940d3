/*
 * Handles the successful result of one of three asynchronous loads, chosen by the constructor
 * used: a user for a phone-verification holder, a store list for a feedback screen, or an offer
 * list for an offers screen. invoke() casts both the target and the incoming result to the types
 * its case expects, so a mismatched result throws ClassCastException. Every case hides a progress
 * bar and returns Unit.INSTANCE. The store and offer cases also stop DebugTimer and overwrite the
 * screen's list field before moving the UI on.
 */
package app.callbacks2;

import android.util.Log;
import android.view.View;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bratanor.citycon.community.fragment.PhoneNumberVerificationFragment;
import com.bratanor.citycon.community.fragment.PhoneVerificationHolder;
import com.bratanor.citycon.community.fragment.PhoneVerificationResult;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.FeedbackView;
import com.bratanor.hyperinutils.activity.OffersView;
import com.bratanor.hyperinutils.fragment.EmptyViewFragment;
import com.bratanor.hyperinutils.fragment.OfferListFragment;
import com.bratanor.hyperinutils.helpers.DebugTimer;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Offers;
import com.bratanor.hyperinutils.models.Stores;
import com.bratanor.user.model.UserDto;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadResultCallback implements Function1 {

    // Selects which of the three callbacks invoke() runs; set by the constructor used.
    public final int caseIndex;

    /**
     * Holds the PhoneVerificationHolder, FeedbackView or OffersView passed to the constructor;
     * invoke() casts it back to the type its case expects.
     */
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                UserDto userDto = (UserDto) obj;
                ((PhoneVerificationHolder) this.target).owner.progressBar.setVisibility(View.GONE);
                // The progress bar was hidden with View.GONE. An activity that does not
                // implement the listener throws ClassCastException; a null activity skips the
                // callback.
                PhoneNumberVerificationFragment.PhoneVerificationListener phoneVerificationListener =
                        (PhoneNumberVerificationFragment.PhoneVerificationListener) ((PhoneVerificationHolder) this.target).owner.getActivity();
                if (phoneVerificationListener != null) {
                    // The result wraps the holder itself, so the listener receives the same holder
                    // whose progress bar was just hidden.
                    phoneVerificationListener.onPhoneVerificationSuccess(
                            new PhoneVerificationResult((PhoneVerificationHolder) this.target));
                }
                return Unit.INSTANCE;
            case 1:
                FeedbackView feedbackView = (FeedbackView) this.target;
                Stores stores = (Stores) obj;
                int initialState = FeedbackView.INITIAL_STATE;
                Objects.requireNonNull(feedbackView);
                // The sorted list replaces the stores field before nextFragment() is called, so
                // that field already holds the sorter's order when the next fragment step runs.
                feedbackView.stores = BratanorLanguageHelper.getSorter(feedbackView)
                        .sort(stores.getStores());
                Log.d("App", "Loaded " + feedbackView.stores.size() + " stores");
                feedbackView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                DebugTimer.stop();
                feedbackView.nextFragment();
                return Unit.INSTANCE;
            default:
                OffersView offersView = (OffersView) this.target;
                Offers loadedOffers = (Offers) obj;
                Objects.requireNonNull(offersView);
                offersView.offers = loadedOffers.get();
                // A storeId of -1L keeps every offer. Any other id keeps only offers whose store
                // id equals it and drops those with a null id. Example: storeId 7 with offers from
                // stores 7, 3 and null leaves one offer. storeId itself must be non-null, or
                // equals throws.
                if (!offersView.storeId.equals(-1L)) {
                    List<Offer> filteredOffers = Lists.newArrayList();
                    for (Offer offer : offersView.offers) {
                        if (offer.getStoreId() != null && offer.getStoreId().equals(offersView.storeId)) {
                            filteredOffers.add(offer);
                        }
                    }
                    offersView.offers = filteredOffers;
                }
                Log.d("App", "Loaded " + offersView.offers.size() + " offers");
                DebugTimer.stop();
                // The list fragment and the empty view are both added with
                // commitAllowingStateLoss.
                if (!Iterables.isEmpty(offersView.offers)) {
                    // Only a non-empty list gets an OfferListFragment built from it in
                    // content_frame.
                    offersView.mFragmentManager
                            .beginTransaction()
                            .add(
                                    R.id.content_frame,
                                    OfferListFragment.Companion.newInstance(offersView.offers))
                            .commitAllowingStateLoss();
                } else {
                    // For an empty list, the empty_offers_sorry_hidden boolean resource is passed
                    // to EmptyViewFragment along with the screen's emptyText and a fixed drawable.
                    boolean hideSorry =
                            offersView
                                    .getResources()
                                    .getBoolean(R.bool.empty_offers_sorry_hidden);
                    offersView
                            .mFragmentManager
                            .beginTransaction()
                            .add(
                                    R.id.content_frame,
                                    EmptyViewFragment.newInstance(
                                            offersView.emptyText, R.drawable.im_view_hero_5, hideSorry))
                            .commitAllowingStateLoss();
                }
                offersView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Each constructor sets caseIndex to match its argument's type, so target and case cannot
     * disagree: 0 here, 1 and 2 below.
     */
    public LoadResultCallback(PhoneVerificationHolder holder) {
        this.caseIndex = 0;
        this.target = holder;
    }

    public LoadResultCallback(FeedbackView feedbackView) {
        this.caseIndex = 1;
        this.target = feedbackView;
    }

    public LoadResultCallback(OffersView offersView) {
        this.caseIndex = 2;
        this.target = offersView;
    }
}
