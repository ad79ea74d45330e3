/*
 * Shows the static points-rule layout under a title bar, closes on the title's back action, and
 * reports page start and end to MobclickAgent on resume and pause; initViews and initData are
 * empty.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;

public class ForumIntegralRuleActivity extends TitleBaseActivity 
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
    public void onBack()
    {
        // Closes without setting a result for the caller.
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
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ForumIntegralRuleActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ForumIntegralRuleActivity");
	}
}
