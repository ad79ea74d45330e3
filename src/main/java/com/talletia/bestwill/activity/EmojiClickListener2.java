/*
 * Works like the live room's emoji grid but writes into the reply field. The picture is always
 * drawn at a fixed 45, not at the field's text size.
 */
package com.talletia.bestwill.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the emoji grid of NoAnswerQuestionDetailActivity: the emoji's tag (e.g. "[@005]") goes
 * into the reply at the cursor, drawn as its picture.
 */
public class EmojiClickListener2 implements AdapterView.OnItemClickListener {
    private final NoAnswerQuestionDetailActivity activity;

    public EmojiClickListener2(NoAnswerQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag = activity.formatEmojiTag(position);
        SpannableStringBuilder builder = new SpannableStringBuilder(tag);
        activity.replaceEmojiWithImages(activity, tag, 45.0f, builder);
        // With no cursor the selection start is -1, so max places the emoji at the start.
        activity.editText.getText().insert(Math.max(activity.editText.getSelectionStart(), 0), builder);
    }
}
