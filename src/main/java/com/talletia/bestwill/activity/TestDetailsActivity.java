/*
 * Runs one of three questionnaires in a paging view, picked by the intent's "type" extra, then
 * scores the answers on the device and passes the totals to the presenter. initData asks the
 * presenter to load the matching question list. When a show*Questions method is handed a list, it
 * fills the pager, attaches one listener per option and prefills an answer map whose empty marker
 * locks swiping on pages not yet answered. Each listener writes the shared answerOrder list and
 * its own test's map. Once answerOrder is as long as the question list, the matching on*Finished
 * method tallies the scores, orders them with sortByCount and sends a JSON-like string, the stored
 * "USER_ID" and the "ORDER_TEST" value to the presenter. Each result callback opens
 * TestResultActivity with a fixed type and code, then closes this screen.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.HollandQuestion;
import com.talletia.bestwill.bean.MbtiQuestion;
import com.talletia.bestwill.bean.MultQuestion;
import com.talletia.bestwill.ui.SlidingViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.adapter2.MbtiQuestionPagerAdapter;
import app.adapter2.QuestionPagerAdapter;
import app.adapter2.QuestionPagerAdapter2;
import presenter.TestPresenter;
import app.recycler.ScaleInPageTransformer;
import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;
import view.TestQuestionView;

/**
 * Implements TestQuestionView, so the load, result and loading methods below are entry points
 * called from outside. The three answer maps hold the progress of the current test, one map per
 * test type, while answerOrder is shared by all three.
 */
public class TestDetailsActivity extends BaseActivity implements TestQuestionView {

    public ImageButton backButton;
    public TextView titleText;
    public LinearLayout emptyView;
    /**
     * Custom pager whose setCanSliding switch is flipped by each test's page-change listener,
     * depending on whether the current page has an answer yet.
     */
    public SlidingViewPager viewPager;
    public LinearLayout resultView;

    public TestPresenter presenter;

    // MBTI问题选项的记录
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, String> mbtiAnswers = new HashMap<>();
    // 霍兰德问题选项的记录（通过key和value的组合判断问题对应的选项）
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, String> hollandAnswers = new HashMap<>();
    // 多元智能问题选项的记录
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Integer> multAnswers = new HashMap<>();
    // 每道已作答题目所选的选项序号
    public ArrayList<Integer> answerOrder = new ArrayList<>();
    /**
     * Preference store. It is read for the "USER_ID" int and the "ORDER_TEST" string when results
     * are submitted, and the callbacks that pass code 200 set "ORDER_TEST" to an empty string.
     */
    public SpUtils prefs;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_test_details);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * Looks up the views used later by the show*Questions methods, hideLoading and onClick; those
     * methods dereference these fields, so this must have run before they are called.
     */
    @Override
    public void initViews() {
        backButton = findViewById(R.id.test_details_back_image_button);
        viewPager = findViewById(R.id.test_details_view_pager);
        titleText = findViewById(R.id.test_details_title_text_view);
        emptyView = findViewById(R.id.test_details_empty_view_linear_layout);
        resultView = findViewById(R.id.test_details_result_linear_layout);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // prefs must exist before any finish method or result callback reads USER_ID or
        // ORDER_TEST.
        presenter = new TestPresenter(this);
        prefs = new SpUtils(this);
        String type = getIntent().getStringExtra("type");
        // A missing or empty "type" extra loads nothing and shows no loading indicator, so the
        // pager gets no adapter.
        if (type != null && !TextUtils.equals(type, "")) {
            if (TextUtils.equals(type, "mbti")) {
                presenter.loadMbtiQuestions();
            } else if (TextUtils.equals(type, "holland")) {
                presenter.loadHollandQuestions();
            } else if (TextUtils.equals(type, "mult")) {
                presenter.loadMultQuestions();
            }
            // The indicator is shown for any non-empty type, even one that matches none of the
            // three branches; in that case nothing in this class hides it again.
            showLoading2();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the MBTI run. Each page offers two options, and the chosen option's getA or getB
     * string is stored for that page; onMbtiFinished later counts those strings against the
     * letters E, I, S, N, T, F, J and P.
     */
    @Override
    public void showMbtiQuestions(ArrayList<MbtiQuestion> mbtiQuestionArrayList) {
        final ArrayList<MbtiQuestion> questions = mbtiQuestionArrayList;
        // An empty list shows the empty view, but the rest of the setup still runs with zero
        // pages.
        if (questions.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The indicator is hidden whether or not the list is empty.
        hideLoading2();
        titleText.setText("MBTI性格测试（共" + questions.size() + "题）");
        // Prefilling each position with null gives the page-change listener a key for every page,
        // with null meaning unanswered.
        for (int i = 0; i < questions.size(); i++) {
            mbtiAnswers.put(i, null);
        }
        // Leaves a 15 dp gap between pages and keeps up to three pages on each side of the current
        // one alive.
        viewPager.setPageMargin(DensityUtil.dp2px(this, 15.0F));
        viewPager.setOffscreenPageLimit(3);
        // The adapter is given this activity's answerOrder list, the same one the listeners below
        // write to.
        MbtiQuestionPagerAdapter adapter = new MbtiQuestionPagerAdapter(this, viewPager, questions, answerOrder);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new ScaleInPageTransformer());
        adapter.setAnswerAListener(new MbtiQuestionPagerAdapter.OnAnswerAListener() {
            @Override
            public void onAnswerA(int position) {
                // A position past the list's end appends a value, while an earlier position
                // overwrites its slot; 0 marks option A. For example, answering pages 0 and 1
                // gives a list of size 2, and answering page 0 again only replaces slot 0.
                if (position > answerOrder.size() - 1) {
                    answerOrder.add(0);
                } else {
                    answerOrder.set(position, 0);
                }
                mbtiAnswers.put(position, questions.get(position).getA());
                // Completion is judged by the length of answerOrder, not by the map. Because the
                // check runs after every answer, changing an answer once all are given calls
                // onMbtiFinished again.
                if (answerOrder.size() == questions.size()) {
                    onMbtiFinished();
                }
            }
        });
        // Mirrors the option A listener, recording 1 in answerOrder and storing the question's
        // getB value.
        adapter.setAnswerBListener(new MbtiQuestionPagerAdapter.OnAnswerBListener() {
            @Override
            public void onAnswerB(int position) {
                if (position > answerOrder.size() - 1) {
                    answerOrder.add(1);
                } else {
                    answerOrder.set(position, 1);
                }
                mbtiAnswers.put(position, questions.get(position).getB());
                if (answerOrder.size() == questions.size()) {
                    onMbtiFinished();
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Runs when a page becomes current. Sliding is turned off while that page's stored
            // answer is still null and turned on once it has a value; a position with no key
            // leaves the setting unchanged.
            @Override
            public void onPageSelected(int position) {
                for (Map.Entry<Integer, String> entry : mbtiAnswers.entrySet()) {
                    // The map is scanned for the entry whose key equals the position. The Integer
                    // key is unboxed for ==, so the comparison is numeric even for large
                    // positions.
                    if (entry.getKey() == position) {
                        if (entry.getValue() == null) {
                            viewPager.setCanSliding(false);
                        } else {
                            viewPager.setCanSliding(true);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets up the Holland run with a yes and a no listener per page. The stored value is the
     * question's type, or "X" when the chosen side scores 0, so only answers that score add to a
     * letter later.
     */
    @Override
    public void showHollandQuestions(ArrayList<HollandQuestion> hollandQuestionArrayList) {
        final ArrayList<HollandQuestion> questions = hollandQuestionArrayList;
        if (questions.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        hideLoading2();
        titleText.setText("霍兰德测试（共" + questions.size() + "题）");
        // Null marks an unanswered page for the page-change listener, as in the MBTI run.
        for (int i = 0; i < questions.size(); i++) {
            hollandAnswers.put(i, null);
        }
        viewPager.setPageMargin(DensityUtil.dp2px(this, 15.0F));
        viewPager.setOffscreenPageLimit(3);
        final QuestionPagerAdapter adapter = new QuestionPagerAdapter(this, viewPager, questions, answerOrder);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new ScaleInPageTransformer());
        adapter.setYesListener(new QuestionPagerAdapter.YesListener() {
            @Override
            public void onAnswered(int position) {
                if (position > answerOrder.size() - 1) {
                    answerOrder.add(0);
                } else {
                    answerOrder.set(position, 0);
                }
                // Example: a question of type "R" with an Ascore of 0 stores "X" on yes and adds
                // nothing to R in onHollandFinished; with a nonzero Ascore it stores "R".
                if (questions.get(position).getAscore() == 0) {
                    hollandAnswers.put(position, "X");
                } else {
                    hollandAnswers.put(position, questions.get(position).getType());
                }
                // Same completion rule as the MBTI run, based on the length of answerOrder.
                if (answerOrder.size() == questions.size()) {
                    onHollandFinished();
                }
            }
        });
        // The no listener records 1 in answerOrder and uses Bscore in the same way the yes
        // listener uses Ascore.
        adapter.setNoListener(new QuestionPagerAdapter.NoListener() {
            @Override
            public void onAnswered(int position) {
                if (position > answerOrder.size() - 1) {
                    answerOrder.add(1);
                } else {
                    answerOrder.set(position, 1);
                }
                if (questions.get(position).getBscore() == 0) {
                    hollandAnswers.put(position, "X");
                } else {
                    hollandAnswers.put(position, questions.get(position).getType());
                }
                if (answerOrder.size() == questions.size()) {
                    onHollandFinished();
                }
            }
        });
        // Applies the same sliding rule as the MBTI pager, keyed on hollandAnswers.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (Map.Entry<Integer, String> entry : hollandAnswers.entrySet()) {
                    if (entry.getKey() == position) {
                        if (entry.getValue() == null) {
                            viewPager.setCanSliding(false);
                        } else {
                            viewPager.setCanSliding(true);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets up the "mult" run with four options per page, scoring 0, 2, 4 and 6 for A to D.
     * answerOrder records only 0 for A and 1 for B, C or D, so the score itself lives in
     * multAnswers.
     */
    @Override
    public void showMultQuestions(ArrayList<MultQuestion> multQuestionArrayList) {
        final ArrayList<MultQuestion> questions = multQuestionArrayList;
        if (questions.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        hideLoading2();
        titleText.setText("多元智能测试（共" + questions.size() + "题）");
        // The map holds Integer scores and 0 is a real score, so -1 serves as the unanswered
        // marker here; the page-change listener tests for it.
        for (int i = 0; i < questions.size(); i++) {
            multAnswers.put(i, -1);
        }
        viewPager.setPageMargin(DensityUtil.dp2px(this, 15.0F));
        viewPager.setOffscreenPageLimit(3);
        QuestionPagerAdapter2 adapter = new QuestionPagerAdapter2(this, viewPager, questions, answerOrder);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new ScaleInPageTransformer());
        // Option A records 0 in answerOrder and scores 0 in multAnswers.
        adapter.setOptionAListener(new QuestionPagerAdapter2.OptionAListener() {
            @Override
            public void onSelect(int position) {
                if (position > answerOrder.size() - 1) {
                    answerOrder.add(0);
                } else {
                    answerOrder.set(position, 0);
                }
                multAnswers.put(position, 0);
                if (answerOrder.size() == questions.size()) {
                    onMultFinished(questions);
                }
            }
        });
        adapter.setOptionBListener(new QuestionPagerAdapter2.OptionBListener() {
            @Override
            public void onSelect(int position) {
                if (position > answerOrder.size() - 1) {
                    answerOrder.add(1);
                } else {
                    answerOrder.set(position, 1);
                }
                // Option B scores 2, and options C and D below score 4 and 6; all three store 1 in
                // answerOrder.
                multAnswers.put(position, 2);
                if (answerOrder.size() == questions.size()) {
                    onMultFinished(questions);
                }
            }
        });
        adapter.setOptionCListener(new QuestionPagerAdapter2.OptionCListener() {
            @Override
            public void onSelect(int position) {
                if (position > answerOrder.size() - 1) {
                    answerOrder.add(1);
                } else {
                    answerOrder.set(position, 1);
                }
                multAnswers.put(position, 4);
                if (answerOrder.size() == questions.size()) {
                    onMultFinished(questions);
                }
            }
        });
        adapter.setOptionDListener(new QuestionPagerAdapter2.OptionDListener() {
            @Override
            public void onSelect(int position) {
                if (position > answerOrder.size() - 1) {
                    answerOrder.add(1);
                } else {
                    answerOrder.set(position, 1);
                }
                multAnswers.put(position, 6);
                if (answerOrder.size() == questions.size()) {
                    onMultFinished(questions);
                }
            }
        });
        // A value of -1 locks sliding on the current page, and any recorded score, including A's
        // 0, unlocks it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (Map.Entry<Integer, Integer> entry : multAnswers.entrySet()) {
                    if (entry.getKey() == position) {
                        if (entry.getValue() == -1) {
                            viewPager.setCanSliding(false);
                        } else {
                            viewPager.setCanSliding(true);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Opens TestResultActivity with type "mbti", code 403 and the content and result strings, then
     * finishes. Unlike the code 200 callbacks, it leaves "ORDER_TEST" in prefs.
     */
    @Override
    public void saveAnswer(String body, String content, String result) {
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("type", "mbti");
        intent.putExtra("code", 403);
        intent.putExtra("content", content);
        intent.putExtra("result", result);
        startActivity(intent);
        finish();
    }

    /**
     * Empties "ORDER_TEST" first, then passes only the body with type "holland" and code 200
     * before finishing.
     */
    @Override
    public void showError(String body) {
        prefs.putString2("ORDER_TEST", "");
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("type", "holland");
        intent.putExtra("code", 200);
        startActivity(intent);
        finish();
    }

    /**
     * Opens TestResultActivity with type "holland", code 403 and the content and result strings,
     * keeping "ORDER_TEST" unchanged.
     */
    @Override
    public void saveTestResult(String body, String content, String result) {
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("type", "holland");
        intent.putExtra("code", 403);
        intent.putExtra("content", content);
        intent.putExtra("result", result);
        startActivity(intent);
        finish();
    }

    /**
     * Empties "ORDER_TEST", then passes only the body with type "mbti" and code 200.
     */
    @Override
    public void showTip(String body) {
        prefs.putString2("ORDER_TEST", "");
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("type", "mbti");
        intent.putExtra("code", 200);
        startActivity(intent);
        finish();
    }

    /**
     * Hides the loading indicator and reveals resultView; no navigation happens here.
     */
    @Override
    public void hideLoading() {
        hideLoading2();
        resultView.setVisibility(View.VISIBLE);
    }

    /**
     * Empties "ORDER_TEST", then passes only the body with type "mult" and code 200.
     */
    @Override
    public void showTitle(String body) {
        prefs.putString2("ORDER_TEST", "");
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("type", "mult");
        intent.putExtra("code", 200);
        startActivity(intent);
        finish();
    }

    /**
     * Opens TestResultActivity with type "mult", code 403 and the content and result strings,
     * keeping "ORDER_TEST" unchanged.
     */
    @Override
    public void saveScore(String body, String content, String result) {
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("type", "mult");
        intent.putExtra("code", 403);
        intent.putExtra("content", content);
        intent.putExtra("result", result);
        startActivity(intent);
        finish();
    }

    /**
     * Tallies the eight letters across mbtiAnswers and picks one letter from each pair: E/I, S/N,
     * T/F and J/P. Values that match no letter, such as a null left on a page, add to no count.
     */
    public final void onMbtiFinished() {
        int e = 0;
        int i = 0;
        int s = 0;
        int ns = 0;
        int t = 0;
        int f = 0;
        int j = 0;
        int p = 0;
        for (Map.Entry<Integer, String> entry : mbtiAnswers.entrySet()) {
            String answer = entry.getValue();
            if (TextUtils.equals(answer, "E")) {
                e++;
            } else if (TextUtils.equals(answer, "I")) {
                i++;
            } else if (TextUtils.equals(answer, "S")) {
                s++;
            } else if (TextUtils.equals(answer, "N")) {
                ns++;
            } else if (TextUtils.equals(answer, "T")) {
                t++;
            } else if (TextUtils.equals(answer, "F")) {
                f++;
            } else if (TextUtils.equals(answer, "J")) {
                j++;
            } else if (TextUtils.equals(answer, "P")) {
                p++;
            }
        }
        StringBuilder sb = new StringBuilder();
        // Strict greater-than sends ties to the second letter. Example: the counts E6 I6 S7 N5 T3
        // F9 J8 P4 give I (tie), S, F and J, so the result is "ISFJ".
        if (e > i) {
            sb.append("E");
        } else {
            sb.append("I");
        }
        if (s > ns) {
            sb.append("S");
        } else {
            sb.append("N");
        }
        if (t > f) {
            sb.append("T");
        } else {
            sb.append("F");
        }
        if (j > p) {
            sb.append("J");
        } else {
            sb.append("P");
        }
        String result = sb.toString();
        int userId = prefs.getInt("USER_ID");
        // JSON built by hand from all eight counts in the fixed order P, S, T, E, F, I, J, N. With
        // the counts above it reads {"P":4,"S":7,"T":3,"E":6,"F":9,"I":6,"J":8,"N":5}.
        String obranch = "{\"P\":" + p + ",\"S\":" + s + ",\"T\":" + t + ",\"E\":" + e +
                ",\"F\":" + f + ",\"I\":" + i + ",\"J\":" + j + ",\"N\":" + ns + "}";
        String id = prefs.getString("ORDER_TEST", "");
        presenter.updateAnswer(obranch, result, userId, id);
        // Shows the loading indicator after submitting; the Holland and mult finish methods do
        // not.
        showLoading2();
    }

    /**
     * Counts the six letters in hollandAnswers; "X" and any other value add to none of them. After
     * sorting, the first three letters form the section string.
     */
    public final void onHollandFinished() {
        int c = 0;
        int r = 0;
        int i = 0;
        int e = 0;
        int s = 0;
        int a = 0;
        for (Map.Entry<Integer, String> entry : hollandAnswers.entrySet()) {
            String answer = entry.getValue();
            if (TextUtils.equals(answer, "C")) {
                c += 1;
            } else if (TextUtils.equals(answer, "R")) {
                r += 1;
            } else if (TextUtils.equals(answer, "I")) {
                i += 1;
            } else if (TextUtils.equals(answer, "E")) {
                e += 1;
            } else if (TextUtils.equals(answer, "S")) {
                s += 1;
            } else if (TextUtils.equals(answer, "A")) {
                a += 1;
            } else if (TextUtils.equals(answer, "X")) {

            }
        }
        HashMap<String, Integer> unsortMap = new HashMap<>(4);
        unsortMap.put("C", c);
        unsortMap.put("R", r);
        unsortMap.put("I", i);
        unsortMap.put("E", e);
        unsortMap.put("S", s);
        unsortMap.put("A", a);
        // Sorted in descending order of count. Tied letters keep the HashMap's iteration order,
        // not the order of the put calls above.
        LinkedHashMap<String, Integer> map = sortByCount(unsortMap);
        int index = 0;
        StringBuilder section = new StringBuilder("");
        StringBuilder json = new StringBuilder("");
        // Index 0 opens the brace and index 5 closes it, which relies on exactly six entries.
        // Example: C3 R5 I1 E0 S2 A4 sorts to R, A, C, S, I, E, giving the section "RAC" and
        // {"R":5,"A":4,"C":3,"S":2,"I":1,"E":0}.
        for (Map.Entry<String, Integer> item : map.entrySet()) {
            if (index <= 2) {
                section.append(item.getKey());
            }
            if (index == 0) {
                json.append("{\"");
                json.append(item.getKey());
                json.append("\":");
                json.append(item.getValue());
                json.append(",");
            } else if (index == 5) {
                json.append("\"");
                json.append(item.getKey());
                json.append("\":");
                json.append(item.getValue());
                json.append("}");
            } else {
                json.append("\"");
                json.append(item.getKey());
                json.append("\":");
                json.append(item.getValue());
                json.append(",");
            }
            index++;
        }
        String value = section.toString();
        int studentId = prefs.getInt("USER_ID");
        String recommend = prefs.getString("ORDER_TEST", "");
        presenter.saveAnswer(json.toString(), value, studentId, recommend);
    }

    /**
     * Scores the "mult" run by question type: each page's score from multAnswers is added to the
     * bucket named by that question's getType(). Types outside the eight listed add nothing.
     */
    public final void onMultFinished(ArrayList<MultQuestion> questions) {
        int l = 0;
        int lm = 0;
        int s = 0;
        int bk = 0;
        int m = 0;
        int i = 0;
        int j = 0;
        int n = 0;
        // Positions are walked from 0 up to questions.size() - 1, the same keys that
        // showMultQuestions prefilled. Example: two "L" questions answered B and D give l = 2 + 6
        // = 8.
        for (int position = 0; position < questions.size(); position++) {
            String branch = questions.get(position).getType();
            Integer score = multAnswers.get(position);
            if (TextUtils.equals(branch, "L")) {
                l += score;
            } else if (TextUtils.equals(branch, "LM")) {
                lm += score;
            } else if (TextUtils.equals(branch, "S")) {
                s += score;
            } else if (TextUtils.equals(branch, "BK")) {
                bk += score;
            } else if (TextUtils.equals(branch, "M")) {
                m += score;
            } else if (TextUtils.equals(branch, "I")) {
                i += score;
            } else if (TextUtils.equals(branch, "J")) {
                j += score;
            } else if (TextUtils.equals(branch, "N")) {
                n += score;
            }
        }
        HashMap<String, Integer> unsortMap = new HashMap<>(4);
        unsortMap.put("L", l);
        unsortMap.put("LM", lm);
        unsortMap.put("S", s);
        unsortMap.put("BK", bk);
        unsortMap.put("M", m);
        unsortMap.put("I", i);
        unsortMap.put("J", j);
        unsortMap.put("N", n);
        LinkedHashMap<String, Integer> map = sortByCount(unsortMap);
        int index = 0;
        StringBuilder json = new StringBuilder("");
        // Builds the JSON the same way as the Holland tally, but index 7 closes the brace for the
        // eight buckets, and no section string is built.
        for (Map.Entry<String, Integer> item : map.entrySet()) {
            if (index == 0) {
                json.append("{\"");
                json.append(item.getKey());
                json.append("\":");
                json.append(item.getValue());
                json.append(",");
            } else if (index == 7) {
                json.append("\"");
                json.append(item.getKey());
                json.append("\":");
                json.append(item.getValue());
                json.append("}");
            } else {
                json.append("\"");
                json.append(item.getKey());
                json.append("\":");
                json.append(item.getValue());
                json.append(",");
            }
            index++;
        }
        int studentId = prefs.getInt("USER_ID");
        String recommend = prefs.getString("ORDER_TEST", "");
        presenter.submitResult(json.toString(), studentId, recommend);
    }

    /**
     * 将map按值从大到小进行排序
     */
    public final LinkedHashMap<String, Integer> sortByCount(HashMap<String, Integer> unsortMap) {
        // Works on a copy: the entry set is copied into a LinkedList, sorted largest first, then
        // re-inserted into a LinkedHashMap, whose insertion order keeps the sorted order.
        Set<Map.Entry<String, Integer>> set = unsortMap.entrySet();
        // 先遍历所有的map值看看
        for (Map.Entry<String, Integer> entry : set) {
            // Debug print of every entry to standard output before sorting; it does not affect the
            // result.
            System.out.println("key:" + entry.getKey() + "   value:" + entry.getValue());
        }
        // 把所有值变成集合进行排序
        List<HashMap.Entry<String, Integer>> list_Data = new LinkedList<>(set);
        Collections.sort(list_Data, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                // Comparing o2 to o1 reverses the natural Integer order, so larger counts come
                // first. Collections.sort is stable, so equal counts stay in the entry set's
                // order. Both callers put autoboxed ints, so no value is null here.
                return (o2.getValue()).compareTo(o1.getValue());
            }
        });
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> item : list_Data) {
            map.put(item.getKey(), item.getValue());
        }
        return map;
    }

    /**
     * Only the back button is handled, closing the screen without submitting anything; clicks on
     * other views do nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to Umeng's MobclickAgent, paired with the onResume call so the
        // analytics span for this screen opens and closes together.
        MobclickAgent.onPause(this);
    }

    /**
     * Reports the resume to MobclickAgent after the base class resume, the counterpart of onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
