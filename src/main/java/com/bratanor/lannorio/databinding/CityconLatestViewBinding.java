package com.bratanor.lannorio.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bratanor.hyperinutils.data.LatestItems;

public abstract class CityconLatestViewBinding extends ViewDataBinding {
  /**
   * The fetched flags gate the lists: cards are bound only when the matching flag is true and its
   * list is set.
   */
  @Bindable
  protected boolean mOffersDataFetched;

  @Bindable
  protected LatestItems mLatestOffers;

  @Bindable
  protected boolean mEventsDataFetched;

  @Bindable
  protected LatestItems mLatestEvents;

  /**
   * No view fields: the cards are found from the root by stub id when they are bound.
   */
  protected CityconLatestViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOffersDataFetched(boolean offersDataFetched);

  public abstract void setLatestOffers(@Nullable LatestItems latestOffers);

  public abstract void setEventsDataFetched(boolean eventsDataFetched);

  public abstract void setLatestEvents(@Nullable LatestItems latestEvents);

  public boolean getOffersDataFetched() {
    return mOffersDataFetched;
  }

  @Nullable
  public LatestItems getLatestOffers() {
    return mLatestOffers;
  }

  public boolean getEventsDataFetched() {
    return mEventsDataFetched;
  }

  @Nullable
  public LatestItems getLatestEvents() {
    return mLatestEvents;
  }
}
