/*
 * Maps each list item class to a view type through its own overload, and turns a view type back
 * into a view holder.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.View;

public interface TypeFactory {
    int type(TheEnd theEnd);

    int type(ClarityItem theEnd);

    BaseViewHolder createViewHolder(int viewType, View itemView, Context context);
}
