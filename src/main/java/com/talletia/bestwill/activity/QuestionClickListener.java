/*
 * Turns a tap on NoAnswerQuestionActivity's list into a launch of that question's detail screen.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.bestwilldata.entity.expert.QuestionInfo;

/**
 * A tap on a question of NoAnswerQuestionActivity opens its detail (extra "id"), for a result:
 * request code 3 reloads the list when the detail returns RESULT_OK.
 */
public class QuestionClickListener implements AdapterView.OnItemClickListener {
    private final NoAnswerQuestionActivity activity;

    public QuestionClickListener(NoAnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the adapter view; any row whose item is not a QuestionInfo, including a
        // null item, is ignored.
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof QuestionInfo)) {
            return;
        }
        Intent intent = new Intent(activity, NoAnswerQuestionDetailActivity.class);
        intent.putExtra("id", ((QuestionInfo) item).getQuestionId());
        activity.startActivityForResult(intent, 3);
    }
}
