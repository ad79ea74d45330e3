/*
 * Hosts four tab fragments in one container. A tab click disables the chosen icon and enables the
 * rest, highlights its text, warns if offline and calls showFragment, which hides the current
 * fragment and adds or shows the chosen one, so each fragment stays alive once added. onCreate
 * stores the static instance, asks BestWillService to check for updates and starts XMPPService.
 * Global bus events drive the account change dialog, the version alert and the download progress
 * dialog, the last two skipped while paused. A second back press within two seconds finishes and
 * exits the process.
 */
package com.talletia.bestwill.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.event.DownloadProgressEvent;
import com.talletia.bestwill.fragment.FourthTabFragment;
import com.talletia.bestwill.fragment.TabFragment;
import com.talletia.bestwill.fragment.FirstTabFragment;
import com.talletia.bestwill.fragment.SecondTabFragment;
import com.talletia.bestwill.fragment.ThirdTabFragment;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.DialogUtil;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwill.service.XMPPService;
import com.talletia.bestwill.widget.DownloadDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.VersionInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends com.talletia.bestwill.app.BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate through setInstance; getInstance returns null until then.
	 */
	private static MainActivity instance;

	/**
	 * 4个标签页的文字
	 */
	private TextView firstText, secondText, thirdText, fourthText;
	/**
	 * 4个标签页的图标
	 */
	private ImageView firstIcon, secondIcon, thirdIcon, fourthIcon;

	private List<TextView> tabTexts;
	private List<ImageView> tabIcons;

	private List<LinearLayout> tabLayouts;
	private LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout;
	/**
	 * 当前显示的TabFragment
	 */
	private TabFragment currentFragment;
	/**
	 * 4个标签页
	 */
	FirstTabFragment firstFragment = new FirstTabFragment();
	SecondTabFragment secondFragment = new SecondTabFragment();
	ThirdTabFragment thirdFragment = new ThirdTabFragment();
	FourthTabFragment fourthFragment = new FourthTabFragment();

	/**
	 * Index order matches onClick: 0 first, 1 second, 2 third, 3 fourth tab.
	 */
	private TabFragment[] fragments = { firstFragment, secondFragment,
			thirdFragment, fourthFragment };

	/**
	 * The first argument gets blue_dark and the other three text_content, so callers pass the
	 * selected tab's text first; the second tab passes secondText, firstText, thirdText,
	 * fourthText.
	 */
	private void setTabColors(TextView text2, TextView text3, TextView text4,
			TextView text5) {
		text2.setTextColor(getResources().getColor(R.color.blue_dark));
		text3.setTextColor(getResources().getColor(R.color.text_content));
		text4.setTextColor(getResources().getColor(R.color.text_content));
		text5.setTextColor(getResources().getColor(R.color.text_content));
	}

	public static MainActivity getInstance() {
		return instance;
	}

	public static synchronized void setInstance(MainActivity instance) {
		MainActivity.instance = instance;
	}

	/**
	 * 显示并隐藏指定的Fragment
	 * 
	 * @param fragmentToShow
	 *            要显示的Fragment
	 */
	private void showFragment(TabFragment fragmentToShow) {
		// The first call only adds, since nothing is shown yet; calling again with the fragment
		// already shown does nothing.
		if (currentFragment == null) {
			FragmentTransaction transaction = this.getFragmentManager()
					.beginTransaction();
			transaction.add(R.id.content, fragmentToShow);
			this.currentFragment = fragmentToShow;
			transaction.commit();
		} else if (currentFragment != fragmentToShow) {
			FragmentTransaction transaction = this.getFragmentManager()
					.beginTransaction();
			if (!fragmentToShow.isAdded()) {
				// A fragment not yet added is added while the current one is hidden, so each tab
				// is created on its first visit only.
				transaction.hide(this.currentFragment)
						.add(R.id.content, fragmentToShow)
						.commitAllowingStateLoss();
			} else {
				transaction.hide(this.currentFragment);
				// Showing a hidden fragment does not resume it, so onResume is called directly to
				// let the tab refresh on each revisit.
				transaction.show(fragmentToShow).commitAllowingStateLoss();
				fragmentToShow.onResume();
			}
			// Updated after the transaction so the next switch hides this fragment.
			this.currentFragment = fragmentToShow;
		}
	}

	private void initTabs() {
		this.tabTexts = new ArrayList<TextView>();
		this.tabIcons = new ArrayList<ImageView>();
		this.tabLayouts = new ArrayList<LinearLayout>();

		firstLayout = (LinearLayout) this.findViewById(R.id.ll_first);
		firstText = (TextView) this.findViewById(R.id.tv_first);
		firstIcon = (ImageView) this.findViewById(R.id.iv_first);
		// A disabled icon marks the selected tab; tab one starts selected.
		this.firstIcon.setEnabled(false);

		this.tabTexts.add(firstText);
		this.tabIcons.add(firstIcon);
		this.tabLayouts.add(firstLayout);

		secondLayout = (LinearLayout) this.findViewById(R.id.ll_second);
		secondText = (TextView) this.findViewById(R.id.tv_second);
		secondIcon = (ImageView) this.findViewById(R.id.iv_second);

		this.tabTexts.add(secondText);
		this.tabIcons.add(secondIcon);
		this.tabLayouts.add(secondLayout);

		thirdLayout = (LinearLayout) this.findViewById(R.id.ll_third);
		thirdText = (TextView) this.findViewById(R.id.tv_third);
		thirdIcon = (ImageView) this.findViewById(R.id.iv_third);

		this.tabTexts.add(thirdText);
		this.tabIcons.add(thirdIcon);
		this.tabLayouts.add(thirdLayout);

		fourthLayout = (LinearLayout) this.findViewById(R.id.ll_fourth);
		fourthText = (TextView) this.findViewById(R.id.tv_fourth);
		fourthIcon = (ImageView) this.findViewById(R.id.iv_fourth);

		this.tabTexts.add(fourthText);
		this.tabIcons.add(fourthIcon);
		this.tabLayouts.add(fourthLayout);

		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
		fourthLayout.setOnClickListener(this);

		// Selects the first tab through the normal click path, which also shows the offline toast
		// and adds the first fragment.
		this.onClick(this.firstLayout);

	}

	/**
	 * Set by the first back press and cleared two seconds later by a Timer thread.
	 */
	private Boolean exitPending = false;

	private void handleBackPress() {
		// Example: a press at 0 s sets the flag and shows the hint; a press at 1.5 s exits; a
		// press at 2.5 s only starts the hint cycle again.
		if (!exitPending) {
			exitPending = true;

			ToastUtil.show(this, "再按一次退出程序", 1000);
			// 2秒钟后清除未完成退出的状态
			new Timer().schedule(new TimerTask() {

				@Override
				public void run() {
					exitPending = false;
				}
			}, 2000);
		} else {
			this.finish();
			// System.exit(0) ends the whole process after finish.
			System.exit(0);
		}
	}

	/**
	 * Returns false for a null context or when there is no active network; otherwise it reports
	 * whether the active network is available.
	 */
	public boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}
		return false;
	}

	/**
	 * Writes nothing and skips super, so no state goes into the bundle for this activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * True between onPause and onResume; version events arriving then are passed to super without
	 * a dialog.
	 */
	boolean paused;

	@Override
	public boolean onGlobalEvent(BusEvent busEvent) {

		// Shown whether or not the activity is paused.
		if ("event_account_change".equals(busEvent.getType())) {
			Boolean accountChange = (Boolean) busEvent.getData();
			DialogUtil.showAccountChange(this);
		}
		// 显示版本通知

		if ("event_version_alert".equals(busEvent.getType())) {
			if (paused) {
				return super.onGlobalEvent(busEvent);
			}
			DialogUtil.showVersionAlert(this,
					(VersionInfoEntity) busEvent.getData());
		}

		// 更新版本的下载进度
		if ("event_version_update".equals(busEvent.getType())) {
			if (paused) {
				return super.onGlobalEvent(busEvent);
			}
			DownloadProgressEvent downloadEvent = (DownloadProgressEvent) busEvent
					.getData();
			// The dialog is built on the first progress event; its handler turns message 9 into a
			// cancel request to BestWillService.
			if (versionDialog == null) {
				versionDialog = new DownloadDialog(this, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == 9) {
							// 触发取消下载请求
							startService(new Intent(MainActivity.this,
									BestWillService.class)
									.setAction("bestwill.version_download_cancel"));
						}
						super.handleMessage(msg);
					}
				});
			}
			// Progress of -1 or less shows only a status; otherwise the percentage and detail. For
			// example, 40 updates the bar, and 100 updates it and then closes the dialog.
			if (downloadEvent.getProgress() <= -1) {
				versionDialog.setStatus(downloadEvent.getStatus());
			} else {
				versionDialog.setProgress(downloadEvent.getProgress(),
						downloadEvent.getDetail());
			}
			// Clearing the field makes the next download build a new dialog.
			if (downloadEvent.getProgress() >= 100) {
				// 下载完毕
				versionDialog.dismiss();
				versionDialog = null;
			}
		}

		// Every event, handled or not, also goes to the base class and its result is returned.
		return super.onGlobalEvent(busEvent);
	}

	// 版本下载进度窗口
	private DownloadDialog versionDialog = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only to the fourth tab, whether or not it is showing.
		fourthFragment.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_first:
			firstIcon.setEnabled(false);
			secondIcon.setEnabled(true);
			thirdIcon.setEnabled(true);
			fourthIcon.setEnabled(true);

			this.setTabColors(this.firstText, this.secondText, this.thirdText,
					this.fourthText);

			// The offline toast does not stop the switch; the fragment is shown anyway.
			if (!isNetworkAvailable(this)) {
				ToastUtil.show(this, this.getString(R.string.networ_unable),
						1000);
			}

			this.showFragment(fragments[0]);
			break;

		case R.id.ll_second:
			secondIcon.setEnabled(false);
			firstIcon.setEnabled(true);
			thirdIcon.setEnabled(true);
			fourthIcon.setEnabled(true);

			this.setTabColors(this.secondText, this.firstText, this.thirdText,
					this.fourthText);

			if (!isNetworkAvailable(this)) {
				ToastUtil.show(this, this.getString(R.string.networ_unable),
						1000);
			}

			this.showFragment(fragments[1]);
			break;

		case R.id.ll_third:
			thirdIcon.setEnabled(false);
			firstIcon.setEnabled(true);
			secondIcon.setEnabled(true);
			fourthIcon.setEnabled(true);

			this.setTabColors(this.thirdText, this.firstText, this.secondText,
					this.fourthText);

			if (!isNetworkAvailable(this)) {
				ToastUtil.show(this, this.getString(R.string.networ_unable),
						1000);
			}

			this.showFragment(fragments[2]);
			break;

		case R.id.ll_fourth:
			fourthIcon.setEnabled(false);
			firstIcon.setEnabled(true);
			secondIcon.setEnabled(true);
			thirdIcon.setEnabled(true);

			this.setTabColors(this.fourthText, this.firstText, this.secondText,
					this.thirdText);

			if (!isNetworkAvailable(this)) {
				ToastUtil.show(this, this.getString(R.string.networ_unable),
						1000);
			}
			this.showFragment(fragments[3]);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main_activity);
		// Stored before the services start and before any tab is shown.
		setInstance(this);
		startService(new Intent(this, BestWillService.class)
				.setAction("bestwill.check_update"));

		this.initTabs();
		startService(new Intent(this, XMPPService.class));

	} // End onCreate

	/**
	 * 返回键连按两次退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.handleBackPress();
		}
		// super is not called and every key returns false; only the back key triggers
		// handleBackPress.
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// An index equal to no tab constant leaves the current tab shown.
		int index = intent.getIntExtra("index", -1);
		if (index == ActivityLauncher.TAB_FIRST) {
			onClick(firstLayout);
		} else if (index == ActivityLauncher.TAB_SECOND) {
			onClick(secondLayout);
		} else if (index == ActivityLauncher.TAB_THIRD) {
			onClick(thirdLayout);
		} else if (index == ActivityLauncher.TAB_FOURTH) {
			onClick(fourthLayout);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		// Read by onGlobalEvent to skip version dialogs while in the background.
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		paused = false;
	}
}
