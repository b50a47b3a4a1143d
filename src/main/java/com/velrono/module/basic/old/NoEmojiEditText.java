/*
 * Edit text that rejects any insertion containing a character from three fixed Unicode ranges by
 * installing an input filter at construction. init appends that filter after any filters the view
 * already has, and when there are none it installs the filter together with a 1000-character
 * length limit.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoEmojiEditText extends AppCompatEditText {
    public NoEmojiEditText(Context context) {
        this(context, null);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter emojiFilter = new InputFilter() {
            // Three ranges: two written as surrogate pairs for supplementary characters, and one
            // range inside the basic plane.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Searches the whole source rather than only start to end, so one matching
                // character anywhere in pasted text rejects the entire paste.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    // Returning an empty string drops the whole insertion; returning null below
                    // accepts it unchanged.
                    return "";
                }

                return null;
            }
        };


        // One slot larger than the current filters; with two filters already set, the array has
        // length 3 and the emoji filter goes in index 2.
        InputFilter[] fts = new InputFilter[getFilters().length + 1];
        if (getFilters().length > 0) {
            int i = 0;
            while (i < getFilters().length) {
                fts[i] = getFilters()[i];
                i++;
            }
            fts[fts.length - 1] = emojiFilter;
            setFilters(fts);
        } else {
            // Only this branch adds a length cap, so a view that already had filters gets the
            // emoji filter alone with no 1000-character limit added.
            InputFilter[] fts2 = new InputFilter[2];
            fts2[0] = emojiFilter;
            fts2[1] = new InputFilter.LengthFilter(1000);
            setFilters(fts2);
        }
    }
}
