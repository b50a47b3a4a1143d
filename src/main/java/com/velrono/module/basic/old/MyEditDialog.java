/*
 * Dialog with one text field and two buttons. The constructor stores its arguments, inflates the
 * layout and runs initView then initData, so et_content and getEditContent are usable as soon as
 * the object exists. Both buttons report to the same caller-supplied click listener.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyEditDialog extends Dialog {

    private TextView sure, done;
    private View.OnClickListener listener;
    private Activity activity;
    private LinearLayout layout_dialog;
    public EditText et_content;

    private String button_right;
    private String button_left;
    private String hint_content;

    public MyEditDialog(Activity activity, View.OnClickListener listener, String hint_content, String button_right, String button_left) {
        super(activity, R.style.UserDialog);
        this.activity = activity;
        this.listener = listener;
        this.hint_content = hint_content;
        this.button_right = button_right;
        this.button_left = button_left;
        // The layout must be set before initView, because findViewById finds no views until a
        // content view exists.
        setContentView(R.layout.layout_my_edit_dialog);
        initView();
        initData();
    }

    public void initView() {
        layout_dialog = (LinearLayout) findViewById(R.id.layout_dialog);
        et_content = (EditText) findViewById(R.id.et_content);
        sure = (TextView) findViewById(R.id.sure);
        done = (TextView) findViewById(R.id.done);
        // The filter receives each inserted chunk. If any part of it matches the pattern,
        // returning an empty string drops the whole chunk; returning null accepts it unchanged. A
        // pasted string with one matching character is therefore rejected entirely.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }

        };
        // Runs after the pattern filter and caps the text at 30 chars, truncating longer inserts.
        InputFilter maxLenFilter = new  InputFilter.LengthFilter(30);
        InputFilter[] inputFilters = new InputFilter[]{emojiFilter, maxLenFilter};
        et_content.setFilters(inputFilters);
        sure.setOnClickListener(listener);
        done.setOnClickListener(listener);
    }

    public void initData() {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog width is three quarters of the display width, e.g. 720 px gives 540.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_dialog.setLayoutParams(lp);
        et_content.setHintTextColor(activity.getResources().getColor(R.color.stroke_color));
        et_content.setHint(hint_content);
        sure.setText(button_right);
        done.setText(button_left);
    }

    /**
     * Surrounding whitespace is removed, so input of only spaces yields an empty string.
     */
    public String getEditContent() {
        return et_content.getText().toString().trim();
    }
}
