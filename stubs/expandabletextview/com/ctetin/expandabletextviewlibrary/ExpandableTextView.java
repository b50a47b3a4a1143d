// Stand-in for ctetin ExpandableTextView (not served here): a TextView that shows long content cut
// to its first lines (the layout's maxLines, else 4) ending in "...展开"; tapping 展开 shows it
// all, ending in "收起", which cuts it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";
    private static final int DEFAULT_LINES = 4;

    private final int mCollapsedLines;
    private String mContent = "";
    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener mListener;
    private boolean mListenerOnly;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int maxLines = getMaxLines();
        mCollapsedLines = maxLines > 0 && maxLines < 100 ? maxLines : DEFAULT_LINES;
        setMaxLines(Integer.MAX_VALUE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    /** Shows new content, contracted. */
    public void setContent(String content) {
        // The stub shows the content as plain text, adding only the 展开 / 收起 link, while the ctetin
        // library also turns links and @mentions in the content into clickable spans.
        mContent = content == null ? "" : content;
        mStatus = StatusType.STATUS_CONTRACT;
        render();
    }

    /**
     * Tells the listener of each tap on 展开 / 收起, with the state asked for. When listenerOnly the
     * view leaves the change to the listener; otherwise it expands or contracts first.
     */
    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean listenerOnly) {
        mListener = listener;
        mListenerOnly = listenerOnly;
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(mContent);
            return;
        }
        TextPaint paint = getPaint();
        if (lineCount(mContent, paint, width) <= mCollapsedLines) {
            setText(mContent);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        StatusType next;
        if (mStatus == StatusType.STATUS_EXPAND) {
            text.append(mContent).append(' ');
            next = StatusType.STATUS_CONTRACT;
            appendLink(text, CONTRACT_TEXT, next);
        } else {
            int end = layout(mContent, paint, width).getLineEnd(mCollapsedLines - 1);
            String shown = mContent.substring(0, end);
            while (shown.length() > 0
                    && lineCount(shown + ELLIPSIS + EXPAND_TEXT, paint, width) > mCollapsedLines) {
                shown = shown.substring(0, shown.length() - 1);
            }
            text.append(shown).append(ELLIPSIS);
            next = StatusType.STATUS_EXPAND;
            appendLink(text, EXPAND_TEXT, next);
        }
        setText(text);
    }

    private void appendLink(SpannableStringBuilder text, String label, final StatusType target) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!mListenerOnly) {
                    mStatus = target;
                    render();
                }
                if (mListener != null) {
                    mListener.onClick(target);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : 0xFF1C9AF2);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static int lineCount(CharSequence text, TextPaint paint, int width) {
        return layout(text, paint, width).getLineCount();
    }

    private static StaticLayout layout(CharSequence text, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
    }
}
