/*
 * Manages a teacher's will forms in a ViewPager with two fixed tabs, one for the teacher's own
 * forms and one for received forms, backed by WillFormListPagerAdapter. The activity only flips UI
 * state and forwards actions (edit mode, select-all, submit, release) to the adapter. It reacts to
 * the adapter's count, refresh, load-more and delete callbacks by switching the loading indicator,
 * the empty view and the edit button. A centered popup menu dims the window while it is open and
 * restores it on dismiss. initData must run after initViews and creates both the adapter and the
 * popup that later clicks depend on.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import app.adapter2.WillFormListPagerAdapter;

/**
 * 老师的志愿表管理页面Activity
 */
public class WillformTeacherActivity extends BaseActivity {
    public XTabLayout tabLayout;
    public ViewPager viewPager;
    public ImageButton backButton;
    public TextView editButton;
    public RelativeLayout bottomBar;
    public TextView deleteButton;
    public TextView moreButton;
    public LinearLayout emptyLayout;
    /**
     * Starts false, and toggleEditMode flips it; the adapter is kept in step through
     * setTeacherMode.
     */
    public boolean isEditing = false;
    public WillFormListPagerAdapter pagerAdapter;
    public PopupWindow popupWindow;
    /**
     * Reset to false in initData and set in the delete callback; the flags stay set until initData
     * runs again.
     */
    public boolean needRefresh = false;
    public boolean needReload = false;

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.vp_pager);
        editButton = findViewById(R.id.tv_edit);
        bottomBar = findViewById(R.id.rl_bottomBar);
        deleteButton = findViewById(R.id.tv_delete);
        moreButton = findViewById(R.id.tv_more);
        emptyLayout = findViewById(R.id.ll_emptyView);
        backButton = findViewById(R.id.ib_back);
    }

    /**
     * 设置窗口的透明度
     * @param alpha 设置的透明度值
     */
    public final void setWindowAlpha(float alpha) {
        // Changes the whole window's alpha, where 1 is fully opaque and 0.6 dims the screen behind
        // the popup.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    public final void refreshData(){
        // Called from the popup's refresh item, and asks the adapter to submit its current
        // selection.
        pagerAdapter.submitSelection();
    }

    public final void initPopupWindow(){
        View popupView = LayoutInflater.from(this).inflate(R.layout.view_pop_menu, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupView);
        Resources resources = null;
        // Gives the popup a non-null (empty bitmap) background, which together with
        // outside-touchable and focusable lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(resources, (Bitmap)null));
        // 设置PopupWindow的外部区域是否可触摸。默认是false
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupView.findViewById(R.id.tv_from_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.tv_retrieve_recycle_bin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
                popupWindow.dismiss();
            }
        });

        // Every way of closing the popup passes through here, so the dim set in showPopupWindow is
        // always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    public final void deleteSelected(){
        // The delete button asks the adapter to toggle select-all.
        pagerAdapter.toggleSelectAll();
    }

    public final void toggleEditMode(){
        // 切换当前页面为编辑模式
        // 先切换标志
        isEditing = !isEditing;
        // The label and the bottom bar follow the flag that was just flipped, so the button reads
        // 取消 while editing and 编辑 otherwise.
        if(isEditing){
            editButton.setText("取消");
            bottomBar.setVisibility(View.VISIBLE);
        }else{
            editButton.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        }
        pagerAdapter.setTeacherMode(isEditing);
    }

    public final void showPopupWindow(){
        // Depends on initPopupWindow having run at the end of initData; the popup is centered over
        // the pager after the window is dimmed.
        setWindowAlpha(0.6f);
        popupWindow.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
    }

    public void reloadData() {
        // Asks the adapter to release its page adapters when a child screen reports a successful
        // change.
        pagerAdapter.releaseAdapters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 6 triggers a reload; other results are ignored.
        if(resultCode == RESULT_OK){
            switch(requestCode){
                case 6:
                    reloadData();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view == editButton){
            toggleEditMode();
        } else if(view == deleteButton){
            deleteSelected();
        } else if(view == moreButton){
            showPopupWindow();
        } else if(view == backButton){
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
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        needRefresh = false;
        needReload = false;
        // The adapter starts with the current isEditing, which is false on a fresh start.
        pagerAdapter = new WillFormListPagerAdapter(this, isEditing);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // 设置页面的标题
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("我的志愿表"));
        tabLayout.getTabAt(0).select();
        tabLayout.addTab(tabLayout.newTab().setText("接收志愿表"));
        tabLayout.getTabAt(1).select();
        // Selects tab 1 and then tab 0, so the screen ends on the first tab, "我的志愿表".
        tabLayout.getTabAt(0).select();
        // The loading indicator stays up until a refresh, load-more or delete callback hides it.
        showLoading2();
        pagerAdapter.setTotalCountListener(new WillFormListPagerAdapter.TotalCountListener() {
            @Override
            public void onCountChanged(int totalCount) {
                // A count of 0 hides the edit button and shows the empty layout; for example, a
                // count of 3 shows the button and hides the layout.
                if(totalCount == 0){
                    editButton.setVisibility(View.INVISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                // Each count change flips edit mode, so two consecutive count callbacks return it
                // to the state it started in.
                toggleEditMode();
            }
        });
        pagerAdapter.setRefreshListener(new WillFormListPagerAdapter.RefreshListener() {
            @Override
            public void onRefresh() {
                editButton.setVisibility(View.VISIBLE);
                hideLoading2();
            }
        });
        pagerAdapter.setLoadMoreListener(new WillFormListPagerAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                hideLoading2();
                // The load-more callback hides the empty layout. The count callback shows it for an empty list.
                emptyLayout.setVisibility(View.GONE);
            }
        });
        pagerAdapter.setItemDeletedListener(new WillFormListPagerAdapter.ItemDeletedListener() {
            @Override
            public void onItemDeleted(int count) {
                hideLoading2();
                // A delete result of 0 marks the list for refresh, and a result of 1 marks it for
                // reload and hides the edit button.
                if(count == 0){
                    needRefresh = true;
                } else if(count == 1){
                    needReload = true;
                    editButton.setVisibility(View.INVISIBLE);
                }
                if(needRefresh){
                    if(needReload){

                    }
                }
            }
        });
        // Created last so that the more button, handled in onClick, finds popupWindow already set.
        initPopupWindow();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_willform_teacher);
        // Registers this activity with the application's activity list.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
    }
}
