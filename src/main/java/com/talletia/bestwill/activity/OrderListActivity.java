/*
 * Loads the current user's orders and renders each one as a card with the order id, the time, a
 * portrait, a name and phone, the purchased services and a price total. initTitleBar sets userRole
 * from PersonDataInterface. execute fetches from getOrder for role 0 or getExpertOrder for role 1
 * into orders, and onComplete binds a new OrderAdapter over that list. When the page was opened
 * from a push notification, leaving it launches ActivityLauncher's stored target instead of only
 * finishing.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.res.ServiceItem;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's orders. Students and teachers/experts load from different endpoints, and the
 * list is rendered in onComplete.
 */
public class OrderListActivity extends UIBackActivity implements ActivityCallback {

	private ListView orderListView;
	private OrderAdapter adapter;
	private boolean fromPush;  //判断是否为推送栏弹出页面
	/**
	 * This is a raw list. The adapter casts each element to OrderInfo, and elements that are
	 * StudentOrderInfo also get the student footer.
	 */
	private List orders = new ArrayList();
	private int userRole = 0; // 0：学生；1：老师

	private void initTitleBar() {
		setTitle(getString(R.string.order_list));
		orderListView = (ListView)findViewById(R.id.list_order);
		setDataView(orderListView);

		//判断用户是老师还是学生
		boolean isTeacher = PersonDataInterface.isTeacherOrExpert();
		// userRole has to be set here, before loadData in onCreate, because execute picks the
		// endpoint from it.
		userRole = isTeacher ? 1 : 0;
	}

	private void exitPage() {

		// fromPush comes from the "isPush" intent extra, so a missing extra means a normal finish.
		if (fromPush) {
			ActivityLauncher.launch(
					OrderListActivity.this,
					ActivityLauncher.targetActivity,
					ActivityLauncher.launchFlag);
		} else {
			finish();
		}
	}

	@Override
	public void onComplete(Exception e) {
		// When an exception is passed, nothing is rebound, so the list keeps its current adapter,
		// which is none on the first load.
		postDismissProgress();
		if (e == null) {
			// The empty state is shown, and an adapter is still set, over a new empty list when
			// orders is null, so getCount never sees null.
			if (orders ==  null || orders.size() == 0) {
				showNoData(orderListView);
			}
			adapter = new OrderAdapter(OrderListActivity.this, orders == null ? new ArrayList() : orders);
			orderListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean execute() throws Exception {

		// The progress shown here is dismissed at the start of onComplete.
		postShowProgress();
		// With a userRole other than 0 or 1, orders keeps its previous list.
		if (userRole == 0) {
			orders = NetInterface_Expert.getOrder();
		} else if (userRole == 1) {
			orders = NetInterface_Expert.getExpertOrder();
		}
		if (orders != null && (orders.size() == 0 || orders.size() == 0)) {
			return false;
		}
		return false;
	}

	@Override
	protected void goBack() {
		exitPage();
	}

	/**
	 * Both the back key and the title-bar back action go through exitPage, so the push-entry rule
	 * applies to both.
	 */
	@Override
	public void onBackPressed() {
		exitPage();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.orderlist);
		// The extra is read before loading starts so that exitPage knows how the page was entered.
		fromPush = getIntent().getBooleanExtra("isPush", false);
		initTitleBar();
		loadData(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("OrderListActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("OrderListActivity");
	}

	/**
	 * Adapter over the orders list. Every element must be an OrderInfo or a subclass of it,
	 * because getView casts without checking.
	 */
	class OrderAdapter extends BaseAdapter {

		private List items;
		private Context context;

		public OrderAdapter(Context context, List items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			// items is non-null when built by onComplete, which substitutes an empty list for
			// null.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids change whenever the list is reloaded.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is ignored, and a fresh row is inflated on every call. That keeps
			// service rows added to serviceLayout below from piling up from an earlier bind.
			View convertView_order = null;
			if (items == null || items.size() == 0) {
				return convertView_order;
			}

			convertView_order = View.inflate(context, R.layout.item_order_list, null);

			// 上方文字布局
			TextView numberView = (TextView)convertView_order.findViewById(R.id.ordernumber);
			numberView.setText(((com.talletia.bestwill.datainterface.res.OrderInfo)items.get(position)).getOrderId());

			TextView timeView = (TextView)convertView_order.findViewById(R.id.ordertime);
			timeView.setText(((com.talletia.bestwill.datainterface.res.OrderInfo)items.get(position)).getTime());

			//专家信息布局
			ImageView portraitView = (ImageView)convertView_order.findViewById(R.id.portrait);
			// The same placeholder is used while loading, for an empty URL and on failure.
			ImageLoader.displayImage(((com.talletia.bestwill.datainterface.res.OrderInfo)items.get(position)).getHeadUrl(), portraitView,
					new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);

			TextView nameView = (TextView)convertView_order.findViewById(R.id.name);
			nameView.setText(((com.talletia.bestwill.datainterface.res.OrderInfo)items.get(position)).getNickName());

			final TextView telView = (TextView)convertView_order.findViewById(R.id.tel);
			EditTextUtil.setPhoneText(telView, ((com.talletia.bestwill.datainterface.res.OrderInfo)items.get(position)).getPhoneNumber());

			//服务信息布局
			LinearLayout serviceLayout = (LinearLayout)convertView_order.findViewById(R.id.content_service);

			List<ServiceItem> serviceList = ((com.talletia.bestwill.datainterface.res.OrderInfo)items.get(position)).getServiceItems();
			// Each service adds a 10dp white spacer and then its own row. Two services therefore
			// add four children before the total line.
			for (int i = 0; i < serviceList.size(); i++) {
				View headerLine = new View(context);
				headerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)DensityUtil.dip2px(context, 10)));
				headerLine.setBackgroundColor(Color.WHITE);
				serviceLayout.addView(headerLine);
				ServiceItem serviceItem = serviceList.get(i);
				View view = View.inflate(context, R.layout.serviceitem, null);
				CircleImageView iconView = (CircleImageView)view.findViewById(R.id.img_service);
				TextView titleServie = (TextView)view.findViewById(R.id.name_service);
				final TextView briefService = (TextView)view.findViewById(R.id.brief_service);
				briefService.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tap toggles the brief: if it is not ellipsized, it collapses to two
						// lines with an end ellipsis, otherwise it expands to unlimited lines. The
						// first state comes from the serviceitem layout.
						if (briefService.getEllipsize() == null) {
							briefService.setEllipsize(TextUtils.TruncateAt.END);
							briefService.setMaxLines(2);
						} else {
							briefService.setEllipsize(null);
							briefService.setMaxLines(Integer.MAX_VALUE);
						}
					}
				});
				TextView priceService = (TextView)view.findViewById(R.id.price_service);
				titleServie.setText(serviceItem.getName());
				briefService.setText(serviceItem.getBrief());
				// The integer-looking price gets a literal ".00" appended. For example, 150 reads
				// "￥150.00".
				priceService.setText("￥" + serviceItem.getPrice() + ".00");
				ImageLoader.displayImage(serviceItem.getIconUrl(), iconView,
						new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.service_default)
								.showImageForEmptyUri(R.drawable.service_default).showImageOnFail(R.drawable.service_default), null, null);
				serviceLayout.addView(view);
				view.setBackgroundColor(0xfff8f8f8);

			}

			TextView priceTotal = new TextView(context);
			priceTotal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			priceTotal.setGravity(Gravity.RIGHT);
			// The 10dp padding on each side is converted to pixels through dip2px for the device
			// density.
			priceTotal.setPadding((int)DensityUtil.dip2px(context, 10), (int)DensityUtil.dip2px(context, 10), (int)DensityUtil.dip2px(context, 10), (int)DensityUtil.dip2px(context, 10));
			// %d needs getTotalPrice to return an integer type, or String.format throws
			// IllegalFormatConversionException. The &#160; entities keep the gap from being
			// collapsed by HTML. With 2 services and a total of 300, this reads "共2项服务
			// 合计:￥300.00元".
			priceTotal.setText(Html.fromHtml(String.format("共%d项服务&#160;&#160;&#160;&#160;合计:<font color='orange'><big>￥%d</big>.00元</font>", serviceList.size(), ((com.talletia.bestwill.datainterface.res.OrderInfo)items.get(position)).getTotalPrice())));
			priceTotal.setBackgroundResource(R.color.white);
			serviceLayout.addView(priceTotal);

			// 底部学生信息布局
			View stuLayout = convertView_order.findViewById(R.id.footer);
			// The footer is made visible only for StudentOrderInfo. Other orders keep the
			// visibility set in item_order_list, and because rows are never reused, no earlier
			// VISIBLE state carries over.
			if (items.get(position) instanceof com.talletia.bestwill.datainterface.res.StudentOrderInfo) {
				stuLayout.setVisibility(View.VISIBLE);
				stuLayout.setBackgroundResource(R.color.white);

			final TextView stuName = (TextView)stuLayout.findViewById(R.id.stu_name);
				stuName.setText(((com.talletia.bestwill.datainterface.res.StudentOrderInfo)items.get(position)).getContacts());
			final TextView	stuTel = (TextView)stuLayout.findViewById(R.id.stu_tel);
				EditTextUtil.setPhoneText(stuTel, ((com.talletia.bestwill.datainterface.res.StudentOrderInfo)items.get(position)).getContactNumber());
			}

			return convertView_order;
		}

	}

}
