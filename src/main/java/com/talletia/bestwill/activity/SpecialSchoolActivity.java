/*
 * Shows a paged list of schools for one category, which comes from the launching intent, with area
 * and level filters picked from a shared popup grid. initListeners builds the dismiss listener and
 * the popup. initData wires the adapter and starts the first request through
 * SpecialSchoolPresenter, which reports back through the SpecialSchoolView callbacks. The fields
 * page, hasMore and isLoading are shared between the last-item listener and those callbacks, so
 * that only one request is pending at a time. Changing either filter resets to page 1 and clears
 * the list before reloading.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.SpecialSchool;

import app.adapter.OptionAdapter;
import app.adapter.SpecialSchoolAdapter3;
import presenter.SpecialSchoolPresenter;
import util.SpUtils;
import view.SpecialSchoolView;

import java.util.ArrayList;

public class SpecialSchoolActivity extends BaseActivity implements SpecialSchoolView{
    public PopupWindow popupWindow;
    /**
     * Index 0 in each array means no filter: resetAndLoadSchools turns it into an empty string,
     * and the option handlers show the bar's default label instead of the array entry.
     */
    public final String[] areaNames=new String[]{"所有","北京","天津","上海","重庆","台湾","香港","澳门","安徽","福建","广东","黑龙江","广西","甘肃","贵州","河北","湖北","河南","湖南","海南","吉林","江苏","江西","辽宁","宁夏","内蒙古","青海","四川","山东","山西","陕西","新疆","西藏","云南","浙江"};
    public final String[] levelNames=new String[]{"所有","985","211","双一流"};

    public ImageButton backButton;
    public TextView titleView;
    public ImageButton searchButton;
    public LinearLayout filterBar,areaButton,levelButton;
    public ImageView areaArrow,levelArrow;
    public TextView areaText,levelText;
    public RecyclerView schoolList;
    public PopupWindow.OnDismissListener dismissListener;
    public View maskView;
    /**
     * Positions in areaNames and levelNames; they are passed to OptionAdapter as the current
     * selection and read by resetAndLoadSchools to build the query.
     */
    public int areaIndex=0;
    public int levelIndex=0;
    public RecyclerView popupRecycler;
    public SpecialSchoolPresenter presenter;
    public ArrayList<SpecialSchool> schools=new ArrayList<>(8);
    public SpecialSchoolAdapter3 adapter;

    //记录了当前属于第几页
    public int page;
    //标记是否还有数据可以加载
    public boolean hasMore=false;
    //标记是否正在加载
    public boolean isLoading=false;
    /**
     * Query values sent with every load. Region comes from preferences and type from the intent,
     * while area and level stay null until resetAndLoadSchools first runs.
     */
    public String region,type,area,level;

    @Override
    public void initViews() {
        backButton=(ImageButton)findViewById(R.id.common_top_bar_back_fl);
        titleView=(TextView)findViewById(R.id.common_top_bar_center_title_ll);
        searchButton=(ImageButton)findViewById(R.id.common_top_bar_search_fl);
        filterBar=(LinearLayout)findViewById(R.id.filter_bar_ll);
        areaText=(TextView)findViewById(R.id.filter_bar_area_tv);
        levelText=(TextView)findViewById(R.id.filter_bar_level_tv);
        areaArrow=(ImageView)findViewById(R.id.filter_bar_area_iv);
        levelArrow=(ImageView)findViewById(R.id.filter_bar_level_iv);
        areaButton=(LinearLayout)findViewById(R.id.filter_bar_area_ll);
        levelButton=(LinearLayout)findViewById(R.id.filter_bar_level_ll);
        schoolList=(RecyclerView)findViewById(R.id.special_school_list_rv);
        maskView=findViewById(R.id.screen_mask_v);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_special_school);
        MyApplication.getInstance().addActivity(this);
    }

    //新建弹出窗口
    public final void createPopup(){
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_option_layout_ll, null);
        popupRecycler= (RecyclerView) popupLayout.findViewById(R.id.option_list_rv);
        //设置每一行放4个view
        popupRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        ImageButton closeButton = (ImageButton) popupLayout.findViewById(R.id.popup_option_close_ib);

        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupLayout);
        //若不设置弹出窗口的背景，则动画和外部点击消失功能都无效
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        //设置弹出窗口的外部是可点击的
        popupWindow.setOutsideTouchable(true);
        //让弹出窗体可以获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // dismissListener must already exist here, which is why initListeners assigns it before
        // calling createPopup; otherwise the text colours, arrows and mask would never be restored
        // on dismiss.
        popupWindow.setOnDismissListener(dismissListener);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public final void showAreaPopup(){
        // Highlights the area control and shows the mask; dismissListener later turns both filter
        // controls grey again and hides the mask.
        areaText.setTextColor(Color.parseColor("#3B97FF"));
        areaArrow.setImageResource(R.mipmap.arrow_up);
        maskView.setVisibility(View.VISIBLE);
        // Both filters share popupRecycler, so each show swaps in a new adapter holding this
        // filter's options and its current index.
        OptionAdapter adapter=new OptionAdapter(this,areaNames,areaIndex);
        popupRecycler.setAdapter(adapter);
        adapter.setOptionClickListener(new OptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                // Position 0 shows the generic label; position 2 shows areaNames[2], which
                // resetAndLoadSchools then sends as area.
                if(position==0){
                    areaText.setText("地区");
                }else {
                    areaText.setText(areaNames[position]);
                }
                areaIndex=position;
                popupWindow.dismiss();
                resetAndLoadSchools();
            }
        });
        popupWindow.showAsDropDown(filterBar);
    }

    public final void showLevelPopup(){
        levelText.setTextColor(Color.parseColor("#3B97FF"));
        levelArrow.setImageResource(R.mipmap.arrow_up);
        maskView.setVisibility(View.VISIBLE);
        // Follows the same pattern as showAreaPopup, using levelNames and levelIndex; choosing
        // position 1 sends levelNames[1] as level.
        OptionAdapter adapter=new OptionAdapter(this,levelNames,levelIndex);
        popupRecycler.setAdapter(adapter);
        adapter.setOptionClickListener(new OptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                if(position==0){
                    levelText.setText("层次");
                }else {
                    levelText.setText(levelNames[position]);
                }
                levelIndex=position;
                popupWindow.dismiss();
                resetAndLoadSchools();
            }
        });
        popupWindow.showAsDropDown(filterBar);
    }

    /**
     * Restarts the query at page 1 with the current filters. Clearing schools first means the
     * results that showSpecialSchools adds go into an empty list.
     */
    public final void resetAndLoadSchools(){
        page=1;
        if(areaIndex==0){
            area="";
        }else {
            area=areaNames[areaIndex];
        }
        if(levelIndex==0){
            level="";
        }else {
            level=levelNames[levelIndex];
        }
        schools.clear();
        presenter.loadSpecialSchools(page, region, type, area, level);
        showLoading2();
        // isLoading stays true until a callback arrives, so the last-item listener ignores
        // scrolling while this request is pending.
        isLoading=true;
    }

    @Override
    public void showSpecialSchools(ArrayList<SpecialSchool> list){
        hideLoading2();
        //标志当前加载已经结束
        isLoading=false;
        //标志还有数据可以加载
        hasMore=true;
        schools.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendSpecialSchools(ArrayList<SpecialSchool> list){
        // Replaces the list contents with the returned items and allows further paging.
        hideLoading2();
        isLoading=false;
        hasMore=true;
        schools.clear();
        schools.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        hideLoading2();
        isLoading=false;
        hasMore=false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading(){
        hideLoading2();
        isLoading=false;
        hasMore=false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        //弹出窗口关闭监听器
        dismissListener=new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaText.setTextColor(Color.parseColor("#757575"));
                levelText.setTextColor(Color.parseColor("#757575"));
                areaArrow.setImageResource(R.mipmap.arrow_down);
                levelArrow.setImageResource(R.mipmap.arrow_down);
                maskView.setVisibility(View.GONE);
            }
        };
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        areaButton.setOnClickListener(this);
        levelButton.setOnClickListener(this);
        // Must come after the dismissListener assignment above, because createPopup hands its
        // current value to the popup.
        createPopup();
    }

    @Override
    public void onClick(View v) {
        // All four controls share this handler, and the clicked view is matched by identity.
        if(v==backButton){
            finish();
        }else if(v==searchButton){
            Intent intent=new Intent(this,SchoolSearchActivity.class);
            startActivity(intent);
        }else if(v==areaButton){
            showAreaPopup();
        }else if(v==levelButton){
            showLevelPopup();
        }
    }

    @Override
    public void initData() {
        type=getIntent().getStringExtra("type");
        titleView.setText(type);
        // For these two type values the filter bar is hidden, so area and level stay unset for the
        // whole screen.
        if(TextUtils.equals(type,"九大美院")||
                TextUtils.equals(type,"九大音乐")){
            filterBar.setVisibility(View.GONE);
        }

        // The list fills the screen below the filter bar and scrolls by itself.
        schoolList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialSchoolAdapter3(this,schools);
        schoolList.setAdapter(adapter);
        adapter.setListener(new SpecialSchoolAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //查看学校基本情况,跳转到大学详情
                Intent intent=new Intent(SpecialSchoolActivity.this,UniversityDetailsActivity.class);
                intent.putExtra("name",schools.get(position).getName());
                startActivity(intent);
            }
        });
        adapter.setLastItemListener(new SpecialSchoolAdapter3.OnLastItemListener() {
            @Override
            public void onLastItem() {
                //如果有更新的数据来，则加载
                if(!isLoading&&hasMore){
                    page++;
                    presenter.loadMore(page,region,type,area,level);
                    isLoading=true;
                }
            }
        });

        presenter=new SpecialSchoolPresenter(this,this);
        page=1;
        // Falls back to the given default region when no value is stored under the key.
        region=new SpUtils(this).getString("STUDENTS_ORIGIN","广东");
        // area and level are still null on this first request, because nothing has assigned them
        // yet.
        presenter.loadSpecialSchools(page,region,type,area,level);
        showLoading2();
        isLoading=true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking; it is paired with the call in onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
