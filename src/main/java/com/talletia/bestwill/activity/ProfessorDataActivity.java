/*
 * Shows a professor's profile: head photo, identity and card numbers, specialty, recommendation,
 * introduction and rating figures, with an edit toggle and a head-photo change flow. onCreate
 * starts LoadProfessorThread when the network is available and binds all views; showProfessor
 * fills them from the professor field, which is set outside this file. Tapping the head photo
 * creates an ImagePicker; its results under codes 1101 and 1102 send an image path to
 * CropImageActivity, and the crop result under code 6 reloads the head image and sends a
 * broadcast. The edit toggle only switches the text fields' touch-focusability and the button
 * label.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.image.ImagePicker;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.Professor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 个人详细资料
 */

public class ProfessorDataActivity extends TitleBaseActivity implements View.OnClickListener {
    /*教授信息*/
    Professor professor;
    /*加载进度对话框*/
    LoadingDialog loadingDialog;
    /*裁剪头像的请求码*/
    private static final int RESULT_UPLOAD_SUCCESS = 6;
    /*编辑更多*/
    private TextView editButton;
    /*教授头像*/
    private ImageView headImage;
    /*姓名*/
    private EditText nameEdit;
    /*职位*/
    private EditText positionEdit;
    /*身份证号*/
    private EditText idCardEdit;
    /**
     * Address field, toggled with the other text fields.
     */
    private EditText addressEdit;
    /*财务资产卡号*/
    private EditText financialCardEdit;
    /*编辑状态*/
    private boolean editing;
    /*星级标志*/
    private TextView starOne;
    /**
     * The five star views; showProfessor shows one more of them for each 20 points of praise rate.
     */
    private TextView starTwo;
    private TextView starThree;
    private TextView starFour;
    private TextView starFive;
    /*拥有的星级类型名称*/
    private TextView levelNameView;
    /*拥有的粉丝数*/
    private TextView fansCountView;
    /*接受服务的人数*/
    private TextView serviceCountView;
    /*拥有的好评度*/
    private TextView praiseRateView;
    /*擅长*/
    private EditText goodAtEdit;
    /*推荐*/
    private EditText recommendEdit;
    /*教授简介*/
    private EditText introduceEdit;
    /*头像保存目录*/
    String headPortraitPath = "headportrait/";
    /*图片选择类*/
    ImagePicker photoPicker;
    /*消息处理*/
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new ProfessorMessageCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_professor_data);
        setTitleText("");
        // Created before loadProfessor because showLoading is handed this dialog.
        loadingDialog = new LoadingDialog(this);
        // Offline, only a toast is shown; this file starts no later retry.
        loadProfessor();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog!= null){
            loadingDialog.dismiss();
        }
        // photoPicker exists only after the head photo was tapped at least once.
        if (photoPicker != null) {
            photoPicker.release();
        }
    }

    /**
     * 加载个人信息
     */
    private void loadProfessor() {
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(loadingDialog, this);
            new LoadProfessorThread(this).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        headImage = (ImageView) findViewById(R.id.iv_head);
        nameEdit = (EditText) findViewById(R.id.edt_name);
        positionEdit = (EditText) findViewById(R.id.edt_zhiwei);
        idCardEdit = (EditText) findViewById(R.id.edt_id_card_num);
        addressEdit = (EditText) findViewById(R.id.edt_address);
        financialCardEdit = (EditText) findViewById(R.id.edt_financial_card_num);
        goodAtEdit = (EditText) findViewById(R.id.edt_be_good_at);
        recommendEdit = (EditText) findViewById(R.id.edt_recommend_state);
        introduceEdit = (EditText) findViewById(R.id.edt_rofessor_introduce);
        levelNameView = (TextView) findViewById(R.id.tv_xingji_name);
        fansCountView = (TextView) findViewById(R.id.tv_fensishu);
        serviceCountView = (TextView) findViewById(R.id.tv_fuwurenshu);
        praiseRateView = (TextView) findViewById(R.id.tv_haopingdu);
        starOne = (TextView)findViewById(R.id.tv_xing_one);
        starTwo = (TextView)findViewById(R.id.tv_xing_two);
        starThree = (TextView)findViewById(R.id.tv_xing_three);
        starFour = (TextView)findViewById(R.id.tv_xing_four);
        starFive = (TextView)findViewById(R.id.tv_xing_five);
        editButton = (TextView) findViewById(R.id.tv_more);
        // editing starts false, so the text fields begin non-editable and the button reads "编辑".
        updateEditState();
        editButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
    }

    /**
     * 变更编辑状态
     */
    private void updateEditState(){
        // Only touch-focusability changes; every one of the eight text fields follows the same
        // flag.
        if (editing){
            editButton.setText("完成");
            nameEdit.setFocusableInTouchMode(true);
            positionEdit.setFocusableInTouchMode(true);
            idCardEdit.setFocusableInTouchMode(true);
            addressEdit.setFocusableInTouchMode(true);
            financialCardEdit.setFocusableInTouchMode(true);
            goodAtEdit.setFocusableInTouchMode(true);
            recommendEdit.setFocusableInTouchMode(true);
            introduceEdit.setFocusableInTouchMode(true);
        }else{
            editButton.setText("编辑");
            nameEdit.setFocusableInTouchMode(false);
            positionEdit.setFocusableInTouchMode(false);
            idCardEdit.setFocusableInTouchMode(false);
            addressEdit.setFocusableInTouchMode(false);
            financialCardEdit.setFocusableInTouchMode(false);
            goodAtEdit.setFocusableInTouchMode(false);
            recommendEdit.setFocusableInTouchMode(false);
            introduceEdit.setFocusableInTouchMode(false);
        }
    }

    /**
     * 显示个人信息
     */
    final void showProfessor() {
        /*显示头像*/
        ImageLoader.displayImage(professor.getHeadUrl(), headImage,
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang)
                        .showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null,
                null);
        // professor is read with no null check, so this must only run after professor has been
        // set.
        nameEdit.setText(professor.getName());
        positionEdit.setText(professor.getPosition());
        idCardEdit.setText(professor.getIdCardNum());
        addressEdit.setText(professor.getAddress());
        financialCardEdit.setText(professor.getFinancialCardNum());
        goodAtEdit.setText(professor.getGoodAt());
        // The recommendation flag is shown as the text "推荐" or "无".
        if(professor.isRecommended()){
            recommendEdit.setText("推荐");
        }else{
            recommendEdit.setText("无");
        }
        introduceEdit.setText(professor.getIntroduce());
        levelNameView.setText(professor.getLevelName());
        /*显示星级标志*/
        if(professor.getPraiseRate() <= 0){
            // Stars by praise rate: 0 or less shows none, 15 shows one, 35 shows two, 100 shows
            // five. A value above 100 matches no branch and leaves the stars as they were.
            starOne.setVisibility(View.GONE);
            starTwo.setVisibility(View.GONE);
            starThree.setVisibility(View.GONE);
            starFour.setVisibility(View.GONE);
            starFive.setVisibility(View.GONE);
        }else if(professor.getPraiseRate() > 0 && professor.getPraiseRate() <= 20){
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.GONE);
            starThree.setVisibility(View.GONE);
            starFour.setVisibility(View.GONE);
            starFive.setVisibility(View.GONE);
        }else if(professor.getPraiseRate() > 20 && professor.getPraiseRate() <= 40){
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.VISIBLE);
            starThree.setVisibility(View.GONE);
            starFour.setVisibility(View.GONE);
            starFive.setVisibility(View.GONE);
        }else if(professor.getPraiseRate() > 40 && professor.getPraiseRate() <= 60){
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.VISIBLE);
            starThree.setVisibility(View.VISIBLE);
            starFour.setVisibility(View.GONE);
            starFive.setVisibility(View.GONE);
        }else if(professor.getPraiseRate() > 60 && professor.getPraiseRate() <= 80){
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.VISIBLE);
            starThree.setVisibility(View.VISIBLE);
            starFour.setVisibility(View.VISIBLE);
            starFive.setVisibility(View.GONE);
        }else if(professor.getPraiseRate() > 80 && professor.getPraiseRate() <= 100){
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.VISIBLE);
            starThree.setVisibility(View.VISIBLE);
            starFour.setVisibility(View.VISIBLE);
            starFive.setVisibility(View.VISIBLE);
        }
        // Concatenating "" makes a String, since setText with an int would treat it as a resource
        // ID.
        fansCountView.setText(professor.getFansCount()+"");
        serviceCountView.setText(professor.getServiceCount()+"");
        // The int cast drops the fraction: 87.9 shows as "87%".
        praiseRateView.setText((int)professor.getPraiseRate()+"%");
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop case runs for any resultCode, reloading the head from
        // PersonDataInterface.getHeaderUrl() and broadcasting "bestwill.login".
        switch (requestCode){
            case RESULT_UPLOAD_SUCCESS:
                ImageLoader.displayImage(PersonDataInterface.getHeaderUrl(), headImage, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
                sendBroadcast(new Intent("bestwill.login"));
                break;
            case 1101:
                // A 1101 result uses the path the picker itself holds, so photoPicker must still
                // be set from the tap.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", photoPicker.getPhotoPath());
                    startActivityForResult(intent, RESULT_UPLOAD_SUCCESS);
                }
                break;
            case 1102:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    // A Uri with an authority is resolved to a file path through
                    // NetworkUtil2.getPathFromUri; one with none, such as a file Uri, uses its own
                    // path.
                    if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
                        String filePath = NetworkUtil2.getPathFromUri(BestWillApplication.getInstance(), selectedImage);
                        Intent intent = new Intent(this, CropImageActivity.class);
                        intent.putExtra("path", filePath);
                        startActivityForResult(intent, RESULT_UPLOAD_SUCCESS);
                    } else {
                        Intent intent = new Intent(this, CropImageActivity.class);
                        intent.putExtra("path", selectedImage.getPath());
                        startActivityForResult(intent, RESULT_UPLOAD_SUCCESS);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_head:
                // Each tap builds a new picker with the head-photo folder and the handler for its
                // messages.
                photoPicker = new ImagePicker(this, headPortraitPath, handler);
                photoPicker.showPicker();
                break;
            case R.id.tv_more:
                // Flips the mode and reapplies it to the fields and the button label.
                editing = !editing;
                updateEditState();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("ProfessorDataActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("ProfessorDataActivity");
    }
}
