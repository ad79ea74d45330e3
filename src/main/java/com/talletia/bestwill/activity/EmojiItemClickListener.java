/*
 * Serves two screens with one class. Whichever constructor ran sets one of the two fields, and
 * each tap uses that screen's tag builder and span method, then inserts into its input.
 */
package com.talletia.bestwill.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * A tap on the emoji grid of CommentListActivty or LeaveMessageActivity: the emoji's code (e.g.
 * "[@005]") goes into the screen's input at the cursor, drawn as its picture.
 */
public class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Exactly one of these fields is non-null for the listener's lifetime.
     */
    private CommentListActivty commentList;
    private LeaveMessageActivity leaveMessage;

    public EmojiItemClickListener(CommentListActivty activity) {
        this.commentList = activity;
    }

    public EmojiItemClickListener(LeaveMessageActivity activity) {
        this.leaveMessage = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EditText input;
        SpannableStringBuilder builder;
        // commentList is checked first. When it is null, the listener was built for
        // LeaveMessageActivity.
        if (commentList != null) {
            input = commentList.et_write;
            String code = commentList.toEmojiTag(position);
            builder = new SpannableStringBuilder(code);
            commentList.parseEmoji(commentList, code, input.getTextSize(), builder);
        } else {
            input = leaveMessage.inputEditText;
            String code = leaveMessage.buildEmojiTag(position);
            builder = new SpannableStringBuilder(code);
            leaveMessage.applyEmojiSpans(leaveMessage, code, input.getTextSize(), builder);
        }
        // A selection start of -1 (no cursor) is clamped to 0, the start of the text.
        input.getText().insert(Math.max(0, input.getSelectionStart()), builder);
    }
}
