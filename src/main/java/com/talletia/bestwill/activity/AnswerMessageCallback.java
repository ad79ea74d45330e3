/*
 * Runs on the main thread through HandlerHelper and applies NoAnswerQuestionDetailActivity's
 * background results to its shared state: questionDetail, the answers list and the adapter. The
 * loaded question is read from activity.questionDetail, not from the message, so it must be set
 * before 1001 is sent. answers is the list the adapter draws, so each change to it here is
 * followed by notifyDataSetChanged.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.ExpertPumpQuestion;
import com.talletia.bestwilldata.entity.expert.PumpQuestion;

import java.util.List;

/**
 * NoAnswerQuestionDetailActivity's messages: 1001 shows the loaded question and puts its answers
 * in the list (mode 1 appends, any other replaces), 1002 a load failure, 1003 a posted answer
 * (the field is cleared and the answers reload), 1004 a failed post, 5 the further pump questions
 * of answer arg1 (arg2 1 loaded, 0 failed). Every message ends the loading state.
 */
public class AnswerMessageCallback implements HandlerHelper.HandlerCallback {
    private final NoAnswerQuestionDetailActivity activity;

    public AnswerMessageCallback(NoAnswerQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading UI is reset before the switch, so failure codes, which carry no data, still
        // end the dialog and the list's header and load-more state.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.listView != null) {
            activity.listView.hideHeader();
            activity.listView.finishLoadMore();
        }
        switch (msg.what) {
            case 1001:
                // A 1001 without questionDetail changes nothing, and the list keeps what it
                // showed.
                if (activity.questionDetail == null) {
                    break;
                }
                if (activity.questionDetail.getQuestion() != null) {
                    activity.showQuestionContent(activity.questionDetail.getQuestion().getContent());
                }
                // arg1 1 appends a further page after the shown answers. Any other value drops
                // them first. For example, 10 answers shown and 5 loaded gives 5, or 15 with arg1
                // 1.
                if (msg.arg1 != 1) {
                    activity.answers.clear();
                }
                if (activity.questionDetail.getAnswers() != null) {
                    activity.answers.addAll(activity.questionDetail.getAnswers());
                }
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 1002:
                ToastUtil.show("数据异常");
                break;
            case 1003:
                ToastUtil.show("回复成功");
                activity.editText.setText("");
                // The posted answer reaches the list only through the reload that onRefresh
                // starts. Nothing is inserted here.
                activity.onRefresh();
                break;
            case 1004:
                ToastUtil.show("回复失败，重新尝试");
                break;
            case 5:
                // arg2 1 with a null obj matches neither branch, so there is no toast, only the
                // redraw.
                if (msg.arg2 == 1 && msg.obj != null) {
                    List<ExpertPumpQuestion> more = ((PumpQuestion) msg.obj).getPumpQuestions();
                    // arg1 is an index into answers and must be below its size, or get throws.
                    PumpQuestion answer = activity.answers.get(msg.arg1);
                    if (more != null) {
                        // The answer's pump count is reset and its pump questions are replaced,
                        // not appended, by the loaded ones. A null list leaves the answer
                        // untouched.
                        answer.setPumpCount(0);
                        answer.getPumpQuestions().clear();
                        answer.getPumpQuestions().addAll(more);
                    }
                } else if (msg.arg2 == 0) {
                    ToastUtil.show("加载追问失败，请重新尝试");
                }
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
