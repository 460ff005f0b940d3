package com.bratanor.cityconlogin;

/**
 * Binding variable ids of this module, numbered as DataBinderMapperImpl.BrIdLookup lists them.
 */
public class BR {
  /**
   * Id 0 stands for all variables. Notifying it re-evaluates every binding expression.
   */
  public static final int _all = 0;

  /**
   * This must equal the id the binder mapper lists for viewModel, or setVariable ignores it.
   */
  public static final int viewModel = 18;
}
