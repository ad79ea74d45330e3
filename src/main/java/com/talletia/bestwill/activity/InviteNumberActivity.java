/*
 * Shows the students the current user has invited, one page at a time. initData requests page 1
 * through InvitePresenter. showInviteResult builds the list from that first page, or shows an
 * empty state if there are no students. Reaching the end of the list calls loadMore, which asks
 * for the next page, and showInvite appends those students to the shared students list that the
 * adapter displays. hasMore and loading keep requests from overlapping or running past the last
 * page.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import app.adapter.InviteStudentAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.talletia.bestwill.bean.InviteInfo;
import presenter.InvitePresenter;
import util.SpUtils;
import view.InviteView;

import java.util.ArrayList;
import java.util.List;

public class InviteNumberActivity extends BaseActivity implements InviteView {
	public RecyclerView recyclerView;
	public InviteStudentAdapter adapter;
	public ImageButton backButton;
	public TextView totalCountText;
	//    显示邀请列表的Layout
	public LinearLayout listLayout;

	//    无邀请人数
	public LinearLayout emptyLayout;


	public InvitePresenter presenter;
	public int userId;

	/**
	 * Backing list handed to the adapter; each page is appended to it in place so
	 * notifyDataSetChanged picks the new rows up.
	 */
	public List<InviteInfo.StudentsBean> students = new ArrayList<>();

	/**
	 * Cleared once a page comes back empty. Nothing here sets it back, so no further pages are
	 * requested after that.
	 */
	public boolean hasMore = true;
	public boolean loading = false;
	public int currentPage;

	@Override
	public void initViews() {
		recyclerView = (RecyclerView) findViewById(R.id.activity_invite_number_recyclerview);
		backButton = (ImageButton) findViewById(R.id.ib_invite_number_back);
		totalCountText = (TextView) findViewById(R.id.activity_invite_number_count);
		emptyLayout = (LinearLayout) findViewById(R.id.activity_invite_number_empty_layout);
		listLayout = (LinearLayout) findViewById(R.id.activity_invite_number_list_layout);

	}

	@Override
	public void initListeners() {
	}

	public void loadMore() {
		// Ignores the end listener while a page is still in flight and after the last page has
		// been reached.
		if (!hasMore || loading) {
			return;
		}
		// Page 1 is loaded by initData, so the first call here asks for page 2 and the next for
		// page 3.
		currentPage = currentPage + 1;
		loading = true;
		presenter.sendInvite(userId, currentPage);
	}


	@Override
	public void hideLoading() {
		// Clearing loading here lets the next end-of-list event call loadMore again.
		loading = false;
		hideLoading2();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
	public void showInvite(InviteInfo inviteInfo) {
		loading = false;
		// An empty page only marks the end of the list; the rows already shown stay as they are.
		if (inviteInfo.getStudents() == null || inviteInfo.getStudents().size() == 0) {
			hasMore = false;
			return;
		}
		students.addAll(inviteInfo.getStudents());
		// adapter exists only after showInviteResult has shown a non-empty first page, and that is
		// also the only place where the end listener leading here is attached.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initData() {
		presenter = new InvitePresenter(this, this);
		userId = new SpUtils(this).getInt("USER_ID");
		currentPage = 1;
		// Page numbering starts at 1. loading stays true until a result or hideLoading arrives.
		loading = true;
		presenter.loadInvites(userId, 1);
		showLoading2();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_invite_number);
		MyApplication.getInstance().addActivity(this);
	}

	//	邀请成功
	@Override
	public void showInviteResult(InviteInfo inviteInfo) {
		loading = false;
		hideLoading2();

		if (inviteInfo.getStudents() == null || inviteInfo.getStudents().size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			hasMore = false;
			return;
		}
		listLayout.setVisibility(View.VISIBLE);
		students.addAll(inviteInfo.getStudents());
		// The count shown is the response's number, not the size of students.
		totalCountText.setText(String.valueOf(inviteInfo.getNumber()));

		// The layout manager, a vertical divider and the adapter are attached here, once the first
		// page of data exists.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
		adapter = new InviteStudentAdapter(this, students);
		recyclerView.setAdapter(adapter);
		adapter.setLoadMoreListener(new InviteStudentAdapter.OnStudentEndListener() {
			@Override
			public void onEndReached() {
				loadMore();
			}
		});
	}
}
