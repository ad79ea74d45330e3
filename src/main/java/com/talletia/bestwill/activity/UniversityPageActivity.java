/*
 * Opens the university card passed in the intent, builds its five pages and loads them with this
 * activity as the callback. execute first asks the network whether the account follows this
 * university. It then offers each page the params and attaches it to the next free container.
 * onComplete hides progress and sets the title-bar state from how many pages were attached.
 * Clicking the care icon runs a separate load that adds or removes the follow and flips isCared
 * only on success.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UINoBoringScrollViewActivity;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.fragment.ParamFragment;
import com.talletia.bestwill.fragment.UniversityInfoFragment;
import com.talletia.bestwill.fragment.UniversityIntroFragment;
import com.talletia.bestwill.fragment.UniversityMajorFragment;
import com.talletia.bestwill.fragment.UniversityNewsFragment;
import com.talletia.bestwill.fragment.UniversityScoreFragment;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.AttentionEntity;
import com.talletia.bestwilldata.entity.UniversityCard;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows up to five university pages, attaching only those whose loadParams returns non-null, plus
 * a follow (care) toggle in the title bar.
 */
public class UniversityPageActivity extends UINoBoringScrollViewActivity implements View.OnClickListener, ActivityCallback {

	/**
	 * Five containers, which caps how many pages execute can attach.
	 */
	private static final int[] pageIds = { R.id.university_page_1, R.id.university_page_2, R.id.university_page_3,
			R.id.university_page_4, R.id.university_page_5 };

	private UniversityCard card;
	private List<ParamFragment> pages = new ArrayList<>();
	private Map<String, Object> params = new HashMap<>();

	/**
	 * pageIndex walks through pages. addedCount counts attached pages and is also the next free
	 * container index, so attached pages fill containers in order with no gaps.
	 */
	private int pageIndex = 0;
	private int addedCount = 0;
	/**
	 * True only when the very first page was attached; dismissProgress reads it.
	 */
	private boolean firstPageShown = false;
	private Object lock = new Object();
	
	//关注图标的状态
	private boolean isCared = false;
	private ScrollView scrollView2;
	
	/**
	 * 刷新关注图标状态，要求网络
	 * @throws Exception
	 */
	private void refreshCareStatus() throws Exception {
		// An empty account skips the network query and counts as not followed.
		if (PersonDataInterface.getAccount().equals("")) {
			isCared = false;
		} else {
			isCared = NetInterface.getInstance()
					.isCareUM("yx", card.universityName, card.universityCode, null, null, null);
		}
	}

	private void updateCareButton() {
		// With no page attached, the header is put in a fixed state (alpha reset, unfollowed
		// image, back icon, visible title) and scrolling is disabled.
		if (addedCount == 0) {
			this.resetAlpha();
			setCareImage(R.drawable.university_uncare_orange);
			
			setBackIcon(R.drawable.back_new_press);
			setTitleVisible(true);
			
			scrollView2.setEnabled(false);
			
		} else {
			updateCareIcon(isCared);
			createFadeTasks();
		}
	}


	@Override
	public void onComplete(Exception error) {
		dismissProgress();
		updateCareButton();
	}

	@Override
	public boolean execute() throws Exception {

		postShowProgress();

		refreshCareStatus();
		
		// Example: if the intro page's loadParams returns null, the score page goes into
		// university_page_2 and the major page into university_page_3.
		while (pageIndex < 5 && pageIndex < pages.size()) {

			try {
				ParamFragment fragment = pages.get(pageIndex);

				if (fragment.loadParams(params) != null) {
					getFragmentManager().beginTransaction().add(pageIds[addedCount], pages.get(pageIndex)).commit();
					addedCount++;
				}
				
			} catch (Exception e) {
				// A failing page is logged and skipped; pageIndex still advances below, so the
				// loop always ends.
				e.printStackTrace();
			}

			pageIndex++;

			// This holds only on the first pass; if the first page was not attached, addedCount is
			// 0 here and firstPageShown stays false.
			if (pageIndex == 1 && addedCount == 1) {
				firstPageShown = true;
			}

			// Loading is hidden once two pages are attached. With fewer than two, it stays until
			// onComplete.
			if (addedCount == 2) {
				postDismissProgress();
			}
		}

		return false;
	}

	@Override
	protected int initViews() {

		return DensityUtil.dip2px(this, 240);
	}
	
	@Override
	public void initContainer() {
		super.initContainer();
		updateCareIcon(isCared);
		createFadeTasks();
	}

	@Override
	public void scheduleFadeOut() {
		super.scheduleFadeOut();
		updateCareIcon(isCared);
		createFadeTasks();
	}

	@Override
	public void dismissProgress() {
		
		// If the first page was not attached, the header is unanchored; otherwise the bar alpha is
		// reset before the base class dismisses progress.
		if (!firstPageShown) {
			setTopAnchored(false);
		} else {
			resetAlpha();
		}
		
		super.dismissProgress();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_care:

			// 关注按钮被被单击
			
			try {

				// If getUUID throws LocalException, the catch below logs it and no request is
				// started.
				CommonDataInterface.getUUID();

				loadData(new ActivityCallback() {
					@Override
					public boolean execute() throws Exception {
						AttentionEntity showAttentEntity = new AttentionEntity();

						showAttentEntity.setType("yx");
						showAttentEntity.setUniversityName(card.universityName);
						showAttentEntity.setUniversityCode(card.universityCode);

						// isCared picks the action: remove an existing follow, otherwise add one
						// stamped with the current time.
						if (isCared) {

							// 取消关注
							NetInterface.getInstance().delSchoolAttention(
									PersonDataInterface.getAccount(),
									showAttentEntity,
									CommonDataInterface.getUUIDWithOutLogin());
						} else {

							// 增加关注

							showAttentEntity.setTimestamp(
									System.currentTimeMillis());
							NetInterface.getInstance().addPreferedMajor(
									PersonDataInterface.getAccount(),
									showAttentEntity,
									CommonDataInterface.getUUIDWithOutLogin(), UniversityPageActivity.this);
						}
						return false;
					}
					
					@Override
					public void onComplete(Exception error) {
						// On failure nothing changes, so isCared and the icon keep their old
						// state.
						if (error == null) {
							com.umeng.analytics.MobclickAgent.onEvent(UniversityPageActivity.this, "universityDetails_add_care");
							if (isCared) {
								ToastUtil.show(UniversityPageActivity.this, "取消关注成功",
										500);
								isCared = false;
							} else {
								ToastUtil.show(UniversityPageActivity.this, "关注成功",
										500);
								isCared = true;
							}
							
							updateCareIcon(isCared);
						}
					}
				});

			} catch (LocalException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_university_page);
		
		setCareVisible(true);
		setCareClickListener(this);
		
		// The card must be in the intent; it goes into params once, and params is handed to each
		// page's loadParams.
		card = (UniversityCard) getIntent().getSerializableExtra("UniversityCard");
		params.put("UniversityCard", card);
		setTitle(card.universityName);
		setTopAnchored(false);

		// This order decides which container each page lands in.
		pages.add(new UniversityInfoFragment());
		pages.add(new UniversityIntroFragment());
		pages.add(new UniversityScoreFragment());
		pages.add(new UniversityMajorFragment());
		pages.add(new UniversityNewsFragment());
		
		// Kept so updateCareButton can disable scrolling when no page is attached.
		scrollView2 = (ScrollView) findViewById(R.id.sc_content);
		this.setScrollView(scrollView2);

		showProgress();
		
		// isCared is still false here; refreshCareStatus sets the real value later in
		// execute.
		updateCareIcon(isCared);
		createFadeTasks();
		loadData(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports pause and resume of this activity to Umeng analytics.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
