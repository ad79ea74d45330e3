/*
 * Shows a recommendation page made of three lists: stacked vertical lists of questions and
 * experts, and a horizontal strip of recommended expert cards. initPresenter creates the presenter
 * and initView creates and attaches the three adapters; initListener puts click handlers on those
 * adapters, so it needs initView to have run first. loadData asks the presenter for all three
 * lists, and the presenter answers through the QuestionView3 callbacks, each of which replaces the
 * contents of its own list. A refresh event reloads everything after a short delay, and taps on
 * the header views open other screens.
 */
package com.talletia.bestwill.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.AskQuestionActivity;
import com.talletia.bestwill.activity.ExpertListActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.QuestionSearchActivity;
import com.talletia.bestwill.activity.ServerAskActivity;
import com.talletia.bestwill.activity.ServerQuestionDetailActivity;
import com.talletia.bestwill.activity.ServerTeacherActivity;
import com.talletia.bestwill.bean.ExpertInfoExpertList;
import com.talletia.bestwill.bean.ExpertInfoExpertListData;
import com.talletia.bestwill.bean.QuestionInfo;
import com.talletia.bestwill.bean.RecommendList;
import com.talletia.bestwill.bean.RecommendListData;

import adapter.ExpertAdapter;
import adapter.ExpertCardAdapter;
import adapter.QuestionAdapter;

import app.AppContextHolder;

import base.BaseListFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import event.FormRefreshEvent;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import presenter.ExpertQueryPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import view.QuestionView3;

import util.SpUtils;

/**
 * Implements QuestionView3 so the presenter built in initPresenter can hand its results back to
 * this fragment.
 */
public class TeacherRecommendFragment extends BaseListFragment implements QuestionView3 {

    /**
     * Set by TeacherRecommendFragment_ViewBinding when the layout is bound; null before that and
     * again after its unbind.
     */
    @BindView(R.id.recy_question)
    RecyclerView recyQuestion;
    @BindView(R.id.recy_teacher)
    RecyclerView recyTeacher;
    @BindView(R.id.tv_morequestion)
    TextView tvMorequestion;
    @BindView(R.id.tv_moreteacherinfo)
    TextView tvMoreteacherinfo;
    @BindView(R.id.recy_recommendteacher)
    RecyclerView recy_recommendteacher;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Created in initView; the show callbacks and click handlers use them, so those need initView
     * to have run.
     */
    public QuestionAdapter questionAdapter;
    public ExpertAdapter teacherAdapter;
    public ExpertCardAdapter recommendAdapter;

    public ExpertQueryPresenter presenter;
    /**
     * Holds the list from the most recent showExpertInfo call.
     */
    public ArrayList<ExpertInfoExpertListData> expertList;

    /**
     * Only TYPE_REFRESH events trigger a reload; events of any other type are ignored.
     */
    @Subscribe
    public void RefreshEvent(FormRefreshEvent r) {
        if (r.getType() == FormRefreshEvent.TYPE_REFRESH) {
            // new Handler() binds to the looper of the thread delivering the event, so loadData
            // runs on that thread 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 500);

        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showQuestions(ArrayList<QuestionInfo> questions) {
        // Clearing before adding replaces the list instead of appending, so a reload does not
        // duplicate rows; showExpertInfo and showRecommendList follow the same pattern.
        questionAdapter.getData().clear();
        questionAdapter.addData(questions);
    }

    @Override
    public void showExpertInfo(ExpertInfoExpertList expertInfoList) {
        expertList = expertInfoList.getData();
        teacherAdapter.getData().clear();
        teacherAdapter.addData(expertList);

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRecommendList(RecommendList recommendList) {
        // A null result leaves the cards from the previous load in place.
        if (recommendList != null) {
            recommendAdapter.getData().clear();
            recommendAdapter.addData(recommendList.getData());

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recoomend_teacher;
    }

    /**
     * Six views route here and the view id picks the screen: tv_moreteacherinfo and
     * tv_moreteacherinfo2 share one case, as do tv_morequestion and tv_search, which both open
     * AskQuestionActivity.
     */
    @OnClick({R.id.ll_ask_teacher, R.id.tv_search, R.id.tv_moreteacherinfo2, R.id.tv_moreteacherinfo, R.id.tv_morequestion, R.id.ll_search})
    public void onClick(View view) {
        Intent intent;
        Activity currentActivity = null;
        switch (view.getId()) {
            case R.id.ll_ask_teacher:
                intent = new Intent(getContext(), ServerAskActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                break;
            case R.id.tv_moreteacherinfo:
            case R.id.tv_moreteacherinfo2:
                final Intent studentIntent = new Intent(getContext(), ExpertListActivity.class);
                studentIntent.putExtra("type", "服务名师");
                studentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(studentIntent);
                break;
            case R.id.tv_morequestion:
            case R.id.tv_search:
                final Intent askQuestionIntent = new Intent(getContext(), AskQuestionActivity.class);
                askQuestionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(askQuestionIntent);
                break;
            case R.id.ll_search:
                // The search screen starts from the host activity without NEW_TASK; when there is
                // no host the tap is ignored.
                currentActivity = getHostActivity();
                if (currentActivity != null) {
                    currentActivity.startActivity(new Intent(currentActivity, QuestionSearchActivity.class));
                }
                break;
        }
    }

    @Override
    public void initView() {
        teacherAdapter = new ExpertAdapter();
        LinearLayoutManager teacherLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView滑动
            }
        };
        recyTeacher.setLayoutManager(teacherLayoutManager);
        recyTeacher.setAdapter(teacherAdapter);
        LinearLayoutManager questionLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//禁止RecyclerView滑动
                    }
                };
        questionAdapter = new QuestionAdapter();
        recyQuestion.setLayoutManager(questionLayoutManager);
        recyQuestion.setAdapter(questionAdapter);
        // The recommended cards get a plain layout manager turned horizontal, and unlike the two
        // lists above this one still scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_recommendteacher.setLayoutManager(linearLayoutManager);
        recommendAdapter = new ExpertCardAdapter();
        recy_recommendteacher.setAdapter(recommendAdapter);

    }

    @Override
    public void initListener() {
        // Opening a question needs a signed-in user: a stored USER_ID of zero or below sends the
        // user to NotLoginActivity instead.
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> t, View view, int i) {
                // getActivity() is null while the fragment is detached, and then the tap is
                // dropped.
                Context context = getActivity();
                if (null != context) {
                    SpUtils sp = new SpUtils(context);
                    int userId = sp.getInt("USER_ID");
                    if (userId <= 0) {
                        Intent intent = new Intent(context, NotLoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        QuestionInfo questionInfo = questionAdapter.getItem(i);
                        // The detail screen gets the question's id, student name and head image,
                        // creation time, text, VIP flag and type as extras.
                        Intent intent = new Intent(context, ServerQuestionDetailActivity.class);
                        intent.putExtra("questionId", questionInfo.getQuestionId());
                        intent.putExtra("headImage", questionInfo.getStudentsHeadImage());
                        intent.putExtra("studentName", questionInfo.getStudentsName());
                        intent.putExtra("creatTime", questionInfo.getCreateTime());
                        intent.putExtra("question", questionInfo.getQuestion());
                        intent.putExtra("isVip", questionInfo.getIsVip());
                        intent.putExtra("type",questionInfo.getType());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }

        });

        // Taps in either expert list open ServerTeacherActivity with the item's id and head image
        // URL; this one reads its item from teacherAdapter, the card list below reads through the
        // adapter passed in.
        teacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> t, View view, int i) {
                ExpertInfoExpertListData expertInfoExpertListData = teacherAdapter.getItem(i);
                // The activity starts from AppContextHolder's context; NEW_TASK lets that work
                // even when the context is not an activity.
                Intent intent = new Intent(AppContextHolder.getContext(), ServerTeacherActivity.class);
                intent.putExtra("id", expertInfoExpertListData.getId());
                intent.putExtra("imageUrl", expertInfoExpertListData.getHeadImageURL());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent);
            }
        });

        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> t, View view, int i) {
                // The cast expects the card adapter's items to be RecommendListData.
                RecommendListData data = (RecommendListData) t.getItem(i);
                Intent intent = new Intent(AppContextHolder.getContext(), ServerTeacherActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("imageUrl", data.getHeadImageURL());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public void loadData() {
        // All three requests are for the student's province. Their results come back through
        // showExpertInfo, showRecommendList and showQuestions, in any order.
        presenter.searchExperts(province);
        presenter.loadRecommendations(province);
        presenter.loadQuestions(1, province);
    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment as its view, and must exist before loadData or a
        // delayed refresh calls into it.
        presenter = new ExpertQueryPresenter(this);
    }

}
