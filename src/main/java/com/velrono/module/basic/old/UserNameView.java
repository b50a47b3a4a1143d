/*
 * Shows a user's name as styled text: a bold name, a three-space slot chosen by user type, and an
 * optional class name in parentheses drawn with a smaller, coloured span. Each setter builds a
 * fresh SpannableStringBuilder and replaces the whole text, so calls never add to earlier ones.
 * The context from the constructor is kept for string resources and for class-name length
 * limiting.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.utils.TextAlignSpan;

public class UserNameView extends AppCompatTextView {

    private Context mContext;

    public UserNameView(Context context) {
        super(context);
        this.mContext = context;
    }

    public UserNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public UserNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * name must not be null, since its length is read. A first user type id of "600005" picks the
     * parent icon id, any other first id picks the student one, and a missing or empty id list
     * falls back to the parent one.
     */
    public void setName(String name, String className, String... userTypeIds) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString nameSpan = new SpannableString(name);
        nameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString userTypeSpan;
        if (userTypeIds != null && userTypeIds.length > 0) {
            if ("600005".equals(userTypeIds[0])) {
                // 家长
                userTypeSpan = createImageText(R.drawable.parent_small_icon);
            } else {
                userTypeSpan = createImageText(R.drawable.student_small_icon);
            }
        } else {
            userTypeSpan = createImageText(R.drawable.parent_small_icon);
        }
        builder.append(nameSpan).append(userTypeSpan);
        if (!TextUtils.isEmpty(className)) {


            // A non-empty class name is passed to MUtils.setTextLengthLimit with a limit of 10
            // before it is wrapped in parentheses.
            SpannableString classNameSpan = createSubText(MUtils.setTextLengthLimit(mContext, className, 10));

            builder.append(classNameSpan);
        }

        setText(builder);
    }

    public void setTeacherName(String name, String userTypeIds, String userTitle) {
    }

    public void setNameWithLimit(String name, String className, String... userTypeIds) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A name over 6 characters keeps only its first 5, which are formatted into the
        // TextWithLimit string; a 7-character name passes its first 5 characters, while a
        // 6-character name is shown whole. The emptiness check guards only this step, so a null
        // name still fails at name.length() below.
        if (!TextUtils.isEmpty(name) && name.length() > 6) {
            name = String.format(mContext.getResources().getString(R.string.TextWithLimit), name.substring(0, 5));
        }
        SpannableString nameSpan = new SpannableString(name);
        nameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString userTypeSpan;
        if (userTypeIds != null && userTypeIds.length > 0) {
            if ("600005".equals(userTypeIds[0])) {
                // 家长
                userTypeSpan = createImageText(R.drawable.parent_small_icon);
            } else {
                userTypeSpan = createImageText(R.drawable.student_small_icon);
            }
        } else {
            userTypeSpan = createImageText(R.drawable.parent_small_icon);
        }
        builder.append(nameSpan).append(userTypeSpan);
        if (!TextUtils.isEmpty(className)) {


            SpannableString classNameSpan = createSubText(MUtils.setTextLengthLimit(mContext, className, 10));
            builder.append(classNameSpan);
        }

        setText(builder);
    }

    /**
     * Unlike the other setters, the name is not bolded, no class name is added, and a missing id
     * list falls back to the student icon id.
     */
    public void setNameWithNoClassInfo(String name, String... userTypeIds) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString nameSpan = new SpannableString(name);
        SpannableString userTypeSpan;
        if (userTypeIds != null && userTypeIds.length > 0) {
            if ("600005".equals(userTypeIds[0])) {
                // 家长
                userTypeSpan = createImageText(R.drawable.parent_small_icon);
            } else {
                userTypeSpan = createImageText(R.drawable.student_small_icon);
            }
        } else {
            userTypeSpan = createImageText(R.drawable.student_small_icon);
        }
        builder.append(nameSpan).append(userTypeSpan);
        setText(builder);
    }

    /**
     * 班级名字
     *
     * @param subText
     * @return
     */
    private SpannableString createSubText(String subText) {
        // The parentheses are added before the span is built, so the span covers them too; "Class
        // 3" becomes "(Class 3)".
        subText = '(' + subText + ')';
        SpannableString str = new SpannableString(subText);
        str.setSpan(new TextAlignSpan(0.8f, getResources().getColor(R.color.third_text_color), 2),
                0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    // Only a blank placeholder is returned; the drawable is not drawn.
    private SpannableString createImageText(int drawableId) {
        return new SpannableString("   ");
    }
}
