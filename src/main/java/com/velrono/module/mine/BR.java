/*
 * Integer ids for binding variable names; viewModel and viewmodel differ only by case.
 */
package com.velrono.module.mine;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;

  public static final int viewmodel = 1;

  public static final int homeViewModel = 3;
}
