package com.bratanor.commonuser;

/**
 * Binding variable ids of this module, numbered as DataBinderMapperImpl.InnerBrLookup lists them.
 */
public class BR {
  /**
   * Id 0 is data binding's "all properties changed" id, not a variable.
   */
  public static final int _all = 0;

  public static final int viewModel = 11;
}
