/*
 * Shows the user's reviews in a plain ListView whose rows come from MyCommentAdapter, under a
 * title read from strings, with analytics page tracking on resume and pause.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.MyCommentAdapter;

/**
 * 我的点评
 */

public class MyCommentActivity extends TitleBaseActivity
{
    private ListView commentList;

    private void initViews()
    {
        commentList = (ListView) findViewById( R.id.comment );

        // The adapter takes only the activity and supplies its own rows.
        commentList.setAdapter( new MyCommentAdapter( this ) );
    }

    @Override
    public void onBack()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );

        setContentLayout( R.layout.mycomment );

        setTitleText( getString( R.string.my_comment ) );

        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onResume( this );
        // The page name must match the one passed to onPageEnd in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart( "MyCommentActivity" );
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPause( this );
        com.umeng.analytics.MobclickAgent.onPageEnd( "MyCommentActivity" );
    }

}
