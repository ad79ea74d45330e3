/*
 * Lists the majors one university enrolls, paged from the server. From the list the user can open
 * a major's introduction, the university page, or a popup summarising saved wills. onCreate takes
 * the university and query terms from the intent and builds the list through initView. When a
 * network is present it starts a background loadMajorsTask plus a separate count request. The task
 * stores its response in majorResult and posts message 1. The handler appends the page, advances
 * majorOffset to the list size and clears loadingMajors, which onLoadMore checks before starting
 * the next page.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.MajorListAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.DtoInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.Majors;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.MatchMyMajorOutEntity;
import com.talletia.bestwilldata.entity.UniversityCard;
import com.talletia.bestwilldata.entity.WillEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAcyivity extends TitleBaseActivity {
    private String universityName;
    private String universityCode;
    private RefreshListView listView;
    private MajorListAdapter adapter;
    private String professionName;
    private TextView secondWillText;
    TextView willText;
    private List<Majors> majors;
    private ImageView gateImage;

    private RelativeLayout gateLayout;
    private RelativeLayout arrowLayout;
    private PopupWindow popupWindow;
    private boolean temporary;

    private String score;
    private String category;
    private String majorIds;
    private String enrollType;
    private String students;
    /**
     * Taken from the "areaDistin" extra, 0 when absent, and forwarded unchanged with each major
     * request.
     */
    private int areaDistinct;
    /**
     * Read with getIntExtra, so it holds a whole number, or -1 when the extra is missing. It is
     * passed to the adapter once, in initView.
     */
    private double chance;
    private long majorCount = 0;
    /**
     * Tags the CandidateWillActivity launch so onActivityResult can recognise its return.
     */
    final int REQUEST_CODE = 100;
    private ProgressBar loadingBar;
    private LoadingDialog loadingDialog;
    /**
     * Query terms from the intent, also forwarded to both will screens launched from the popup.
     */
    private MatchMeInEntity term;
    /**
     * Start index for the next page request. It equals the number of majors appended so far, so it
     * is 0 before the first page.
     */
    private int majorOffset = 0;
    /**
     * True while a major request is running; only read and written on the main thread.
     */
    private boolean loadingMajors = false;

    private void initView() {
        listView = (RefreshListView) findViewById(R.id.sc_subject);
        listView.removeHeader();
        View headerView = LayoutInflater.from(this).inflate(R.layout.headview, null);

        loadingBar = (ProgressBar) headerView.findViewById(R.id.par);
        // The header progress bar stays visible until the first page result or the no-network
        // message hides it.
        loadingBar.setVisibility(View.VISIBLE);
        loadingDialog = new LoadingDialog(this);

        arrowLayout = (RelativeLayout) findViewById(R.id.rl_sanjiaoxian1);
        // Early-enrolment lists hide the popup arrow. INVISIBLE keeps its space, so the layout
        // does not shift.
        if (isEarlyEnroll()){
            arrowLayout.setVisibility(View.INVISIBLE);
        }
        arrowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(SubjectListAcyivity.this, "SubjectList_startpopu");
                showWillPopup(true);
            }
        });

        gateLayout = (RelativeLayout) headerView.findViewById(R.id.iv_gate);
        gateImage = (ImageView) headerView.findViewById(R.id.iv_gate_img);
        gateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SubjectListAcyivity.this, "skip_UniversityPage");
                final Intent intent = new Intent(SubjectListAcyivity.this, UniversityPageActivity.class);

                // Only name, code, enroll type and category are passed to the university page;
                // other card fields keep their defaults.
                UniversityCard universityCard = new UniversityCard();
                universityCard.universityName = universityName;
                universityCard.universityCode = universityCode;
                universityCard.enrollType = enrollType;
                universityCard.category = category;
                intent.putExtra("UniversityCard",universityCard);
                startActivity(intent);

            }
        });

        majors = new ArrayList<Majors>();

        // The adapter shares the majors list, so appending to it and calling notifyDataSetChanged
        // shows the new rows.
        adapter = new MajorListAdapter(majors, chance, this);
        adapter.setUniversityInfo(universityName, universityCode, professionName);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        // 点击专业进入专业简介
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Header rows are counted in arg2, so subtracting them gives the index into
                // majors. When the added header is the only header, a tap on it yields -1 and is
                // ignored.
                int position = arg2 - listView.getHeaderViewsCount();
                if (position != -1){
                    Intent intent = new Intent(SubjectListAcyivity.this, SubjectIntroduceActivity.class);
                    intent.putExtra("name", majors.get(position).getMajorName());
                    intent.putExtra("code", majors.get(position).getMajorCode());
                    intent.putExtra("id", 0);
                    // Passing single as false makes SubjectIntroduceActivity show all three tabs.
                    intent.putExtra("single", false);
                    startActivity(intent);
                }
            }
        });

        listView.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more starts its own thread unless a request is still running. The task
                // reads majorOffset, which only the handler advances once a page has been appended.
                if (loadingMajors) {
                    return;
                }
                loadingMajors = true;
                new Thread(loadMajorsTask).start();
            }
        });

        listView.showRefreshing();
        this.listView.setHeaderViewVisable(View.GONE);
    }

    /**
     * 显示志愿统计弹窗，is为false时2秒后自动关闭
     */
    public void showWillPopup(boolean is) {
        // The popup and its two buttons are built once and reused; later calls only refresh the
        // counts and show it again.
        if (popupWindow == null) {
            RelativeLayout root = (RelativeLayout) LayoutInflater.from(
                    this).inflate(R.layout.popcreatewill, null);
            willText = (TextView) root.findViewById(R.id.willdisplay);
            secondWillText = (TextView)root.findViewById(R.id.willdisplaysecond);

            Button createWillSecond = (Button) root.findViewById(R.id.fillwill);
            createWillSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(SubjectListAcyivity.this, "SubjectListAcyivity_skip_NewFillWillActivity");
                    final Intent intentForFillWill = new Intent(SubjectListAcyivity.this,
                            NewFillWillActivity.class);
                    final FillWillParam fillWillParam= new FillWillParam();
                    fillWillParam.setUserId(PersonDataInterface.getUserInfo().getId());
                    fillWillParam.setNickName(PersonDataInterface.getUserInfo().getNickName());
                    fillWillParam.setRole(PersonDataInterface.getUserInfo().getRole());
                    fillWillParam.setHeadThumbUrl(PersonDataInterface.getUserInfo().getHeadThumbUrl());
                    intentForFillWill.putExtra("fillWillParam",fillWillParam);
                    intentForFillWill.putExtra("term",term);
                    startActivity(intentForFillWill);
                    popupWindow.dismiss();
                }
            });

            Button checkWill = (Button) root.findViewById(R.id.checkwill);
            checkWill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(SubjectListAcyivity.this, "SubjectListAcyivity_skip_CandidateWillActivity");
                    final Intent intentForCandidateWill = new Intent(SubjectListAcyivity.this,
                            CandidateWillActivity.class);
                    intentForCandidateWill.putExtra("term",term);
                    // Started for a result, so a RESULT_OK return redraws the list rows in
                    // onActivityResult.
                    startActivityForResult(intentForCandidateWill, REQUEST_CODE);
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(this);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setContentView(root);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Height is fixed at 350 pixels, and the width fills the screen.
            popupWindow.setHeight(350);
            popupWindow.setAnimationStyle(R.style.popuStyle);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The first label shows the university count. The second sums majors over every will: for
        // two wills holding 2 and 3 majors it reads "5 ".
        int willUniversitycount = DtoInterface.getWillUniversityCount();
        // 统计所有志愿中的专业数
        int willCount = 0;
        List<WillEntity> willEntities = DtoInterface.getWillAll();
        for (WillEntity willEntity : willEntities) {
            willCount += willEntity.getL_major().size();
        }
        willText.setText(" " + willUniversitycount + " ");
        secondWillText.setText(willCount + " ");
        // Not shown once the activity is finishing, when its window may already be going away.
        if (!isFinishing()){
            popupWindow.showAtLocation(willText, Gravity.BOTTOM, 0, 0);
        }
        // Any pending auto-close is cancelled first, so a close scheduled by an earlier call
        // cannot dismiss this showing. Only a call with is false schedules a new close, 2000 ms
        // later, handled as message 3.
        handler.removeMessages(3);
        if (!is) {
            handler.sendEmptyMessageDelayed(3, 2000);
        }
    }

    public boolean isEarlyEnroll() {
        // True only for a non-null enrollType that contains the escaped substring; null gives
        // false.
        if (enrollType != null && enrollType.contains("\u63d0\u524d")) {
            return true;
        }
        return false;
    }

    @Override
    public void onBack() {
        // Both back paths set RESULT_OK, so the caller sees OK however the user leaves.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE) {
                // Only redraws rows from the existing list; no new request is made.
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.subjectlist);
        if (getIntent() != null) {
            chance = getIntent().getIntExtra("chance", -1);
            universityName = getIntent().getStringExtra("name");
            universityCode = getIntent().getStringExtra("code");
            professionName = getIntent().getStringExtra("pro");
            temporary = getIntent().getBooleanExtra("temp", false);
            score = getIntent().getStringExtra("score");
            areaDistinct = getIntent().getIntExtra("areaDistin", 0);
            term = (MatchMeInEntity) getIntent().getSerializableExtra("term");
            // Without a term, category, majorIds, enrollType and students stay null and are sent
            // as null in both requests.
            if (term != null) {
                this.category = term.getCategory();
                this.majorIds = term.getL_major();
                this.enrollType = term.getEnrollType();
                this.students = term.getStudents();
            }
        }
        setTitleText(universityName);
        // initView must run after the term fields are set, since isEarlyEnroll reads enrollType.
        initView();
        NetworkUtil2.showDialog(loadingDialog, this);
        // Shows the gate image URL cached for this university at once. The handler replaces it if
        // the server later returns a different one.
        ImageLoader.displayImage(WillDataInterface.getGateUrl(
                        universityName, universityCode),
                gateImage,
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.loardingimg)
                        .showImageForEmptyUri(R.drawable.daxuewutu)
                        .showImageOnFail(R.drawable.daxuewutu),
                null, null);
        if (NetworkUtil2.isNetworkAvailable()) {
            // The flag is set before the thread starts, so a load-more fired in the meantime does
            // not start a second request.
            loadingMajors = true;
            new Thread(loadMajorsTask).start();
            // The count request runs in parallel with the first page and reads majorOffset
            // whenever its thread runs. On success it posts message 2, which has no case in the
            // handler, so only the shared tail (hideHeader, finishLoadMore) runs.
            new Thread() {

                @Override
                public void run() {
                    try {
                        majorCount = NetInterface.getInstance().getMajorCount(universityCode, majorOffset, CommonDataInterface.getUUIDWithOutLogin(), BestWillApplication.getInstance(), majorIds, category, enrollType, PersonDataInterface.getAccount());
                        handler.sendEmptyMessage(2);
                    } catch (HttpException e) {
                        e.printStackTrace();
                    } catch (LocalException e) {
                        Log.i("bestwill",e.getErrorString());
                    }
                }
            }.start();
        } else {
            // No request is started, so loadingMajors stays false. Message 4 hides the dialog and
            // the header progress bar.
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(4);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window is not left behind after the activity is
        // destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SubjectListAcyivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SubjectListAcyivity");
    }

    /**
     * 处理专业加载结果(1)、关闭弹窗(3)和无网络(4)
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Cleared on every message 1, success or failure, so a later load-more can try
                    // again.
                    loadingMajors = false;
                    // arg1 of -1 means the server returned no majors; the list is left as it is.
                    if (msg.arg1 == -1) {
                        ToastUtil.show(SubjectListAcyivity.this, SubjectListAcyivity.this.getString(R.string.no_more_data), 1000);
                    } else {
                        // After a network or local error, majorResult is null and arg1 is 0, so
                        // nothing is appended and no toast is shown.
                        if (majorResult != null && majorResult.getL_majors() != null) {
                            majors.addAll(majorResult.getL_majors());
                            // 校门图片地址变化时重新加载并保存
                            if (WillDataInterface.getGateUrl(universityName,
                                    universityCode) == null || !WillDataInterface.getGateUrl(
                                    universityName, universityCode).equals(majorResult.getHeadPicURL())) {
                                ImageLoader.displayImage(
                                        majorResult.getHeadPicURL(),
                                        gateImage,
                                        new DisplayImageOptions.Builder()
                                                .showImageOnLoading(R.drawable.daxuewutu),
                                        null, null);
                                WillDataInterface.saveGateUrl(universityName, universityCode, majorResult.getHeadPicURL());
                            }
                            adapter.notifyDataSetChanged();
                            // The offset follows the list size: after pages of 20 and 15 majors,
                            // the next request starts at 35.
                            majorOffset = majors.size();
                        }
                    }
                    // The loading dialog, progress bar and load-more state are reset for every
                    // page result, including the no-more-data case.
                    loadingDialog.dismiss();
                    loadingBar.setVisibility(View.GONE);
                    listView.finishLoadMore();
                    listView.resetHeader();
                    break;
                case 3:
                    // The auto-close that showWillPopup scheduled.
                    popupWindow.dismiss();
                    break;
                case 4:
                    loadingDialog.dismiss();
                    loadingBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Runs after every message, including 2 and any unhandled one.
            listView.hideHeader();
            listView.finishLoadMore();
        }
    });

    /**
     * Written by loadMajorsTask on its worker thread just before it posts message 1; the handler
     * reads it while handling that message.
     */
    private MatchMyMajorOutEntity majorResult;
    // 从当前偏移量起加载专业列表，结果为-1表示没有更多数据
    Runnable loadMajorsTask = new Runnable() {
        @Override
        public void run() {
            // result stays 0 after a LocalException as well, so both error kinds mean "nothing
            // appended" rather than "no more data".
            int result = 0;
            try {

                majorResult = NetInterface.getInstance().getMajorEnroll(universityCode,
                        majorOffset, CommonDataInterface.getUUIDWithOutLogin(),
                        BestWillApplication.getInstance(), majorIds, category, score,
                        enrollType,PersonDataInterface.getAccount(),areaDistinct,students);
                // A null response, a null list and an empty list all map to -1.
                if (majorResult == null || majorResult.getL_majors() == null
                        || majorResult.getL_majors().size() == 0) {
                    result = -1;
                } else {
                    result = 0;
                }
            } catch (HttpException e) {
                e.printStackTrace();
                majorResult = null;
                result = 0;
            } catch (LocalException e) {
                majorResult = null;
                Log.i("bestwill", e.getErrorString());
            }
            // arg1 carries result to the handler's case 1.
            handler.obtainMessage(1, result, 0).sendToTarget();
        }
    };
}
