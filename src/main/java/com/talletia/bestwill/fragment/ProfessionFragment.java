/*
 * Runs a yes/no questionnaire whose views are built in code: onCreateView lays out a progress
 * line, the statement and two buttons, then loadQuestions fetches the statements and shows the
 * first. Each press goes through answer, which adds the statement's A or B score to a running
 * total per type letter in scores and moves index forward. After the last statement the totals
 * become chart entries in TYPES order and the result screen is started for a result. An OK result
 * clears the totals and starts again.
 */
package com.talletia.bestwill.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.activity.ProfessionTestResultActivity;
import com.talletia.bestwill.bean.ChartEntry;
import com.talletia.bestwill.bean.HollandQuestion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * The profession (career interest) test: the Holland statements one at a time, each answered
 * 是 or 否. Every answer adds its score to the statement's type; after the last one the six types
 * with their scores open ProfessionTestResultActivity.
 */
public class ProfessionFragment extends Fragment {
    /** The six types in chart order, by their Holland letters. */
    public static final String[][] TYPES = {{"R", "现实型"}, {"I", "研究型"}, {"A", "艺术型"},
            {"S", "社会型"}, {"E", "企业型"}, {"C", "传统型"}};

    /**
     * Filled by loadQuestions in the order the server sends; index points into it.
     */
    public final List<HollandQuestion> questions = new ArrayList<>();
    /**
     * Keyed by each statement's type letter; a type with no answered statement has no key, and the
     * result reads it as 0.
     */
    public final Map<String, Integer> scores = new LinkedHashMap<>();
    /**
     * Position of the statement on screen; once it equals questions.size(), showQuestion and
     * answer do nothing.
     */
    public int index;
    public TextView progressText;
    public TextView questionText;
    public Button yesButton;
    public Button noButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // setPadding takes pixels, so these margins do not scale with screen density.
        root.setPadding(32, 48, 32, 48);
        progressText = new TextView(getActivity());
        questionText = new TextView(getActivity());
        questionText.setTextSize(18);
        questionText.setPadding(0, 32, 0, 32);
        yesButton = new Button(getActivity());
        noButton = new Button(getActivity());
        yesButton.setText("是");
        noButton.setText("否");
        root.addView(progressText);
        root.addView(questionText);
        root.addView(yesButton);
        root.addView(noButton);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
        // Placeholder until the load ends. The buttons already work, but answer returns at once
        // while questions is empty, since index 0 is not below size 0.
        questionText.setText("正在加载题目…");
        loadQuestions();
        return root;
    }

    public void loadQuestions() {
        ApiClient.getInstance().createService(BestWillApi.class).getHollandQuestions()
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // The body is parsed as a JSON object, and each element of its "data"
                        // array is mapped to a HollandQuestion with Gson.
                        JsonArray array = new JsonParser().parse(response.body()).getAsJsonObject().getAsJsonArray("data");
                        Gson gson = new Gson();
                        for (JsonElement element : array) {
                            questions.add(gson.fromJson(element, HollandQuestion.class));
                        }
                        index = 0;
                        showQuestion();
                    }

                    // Both failure paths only replace the statement text; nothing retries, and
                    // with questions empty the buttons stay inert.
                    @Override
                    public void handleError(Response<String> response) {
                        questionText.setText("题目加载失败");
                    }

                    @Override
                    public void handleFailure(String msg) {
                        questionText.setText("网络连接异常~");
                    }
                });
    }

    public void showQuestion() {
        if (index >= questions.size()) {
            return;
        }
        // Shown one-based, so the first of three statements reads 1/3.
        progressText.setText((index + 1) + "/" + questions.size());
        questionText.setText(questions.get(index).getQuestion());
    }

    public void answer(boolean yes) {
        if (index >= questions.size()) {
            return;
        }
        HollandQuestion question = questions.get(index);
        // 是 takes the A score and 否 the B score; with ascore 1 and bscore 0 on two type-R
        // statements, answering 是 to both gives R a total of 2.
        int add = yes ? question.getAscore() : question.getBscore();
        Integer old = scores.get(question.getType());
        // A type seen for the first time starts from 0 instead of null.
        scores.put(question.getType(), (old == null ? 0 : old) + add);
        index++;
        if (index < questions.size()) {
            showQuestion();
            return;
        }
        ArrayList<ChartEntry> result = new ArrayList<>();
        // Walks TYPES rather than scores, so the result has six entries in fixed order, with 0 for
        // any type no statement used; letters outside TYPES are left out.
        for (String[] type : TYPES) {
            Integer score = scores.get(type[0]);
            result.add(new ChartEntry(type[1], score == null ? 0 : score));
        }
        Intent intent = new Intent(getActivity(), ProfessionTestResultActivity.class);
        intent.putExtra("result", result);
        // 1112 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 1112);
    }

    /** 重新测试 on the result screen starts the statements again from the first one. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as going back, leaves index at the end, so the buttons stay
        // inert.
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {
            scores.clear();
            // The loaded statements are kept, so starting over needs no new request.
            index = 0;
            showQuestion();
        }
    }
}
