/*
 * Text view that marks a leading name segment with three spans over the same range: a marker span
 * holding text, a foreground color from the document_uncommit resource, and a clickable span drawn
 * without underline. The two-argument addAtSpan styles text already shown. The three-argument form
 * replaces the text with name plus content and saves the result in record_span. getContentText
 * then strips that saved string from the current text, giving whatever else is shown.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.velrono.module.qualitygrowth.R;

public class SpanTextView extends AppCompatTextView {
    /**
     * Set only by the three-argument addAtSpan; while it is still null, getContentText returns an
     * empty string.
     */
    public SpannableString record_span;

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Leaves the text unchanged and only styles its first (preText + uname + " ").length
     * characters; a null or empty preText adds nothing, so uname "Ann" gives range 0 to 4. The
     * current text must be at least that long, or setSpan throws.
     */
    public void addAtSpan(String preText, String uname) {
        StringBuilder sb = new StringBuilder();
        sb.delete(0,sb.length());
        if (TextUtils.isEmpty(preText)){
            sb.append(uname);
            sb.append(" ");
        }else {
            sb.append(preText);
            sb.append(uname);
            sb.append(" ");
        }
        SpannableString spanStr = new SpannableString(getText());
        int start = 0;
        int end = sb.toString().length();

        makeSpan(spanStr, new UnSpanText(start, end, sb.toString()));
        setText(spanStr);
        sb.setLength(0);
    }

    /**
     * Replaces the text with childId + uname + " " + content; childId "12", uname "Ann" and
     * content "hi" give "12Ann hi" with the span from 2 to 6 over "Ann ". uname must not be null,
     * since its length sets the span end.
     */
    public void addAtSpan(String childId, String uname, String content) {
        StringBuilder sb = new StringBuilder();
        sb.delete(0,sb.length());
        if (TextUtils.isEmpty(childId)){
            sb.append(uname);
            sb.append(" ");
        }else {
            sb.append(childId);
            sb.append(uname);
            sb.append(" ");
        }
        sb.append(content);
        SpannableString spanStr = new SpannableString(sb);
        int start = 0;
        int end = sb.toString().length();

        // The span covers the name and its space, which follow childId when it is present.
        int nameStart = TextUtils.isEmpty(childId) ? 0 : childId.length();
        makeSpan(spanStr, new UnSpanText(nameStart, nameStart + uname.length() + 1, uname));
        setText(spanStr);
        sb.setLength(0);
        // The whole built string, content included, is kept, so getContentText removes the content
        // too, not only the name.
        record_span = spanStr;
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside all three
     * spans.
     */
    private void makeSpan(Spannable spanStr, UnSpanText unSpanText) {
        // Its draw and measure hooks are empty, so it only carries returnText: the whole prefix in
        // the two-argument form, just the name in the three-argument one.
        PublishContentTextSpan textSpan = new PublishContentTextSpan(unSpanText.returnText);
        PublishContentTextColorSpan graySpan = new PublishContentTextColorSpan(ContextCompat.getColor(getContext(), R.color.document_uncommit));
        PublishContentTextClickSpan clickSpan = new PublishContentTextClickSpan(getContext());

        int spanStart = unSpanText.start;
        int spanEnd = unSpanText.end;
        spanStr.setSpan(textSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(graySpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    public void setOnSpanListener(OnSpanListener onSpanListener){
        this.onDeleteSpanListener = onSpanListener;
    }

    OnSpanListener onDeleteSpanListener;

    class PublishContentTextColorSpan extends ForegroundColorSpan {

        public PublishContentTextColorSpan(int color) {
            super(color);
        }
    }


    private class UnSpanText {
        int start;
        int end;
        String returnText;

        UnSpanText(int start, int end, String returnText) {
            this.start = start;
            this.end = end;
            this.returnText = returnText;
        }
    }

    class PublishContentTextSpan extends MetricAffectingSpan {
        private String showText;
        private long userId;

        public PublishContentTextSpan(String showText) {
            this.showText = showText;
        }

        public String getShowText() {
            return showText;
        }

        @Override
        public void updateDrawState(TextPaint tp) {

        }

        @Override
        public void updateMeasureState(TextPaint tp) {

        }
    }

    public class PublishContentTextClickSpan extends ClickableSpan {
        private Context mContext;

        public PublishContentTextClickSpan(Context context) {
            this.mContext = context;
        }

        @Override
        public void onClick(View view) {
            Toast.makeText(mContext, "点了可点击链接", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Removes every occurrence of the saved string, wherever it appears; saved "12Ann hi" and
     * shown "12Ann hi there" give " there".
     */
    public String getContentText() {
        String preText = "";
        if (record_span==null){
            return preText;
        }
        String childStr = record_span.toString();
        String totalStr = getText().toString();
        return totalStr.replace(childStr,"");
    }

    public interface OnSpanListener{
        void onTextChange();
        void onDelete();
    }
}
