/*
 * Keeps each emoji as its text tag in the input while drawing a picture over it, so the sent text
 * carries the tag and not an image.
 */
package com.talletia.bestwill.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the emoji grid of DirectBroadcastingRoomActivity: the emoji's code (e.g. "[@005]") goes
 * into the input at the cursor, drawn as its picture.
 */
class EmojiClickListener implements AdapterView.OnItemClickListener {
    private final DirectBroadcastingRoomActivity activity;

    EmojiClickListener(DirectBroadcastingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = activity.buildEmojiTag(position);
        SpannableStringBuilder builder = new SpannableStringBuilder(code);
        // The picture is sized from the input's text size, so it matches the typed characters.
        activity.parseEmoji(activity, code, activity.inputEditText.getTextSize(), builder);
        // getSelectionStart is -1 when there is no cursor, and clamping to 0 inserts at the start.
        activity.inputEditText.getText().insert(Math.max(0, activity.inputEditText.getSelectionStart()), builder);
    }
}
