/*
 * Shows a will form that another user pushed and lets the viewer agree to it, accept it, or open
 * an editor to change it. onCreate reads the intent extras, starts loadForm on a background thread
 * and builds the list views. The fetched FormInfo comes back through handler message 1, which
 * fills matchEntity and then calls showForm. Agree, accept and load each run their server call on
 * a new thread and report back by message code, and every message the handler handles ends by
 * dismissing progressDialog. A successful agree, or a change saved in NewFillWillActivity, goes
 * back to the caller as RESULT_OK before this screen finishes.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ModifyRecordAdapter;
import com.talletia.bestwill.adapter.FormUniversityAdapter;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.data.bean.XMPPWillFormContent;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.PushWillInterface;
import com.talletia.bestwill.datainterface.entity.FormInfo;
import com.talletia.bestwill.datainterface.entity.University;
import com.talletia.bestwill.datainterface.entity.WillFormModifyRecord;
import com.talletia.bestwill.datainterface.res.College;
import com.talletia.bestwill.datainterface.res.Major;
import com.talletia.bestwill.datainterface.res.ReportWebPostParas;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.HandlerHelper;
import util.LogUtils;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.NoScrollListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewWillDetailsActivity extends TitleBaseActivity implements View.OnClickListener{
    private ListView listView;
    private FrameLayout footContainer;
    private View footView;
    private TextView importConditionView;
    private TextView leaveMessageView;
    private ImageView moreImage;
    private NoScrollListView modifyRecordList;
    private TextView agreeView;
    private TextView changeView;
    private FormUniversityAdapter adapter;

    private LoadingDialog progressDialog;

    /**
     * Sender of the form: compared with the current user in showForm, passed to xmppGetRecordForm
     * and made the target in openFillWill. It is 0 when the extra is missing.
     */
    private int uidFrom;
    private int uidTo;
    /**
     * Null until message 1 delivers a loaded form. It is written on the load thread and then set
     * again on the main thread from the same message object.
     */
    private FormInfo formInfo;
    private String fromName;

    private List<University> universities = new ArrayList<>();
    //修改记录是否展开
    private boolean modifyRecordsShown;

    /**
     * Built from formInfo by fillMatchEntity and forwarded as the "term" extra to the fill and
     * report screens.
     */
    private MatchMeInEntity matchEntity;

    /**
     * Its getWillFormId identifies the form in all three server calls. If the extra is missing,
     * loadForm's call throws inside the try block and ends in message 2.
     */
    private XMPPWillFormContent willFormContent;

    //XMPP对象转换
    private static Major convertMajor(com.talletia.bestwill.datainterface.entity.Major entityMajor){
        Major major = new Major();
        major.setCode("");
        major.setCodeFromCollege(entityMajor.getInnerCode());
        major.setName(entityMajor.getMajorName());
        return major;
    };

    /**
     * Must run before loadForm, which reads uidFrom and willFormContent. Missing int extras
     * default to 0.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        this.willFormContent = (XMPPWillFormContent)intent.getSerializableExtra("XMPPWillFormContent");
        this.uidTo = intent.getIntExtra("uidTo", 0);
        this.uidFrom = intent.getIntExtra("uidFrom", 0);
        this.fromName = intent.getStringExtra("fromName");
    };

    /**
     * The head view is added as a list header, so it scrolls together with the university rows.
     * The footer starts GONE and only showForm can make it visible, so the agree and change
     * buttons are unreachable until a form has loaded.
     */
    private void initViews(){
        this.footContainer = (FrameLayout)findViewById(R.id.fl_footview);

        //HeadView
        View headView = LayoutInflater.from(this).inflate(R.layout.new_will_details_headview,null);
        importConditionView = (TextView) headView.findViewById(R.id.tv_importCondition);
        leaveMessageView = (TextView) headView.findViewById(R.id.tv_leavemessage);
        moreImage = (ImageView) headView.findViewById(R.id.img_more);
        modifyRecordList = (NoScrollListView) headView.findViewById(R.id.nslv_change_message);

        //footView
        footView = LayoutInflater.from(this).inflate(R.layout.new_will_details_footview,null);
        footView.setVisibility(View.GONE);
        agreeView = (TextView) footView.findViewById(R.id.tv_agree_will);
        changeView = (TextView) footView.findViewById(R.id.tv_change_will);
        // Picks the label by role, using the same check that onClick uses to choose between
        // agreeModifiedForm and acceptModifiedForm.
        updateAgreeText();
        footContainer.addView(footView);

        moreImage.setOnClickListener(this);
        agreeView.setOnClickListener(this);
        changeView.setOnClickListener(this);

        // The adapter wraps the universities list itself, so showForm only has to fill that list
        // and notify the adapter.
        adapter = new FormUniversityAdapter(this.universities,this);

        listView = (ListView)findViewById(R.id.lv_content);
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
    }

    private void updateAgreeText() {
        if (PersonDataInterface.isTeacherOrExpert()) {
            agreeView.setText(R.string.agreeWill);
        } else {
            agreeView.setText(R.string.acceptWill);
        }
    }

    /**
     * Copies the form's matching conditions (students, category, score, enroll type, ranking, and
     * the university, major, province and city lists) into a fresh MatchMeInEntity.
     */
    private void fillMatchEntity() {
        matchEntity = new MatchMeInEntity();
        matchEntity.setStudents(formInfo.getStudents());
        matchEntity.setCategory(formInfo.getCategory());
        matchEntity.setScore(formInfo.getScore());
        matchEntity.setEnrollType(formInfo.getEnrollType());
        matchEntity.setRanking(formInfo.getRanking());
        matchEntity.setL_university(formInfo.getUniversityNameList());
        matchEntity.setL_major(formInfo.getMajorNameList());
        matchEntity.setL_province(formInfo.getProvinceList());
        matchEntity.setL_city(formInfo.getCityList());
    }

    private void showForm(){

        // Appends the loaded rows to the list the adapter already holds, then tells the adapter to
        // redraw.
        universities.addAll(formInfo.getList());
        adapter.notifyDataSetChanged();

        // The footer stays hidden when the current user sent the form or when its status is
        // anything other than "available". Only in the remaining case can the form be answered.
        if (uidFrom == PersonDataInterface.getUserInfo().getId() || !formInfo.getStatus().equals("available")){
            footView.setVisibility(View.GONE);
        } else {
            footView.setVisibility(View.VISIBLE);
        }

        setTitleText(fromName + "的志愿表");
        showModifyRecords();
    }

    private void showModifyRecords(){
        // 顶部显示的filter信息
        SpannableString spanStr = ActivityLauncher.getSpannableString(this, ActivityLauncher.buildConditionText(formInfo));
        importConditionView.setText(spanStr);
        leaveMessageView.setText(formInfo.getMessage());

        // With no records, both the list and the arrow are hidden, so toggleModifyRecords cannot
        // be reached. Otherwise only the arrow is shown, and the list's visibility is left to the
        // toggle.
        if (LogUtils.isEmpty(formInfo.getModifyRecordList())){
            modifyRecordList.setVisibility(View.GONE);
            moreImage.setVisibility(View.GONE);
        } else {
            moreImage.setVisibility(View.VISIBLE);
            List<WillFormModifyRecord> records = formInfo.getModifyRecordList();
            // This local record-list adapter is separate from the adapter field that drives the
            // university rows.
            ModifyRecordAdapter adapter = new ModifyRecordAdapter(this, records);
            modifyRecordList.setAdapter(adapter);
        }
    }

    /**
     * Flips the record list and the arrow icon together. Starting from false, the first tap shows
     * the list.
     */
    private void toggleModifyRecords(){
        if (modifyRecordsShown){
            modifyRecordList.setVisibility(View.GONE);
            moreImage.setImageResource(R.drawable.weiduxiugaijilu);
            modifyRecordsShown = false;
        } else {
            modifyRecordList.setVisibility(View.VISIBLE);
            moreImage.setImageResource(R.drawable.yiduxiugaixinxi);
            modifyRecordsShown = true;
        }
    }

    /**
     * Agree path for teachers and experts. On success, a copy of the current form carries the
     * string returned by the server as its message and is sent as message 3, which returns it as
     * "pushNewFormInput". When offline, it only shows a toast and sends message 0, which just
     * dismisses the dialog.
     */
    private void agreeModifiedForm() {
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(progressDialog, NewWillDetailsActivity.this);
            new Thread() {
                public void run() {
                    try {

                        String report = PushWillInterface.xmppAgreeModifiedForm(uidTo, uidFrom, willFormContent.getWillFormId());

                        // The copy takes every listed field from formInfo except the message,
                        // which is replaced by report. This lets the caller receive the form
                        // together with the agreement reply.
                        FormInfo newForm = new FormInfo();
                        newForm.setEnrollType(formInfo.getEnrollType());
                        newForm.setModifyRecordList(formInfo.getModifyRecordList());
                        newForm.setMajorNameList(formInfo.getMajorNameList());
                        newForm.setCategory(formInfo.getCategory());
                        newForm.setCityList(formInfo.getCityList());
                        newForm.setDate(formInfo.getDate());
                        newForm.setList(formInfo.getList());
                        newForm.setProvinceList(formInfo.getProvinceList());
                        newForm.setRanking(formInfo.getRanking());
                        newForm.setScore(formInfo.getScore());
                        newForm.setStatus(formInfo.getStatus());
                        newForm.setStudents(formInfo.getStudents());
                        newForm.setUniversityNameList(formInfo.getUniversityNameList());
                        newForm.setWillFormId(formInfo.getWillFormId());
                        newForm.setMessage(report);

                        handler.obtainMessage(3, newForm).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, from the server call or from building the copy, becomes
                        // message 4, which shows a failure toast.
                        handler.sendEmptyMessage(4);
                    }
                }

            }.start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }
    }

    //接受我这里的修改
    private void acceptModifiedForm(){
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(progressDialog, NewWillDetailsActivity.this);
            new Thread() {
                public void run() {
                    try {

                        PushWillInterface.xmppAcceptModifiedForm(uidTo, uidFrom, willFormContent.getWillFormId());
                        handler.obtainMessage(6).sendToTarget();

                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(7);
                    }
                }
            }.start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Reachable only through the footer's change button, which showForm reveals after
     * fillMatchEntity has run, so formInfo and matchEntity are set here. The current user becomes
     * the author and the form's sender becomes the target.
     */
    private void openFillWill(){
        Intent intent = new Intent(this, NewFillWillActivity.class);

        FillWillParam fillWillParam = new FillWillParam();
        fillWillParam.setWillFormId(formInfo.getWillFormId());
        fillWillParam.setUserId(PersonDataInterface.getUserInfo().getId());
        fillWillParam.setNickName(PersonDataInterface.getUserInfo().getNickName());
        fillWillParam.setRole(PersonDataInterface.getUserInfo().getRole());
        fillWillParam.setHeadThumbUrl(PersonDataInterface.getUserInfo().getHeadThumbUrl());
        fillWillParam.setTargetUid(this.uidFrom);
        fillWillParam.setTargetName(this.fromName);
        // The modified form is pushed back to the student who sent it.
        fillWillParam.setPushType(1);
        // NewFillWill lists the received colleges (extra "colleges") instead of a new recommendation.
        fillWillParam.setSourceType(1);

        List<College> colleges = new ArrayList<>();
        // A form with a null university list sends an empty colleges list.
        if (formInfo.getList() != null) {
            for (University u : formInfo.getList()){
                colleges.add(convertCollege(u));
            }
        }

        intent.putExtra("fillWillParam", fillWillParam);
        intent.putExtra("colleges", (Serializable)colleges);
        intent.putExtra("term", matchEntity);
        // Request code 5 is matched in onActivityResult, which forwards the editor's result.
        startActivityForResult(intent, 5);
    }

    //XMPP对象转换
    public College convertCollege(University university){
        College college = new College();
        college.setName(university.getUniversityName());
        college.setEnrollRate(university.getChance());
        // Concatenating with an empty string turns the in-or-out-city value into its text form.
        college.setAera(university.getInOrOutCity()+"");
        college.setObey(university.getObey());
        college.setCode(university.getUniversityCode());

        // A null major list leaves the college's majorList unset rather than set to an empty list.
        if (null != university.getList() ) {
            List<Major> listMajor = new ArrayList<Major>();
            college.setMajorList(listMajor);
            for (com.talletia.bestwill.datainterface.entity.Major entityMajor : university.getList()){
                if (!TextUtils.isEmpty(entityMajor.getInnerCode()) && !TextUtils.isEmpty(entityMajor.getMajorName())){
                    listMajor.add(convertMajor(entityMajor));
                }
            }
        }
        return college;
    }

    /**
     * The retry view calls loadForm again. The offline path sends message 0 only so that the
     * dialog is dismissed.
     */
    protected void loadForm(){
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(progressDialog, this);
            new Thread() {
                @Override
                public void run() {
                    try {
                        formInfo = PushWillInterface.xmppGetRecordForm(uidFrom, willFormContent.getWillFormId());
                        handler.obtainMessage(1, formInfo).sendToTarget();
                    } catch (Exception e){
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadForm();
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Message codes: 1 is a loaded form, 2 is a load failure, 3 and 4 are agree success and
     * failure, 6 and 7 are accept success and failure, 8 opens WishReportActivity and 9 is a
     * report failure. 0 only falls through to the dismiss.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what){
                case 0:
                    break;

                case 1:
                    formInfo = (FormInfo) message.obj;
                    // A null response shows nothing and leaves the footer hidden, so the form
                    // cannot be answered.
                    if (formInfo != null) {
                        fillMatchEntity();
                        showForm();
                    }

                    break;

                case 2:
                    ToastUtil.show(NewWillDetailsActivity.this, "数据异常", 1000);
                    break;

                case 3:
                    ToastUtil.show(NewWillDetailsActivity.this, "赞同成功", 1000);
                    Intent intent = new Intent();
                    intent.putExtra("pushNewFormInput", (FormInfo)message.obj);
                    NewWillDetailsActivity.this.setResult(RESULT_OK, intent);
                    finish();
                    break;

                case 4:
                    ToastUtil.show(NewWillDetailsActivity.this, "赞同失败", 1000);
                    break;

                case 6:
                    ToastUtil.show(NewWillDetailsActivity.this, "接受成功", 1000);
                    finish();
                    break;

                case 7:
                    ToastUtil.show(NewWillDetailsActivity.this, "接受失败", 1000);
                    break;

                case 8:
                    Intent reportIntent = new Intent(NewWillDetailsActivity.this, WishReportActivity.class);
                    reportIntent.putExtra("path", reportPostParas);
                    reportIntent.putExtra("term", matchEntity);
                    // enrollType is added only when matchEntity exists; "term" is put either way.
                    if (matchEntity != null){
                        reportIntent.putExtra("enrollType", matchEntity.getEnrollType());
                    }
                    startActivity(reportIntent);
                    break;

                case 9:
                    ToastUtil.show(NewWillDetailsActivity.this, NewWillDetailsActivity.this.getString(R.string.create_report_fail), 1000);
                    break;
            }

            // Every message code reaches this line, so each path that shows the loading dialog
            // relies on sending some message to close it.
            progressDialog.dismiss();
        }
    });

    private ReportWebPostParas reportPostParas;
    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 5 is handled: the editor's data becomes this screen's
        // result, so the screen that opened this one receives the edited form.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 5:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_more:
                toggleModifyRecords();
                break;
            case R.id.tv_agree_will:
                // Uses the same role check as updateAgreeText, so the button's label matches the
                // action it runs.
                if (PersonDataInterface.isTeacherOrExpert()) {
                    agreeModifiedForm();
                } else {
                    acceptModifiedForm();
                }
                break;
            case R.id.tv_change_will:
                openFillWill();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // progressDialog is created before loadForm because loadForm shows it. loadForm only
        // starts work whose results arrive through handler messages.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_new_will_details);
        this.progressDialog = new LoadingDialog(this);
        loadIntentExtras();
        loadForm();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent page timing: onPageEnd here pairs with the onPageStart in onResume under
        // the same page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("NewWillDetailsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NewWillDetailsActivity");
    }
}
