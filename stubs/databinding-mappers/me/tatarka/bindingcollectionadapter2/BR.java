/*
 * Stand-in for the BR class that the data-binding build generates for binding-collection-adapter
 * (me.tatarka.bindingcollectionadapter2.BR). The app uses it for its variable ids, so the values
 * match com.velrono.module.basic.BR.
 */
package me.tatarka.bindingcollectionadapter2;

public class BR {

    public static final int _all = 0;

    public static final int viewmodel = 1;

    public static final int viewModel = 2;
}
