/*
 * Shows a paged list of history records from a presenter, filtered by a province menu and a batch
 * menu that share one popup. onCreateView inflates the layout, builds the request from stored
 * preferences, asks the presenter for data, then wires the click, item and paging listeners. The
 * presenter answers through the view callbacks: setBatchOptions fills the batch menu and starts a
 * load, showHistory replaces the list, appendHistory adds a page, and onLoadFailed or onNoHistory
 * clear hasData. Picking a menu option resets paging to page 1 and reloads. The hasData and
 * loading flags decide whether reaching the list end may fetch another page.
 */
package app.college;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.History;
import com.talletia.bestwill.requestbody.HistoryRequest;

import app.adapter.HistoryAdapter;
import app.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.List;

import presenter.HistoryPresenter;

import util.SpUtils;

import view.HistoryView;

public class HistoryFragment extends Fragment implements HistoryView {

    public LinearLayout filterLayout;
    public LinearLayout provinceLayout;
    public LinearLayout batchLayout;
    public TextView provinceText;
    public TextView batchText;
    public ImageView provinceArrow;
    public ImageView batchArrow;
    /**
     * One popup serves both menus; each time it opens, its recycler gets a new adapter for the
     * province or batch options.
     */
    public PopupWindow popupWindow;
    public RecyclerView historyRecycler;
    public RecyclerView popupRecycler;
    public PopupWindow.OnDismissListener dismissListener;
    public View maskView;

    public HistoryAdapter historyAdapter;
    public ArrayList<History> historyList;

    public HistoryPresenter historyPresenter;
    public HistoryRequest historyRequest;

    /**
     * Null until setBatchOptions runs; index 0 holds "所有", which stands for no batch filter.
     */
    public String[] batches;
    // 省:
    public final String[] provinces = {
            "所有","北京","天津","上海","重庆","台湾","香港","澳门","安徽","福建","广东","黑龙江",
            "广西","甘肃","贵州","河北","湖北","河南","湖南","海南","吉林","江苏","江西","辽宁",
            "宁夏","内蒙古","青海","四川","山东","山西","陕西","新疆","西藏","云南","浙江"
    };

    // 判断数据是否存在:
    public boolean hasData;
    // 判断是否正在加载中:
    public boolean loading;
    /**
     * Index into provinces; 0 means no province filter and is sent as an empty string by
     * requestHistory.
     */
    public int provinceIndex = 0;
    public int batchIndex = 0;
    // 默认页码:
    public int page = 1;

    public HistoryFragment() {
        // The adapter is built on this same list instance, so every update clears or adds in place
        // rather than assigning a new list.
        historyList = new ArrayList<>(8);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root element of the layout are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_history_2, null);
        bindViews(view);
        // initData must run before bindListeners, because bindListeners attaches listeners only
        // when historyAdapter exists, and the adapter is created here. With no activity attached,
        // the adapter stays null and those listeners are skipped.
        initData();
        bindListeners();
        return view;
    }

    /**
     * 初始化BindView.
     */
    public final void bindViews(View view) {
        filterLayout = view.findViewById(R.id.history_layout_filter);
        provinceLayout = view.findViewById(R.id.history_layout_province);
        batchLayout = view.findViewById(R.id.history_layout_batch);
        provinceText = view.findViewById(R.id.history_text_province);
        batchText = view.findViewById(R.id.history_text_batch);
        provinceArrow = view.findViewById(R.id.history_image_province_arrow);
        batchArrow = view.findViewById(R.id.history_image_batch_arrow);
        historyRecycler = view.findViewById(R.id.history_recycler);
        maskView = view.findViewById(R.id.mask_view);
    }

    /**
     * 初始化数据.
     */
    public final void initData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SpUtils prefs = new SpUtils(activity);
            historyRequest = new HistoryRequest();
            // When nothing is stored, the student origin defaults to "广东" and the category to
            // "文科".
            String students = prefs.getString("STUDENTS_ORIGIN", "广东");
            String category = prefs.getString("STUDENTS_CATEGORY", "文科");

            historyRequest.setPage(page);
            historyRequest.setCategory(category);
            historyRequest.setStudents(students);

            historyPresenter = new HistoryPresenter(this);
            // A negative stored user id, for example -1, is sent as 0.
            historyPresenter.queryHistory(students, Math.max(prefs.getInt("USER_ID"), 0));

            // The list fills the page below the filter bar and scrolls by itself.
            historyRecycler.setLayoutManager(new LinearLayoutManager(activity));
            historyAdapter = new HistoryAdapter(activity, historyList);
            historyRecycler.setAdapter(historyAdapter);
        }
    }

    /**
     * 绑定监听器.
     */
    public final void bindListeners() {
        ClickListener listener = new ClickListener();
        provinceLayout.setOnClickListener(listener);
        batchLayout.setOnClickListener(listener);
        // On dismiss, both headers go back to grey with down arrows, whichever menu was open, and
        // the dimming mask is hidden.
        dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                provinceText.setTextColor(Color.parseColor("#757575"));
                batchText.setTextColor(Color.parseColor("#757575"));
                provinceArrow.setImageResource(R.drawable.appearance_ic_more_arrow_down);
                batchArrow.setImageResource(R.drawable.appearance_ic_more_arrow_down);
                maskView.setVisibility(View.GONE);
            }
        };
        if (historyAdapter != null) {
            historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, UniversityDetailsActivity.class);
                        // The position indexes historyList directly, so every change to the list
                        // is followed by notifyDataSetChanged to keep the adapter's positions in
                        // step.
                        intent.putExtra("name", historyList.get(position).getUniversityName());
                        intent.putExtra("type", "history");
                        activity.startActivity(intent);
                    }
                }
            });
            historyAdapter.setOnReachEndListener(new HistoryAdapter.OnReachEndListener() {
                @Override
                public void onReachEnd() {
                    loadMoreData();
                }
            });
        }
        // Runs last, after dismissListener has been assigned above.
        initPopupWindow();
    }

    /**
     * 初始化PopupWindow.
     */
    public final void initPopupWindow() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        View optionView = LayoutInflater.from(activity).inflate(R.layout.view_options, null);
        popupRecycler = optionView.findViewById(R.id.option_recycler);
        // Options are laid out four per row.
        popupRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        ImageButton closeButton = optionView.findViewById(R.id.option_button_close);
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(optionView);
        // Gives the popup a background drawable, which PopupWindow needs on older platform
        // versions before outside touches can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        // Focusable, so the popup takes input and the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(dismissListener);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
    }

    /**
     * 加载更多数据.
     */
    public final void loadMoreData() {
        // Example: after page 1 arrives, hasData is true and loading is false, so reaching the end
        // sends page 2 and sets loading. Further end events are ignored until appendHistory,
        // onLoadFailed or onNoHistory clears loading. After onNoHistory or a failure, hasData is
        // false and no more pages are requested.
        if (!hasData || loading) return;
        if (historyRequest != null && historyPresenter != null) {
            // Pre-increment, so the request carries the new page number; page then matches the
            // last page that was asked for.
            historyRequest.setPage(++ page);
            // Later pages go through requestHistoryDetail, while the first page and filter changes
            // use requestHistory.
            historyPresenter.requestHistoryDetail(historyRequest);
            loading = true;
        }
    }

    public final void showProvinceOptions() {
        FragmentActivity activity = getActivity();
        if (popupWindow == null && popupRecycler == null && activity == null) return;
        provinceText.setTextColor(Color.parseColor("#3B97FF"));
        provinceArrow.setImageResource(R.drawable.appearance_ic_more_arrow_up);
        maskView.setVisibility(View.VISIBLE);
        // The adapter receives the current index along with the options, so it can show the
        // current choice.
        OptionAdapter provinceAdapter = new OptionAdapter(activity, provinces, provinceIndex);
        popupRecycler.setAdapter(provinceAdapter);
        provinceAdapter.setOptionClickListener(new OptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                // Choosing "所有" at position 0 restores the header label "地区" instead of showing
                // "所有".
                if (position == 0) {
                    provinceText.setText("地区");
                } else {
                    provinceText.setText(provinces[position]);
                }
                provinceIndex = position;
                // Dismissing triggers dismissListener, which resets the header colours and arrows
                // before the reload starts.
                popupWindow.dismiss();
                requestHistory();
            }
        });
        // The popup opens directly under the filter bar, and the mask dims the page behind it.
        popupWindow.showAsDropDown(filterLayout);
    }

    /**
     * 显示批次选项.
     */
    public final void showBatchOptions() {
        FragmentActivity activity = getActivity();
        if (popupWindow == null || popupRecycler == null || activity == null) return;
        // The batch menu stays closed until setBatchOptions has filled batches.
        if (batches == null || batches.length == 0) return;
        batchText.setTextColor(Color.parseColor("#3B97FF"));
        batchArrow.setImageResource(R.drawable.appearance_ic_more_arrow_up);
        maskView.setVisibility(View.VISIBLE);
        OptionAdapter batchAdapter = new OptionAdapter(activity, batches, batchIndex);
        popupRecycler.setAdapter(batchAdapter);
        batchAdapter.setOptionClickListener(new OptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                if (position == 0) {
                    batchText.setText("批次");
                } else {
                    batchText.setText(batches[position]);
                }
                batchIndex = position;
                popupWindow.dismiss();
                requestHistory();
            }
        });
        popupWindow.showAsDropDown(filterLayout);
    }

    public final void requestHistory() {
        if (historyRequest == null || historyPresenter == null)
            return;
        // Example: index 0 sends "" (no province filter), and index 7 sends "澳门".
        String province = provinceIndex == 0 ? "" : provinces[provinceIndex];
        // batches is only indexed when batchIndex is above 0, and that can only be set from the
        // batch menu, which opens only after batches is filled.
        String enrollType = batchIndex == 0 ? "" : batches[batchIndex];
        // 清空原来的数据:
        historyList.clear();
        // The list is emptied and redrawn before the request goes out, so old results are not
        // shown while the filtered page loads.
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
        // Paging restarts, so the next loadMoreData asks for page 2 of the new filter.
        page = 1;
        historyRequest.setPage(1);
        historyRequest.setEnrollType(enrollType);
        historyRequest.setProvince(province);
        historyPresenter.requestHistory(historyRequest);
        // Blocks loadMoreData until the presenter answers.
        loading = true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setBatchOptions(List<String> batchList) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (historyPresenter == null) return;
        SpUtils prefs = new SpUtils(activity);
        // 从SP读取年份:
        int year = prefs.getInt("STUDENTS_YEAR");
        // 添加批次选项:
        batches = new String[batchList.size() + 1];
        // Option positions are shifted by one: a batchList of ["A", "B"] becomes ["所有", "A", "B"],
        // and position 2 selects "B".
        batches[0] = "所有";
        for (int i = 0; i < batchList.size(); i++) {
            batches[i + 1] = batchList.get(i);
        }
        // 加载历史记录数据:
        historyPresenter.requestHistory(historyRequest);
        // Set after the load is requested, so reaching the list end does not request another page
        // until the presenter answers.
        loading = true;
    }

    @Override
    public void showHistory(ArrayList<History> historyList) {
        // 当前数据存在
        hasData = true;
        // 加载完毕
        loading = false;
        // Replaces the contents rather than the instance, because the adapter holds this list.
        this.historyList.clear();
        this.historyList.addAll(historyList);
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFailed() {
        // With hasData false, loadMoreData does nothing. The list contents stay as they were, and
        // the adapter is refreshed.
        hasData = false;
        loading = false;
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoHistory() {
        hasData = false;
        loading = false;
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendHistory(ArrayList<History> historyList) {
        // 当前数据存在
        hasData = true;
        // 加载完毕
        loading = false;
        // Later pages are appended after the records already shown.
        this.historyList.addAll(historyList);
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the menu by comparing the clicked view with the two header layouts by identity.
     */
    public class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == provinceLayout) {
                showProvinceOptions();
            } else if (v == batchLayout) {
                showBatchOptions();
            }
        }
    }
}
