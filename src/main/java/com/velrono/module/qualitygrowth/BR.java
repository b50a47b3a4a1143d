/*
 * Integer ids that data binding uses to name bindable variables.
 */
package com.velrono.module.qualitygrowth;

public class BR {
    public static final int _all = 0;

    public static final int viewmodel = 1;

    public static final int homeViewModel = 3;

    public static final int viewModel = 2;
}
