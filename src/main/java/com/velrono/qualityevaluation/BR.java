/*
 * Generated ids for binding variables; DataBinderMapperImpl maps these same numbers back to their
 * names.
 */
package com.velrono.qualityevaluation;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;

  public static final int viewModel = 2;

  public static final int homeViewModel = 3;
}
