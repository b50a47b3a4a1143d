package com.velrono.module.login;

/**
 * Binding variable ids of the login module; the values equal those of com.velrono.module.basic.BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;

  public static final int viewModel = 2;

  public static final int homeViewModel = 3;
}
