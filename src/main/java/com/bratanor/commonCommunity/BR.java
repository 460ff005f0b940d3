package com.bratanor.commonCommunity;

/**
 * Binding variable ids this module sets; the card layout it binds belongs to hyperinutils, so the
 * ids are the ones hyperinutils' DataBinderMapperImpl lists.
 */
public class BR {
  /**
   * Id 0 stands for all variables.
   */
  public static final int _all = 0;

  /**
   * This must equal hyperinutils' id for componentItem, since the bound layout lives there.
   */
  public static final int componentItem = 3;

  public static final int handler = 5;
}
