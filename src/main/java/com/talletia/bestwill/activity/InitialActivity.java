/*
 * Collects a student's starting profile before entering MainActivity: arts or science, a score
 * entered in a popup, a province and an enroll type chosen from pickers. After each input,
 * updateFeelState checks score, province label and enroll type label in that order. It sets state
 * to the first missing item and mode to true only when none are missing. Choosing an enroll type
 * also fetches the enroll line for the current choices on a background thread. When mode is true,
 * the feel button validates the score, saves a MatchMeInEntity on another thread and starts
 * MainActivity with the category. It warns if the fetched line is above the score, then finishes.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.OptionPickerDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.Calendar;

/**
 * 输入初始信息
 * 
 * @class InitialActivity
 */

public class InitialActivity extends TitleBaseActivity implements OnClickListener {
	
	/**
	 * Labels for the enroll type picker; replaced whenever a new province is chosen.
	 */
	private String[] enrollTypeOptions;//批次数组
	/**
	 * "0" marks that no score has been confirmed yet; updateFeelState treats it as the first
	 * missing input.
	 */
	private String score= "0";
	/**
	 * Stays null until the background fetch for a chosen enroll type returns; the low-score
	 * warning is skipped while it is null.
	 */
	private String enrollLine = null;
	/**
	 * Picker positions for province and enroll type; -1 means nothing chosen yet.
	 */
	private int provinceIndex = -1;
	private int enrollTypeIndex = -1;
	/**
	 * Starts false (science); each category tap flips it, so the first tap selects arts.
	 */
	private boolean isArts;
	private TextView artsTab, scienceTab, scoreText, provinceText, enrollTypeText,feelButton;
	private LinearLayout categoryLayout;
	private RelativeLayout scoreLayout, provinceLayout, enrollTypeLayout,titleLayout;
	RelativeLayout circleLayout;
	private String provice;
	private String enrollType;
	/**
	 * Which input is missing: 0 before any check has run, 1 score, 2 province, 3 enroll type, and
	 * -1 when all are set.
	 */
	private int state = 0;
	private PopupWindow scorePopup;
	private EditText scoreEdit;
	private ImageView sureButton,deleteButton;
	/**
	 * True only when updateFeelState found every input present; gates the submit path of the feel
	 * button.
	 */
	private boolean mode;
	
	/**
	 * Load enroll options.
	 */
	private void loadEnrollOptions() {
		// Fills the enroll type list from a fixed province so the array is non-null before any
		// province is picked; enrollTypeLayout still refuses to open until provice is set.
		enrollTypeOptions = CandidateRules.getEnrollTypes("广东");
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		titleLayout=(RelativeLayout)findViewById(R.id.rl_title); 
		titleLayout.setVisibility(View.GONE);
		categoryLayout = (LinearLayout) findViewById(R.id.ll_Category);
		artsTab = (TextView) findViewById(R.id.tv_wenke);
		scienceTab = (TextView) findViewById(R.id.tv_like);
		scoreLayout = (RelativeLayout) findViewById(R.id.rl_fenshu);
		scoreText = (TextView) findViewById(R.id.tv_fenshu);
		provinceLayout = (RelativeLayout) findViewById(R.id.rl_provice);
		enrollTypeLayout = (RelativeLayout) findViewById(R.id.rl_enrollType);
		feelButton = (TextView) findViewById(R.id.tv_feel);
		// Sized and placed in code with scaled dimensions: 295 by 40 units, 74 units above the
		// bottom edge, centred horizontally.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.scaleWidth(295), DensityUtil.scaleHeight(40));
		lp.setMargins(0, 0, 0, DensityUtil.scaleHeight(74));
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		feelButton.setLayoutParams(lp);
		provinceText = (TextView) findViewById(R.id.tv_provice);
		enrollTypeText = (TextView) findViewById(R.id.tv_enrollType);
        scoreLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(InitialActivity.this, "Initial_score");
				LinearLayout rootView = null;
				// The popup and its views are built once on the first tap and reused; later taps
				// only reset the text, hint and keyboard.
				if (scorePopup == null) {
					View popupView = LayoutInflater.from(InitialActivity.this).inflate(R.layout.score_pop, null);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dipToPx(InitialActivity.this, 200F),DensityUtil.dipToPx(InitialActivity.this, 200F));
					circleLayout = (RelativeLayout) popupView.findViewById(R.id.rl_circle);
					circleLayout.setLayoutParams(lp);
					rootView = (LinearLayout) popupView.findViewById(R.id.ll_root);
					rootView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							scorePopup.dismiss();
						}
					});
				    deleteButton = (ImageView) popupView.findViewById(R.id.iv_del);
				    deleteButton.setOnClickListener(InitialActivity.this);
					sureButton = (ImageView) popupView.findViewById(R.id.btn_sure);
					sureButton.setOnClickListener(InitialActivity.this);
					scoreEdit = (EditText) popupView.findViewById(R.id.et_score);
					scorePopup = new PopupWindow(InitialActivity.this);
					scorePopup.setBackgroundDrawable(new BitmapDrawable());
					scorePopup.setFocusable(true);
					scorePopup.setOutsideTouchable(false);
					scorePopup.setContentView(popupView);
					scorePopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
					scorePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
					scorePopup.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss() {
							restoreWindow();
						}

					});
				}
				// Each opening clears the edit box and shows the current score as the hint, so
				// confirming an empty box keeps that score.
				scoreEdit.setText("");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				scoreEdit.setHint(scoreText.getText().toString());
				if (InitialActivity.this == null || (InitialActivity.this != null && InitialActivity.this.isFinishing()))
					return;
				// A negative y offset of 180dp lifts the popup to overlap the score row; dimWindow
				// pairs with restoreWindow in the dismiss listener.
				scorePopup.showAsDropDown(scoreLayout, 0, -DensityUtil.dipToPx(InitialActivity.this, 180));
				dimWindow();
			}
		});

		categoryLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(InitialActivity.this, "initial_category");
			    // Only the colours and backgrounds of the two tabs change here; updateFeelState is
			    // not called because the category is never a missing input.
			    isArts = !isArts;
				if (isArts) {
					artsTab.setTextColor(getResources().getColor(R.color.blue_dark));
					scienceTab.setTextColor(getResources().getColor(R.color.white));
					artsTab.setBackgroundResource(R.drawable.d_white_white_allleft_btn);
					scienceTab.setBackgroundResource(R.drawable.d_lucency_white_allright_btn);
				} else {
					artsTab.setTextColor(getResources().getColor(R.color.white));
					scienceTab.setTextColor(getResources().getColor(R.color.blue_dark));
					artsTab.setBackgroundResource(R.drawable.d_lucency_white_allleft_btn);
					scienceTab.setBackgroundResource(R.drawable.d_white_white_allright_btn);
				}
			}
		});
        
		provinceLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFinishing())
					return;
				// The picker opens on provinceIndex, which is -1 until a province has been picked.
				final String[] options = CandidateRules.getStudentsOptions();
				new OptionPickerDialog(InitialActivity.this, provinceIndex, options, new OptionPickerDialog.OnItemSelectListener() {
					@Override
					public void onItemSelected(int itemPosition) {
						provinceText.setText(options[itemPosition]);
						// A new province invalidates the enroll type list, so the chosen type, its
						// label and enrollTypeIndex are reset before the button state is recomputed.
						provice = options[itemPosition];
						enrollTypeOptions = CandidateRules.getEnrollTypes(provice);
						enrollTypeText.setText(getString(R.string.initial_enrollType));
						enrollType=null;
						enrollTypeIndex = -1;
						provinceIndex = itemPosition;
						updateFeelState();
					}
				}).show();
			}
		});
		enrollTypeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(InitialActivity.this, "initial_enrollArrays");
				// The enroll type list depends on the province, so the picker is blocked until one
				// is chosen.
				if (provice == null) {
					ToastUtil.show(InitialActivity.this, "请先选择生源地", 1000);
					return;
				}
				if (isFinishing())
					return;
				OptionPickerDialog dialog = new OptionPickerDialog(InitialActivity.this, enrollTypeIndex, enrollTypeOptions, new OptionPickerDialog.OnItemSelectListener() {
					@Override
					public void onItemSelected(int itemPosition) {
						enrollTypeText.setText(enrollTypeOptions[itemPosition]);
						// Re-reads the types for the current province; both arrays come from the
						// same call, so the position maps to the same entry.
						enrollType = CandidateRules.getEnrollTypes(provice)[itemPosition];
						new Thread(new Runnable() {
							@Override
							public void run() {
								Calendar.getInstance();
								String category=null;
								if(isArts)
									category = "文科";
								else
									category="理科";
								String postString;
								try {
									postString = DataManager.getInstance().getMatchMeIn().getStudents();
									// The request is built from the visible labels, the category
									// and the current year; on HttpException enrollLine keeps its
									// previous value.
									enrollLine = NetInterface.getInstance().getEnrollLine(
								    provinceText.getText().toString(),
									enrollTypeText.getText().toString(),
									category,ActivityLauncher.getCurrentYear(),postString);
								} catch (HttpException e) {
									e.printStackTrace();
								}
								
							}
						}).start();
						
						// The index and button state are updated at once, without waiting for the
						// enroll line fetch.
						enrollTypeIndex = itemPosition;
						updateFeelState();
					}
				});
				dialog.show();
			}
		});
		feelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When any input is missing, control skips to the state toasts below.
				if(mode){
					score=scoreText.getText().toString();
					// The score comes from the label set by the popup, which only accepts 100 to
					// 750; the check is repeated here before parsing.
					if(!score.matches("[0-9]*")){
						ToastUtil.show(InitialActivity.this, "你输入的分数含有非法字符", 1000);
						return;
					}
					if(score.contains(".")){
						int idx=score.indexOf(".");
						score=score.substring(0, idx);
					}
					if(score.length() == 0 || Integer.parseInt(score) < 100 || Integer.parseInt(score) > 750){
						ToastUtil.show(InitialActivity.this,getString(R.string.input_fenshu) , 1000);
						return;
					}
					MatchMeInEntity mmItem = new MatchMeInEntity();
					mmItem.setScore(score);
					if(isArts)
						mmItem.setCategory("文科");
					else
						mmItem.setCategory("理科");
					mmItem.setStudents(provinceText.getText().toString());
					mmItem.setEnrollType(enrollType);
					// Saving runs on its own thread, and MainActivity is started without waiting
					// for it to finish.
					new Thread(){
						@Override
						public void run() {
							DataManager.getInstance().saveMatchMeIn(mmItem);
						}
					}.start();	
					Intent it = new Intent(InitialActivity.this,MainActivity.class);
					if(isArts)
						it.putExtra("types", "文科");
					else
						it.putExtra("types", "理科");
					startActivity(it);
					// Compared as integers; for example an enroll line of "520" with a score of
					// "480" shows the warning, while MainActivity has already been started.
					if(enrollLine!=null)
					if(Integer.parseInt(enrollLine) > Integer.parseInt(score) ){
						ToastUtil.show(InitialActivity.this, "你输入的分数比所选批次低，可能找不到推荐学校，请及时更改", 1000);
					}
					MobclickAgent.onEvent(InitialActivity.this, "initial_feel");
					finish();
					return;
				}
				// State 0 only remains when updateFeelState has never run, meaning no score,
				// province or enroll type was confirmed.
				if (state == 0)
					ToastUtil.show(InitialActivity.this, R.string.input_imformation, 500);
				else if (state == 1)
					ToastUtil.show(InitialActivity.this, R.string.input_fenshu, 500);
				else if (state == 2)
					ToastUtil.show(InitialActivity.this, R.string.put_provice, 500);
				else if(state == 3)
					ToastUtil.show(InitialActivity.this, R.string.input_enrollType, 500);
			}
		});
	}

	/**
	 * Update feel state.
	 */
	private void updateFeelState() {
		 // Checks run in order score, province, enroll type, so state names the first missing
		 // input. Each missing case also sets the unready button style.
		 if(score.equals("0")){
			 state = 1; 
			 mode=false;
			 feelButton.setBackgroundResource(R.drawable.d_lucency_white_btn);
			 feelButton.setTextColor(getResources().getColor(R.color.white));
		 }
			 else if(provinceText.getText().toString().equals(getString(R.string.provice)) ){
				 state=2;
				 mode=false;
				 feelButton.setBackgroundResource(R.drawable.d_lucency_white_btn);
				 feelButton.setTextColor(getResources().getColor(R.color.white));
			 }
			 else if(enrollTypeText.getText().toString().equals(getString(R.string.initial_enrollType))){
				 state=3;
				 mode=false;
				 feelButton.setBackgroundResource(R.drawable.d_lucency_white_btn);
				 feelButton.setTextColor(getResources().getColor(R.color.white));
			 }
			 else{
				 // All three inputs are present, so the button switches to its active style and
				 // mode allows submission.
				 feelButton.setBackgroundResource(R.drawable.d_white_d_blue_wathet_btn_btn);
				 feelButton.setTextColor(getResources().getColor(R.color.blue_dark));
				 state=-1;
				 mode=true;
			 }
	}
	/**
	 * Dim window.
	 */
	private void dimWindow() {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Partly dims the whole activity window while the score popup is open; restoreWindow sets
        // alpha back to 1.
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
	}

	/**
	 * Restore window.
	 */
	private void restoreWindow() {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
	}

	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 * @see com.talletia.bestwill.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetworkUtil2.setupWindow(this);
		setContentLayout(R.layout.initial_activity);
		loadEnrollOptions();
		initViews();
	}

	/**
	 * On activity result.
	 *
	 * @param requestCode the request code
	 * @param resultCode the result code
	 * @param data the data
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled: it sets the province label from the "provice" extra, or
		// resets it to the placeholder when no data comes back.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					provinceText.setText(data.getStringExtra("provice"));
				} else {
					provinceText.setText(getString(R.string.provice));
				}
				break;
			default:
				break;
			}
			updateFeelState();
		}
	}

	/**
	 * On back clicked.
	 *
	 * @see com.talletia.bestwill.activity.BaseActivity#onBack()
	 */
	@Override
	public void onBack() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_del:
			// Dismissing also fires the dismiss listener, which restores the window brightness.
			scorePopup.dismiss();
			updateFeelState();
			break;
		case R.id.btn_sure:
			String changeScore=scoreEdit.getText().toString();
			// Strips leading zeros one at a time but stops while one character is left. For
			// example "0650" becomes "650", and "000" ends as "0".
			if(!("").equals(changeScore) && !"0".equals(changeScore)){
				int length=changeScore.length();
				for(int i=0;i<length;i++){
					if(changeScore.startsWith("0")){//去除首位0
						changeScore = changeScore.substring(1);
						if((i+1)==length-1)//如果最后一个还是0，则跳出循环取
							break;
					}
				}
			}	
			// An empty box falls back to the current label, so confirming without typing keeps the
			// existing score if it is valid.
			if(("").equals(changeScore)){
				changeScore=scoreText.getText().toString();
			}
			// Out-of-range or empty values keep the popup open. For example "85" shows the range
			// toast, while "650" is accepted.
			if(changeScore.length() == 0 || Integer.parseInt(changeScore) < 100 || Integer.parseInt(changeScore) > 750)
				ToastUtil.show(InitialActivity.this, "分数应在100-750之间！", 1000);
			else{
				// The label, the score field and the button state are updated together only after
				// a value passes the range check.
				scorePopup.dismiss();
				scoreText.setText(changeScore);
				score=changeScore;
				updateFeelState();
				break;
			}
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("InitialActivity");
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("InitialActivity");
	}
}
