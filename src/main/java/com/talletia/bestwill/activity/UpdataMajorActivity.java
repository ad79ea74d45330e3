/*
 * Lets the user fill a fixed number of major slots for one university and returns the chosen
 * majors to the caller. onCreate reads the extras, pads selectedMajors with placeholder entries up
 * to maxMajorCount, then starts a background fetch of candidate majors whose result reaches the
 * handler as message 2. Tapping a candidate copies it into the first placeholder slot and marks
 * its entry in candidateStates, which runs parallel to candidateMajors by index, as 1; message 4
 * resets that mark by name. Saving drops the remaining placeholders and returns the list with
 * RESULT_OK.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CandidateMajorAdapter;
import com.talletia.bestwill.adapter.MajorGridAdapter;
import com.talletia.bestwill.data.DataCenter;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.DragGridView;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.Majors;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  添加专业界面
 */

public class UpdataMajorActivity extends TitleBaseActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener {
	RelativeLayout headerLayout;
	MajorGridAdapter majorAdapter;
	private List<Majors> selectedMajors;
	private List<Majors> fetchedMajors;
	DragGridView majorGrid;
	private LoadingDialog loadingDialog;
	private Button saveButton;
	private int flag;
	private double chance;
	private String code;
	private String enrollType;
	private String universityName;
	private String universityCode;
	private MatchMeInEntity term;
	private ListView candidateListView;
	private CandidateMajorAdapter candidateAdapter;
	private List<Majors> candidateMajors = new ArrayList<>();
	private List<Integer> candidateStates = new ArrayList<>();
	/**
	 * Default only; readIntentExtras replaces it with the count derived from the term's students
	 * before any slot is padded.
	 */
	private int maxMajorCount = 6;
	/**
	 * 是否开启编辑模式
	 */
	private boolean editMode = false;

	private void readIntentExtras() {
		flag = getIntent().getIntExtra("flag", -1);
		chance = getIntent().getIntExtra("chance", -1);
		code = getIntent().getStringExtra("code");
		enrollType = getIntent().getStringExtra("enrollType");
		universityName = getIntent().getStringExtra("universityName");
		universityCode = getIntent().getStringExtra("universityCode");
		term = (MatchMeInEntity) getIntent().getSerializableExtra("term");
		selectedMajors = (List<Majors>) getIntent().getSerializableExtra("L_major");
		// The 'term' extra must be present, since its students value decides how many slots exist.
		maxMajorCount = DataCenter.CandidateRules.getMaxMajorCount(term.getStudents());
		if (selectedMajors == null)
			selectedMajors = new ArrayList<>();
		int added = 0;
		// Pads the list with placeholder majors named by R.string.select_major so the grid shows
		// maxMajorCount slots; e.g. with a limit of 6 and two majors passed in, four placeholders
		// are appended, while a list already at or above the limit is left as is.
		while (selectedMajors.size() < maxMajorCount) {
			Majors major = new Majors();
			major.setChance(-1);
			major.setEnrollType("");
			major.setFlag(-1);
			major.setInnerMajorCode("");
			major.setMajorCode("");
			major.setMajorName(getString(R.string.select_major));
			selectedMajors.add(major);
			++added;
		}
		// The fetch starts only after selectedMajors is complete, because message 2 compares each
		// candidate against it.
		loadMajors();
	}

	private void loadMajors() {
		if (NetworkUtil2.isNetworkAvailable()) {
			NetworkUtil2.showLoadingDialog(loadingDialog, this);
			// The network call runs off the main thread, and its result goes to the handler
			// instead of touching views here.
			new Thread() {
				public void run() {
					try {
						fetchedMajors = NetInterface.getInstance().getMajorList(universityName, term, enrollType);
						if (fetchedMajors != null) {
							// Message 2 carries the fetched list; a HttpException sends message 3
							// instead.
							handler.obtainMessage(2, fetchedMajors).sendToTarget();
						}
					} catch (HttpException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}
				}
			}.start();
		} else {
			// When offline, a retry view re-runs this method and message 5 dismisses the loading
			// dialog.
			showNoNetworkView(new NoNetWorkView.RetryListener() {
				@Override
				public void onRetry() {
					loadMajors();
				}
			});
			ToastUtil.show(this, getString(R.string.networ_unable),
					1000);
			handler.sendEmptyMessage(5);
		}
	}

	private void initViews() {
		//确认按钮
		saveButton = (Button) findViewById(R.id.save);
		saveButton.setText(R.string.find_sure);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//结果操作
				Iterator iterator = selectedMajors.iterator();
				// Placeholders are recognised by their display name matching R.string.select_major
				// and are removed in place from selectedMajors before it is returned.
				while (iterator.hasNext()) {
					if (((Majors) iterator.next()).getMajorName().equals(getString(R.string.select_major)))
						iterator.remove();
				}
				// Once placeholders are gone the count exceeds the limit only if more majors than
				// maxMajorCount were passed in; then a toast is shown and the activity stays open.
				if (selectedMajors.size() <= maxMajorCount) {
					Intent resultData = new Intent();
					resultData.putExtra("pos", flag);
					resultData.putExtra("chance", chance);
					resultData.putExtra("universityName", universityName);
					resultData.putExtra("code", code);
					resultData.putExtra("enrollType", enrollType);
					// The list goes back under the same 'L_major' key it was read from, with flag
					// returned under 'pos'.
					resultData.putExtra("L_major", (Serializable) selectedMajors);
					setResult(RESULT_OK, resultData);
					finish();
				} else
					ToastUtil.show(UpdataMajorActivity.this, "最多只能选取" + maxMajorCount + "个专业！", 1000);
			}
		});

		headerLayout = (RelativeLayout) findViewById(R.id.dfdgdg);
		majorGrid = (DragGridView) findViewById(R.id.dragGridView);
		majorAdapter = new MajorGridAdapter(this, selectedMajors, handler);
		majorGrid.setAdapter(majorAdapter);

		//点击后退出编辑模式
		headerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the header, like tapping a grid item or pressing back, only ever turns
				// edit mode off, and the adapter is re-synced either way.
				if (editMode)
					editMode = false;
				majorAdapter.setEditMode(editMode);
			}
		});

		majorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (editMode)
					editMode = false;
				majorAdapter.setEditMode(editMode);
			}
		});
		majorGrid.setOnItemLongClickListener(this);

		candidateListView = (ListView) findViewById(R.id.lv_candidate_major);
		candidateAdapter = new CandidateMajorAdapter(this, candidateMajors, candidateStates);
		candidateListView.setAdapter(candidateAdapter);
		candidateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				boolean success = false;
				boolean existConflict = false;
				// A candidate whose name already sits in any slot is rejected with the
				// having_major_select toast.
				for (int i = 0; i < selectedMajors.size(); i++) {
					String majorName = selectedMajors.get(i).getMajorName();
					if (majorName.equals(candidateMajors.get(position).getMajorName())) {
						existConflict = true;
					}
				}
				if (!existConflict) {
					// Fills the first placeholder slot by copying the candidate's fields into the
					// Majors object already in the list, so the grid only needs a notify; the
					// candidate's state becomes 1 to mark it taken.
					for (int i = 0; i < selectedMajors.size(); i++) {
						if (selectedMajors.get(i).getMajorName().equals(getString(R.string.select_major))) {
							candidateStates.set(position, 1);
							selectedMajors.get(i).setCategory(candidateMajors.get(position).getCategory());
							selectedMajors.get(i).setChance(candidateMajors.get(position).getChance());
							selectedMajors.get(i).setEnrollType(candidateMajors.get(position).getEnrollType());
							selectedMajors.get(i).setFlag(candidateMajors.get(position).getFlag());
							selectedMajors.get(i).setInnerMajorCode(candidateMajors.get(position).getInnerMajorCode());
							selectedMajors.get(i).setIsDoctor(candidateMajors.get(position).getIsDoctor());
							selectedMajors.get(i).setIsMaster(candidateMajors.get(position).getIsMaster());
							selectedMajors.get(i).setKeyMajor(candidateMajors.get(position).getKeyMajor());
							selectedMajors.get(i).setL_enrolled(candidateMajors.get(position).getL_enrolled());
							selectedMajors.get(i).setMajorCode(candidateMajors.get(position).getMajorCode());
							selectedMajors.get(i).setMajorName(candidateMajors.get(position).getMajorName());
							candidateAdapter.notifyDataSetChanged();
							majorAdapter.notifyDataSetChanged();
							success = true;
							break;
						}
					}
				} else {
					ToastUtil.show(UpdataMajorActivity.this, R.string.having_major_select, 1000);
				}
				// Reached when no placeholder was left, e.g. all six slots already hold majors
				// when the limit is 6.
				if (!success && !existConflict)
					ToastUtil.show(UpdataMajorActivity.this, "最多只能选取" + maxMajorCount + "个专业！", 1000);
			}
		});
	}

	/**
	 * Back leaves edit mode but still falls through to the default back handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (editMode)
				editMode = false;
			majorAdapter.setEditMode(editMode);
		}
		return super.onKeyDown(keyCode, event);
	}

	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 0 replaces selectedMajors, 2 delivers fetched candidates, 3 reports a
			// failed fetch, 4 releases a candidate by name, 5 only dismisses the dialog.
			switch (msg.what) {
				case 0:
					selectedMajors = (List<Majors>) msg.obj;
					majorAdapter.notifyDataSetChanged();
					break;
				case 2:
					// One state is appended per candidate: 1 if its name already sits in a slot,
					// else 0, so the adapter can show which candidates are taken.
					candidateMajors.clear();
					candidateMajors.addAll((List<Majors>) msg.obj);
					for (int i = 0; i < candidateMajors.size(); i++) {
						boolean conflict = false;
						for (int j = 0; j < selectedMajors.size(); j++) {
							String majorName = candidateMajors.get(i).getMajorName();
							if (majorName.equals(selectedMajors.get(j).getMajorName())) {
								conflict = true;
								break;
							}
						}
						if (conflict)
							candidateStates.add(1);
						else
							candidateStates.add(0);
					}
					candidateAdapter.notifyDataSetChanged();
					loadingDialog.dismiss();
					break;
				case 3:
					ToastUtil.show(UpdataMajorActivity.this, getString(R.string.no_more_data), 1000);
					loadingDialog.dismiss();
					break;
				case 4:
					// Every candidate whose name equals the string in msg.obj goes back to state
					// 0, making it selectable again.
					for (int i = 0; i < candidateMajors.size(); i++) {
						if (candidateMajors.get(i).getMajorName().equals((String) msg.obj)) {
							candidateStates.set(i, 0);
							candidateAdapter.notifyDataSetChanged();
						}
					}
					break;
				case 5:
					loadingDialog.dismiss();
					break;
				default:
					break;
			}
		}

		@Override
		public boolean isCancelled() {
			return false;
		}
	});

	@Override
	public void onBack() {
		finish();
	}

	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Order matters: loadingDialog must exist before readIntentExtras starts loading, and
	 * initViews needs the padded selectedMajors for the grid adapter.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.updata_major_activity);
		setTitleText(getString(R.string.updata_major));
		initTitleBar();
		loadingDialog = new LoadingDialog(this);
		readIntentExtras();
		initViews();
	}

	protected void onResume() {
		super.onResume();
		// Page start and end are reported to MobclickAgent under the activity name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("UpdataMajorActivity");
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("UpdataMajorActivity");
	}

	/**
	 * Returning true consumes the long press, so the item click listener does not also run for it.
	 */
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (!editMode) {
			//开启编辑模式
			editMode = true;
		}
		majorAdapter.setEditMode(editMode);
		return true;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here in case the activity is destroyed while the fetch is still showing it.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}
}
