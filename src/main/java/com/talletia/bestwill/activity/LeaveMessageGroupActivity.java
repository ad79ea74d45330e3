/*
 * Shows two message lists as tabs, a binding tab (type 1) and a non-binding tab (type 0), each
 * backed by its own MessageListFragment. Tabs swap fragments in R.id.fl_content by hiding one and
 * showing or adding the other, so each fragment stays alive and keeps its state. Types are set in
 * initFragments before initViews selects the first tab.
 */
package com.talletia.bestwill.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.fragment.MessageListFragment;

/**
 * 留言－留言分组
 */

public class LeaveMessageGroupActivity extends TitleBaseActivity implements View.OnClickListener
{
    /**
     * The fragment now visible in fl_content; null until the first switch.
     */
    private Fragment currentFragment;

    private RelativeLayout bindingLayout;

    private TextView bindingText;

    private TextView bindingLine;

    private RelativeLayout noBindingLayout;

    private TextView noBindingText;

    private TextView noBindingLine;

    MessageListFragment bindingFragment = new MessageListFragment();

    MessageListFragment noBindingFragment = new MessageListFragment();

    private void switchFragment(Fragment fragment)
    {
        // The first call just adds. Later calls hide the current fragment and add the target or
        // show it again. Picking the tab already shown does nothing.
        if ( currentFragment == null ) {

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add( R.id.fl_content, fragment );
            currentFragment = fragment;
            ft.commit();

        } else if ( currentFragment != fragment ) {

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if ( !fragment.isAdded() ) {
                // commitAllowingStateLoss does not throw if the state has already been saved; a
                // transaction committed that late can be lost on restore.
                ft.hide( currentFragment ).add( R.id.fl_content, fragment )
                        .commitAllowingStateLoss();
            } else {
                ft.hide( currentFragment );
                ft.show( fragment ).commitAllowingStateLoss();
                // Showing a hidden fragment does not rerun its lifecycle, so onResume is called
                // directly each time it reappears.
                fragment.onResume();
            }
            currentFragment = fragment;
        }
    }

    private void initFragments()
    {
        bindingFragment.setType( 1 );

        noBindingFragment.setType( 0 );
    }

    private void initViews()
    {
        bindingLayout = (RelativeLayout) findViewById( R.id.ll_binding );
        bindingText = (TextView) findViewById( R.id.tv_binding );
        bindingLine = (TextView) findViewById( R.id.line_one );
        noBindingLayout = (RelativeLayout) findViewById( R.id.ll_nobinding );
        noBindingText = (TextView) findViewById( R.id.tv_nobinding );
        noBindingLine = (TextView) findViewById( R.id.line_two );

        bindingLayout.setOnClickListener( this );
        noBindingLayout.setOnClickListener( this );

        // Selects the binding tab at start-up, so the type-1 list appears first.
        onClick( bindingLayout );
    }

    @Override
    public void onBack()
    {
        finish();
    }

    @Override
    public void onClick(View v)
    {
        switch ( v.getId() ) {
            case R.id.ll_binding:

                // The selected tab gets orange text and a visible underline; the other tab turns
                // grey with no line.
                bindingText.setTextColor( getResources()
                                                  .getColor( R.color.orange ) );
                bindingLine.setVisibility( View.VISIBLE );
                noBindingText.setTextColor( getResources().getColor(
                        R.color.text_grey1 ) );
                noBindingLine.setVisibility( View.GONE );

                switchFragment( bindingFragment );
                break;

            case R.id.ll_nobinding:

                bindingText.setTextColor( getResources().getColor(
                        R.color.text_grey1 ) );
                bindingLine.setVisibility( View.GONE );
                noBindingText.setTextColor( getResources()
                                                    .getColor( R.color.orange ) );
                noBindingLine.setVisibility( View.VISIBLE );

                switchFragment( noBindingFragment );
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );

        setContentLayout( R.layout.activity_leave_message_group );

        setTitleText( "留言" );

        // Must come first: initViews switches to bindingFragment, which needs its type set before
        // it is attached.
        initFragments();
        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume( this );
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause( this );
    }
}
