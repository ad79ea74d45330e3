/*
 * Applies a loaded page to NoAnswerQuestionActivity. The loader leaves the page in
 * unansweredQuestions and posts 1001 with the load mode in arg1. This callback merges that page
 * into questionList and refreshes the adapter.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.ToastUtil;

/**
 * NoAnswerQuestionActivity's messages: 1001 puts unansweredQuestions in the list (mode 1
 * appends, any other replaces), 1002 reports a failure; every message ends the loading state.
 */
public class QuestionMessageCallback implements HandlerHelper.HandlerCallback {
    private final NoAnswerQuestionActivity activity;

    public QuestionMessageCallback(NoAnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.listView != null) {
            activity.listView.hideHeader();
            activity.listView.finishLoadMore();
        }
        if (msg.what == 1001) {
            // Mode 1 keeps the rows already shown: 20 shown plus 10 loaded gives 30, while any
            // other mode leaves just the 10.
            if (msg.arg1 != 1) {
                activity.questionList.clear();
            }
            if (activity.unansweredQuestions != null) {
                activity.questionList.addAll(activity.unansweredQuestions);
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else if (msg.what == 1002) {
            ToastUtil.show("数据异常");
        }
    }
}
