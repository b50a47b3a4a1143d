/*
 * Holds fixed integer identifiers, zero through three, as compile-time constants.
 */
package com.velrono.module.resource;

public class BR {
  public static final int _all = 0;
  
  public static final int homeViewModel = 3;
  
  public static final int viewModel = 2;
  
  public static final int viewmodel = 1;
}
