/*
 * Finds each tag with a regular expression, maps its number to an entry of the string array, turns
 * that entry's file name into a drawable resource name, and covers the tag with a 24dp-square
 * ImageSpan of that drawable. The span keeps the original characters, so the underlying text still
 * holds the tags.
 */
package com.talletia.bestwill.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.talletia.bestwill.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the emoji tags of the older chat and forum texts as pictures: a tag "[@012]" is emoji
 * number 12 of the array biaoqing, whose entries are paths like "x/y/name.png"; the picture is the
 * drawable of that name. Tags that name no picture stay as text.
 */
public class EmojiTextUtils {

    private static final Pattern TAG = Pattern.compile("\\[@[0-9]+\\]");
    private static final int EMOJI_DP = 24;

    public static SpannableString parseEmoji(Context context, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || text.isEmpty()) {
            return span;
        }
        String[] names = context.getResources().getStringArray(R.array.biaoqing);
        int size = DensityUtil.dp2px(context, EMOJI_DP);
        Matcher m = TAG.matcher(text);
        while (m.find()) {
            String tag = m.group();
            int index;
            try {
                // The digits between "[@" and "]"; e.g. "[@012]" gives 12. A run of digits too
                // long for an int fails to parse and is skipped.
                index = Integer.parseInt(tag.substring(2, tag.length() - 1));
            } catch (NumberFormatException e) {
                continue;
            }
            // Numbers past the end of the array stay as text.
            if (index < 0 || index >= names.length) {
                continue;
            }
            String path = names[index];
            // E.g. "x/y/name.png" becomes "name": the part after the last slash, cut at its first
            // dot.
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.contains(".")) {
                name = name.substring(0, name.indexOf('.'));
            }
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name.
            if (id == 0) {
                continue;
            }
            Drawable d = ContextCompat.getDrawable(context, id);
            if (d == null) {
                continue;
            }
            // Without bounds the drawable has zero size and the span shows nothing; ALIGN_BOTTOM
            // lines the picture up with the bottom of the line.
            d.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
