/*
 * Lets the user pick the majors for one university on a will form, either for a university being
 * added ("type" extra equal to "add") or for an existing entry being edited. initData reads the
 * intent and stored student settings, builds a MajorsRequest and asks MajorsPresenter2 for
 * candidates, then binds the selected list. The presenter answers through showMajors, which fills
 * the candidate list and, in add mode, pre-picks random majors. The selectedMajors list is one
 * object shared by the edit adapter, the drag callback and the candidate adapter, so every change
 * to it is followed by selectedAdapter.notifyDataSetChanged. confirmSelection returns the result
 * to the caller with setResult and closes the screen.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Majors;
import com.talletia.bestwill.bean.WillForm;
import com.talletia.bestwill.requestbody.MajorsRequest;

import app.adapter.MajorEditAdapter;
import app.adapter.MajorSelectAdapter2;
import presenter.MajorsPresenter2;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.recycler.MajorDragCallback;
import util.SpUtils;
import view.MajorsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendMajorActivity extends BaseActivity implements MajorsView {

    /**
     * In edit mode initData replaces this list with the received university's own list before
     * setupSelectedList runs, so the adapters and the drag callback all hold that same list and
     * their changes reach the returned university.
     */
    public List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> selectedMajors = new ArrayList<>();
    public ArrayList<Majors> candidateMajors = new ArrayList<>();

    public ImageButton backButton;

    public RecyclerView selectRecyclerView;
    public LinearLayout addMajorLayout;
    public TextView universityNameView;
    public RecyclerView selectedRecyclerView;
    public MajorEditAdapter selectedAdapter;

    /**
     * -1 means no selected-list row is targeted, so a candidate click appends instead of replacing
     * or removing a row.
     */
    public int selectedIndex = -1;

    public MajorSelectAdapter2 candidateAdapter;
    public String universityName;
    /**
     * groupIndex and positionIndex come from the intent only in edit mode and are sent back
     * unchanged so the caller can find the entry to update.
     */
    public int groupIndex, initialIndex = -1, positionIndex;
    public WillForm.WillFormGroupsBean.UniversitysBean university;
    public boolean addMode;
    public Button confirmButton;
    public LinearLayout emptyLayout, noMoreLayout;
    public boolean hasMore = true;
    /**
     * Read from the "majorCount" extra with a default of 0. At 0 the add panel always refuses and
     * the random fill adds nothing.
     */
    public int maxMajorCount;

    @Override
    public void showMajors(ArrayList<Majors> response) {
        hideLoading2();
        if (response.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            hasMore = false;
        }
        candidateMajors.addAll(response);
        // The random fill happens only in add mode. In edit mode the list already holds the
        // university's saved majors.
        if (addMode) {
            //第一次进入，随机添加志愿
            fillRandomMajors();
        }
        selectRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        candidateAdapter = new MajorSelectAdapter2(this, candidateMajors, selectedMajors, selectedIndex);//推荐专业列表
        selectRecyclerView.setAdapter(candidateAdapter);
        candidateAdapter.setListener(new MajorSelectAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String majorName = candidateMajors.get(position).getMajorName();
                // No target row: copy the candidate's name and code into a new form entry and
                // append it.
                if (selectedIndex == -1) {
                    //当前没有选中item时，直接添加到底部
                    WillForm.WillFormGroupsBean.UniversitysBean.Majors majors = new WillForm.WillFormGroupsBean.UniversitysBean.Majors();
                    String majorCode = candidateMajors.get(position).getMajorCode();
                    majors.setMajorName(majorName);
                    majors.setMajorCode(majorCode);
                    selectedMajors.add(majors);
                    selectedAdapter.notifyDataSetChanged();
                    // Each pick closes the candidate panel, so the user reopens it for every
                    // addition.
                    selectRecyclerView.setVisibility(View.GONE);
                    return;
                }
                String selectedMajorName = selectedMajors.get(selectedIndex).getMajorName();
                // Picking the same name as the targeted row toggles that row off. A lone remaining
                // row is kept, so the list never becomes empty this way.
                if (TextUtils.equals(majorName, selectedMajorName)) {//冲突，删除
                    if (selectedMajors.size() == 1) {
                        //如果只有一条数据，不删除，直接隐藏窗口
                    } else {
                        selectedMajors.remove(selectedIndex);
                    }
                } else {//没重复，替换
                    // A position of -1 is the empty placeholder item, which replaces nothing.
                    if (position != -1) {//空数据项没有替换
                        WillForm.WillFormGroupsBean.UniversitysBean.Majors majors = new WillForm.WillFormGroupsBean.UniversitysBean.Majors();
                        String majorCode = candidateMajors.get(position).getMajorCode();
                        majors.setMajorName(majorName);
                        majors.setMajorCode(majorCode);
                        selectedMajors.set(selectedIndex, majors);
                    }

                }
                selectedAdapter.notifyDataSetChanged();
                selectRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.back);
        selectRecyclerView = (RecyclerView) findViewById(R.id.add_group_rcv);
        universityNameView = (TextView) findViewById(R.id.university_name);
        selectedRecyclerView = (RecyclerView) findViewById(R.id.major_rcv);
        addMajorLayout = (LinearLayout) findViewById(R.id.add_major_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        noMoreLayout = (LinearLayout) findViewById(R.id.no_more_layout);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Any other value of "type", or no value, means edit mode. Edit mode expects a
        // serializable "majors" extra, and university is dereferenced right after it is read.
        addMode = TextUtils.equals(intent.getStringExtra("type"), "add");
        //指定添加专业最大数目
        maxMajorCount = intent.getIntExtra("majorCount", 0);
        if (addMode) {
            universityName = intent.getStringExtra("universityName");
        } else {
            university = (WillForm.WillFormGroupsBean.UniversitysBean) intent.getSerializableExtra("majors");
            groupIndex = intent.getIntExtra("group", -1);
            positionIndex = intent.getIntExtra("position", -1);
            universityName = university.getUniversityName();
            selectedMajors = university.getMajors();
        }
        universityNameView.setText(universityName);
        //请求专业数据
        SpUtils spUtils = new SpUtils(this);
        String category;
        // A stored flag of 1 switches category and year to the keys ending in _NEW. Category,
        // level and origin fall back to fixed defaults when nothing is stored.
        int useNew = spUtils.getInt("USE_NEW_CONFIG");
        if (useNew == 1) {
            category = spUtils.getString("STUDENTS_CATEGORY_NEW", "文科");
        } else {
            category = spUtils.getString("STUDENTS_CATEGORY", "文科");
        }
        String level = spUtils.getString("STUDENTS_LEVEL", "本科");
        String students = spUtils.getString("STUDENTS_ORIGIN", "广东");
        int year = 0;
        if (useNew == 1) {
            year = spUtils.getInt("STUDENTS_YEAR_NEW");
        } else {
            year = spUtils.getInt("STUDENTS_YEAR");
        }

        MajorsRequest request = new MajorsRequest();
        request.setCategory(category);
        request.setEnrollType(level);
        request.setStudents(students);
        request.setUniversityName(universityName);
        // Only edit mode has a university object, so only it sends the university code. Add mode
        // identifies the school by name alone.
        if (!addMode) {
            request.setUniversityUid(university.getUniversityCode());
        }
        request.setYear(year);
        new MajorsPresenter2(this).fetchMajors(request);
        // The loading indicator is cleared either in showMajors or in hideLoading.
        showLoading2();
        //为已选专业列表设置adapter
        setupSelectedList();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            handleBack();
        } else if (v == addMajorLayout) {
            showAddMajorPanel();
        } else if (v == confirmButton) {
            confirmSelection();
        }
    }

    public final void showAddMajorPanel() {
        // 控制添加专业数目
        if (!(maxMajorCount > selectedMajors.size())) {
            Toast.makeText(RecommendMajorActivity.this, "超过最大专业数量", Toast.LENGTH_SHORT).show();
            return;
        }
        if (candidateAdapter != null) {
            // Clearing the target in both the field and the adapter makes the next candidate click
            // append a new row.
            selectedIndex = -1;
            candidateAdapter.setSelectedPosition(-1);
            selectRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Draws random candidate indices with replacement. It stops at the cap, when every candidate
     * is already chosen, or at the first name it draws twice, so it may add fewer than the cap
     * allows. Example: with 0 candidates and an empty list, the sizes are both 0, so the loop
     * never calls nextInt(0).
     */
    public final void fillRandomMajors() {
        Random random = new Random();
        while (selectedMajors.size() < maxMajorCount && selectedMajors.size() != candidateMajors.size()) {
            int pos = random.nextInt(candidateMajors.size());
            WillForm.WillFormGroupsBean.UniversitysBean.Majors majors = new WillForm.WillFormGroupsBean.UniversitysBean.Majors();
            String majorCode = candidateMajors.get(pos).getMajorCode();
            String majorName = candidateMajors.get(pos).getMajorName();
            majors.setMajorCode(majorCode);
            majors.setMajorName(majorName);
            //抽到重复的专业名称就停止添加
            boolean repeat = false;
            // The scan compares names only, so two candidates with the same name but different
            // codes count as a repeat.
            for (WillForm.WillFormGroupsBean.UniversitysBean.Majors major : selectedMajors) {
                if (TextUtils.equals(majorName, major.getMajorName())) {
                    repeat = true;
                }
            }
            if (repeat) {
                break;
            }
            selectedMajors.add(majors);
        }
        selectedAdapter.notifyDataSetChanged();
    }

    public final void confirmSelection() {
        // Add mode builds a fresh university from the stored name and the "universityCode" and
        // "probability" extras. Edit mode writes the list back into the received university and
        // also returns its group and position.
        if (addMode) {
            WillForm.WillFormGroupsBean.UniversitysBean university = new WillForm.WillFormGroupsBean.UniversitysBean();
            Intent intent = new Intent();
            university.setUniversityName(universityName);
            university.setUniversityCode(getIntent().getStringExtra("universityCode"));
            university.setProbability(getIntent().getStringExtra("probability"));
            university.setMajors(selectedMajors);
            intent.putExtra("bean", university);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("group", groupIndex);
            intent.putExtra("position", positionIndex);
            university.setMajors(selectedMajors);
            intent.putExtra("majors", university);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; auto-repeats fall through. This routes the
        // hardware key through the same two-step close as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void handleBack() {
        // The first back closes an open candidate panel; only a second back leaves the screen.
        if (selectRecyclerView.getVisibility() == View.VISIBLE) {
            selectRecyclerView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    public final void setupSelectedList() {

        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        selectedAdapter = new MajorEditAdapter(this, selectedMajors);

        selectedRecyclerView.setAdapter(selectedAdapter);

        // Dragging starts from the adapter's touch callback rather than by long press. The
        // callback receives the same list, so reordering changes what confirmSelection returns.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new MajorDragCallback(selectedAdapter, selectedMajors));

        itemTouchHelper.attachToRecyclerView(selectedRecyclerView);

        selectedAdapter.setTouchListener(new MajorEditAdapter.OnItemTouchListener() {
            @Override
            public void onItemTouch(MajorEditAdapter.EditViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });

        selectedAdapter.setClickListener(new MajorEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 删除专业，至少保留一个
                if (selectedMajors.size() <= 1) {
                    Toast.makeText(RecommendMajorActivity.this, "最少保留一个专业", Toast.LENGTH_SHORT).show();
                } else {
                    selectedMajors.remove(position);
                    selectedAdapter.notifyDataSetChanged();
                }
            }
        });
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
    public void hideLoading() {
        hideLoading2();
        noMoreLayout.setVisibility(View.VISIBLE);
        hasMore = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recommend_major);
        // Registers the activity with the application object, which keeps its own list of open
        // activities.
        MyApplication.getInstance().addActivity(this);
    }
}
