/*
 * Shows two tabs over a ViewPager backed by WillFormListPagerAdapter, with an edit button, a
 * bottom bar and the same dimming popup menu as the list fragment. onCreateView binds the views,
 * then initPager builds the adapter and registers four callbacks through which the adapter hides
 * the loading indicator, sets the edit button's visibility and leaves edit mode. The edit mode is
 * forwarded to the adapter through setTeacherMode; the bottom bar's delete text calls
 * toggleSelectAll and the popup's delete entry calls submitSelection. initPager sets activity,
 * which initPopup needs, so the call order in onCreateView matters.
 */
package app.college;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.BaseActivity;

import app.adapter2.WillFormListPagerAdapter;

import util.LogUtils;

/**
 * 我的志愿表与接收志愿表的标签页
 */
public class WillTabFragment extends Fragment {

    private TextView editText;//编辑按钮
    private TextView deleteText;//删除按钮
    private TextView moreText;//更多按钮

    private RelativeLayout bottomBar;//底部栏
    private LinearLayout footerLayout;
    private ViewPager viewPager;//ViewPager
    private XTabLayout tabLayout;
    private WillFormListPagerAdapter pagerAdapter;

    private PopupWindow popupWindow;

    private BaseActivity activity;

    private boolean editMode = false;//是否进入编辑状态
    /**
     * Both flags are reset in initPager and set only by the item-deleted callback, for index 0 and
     * index 1.
     */
    private boolean tab0Loaded = false;//第一个tab是否加载成功
    private boolean tab1Loaded = false;//第二个tab是否加载成功
    /**
     * 初始化各控件
     */
    private void initViews(View view){
        tabLayout = view.findViewById(R.id.will_tab);
        viewPager = view.findViewById(R.id.will_pager);
        editText = view.findViewById(R.id.tab_edit_text);
        bottomBar = view.findViewById(R.id.tab_bottom_bar);
        deleteText = view.findViewById(R.id.tab_delete_text);
        moreText = view.findViewById(R.id.tab_more_text);
        // footerLayout is bound to the page_error view and made visible by the load-more callback.
        footerLayout = view.findViewById(R.id.page_error);
    }

    private void initPager(){
        tab0Loaded = false;
        tab1Loaded = false;
        // The adapter is created with the current editMode.
        pagerAdapter = new WillFormListPagerAdapter(getActivity(),editMode);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Any tabs already present are removed and the two titled tabs are added by hand.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("我的志愿表"));
        tabLayout.getTabAt(0).select();
        tabLayout.addTab(tabLayout.newTab().setText("接收志愿表"));
        // Selecting tab 1 and then tab 0 leaves the first tab selected.
        tabLayout.getTabAt(1).select();
        tabLayout.getTabAt(0).select();
        activity = (BaseActivity) getActivity();
        // The loading indicator is hidden by the refresh, load-more or item-deleted callback.
        activity.showLoading2();

        //pagerAdapter设置监听
        pagerAdapter.setTotalCountListener(new WillFormListPagerAdapter.TotalCountListener() {
            @Override
            public void onCountChanged(int pagerIndex) {
                //数量为0时隐藏编辑按钮
                if (pagerIndex == 0){
                    editText.setVisibility(View.INVISIBLE);
                }else {
                    editText.setVisibility(View.VISIBLE);
                }
                // A count change (after a delete) leaves edit mode; it never enters it.
                if (editMode){
                    toggleEditMode();
                }
            }
        });

        pagerAdapter.setRefreshListener(new WillFormListPagerAdapter.RefreshListener() {
            @Override
            public void onRefresh() {
                activity.hideLoading2();
            }
        });

        pagerAdapter.setLoadMoreListener(new WillFormListPagerAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                activity.hideLoading2();
                // Besides hiding the loading indicator, a load-more event shows the page_error
                // view.
                footerLayout.setVisibility(View.VISIBLE);
            }
        });

        pagerAdapter.setItemDeletedListener(new WillFormListPagerAdapter.ItemDeletedListener() {
            @Override
            public void onItemDeleted(int pagerIndex) {
                activity.hideLoading2();
                // Index 0 and index 1 each set their flag, and only index 1 also hides the edit
                // button; any other index only hides the loading indicator.
                if (pagerIndex == 0){
                    tab0Loaded = true;
                }else if (pagerIndex == 1){
                    tab1Loaded = true;
                    editText.setVisibility(View.INVISIBLE);
                }
                // Runs once both flags are true, logging through LogUtils.
                if (tab0Loaded && tab1Loaded) {
                    LogUtils.logError("  ");
                }
            }
        });
    }

    private void initClickListeners(){
        ButtonClickListener clickListener = new ButtonClickListener();
        editText.setOnClickListener(clickListener);
        deleteText.setOnClickListener(clickListener);
        moreText.setOnClickListener(clickListener);
    }

    private void initPopup(){
        //初始化popupWindow的控件
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_layout,null);
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null,(Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //注册popupWindow监听器
        View pop_liulan = popupView.findViewById(R.id.pop_liulan);
        pop_liulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        View pop_quxiao = popupView.findViewById(R.id.pop_quxiao);
        pop_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        View pop_liuyan = popupView.findViewById(R.id.pop_shanchu);
        pop_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAllForms();
                popupWindow.dismiss();
            }
        });

        //注册点击取消后背景色复原
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Routes clicks by comparing the clicked view with the three stored fields.
     */
    public class ButtonClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            if(view==editText){
                toggleEditMode();
            }else if(view==deleteText){
                deleteSelected();
            }else if(view==moreText){
                showPopup();
            }
        }
    }

    private void deleteSelected(){
        // The bottom bar's delete text asks the adapter to toggle select-all; nothing is deleted
        // here.
        pagerAdapter.toggleSelectAll();
    }

    private void toggleEditMode(){
        // No selection is cleared here; the adapter receives the new mode through setTeacherMode.
        editMode = !editMode;
        if(editMode){
            editText.setText("取消");
            bottomBar.setVisibility(View.VISIBLE);
        }else {
            editText.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        }
        pagerAdapter.setTeacherMode(editMode);
    }

    private void showPopup(){
        setWindowAlpha(0.6f);
        popupWindow.showAtLocation(viewPager,Gravity.CENTER,0,0);
    }

    public void refreshPager(){
        // Only asks the adapter to release its pages; the tab flags and the pager itself are not
        // rebuilt.
        pagerAdapter.releaseAdapters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.willform_tab_fragment,null);
        initViews(view);
        initPager();
        initClickListeners();
        initPopup();
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Leaves edit mode whenever the fragment resumes.
        if (editMode){
            toggleEditMode();
        }
    }

    private void deleteAllForms(){
        // The loading indicator stays until one of the adapter callbacks hides it.
        pagerAdapter.submitSelection();
        activity.showLoading2();
    }

    private void setWindowAlpha(float alpha){
        // Changes the alpha of the whole host window; showPopup sets 0.6 and onDismiss restores
        // 1.0.
        WindowManager.LayoutParams lps = activity.getWindow().getAttributes();
        lps.alpha = alpha;
        activity.getWindow().setAttributes(lps);
    }
}
