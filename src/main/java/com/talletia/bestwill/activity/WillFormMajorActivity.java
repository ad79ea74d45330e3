/*
 * Lets the user build the list of majors for one university in a will form, either adding a new
 * university (intent type "add") or editing an existing one passed in as a serialized bean.
 * initData reads the mode and the will form from the intent, asks MajorsPresenter for that
 * university's majors and wires up the selected list. showMajors then fills the picker list and,
 * in add mode, pre-fills random picks. Both adapters and the drag callback share the majors list,
 * so every edit changes that list and then notifies selectedAdapter. Confirm returns the result to
 * the caller with RESULT_OK.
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
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.MajorsRequest;

import app.adapter.MajorAdapter;
import app.adapter.MajorSelectAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import presenter.MajorsPresenter;

import androidx.recyclerview.widget.DividerItemDecoration;
import app.recycler.MajorsDragCallback;

import util.SpUtils;

import view.MajorsView;

public class WillFormMajorActivity extends BaseActivity implements MajorsView {

  public RecyclerView majorRecyclerView;
  public RecyclerView selectedRecyclerView;
  public MajorAdapter selectedAdapter;
  public MajorSelectAdapter majorAdapter;
  public ImageButton backButton;
  public TextView universityNameView;
  public LinearLayout addLayout;
  public String universityName;
  public LinearLayout emptyLayout;
  public LinearLayout errorLayout;
  /**
   * Selected majors. The same list instance goes to MajorAdapter, MajorsDragCallback and
   * MajorSelectAdapter, so after initSelectedRecycler it must be changed in place and never
   * reassigned.
   */
  public List<WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean> majors = new ArrayList<>();
  /**
   * Index in majors that a picker tap replaces; -1 means a tap appends a new major instead.
   */
  public int selectedIndex = -1;
  public Button confirmButton;
  public ArrayList<Majors> availableMajors = new ArrayList<>();
  public boolean isAdd;
  public boolean canLoadMore = true;
  /**
   * Upper limit on selected majors, taken from the intent; it is 0 when the extra is absent, which
   * blocks adding by hand.
   */
  public int majorCount;
  public WillFormDetails.WillFormGroupsBean.UniversitysBean university;
  /**
   * Group and row of the edited university; they are read from the intent only in edit mode and
   * echoed back unchanged in the result.
   */
  public int groupIndex;
  public int position;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first press is handled, so a held key does not close the picker and then the
    // screen; returning true stops the system from also finishing the activity.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      handleBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void initListeners() {

  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    // Any type other than "add", including a missing extra, selects edit mode, which requires the
    // "majors" extra to be present.
    isAdd = TextUtils.equals(intent.getStringExtra("type"), "add");
    majorCount = intent.getIntExtra("majorCount", 0);
    if (isAdd) {
      universityName = intent.getStringExtra("universityName");
    } else {
      university = (WillFormDetails.WillFormGroupsBean.UniversitysBean) intent
          .getSerializableExtra("majors");
      groupIndex = intent.getIntExtra("group", -1);
      position = intent.getIntExtra("position", -1);
      universityName = university.getUniversityName();
      majors = university.getMajors();
    }
    // universityNameView must already be bound here, so initViews has to run before initData.
    universityNameView.setText(universityName);
    WillFormDetails willFormDetails = (WillFormDetails) intent.getSerializableExtra("willform");
    SpUtils sp = new SpUtils(this);
    String category = willFormDetails.getCategory();
    String enrollType = willFormDetails.getEnrollType();
    String students = willFormDetails.getStudents();
    int year = willFormDetails.getYear();
    MajorsRequest majorsRequest = new MajorsRequest();
    majorsRequest.setCategory(category);
    majorsRequest.setEnrollType(enrollType);
    majorsRequest.setStudents(students);
    majorsRequest.setUniversityName(universityName);
    // Only edit mode knows the university code; in add mode the request identifies the university
    // by name alone.
    if (!isAdd) {
      majorsRequest.setUniversityUid(university.getUniversityCode());
    }
    majorsRequest.setYear(year);

    MajorsPresenter majorsPresenter = new MajorsPresenter(this);
    majorsPresenter.requestMajors(majorsRequest);
    // The spinner shown here is hidden by showMajors on success or by hideLoading on failure.
    showLoading2();

    // selectedAdapter must exist before showMajors runs, because its item listener and
    // autoSelectMajors both notify it.
    initSelectedRecycler();
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.activity_willform_major);
    MyApplication.getInstance().addActivity(this);
  }

  @Override
  public void initViews() {
    backButton = findViewById(R.id.ibtn_willform_major_back);
    majorRecyclerView = findViewById(R.id.rv_willform_major_list);
    universityNameView = findViewById(R.id.tv_willform_university_name);
    selectedRecyclerView = findViewById(R.id.rv_willform_major_selected);
    addLayout = findViewById(R.id.ll_willform_major_add);
    emptyLayout = findViewById(R.id.ll_major_null);
    errorLayout = findViewById(R.id.ll_major_error);
    confirmButton = findViewById(R.id.bt_willform_major_confirm);
  }

  public final void initSelectedRecycler() {
    selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    selectedAdapter = new MajorAdapter(this, majors);
    selectedRecyclerView.setAdapter(selectedAdapter);
    // The callback gets the same list as the adapter, so drag moves reorder majors directly.
    ItemTouchHelper.Callback callback = new MajorsDragCallback(
        selectedAdapter, majors);
    ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
    touchHelper.attachToRecyclerView(selectedRecyclerView);
    // Lets the adapter start a drag for a given row through the shared ItemTouchHelper.
    selectedAdapter.setTouchListener(new MajorAdapter.OnDragStartListener() {
      @Override
      public void onDragStart(MajorAdapter.MajorViewHolder holder) {
        touchHelper.startDrag(holder);
      }
    });
    selectedAdapter.setClickListener(new MajorAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // At least one major must stay selected, so removing the last one is refused with a toast.
        if (majors.size() <= 1) {
          Toast.makeText(WillFormMajorActivity.this, "最少保留一个专业", Toast.LENGTH_SHORT).show();
        } else {
          majors.remove(position);
          selectedAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    if (v == backButton) {
      handleBack();
    } else if (v == addLayout) {
      startAddingMajor();
    } else if (v == confirmButton) {
      finishWithResult();
    }
  }

  public final void startAddingMajor() {
    // Example: with majorCount 3 and 3 majors selected, the limit toast appears; with 2 selected,
    // the picker opens in append mode. Before showMajors has built majorAdapter, the tap does
    // nothing.
    if (majors.size() < majorCount) {
      if (majorAdapter != null) {
        selectedIndex = -1;
        majorAdapter.setSelectedPosition(-1);
        majorRecyclerView.setVisibility(View.VISIBLE);
      }
    } else {
      Toast.makeText(this, "超过最大专业数量", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showMajors(ArrayList<Majors> list) {
    hideLoading2();
    // An empty result still builds an empty adapter below; the only difference is that the
    // empty-state layout is shown.
    if (list.size() == 0) {
      emptyLayout.setVisibility(View.VISIBLE);
      canLoadMore = false;
    }
    this.availableMajors.addAll(list);
    // Auto-selection runs before the adapter is built, so MajorSelectAdapter receives the
    // pre-filled majors.
    if (isAdd) {
      autoSelectMajors();
    }
    majorRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    majorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    majorAdapter = new MajorSelectAdapter(this, this.availableMajors, this.majors, selectedIndex);
    majorRecyclerView.setAdapter(majorAdapter);
    majorAdapter.setItemClickListener(new MajorSelectAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        String majorName = availableMajors.get(position).getMajorName();
        // Append mode adds the tapped major, refreshes the selected list and closes the picker;
        // the count limit was checked in startAddingMajor when the picker was opened.
        if (selectedIndex == -1) {
          WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean majorsBean = new WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean();
          String majorCode = availableMajors.get(position).getMajorCode();
          majorsBean.setMajorName(majorName);
          majorsBean.setMajorCode(majorCode);
          majors.add(majorsBean);
          selectedAdapter.notifyDataSetChanged();
          majorRecyclerView.setVisibility(View.GONE);
          return;
        }
        // Replace mode: tapping the name already at selectedIndex removes it unless it is the only
        // one left, and a different name overwrites that slot with a new bean.
        if (TextUtils.equals(majorName, majors.get(selectedIndex).getMajorName())) {
          if (majors.size() != 1) {
            majors.remove(selectedIndex);
          }
        } else if (position != -1) {
          WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean majorsBean = new WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean();
          String majorCode = availableMajors.get(position).getMajorCode();
          majorsBean.setMajorName(majorName);
          majorsBean.setMajorCode(majorCode);
          majors.set(selectedIndex, majorsBean);
        }
        selectedAdapter.notifyDataSetChanged();
        majorRecyclerView.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void hideLoading() {
    // Serves as the failure path of the majors request: the spinner goes away and the error layout
    // is shown.
    hideLoading2();
    errorLayout.setVisibility(View.VISIBLE);
    canLoadMore = false;
  }

  public final void autoSelectMajors() {
    Random random = new Random();
    // Draws random picks until majorCount is reached, every available major is selected, or a draw
    // repeats a name already in majors, which ends the loop. Example: with 5 available and
    // majorCount 3, drawing B, D and then B again leaves two picks. In add mode majors holds
    // nothing yet, so an empty result makes both sizes 0 and the loop never calls nextInt(0),
    // which would throw.
    while (majors.size() < majorCount
        && (majors.size() != availableMajors.size())) {
      boolean contains = false;
      int index = random.nextInt(availableMajors.size());
      WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean majorsBean = new WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean();
      String majorCode = availableMajors.get(index).getMajorCode();
      String majorName = availableMajors.get(index).getMajorName();
      majorsBean.setMajorCode(majorCode);
      majorsBean.setMajorName(majorName);
      for (WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean major : majors) {
        if (TextUtils.equals(majorName, major.getMajorName())) {
          contains = true;
        }
      }
      if (contains) {
        break;
      }
      majors.add(majorsBean);
    }
    selectedAdapter.notifyDataSetChanged();
  }

  public final void finishWithResult() {
    if (isAdd) {
      // Add mode builds a new university bean, taking the code and probability straight from the
      // launching intent and echoing pagerPosition and position back.
      WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean = new WillFormDetails.WillFormGroupsBean.UniversitysBean();
      Intent intent = new Intent();
      universitysBean.setUniversityName(universityName);
      universitysBean.setUniversityCode(getIntent().getStringExtra("universityCode"));
      universitysBean.setProbability(getIntent().getStringExtra("probability"));
      universitysBean.setMajors(majors);
      intent.putExtra("bean", universitysBean);
      intent.putExtra("pagerPosition", getIntent().getIntExtra("pagerPosition", -1));
      intent.putExtra("position", getIntent().getIntExtra("position", -1));
      setResult(RESULT_OK, intent);
      finish();
    } else {
      // Edit mode returns the passed-in university with its majors replaced, plus the group and
      // position it came from.
      Intent intent = new Intent();
      intent.putExtra("group", groupIndex);
      intent.putExtra("position", position);
      university.setMajors(majors);
      intent.putExtra("majors", university);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public final void handleBack() {
    // Back first closes an open picker list and finishes the screen only when the picker is
    // hidden.
    if (majorRecyclerView.getVisibility() == View.VISIBLE) {
      majorRecyclerView.setVisibility(View.GONE);
    } else {
      finish();
    }
  }
}
