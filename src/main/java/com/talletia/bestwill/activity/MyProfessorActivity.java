/*
 * Expert question hub that links to the pending and answered question lists. It shows a marker
 * when QuestionDataManager reports a nonzero new-point count. On create, expert settings are
 * fetched on a worker thread when the network is up, and a success posts message 3 so the
 * main-thread handler re-evaluates the marker. onResume re-evaluates it too, so coming back from
 * either list updates it.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.manager.QuestionDataManager;
import com.talletia.bestwilldata.entity.expert.ExpertSettings;
import com.talletia.bestwilldata.exception.HttpException;

/**
 * [功能说明]我的专家页面<br />
 */
public class MyProfessorActivity extends TitleBaseActivity implements View.OnClickListener
{
    private LinearLayout questionAnsweredLayout, getQuestionLayout;
    private TextView newPointQuestView;

    /**
     * Only code 3 does work here. Codes 2 and 4 are sent when offline or when the fetch fails, and
     * they reach the default branch and change nothing.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this,
            new HandlerHelper.HandlerCallback()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    switch (msg.what)
                    {
                        case 3:
                            refreshNewPointVisibility();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public boolean isCancelled()
                {
                    return false;
                }
            });

    private void loadExpertSettings()
    {
        if (NetworkUtil2.isNetworkAvailable())
        {
            new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        ExpertSettings settings = NetInterface_Expert.getExpertSettings();
                        // The settings travel as msg.obj, and the handler's case 3 then recounts
                        // from QuestionDataManager.
                        handler.obtainMessage(3, settings).sendToTarget();
                    }
                    catch (HttpException e)
                    {
                        e.printStackTrace();
                        // Only HttpException is caught here, and it is reported as code 4.
                        handler.sendEmptyMessage(4);
                    }
                }
            }.start();
        }
        else
        {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            // The offline path sends code 2 after showing the toast.
            handler.sendEmptyMessage(2);
        }
    }

    private void initViews()
    {
        questionAnsweredLayout = (LinearLayout) this.findViewById(R.id.ll_has_answer_question);
        getQuestionLayout = (LinearLayout) findViewById(R.id.ll_get_question);

        questionAnsweredLayout.setOnClickListener(this);
        getQuestionLayout.setOnClickListener(this);

        newPointQuestView = (TextView) findViewById(R.id.new_point_ques);
    }

    /**
     * Any nonzero count shows the marker, including a negative one. Exactly zero hides it with
     * GONE, so it takes no layout space.
     */
    private void refreshNewPointVisibility()
    {
        int count = QuestionDataManager.getInstance(this).getNewPointCount();
        if (count != 0)
        {
            newPointQuestView.setVisibility(View.VISIBLE);
        }
        else
        {
            newPointQuestView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_professor);
        setTitleText(getString(R.string.my_professorquestion));
        // Called before initViews. The handler's refresh runs on the main thread after onCreate
        // returns, and by then newPointQuestView has been found.
        loadExpertSettings();
        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(MyProfessorActivity.this);
        com.umeng.analytics.MobclickAgent.onPageStart("MyProfessorActivity");
        refreshNewPointVisibility();
    }

    @Override
    protected void onPause(){
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(MyProfessorActivity.this);
        com.umeng.analytics.MobclickAgent.onPageEnd("MyProfessorActivity");
    }
    @Override
    public void onBack()
    {
        finish();
    }

    @Override
    public void onClick(View v)
    {
        // Both rows share this listener and are told apart by view id. Each opens its list with
        // plain startActivity, and onResume refreshes the marker on return.
        switch (v.getId())
        {
            case R.id.ll_get_question:// 待解答
                startActivity(new Intent(this, GetQuestionActivity.class));
                break;
            case R.id.ll_has_answer_question:// 已解答
                startActivity(new Intent(this, HasAnswerQuestionActivity.class));
                break;
            default:
                break;
        }
    }

}
