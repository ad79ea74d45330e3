/*
 * Shows the list of strings that StringListPresenter loads for the "education" and "title" intent
 * extras, in a vertical list with dividers, and opens MajorDetailActivity for the tapped entry.
 * initData starts the load, and the presenter hands the result back through showStrings, which
 * builds the adapter and the item click handler. Both methods use views found in initViews, so
 * that must have run first.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StringListAdapter3;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;

import presenter.StringListPresenter;

import view.StringListView;

public class MajorListActivity extends BaseActivity implements StringListView {
	public ImageButton backButton;
	public TextView titleView;
	public RecyclerView recyclerView;
	public String educationLevel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The Umeng onPause and onResume calls come in pairs, so the analytics session for this
		// page starts and stops with its visibility.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void initViews() {
		backButton = findViewById(R.id.back_ib);
		titleView = findViewById(R.id.title_tv);
		recyclerView = findViewById(R.id.rv);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		// The activity is passed twice: as context and as the StringListView that receives the
		// loaded list.
		StringListPresenter presenter = new StringListPresenter(this, this);
		Intent intent = getIntent();
		educationLevel = intent.getStringExtra("education");
		// The title extra serves both as the page heading and as the second argument to
		// loadList.
		String title = intent.getStringExtra("title");
		titleView.setText(title);
		presenter.loadList(educationLevel, title);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_major_list);
		MyApplication.getInstance().addActivity(this);

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	public void showStrings(List<String> strings) {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The second argument 1 is the vertical orientation, so a divider is drawn between rows.
		recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
		StringListAdapter3 adapter = new StringListAdapter3(this, strings);
		recyclerView.setAdapter(adapter);
		adapter.setListener(new StringListAdapter3.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(MajorListActivity.this, MajorDetailActivity.class);
				intent.putExtra("level", educationLevel);
				// The position indexes the same list that was handed to the adapter, so the detail
				// page gets exactly the tapped text along with the level read in initData.
				intent.putExtra("majorName", strings.get(position));
				startActivity(intent);
			}
		});
	}
}
