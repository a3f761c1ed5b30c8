package com.landerex.lib;

/**
 * This class is used to keep track of the binding variable ids.
 */
public class BR {
  /**
   * These ids must match the keys in DataBinderMapperImpl.InnerBrLookup.
   */
  public static final int _all = 0;

  public static final int mViewModel = 1;
}
