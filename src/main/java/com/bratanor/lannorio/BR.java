package com.bratanor.lannorio;

/**
 * Binding variable ids of this module, numbered as DataBinderMapperImpl.InnerBrLookup lists them.
 */
public class BR {
  /**
   * Id 0 stands for all variables at once; the other numbers must match the lookup table.
   */
  public static final int _all = 0;

  public static final int cityconInfoItem = 3;

  public static final int eventsDataFetched = 6;

  public static final int latestEvents = 10;

  public static final int latestItem = 11;

  public static final int latestOffers = 12;

  public static final int menuItem = 13;

  public static final int offersDataFetched = 14;
}
