package com.bratanor.citycon.community;

/**
 * Binding variable ids of this module, numbered as DataBinderMapperImpl.InnerBrLookup lists them
 * (0 to 18 as in the lannorio and cityconlogin modules, whose card layouts this module binds).
 */
public class BR {
  /**
   * Each value must equal the key of the same name in DataBinderMapperImpl.InnerBrLookup; _all is
   * 0.
   */
  public static final int _all = 0;

  public static final int latestItem = 11;

  public static final int viewModel = 18;

  public static final int cityconMemberExtraItem = 19;

  public static final int viewmodel = 20;
}
