/*
 * Builds each answer row from scratch with its content and a time line, and, when the row is
 * expanded, appends its loaded replies, the separate last reply and a link to load the rest.
 * answerFlags and lastReplies run parallel to answers by position and belong to the caller; a tap
 * on a row writes its flag and redraws through notifyDataSetChanged. loadMore makes one network
 * fetch on a Thread and posts the result to handler, leaving any merge into the lists to the
 * handler's owner.
 */
package com.talletia.bestwill.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwilldata.entity.expert.ExpertPumpQuestion;
import com.talletia.bestwilldata.entity.expert.PumpQuestion;
import com.talletia.bestwilldata.entity.expert.QuestionInfo;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers to an answered question (HasAnswerQuestionDetailsActivity): each answer, its
 * replies, and the last reply kept apart in lastReplies (same position). An answer's replies are
 * shown when its flag in answerFlags is set: tapping the answer toggles it. "More replies" loads
 * the rest on a thread and hands them to the screen's handler as message 3 (arg1 the position,
 * arg2 1 on success and 0 on failure, obj the PumpQuestion whose replies are the ones not shown).
 */
public class QuestionAnswerAdapter extends BaseAdapter {
    private static final int MESSAGE_MORE = 3;

    private final List<PumpQuestion> answers;
    private final Activity activity;
    private final Handler handler;
    private final List<Boolean> answerFlags;
    private final QuestionInfo questionData;
    private final String questionType;
    private final List<ExpertPumpQuestion> lastReplies;
    private int answerStatus;

    public QuestionAnswerAdapter(List<PumpQuestion> answers, Activity activity, Handler handler,
            List<Boolean> answerFlags, QuestionInfo questionData, String questionType,
            List<ExpertPumpQuestion> lastReplies) {
        this.answers = answers;
        this.activity = activity;
        this.handler = handler;
        this.answerFlags = answerFlags;
        this.questionData = questionData;
        this.questionType = questionType;
        this.lastReplies = lastReplies;
    }

    /** The question's status (1 answered), as the detail page loaded it. */
    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    @Override
    public int getCount() {
        return answers == null ? 0 : answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Missing or null flags count as collapsed, so answerFlags may be shorter than answers.
     */
    private boolean expanded(int position) {
        return position < answerFlags.size() && Boolean.TRUE.equals(answerFlags.get(position));
    }

    /**
     * Returns null when lastReplies has no entry for this position.
     */
    private ExpertPumpQuestion lastReply(int position) {
        return position < lastReplies.size() ? lastReplies.get(position) : null;
    }

    /**
     * Shows a reply's question after 追问：, and its answer on a second line only when one exists.
     */
    private void addReply(LinearLayout row, ExpertPumpQuestion reply) {
        TextView r = new TextView(activity);
        r.setText("追问：" + reply.getQuestionContent()
                + (reply.getAnswerContent() == null ? "" : "\n答：" + reply.getAnswerContent()));
        row.addView(r);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row every call means listeners always capture the current position and answer.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        final PumpQuestion answer = answers.get(position);
        TextView content = new TextView(activity);
        content.setText(answer.getContent());
        row.addView(content);
        TextView time = new TextView(activity);
        // A reply count of 3 adds "  追问 3" after the time; a count of 0 adds nothing.
        time.setText(answer.getCreateTime() + (answer.getReplyCount() > 0 ? "  追问 " + answer.getReplyCount() : ""));
        time.setTextColor(Color.GRAY);
        row.addView(time);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position with no flag slot is ignored, so this never grows answerFlags.
                if (position < answerFlags.size()) {
                    answerFlags.set(position, !expanded(position));
                    notifyDataSetChanged();
                }
            }
        });
        if (expanded(position)) {
            if (answer.getReplies() != null) {
                for (ExpertPumpQuestion reply : answer.getReplies()) {
                    addReply(row, reply);
                }
            }
            // shown counts the replies rendered so far, so it can be compared with the answer's
            // total reply count.
            int shown = (answer.getReplies() == null ? 0 : answer.getReplies().size());
            if (lastReply(position) != null) {
                addReply(row, lastReply(position));
                shown++;
            }
            // With replyCount 5, two loaded replies and a last reply, shown is 3 and skip is 2, so
            // the first two fetched replies are dropped; Math.max keeps skip at 0 when shown is 0.
            if (answer.getReplyCount() > shown) {
                final int skip = Math.max(0, shown - 1);
                TextView more = new TextView(activity);
                more.setText("查看更多追问");
                more.setTextColor(Color.BLUE);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMore(position, skip);
                    }
                });
                row.addView(more);
            }
        }
        return row;
    }

    private void loadMore(final int position, final int skip) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The fetch uses the question's id, not this answer's, and the result is
                    // trimmed locally by skip.
                    PumpQuestion more = NetInterface_Expert.getMorePumpQuetion(questionData.getQuestionId(), 1000, 0);
                    // Null replies are treated as an empty list, so subList below cannot fail on
                    // null.
                    List<ExpertPumpQuestion> all = more.getReplies() == null
                            ? new ArrayList<ExpertPumpQuestion>() : more.getReplies();
                    // skip is clamped to the list size: skip 2 on 5 replies keeps the last 3, and
                    // skip 7 on 5 keeps none. Copying into a new ArrayList detaches the result
                    // from the subList view.
                    more.setReplies(new ArrayList<ExpertPumpQuestion>(all.subList(Math.min(skip, all.size()), all.size())));
                    handler.obtainMessage(MESSAGE_MORE, position, 1, more).sendToTarget();
                } catch (HttpException e) {
                    e.printStackTrace();
                    handler.obtainMessage(MESSAGE_MORE, position, 0).sendToTarget();
                }
            }
        }.start();
    }
}
