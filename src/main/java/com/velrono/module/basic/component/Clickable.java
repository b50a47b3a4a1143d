/*
 * A text span that passes taps to the listener it is given, and draws its text in the activity's
 * yellow_click color with no underline.
 */
package com.velrono.module.basic.component;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.OldBaseActivity;

public class Clickable extends ClickableSpan implements View.OnClickListener {
    private final View.OnClickListener mListener;
    private OldBaseActivity context;

    public Clickable(OldBaseActivity context,View.OnClickListener mListener) {
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is looked up through the activity each time the span's draw state is updated.
        ds.setColor(context.getIntColor(R.color.yellow_click));
        ds.setUnderlineText(false);
    }
}
