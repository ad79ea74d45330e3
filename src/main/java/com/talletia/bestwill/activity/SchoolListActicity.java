/*
 * Shows a paged list of matched schools for a query passed in the launching intent under "term",
 * and lets the user narrow it by area, enroll type and school level. Each filter writes into
 * termClone, a copy of that query, resets pageOffset and calls loadSchools. loadSchools bumps
 * queryGeneration and starts two worker threads: loadMoreTask fetches one page from pageOffset,
 * and a second thread fetches the counts per chance level. Both post their results to the handler
 * on the UI thread, which drops pages tagged with an older generation, appends rows to allSchools
 * and displayList together and moves pageOffset to the row count. Scrolling to the end reruns
 * loadMoreTask under the same generation, and a bottom popup leads to the will screens with the
 * unfiltered query.
 */
package com.talletia.bestwill.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.MatchSchoolAdapter;
import com.talletia.bestwill.app.AddNoNetWorkFragmentActivity;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.DtoInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.FirstLaunchHelper;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.FilterPopup;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.constants.CategoryData;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.MatchMeOutEntity;
import com.talletia.bestwilldata.entity.MatchMeSchoolCount;
import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.entity.UniversityCard;
import com.talletia.bestwilldata.entity.WillEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Everything here runs on the UI thread except loadMoreTask and the count thread started by
 * loadSchools; those two read termClone and pageOffset and hand their results back only through
 * handler messages.
 */
public class SchoolListActicity extends AddNoNetWorkFragmentActivity {
    private static final String[] chanceLevelNames = new String[] {
            "冲一冲", "稳一稳", "保一保"
    };
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvGray;
    private TextView tvWillCount;
    private TextView tvWillCountSecond;
    /**
     * The handler changes this same list object in place, never reassigning it, and then calls
     * notifyDataSetChanged; it is always cleared and appended together with allSchools.
     */
    List<MatchMeOutEntity> displayList;
    private TextView tvArea;
    private TextView tvEnroll;
    private TextView tvSchoolLevel;
    private ImageView ivArea;
    private ImageView ivEnroll;
    private ImageView ivSchoolLevel;
    private RefreshListView listView;
    private MatchSchoolAdapter schoolAdapter;
    /**
     * Query as received from the intent; it is passed unchanged to the will screens.
     */
    private MatchMeInEntity term;
    /**
     * Copy of term that the filters and loadMoreTask write into, so the received query keeps its
     * original values.
     */
    private MatchMeInEntity termClone;
    private TextView tvWillDisplay;
    private TextView tvSchoolCount;
    private ImageView ivBack;
    private RelativeLayout areaLayout;
    private RelativeLayout enrollLayout;
    private RelativeLayout sanjiaoLayout;
    private RelativeLayout levelLayout;
    private RelativeLayout detailLayout;
    private ProgressBar progressBar;
    /**
     * Begin index for the next page; set to 0 when a filter changes and to displayList.size()
     * after each page message.
     */
    private int pageOffset = 0;
    /**
     * Increases with each new query. Page results from an earlier query are ignored.
     */
    private volatile int queryGeneration = 0;
    private FilterPopup areaPopup;
    private FilterPopup levelPopup;
    private PopupWindow guidePopup;
    private PopupWindow willPopup;

    private List<String> areaOptions;
    private List<String> levelOptions;
    /**
     * Checked flags, parallel by index to areaOptions, enrollOptions and levelOptions; each list
     * is filled once when its options are built, with only index 0 checked.
     */
    private List<Boolean> areaChecked = new ArrayList<Boolean>();
    private List<Boolean> enrollChecked = new ArrayList<Boolean>();
    private List<Boolean> levelChecked = new ArrayList<Boolean>();
    /**
     * Denominator of the "shown/total" header: it starts from the intent extra "partion" (0 if
     * absent) and is replaced by the count for the current chance level when message 2 arrives.
     */
    private long totalCount = 0;
private FilterPopup enrollPopup;
private List<String> enrollOptions;
    /**
     * Last confirmed selections as semicolon-joined labels, or empty when no filter applies.
     */
    private String selectedArea;
    private String selectedEnroll;
private String selectedLevel;
    /**
     * Created only when a term is present, so it is null on the path where onCreate skips setup.
     */
    private LoadingDialog loadingDialog;

    /**
     * Needs termClone set first, because hideSanjiaoIfEarly reads it, so onCreate calls this only
     * when the intent carried a term.
     */
    private void initViews() {
        detailLayout = (RelativeLayout)this.findViewById(R.id.linayDetail);
        NetworkUtil2.fitTitleBar(this, detailLayout, 48, "RelativeLayout");
        tvGray = (TextView) this.findViewById(R.id.tv_gray);
        tvOne = (TextView) this.findViewById(R.id.tv_one);
        tvTwo = (TextView) this.findViewById(R.id.tv_two);
        tvThree = (TextView) this.findViewById(R.id.tv_three);
        // The field starts as null, so the handler depends on this line having run before any page
        // or login message.
        allSchools = new ArrayList<MatchMeOutEntity>();

        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBar = (ProgressBar) this.findViewById(R.id.pb_load);
        tvSchoolCount = (TextView) this.findViewById(R.id.tv_school);
        // Shows 0 loaded rows against the intent's total until the first page and count arrive.
        tvSchoolCount.setText("0/" + totalCount);
        ivArea = (ImageView) this.findViewById(R.id.iv_area);
        ivEnroll = (ImageView) this.findViewById(R.id.iv_enroll);
        ivSchoolLevel = (ImageView) this.findViewById(R.id.iv_schoollevel);
        tvArea = (TextView) this.findViewById(R.id.tv_area);
        tvEnroll = (TextView) this.findViewById(R.id.tv_enroll);
        tvSchoolLevel = (TextView) this.findViewById(R.id.tv_schoollevel);
        areaLayout = (RelativeLayout) this.findViewById(R.id.rl_area);
        enrollLayout = (RelativeLayout) this.findViewById(R.id.rl_enroll);
        levelLayout = (RelativeLayout) this.findViewById(R.id.rl_schoollevel);
        sanjiaoLayout = (RelativeLayout) this.findViewById(R.id.rl_sanjiaoxian);
        // Must run after sanjiaoLayout is bound above.
        hideSanjiaoIfEarly();
        sanjiaoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWillPopup(true);
            }
        });

        listView = (RefreshListView) this.findViewById(R.id.sc_new);
        // The adapter gets this list object; later updates mutate it rather than swapping it.
        displayList = new ArrayList<MatchMeOutEntity>();
        schoolAdapter = new MatchSchoolAdapter(displayList, this);
        listView.setAdapter(schoolAdapter);
        listView.setDivider(null);
        listView.setHeaderViewVisable(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                    View view, int position, long id) {
                MobclickAgent.onEvent(SchoolListActicity.this,"skip_UniversityPage");
                // List positions include header views, so they are subtracted to index
                // displayList; without this a tap would open the wrong school.
                position -= listView.getHeaderViewsCount();
                Intent intent = new Intent(SchoolListActicity.this,
                        UniversityPageActivity.class);
                UniversityCard card = new UniversityCard();
                card.universityName = displayList.get(position)
                        .getUniversityName();
                card.universityCode = displayList.get(position)
                        .getUniversityCode();
                // Enroll type and category come from termClone, so the university page uses the
                // current filters.
                card.enrollType = termClone.getEnrollType();
                card.category = termClone.getCategory();
                intent.putExtra("UniversityCard", card);
                startActivity(intent);
            }
        });
        areaLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAreaFilter();
            }
        });

        levelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLevelFilter();
            }
        });
        enrollLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showEnrollFilter();
            }
        });
        listView.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Load-more does not bump queryGeneration, so its page is accepted as part of the
                // current query and starts at pageOffset.
                new Thread(loadMoreTask).start();
            }
        });

        listView.showRefreshing();
    }

    /**
     * Returns the filtered copy, not the original term.
     */
    public MatchMeInEntity getTermClone() {
        return termClone;
    }

    /**
     * Highlights the area tab, then builds or reopens the area popup.
     */
    private void showAreaFilter() {
        tvArea.setTextColor(getResources().getColor(R.color.blue_bg1));
        ivArea.setBackgroundResource(R.drawable.wenlaoshi_sanjiaolan);
        // Options and flags are built once: province names with 所有地区 inserted at index 0, so there
        // is one more entry than there are provinces.
        if (areaOptions == null) {
            areaOptions = new ArrayList<String>();
            for (int i = 0; i < WillDataInterface.getProvince().size(); i++) {
                areaOptions.add(((NameCodeEntity) WillDataInterface.getProvince().get(i))
                        .getName());
            }
            areaOptions.add(0, "所有地区");
            areaChecked.add(true);
            for (int i = 1; i < areaOptions.size(); i++) {
                areaChecked.add(false);
            }
        }
        // The first call only creates the popup and sets its dismiss listener; showBelow is
        // reached only on later calls, after setChecked restores the saved flags.
        if (areaPopup == null) {
            areaPopup = new FilterPopup(SchoolListActicity.this, areaOptions, tvOne,
                    DensityUtil.chooseByScreen(6, 4), areaChecked, 0,
                    new FilterPopup.FilterCallback() {
                        @Override
                        public void onConfirm(List<Boolean> ids) {
                            // Copies the popup's flags into the shared list so the next opening
                            // starts from them.
                            areaChecked.clear();
                            areaChecked.addAll(ids);
                            selectedArea = "";
                            // Joins the checked labels with semicolons. For example, checked
                            // labels A and B give "A;B" once the trailing semicolon is cut below;
                            // a label equal to 确定 is skipped.
                            for (int i = 0; i < areaChecked.size(); i++) {
                                if (areaChecked.get(i)
                                        && !areaOptions.get(i).equals("确定")) {
                                    selectedArea += areaOptions.get(i);
                                    selectedArea += ";";
                                }
                            }
                            if (selectedArea.endsWith(";")) {
                                selectedArea = selectedArea.substring(0,
                                        selectedArea.length() - 1);
                            }

                            // The label is set before the reset below, so the tab still reads 所有地区
                            // when only that entry is checked.
                            tvArea.setText(selectedArea);

                            // Only an exact match counts as no filter; 所有地区 checked together with
                            // a province gives a longer string, which is sent as a province
                            // filter.
                            if (selectedArea.equals("所有地区")) {
                                selectedArea = "";
                            }
                            // With pageOffset at 0, the next page message clears the old rows
                            // before appending.
                            pageOffset = 0;
                            if (selectedArea.equals("")) {
                                termClone.setL_province("");
                                termClone.setL_city("");
                            } else {
                                List<String> provinces = new ArrayList<String>();
                                // The whole joined string becomes the single element, e.g.
                                // ["A;B"]; city is cleared in both branches.
                                provinces.add(selectedArea);
                                termClone.setL_province(provinces);
                                termClone.setL_city("");
                            }
                            loadSchools();
                        }
                    });
            // While the popup is open, the gray overlay shows and tvOne hides; the dismiss
            // listener reverses this and restores the tab colour and icon.
            tvGray.setVisibility(View.VISIBLE);
            tvOne.setVisibility(View.INVISIBLE);
            areaPopup.getPopupWindow().setOnDismissListener(
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvGray.setVisibility(View.GONE);
                            tvOne.setVisibility(View.VISIBLE);
                            tvArea.setTextColor(getResources().getColor(
                                    R.color.text_grey1));
                            ivArea.setBackgroundResource(R.drawable.wenlaoshi_sanjiao);
                        }
                    });
        } else {
            areaPopup.setChecked(areaChecked);
            tvGray.setVisibility(View.VISIBLE);
            tvOne.setVisibility(View.INVISIBLE);
            areaPopup.showBelow(areaLayout);
        }
    }

    /**
     * Same flow as the area filter, over 所有类型 followed by CategoryData.ENROLL_TYPES in three
     * columns, writing the type field of termClone.
     */
    protected void showEnrollFilter()
    {
        tvEnroll.setTextColor(getResources().getColor(R.color.blue_bg1));
        ivEnroll.setBackgroundResource(R.drawable.wenlaoshi_sanjiaolan);
        if (enrollOptions == null) {
        	String[] enrollType = CategoryData.ENROLL_TYPES;
        	// Arrays.asList returns a fixed-size list, so its labels are copied into a new
        	// ArrayList after the 所有类型 entry.
        	List<String> oringnal = Arrays.asList(enrollType);
        	
        	enrollOptions = new ArrayList<String>();
        	enrollOptions.add("所有类型");
        	enrollOptions.addAll(oringnal);
            enrollChecked.add(true);
            for (int i = 1; i < enrollOptions.size(); i++) {
            	enrollChecked.add(false);
            }
        }
        if (enrollPopup == null) {
            enrollPopup = new FilterPopup(SchoolListActicity.this, enrollOptions, tvThree,
                    3, enrollChecked, 0,
                    new FilterPopup.FilterCallback() {
                        @Override
                        public void onConfirm(List<Boolean> ids) {
                            enrollChecked.clear();
                            enrollChecked.addAll(ids);
                            selectedEnroll = "";
                            for (int i = 0; i < enrollChecked.size(); i++) {
                                if (enrollChecked.get(i)
                                        && !enrollOptions.get(i).equals("确定")) {
                                	selectedEnroll += enrollOptions.get(i);
                                	selectedEnroll += ";";
                                }
                            }
                            if (selectedEnroll.endsWith(";")) {
                            	selectedEnroll = selectedEnroll.substring(0,
                            			selectedEnroll.length() - 1);
                            }

                            tvEnroll.setText(selectedEnroll);

                            // Only a result of exactly 所有类型 clears the type filter.
                            if (selectedEnroll.equals("所有类型")) {
                            	selectedEnroll = "";
                            }
                            pageOffset = 0;
                            if (selectedEnroll.equals("")) {
                            	termClone.setType("");
                            } else {
                                termClone.setType(selectedEnroll);
                            }
                            loadSchools();
                        }
                    });
            tvGray.setVisibility(View.VISIBLE);
            tvThree.setVisibility(View.INVISIBLE);
            enrollPopup.getPopupWindow().setOnDismissListener(
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvGray.setVisibility(View.GONE);
                            tvThree.setVisibility(View.VISIBLE);
                            tvEnroll.setTextColor(getResources().getColor(
                                    R.color.text_grey1));
                            ivEnroll.setBackgroundResource(R.drawable.wenlaoshi_sanjiao);
                        }
                    });
        } else {
        	enrollPopup.setChecked(enrollChecked);
            tvGray.setVisibility(View.VISIBLE);
            tvThree.setVisibility(View.INVISIBLE);
            enrollPopup.showBelow(enrollLayout);
        }
    }	
    
    
    /**
     * Same flow for school levels, but no extra entry is added: index 0 is whatever
     * getschoolLevels returns first, and that entry starts checked.
     */
    private void showLevelFilter() {
        tvSchoolLevel.setTextColor(getResources().getColor(R.color.blue_bg1));
        ivSchoolLevel.setBackgroundResource(R.drawable.wenlaoshi_sanjiaolan);
        if (levelOptions == null) {
            levelOptions = new ArrayList<String>();
            levelOptions.addAll(WillDataInterface.getschoolLevels());

            levelChecked.add(true);
            for (int i = 1; i < levelOptions.size(); i++) {
            	levelChecked.add(false);
            }
        }
        if (levelPopup == null) {
            levelPopup = new FilterPopup(SchoolListActicity.this, levelOptions, tvTwo,
                    DensityUtil.chooseByScreen(6, 4), levelChecked, 0,
                    new FilterPopup.FilterCallback() {
                        @Override
                        public void onConfirm(List<Boolean> ids) {
                            levelChecked.clear();
                            levelChecked.addAll(ids);
                            selectedLevel = "";
                            for (int i = 0; i < levelChecked.size(); i++) {
                                if (levelChecked.get(i)
                                        && !levelOptions.get(i).equals("确定")) {
                                	selectedLevel += levelOptions.get(i);
                                	selectedLevel += ";";
                                }
                            }
                            if (selectedLevel.endsWith(";")) {
                            	selectedLevel = selectedLevel.substring(0,
                            			selectedLevel.length() - 1);
                            }

                            tvSchoolLevel.setText(selectedLevel);

                            // Only a result equal to 办学层次 becomes an empty level filter.
                            if (selectedLevel.equals("办学层次")) {
                            	selectedLevel = "";
                            }
                            pageOffset = 0;
                            if (selectedLevel.equals("")) {
                            	termClone.setLevel("");
                            } else {
                                termClone.setLevel(selectedLevel);
                            }
                            loadSchools();
                        }
                    });
            tvGray.setVisibility(View.VISIBLE);
            tvTwo.setVisibility(View.INVISIBLE);
            levelPopup.getPopupWindow().setOnDismissListener(
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvGray.setVisibility(View.GONE);
                            tvTwo.setVisibility(View.VISIBLE);
                            tvSchoolLevel.setTextColor(getResources().getColor(
                                    R.color.text_grey1));
                            ivSchoolLevel.setBackgroundResource(R.drawable.wenlaoshi_sanjiao);
                        }
                    });
        } else {
        	levelPopup.setChecked(levelChecked);
            tvGray.setVisibility(View.VISIBLE);
            tvTwo.setVisibility(View.INVISIBLE);
            levelPopup.showBelow(levelLayout);
        }
    }

    /**
     * Holds every loaded row, with the same length and order as displayList.
     */
    List<MatchMeOutEntity> allSchools = null;

    /**
     * Starts a fresh query for the current termClone; filter callbacks set pageOffset to 0 before
     * calling it.
     */
    private void loadSchools() {

        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(loadingDialog, this);
            // Bumped before the worker starts, so the worker captures the new value and any page
            // still in flight from the old query is dropped.
            queryGeneration++;
            // The page and count requests run in parallel, so messages 0 and 2 may arrive in
            // either order.
            new Thread(loadMoreTask).start();
            new Thread() {
                public void run() {
                    Log.i("general", "test-start");
                    MatchMeSchoolCount chanceCount;
                    try {
                        chanceCount = NetInterface.getInstance()
                                .getMatchCount(
                                        termClone,
                                        CommonDataInterface
                                                .getUUIDWithOutLogin());
                        // Posts message 2 with the counts; on either exception nothing is posted
                        // and totalCount keeps its old value.
                        handler.obtainMessage(2, chanceCount).sendToTarget();
                    } catch (HttpException e) {
                        e.printStackTrace();
                    } catch (LocalException e) {
                    }
                }
            }.start();
        } else {
            // Retry reruns this method, so the network check repeats on each attempt.
            showNoNetworkView(listView, new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadSchools();
                }
            });

            ToastUtil.show(
                    this, getString(R.string.networ_unable), 1000);
            // Message 6 hides the progress bar and loading dialog, which would otherwise stay up.
            handler.sendEmptyMessage(6);

        }
    }

    // Chance level 1, 2 and 3 map to the 冲/稳/保 school counts.
    private int countForChance(MatchMeSchoolCount count, int sel) {
        // For example, chance 2 reads getWyw(); any other value, such as 0, leaves the result at
        // 0, which message 2 treats as an empty result and uses to clear the list.
        int result = 0;
        switch (sel) {
            case 1:
                result = count.getCyc();
                break;
            case 2:
                result = count.getWyw();
                break;
            case 3:
                result = count.getByb();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Each run fetches one page of termClone from pageOffset and reports it as message 0, with
     * arg1 as the result code and arg2 as the generation read at the start.
     */
    final Runnable loadMoreTask = new Runnable() {

        @Override
        public void run() {
            int nResultCode = 0;
            // Read first, so the result is tagged with the query it was started for even if a
            // filter bumps the counter during the request.
            int generation = queryGeneration;
            List<MatchMeOutEntity> entities = null;
            try {
                // Writes the start index into the shared termClone from this worker thread.
                termClone.setBeginIndex(pageOffset);
                entities = NetInterface.getInstance().getMatchMe(
                        termClone, CommonDataInterface.getUUIDWithOutLogin(),
                        BestWillApplication.getInstance(),
                        PersonDataInterface.getAccount());
                nResultCode = 0;
                // A null or empty page means there are no more rows: arg1 becomes -1 and the
                // handler shows the no-more-data toast.
                if (entities == null || entities.size() == 0) {
                    nResultCode = -1;
                } else {
                    // Rows go in obj with arg1 0; the return skips the empty message below.
                    handler.obtainMessage(0, 0, generation, entities).sendToTarget();
                    return;
                }
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (LocalException e) {
                Log.i("bestwill", e.getErrorString());
            }

            // Reached on empty results and on both exceptions. After an exception arg1 stays 0 and
            // obj is null, so the handler adds nothing and shows no toast but still stops the
            // loading UI.
            handler.obtainMessage(0, nResultCode, generation).sendToTarget();
        }
    };

    /**
     * Request code for CandidateWillActivity; onActivityResult compares against this field, not
     * against its parameter of the same name.
     */
    final int requestCode = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from that screen redraws the rows; the data is not reloaded.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            schoolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the will popup trigger when the enroll type of termClone contains 提前.
     */
    private void hideSanjiaoIfEarly() {
        if (termClone.getEnrollType().contains("提前")) {
            sanjiaoLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the bottom will popup once, then refreshes its counts and shows it on each call. With
     * showAtOnce false it also schedules message 5 to close it after 2000 ms; both calls in this
     * class pass true.
     */
    public void showWillPopup(boolean showAtOnce) {
        if (willPopup == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            RelativeLayout root = (RelativeLayout) inflater.inflate(
                    R.layout.popcreatewill, null);
            tvWillDisplay = (TextView) root.findViewById(R.id.willdisplay);
            Button btnFillWill = (Button) root.findViewById(R.id.fillwill);
            // tvWillDisplay and tvWillCount are bound to the same view, so message 4 and the count
            // below write the same text field.
            tvWillCount = (TextView) root.findViewById(R.id.willdisplay);
            tvWillCountSecond = (TextView) root.findViewById(R.id.willdisplaysecond);
            btnFillWill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(SchoolListActicity.this,"SchoolList_skip_NewFillWillActivity");
                    Intent intent = new Intent(SchoolListActicity.this,
                            
                            NewFillWillActivity.class);
                    FillWillParam fillWillParam = new FillWillParam();
                    fillWillParam.setUserId(PersonDataInterface.getUserInfo()
                            .getId());
                    fillWillParam.setNickName(PersonDataInterface.getUserInfo()
                            .getNickName());
                    fillWillParam.setRole(PersonDataInterface.getUserInfo()
                            .getRole());
                    fillWillParam.setHeadThumbUrl(PersonDataInterface.getUserInfo()
                            .getHeadThumbUrl());
                    intent.putExtra("fillWillParam", fillWillParam);
                    // Passes the original term, not the filtered termClone.
                    intent.putExtra("term", term);

                    startActivity(intent);
                    willPopup.dismiss();
                }
            });
            Button btnCheckWill = (Button) root.findViewById(R.id.checkwill);
            btnCheckWill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(SchoolListActicity.this,"SchoolList_skip_CandidateWillActivity");
                    Intent intent = new Intent(SchoolListActicity.this,
                            
                            CandidateWillActivity.class);
                    intent.putExtra("term", term);
                    // Started for a result with requestCode 100, so onActivityResult can redraw
                    // the list.
                    startActivityForResult(intent, requestCode);

                    willPopup.dismiss();
                }
            });

            willPopup = new PopupWindow(this);
            willPopup.setFocusable(true);
            willPopup.setOutsideTouchable(false);
            willPopup.setContentView(root);
            willPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            // The popup is one sixth of the display height.
            willPopup.setHeight(BestWillApplication.getInstance().getDisplayHeight() / 6);
            willPopup.setAnimationStyle(R.style.popuStyle);
            BitmapDrawable dw = new BitmapDrawable();
            willPopup.setBackgroundDrawable(dw);
        }
        // Counts are read on every call, so the popup reflects wills changed on other screens;
        // e.g. two wills holding 3 and 4 majors show 7 in the second field.
        int count = DtoInterface.getWillUniversityCount();
        int countMajor = 0;
        List<WillEntity> willAll = DtoInterface.getWillAll();
        for (WillEntity willEntity : willAll) {
            countMajor += willEntity.getL_major().size();

        }
        tvWillCount.setText(" " + count + " ");
        tvWillCountSecond.setText(countMajor + " ");
        // Skipped while finishing, since showing a window over a finishing activity can fail with
        // a bad window token.
        if (!this.isFinishing()) {
            willPopup.showAtLocation(tvWillCount, Gravity.BOTTOM, 0, 0);
        }
        // Cancels any pending auto-dismiss from an earlier call so it cannot close this showing.
        handler.removeMessages(5);
        if (!showAtOnce) {
            handler.sendEmptyMessageDelayed(5, 2000);
        }
    }

    /**
     * Registered in onCreate for the bestwill.login action; it only posts message 1, so the care
     * flags are updated on the UI thread.
     */
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            handler.sendEmptyMessage(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        NetworkUtil2.setTranslucentStatus(this);
        setContentView(R.layout.schooldetail);
        if (getIntent() != null) {
            term = (MatchMeInEntity) getIntent().getSerializableExtra("term");
            // termClone stays null when no term came in.
            termClone = term == null ? null : term.getClone();
            totalCount = getIntent().getIntExtra("partion", 0);

        }
        // Without a term nothing is wired or loaded, and onDestroy must cope with the receiver not
        // being registered.
        if (term != null) {
            loadingDialog = new LoadingDialog(this);
            IntentFilter loginFilter = new IntentFilter();
            loginFilter.addAction("bestwill.login");
            this.registerReceiver(loginReceiver, loginFilter);

            initViews();
            // The progress bar is hidden again by message 0 or 6.
            progressBar.setVisibility(View.VISIBLE);
            loadSchools();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, which happens when onCreate
        // found no term; the exception is swallowed.
        try {
            this.unregisterReceiver(loginReceiver);
        }
        catch (Exception e){
            
        }
        // loadingDialog is null on that same no-term path.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Called by the handler after every page that adds rows. If the guide is already marked shown,
     * it removes the overlay; otherwise it makes the overlay visible and, until it is tapped,
     * rebuilds guidePopup and its listeners on each call.
     */
    public void showGuide() {
        final RelativeLayout schoolListRoot = (RelativeLayout) findViewById(R.id.school_list_activity);
        final RelativeLayout guideImage = (RelativeLayout) findViewById(R.id.guideImage);
        // findViewById returns null if the root is missing from the layout, and then nothing
        // happens.
        if (schoolListRoot != null) {
            if (FirstLaunchHelper.isShown(this, this.getClass().getName())) {
                schoolListRoot.removeView(guideImage);
            } else {
                guideImage.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(this);
                final View root = inflater.inflate(
                        R.layout.schoollist_zhidaoye, null);
                guidePopup = new PopupWindow(this);
                guidePopup.setFocusable(true);
                guidePopup.setOutsideTouchable(false);
                guidePopup.setContentView(root);
                guidePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                guidePopup.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                guidePopup.setBackgroundDrawable(new BitmapDrawable());

                // Tapping the overlay shows the will popup and the full-screen guide above it,
                // marks the guide as shown and removes the overlay, so later calls take the
                // removal branch.
                guideImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MobclickAgent.onEvent(SchoolListActicity.this,"schoolList_startpopu");
                        guideImage.setVisibility(View.GONE);
                        showWillPopup(true);
                        if (!SchoolListActicity.this.isFinishing()) {
                            guidePopup.showAtLocation(schoolListRoot, Gravity.BOTTOM, 0, 0);
                        }
                        FirstLaunchHelper.markShown(
                                BestWillApplication.getInstance(),
                                SchoolListActicity.this.getClass().getName());
                        schoolListRoot.removeView(guideImage);
                    }
                });

                // Tapping the guide content closes both popups and clears guidePopup; willPopup
                // exists at this point because the overlay tap showed it first.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guidePopup.dismiss();
                        willPopup.dismiss();
                        FirstLaunchHelper.markShown(
                                BestWillApplication.getInstance(),
                                SchoolListActicity.this.getClass().getName());
                        schoolListRoot.removeView(root);
                        guidePopup.setContentView(null);
                        guidePopup = null;
                    }
                });
            }
        }
    }

    /**
     * Pairs with onResume: pauses the analytics session and ends the page named
     * SchoolListActicity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SchoolListActicity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SchoolListActicity");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Every message is handled on the UI thread; after the switch, each message, including a
     * dropped stale page, hides the list header and ends load-more.
     */
    final HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // arg2 carries the generation captured by loadMoreTask; for example, a page
                    // tagged 3 that arrives after a filter raised the counter to 4 is ignored.
                    if (msg.arg2 != queryGeneration) {
                        break;
                    }
                    // pageOffset 0 marks the first page of a new query, so old rows are dropped
                    // here rather than when the filter was confirmed; an error or an empty first
                    // page leaves the list empty.
                    if (pageOffset == 0) {
                        allSchools.clear();
                        displayList.clear();
                    }
                    if (msg.arg1 == -1) {
                        ToastUtil.show(SchoolListActicity.this,
                                getString(R.string.no_more_data), 1000);
                    } else if (msg.obj != null) {
                        allSchools.addAll((List<MatchMeOutEntity>) msg.obj);
                        displayList.addAll(((List<MatchMeOutEntity>) msg.obj));
                        tvSchoolCount.setText(displayList.size() + "/"
                                + totalCount);
                        // The guide logic runs only when rows were added.
                        showGuide();
                    }
                    schoolAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                    // The next load-more starts after the rows now shown; e.g. two pages of 20
                    // rows give an offset of 40.
                    pageOffset = displayList.size();
                    progressBar.setVisibility(View.GONE);
                    listView.finishLoadMore();
                    listView.resetHeader();
                    break;
                case 1:
                    // Walks both lists with one index, which works because they are always cleared
                    // and appended together; flags are only set to true here, never cleared.
                    for (int i = 0; i < allSchools.size(); i++) {
                        if (WillDataInterface.isCare(
                                "yx",
                                PersonDataInterface.getAccount()
                                        + allSchools.get(i).getUniversityCode())){
                            allSchools.get(i).setCare(true);
                            displayList.get(i).setCare(true);
                        }
                    }
                    schoolAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (msg.obj instanceof MatchMeSchoolCount) {
                        MatchMeSchoolCount chanceCount = (MatchMeSchoolCount) msg.obj;
                        // Picks the count for the chance level of termClone; e.g. chance 1 uses
                        // getCyc().
                        totalCount = countForChance(chanceCount,
                                termClone.getChance());
                    }
                    tvSchoolCount.setText(displayList.size() + "/"
                            + totalCount);
                    // A zero total clears rows already shown; a page message arriving after this
                    // one is still appended.
                    if (totalCount == 0) {
                        allSchools.clear();
                        displayList.clear();
                        tvSchoolCount.setText(displayList.size() + "/"
                                + totalCount);
                        schoolAdapter.notifyDataSetChanged();
                    }
                    break;

                case 4:
                    tvWillDisplay.setText("已选择"
                            + "6" + "个院校，" + 18+"个专业");
                    break;
                // Posted with a 2000 ms delay by showWillPopup when showAtOnce is false.
                case 5:
                    willPopup.dismiss();
                    break;
                // Sent by loadSchools when no network is available.
                case 6:
                    progressBar.setVisibility(View.GONE);
                    loadingDialog.dismiss();
                    break;
                default:
                    break;
            }
            listView.hideHeader();
            listView.finishLoadMore();

        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });
}
