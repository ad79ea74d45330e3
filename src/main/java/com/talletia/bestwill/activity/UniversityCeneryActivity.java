/*
 * Shows a university's photo gallery in a ViewPager, with a current/total counter over a black
 * title bar. onCreate reads the UniversityCard extra, calls loadGallery, then calls initViews,
 * which creates the pager adapter over the shared imageUrls list. loadGallery fetches the gallery
 * on a new thread and reports through handler with 1 for success or 2 for failure; with no network
 * it shows a retry view and sends 0. handleMessage then copies the image paths into imageUrls,
 * refreshes the adapter and closes the loading dialog. Each page joins the gallery's base URL with
 * its path and shows a percentage while the image downloads.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwill.datainterface.entity.college.UniversityGallery;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.HandlerHelper;
import util.LogUtils;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 院校风貌图片页面
 */
public class UniversityCeneryActivity extends TitleBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_university_cenery);
		// The card supplies universityName and universityCode for the fetch and the title; both
		// loadGallery and initViews read it.
		universityCard = (UniversityCard) getIntent().getSerializableExtra("UniversityCard");
		loadingDialog = new LoadingDialog(this);
		loadGallery();
		initViews();
	}

	private UniversityCard universityCard;

	private LoadingDialog loadingDialog;

	private void loadGallery()
	{
		// With no network nothing is fetched: the retry view calls loadGallery again, and message
		// 0 only dismisses the dialog because handleMessage has no case for it.
		if (NetworkUtil2.isNetworkAvailable())
		{
			NetworkUtil2.showLoading(loadingDialog, this);
			new Thread()
			{

				@Override
				public void run()
				{
					try
					{
						// gallery is written on this worker thread and read in handleMessage after
						// message 1.
						gallery = CollegeInterface.getInstance().getUniversityGallery(universityCard.universityName, universityCard.universityCode);
						handler.sendEmptyMessage(1);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						// Any exception from the fetch becomes message 2, which shows a data-error
						// toast.
						handler.sendEmptyMessage(2);
					}
				};
			}.start();
		}
		else
		{
			showNoNetworkView(new NoNetWorkView.RetryListener()
			{

				@Override
				public void onRetry()
				{
					loadGallery();
				}
			});
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			handler.sendEmptyMessage(0);
		}
	}

	UniversityGallery gallery;

	UniversityPagerAdapter pagerAdapter;

	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(UniversityCeneryActivity.this, new HandlerHelper.HandlerCallback()
	{

		@Override
		public void handleMessage(Message msg)
		{
			// handleMessage uses numberText and pagerAdapter, so it relies on initViews having
			// already run.
			switch (msg.what)
			{
			case 1:
				if (!LogUtils.isEmpty(gallery.getList()))
				{
					// The counter starts at the first page, so a count of 8 reads "1/8"; the total
					// comes from gallery.getCount(), not from the size of the list.
					numberText.setText(1 + "/" + gallery.getCount());
					// imageUrls is the same list object the adapter was given, so adding to it and
					// notifying shows the new pages.
					imageUrls.addAll(gallery.getList());
					pagerAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				ToastUtil.show(UniversityCeneryActivity.this, "数据异常", 1000);
				break;
			}
			// Reached for every message, including 0 and 2.
			loadingDialog.dismiss();
		}

		@Override
		public boolean isCancelled()
		{
			return false;
		}
	});

	private TextView titleText;

	private ImageView backIcon;

	private RelativeLayout titleLayout;

	private View lineView;

	private TextView numberText;

	private ViewPager viewPager;

	private void initViews()
	{
		lineView = findViewById(R.id.v_line);
		// The shared title bar is restyled for the dark gallery, with no divider, white text and
		// back icon, and a black background.
		lineView.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(universityCard.universityName);
		titleText.setTextColor(getResources().getColor(R.color.white));
		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		backIcon.setImageResource(R.drawable.back_white);
		titleLayout.setBackgroundResource(R.color.black);
		numberText = (TextView) findViewById(R.id.tv_number);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The adapter starts with an empty list and no pages; pages appear once message 1 fills
		// imageUrls.
		pagerAdapter = new UniversityPagerAdapter(this, imageUrls);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				viewPager.setCurrentItem(position);
				// Positions are zero-based, so position 2 of 8 reads "3/8".
				numberText.setText((position + 1) + "/" + gallery.getCount());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}
		});
	}

	/**
	 * Created when the activity object is constructed, before onCreate, and only appended to,
	 * never replaced, so the adapter keeps seeing the current contents.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	@Override
	protected void onPause()
	{
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("UniversityCeneryActivity");

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("UniversityCeneryActivity");
	}

	@Override
	public void onBack()
	{
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (loadingDialog != null)
		{
			// Dismissed so that the dialog is not left attached after the activity is destroyed,
			// for example when the user leaves during a load.
			loadingDialog.dismiss();
		}
	}

	private class UniversityPagerAdapter extends PagerAdapter
	{

		private Context context;

		private List<String> imageUrls;

		public UniversityPagerAdapter(Context context, List<String> imageUrls)
		{
			this.imageUrls = imageUrls;
			this.context = context;
		}

		@Override
		public int getCount()
		{
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View view = LayoutInflater.from(context).inflate(R.layout.item_university_cenery, container, false);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			final TextView rateText = (TextView) view.findViewById(R.id.tv_rate);
			if (imageUrls.size() == 0)
			{
				img.setImageResource(R.drawable.zanwuyuanxiaotu);
			}
			else if (gallery != null)
			{
				// The full address joins the gallery's base URL and the stored path; the builder
				// sets the loading image and the image used for an empty address or a failed load.
				ImageLoader.displayImage(gallery.getUrl() + imageUrls.get(position), img, new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.loardingimg).showImageForEmptyUri(R.drawable.zanwuyuanxiaotu).showImageOnFail(R.drawable.zanwuyuanxiaotu), new ImageLoadingListener()
				{

					@Override
					public void onLoadingStarted(String arg0, View arg1)
					{
						// The percentage label shows only while a download is in progress and is
						// hidden on completion, failure or cancel.
						rateText.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingComplete(String arg0, View arg1, Bitmap arg2)
					{
						rateText.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1, FailReason arg2)
					{
						rateText.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1)
					{
						rateText.setVisibility(View.GONE);
					}
				}, new ImageLoadingProgressListener()
				{

					@Override
					public void onProgressUpdate(String arg0, View arg1, int arg2, int arg3)
					{
						// Float division before scaling keeps the fraction, so 512 of 2048 gives
						// 0.25, shown as 25%.
						int rate = (int) (((float) arg2 / arg3) * 100);
						rateText.setText(rate + "%");
					}
				});
			}

			// The view is both added to the container and returned as the page key, and
			// destroyItem removes it by that key.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			((ViewPager) container).removeView((View) object);
		}

	}

}
