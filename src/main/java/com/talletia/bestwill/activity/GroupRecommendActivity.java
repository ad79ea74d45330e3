/*
 * Shows one volunteer application form, either a saved one fetched by id or a fresh one generated
 * from the student's stored score and preferences, and lets the user edit, save, update and share
 * it. initData picks the branch and asks the WillFormDetailsView presenter for data, and the
 * presenter answers through the WillFormView callbacks such as onGetWillFormSuccess, which fills
 * the header and the three shared lists. Edits (delete, drag, add) change those lists in place,
 * and each save or update path copies universitys into the first form group before calling the
 * presenter. The list/grouped toggle only changes what the adapter displays; grouped mode works on
 * a reordered copy.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ChongWenBaoRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.UniversityListAdapter;
import app.recycler.UniversityListDragCallback;
import event.FinishEvent;
import org.greenrobot.eventbus.EventBus;
import presenter.WillFormDetailsView;
import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;
import view.WillFormView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GroupRecommendActivity extends BaseActivity implements WillFormView {

    public TextView homeButton;
    public ImageButton backButton;
    public TextView willFormNameText;

    public TextView scoreText;
    public TextView studentsText;
    public TextView enrollTypeText;
    public TextView yearText;
    public LinearLayout categoryLayout;
    public Button groupTabButton;
    public Button listTabButton;

    public RecyclerView recyclerView;
    public LinearLayout listLayout;
    public TextView groupedHintText;
    public Button saveAsButton, saveButton, updateButton;
    public LinearLayout generateLayout;
    public TextView titleText;
    public ImageButton shareButton;
    public LinearLayout errorLayout;
    public LinearLayout failureLayout;

    /**
     * False by default, so the screen starts in plain list mode; switchGroupMode compares against
     * this value and does nothing when asked for the mode already shown.
     */
    public boolean groupedMode;
    public UniversityListAdapter adapter;

    public SpUtils preferenceStore;
    public WillFormDetailsView presenter;
    /**
     * The form's editable school entries. It is created once in initData, handed to the adapter
     * and the drag callback, and afterwards only mutated in place, never reassigned; every save,
     * update, delete and add writes it back into group 0 of willForm.
     */
    public ArrayList<WillFormDetails.WillFormGroupsBean.UniversitysBean> universitys;
    /**
     * Filled from the loaded form's order array; onActivityResult accepts a new school only while
     * universitys is shorter than this list.
     */
    public ArrayList<String> orderArray;
    /**
     * Distinct school names in first-seen order, rebuilt from the current entries whenever the
     * data or the display mode changes; it is passed to the adapter alongside the entries.
     */
    public ArrayList<String> universityNames;
    /**
     * Null until onGetWillFormSuccess receives a form with at least one group holding at least one
     * school; the share, save and update paths check it before use.
     */
    public WillFormDetails willForm;
    public ItemTouchHelper itemTouchHelper;
    public final int defaultCount = 0;
    /**
     * Stays 0 until onGetConfigWillFormSuccess sets it, and while it is 0 startAddUniversity
     * refuses every add because no list size is below it.
     */
    public int universityLimit = 0; //最大学校数量

    @Override
    public void initViews() {
        backButton = findViewById(R.id.btn_back);
        homeButton = findViewById(R.id.will_form_home_text);
        scoreText = findViewById(R.id.score_text);
        studentsText = findViewById(R.id.students_text);
        enrollTypeText = findViewById(R.id.enroll_type_text);
        yearText = findViewById(R.id.year_text);
        categoryLayout = findViewById(R.id.category_layout);
        groupTabButton = findViewById(R.id.group_button);
        listTabButton = findViewById(R.id.list_button);
        recyclerView = findViewById(R.id.recycler_view);
        listLayout = findViewById(R.id.group_recommend_list_layout);
        groupedHintText = findViewById(R.id.group_hint_text);
        saveAsButton = findViewById(R.id.save_as_button);
        saveButton = findViewById(R.id.save_button);
        generateLayout = findViewById(R.id.generate_layout);
        updateButton = findViewById(R.id.update_will_form_button);
        titleText = findViewById(R.id.will_form_title_text);
        willFormNameText = findViewById(R.id.will_form_name_text);
        shareButton = findViewById(R.id.btn_share);
        errorLayout = findViewById(R.id.error_layout);
        failureLayout = findViewById(R.id.ll_failure);
    }

    @Override
    public void initListeners() {

        // adapter is created in initData, so this method must run after initData or these calls
        // dereference null. The delete callback keeps at least one school: with a single entry it
        // only shows a toast, otherwise it removes the row and pushes the shortened list back into
        // the form.
        adapter.setSelectListener(new UniversityListAdapter.OnSelectListener() { //删除
            @Override
            public void onSelect(int position) {
                if (universitys.size() <= 1) { //最少保留一所
                    Toast.makeText(GroupRecommendActivity.this, "至少保留一所院校", Toast.LENGTH_SHORT).show();
                } else {
                    universitys.remove(position);
                    // Group 0 is the only group this screen edits; re-setting it keeps willForm in
                    // step with the visible list.
                    willForm.getWillFormGroups().get(0).setUniversitys(universitys);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        adapter.setTouchListener(new UniversityListAdapter.OnHolderTouchListener() {
            @Override
            public void onHolderTouch(UniversityListAdapter.UniversityViewHolder holder) {
                // Lets the adapter start a drag from a touch on a row; the reorder itself is
                // handled by the ItemTouchHelper built from UniversityListDragCallback in
                // initData.
                itemTouchHelper.startDrag(holder);
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {

        preferenceStore = new SpUtils(this);
        presenter = new WillFormDetailsView(this);

        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        universitys = new ArrayList<>();
        orderArray = new ArrayList<>();
        universityNames = new ArrayList<>();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The three lists are passed here while still empty and later filled in place, followed by
        // notifyDataSetChanged, so they must not be replaced with new list objects.
        adapter = new UniversityListAdapter(this, orderArray, universitys, groupedMode, universityNames);
        recyclerView.setAdapter(adapter);
        UniversityListDragCallback itemTouchHelperCallback = new UniversityListDragCallback(adapter, universitys);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // A positive "id" extra means an existing saved form; 0 or a missing extra means a new
        // recommendation. The existing-form branch shows the update and share controls and hides
        // the generate/save area, and the new-form branch does the reverse.
        int scene = getIntent().getIntExtra("id", 0);
        if (scene > 0) { //已生成的志愿表
            generateLayout.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.GONE);
            willFormNameText.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            titleText.setText("志愿表详情");
            // Returns right after the request; the result arrives in onGetWillFormSuccess or
            // onGetWillFormFail.
            presenter.loadWillForm(scene);
            return;
        } else { //志愿推荐生成的志愿表
            generateLayout.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            homeButton.setVisibility(View.VISIBLE);
            willFormNameText.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            titleText.setText("志愿推荐");
            // Each preference read falls back to a fixed default when unset. The stored score must
            // parse as an int, because Integer.valueOf in the request below throws
            // NumberFormatException otherwise.
            String score = preferenceStore.getString("STUDENTS_SCORE_NEW", "600");
            String students = preferenceStore.getString("STUDENTS_ORIGIN", "广东");
            String enrollType = preferenceStore.getString("STUDENTS_LEVEL", "本科");
            int year = preferenceStore.getInt("STUDENTS_YEAR_NEW");
            String category = preferenceStore.getString("STUDENTS_CATEGORY_NEW", "物理");
            List<String> province = preferenceStore.getStringList("STUDENTS_AREA");
            int ranking = preferenceStore.getInt("STUDENTS_RANKING_LAST");
            int userId = preferenceStore.getInt("USER_ID");

            ChongWenBaoRequest chongWenBaoRequest = new ChongWenBaoRequest();
            chongWenBaoRequest.setCategory(category);
            chongWenBaoRequest.setEnrollType(enrollType);
            chongWenBaoRequest.setProvince(province);
            chongWenBaoRequest.setRanking(ranking);
            chongWenBaoRequest.setScore(Integer.valueOf(score));
            chongWenBaoRequest.setStudents(students);
            chongWenBaoRequest.setUserId(userId);
            chongWenBaoRequest.setYear(year);
            // The generated form comes back through the same onGetWillFormSuccess callback as a
            // saved one, or through onGenerateWillFormFail; the loading indicator shown next is
            // hidden in each of those callbacks.
            presenter.loadRecommendations(chongWenBaoRequest);
            showLoading2();
        }
    }

    @Override
    public void initLayout() {
        // Registers the activity with the application before the layout is set, so every later
        // findViewById in initViews depends on this layout being inflated first.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_group_recommend);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGetWillFormSuccess(WillFormDetails willFormDetails) {
        hideLoading2();
        // A form counts as usable only if its first group exists and holds at least one school;
        // otherwise the failure layout is shown and willForm stays unset, so the save, update and
        // share paths keep bailing out.
        if (willFormDetails.getWillFormGroups() == null || willFormDetails.getWillFormGroups().size() <= 0) {
            failureLayout.setVisibility(View.VISIBLE);
            Toast.makeText(GroupRecommendActivity.this, "生成志愿表失败，请修改志愿条件后重试", Toast.LENGTH_SHORT).show();
            return;
        } else if ((willFormDetails.getWillFormGroups().get(0).getUniversitys() == null ||
                willFormDetails.getWillFormGroups().get(0).getUniversitys().size() <= 0)) {
            failureLayout.setVisibility(View.VISIBLE);
            Toast.makeText(GroupRecommendActivity.this, "生成志愿表失败，请修改志愿条件后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        willForm = willFormDetails;
        willFormNameText.setText(willFormDetails.getWillFormName());
        scoreText.setText(String.valueOf(willFormDetails.getScore()));
        studentsText.setText(willFormDetails.getStudents());
        enrollTypeText.setText(willFormDetails.getEnrollType());
        yearText.setText(String.valueOf(willFormDetails.getYear()));
        // The category string is split on ';' or '+', so "A;B+C" becomes three chips A, B and C.
        // The first chip gets no left margin, the second 10dp and every later one 5dp.
        ArrayList<String> array = new ArrayList<>(Arrays.asList(willFormDetails.getCategory().split("[;+]")));
        for (int i = 0; i < array.size(); i++) {
            TextView categoryText = new TextView(this);
            // The view is added before its layout params are read below, because the
            // LinearLayout.LayoutParams cast only works once the parent has assigned them.
            categoryLayout.addView(categoryText);
            categoryText.setText(array.get(i));
            categoryText.setTextColor(Color.parseColor("#757575"));
            categoryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            categoryText.setHeight(DensityUtil.dip2px(this, 15));
            categoryText.setWidth(DensityUtil.dip2px(this, 35));
            categoryText.setGravity(Gravity.CENTER);
            categoryText.setBackgroundResource(R.drawable.text_view_background);
            if (i == 1) {
                ((LinearLayout.LayoutParams) categoryText.getLayoutParams()).leftMargin = DensityUtil.dip2px(this, 10);
            } else if (i > 1) {
                ((LinearLayout.LayoutParams) categoryText.getLayoutParams()).leftMargin = DensityUtil.dip2px(this, 5);
            }
        }
        if (willFormDetails.getWillFormGroups() != null && willFormDetails.getWillFormGroups().size() > 0) {
            // Entries are appended, not replaced, into the lists the adapter already holds, then
            // the name grouping is rebuilt from them.
            universitys.addAll(willFormDetails.getWillFormGroups().get(0).getUniversitys());
            orderArray.addAll(willFormDetails.getOrderArray());
            universityNames.clear();
            for (WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean : universitys) { //院校名称分组
                if (!universityNames.contains(universitysBean.getUniversityName())) {
                    universityNames.add(universitysBean.getUniversityName());
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Follows up with a request keyed on the form's province and year; universityLimit is set
        // only when the presenter later calls onGetConfigWillFormSuccess.
        presenter.loadUniversities(willFormDetails.getStudents(), willFormDetails.getYear());
    }

    @Override
    public void onGetConfigWillFormSuccess(ArrayList<ConfigWillForm> configWillForms) {
        for (ConfigWillForm configWillForm : configWillForms) {
            // Takes the school count of the first group config whose enroll type equals the
            // form's; if several configs match, the last one wins, and if none match the limit
            // stays 0. willForm must already be set, since its enroll type is read here.
            if (TextUtils.equals(configWillForm.getEnrollType(), willForm.getEnrollType())) {
                universityLimit = configWillForm.getGroupConfigInfos().get(0).getUniversityCount();
            }
        }
    }

    @Override
    public void onUpdateWillFormSuccess() {
        hideLoading2();
        // RESULT_OK tells the calling screen the saved form changed; the activity stays open.
        setResult(RESULT_OK);
        Toast.makeText(GroupRecommendActivity.this, "更新志愿表成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveWillFormFail() {
        hideLoading2();
        Toast.makeText(GroupRecommendActivity.this, "保存志愿表失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveWillFormSuccess(int id, String title, boolean isSaveAs) {
        hideLoading2();
        // A "save as" success goes straight to the share sheet for the new id and title, while a
        // plain save only confirms with a toast.
        if (isSaveAs) {
            showShareDialog(id, title);
        } else {
            hideLoading2();
            Toast.makeText(GroupRecommendActivity.this, "保存志愿表成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetWillFormFail() {
        hideLoading2();
        Toast.makeText(GroupRecommendActivity.this, "获取志愿表失败", Toast.LENGTH_SHORT).show();
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGenerateWillFormFail() {
        hideLoading2();
        Toast.makeText(GroupRecommendActivity.this, "生成志愿表失败，请修改志愿条件后重试", Toast.LENGTH_SHORT).show();
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing the clicked view with the stored view fields, so each
        // branch fires only for that exact view instance.
        if (v == backButton) {
            finish();
        } else if (v == homeButton) {
            goHome();
        } else if (v == groupTabButton) {
            switchGroupMode(true);
        } else if (v == listTabButton) {
            switchGroupMode(false);
        } else if (v == listLayout) {
            startAddUniversity();
        } else if (v == saveButton) {
            showSaveDialog(false);
        } else if (v == saveAsButton) {
            showSaveDialog(true);
        } else if (v == updateButton) {
            updateWillForm();
        } else if (v == shareButton) {
            // Sharing needs a loaded form with a positive id and a non-empty name; a form that was
            // only generated and never saved has no usable id, so the tap does nothing.
            if (willForm == null || willForm.getId() <= 0 || TextUtils.isEmpty(willForm.getWillFormName())) {
                return;
            }
            showShareDialog(willForm.getId(), willForm.getWillFormName());
        }
    }

    public final void goHome() {
        int userId = preferenceStore.getInt("USER_ID");
        // A user id of 0 or less counts as signed out and opens the login prompt instead of the
        // home screen.
        if (userId <= 0) {
            Intent intent = new Intent(this, NotLoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
            // The finish event is posted 300 ms after HomeActivity is started rather than straight
            // away.
            new Handler().postDelayed(() -> postRefreshEvent(), 300);
        }
    }

    /**
     * Static, so it only posts a FinishEvent with value 1 on the default EventBus and uses no
     * instance state.
     */
    public static void postRefreshEvent() {
        EventBus.getDefault().post(new FinishEvent(1));
    }

    public final void switchGroupMode(boolean groupMode) {
        if (groupedMode != groupMode) {
            groupedMode = groupMode;
            if (groupMode) {
                groupedHintText.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                groupTabButton.setTextColor(Color.parseColor("#FFFFFF"));
                groupTabButton.setBackgroundResource(R.drawable.bk_radius_20dp_enable_button);
                listTabButton.setTextColor(Color.parseColor("#3B97FF"));
                listTabButton.setBackgroundResource(R.drawable.bk_radius_20dp_unable_button);
                // Grouped mode works on a copy, so reordering here never changes universitys or
                // the order that save and update send.
                ArrayList<WillFormDetails.WillFormGroupsBean.UniversitysBean> listUniversities = new ArrayList<>(universitys);
                // For each entry, a later entry with the same name is swapped into the slot right
                // after it. Example: names A, B, A; at i = 0 the match at j = 2 is swapped with
                // index 1, giving A, A, B.
                for (int i = 0; i < listUniversities.size(); i++) { //同名院校相邻排列
                    String universityName = listUniversities.get(i).getUniversityName();
                    for (int j = i; j < listUniversities.size(); j++) {
                        if (i != j) {
                            if (TextUtils.equals(universityName, listUniversities.get(j).getUniversityName())) {
                                Collections.swap(listUniversities, i + 1, j);
                            }
                        }
                    }
                }
                universityNames.clear();
                for (WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean : listUniversities) { //院校名称分组
                    if (!universityNames.contains(universitysBean.getUniversityName())) {
                        universityNames.add(universitysBean.getUniversityName());
                    }
                }
                // Installs a click listener that does nothing, so row clicks do nothing while
                // grouped.
                adapter.setClickListener(new UniversityListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
                // The adapter receives the reordered copy, while delete, drag and add still act on
                // universitys.
                adapter.updateData(groupedMode, listUniversities, universityNames);
            } else {
                groupedHintText.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                groupTabButton.setTextColor(Color.parseColor("#3B97FF"));
                groupTabButton.setBackgroundResource(R.drawable.bk_radius_20dp_unable_button);
                listTabButton.setTextColor(Color.parseColor("#FFFFFF"));
                listTabButton.setBackgroundResource(R.drawable.bk_radius_20dp_enable_button);
                universityNames.clear();
                for (WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean : universitys) { //院校名称分组
                    if (!universityNames.contains(universitysBean.getUniversityName())) {
                        universityNames.add(universitysBean.getUniversityName());
                    }
                }
                // List mode hands the adapter the real universitys list, so what is shown matches
                // the order that will be saved.
                adapter.updateData(groupedMode, universitys, universityNames);
            }
        }
    }

    public final void updateWillForm() {
        // Only a form that already has a server id can be updated. The current list is written
        // into group 0 first so the presenter sends the edited schools.
        if (willForm != null && willForm.getId() > 0) {
            willForm.getWillFormGroups().get(0).setUniversitys(universitys);
            presenter.updateWillForm(willForm);
            showLoading2();
        }
    }

    public final void startAddUniversity() {
        // Adding is allowed only while the list is below universityLimit; the picked school
        // returns through onActivityResult with request code 0.
        if (universitys != null && orderArray != null && universitys.size() < universityLimit) {
            Intent intent = new Intent(GroupRecommendActivity.this, GroupUniversityActivity.class);
            // The whole current form is passed as an extra so the picker works from the same form
            // data.
            intent.putExtra("willFormDetails", willForm);
            startActivityForResult(intent, 0);
        } else {
            Toast.makeText(GroupRecommendActivity.this, "学校数量已达到最大数量", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Changes the whole window's alpha; showSaveDialog dims to 0.6 and the popup's dismiss
     * listener restores 1.
     */
    public final void setWindowAlpha(float alpha) { //设置阿尔法透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public final void showSaveDialog(boolean isSaveAs) {
        int userId = preferenceStore.getInt("USER_ID");
        // Saving requires a signed-in user (id 1 or more); a signed-out user is sent to the login
        // prompt and no dialog opens.
        if (userId < 1) {
            Intent intent = new Intent(this, NotLoginActivity.class);
            startActivity(intent);
            return;
        }

        if (willForm == null) {
            return;
        }

        // Dimmed before the popup appears; any way the popup closes (cancel, OK, outside tap) runs
        // the dismiss listener, which restores full opacity.
        setWindowAlpha(0.6f);

        final PopupWindow popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_menu_save_will_form, null);
        final EditText text = contentView.findViewById(R.id.edit_name);

        popupWindow.setContentView(contentView);

        // PopupWindow needs a background drawable set for outside touches to dismiss it, so an
        // empty BitmapDrawable is supplied together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects an empty name. On a valid name the popup closes, the name, user id and
                // current schools are written into willForm, and the presenter saves it, passing
                // isSaveAs through to onSaveWillFormSuccess.
                if (text.getText().length() < 1) {
                    Toast.makeText(GroupRecommendActivity.this, "志愿表名字长度不够哦", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    showLoading2();
                    popupWindow.dismiss();
                    willForm.setWillFormName(text.getText().toString());
                    // userId is the value read when the dialog opened, captured by this listener.
                    willForm.setUserId(userId);
                    willForm.getWillFormGroups().get(0).setUniversitys(universitys);
                    presenter.saveWillForm(willForm, isSaveAs);
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    public final void showShareDialog(int id, String title) {
        // The form id is appended to the share base address, so each shared link points at one
        // specific form.
        String url = ServerHost.url("http://share.example/h5/willForm/index.html?willFormId=") + id;
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Each platform gets its own fields: both WeChat targets share as a webpage with a
                // url, QQ carries the link as a title url, and Weibo has no title, so the link is
                // appended to the text. Any other platform gets no changes here.
                if (Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                    paramsToShare.setImageUrl(ServerHost.url("https://assets.example/shareImage/willform.jpg"));
                    paramsToShare.setUrl(url);
                } else if (QQ.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                    paramsToShare.setImageUrl(ServerHost.url("https://assets.example/shareImage/willform.jpg"));
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                    paramsToShare.setImageUrl(ServerHost.url("https://assets.example/shareImage/willform.jpg"));
                    paramsToShare.setUrl(url);
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    paramsToShare.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成 " + url);
                    paramsToShare.setImageUrl(ServerHost.url("https://assets.example/shareImage/willform.jpg"));
                }
            }
        });
        oks.show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the launch in startAddUniversity; a cancelled picker or a missing
        // result intent adds nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // A new school is accepted only while the list is shorter than orderArray. A missing
            // inOrOutCity extra defaults to 0, and string extras that are absent come back as
            // null.
            if (data != null && universitys.size() < orderArray.size()) {
                WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean = new WillFormDetails.WillFormGroupsBean.UniversitysBean();
                String name = data.getStringExtra("universityName");
                String code = data.getStringExtra("universityCode");
                String probability = data.getStringExtra("probability");
                int inOrOutCity = data.getIntExtra("inOrOutCity", 0);
                String categories = data.getStringExtra("category");
                universitysBean.setCategory(categories);
                universitysBean.setProbability(probability);
                universitysBean.setUniversityName(name);
                universitysBean.setUniversityCode(code);
                universitysBean.setInOrOutCity(inOrOutCity);
                universitys.add(universitysBean);
                // The added entry goes into the shared list and into form group 0, then the
                // adapter redraws.
                willForm.getWillFormGroups().get(0).setUniversitys(universitys);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below so the analytics library can track the time
        // spent on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
