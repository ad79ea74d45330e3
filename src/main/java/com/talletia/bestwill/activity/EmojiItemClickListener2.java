/*
 * Handles the evaluation screen's emoji grid. The tag text is kept in contentEdit and covered by a
 * picture drawn at a fixed 45, whatever the field's text size.
 */
package com.talletia.bestwill.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the emoji grid of EvaluateDetailsActivity: the emoji's code (e.g. "[@005]") goes into
 * the text at the cursor, drawn as its picture.
 */
public class EmojiItemClickListener2 implements AdapterView.OnItemClickListener {
    private final EvaluateDetailsActivity activity;

    public EmojiItemClickListener2(EvaluateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = activity.formatEmojiCode(position);
        SpannableStringBuilder builder = new SpannableStringBuilder(code);
        activity.replaceEmojiWithImages(activity, code, 45.0f, builder);
        // With no cursor the selection start is -1, and max turns it into 0.
        activity.contentEdit.getText().insert(Math.max(activity.contentEdit.getSelectionStart(), 0), builder);
    }
}
