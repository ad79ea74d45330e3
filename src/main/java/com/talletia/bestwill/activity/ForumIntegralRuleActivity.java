package com.talletia.bestwill.activity;

import android.os.Bundle;

import com.stats.analytics.AnalyticsAgent;
import com.talletia.bestwill.R;

public class ForumIntegralRuleActivity extends BaseActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_forum_integral_rule);
		setTitleText("积分规则");
		initViews();
		initData();
	}
	/**
     * 点击返回按钮的回调
     */
    @Override
    public void onBackClick()
    {
        finish();
    }
	 
	private void initData() 
	{
		
	}

	private void initViews() 
	{
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		AnalyticsAgent.onPageEnd("ForumIntegralRuleActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		AnalyticsAgent.onPageStart("ForumIntegralRuleActivity");
	}
}
