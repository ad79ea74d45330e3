/*
 * Lets the user pick exam subjects from two or three option groups passed in the launching intent,
 * each group a semicolon-separated string, and saves the choice as one semicolon-joined preference
 * value. initData splits the groups, restores the earlier choice from the STUDENTS_CATEGORY_NEW
 * preference and wires each group to a three-column grid adapter. initListeners then attaches
 * click rules that edit the selection lists. The first group keeps at most one pick in
 * selectedFirst, while the second and third groups share selectedOthers, so a click in one group
 * purges picks from the other. Confirm checks both lists, writes them back and finishes with
 * RESULT_OK.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import app.adapter.OptionAdapter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import util.SpUtils;

public class CategoryNewActivity extends BaseActivity {
    /**
     * One adapter per option group; thirdAdapter stays null when only two groups are passed, so
     * every use of it checks for null.
     */
    public OptionAdapter2 firstAdapter;
    public OptionAdapter2 secondAdapter;
    public OptionAdapter2 thirdAdapter;
    //  存放各类科目
    public ArrayList<String> firstCategories;
    public ArrayList<String> secondCategories;
    public ArrayList<String> thirdCategories;
    //  存放已选择的科目
    public ArrayList<String> selectedFirst;
    public ArrayList<String> selectedOthers;
    public LinearLayout layoutThird;
    public Button btnConfirm;
    public ImageButton btnBack;
    public RecyclerView rvFirst;
    public RecyclerView rvSecond;
    public RecyclerView rvThird;
    public SpUtils prefs;

    @Override
    public void onCreate(Bundle savedInstanceState){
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
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    public void initData() {
        prefs = new SpUtils(this);
        //  接收动态传过来的类别数组
        ArrayList<String> categories = getIntent().getStringArrayListExtra("categorys");
        // Only two or three groups are handled; any other count closes the screen without creating
        // adapters.
        if (categories.size() == 3) {
            firstCategories = new ArrayList<>(Arrays.asList(categories.get(0).split(";")));
            secondCategories = new ArrayList<>(Arrays.asList(categories.get(1).split(";")));
            thirdCategories = new ArrayList<>(Arrays.asList(categories.get(2).split(";")));
            //  1科加二科/三科
            ArrayList<String> selects = new ArrayList<>(Arrays.asList(prefs.getString("STUDENTS_CATEGORY_NEW","").split(";")));
            //  第一科
            selectedFirst= new ArrayList<>(selects.subList(0,1));
            // With no saved value, "".split(";") yields [""], so the first slot is an empty string
            // that this removal drops, leaving selectedFirst empty; selectedOthers is then
            // subList(1, 1), also empty. A saved "A;B;C" gives first [A] and others [B, C].
            selectedFirst.remove("");
            //  第二科或第三科
            selectedOthers = new ArrayList<>(selects.subList(1,selects.size()));
            //  setLayoutManager其实就是设置每个Item怎么排放
            rvFirst.setLayoutManager(new GridLayoutManager(this,3));
            firstAdapter = new OptionAdapter2(this,firstCategories,selectedFirst);
            rvFirst.setAdapter(firstAdapter);

            rvSecond.setLayoutManager(new GridLayoutManager(this,3));
            secondAdapter = new OptionAdapter2(this,secondCategories,selectedOthers);
            rvSecond.setAdapter(secondAdapter);

            rvThird.setLayoutManager(new GridLayoutManager(this,3));
            // Receives the same selectedOthers list as the second adapter, so both grids work from
            // one selection.
            thirdAdapter = new OptionAdapter2(this,thirdCategories,selectedOthers);
            rvThird.setAdapter(thirdAdapter); }
        else if (categories.size() == 2) {

            firstCategories = new ArrayList<>(Arrays.asList(categories.get(0).split(";")));
            secondCategories = new ArrayList<>(Arrays.asList(categories.get(1).split(";")));
            //  1科加二科/三科
            ArrayList<String> selects = new ArrayList<>(Arrays.asList(prefs.getString("STUDENTS_CATEGORY_NEW","").split(";")));

            selectedFirst = new ArrayList<>(selects.subList(0,1));
            selectedFirst.remove("");
            selectedOthers = new ArrayList<>(selects.subList(1,selects.size()));
            //  setLayoutManager其实就是设置每个Item怎么排放
            rvFirst.setLayoutManager(new GridLayoutManager(this,3));
            firstAdapter = new OptionAdapter2(this,firstCategories,selectedFirst);
            rvFirst.setAdapter(firstAdapter);

            rvSecond.setLayoutManager(new GridLayoutManager(this,3));
            secondAdapter = new OptionAdapter2(this,secondCategories,selectedOthers);
            rvSecond.setAdapter(secondAdapter);

            // With two groups the third section is hidden and thirdAdapter is left null.
            layoutThird.setVisibility(View.GONE);
            rvThird.setVisibility(View.GONE);}
        else {
            finish(); }
    }

    @Override
    public void initLayout() {
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_category_new);}

    @Override
    public void initViews() {
        btnBack = findViewById(R.id.btn_back);
        rvFirst = findViewById(R.id.rv_first);
        rvSecond = findViewById(R.id.rv_second);
        rvThird = findViewById(R.id.rv_third);
        layoutThird = findViewById(R.id.layout_third);
        btnConfirm = findViewById(R.id.btn_confirm);}

    @Override
    public void initListeners() {
        // Adapters are created in initData. If that has not run, or the group count was
        // neither 2 nor 3, no listener is attached here.
        if (firstAdapter != null) {
            // The first group is single choice: any click replaces the current pick, so clicking
            // the already selected item keeps it selected rather than clearing it.
            firstAdapter.setOptionListener(new OptionAdapter2.OnOptionClickListener() {
                @Override
                public void onItemClick(int pos) {
                    //  首选只能选一个
                    selectedFirst.clear();
                    selectedFirst.add(firstCategories.get(pos));
                    firstAdapter.notifyDataSetChanged();
                } });
        }
        if (secondAdapter != null) {
            secondAdapter .setOptionListener(new OptionAdapter2.OnOptionClickListener() {
                @Override
                public void onItemClick(int pos) {

                    //  选二的时候，把之前三选的清空
                    Iterator<String> iterator = selectedOthers.iterator();
                    // Removes every entry not in the second group, which drops a third-group pick
                    // or stale values restored from preferences; the Iterator lets entries be
                    // removed during the loop without a ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        String from = iterator.next();
                        if (!secondCategories.contains(from)) {
                            iterator.remove(); } }
                    String name = secondCategories.get(pos);
                    // A selected item is removed; otherwise "不限" replaces everything, any other
                    // option replaces "不限", and otherwise a new option is added only while fewer
                    // than two are chosen. Example: with [A, B] selected, clicking C changes
                    // nothing and clicking A leaves [B].
                    if (selectedOthers.contains(name)) {
                        //  已选择，点击后取消选择
                        selectedOthers.remove(name);
                    } else {
                        if (TextUtils.equals(name,"不限")) {
                            //  点击不限，清空其他选择项，只选不限
                            selectedOthers.clear();
                            selectedOthers.add(name);
                        } else {
                            //  点击不限以外的选项
                            if (selectedOthers.contains("不限")) {
                                //  已选了不限，去掉不限再选其他
                                selectedOthers.remove("不限");
                                selectedOthers.add(name);
                            } else {
                                if (selectedOthers.size() < 2) {
                                    selectedOthers.add(name);
                                } } } }
                    // 视情况刷新界面
                    if (secondAdapter != null) {
                        secondAdapter.notifyDataSetChanged();
                    }
                    // The third grid is refreshed too because the purge above may have removed its
                    // pick; in the two-group layout thirdAdapter is null and this is skipped.
                    if (thirdAdapter != null) {
                        thirdAdapter.notifyDataSetChanged();
                    }
                } });
        }
        if (thirdAdapter != null) {
            // The third group allows one pick that can be cleared: after second-group entries are
            // purged, clicking the picked item empties the list and clicking another replaces it.
            thirdAdapter.setOptionListener(new OptionAdapter2.OnOptionClickListener() {
                @Override
                public void onItemClick(int pos) {
                    //  选三的时候，把之前二/不限选的清空
                    Iterator<String> iterator = selectedOthers.iterator();
                    //  遍历集合要用iterator
                    while(iterator.hasNext()){
                        String from = iterator.next();
                        if (!thirdCategories.contains(from)) {
                            iterator.remove(); } }
                    String name = thirdCategories.get(pos);
                    if (selectedOthers.contains(name)) {
                        //  已选择，点击后取消选择
                        selectedOthers.remove(name);
                    } else {
                        //  只可单选，清空后重新选择
                        selectedOthers.clear();
                        selectedOthers.add(name); }
                    //  随时刷新界面
                    if (secondAdapter != null) {
                        secondAdapter.notifyDataSetChanged();
                    }
                    if (thirdAdapter != null) {
                        thirdAdapter.notifyDataSetChanged();
                    } } });} }

    @Override
    public void onClick(View view) {
        if (view == btnBack) {
            finish(); }
        else if (view == btnConfirm) {
            submitCategories();}}

    public final void submitCategories() {
        // Both lists must be non-empty; each failed check shows a toast and leaves the screen
        // open.
        if (selectedFirst.size() == 0) {
            Toast.makeText(this, "至少选一科首选考科目", Toast.LENGTH_SHORT).show();
        }
        else if (selectedOthers.size() == 0) {
            Toast.makeText(this,"至少选一科再选考科目或艺术类科目", Toast.LENGTH_SHORT).show();
        }
        else {
            // The first subject must come first, because initData reads index 0 back as the
            // first subject.
            ArrayList<String> selects = new ArrayList<>();
            selects.addAll(selectedFirst);
            selects.addAll(selectedOthers);
            // Stored under the key initData reads: first [A] with others [B, C] is saved as
            // "A;B;C".
            prefs.putString2("STUDENTS_CATEGORY_NEW",joinCategories(selects));
            setResult(RESULT_OK);
            finish(); }}
    /**
     * Puts a semicolon between items and none at the end: [A, B, C] gives "A;B;C", one item gives
     * itself, and null or empty gives "".
     */
    public final String joinCategories(List<String> categories) {
        if (categories == null || categories.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < categories.size(); i++) {
            if (i == categories.size() - 1) {
                sb.append(categories.get(i));
            } else {
                sb.append(categories.get(i)).append(";"); } }
        return sb.toString(); }}
