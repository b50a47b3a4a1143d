/*
 * Fixed int constants, one per name, numbered 0 to 3 in declaration order.
 */
package com.velrono.module.userinfoholder;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;

  public static final int viewModel = 2;

  public static final int homeViewModel = 3;
}
