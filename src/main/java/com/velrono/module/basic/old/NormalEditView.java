/*
 * Compound row with a label, an input field and a divider, inflated from one layout and configured
 * from XML attributes. Each constructor passes its arguments to init, which inflates the layout
 * into this view, looks up the three children, applies the styleable values and recycles them.
 * Every text change in the field calls the registered listener's focusChanged, so that callback
 * works as a content-change hook. The text and enable helpers guard against a missing field by
 * returning an empty string or doing nothing.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;

public class NormalEditView extends RelativeLayout {

    private TextView txt_name;
    private EditText editText;
    private View view_divider;
    /**
     * May stay null; the watcher reads it at every change, so it can be set or replaced at any
     * time after construction.
     */
    private NormalEditView.OnFocusListenerChangedListener onFocusListenerChangedListener;

    public void setOnFocusListenerChangedListener(NormalEditView.OnFocusListenerChangedListener onFocusListenerChangedListener) {
        this.onFocusListenerChangedListener = onFocusListenerChangedListener;
    }

    public NormalEditView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public NormalEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public NormalEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public NormalEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }


    public EditText getEditText() {
        return editText;
    }

    /**
     * Replaces only the reference: the given view is not added to this layout and gets no text
     * watcher, so later reads and writes go to it while change notifications still come from the
     * inflated field.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // A null context returns before inflating, leaving every child null, which is why the
        // helpers below check editText before use.
        if (context == null) {
            return;
        }
        // Passing this as the root attaches the layout's children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_item_edit, this);

        txt_name = findViewById(R.id.txt_name);
        editText = findViewById(R.id.editText);
        view_divider = findViewById(R.id.view_divider);

        // With attrs null, as from the one-argument constructor, each read below falls back to a
        // style value or to the default given in the call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.normalEditView, defStyleAttr, defStyleRes);
        String itemName = typedArray.getString(R.styleable.normalEditView_itemNameEdit);
        String itemHint = typedArray.getString(R.styleable.normalEditView_itemHintEdit);
        int hintColor = typedArray.getColor(R.styleable.normalEditView_hintColorEdit, ContextCompat.getColor(context, R.color.text_describe));
        // The divider is shown and the label made bold unless the attributes say otherwise.
        boolean displayDivider = typedArray.getBoolean(R.styleable.normalEditView_displayDividerEdit, true);
        boolean needBold = typedArray.getBoolean(R.styleable.normalEditView_needBoldEdit, true);

        txt_name.setText(itemName);
        if (needBold)
            txt_name.getPaint().setFakeBoldText(true);
        // A missing hint becomes an empty string rather than null.
        editText.setHint(TextUtils.isEmpty(itemHint) ? "" : itemHint);
        editText.setHintTextColor(hintColor);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires when the text is set in code through setEditText(String), not only on
                // typing.
                if (onFocusListenerChangedListener != null)
                    onFocusListenerChangedListener.focusChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // INVISIBLE keeps the divider's space in the layout, so row height does not change when it
        // is hidden.
        view_divider.setVisibility(displayDivider ? VISIBLE : INVISIBLE);

        // Done after every read, since values cannot be read from the array once it is recycled.
        typedArray.recycle();
    }

    //显示点击后的文字
    public void setEditText(String string) {
        // A null argument is ignored, so clearing the field needs an empty string.
        if (string != null) {
            if (editText != null) {
                editText.setText(string);
            }
        }
    }

    //返回文字内容
    public String getEditTextContent() {
        if (editText == null)
            return "";
        // Returns the text untrimmed, unlike NormalItemView.getDescribe, which trims.
        return editText.getText().toString();
    }

    /**
     * 设置edit是否可编辑
     */
    public void setEditEnable(boolean isAbled) {
        if (editText == null) {
            return;
        }
        editText.setEnabled(isAbled);
    }


    /**
     * The callback carries no arguments, so the receiver must read the current text itself, for
     * example with getEditTextContent.
     */
    public interface OnFocusListenerChangedListener {
        void focusChanged();
    }
}
