/*
 * Fixed integer identifiers, one per name, with _all set to zero.
 */
package com.velrono.module.basic;

public class BR {
  public static final int _all = 0;

  public static final int homeViewModel = 3;

  public static final int viewModel = 2;

  public static final int viewmodel = 1;
}
