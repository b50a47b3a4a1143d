/*
 * Builds a row with an optional icon, a label, a description, a hint, an arrow, a divider and a
 * red badge, inflated from one layout and configured from XML attributes. Each constructor hands
 * its arguments to init, which finds the children, reads the styleable values, applies them and
 * then recycles the attributes. showNum picks a larger or smaller circle for the badge; its
 * visibility changes only through setTipsVisible, and setTupsText only fills its text. The later
 * setters each change one child and skip null input or a missing child.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;

/**
 * 公用选项组件
 */
public class NormalItemView extends RelativeLayout {

    private ImageView img_item;
    private ImageView img_arrow;
    private TextView txt_name;
    private TextView txt_describe;
    private TextView txt_hint;
    /**
     * A TextView used as the badge, so it can show a count on top of its circle background.
     */
    private TextView view_tips;

    private View view_divider;

    public NormalItemView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public NormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public NormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public NormalItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // A null context returns before anything is found, leaving every child null; most setters
        // check for that, while setHintColor relies on catching the exception instead.
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_normal_item, this);

        img_item = findViewById(R.id.img_item);
        img_arrow = findViewById(R.id.img_arrow);
        txt_name = findViewById(R.id.txt_name);
        txt_describe = findViewById(R.id.txt_describe);
        txt_hint = findViewById(R.id.txt_hint);
        view_divider = findViewById(R.id.view_divider);
        view_tips = findViewById(R.id.view_tips);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.normalItemView, defStyleAttr, defStyleRes);
        // Null when the attribute is absent, which hides the icon further down.
        Drawable itemIcon = typedArray.getDrawable(R.styleable.normalItemView_itemRes);
        String itemName = typedArray.getString(R.styleable.normalItemView_itemName);
        String itemDescribe = typedArray.getString(R.styleable.normalItemView_itemDescribe);
        String itemHint = typedArray.getString(R.styleable.normalItemView_itemHint);

        // Defaults to false, which selects the smaller badge below.
        boolean showNum = typedArray.getBoolean(R.styleable.normalItemView_showNum, false);

        int hintColor = typedArray.getColor(R.styleable.normalItemView_hintColor, ContextCompat.getColor(context, R.color.text_describe));
        boolean displayDivider = typedArray.getBoolean(R.styleable.normalItemView_displayDivider, true);
        boolean displayArrow = typedArray.getBoolean(R.styleable.normalItemView_displayArrow, true);
        boolean needBold = typedArray.getBoolean(R.styleable.normalItemView_needBold, true);


        // Changes the existing layout params in place and sets them back, so the new size takes
        // effect.
        ViewGroup.LayoutParams vp = view_tips.getLayoutParams();
        if (showNum) {//两位数
            // Width and height use the same dimension, keeping the badge square so the circle
            // background stays round.
            vp.width = context.getResources().getDimensionPixelSize(R.dimen.x30);
            vp.height = context.getResources().getDimensionPixelSize(R.dimen.x30);
            view_tips.setLayoutParams(vp);
            view_tips.setBackgroundResource(R.drawable.bg_circle_red_big);
            // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the plain
            // setTextSize(float) would treat the value as sp and scale it a second time.
            view_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x5));
        } else {
            vp.width = context.getResources().getDimensionPixelSize(R.dimen.x20);
            vp.height = context.getResources().getDimensionPixelSize(R.dimen.x20);
            view_tips.setLayoutParams(vp);
            view_tips.setBackgroundResource(R.drawable.bg_circle_red);
            view_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x1));
        }
        if (itemIcon == null) {
            img_item.setVisibility(GONE);
        } else {
            img_item.setImageDrawable(itemIcon);
            img_item.setVisibility(VISIBLE);
        }
        txt_name.setText(itemName);
        if (needBold)
            txt_name.getPaint().setFakeBoldText(true);
        // Missing description and hint become empty strings rather than null.
        txt_describe.setText(TextUtils.isEmpty(itemDescribe) ? "" : itemDescribe);
        txt_hint.setText(TextUtils.isEmpty(itemHint) ? "" : itemHint);
        txt_hint.setTextColor(hintColor);
        // The divider keeps its space when hidden, while the arrow uses GONE and gives its space
        // up.
        view_divider.setVisibility(displayDivider ? VISIBLE : INVISIBLE);
        img_arrow.setVisibility(displayArrow ? VISIBLE : GONE);

        typedArray.recycle();
    }

    //显示点击后的文字
    public void setDescribe(String string) {
        if (string != null) {
            if (txt_describe != null) {
                txt_describe.setText(string);
            }
        }
    }

    //返回文字内容
    public String getDescribe() {
        if (txt_describe != null) {
            // Trims the shown text, so " 12 " is returned as "12".
            return txt_describe.getText().toString().trim();
        }
        return "";
    }

    //设置提示文字
    public void setHint(String hint) {
        if (hint != null) {
            if (txt_hint != null) {
                txt_hint.setText(hint);
            }
        }
    }

    //设置item的显示名称
    public void setName(String name) {
        if (name != null) {
            if (txt_name != null) {
                txt_name.setText(name);
            }
        }
    }

    //设置提示文字颜色
    public void setHintColor(int color) {
        // With txt_hint null after a null context, setTextColor throws a NullPointerException,
        // which is caught and printed here instead of checked beforehand.
        try {
            txt_hint.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置tipView是否显示
    public void setTipsVisible(boolean show) {
        if (view_tips == null) {
            return;
        }
        view_tips.setVisibility(show ? VISIBLE : GONE);
    }

    //设置tipView的文字
    public void setTupsText(String text) {
        if (view_tips == null) {
            return;
        }
        // Resets the colour to white and the gravity to centre on each call, so a colour set on
        // the badge elsewhere does not survive this call.
        view_tips.setTextColor(Color.WHITE);
        view_tips.setGravity(Gravity.CENTER);
        view_tips.setText(text);
    }


}
