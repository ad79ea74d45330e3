/*
 * Shows a side-by-side comparison of the majors passed in the "nameList" extra. initData sends one
 * loadCompare per major, and showCompare appends each comparison to two parallel lists that feed a
 * header row and a body row whose horizontal scrolling is mirrored both ways. The ORDER_MAJOR_PK
 * preference goes with every load and decides, in back(), whether leaving shows an order popup
 * that submits through the same presenter. Once two comparisons exist, sharing fetches text
 * through SharePresenter2, and showShareData opens a dialog that posts a level:name link to one of
 * four platforms.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColumnTextAdapter;
import app.adapter.MajorCompareAdapter;

import bus.EventListener;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.Major;
import com.talletia.bestwill.bean.MajorCompare;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsShareRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import event.PermissionEvent;

import java.util.ArrayList;
import java.util.HashMap;

import presenter.MajorComparePresenter;
import presenter.SharePresenter2;

import util.Navigator;
import util.SpUtils;
import util.ToastUtils;

import view.MajorCompareView;
import view.ShareResultView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 专业对比
 */
public class MajorPkActivity extends NewBaseActivity implements MajorCompareView, EventListener, ShareResultView {

	@BindView(R.id.ib_back)
	ImageButton mIbBack;
	@BindView(R.id.rv_head)
	RecyclerView mRvHead;
	@BindView(R.id.rv_list)
	RecyclerView mRvList;
	@BindView(R.id.rl_example)
	RelativeLayout mRlExample;
	@BindView(R.id.btn_vip)
	Button mBtnVip;
	@BindView(R.id.ib_share)
	ImageButton mIbShare;

	/**
	 * Majors from the "nameList" extra; each one gets its own loadCompare request in initData, and
	 * again in refreshMajorList.
	 */
	public ArrayList<Major> majors;
	/**
	 * Kept parallel to selectedNames: showCompare appends to both together, so index i names and
	 * describes the same major, and showShareDialog depends on that.
	 */
	public ArrayList<MajorCompare> selectedCompares;
	public ArrayList<String> selectedNames;
	public ColumnTextAdapter headAdapter;
	public MajorCompareAdapter listAdapter;
	public MajorComparePresenter majorPresenter;
	public SpUtils prefs2;
	public PopupWindow orderPopup;
	/**
	 * Created on the first share and then reused, so the shown/added check in showShareDialog
	 * always tests the same fragment.
	 */
	public ShareDialogFragment shareDialog2;
	public SharePresenter2 shareHelper;

	@Override
	public int getLayoutId() {
		return R.layout.activity_major_pk;
	}

	@Override
	public void initView() {
		shareHelper = new SharePresenter2(this);
	}

	@Override
	public void initData() {
		// NewBaseActivity.onCreate has registered it already.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
		getIntent();
		majors = (ArrayList<Major>) getIntent().getSerializableExtra("nameList");
		selectedNames = new ArrayList<>();
		selectedCompares = new ArrayList<>();
		mRvList.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		listAdapter = new MajorCompareAdapter(this, selectedCompares);
		mRvList.setAdapter(listAdapter);
		mRvHead.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		headAdapter = new ColumnTextAdapter(this, selectedNames);
		mRvHead.setAdapter(headAdapter);

		prefs2 = new SpUtils(this);
		int userId = prefs2.getInt("USER_ID");
		// A negative stored id is sent as 0; for example, -1 becomes 0 before the per-major
		// requests.
		if (userId < 0) {
			userId = 0;
		}
		String majorPk = prefs2.getString("ORDER_MAJOR_PK", "");
		majorPresenter = new MajorComparePresenter(this);
		// One request goes out per major, and the head and body lists fill as showCompare appends
		// entries. showLoading3 is called only after all requests have been issued.
		for (Major entity : majors) {
			majorPresenter.loadCompare(entity.getName(), entity.getType(), userId, majorPk);
		}
		showLoading3();
		initPopup();
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initListener() {
		mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// A list moved by scrollBy stays idle, so skipping idle callbacks stops each list
				// from echoing the other's mirrored scroll back in a loop. Only scrolling the user
				// drives is copied across.
				if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
					return;
				}
				mRvHead.scrollBy(dx, dy);
			}
		});

		mRvHead.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
					return;
				}
				mRvList.scrollBy(dx, dy);
			}
		});
	}

	public void onRefresh() {
		refreshMajorList();
	}

	/**
	 * Changes the alpha of the whole activity window. back() dims it to 0.6 while the order popup
	 * shows, and the popup's dismiss listener restores it to 1.
	 */
	public final void setWindowAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	public final void initPopup() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.pop_enroll_major, null);
		orderPopup = new PopupWindow(this);
		orderPopup.setFocusable(true);
		orderPopup.setContentView(popupView);  //设置包含视图
		// An empty drawable gives the popup a non-null background, which outside-touch dismissal
		// relies on.
		orderPopup.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
		orderPopup.setOutsideTouchable(true);
		orderPopup.setFocusable(true);
		orderPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);           //设置弹框窗口宽度
		orderPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);          //设置弹框窗口高度
		//设置PopupWindow消失监听器，使其消失时背景恢复
		orderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
			}
		});

		popupView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				orderPopup.dismiss();
			}
		});

		popupView.findViewById(R.id.btn_enroll_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				orderPopup.dismiss();
			}
		});

		popupView.findViewById(R.id.btn_enroll_order).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the id and ORDER_MAJOR_PK at tap time rather than reusing the values from
				// initData. Unlike in initData, a negative id is passed through unchanged.
				int userId = prefs2.getInt("USER_ID");
				String majorPk = prefs2.getString("ORDER_MAJOR_PK", "");
				majorPresenter.showSubmitCompare(userId, majorPk);
				showLoading3();
				orderPopup.dismiss();
			}
		});

	}

	@OnClick({R.id.btn_vip, R.id.ib_back, R.id.ib_share})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_vip:
				trackPkClick();
				break;
			case R.id.ib_back:
				back();
				break;
			case R.id.ib_share:
				// Asks SharePresenter2 for share content keyed 专业PK; the dialog itself opens from
				// showShareData.
				shareHelper.loadShare("专业PK");
				break;
		}
	}

	public final void trackPkClick() {
		Navigator.openOrderMode("single", "专业PK", null);
	}

	public final void back() {
		// Expert and vip users leave at once with any pending ORDER_MAJOR_PK cleared. Other users
		// see the order popup only when that key is non-empty; otherwise the page simply closes.
		String type = prefs2.getString("USER_TYPE", "");
		//为专家或会员时不弹窗
		if (TextUtils.equals(type, "expert") || TextUtils.equals(type, "vip")) {
			prefs2.putString2("ORDER_MAJOR_PK", "");
			finish();
		} else {
			String majorPk = prefs2.getString("ORDER_MAJOR_PK", "");
			if (TextUtils.isEmpty(majorPk)) {
				finish();
			} else {
				setWindowAlpha(0.6f);
				orderPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
		}
	}

	@Override
	public void showEmpty() {
		// Clears ORDER_MAJOR_PK and dismisses the popup before closing, so the next visit starts
		// with no pending order.
		dismissLoading();
		prefs2.putString2("ORDER_MAJOR_PK", "");
		orderPopup.dismiss();
		finish();
	}

	@Override
	public void showCompare(MajorCompare compare) {
		dismissLoading();
		// The example layout is hidden even when compare is null, so a null result still removes
		// the placeholder but adds no column.
		mRlExample.setVisibility(View.GONE);
		if (compare == null) {
			return;
		}

		selectedNames.add(compare.getMajorName());
		selectedCompares.add(compare);
		headAdapter.notifyDataSetChanged();
		listAdapter.notifyDataSetChanged();
		// Sharing needs at least two columns. The button is not hidden again here, even after
		// refreshMajorList empties the lists.
		if (selectedNames.size() >= 2) {
			mIbShare.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showLoading() {
		dismissLoading();
		// Shows the example layout, which showCompare hides again when a result arrives.
		mRlExample.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		dismissLoading();
		ToastUtils.showShortToast("网络错误,请检查网络后重试");
	}

	public final void showShareDialog(final String title, final String content, final String url) {
		// Joins level:name pairs with commas and no trailing comma. For two majors at level "本科"
		// named A and B, the result is "本科:A,本科:B".
		StringBuilder majorNames = new StringBuilder();
		for (int i = 0; i < selectedNames.size(); i++) {
			if (i == selectedNames.size() - 1) {
				majorNames.append(selectedCompares.get(i).getLevel()).append(":").append(selectedNames.get(i));
			} else {
				majorNames.append(selectedCompares.get(i).getLevel()).append(":").append(selectedNames.get(i)).append(",");
			}
		}

		// The pair list and user id go into the query string unescaped here. Each platform branch
		// then runs Uri.encode with "-![.:/,%?&=]#" as allowed characters, so separators stay
		// literal while other characters, such as Chinese names, are percent-encoded.
		final String shareUrl = ServerHost.url("https://share.example/h5/index.html#/majorCompare?majorName=") + majorNames.toString() + "&userId=" + userId;
		if (shareDialog2 == null) {
			shareDialog2 = new ShareDialogFragment();
		}
		// Skips showing when the fragment is already visible or attached, so quick repeat taps
		// don't add it twice; the option listener is set only in that case.
		if (!shareDialog2.isVisible() && !shareDialog2.isAdded()) {
			shareDialog2.show(getSupportFragmentManager(), "dialog");
			shareDialog2.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
				@Override
				public void shareToWechat() {
					// 设置分享内容
					Platform.ShareParams sp = new Platform.ShareParams();
					sp.setShareType(Platform.SHARE_WEBPAGE);
					// 创建Platform对象
					Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
					sp.setTitle(title);
					sp.setImageUrl(url);
					sp.setText(content);

					// Logged-in users (id > 0) get the share recorded through showShareCompare, and
					// the link is tagged with the channel and user id. Everyone else gets the bare
					// link.
					int userId = prefs2.getInt("USER_ID");
					if (userId <= 0) {
						sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
					} else {
						NewsShareRequest request = new NewsShareRequest();
						request.setUserId(userId);
						request.setNewsIdOrType("专业PK");
						request.setShareType("weixin");
						majorPresenter.showShareCompare(request);
						sp.setUrl(Uri.encode(shareUrl + "&newsIdOrType=专业PK&shareType=weixin&userId=" + userId, "-![.:/,%?&=]#"));
					}

					// 执行分享
					wechat.share(sp);
					//监听回调
					wechat.setPlatformActionListener(new PlatformActionListener() {
						@Override
						public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

						}

						@Override
						public void onError(Platform platform, int i, Throwable throwable) {
						}

						@Override
						public void onCancel(Platform platform, int i) {
						}
					});
				}

				@Override
				public void shareToSinaWeibo() {
					Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
					Platform.ShareParams sp = new Platform.ShareParams();
					sp.setImageUrl(url);

					int userId = prefs2.getInt("USER_ID");
					// Weibo gets the link inside the text, after the title and content, instead of
					// through setUrl. The "sina" share type tags both the link and the recorded
					// request.
					if (userId <= 0) {
						sp.setText(title + content + " " + Uri.encode(shareUrl, "-![.:/,%?&=]#"));
					} else if (userId > 0) {
						sp.setText(title + content + " " + Uri.encode(shareUrl + "&newsIdOrType=专业PK&shareType=sina&userId=" + userId, "-![.:/,%?&=]#"));
						NewsShareRequest request = new NewsShareRequest();
						request.setUserId(userId);
						request.setNewsIdOrType("专业PK");
						request.setShareType("sina");
						majorPresenter.showShareCompare(request);
					}

					sp.setLcObjectType("webpage");
					// 执行分享
					sinaWeibo.share(sp);
					//监听回调
					sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
						@Override
						public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

						}

						@Override
						public void onError(Platform platform, int i, Throwable throwable) {
						}

						@Override
						public void onCancel(Platform platform, int i) {
						}
					});
				}

				@Override
				public void shareToWechatMoments() {
					Platform.ShareParams sp = new Platform.ShareParams();
					sp.setShareType(Platform.SHARE_WEBPAGE);
					// 创建Platform对象
					Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
					sp.setTitle(title);
					sp.setImageUrl(url);
					sp.setText(content);

					int userId = prefs2.getInt("USER_ID");
					if (userId <= 0) {
						sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
					} else {
						NewsShareRequest request = new NewsShareRequest();
						request.setUserId(userId);
						request.setNewsIdOrType("专业PK");
						// As in the other branches, the same shareType string goes into both the
						// request and the link query.
						request.setShareType("weixinfirends");
						majorPresenter.showShareCompare(request);
						sp.setUrl(Uri.encode(shareUrl + "&newsIdOrType=专业PK&shareType=weixinfirends&userId=" + userId, "-![.:/,%?&=]#"));
					}
					// 执行分享
					circle.share(sp);

					//监听回调
					circle.setPlatformActionListener(new PlatformActionListener() {
						@Override
						public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						}

						@Override
						public void onError(Platform platform, int i, Throwable throwable) {
						}

						@Override
						public void onCancel(Platform platform, int i) {
						}
					});
				}

				@Override
				public void shareToQQ() {
					Platform.ShareParams sp = new Platform.ShareParams();
					// 创建Platform对象
					Platform qq = ShareSDK.getPlatform(QQ.NAME);
					sp.setShareType(Platform.SHARE_WEBPAGE);
					sp.setTitle(title);
					sp.setImageUrl(url);
					sp.setText(content);

					int userId = prefs2.getInt("USER_ID");
					if (userId <= 0) {
						sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
						// QQ takes the same encoded link as both the page url and the title link.
						sp.setTitleUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
					} else {
						NewsShareRequest request = new NewsShareRequest();
						request.setUserId(userId);
						request.setNewsIdOrType("专业PK");
						request.setShareType("qq");
						majorPresenter.showShareCompare(request);
						sp.setUrl(Uri.encode(shareUrl + "&newsIdOrType=专业PK&shareType=qq&userId=" + userId, "-![.:/,%?&=]#"));
						sp.setTitleUrl(Uri.encode(shareUrl + "&newsIdOrType=专业PK&shareType=qq&userId=" + userId, "-![.:/,%?&=]#"));
					}

					// 执行分享
					qq.share(sp);
					//监听回调
					qq.setPlatformActionListener(new PlatformActionListener() {
						@Override
						public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						}

						@Override
						public void onError(Platform platform, int i, Throwable throwable) {
						}

						@Override
						public void onCancel(Platform platform, int i) {
						}
					});
				}
			});
		}
	}

	@Override
	public void showShareData(ShareDataBean dataBean) {
		// The ShareDataBean image string is used as the image URL for every platform.
		showShareDialog(dataBean.getTitle(), dataBean.getContent(), dataBean.getImg());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration that is ensured in initData.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes through back() and is consumed, so a pending order shows the popup
			// instead of closing the page.
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 收到授权事件后刷新专业对比列表
	 *
	 * @param event 授权事件
	 */
	@Subscribe
	public void getPermissionEvent(PermissionEvent event) {
		// Event types other than these two are ignored.
		if (event.getType() == PermissionEvent.GRANTED || event.getType() == PermissionEvent.PHONE_GRANTED) {
			refreshMajorList();
		}
	}

	/**
	 * 刷新专业对比列表
	 */
	public final void refreshMajorList() {
		// The lists are emptied and the adapters notified before re-requesting, so reloaded
		// comparisons replace the old columns instead of adding to them.
		selectedNames.clear();
		selectedCompares.clear();
		headAdapter.notifyDataSetChanged();
		listAdapter.notifyDataSetChanged();
		// A new SpUtils is created, and the id and ORDER_MAJOR_PK read below are taken fresh
		// rather than reused from initData.
		prefs2 = new SpUtils(this);
		int userId = prefs2.getInt("USER_ID");
		if (userId < 0) {
			userId = 0;
		}
		String majorPk = prefs2.getString("ORDER_MAJOR_PK", "");
		for (Major entity : majors) {
			majorPresenter.loadCompare(entity.getName(), entity.getType(), userId, majorPk);
		}
	}
}
