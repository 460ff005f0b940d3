package com.bratanor.hyperinutils;

/**
 * Binding variable ids of this module, numbered as DataBinderMapperImpl.InnerBrLookup lists them.
 */
public class BR {
  /**
   * Id 0 is data binding's "all properties changed" id.
   */
  public static final int _all = 0;

  /**
   * Ids 1 to 10 follow the variable names in alphabetical order.
   */
  public static final int callToActionHandler = 1;

  public static final int callToActionItem = 2;

  public static final int componentItem = 3;

  public static final int divider = 4;

  public static final int handler = 5;

  public static final int headerItem = 6;

  public static final int info = 7;

  public static final int separator = 8;

  public static final int store = 9;

  public static final int textCaptionDataItem = 10;
}
