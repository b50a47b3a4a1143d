/*
 * A NormalItemView that also holds, in a public field, the ProtectProblem it shows; all three
 * constructors only pass through to the superclass.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.util.AttributeSet;

public class ProtectItemView extends NormalItemView {

    public ProtectProblem protectProblem;

    public ProtectItemView(Context context) {
        super(context);
    }

    public ProtectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProtectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



}
