/*
 * Shows the details of one student passed in the intent under the key "UserInfoEntity". onCreate
 * reads that extra first, setting the title to the real name when it is present. initView then
 * fills the avatar and text views from it and attaches click listeners to the creation and
 * leave-message texts. Optional contact rows and the reason are hidden when their value is empty.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.view.CircleImageView;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class StudentDetailActivity extends TitleBaseActivity {

	UserInfoEntity student;
	private CircleImageView avatar;
	private TextView nameText;
	private TextView creationText;
	private TextView telephoneText;
	private TextView addressText;
	private TextView schoolText;
	private TextView classText;
	private TextView qqText;
	private TextView weixinText;
	private TextView emailText;
	private TextView reasonText;
	private TextView leaveMessageText;
	private RelativeLayout qqLayout;
	private RelativeLayout weixinLayout;
	private RelativeLayout emailLayout;
	private TextView lineView;
	FillWillParam loader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_student_detail);
		loadStudent();
		initView();
	}
	
	private void loadStudent(){
		// initView reads the student's fields without a null check, so the extra must be present.
		// The QQ, weixin, email and reason values must also be non-null, since equals is called on
		// them.
		student = (UserInfoEntity)getIntent().getSerializableExtra("UserInfoEntity");
		if(student!=null){
			// Without the extra the title is left unset.
			setTitleText(student.getStrRealName());
		}
	}
	
	private void initView(){
		qqLayout = (RelativeLayout)findViewById(R.id.rl_qq);
		weixinLayout = (RelativeLayout)findViewById(R.id.rl_weixin);
		emailLayout = (RelativeLayout)findViewById(R.id.rl_email);
		lineView = (TextView)findViewById(R.id.tv_line);
		avatar = (CircleImageView)findViewById(R.id.tv_touxiang);
		nameText = (TextView)findViewById(R.id.tv_name);
		creationText = (TextView)findViewById(R.id.tv_creation);
		telephoneText = (TextView)findViewById(R.id.tv_telphone);
		addressText = (TextView)findViewById(R.id.tv_address);
		schoolText = (TextView)findViewById(R.id.tv_school);
		classText = (TextView)findViewById(R.id.tv_class);
		qqText = (TextView)findViewById(R.id.tv_qq);
		weixinText = (TextView)findViewById(R.id.tv_weixin);
		emailText = (TextView)findViewById(R.id.tv_email);
		reasonText = (TextView)findViewById(R.id.tv_message);
		leaveMessageText = (TextView)findViewById(R.id.tv_leavemessage);
		// The same placeholder drawable is shown while loading, for an empty URI, and on failure.
		ImageLoader.displayImage(student.getHeadThumbUrl(),
				avatar,
				new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.weidenglutouxiang)
				.showImageForEmptyUri(R.drawable.weidenglutouxiang)
				.showImageOnFail(R.drawable.weidenglutouxiang)
				, null, null);
		nameText.setText(student.getStrRealName());
		EditTextUtil.setPhoneText(telephoneText, student.getPhone());
		// Address, school and class keep the layout's own text when the value is null or empty,
		// because TextUtils.isEmpty covers both.
		if(!TextUtils.isEmpty(student.getAddress())){
			addressText.setText(student.getAddress());
		}
		if(!TextUtils.isEmpty(student.getSchool())){
			schoolText.setText(student.getSchool());
		}
		if(!TextUtils.isEmpty(student.getClassName())){
			classText.setText(student.getClassName());
		}
		// QQ, weixin and email hide their whole row when the value equals the empty string, rather
		// than showing a blank field.
		if(!student.getQq().equals("")){
			qqText.setText(student.getQq());
		}else{
			qqLayout.setVisibility(View.GONE);
		}
		if(!student.getWeixin().equals("")){
			weixinText.setText(student.getWeixin());
		}else{
			weixinLayout.setVisibility(View.GONE);
		}
		if(!student.getEmail().equals("")){
			emailText.setText(student.getEmail());
		}else{
			emailLayout.setVisibility(View.GONE);
		}
		if(!student.getReason().equals("")){
			// The reason is indented with eight leading spaces. When it is empty, only its text
			// view is hidden.
			reasonText.setText("        " + student.getReason());
		}else{
			reasonText.setVisibility(View.GONE);
		}
		// Each listener is constructed with this activity.
		creationText.setOnClickListener(new CreationClickListener(this));
		leaveMessageText.setOnClickListener(new LeaveMessageClickListener(this));
	}
	
	/**
	 * 返回监听
	 */
	@Override
	public void onBack() {
		this.finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("StudentDetailActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("StudentDetailActivity");
	}

}
