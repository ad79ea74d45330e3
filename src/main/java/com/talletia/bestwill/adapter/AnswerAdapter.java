/*
 * Builds each answer row from scratch in getView: the answer text, its time and every follow-up
 * with any reply, then a link when pumpCount is larger than what shown counts. The link starts
 * loadMore, which fetches the question's follow-ups on a background thread, drops the ones already
 * on screen and posts the rest to the handler.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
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
 * The answers to a question as its expert sees them (GetQuestionDetailActivity): each answer with
 * the asker's follow-ups. "More follow-ups" loads the rest of them on a thread and hands them to
 * the screen's handler as message 5 (arg1 the answer's position, arg2 1 on success and 0 on
 * failure, obj the PumpQuestion whose pumpQuestions are the ones not shown yet).
 */
public class AnswerAdapter extends BaseAdapter {
    private static final int MESSAGE_MORE = 5;

    private final List<PumpQuestion> answers;
    private final Context context;
    private final QuestionInfo question;
    private final Handler handler;
    private int status;

    public AnswerAdapter(List<PumpQuestion> answers, Context context, QuestionInfo question, Handler handler) {
        this.answers = answers;
        this.context = context;
        this.question = question;
        this.handler = handler;
    }

    /** The question's status (1 answered), as the detail page loaded it. */
    public void setStatus(int status) {
        this.status = status;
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
     * Counts the follow-ups on screen and adds one when pumpCount is positive. For example, two
     * listed with pumpCount 5 gives 3, so getView shows the more link because 5 > 3.
     */
    static int shown(PumpQuestion answer) {
        List<ExpertPumpQuestion> list = answer.getPumpQuestions();
        int size = list == null ? 0 : list.size();
        return answer.getPumpCount() > 0 ? size + 1 : size;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Makes a new row on every call and ignores convertView, so a row never carries views from
        // another position.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // 12 dp of padding converted to pixels; on a screen with density 2 this is 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        final PumpQuestion answer = answers.get(position);
        TextView content = new TextView(context);
        content.setText(answer.getContent());
        row.addView(content);
        TextView time = new TextView(context);
        time.setText(answer.getCreateTime());
        time.setTextColor(Color.GRAY);
        row.addView(time);
        if (answer.getPumpQuestions() != null) {
            for (ExpertPumpQuestion pump : answer.getPumpQuestions()) {
                TextView p = new TextView(context);
                // Each follow-up gets its own TextView, with the reply on a second line only when
                // one exists.
                p.setText("追问：" + pump.getQuestionContent()
                        + (pump.getAnswerContent() == null ? "" : "\n答：" + pump.getAnswerContent()));
                row.addView(p);
            }
        }
        if (answer.getPumpCount() > shown(answer)) {
            TextView more = new TextView(context);
            more.setText("查看更多追问");
            more.setTextColor(Color.BLUE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore(position, answer);
                }
            });
            row.addView(more);
        }
        return row;
    }

    private void loadMore(final int position, final PumpQuestion answer) {
        // The number of follow-ups to skip in the full list is shown minus one, never below zero.
        // With two listed and pumpCount 5, shown is 3 and skip is 2.
        final int skip = Math.max(0, shown(answer) - 1);
        new Thread() {
            @Override
            public void run() {
                try {
                    // The fetch uses the fixed arguments 1000 and 0 and does not use skip; the
                    // list is trimmed locally below.
                    PumpQuestion more = NetInterface_Expert.getMorePumpQuetion(question.getQuestionId(), 1000, 0);
                    // A null list from the server becomes an empty one, so subList below never
                    // runs on null.
                    List<ExpertPumpQuestion> all = more.getPumpQuestions() == null
                            ? new ArrayList<ExpertPumpQuestion>() : more.getPumpQuestions();
                    // min keeps skip within a shorter list, and the copy separates the result from
                    // the fetched list. For example, 5 fetched with skip 2 keeps the items at
                    // indexes 2 to 4.
                    more.setPumpQuestions(new ArrayList<ExpertPumpQuestion>(all.subList(Math.min(skip, all.size()), all.size())));
                    handler.obtainMessage(MESSAGE_MORE, position, 1, more).sendToTarget();
                } catch (HttpException e) {
                    e.printStackTrace();
                    // Only HttpException is caught here; the failure message has arg2 0 and no
                    // obj.
                    handler.obtainMessage(MESSAGE_MORE, position, 0).sendToTarget();
                }
            }
        }.start();
    }
}
