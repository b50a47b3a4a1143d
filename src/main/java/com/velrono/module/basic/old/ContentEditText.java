/*
 * Keeps a leading text block, such as an @mention, as one unit inside an editable field. addAtSpan
 * writes the block and marks it through makeSpan with a marker span, a color span and a click
 * span. onTextChanged watches single-character deletions that reach a marker span's end, then
 * removes the rest of that span's text, clears record_span and notifies OnSpanListener. While
 * record_span is set, onSelectionChanged keeps the cursor out of the block and getContentText
 * drops the block's text.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;

public class ContentEditText extends NoEmojiEditText {

    /**
     * Last cursor end accepted by onSelectionChanged; the cursor is sent back here when it lands
     * inside the block.
     */
    int mCurPos = 7;//记录游标位置
    private boolean isCanDeleteSpan=true;
    OnSpanListener onDeleteSpanListener;
    /**
     * Text of the block from the two-argument addAtSpan; while non-null it drives the cursor limit
     * and getContentText's stripping, and onTextChanged sets it to null once it deletes a span.
     */
    public SpannableString record_span;
    /**
     * Length of that block; while record_span is set, selection ends below this value are moved.
     */
    public int spanlength;

    boolean isCanTouch = true;

    public ContentEditText(Context context) {
        super(context);
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //编辑框中添加at用户的SPAN
    public void addAtSpan(String str1, String str2) {
        // Inserts str1 + str2 + " " (or str2 + " " when str1 is empty) before the existing text as
        // one block. For example "@" and "Tom" give "@Tom ", length 5: span [0, 5), cursor at 5,
        // spanlength 5. record_span copies the inserted block, for getContentText to strip.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.delete(0, stringBuilder.length());
        if (!TextUtils.isEmpty(str1)) {//如果在@后面输入的内容为空，如 @ 编辑框中会显示：@@ 两个@符号（一个作为触发键，另一个作为插入的内容显示出来）
            stringBuilder.append(str1).append(str2).append(" ");
        } else {
            stringBuilder.append(str2).append(" ");
        }

        getText().insert(0, stringBuilder.toString());
        // The copy is taken after the insert, so it holds the new block followed by the old text,
        // and the range [0, length) covers only the block.
        SpannableString spannableString = new SpannableString(getText());
        mCurPos = stringBuilder.toString().length();
        spanlength = stringBuilder.toString().length();
        record_span = new SpannableString(stringBuilder.toString());

        int length = stringBuilder.toString().length();
        // showText is the whole block including its trailing space, which onTextChanged compares
        // against the end of the text.
        makeSpan(spannableString, new UnSpanText(0, length, stringBuilder.toString()));
        setText(spannableString);
        setSelection(length);

        stringBuilder.setLength(0);
    }

    public void addAtSpan(String str1, String str2, String str3) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.delete(0, stringBuilder.length());
        if (!TextUtils.isEmpty(str1)) {//如果在@后面输入的内容为空，如 @ 编辑框中会显示：@@ 两个@符号（一个作为触发键，另一个作为插入的内容显示出来）
            stringBuilder.append(str1).append(str2).append(" ");
        } else {
            stringBuilder.append(str2).append(" ");
        }

        stringBuilder.append(str3);
        SpannableString spannableString = new SpannableString(stringBuilder);

        int length = stringBuilder.toString().length();
        // The span end is the length of str1, str2 and the space, matching the block before str3;
        // an empty or null str1 counts as 0.
        makeSpan(spannableString, new UnSpanText(0, (TextUtils.isEmpty(str1) ? 0 : str1.length()) + str2.length() + 1, str2));
        setText(spannableString);
        setSelection(length);

        stringBuilder.setLength(0);
    }

    /**
     * 文本变化中
     *
     * @param s      当前文本
     * @param start  变化开始的位置
     * @param before 被替换的字符数
     * @param count  新输入的字符数
     */
    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // One character removed and none inserted, as with a single backspace; larger deletions
        // and replacements skip the span check.
        if (before == 1 && count == 0) {//判断是删除操作
            Editable editable = getText();
            int len = getText().length();
            PublishContentTextSpan[] spans = editable.getSpans(0, len,
                    PublishContentTextSpan.class);
            for (PublishContentTextSpan span : spans) {//遍历所插入的TopicSpan  判断删除位置是否在span里面
                // After the removal an exclusive span that lost its last character ends at start,
                // e.g. deleting the space of "@Tom " in [0, 5) leaves the span ending at 4, equal
                // to start 4. A character removed just after the span also matches.
                int end = getText().getSpanEnd(span);//光标删除位置
                if (end == start) {
                    // The span's remaining text is kept when the whole remaining text still ends
                    // with showText.
                    if (!s.toString().endsWith(span.getShowText())) {//防止多个相同话题多次被删除
                        // This removal is itself a text change, so onTextChanged runs again for it
                        // before this call continues.
                        getText().delete(getText().getSpanStart(span),
                                getText().getSpanEnd(span));//删除span内数据
                        // Clearing record_span lifts the cursor limit and makes getContentText
                        // return the full text.
                        record_span = null;
                        if (onDeleteSpanListener != null) {
                            onDeleteSpanListener.onDelete();
                        }
                        break;
                    }
                }
            }
        }
        if (onDeleteSpanListener != null) {
            onDeleteSpanListener.onTextChange();
        }
    }

    /**
     * All three spans share one range: the marker span carrying showText, which onTextChanged
     * looks up, a color span from the document_uncommit resource, and a click span.
     * EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the spans.
     */
    private void makeSpan(Spannable contents, UnSpanText unSpanText) {
        PublishContentTextSpan span = new PublishContentTextSpan(unSpanText.returnText);
        PublishContentTextColorSpan colorSpan = new PublishContentTextColorSpan(
                ContextCompat.getColor(getContext(), R.color.document_uncommit));
        PublishContentTextClickSpan clickSpan = new PublishContentTextClickSpan(getContext());
        int start = unSpanText.start;
        int end = unSpanText.end;

        contents.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contents.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contents.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置删除span回调方法
     *
     * @param mListener
     */
    public void setOnSpanListener(OnSpanListener mListener) {
        this.onDeleteSpanListener = mListener;
    }

    public String getContentText() {
        final String text = getText().toString();
        if (record_span != null) {
            String replace_old = record_span.toString();
            return getText().toString().replace(replace_old, "");
        }
        return text;
    }

    public interface OnSpanListener {
        /**
         * 返回键删除span
         */
        void onDelete();

        /**
         * 文本变化
         */
        void onTextChange();
    }

    public boolean isCanDeleteSpan() {
        return isCanDeleteSpan;
    }

    public void setCanDeleteSpan(boolean isCanDeleteSpan) {
        this.isCanDeleteSpan = isCanDeleteSpan;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wrapping the keyboard's connection lets MyInputConnection turn single-character
        // deletions into DEL key events.
        return new MyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    View.OnKeyListener keyListener;

    public void setWatchDeleteEvent(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    private class MyInputConnection extends InputConnectionWrapper {
        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * A call with beforeLength 1 and afterLength 0 becomes one DEL down/up pair; all other
         * calls pass through. The up event is sent only if the down event was accepted.
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength != 1 || afterLength != 0) {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
            //其余情况转为发送删除键事件
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    /**
     * 监听光标移动事件
     *
     * @param selStart
     * @param selEnd
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //限制光标不能进入原text中，只能在text后添加新文本（会导致text不能删除，只能一起删除）
        if (record_span != null) {
            // For example with spanlength 5, a tap at position 2 is moved back to mCurPos; that
            // setSelection call re-enters this method.
            if (selEnd < spanlength) {
                // setSelection throws when mCurPos is past the end of the current text; the
                // exception is dropped and the selection stays where it was.
                try {
                    setSelection(mCurPos);
                } catch (Exception e) {
                }
            } else {
                mCurPos = selEnd;
            }
        }
    }

    /**
     * 自定义可整体删除的span
     */
    class PublishContentTextSpan extends MetricAffectingSpan {

        public PublishContentTextSpan(String showText) {
            this.showText = showText;
        }

        private String showText;

        private long userId;

        public String getShowText() {
            return showText;
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    public class PublishContentTextClickSpan extends ClickableSpan {
        private Context mContext;
        public PublishContentTextClickSpan(Context context) {
            mContext = context;
        }

        @Override
        public void onClick(View widget) {
            Toast.makeText(mContext,"点了可点击链接",Toast.LENGTH_SHORT).show();
        }

        /**
         * Skipping super leaves ClickableSpan's default link color and underline unapplied, so the
         * color span's color shows without an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    class PublishContentTextColorSpan extends ForegroundColorSpan {

        public PublishContentTextColorSpan(int color) {
            super(color);
        }
    }

    public void setCanTouch(boolean canTouch) {
        isCanTouch = canTouch;
    }

    /**
     * With touch disabled the event is neither handled nor consumed, so taps place no cursor and
     * trigger no click span.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanTouch) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * 存放插入span的属性
     */
    private class UnSpanText {
        /**
         * start is inclusive and end exclusive, as passed to setSpan; returnText becomes the
         * marker span's showText.
         */
        int start;
        int end;
        String returnText;

        UnSpanText(int start, int end, String returnText) {
            this.start = start;
            this.end = end;
            this.returnText = returnText;
        }
    }
}
