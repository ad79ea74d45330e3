/*
 * Shows a list of majors that matches either a keyword picked on a search screen or three
 * cascading filters: education level, subject category and major category. `loadMajors` runs the
 * search on a worker thread and stores the page in `temple`. It then posts a message to
 * `messageHandler`, which merges the page into `majors` and refreshes the adapter. Each filter
 * keeps a list of option names and a matching list of checked flags, with index 0 holding an "all"
 * entry. Confirming the education filter marks the subject options as stale, and confirming a
 * subject posts message 3, which rebuilds the major options for that subject.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.MajorsAdapter;
import com.talletia.bestwill.data.DataCenter;
import com.talletia.bestwill.datainterface.DtoInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.NetInterface_CheckData;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.FilterPopup;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.MajorsSearch;
import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that implements the list's load-more callback, so scrolling to the end asks for the
 * next page through `onLoadMore`.
 */
public class SubjectDetailActivity extends TitleBaseActivity implements
		RefreshListView.OnLoadMoreListener {
	private String subjectName;
	/**
	 * Offset sent with each search: 0 for a refresh and the current list size for an append, so
	 * with 20 majors shown the next request starts at 20.
	 */
	private int dataOffset;
	private LoadingDialog loadingDialog;
	private TextView labelXueli, labelXueke, labelZhuanye, tvGray;
	private RelativeLayout rlXueli, rlXueke, rlZhuanye;
	private LinearLayout llXueli, llXueke, llZhuanye;
	private TextView tvXueli, tvXueke, tvZhuanye;
	private ImageView ivXueli, ivXueke, ivZhuanye;
	/**
	 * Semicolon-joined education selections. No filter is the empty string here, while the subject
	 * and major queries use null once reset.
	 */
	private String queryXueli = "";
	private String queryXueke;
	private String queryZhuanye;
	private List<MajorsSearch> majors = new ArrayList<MajorsSearch>();
	private List<NameCodeEntity> subjects = new ArrayList<NameCodeEntity>();
	private MajorsAdapter majorAdapter;
	private RefreshListView listView;
	private ImageView searchImage;
	/**
	 * Page returned by the latest search. It is written on the worker thread and read in the
	 * MODE_APPEND case, which only runs after the message sent following the assignment.
	 */
	List<MajorsSearch> temple;
	/**
	 * These two values double as message codes: `what` 0 ends a load without data, and `what` 1
	 * delivers results with `arg1` holding the requested mode.
	 */
	private final int MODE_REFRESH = 0;
	private final int MODE_APPEND = 1;
	private FilterPopup popupXueli;
	private FilterPopup popupXueke;
	private FilterPopup popupZhuanye;

	private List<String> itemsXueli;
	private List<String> itemsXueke;
	private List<String> itemsZhuanye;
	/**
	 * Checked flags, one per entry in the matching items list, where index 0 is the "all" option.
	 */
	private List<Boolean> checkedXueli = new ArrayList<Boolean>();
	private List<Boolean> checkedXueke = new ArrayList<Boolean>();
	private List<Boolean> checkedZhuanye = new ArrayList<Boolean>();
	/**
	 * Set to 1 when the education filter is confirmed. The next subject click then rebuilds the
	 * subject options from the new education query and sets it back to 0.
	 */
	private int selectionChanged;

	HandlerHelper.SafeHandler messageHandler = new HandlerHelper.SafeHandler(
			this, new HandlerHelper.HandlerCallback() {

				@Override
				public boolean isCancelled() {
					return false;
				}

				@Override
				public void handleMessage(Message msg) {
					String zhuanyeCode = null;
					// Codes 0 and 1 come from `loadMajors`, 2 is a failed search and 3 rebuilds
					// the major category options after a subject is confirmed.
					switch (msg.what) {
					case MODE_REFRESH:
						listView.resetHeader();
						showEmptyState();
						loadingDialog.dismiss();
						break;
					case MODE_APPEND:
						// `arg1` carries the mode passed to `loadMajors`: a refresh replaces the
						// list, while an append keeps what is there.
						if (msg.arg1 == MODE_REFRESH) {
							majors.clear();
						}
						majors.addAll(temple);
						if (majors.size() == 0) {
							addNoData(listView);
							showEmptyState();
						} else {
							addData(listView);
							showDataState();
							// An empty page with a non-empty list means an append reached the end,
							// so the user is told there is no more data.
							if (temple.size() == 0) {
								ToastUtil.show(SubjectDetailActivity.this,
										getString(R.string.no_more_data), 1000);
							}
						}
						listView.resetHeader();
						majorAdapter.notifyDataSetChanged();
						loadingDialog.dismiss();
						break;
					case 2:
						ToastUtil.show(SubjectDetailActivity.this,
								getString(R.string.data_exception), 1000);
						listView.resetHeader();
						showEmptyState();
						loadingDialog.dismiss();
						break;

					// Clears the major options and their label first, so an empty or null subject
					// query leaves the major filter empty and the major query null.
					case 3:
						itemsZhuanye.clear();
						checkedZhuanye.clear();
						tvZhuanye.setText("专业类别");
						String xueke = (String) msg.obj;
						if (xueke == null || xueke.equals("")) {
							itemsZhuanye.clear();
							checkedZhuanye.clear();
							tvZhuanye.setText("专业类别");
							queryXueke = null;
							queryZhuanye = null;
						} else {
							// Compares the whole query text with each subject name. The last exact
							// match supplies the code, and with no match the code passed on stays
							// null.
							for (int i = 0; i < subjects.size(); i++) {
								if (xueke.equals(subjects.get(i).getName())) {
									zhuanyeCode = subjects.get(i).getCode();
								}
							}
							List<String> zhuanyes = DtoInterface
									.getMajors(zhuanyeCode);
							// The new options start with the "all majors" entry checked and every
							// real major unchecked.
							itemsZhuanye.add("所有专业");
							itemsZhuanye.addAll(zhuanyes);
							checkedZhuanye.add(true);
							for (int i = 1; i < itemsZhuanye.size(); i++) {
								checkedZhuanye.add(false);
							}
						}
						loadingDialog.dismiss();
						break;

					default:
						loadingDialog.dismiss();
						break;
					}
					// Runs for every message code, so the pull header and the load-more footer are
					// always closed.
					listView.hideHeader();
					listView.finishLoadMore();
				}
			});

	/**
	 * 加载专业
	 * 
	 * @param mode
	 */
	private void loadMajors(int mode) {
		// With no connection, nothing is fetched and message 0 is sent, which closes the header
		// and dialog without touching the list.
		if (NetworkUtil2.isConnected()) {
			final int state = mode;

			NetworkUtil2.showLoading(loadingDialog,
					SubjectDetailActivity.this);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// The offset is read from `majors.size()` on the worker thread, at the
						// moment the request starts.
						dataOffset = 0;
						if (state == MODE_APPEND) {
							dataOffset = majors.size();
						}

						temple = NetInterface.getInstance()
								.searchMajors(
										subjectName,
										queryXueli,
										queryXueke,
										queryZhuanye,
										DataCenter.CandidateRules
												.getCurrentTerm().getStudents(),
										dataOffset);
						// `what` MODE_APPEND marks a finished fetch, and `arg1` passes the
						// original mode so the handler knows whether to clear first.
						messageHandler.obtainMessage(MODE_APPEND, state, 0)
								.sendToTarget();
					} catch (HttpException e) {
						e.printStackTrace();
						// A failed request posts code 2, which shows the data-exception toast.
						messageHandler.sendEmptyMessage(2);
					}

				}
			}).start();
		} else {
			// The retry view only appears when nothing is on screen yet, and its retry starts a
			// fresh refresh.
			if (majors.size() == 0) {
				showNoNetworkView(new NoNetWorkView.RetryListener() {

					@Override
					public void onRetry() {
						loadMajors(MODE_REFRESH);
					}
				});
			}
			ToastUtil.show(SubjectDetailActivity.this,
					getString(R.string.networ_unable), 1000);
			messageHandler.sendEmptyMessage(MODE_REFRESH);
		}
	}

	/**
	 * Puts a selection back to "all" by checking index 0 and unchecking the rest, so [false, true,
	 * true] becomes [true, false, false]. A null list is ignored.
	 */
	private void resetSelection(List<Boolean> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					list.set(i, true);
				} else {
					list.set(i, false);
				}
			}
		}
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		tvGray = (TextView) findViewById(R.id.tv_gray);
		labelXueli = (TextView) findViewById(R.id.tv_one);
		labelXueke = (TextView) findViewById(R.id.tv_two);
		labelZhuanye = (TextView) findViewById(R.id.tv_three);
		rlXueli = (RelativeLayout) findViewById(R.id.rl_xueli);
		rlXueke = (RelativeLayout) findViewById(R.id.rl_xueke);
		rlZhuanye = (RelativeLayout) findViewById(R.id.rl_zhuanye);
		llXueli = (LinearLayout) findViewById(R.id.ll_xueli);
		llXueke = (LinearLayout) findViewById(R.id.ll_xueke);
		llZhuanye = (LinearLayout) findViewById(R.id.ll_zhuanye);
		tvXueli = (TextView) findViewById(R.id.tv_xueli);
		tvXueke = (TextView) findViewById(R.id.tv_xueke);
		tvZhuanye = (TextView) findViewById(R.id.tv_zhuanye);
		ivXueli = (ImageView) findViewById(R.id.iv_xueli);
		ivXueke = (ImageView) findViewById(R.id.iv_xueke);
		ivZhuanye = (ImageView) findViewById(R.id.iv_zhuanye);
		itemsZhuanye = new ArrayList<String>();
		loadingDialog = new LoadingDialog(this);
		majorAdapter = new MajorsAdapter(majors, this);
		listView = (RefreshListView) findViewById(R.id.subject_list);
		listView.setHeaderViewVisable(View.GONE);
		listView.setAdapter(majorAdapter);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
					long id) {
				Intent intent = new Intent(SubjectDetailActivity.this,
						SubjectIntroduceActivity.class);
				// List positions count header rows, so the header count is subtracted to index
				// into `majors`.
				int position = itemPosition - listView.getHeaderViewsCount();
				intent.putExtra("name", majors.get(position).getName());
				intent.putExtra("code", majors.get(position).getCode());
				intent.putExtra("id", majors.get(position).getId());
				intent.putExtra("single", false);
				startActivity(intent);
			}
		});

		searchImage = (ImageView) findViewById(R.id.iv_search_image);
		searchImage.setVisibility(View.VISIBLE);
		searchImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(SubjectDetailActivity.this,
						"SubjectDetailActivity_search");
				Intent intent = new Intent(SubjectDetailActivity.this,
						SearchSubjectsActivity.class);
				// Request code 8 is the one `onActivityResult` handles to read the chosen keyword.
				startActivityForResult(intent, 8);
			}
		});

		rlXueli.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ivXueli.setBackgroundResource(R.drawable.sanjiaoshang);
				// Education options are built once, from `NetInterface_CheckData.getEducations()`,
				// with the "all" entry added at index 0.
				if (itemsXueli == null) {
					itemsXueli = new ArrayList<String>();
					for (int i = 0; i < NetInterface_CheckData.getEducations().length; i++) {
						itemsXueli.add(NetInterface_CheckData.getEducations()[i]);
					}
					itemsXueli.add(0, "所有学历");
					checkedXueli.add(true);
					for (int i = 1; i < itemsXueli.size(); i++) {
						checkedXueli.add(false);
					}
				}

				if (popupXueli == null) {
					popupXueli = new FilterPopup(SubjectDetailActivity.this,
							itemsXueli, labelXueli, DensityUtil.dpToPx(6, 4),
							checkedXueli, 0, new FilterPopup.FilterCallback() {

								@Override
								public void onConfirm(List<Boolean> list) {
									// Flags the subject options as stale, because they depend on
									// the education query.
									selectionChanged = 1;
									checkedXueli.clear();
									checkedXueli.addAll(list);
									queryXueli = "";
									// Builds a semicolon-joined query from the checked entries.
									// For options [all, A, B, C] with B and C checked, the loop
									// gives "B;C;", which is trimmed to "B;C". A checked "all"
									// entry resets what has built up so far to the empty string.
									for (int i = 0; i < checkedXueli.size(); i++) {
										if (checkedXueli.get(i)) {
											if (itemsXueli.get(i).equals(
													"所有学历")) {
												queryXueli = "";
											} else if (itemsXueli.get(i)
													.equals("确定")) {
											} else {
												queryXueli += itemsXueli.get(i);
												queryXueli += ";";
											}
										}
									}
									if (queryXueli.endsWith(";"))
										queryXueli = queryXueli
												.substring(
														0,
														queryXueli.length() - 1);
									if (queryXueli.equals("")) {
										tvXueli.setText("学历类型");
									} else {
										if (queryXueli.equals("所有学历")) {
											tvXueli.setText("学历类型");
										} else {
											tvXueli.setText(queryXueli);
										}
									}
									// Clears the keyword so this filtered search replaces any
									// keyword search.
									subjectName = "";
									loadMajors(MODE_REFRESH);
								}
							});
					// The grey overlay is shown and the header label hidden while the popup is
					// open. The dismiss listener restores both and points the arrow down again.
					tvGray.setVisibility(View.VISIBLE);
					labelXueli.setVisibility(View.INVISIBLE);
					popupXueli.getPopupWindow().setOnDismissListener(
							new PopupWindow.OnDismissListener() {

								@Override
								public void onDismiss() {
									tvGray.setVisibility(View.GONE);
									labelXueli.setVisibility(View.VISIBLE);
									ivXueli.setBackgroundResource(R.drawable.sanjiaoxia);
								}
							});
				} else {
					// Later clicks reuse the popup, push in the current flags (which a keyword
					// search may have reset) and show it under its row.
					popupXueli.updateChecked(checkedXueli);
					popupXueli.show(llXueli);
					tvGray.setVisibility(View.VISIBLE);
					labelXueli.setVisibility(View.INVISIBLE);
				}
			}
		});

		rlXueke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ivXueke.setBackgroundResource(R.drawable.sanjiaoshang);
				if (itemsXueke == null) {
					selectionChanged = 0;
					itemsXueke = new ArrayList<String>();
					// Subject options come from `DtoInterface.getSubjects` using the current
					// education query.
					subjects = DtoInterface.getSubjects(queryXueli);
					for (int i = 0; i < subjects.size(); i++) {
						itemsXueke.add(subjects.get(i).getName());
					}
					itemsXueke.add(0, "所有门类");
					checkedXueke.add(true);
					for (int i = 1; i < itemsXueke.size(); i++) {
						checkedXueke.add(false);
					}
				} else {
					// Rebuilds options, flags and label only when the education filter changed
					// since the last build, so an unchanged list keeps its selection.
					if (selectionChanged == 1) {
						checkedXueke.clear();
						subjects.clear();
						itemsXueke.clear();

						selectionChanged = 0;
						tvXueke.setText("学科门类");
						subjects = DtoInterface.getSubjects(queryXueli);
						for (int i = 0; i < subjects.size(); i++) {
							itemsXueke.add(subjects.get(i).getName());
						}
						itemsXueke.add(0, "所有门类");
						checkedXueke.add(true);
						for (int i = 1; i < itemsXueke.size(); i++) {
							checkedXueke.add(false);
						}
					}
				}
				if (popupXueke == null) {
					popupXueke = new FilterPopup(SubjectDetailActivity.this,
							itemsXueke, labelXueke, 3, checkedXueke, 0,
							new FilterPopup.FilterCallback() {

								@Override
								public void onConfirm(List<Boolean> list) {
									checkedXueke.clear();
									checkedXueke.addAll(list);
									queryXueke = "";
									for (int i = 0; i < checkedXueke.size(); i++) {
										if (checkedXueke.get(i)) {
											if (itemsXueke.get(i)
													.equals("所有门类")) {
												queryXueke = "";
											} else if (itemsXueke.get(i)
													.equals("确定")) {
											} else {
												queryXueke += itemsXueke.get(i);
												queryXueke += ";";
											}
										}
									}
									if (queryXueke.endsWith(";"))
										queryXueke = queryXueke
												.substring(
														0,
														queryXueke.length() - 1);
									if (queryXueke.equals("")) {
										tvXueke.setText("学科门类");
									} else {
										if (queryXueke.equals("所有门类")) {
											tvXueke.setText("学科门类");
										} else {
											tvXueke.setText(queryXueke);
										}
									}
									subjectName = "";
									// Message 3 is handled later on the handler, so the major
									// options are rebuilt after this callback returns. The major
									// query is cleared before `loadMajors` so the old major filter
									// is not sent.
									messageHandler.obtainMessage(3, MODE_REFRESH, 0,
											queryXueke).sendToTarget();
									queryZhuanye = null;
									loadMajors(MODE_REFRESH);
								}
							});
					tvGray.setVisibility(View.VISIBLE);
					labelXueke.setVisibility(View.INVISIBLE);
					popupXueke.getPopupWindow().setOnDismissListener(
							new PopupWindow.OnDismissListener() {

								@Override
								public void onDismiss() {
									tvGray.setVisibility(View.GONE);
									labelXueke.setVisibility(View.VISIBLE);
									ivXueke.setBackgroundResource(R.drawable.sanjiaoxia);
								}
							});
				} else {
					popupXueke.updateChecked(checkedXueke);
					popupXueke.show(llXueke);
					tvGray.setVisibility(View.VISIBLE);
					labelXueke.setVisibility(View.INVISIBLE);
				}
			}
		});

		rlZhuanye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The major options only exist once message 3 has filled them for a chosen
				// subject. Until then a toast is shown instead of a popup.
				if (itemsZhuanye == null || itemsZhuanye.size() == 0) {
					ToastUtil.show(SubjectDetailActivity.this,
							getString(R.string.check_error), 1000);
				} else {
					ivZhuanye.setBackgroundResource(R.drawable.sanjiaoshang);
					if (popupZhuanye == null) {
						popupZhuanye = new FilterPopup(
								SubjectDetailActivity.this, itemsZhuanye,
								labelZhuanye, 3, checkedZhuanye, 0,
								new FilterPopup.FilterCallback() {

									@Override
									public void onConfirm(List<Boolean> list) {
										checkedZhuanye.clear();
										checkedZhuanye.addAll(list);
										queryZhuanye = "";
										for (int i = 0; i < checkedZhuanye
												.size(); i++) {
											if (checkedZhuanye.get(i)) {
												if (itemsZhuanye.get(i).equals(
														"所有专业")) {
													// The "all majors" entry sets the query to null,
													// which means no major filter.
													queryZhuanye = null;
												} else if (itemsZhuanye.get(i)
														.equals("确定")) {
												} else {
													queryZhuanye += itemsZhuanye
															.get(i);
													queryZhuanye += ";";
												}
											}
										}
										// Guards the trim, because the query can be null after the
										// loop.
										if (queryZhuanye != null) {
											if (queryZhuanye.endsWith(";"))
												queryZhuanye = queryZhuanye
														.substring(
																0,
																queryZhuanye
																		.length() - 1);
										}
										if (queryZhuanye == null) {
											tvZhuanye.setText("专业类别");
										} else {
											tvZhuanye.setText(queryZhuanye);
										}
										subjectName = "";
										loadMajors(MODE_REFRESH);
									}
								});
						tvGray.setVisibility(View.VISIBLE);
						labelZhuanye.setVisibility(View.INVISIBLE);
						popupZhuanye.getPopupWindow().setOnDismissListener(
								new PopupWindow.OnDismissListener() {

									@Override
									public void onDismiss() {
										tvGray.setVisibility(View.GONE);
										labelZhuanye
												.setVisibility(View.VISIBLE);
										ivZhuanye
												.setBackgroundResource(R.drawable.sanjiaoxia);
									}
								});
					} else {
						popupZhuanye.updateChecked(checkedZhuanye);
						popupZhuanye.show(llZhuanye);
						tvGray.setVisibility(View.VISIBLE);
						labelZhuanye.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}

	private void showEmptyState() {
		if (majors == null || majors.size() != 0)
			return;
	}

	private void showDataState() {
		if (majors == null || majors.size() == 0)
			return;
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onLoadMore() {
		// Appends the next page, starting at the current list size.
		loadMajors(MODE_APPEND);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 8:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// A keyword search resets all three labels, checked lists and queries to "all"
					// before reloading, so filters and keyword are not combined.
					subjectName = data.getStringExtra("subject");
					tvXueli.setText("学历类型");
					tvXueke.setText("学科门类");
					tvZhuanye.setText("专业类别");
					resetSelection(checkedXueli);
					resetSelection(checkedXueke);
					resetSelection(checkedZhuanye);
					queryXueli = "";
					queryXueke = null;
					queryZhuanye = null;
					loadMajors(MODE_REFRESH);
				}

			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.subject_detail);
		setTitleText("专业查询");
		// Views, the dialog and the adapter must exist before the first load, because the handler
		// uses all three.
		initViews();
		loadMajors(MODE_REFRESH);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			// Dismisses a dialog still showing from an in-flight load, so it does not outlive the
			// activity.
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics session and page timing that `onResume` starts.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SubjectDetailActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SubjectDetailActivity");
	}

}
