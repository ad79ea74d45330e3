/*
 * Lists one expert's answered questions in pages and lets the user ask that expert a new one.
 * initData reads the expert's id, question service flag, price, goods id, head image and name,
 * sets up the list and ask button, and requests page 1. The adapter's last-bind callback drives
 * loadMore, with hasMore and isLoading keeping at most one request pending. Tapping a question
 * opens its detail for a logged-in user or NotLoginActivity otherwise. The ask button opens
 * ServerAskActivity with the expert's details.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuestionListAdapter;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.QuestionInfo;
import com.talletia.bestwill.ui.MyLinearLayoutManager;
import presenter.QuestionListPresenter;
import util.SpUtils;
import view.QuestionDetailView;

import java.util.ArrayList;

public class ServerQuestionActivity extends BaseActivity implements QuestionDetailView {
    private QuestionListPresenter questionPresenter;
    private QuestionListAdapter questionAdapter;
    private ArrayList<QuestionInfo> questions = new ArrayList<>();
    private int expertId;
    private String studentsOrigin;

    private int page = 1;
    private boolean hasMore = false;
    /**
     * This is set true right after the first fetch, so the last-bind callback cannot start a
     * second request before page 1 arrives.
     */
    private boolean isLoading;
    private int price;
    private int goodsId;
    private String expertHead;
    private String expertName;

    private RecyclerView questionRecycler;
    private Button askButton;
    private ImageButton backButton;
    private SpUtils prefs;
    private LinearLayout headerLayout;
    private LinearLayout emptyView;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_hwt_server_question);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        questionRecycler = findViewById(R.id.rv_question);
        askButton = findViewById(R.id.btn_ask);
        backButton = findViewById(R.id.ib_back);
        headerLayout = findViewById(R.id.included_header);
        emptyView = findViewById(R.id.empty);
    }

    @Override
    public void initListeners() {
        // questionAdapter is created in initData, so initData must already have run here or this
        // call throws NullPointerException.
        questionAdapter.setLastBindListener(new QuestionListAdapter.OnLastBindListener() {
            @Override
            public void onLastBind() {
                loadMore();
            }
        });
        questionAdapter.setItemClickListener(new QuestionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A stored USER_ID above 0 counts as logged in.
                int userId = prefs.getInt("USER_ID");
                if (userId > 0) {
                    QuestionInfo info = questions.get(position);
                    Intent intent = new Intent(ServerQuestionActivity.this, ServerQuestionDetailActivity.class);
                    intent.putExtra("questionId", info.getQuestionId());
                    intent.putExtra("headImage", info.getStudentsHeadImage());
                    intent.putExtra("studentName", info.getStudentsName());
                    intent.putExtra("creatTime", info.getCreateTime());
                    intent.putExtra("question", info.getQuestion());
                    intent.putExtra("isVip", info.getIsVip());
                    intent.putExtra("type", info.getType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ServerQuestionActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadMore() {
        // The page number rises only when a request is actually sent.
        if (hasMore && !isLoading) {
            page++;
            questionPresenter.fetchQuestionPage(page, studentsOrigin, expertId);
            isLoading = true;
        }
    }

    /**
     * type "toExpert" makes ServerAskActivity's hideLoading forward price, goodsId and expertId to
     * the order screen.
     */
    private void goToAskActivity() {
        Intent intent = new Intent(ServerQuestionActivity.this, ServerAskActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("expertId", expertId);
        intent.putExtra("price", price);
        intent.putExtra("expertHead", expertHead);
        intent.putExtra("expertName", expertName);
        intent.putExtra("moduleName", "答疑解惑");
        intent.putExtra("type", "toExpert");
        startActivityForResult(intent, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        Intent intent = this.getIntent();
        expertId = intent.getIntExtra("id", 0);
        int hasQuestionService = intent.getIntExtra("hasQuestionService", 0);
        price = intent.getIntExtra("questionPrice", 0);
        goodsId = intent.getIntExtra("questionGoodsId", 0);
        expertHead = intent.getStringExtra("headImageURL");
        expertName = intent.getStringExtra("expertName");

        questionRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        questionAdapter = new QuestionListAdapter(this, questions);
        questionRecycler.setAdapter(questionAdapter);

        prefs = new SpUtils(this);
        // A flag of 0 hides the button and 1 shows it; any other value leaves the layout's
        // visibility as it is.
        if (hasQuestionService == 0) {
            askButton.setVisibility(View.GONE);
        } else if (hasQuestionService == 1) {
            askButton.setVisibility(View.VISIBLE);

            if (price <= 0) {
                askButton.setVisibility(View.VISIBLE);
                askButton.setText("向名师提问");
            } else {
                askButton.setVisibility(View.VISIBLE);
                // The label embeds the price, for example 30 gives "支付30积分/元向名师提问".
                askButton.setText("支付" + price + "积分/元向名师提问");

            }
        }
        studentsOrigin = new SpUtils(this).getString("STUDENTS_ORIGIN", "广东");
        questionPresenter = new QuestionListPresenter(this);
        questionPresenter.fetchQuestionPage(page, studentsOrigin, expertId);
        isLoading = true;
    }

    /**
     * Any delivered page sets hasMore, even an empty one. Paging stops only through showEmpty or
     * hideLoading.
     */
    @Override
    public void showQuestions(ArrayList<QuestionInfo> questions) {
        isLoading = false;
        hasMore = true;
        this.questions.addAll(questions);
        questionAdapter.notifyDataSetChanged();

        // The empty view depends on the accumulated list, so an empty later page keeps the earlier
        // items showing.
        if (this.questions.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * showEmpty and hideLoading both end paging the same way.
     */
    @Override
    public void showEmpty() {
        isLoading = false;
        hasMore = false;
    }

    @Override
    public void hideLoading() {
        isLoading = false;
        hasMore = false;
    }

    @Override
    public void onClick(View v) {
        if (v == askButton) {
            goToAskActivity();
        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with the activity lifecycle.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
