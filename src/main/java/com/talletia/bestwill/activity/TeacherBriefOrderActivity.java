/*
 * Displays one bookable service from values passed in the starting intent, and turns the order
 * button into either a question flow or a service order. initData reads every extra, fills the
 * introduction list, the process timeline and the notes section, and decides whether the button is
 * shown; onClick routes the button to onOrderClick. onOrderClick sends signed-out users to
 * NotLoginActivity. It sends the "名师答疑" service with questions enabled to ServerAskActivity
 * through goToQuestion, and sends any other service to OrderConfirmActivity only when its bean has
 * status 1. initLayout must precede initViews, and initViews must precede initData, since each
 * step uses the previous step's views.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertService;

import app.adapter.StringArrayAdapter;
import app.adapter.TimelineAdapter;

import presenter.ExpertPresenter;

import util.SpUtils;

import view.OrderView;

public class TeacherBriefOrderActivity extends BaseActivity implements OrderView {

    public ImageButton backButton;

    public RecyclerView introList;
    public RecyclerView processList;

    public TextView notesTitleView;
    public TextView notesText;

    public Button orderButton;

    public String serviceName;
    public String headImageUrl;
    public String expertName;

    /**
     * The code treats hasQuestionService == 1 as enabling the question flow; questionGoodsId falls
     * back to 0 when its extra is missing, and goToQuestion rejects that value.
     */
    public int hasQuestionService;
    public int questionGoodsId;
    public int expertId;
    public int questionPrice;

    public ExpertPresenter orderPresenter;
    public SpUtils userHelper;
    /**
     * Deserialized from the "bean" extra; onOrderClick reads its status, ids, price, icon and
     * protocol when building an order.
     */
    public ExpertService.ExpertServiceEntityListBean expertServiceBean;


    @Override
    public void initViews() {
        backButton = findViewById(R.id.btn_order_service_back);

        introList = findViewById(R.id.rv_order_service_intro);
        processList = findViewById(R.id.rv_order_service_process);

        notesTitleView = findViewById(R.id.tv_order_notes_title);
        notesText = findViewById(R.id.tv_order_service_notes);
        orderButton = findViewById(R.id.btn_book_service);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_service);

        MyApplication.getInstance().addActivity(TeacherBriefOrderActivity.this);
    }

    @Override
    public void initData() {
        orderPresenter = new ExpertPresenter(this);
        userHelper = new SpUtils(this);

        Intent intent = getIntent();
        // Extras are read under the sender's keys, such as "serverName" and "headImageURL", so
        // those exact spellings must match the starting activity.
        serviceName = intent.getStringExtra("serverName");
        String introduce = intent.getStringExtra("introduce");
        String process = intent.getStringExtra("process");
        String notes = intent.getStringExtra("notes");
        hasQuestionService = intent.getIntExtra("hasQuestionService", 0);
        questionGoodsId = intent.getIntExtra("questionGoodsId", 0);
        expertId = intent.getIntExtra("expertId", 0);
        questionPrice = intent.getIntExtra("questionPrice", 0);
        headImageUrl = intent.getStringExtra("headImageURL");
        expertName = intent.getStringExtra("name");
        expertServiceBean = (ExpertService.ExpertServiceEntityListBean) intent.getSerializableExtra("bean");

        showIntroduce(introduce);
        showProcess(process);
        showNotes(notes);

        // Only the "名师答疑" service changes the button: it is shown as "去提问" when hasQuestionService
        // is 1 and hidden otherwise, while other services keep the layout's own visibility.
        if (TextUtils.equals(serviceName, "名师答疑")) {
            if (hasQuestionService == 1) {
                orderButton.setVisibility(View.VISIBLE);
                orderButton.setText("去提问");
            } else {
                orderButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListeners() {
    }

    /**
     * Each sentence ending in a full-width "。" becomes one row, so "A。B。" gives two rows because
     * String.split drops the trailing empty piece; null text leaves the list without an adapter.
     */
    public final void showIntroduce(String introduce) {
        if (introduce != null) {
            String[] intro = introduce.split("。");

            introList.setLayoutManager(new LinearLayoutManager(TeacherBriefOrderActivity.this));
            StringArrayAdapter introAdapter = new StringArrayAdapter(TeacherBriefOrderActivity.this, intro);
            introList.setAdapter(introAdapter);
        }
    }

    /**
     * Title and text are hidden together so an empty notes section leaves no heading behind.
     */
    public final void showNotes(String notes) {
        if (notes == null || TextUtils.equals(notes, "")) {
            notesText.setVisibility(View.GONE);
            notesTitleView.setVisibility(View.GONE);
        } else {
            notesText.setText(notes);
            notesText.setVisibility(View.VISIBLE);
            notesTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps are separated by a full-width "；" and shown one per timeline row, and null leaves the
     * list empty.
     */
    public final void showProcess(String process) {
        if (process != null) {
            String[] proc = process.split("；");

            processList.setLayoutManager(new LinearLayoutManager(TeacherBriefOrderActivity.this));
            TimelineAdapter processAdapter = new TimelineAdapter(TeacherBriefOrderActivity.this, proc);
            processList.setAdapter(processAdapter);

        }
    }

    public final void goToQuestion() {
        // A goods id of 0 blocks the question screen and shows a toast asking the user to check
        // the network.
        if (questionGoodsId == 0) {
            Toast.makeText(TeacherBriefOrderActivity.this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(TeacherBriefOrderActivity.this, ServerAskActivity.class);

            intent.putExtra("goodsId", questionGoodsId);
            intent.putExtra("expertId", expertId);
            intent.putExtra("price", questionPrice);
            intent.putExtra("expertHead", headImageUrl);
            intent.putExtra("expertName", expertName);
            intent.putExtra("moduleName", "答疑解惑");
            intent.putExtra("type", "toExpert");
            startActivityForResult(intent, 0);
        }
    }

    public final void onOrderClick() {
        // A stored user id of 0 or less is treated as signed out.
        if (userHelper.getInt("USER_ID") <= 0) {
            Intent intent2 = new Intent(TeacherBriefOrderActivity.this, NotLoginActivity.class);
            startActivity(intent2);
        } else {
            // For the "名师答疑" service with questions enabled, the question flow takes priority;
            // every other case goes through the service bean.
            if (TextUtils.equals("名师答疑", serviceName) && hasQuestionService == 1) {
                goToQuestion();
            } else {
                // A service whose status is not 1 gives no response to the click.
                if (expertServiceBean.getStatus() == 1) {
                    Intent intent = new Intent(TeacherBriefOrderActivity.this, OrderConfirmActivity.class);
                    intent.putExtra("type", "service");
                    intent.putExtra("goodsId", expertServiceBean.getId());
                    intent.putExtra("expertId", expertServiceBean.getExpertId());
                    intent.putExtra("price", expertServiceBean.getPrice());
                    intent.putExtra("icon", expertServiceBean.getIconUrl());
                    intent.putExtra("expertHead", headImageUrl);
                    intent.putExtra("expertName", expertName);
                    intent.putExtra("moduleName", expertServiceBean.getName());
                    intent.putExtra("notice", expertServiceBean.getServiceProtocol());
                    startActivityForResult(intent, 0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // backButton closes the screen, orderButton runs onOrderClick, and other views are
        // ignored.
        if (v == backButton) {
            finish();
        } else if (v == orderButton) {
            onOrderClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports pause and resume to the Umeng analytics SDK so this screen's session is tracked.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
