/*
 * Activity base for screens with a top bar that binds the bar's views. It sets the status bar
 * colour before the layout and puts the title from getTitleDisplay into the bar. Clicks on the
 * left and right text are sent to onLeftClick, which finishes by default, and to onRightClick,
 * which does nothing by default. Subclasses can change the button text and background and add
 * image buttons to the right-hand container. Each helper returns early when its view was not
 * bound.
 */
package com.velrono.module.basic.old;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrono.module.basic.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StudyBaseTopBarActivity extends StudyBaseActivity {
    @BindView(R.id.txt_left)
    TextView txt_left;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_right)
    TextView txt_right;

    @BindView(R.id.layout_right)
    LinearLayout layout_right;

    @BindView(R.id.rela_top_bar)
    RelativeLayout rela_top_bar;

    /**
     * Horizontal padding for added image buttons, 12dp converted to pixels in initView; it is 0
     * until initView has run.
     */
    private int padding;

    protected abstract String getTitleDisplay();

    @Override
    protected void beforeContentView() {
        // Runs from StudyBaseActivity.onCreate before the layout is set, so the status bar colour
        // is in place before the first draw.
        setStatusBarColor(getIntColor(R.color.main_color));
    }

    @Override
    protected void initView() {

        if (txt_title != null) {
            txt_title.setText(getTitleDisplay());
        }
        padding = DisplayUtil.dip2px(this, 12);
    }

    @Override
    protected void initEvent() {
        if (txt_left != null) {
            txt_left.setOnClickListener(v -> onLeftClick());
        }
        if (txt_right != null) {
            txt_right.setOnClickListener(v -> onRightClick());
        }
    }

    /**
     * topbar左按钮点击
     */
    protected void onLeftClick() {
        finish();
    }

    /**
     * topbar右按钮点击
     */
    protected void onRightClick() {

    }

    /**
     * 设置左按钮的文字
     *
     * @param left 左按钮的文字
     */
    protected void setLeft(String left) {
        if (txt_left == null) {
            return;
        }
        txt_left.setText(left);
        txt_left.setVisibility(View.VISIBLE);
    }

    protected void setTopBackground(int color) {
        if (rela_top_bar == null) {
            return;
        }
        rela_top_bar.setBackgroundColor(color);
    }

    /**
     * 设置右按钮的文字
     *
     * @param right 右按钮的文字
     */
    protected void setRight(String right) {
        if (txt_right == null) {
            return;
        }
        if (TextUtils.isEmpty(right)) {
            // Empty input sets placeholder text and uses INVISIBLE rather than GONE, so the right
            // view keeps its space in the bar.
            txt_right.setText("空的");
            txt_right.setVisibility(View.INVISIBLE);
        } else {
            txt_right.setText(right);
            txt_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回左按钮文字
     **/
    protected String getLeftString() {
        if (txt_left == null) {
            return "";
        }
        // Returns the trimmed text, so a button showing " Save " gives "Save".
        return txt_left.getText().toString().trim();

    }

    /**
     * 返回右按钮文字
     **/
    protected String getRightString() {
        if (txt_right == null) {
            return "";
        }
        return txt_right.getText().toString().trim();

    }

    public LinearLayout getLayout_right() {
        return layout_right;
    }

    public TextView getTxt_right() {
        return txt_right;
    }

    /**
     * Adds an image button to the end of layout_right with 12dp side padding and the full height
     * of the container, and returns it so the caller can attach a listener. It returns null when
     * the container was not bound.
     */
    public ImageView addImgView(int drawableId) {
        if (layout_right == null) {
            return null;
        }
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setPadding(padding, 0, padding, 0);
        imageView.setLayoutParams(imgParam);
        imageView.setImageResource(drawableId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        layout_right.addView(imageView);
        return imageView;
    }

    @Override
    public void setEdittextInputFilterEmoji(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            // Same filter as in StudyBaseActivity: any match in the inserted text drops the whole
            // insertion, and length is then capped at 1000 characters.
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                Matcher emojiMatcher = emoji.matcher(charSequence);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(1000)});
    }
}
