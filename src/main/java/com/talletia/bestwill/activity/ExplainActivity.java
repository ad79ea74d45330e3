/*
 * Builds six fixed text entries, each a personality-type title, the subtitle "共同特征：" and a
 * description, and shows them in a ListView under an inflated header. initList creates the
 * entries, attaches the header and sets an ExplainAdapter, which binds each entry to a recycled
 * row through an ItemViewHolder. onCreate must set the content layout before initList runs,
 * because initList looks up the list view inside that layout. onResume and onPause report page
 * start and end to the analytics agent under the same page name.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;

import java.util.ArrayList;
import java.util.List;

public class ExplainActivity extends TitleBaseActivity {

	private ListView listView;
	private ExplainAdapter adapter;
	private TextView headerTitle;

	/**
	 * 初始化列表数据
	 */
	private void initList() {
		// The order of the add calls below fixes the row order, and through it the alternating row
		// shading.
		List<ExplainItem> list = new ArrayList<ExplainItem>();
		ExplainItem item1 = new ExplainItem("1、企业型：(E) ",
				"共同特征：",
				"         追求权力、权威和物质财富，具有领导才能。喜欢竞争"
				+ "、敢冒风险、有野心、抱负。为人务实，习惯以利益得失"
				+ "，权利、地位、金钱等来衡量做事的价值，做事有较强的"
				+ "目的性。 ");
		ExplainItem item2 = new ExplainItem("2、研究型：(I) ",
				"共同特征：",
				"         思想家而非实干家,抽象思维能力强，求知欲强，肯动脑，"
				+ "善思考，不愿动手。喜欢独立的和富有创造性的工作。知识渊"
				+ "博，有学识才能，不善于领导他人。考虑问题理性，做事喜欢"
				+ "精确，喜欢逻辑分析和推理，不断探讨未知的领域。");
		ExplainItem item3 = new ExplainItem("3、艺术型：(A)",
				"共同特征：",
				"         有创造力，乐于创造新颖、与众不同的成果，渴望表现"
				+ "自己的个性，实现自身的价值。做事理想化，追求完美"
				+ "，不重实际。具有一定的艺术才能和个性。善于表达、"
				+ "怀旧、心态较为复杂。 ");
		ExplainItem item4 = new ExplainItem("4、传统型：(C) ",
				"共同特征：",
				"         尊重权威和规章制度，喜欢按计划办事，细心、有条理"
				+ "，习惯接受他人的指挥和领导，自己不谋求领导职务。喜欢"
				+ "关注实际和细节情况，通常较为谨慎和保守，"
				+ "缺乏创造性，不喜欢冒险和竞争，富有自我牺牲精神。 ");
		ExplainItem item5 = new ExplainItem("5、现实型：(R) ",
				"共同特征：",
				"         愿意使用工具从事操作性工作，动手能力强，做事手脚灵"
				+ "活，动作协调。偏好于具体任务，不善言辞，做事保守，"
				+ "较为谦虚。缺乏社交能力，通常喜欢独立做事。 ");
		ExplainItem item6 = new ExplainItem("6、社会型：(S) ",
				"共同特征：",
				"         喜欢与人交往、不断结交新的朋友、善言谈、愿意教导别人。"
				+ "关心社会问题、渴望发挥自己的社会作用。寻求广泛的"
				+ "人际关系，比较看重社会义务和社会道德 " );

		list.add(item1);
		list.add(item2);
		list.add(item3);
		list.add(item4);
		list.add(item5);
		list.add(item6);

		this.listView = (ListView) findViewById(R.id.lv_Explain);
		// The header is inflated against listView without being attached, then added before
		// setAdapter, an order that older platform versions require.
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.explain_headview, listView, false);
		headerTitle = (TextView) headerView.findViewById(R.id.big_title);
		listView.addHeaderView(headerView);
		adapter = new ExplainAdapter(list);
		listView.setAdapter(adapter);
	}

	/**
	 * Holds the three TextViews of one row and is stored as the row's tag, so a recycled row is
	 * bound without calling findViewById again.
	 */
	class ItemViewHolder {
		TextView titleView;
		TextView subtitleView;
		TextView contentView;
	}

	/**
	 * Holds one entry's three strings, which are set only in the constructor.
	 */
	class ExplainItem {
		private String title;
		private String subtitle;
		private String content;

		public ExplainItem(String title, String subtitle, String content) {
			super();
			this.title = title;
			this.subtitle = subtitle;
			this.content = content;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getContent() {
			return content;
		}

	}

	/**
	 * Positions given to this adapter exclude the list header, so position 0 is the first entry
	 * (企业型).
	 */
	class ExplainAdapter extends BaseAdapter {

		private List<ExplainItem> items;

		public ExplainAdapter(List<ExplainItem> items) {
			super();
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated only when there is no view to recycle, and its holder is
			// created once and stored as its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(ExplainActivity.this)
						.inflate(R.layout.item_explain, null);
				ItemViewHolder holder = new ItemViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.tv_smol_title);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			}

			ItemViewHolder holder = (ItemViewHolder) convertView.getTag();

			// The background is reset on every bind because a recycled row keeps its old color;
			// for example position 1 (研究型) is grey and position 2 is white.
			if (position % 2 == 1) {
				convertView
						.setBackgroundResource(R.color.thickgrey);
			} else {
				convertView.setBackgroundResource(R.color.white);
			}
			holder.titleView.setText(this.items.get(position).getTitle());
			// Fake bold is applied on each bind, so it does not depend on the row layout.
			holder.titleView.getPaint().setFakeBoldText(true);
			holder.subtitleView
					.setText(this.items.get(position).getSubtitle());
			holder.contentView.setText(this.items.get(position).getContent());
			return convertView;
		}
	}

	@Override
	public void onBack() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.explain_activity);
		setTitleText(getString(R.string.type_decr));
		initList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This page start is paired with the page end in onPause under the same page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ExplainActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ExplainActivity");
	}

}
