/*
 * Shows a paged list of plans for the student, filtered by province and admission batch, with both
 * filters chosen from one shared popup grid. initPlanList builds a HistoryRequest from saved
 * preferences and asks the presenter for history. When batch keywords arrive in showKeywords, the
 * batch options are built and the first plan fetch starts. Results come back through showPlans,
 * appendPlans and showEmpty, which set the hasData and loading flags that gate loadNextPage.
 * Picking a filter option resets paging to page one and refetches with the same request object,
 * which the filter and paging code edit in place.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OptionAdapter;
import app.adapter.PlanAdapter;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.Plan;
import com.talletia.bestwill.requestbody.HistoryRequest;

import java.util.ArrayList;
import java.util.List;

import presenter.PlanPresenter;

import util.SpUtils;

import view.PlanListView;

public class PlanFragment extends Fragment implements PlanListView {

    /**
     * Index 0 stands for no filter: refreshPlans sends an empty province for it, and choosing it
     * resets the label to 地区.
     */
    private final String[] provinces = {
            "所有", "北京", "天津", "上海", "重庆", "台湾", "香港", "澳门",
            "安徽", "福建", "广东", "黑龙江", "广西", "甘肃", "贵州", "河北", "湖北", "河南", "湖南", "海南", "吉林", "江苏", "江西",
            "辽宁", "宁夏", "内蒙古", "青海", "四川", "山东", "山西", "陕西", "新疆", "西藏", "云南", "浙江"};

    LinearLayout filterBar;
    LinearLayout provinceButton;
    LinearLayout batchButton;
    TextView provinceText;
    TextView batchText;
    ImageView provinceArrow;
    ImageView batchArrow;

    RecyclerView planList;

    View maskView;

    private PopupWindow filterPopup;   // 列表弹框
    private RecyclerView filterList;    // 列表项

    private PlanPresenter presenter;
    private PlanAdapter planAdapter; // 志愿适配器
    /**
     * Shared with the plan adapter, so the callbacks change its contents and then notify the
     * adapter.
     */
    private ArrayList<Plan> plans = new ArrayList<>(8); // 志愿信息
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Built in showKeywords with 所有 at index 0. It stays null until keywords arrive, and until
     * then the batch popup does nothing.
     */
    private String[] batches; // 录取批次
    /**
     * Selected positions in provinces and batches, where 0 means no filter. Each is handed to
     * OptionAdapter when its popup opens.
     */
    private int provinceIndex = 0; // 地区下标
    private int batchIndex = 0; // 批次下标
    /**
     * A single request reused for every fetch; refreshPlans and loadNextPage change its page and
     * filters before passing it to the presenter.
     */
    HistoryRequest request;
    /**
     * Starts at 1, is reset to 1 by refreshPlans, and is increased by one in loadNextPage.
     */
    private int page = 1; // 当前页码
    /**
     * hasData is false after an empty result, which stops loadNextPage. loading is true from a
     * request until a result callback, so reaching the end of the list meanwhile does not start a
     * second request.
     */
    private boolean hasData;
    private boolean loading;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout attributes have no parent to
        // apply to.
        View view = inflater.inflate(R.layout.fragment_plan, null);
        bindViews(view);
        // Must run before initListeners, which sets the adapter listeners only if planAdapter was
        // created here.
        initPlanList();
        initListeners();
        return view;
    }

    @Override
    public void showKeywords(List<String> keywords) {
        FragmentActivity cxt = getActivity();
        // Skips everything if the fragment is detached or if initPlanList returned early without
        // creating a presenter.
        if (cxt == null || presenter == null) {
            return;
        }
        SpUtils spUtils = new SpUtils(cxt);
        spUtils.getInt("STUDENTS_YEAR");
        // The keyword list is shifted by one to leave slot 0 for 所有. For example, keywords [A, B]
        // give batches [所有, A, B], of length 3.
        this.batches = new String[keywords.size() + 1];
        batches[0] = "所有";
        for (int i = 0; i < keywords.size(); i++) {
            this.batches[i + 1] = keywords.get(i);
        }
        // The first plan fetch starts only once batches exist, and it uses the request set up in
        // initPlanList.
        presenter.fetchHistory(request);
        loading = true;
    }

    @Override
    public void showPlans(ArrayList<Plan> items, boolean first) {
        // An empty page marks the end of the data, so loadNextPage stops. Items are appended, and
        // refreshPlans has already cleared the list before a new filter's first page.
        hasData = items.size() != 0;
        loading = false;
        this.plans.addAll(items);
        if (planAdapter != null) {
            planAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        hasData = false;
        loading = false;
        if (planAdapter != null) {
            planAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendPlans(ArrayList<Plan> plans, boolean first) {
        // A null or empty result keeps the current rows and only ends paging.
        if (plans == null || plans.size() == 0) {
            hasData = false;
            loading = false;
            if (planAdapter != null) {
                planAdapter.notifyDataSetChanged();
            }
            return;
        }
        hasData = true;
        loading = false;
        // A non-empty result replaces the whole list instead of adding to it.
        this.plans.clear();
        this.plans.addAll(plans);
        if (planAdapter != null) {
            planAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 将xml文件中定义的组件和代码相关联
     */
    private void bindViews(View view) {
        filterBar = view.findViewById(R.id.plan_filter_bar);
        provinceButton = view.findViewById(R.id.plan_filter_province);
        batchButton = view.findViewById(R.id.plan_filter_batch);
        provinceText = view.findViewById(R.id.plan_filter_province_txt);
        batchText = view.findViewById(R.id.plan_filter_batch_txt);
        provinceArrow = view.findViewById(R.id.plan_filter_province_icon);
        batchArrow = view.findViewById(R.id.plan_filter_batch_icon);
        planList = view.findViewById(R.id.plan_list);
        maskView = view.findViewById(R.id.plan_filter_mask);
    }

    /**
     * 数据初始化
     */
    private void initPlanList() {
        FragmentActivity cxt = getActivity();
        if (cxt == null) {
            return;
        }
        SpUtils spUtils = new SpUtils(cxt);
        request = new HistoryRequest();
        // The defaults 广东 and 文科 apply when nothing has been saved. The saved origin goes into the
        // students field, and the province filter is left for refreshPlans to set.
        String province = spUtils.getString("STUDENTS_ORIGIN", "广东");
        String category = spUtils.getString("STUDENTS_CATEGORY", "文科");
        request.setPage(page);
        request.setCategory(category);
        request.setStudents(province);

        presenter = new PlanPresenter(this);
        // An id of zero or below is normalised to 0 before it is passed along with the province.
        int id = spUtils.getInt("USER_ID");
        if (id <= 0)
            id = 0;
        presenter.loadHistory(province,id);

        // The list fills the page below the filter bar and scrolls by itself.
        planList.setLayoutManager(new LinearLayoutManager(cxt));
        // The adapter holds the plans field itself, so later callbacks only need to notify it.
        planAdapter = new PlanAdapter(cxt, plans);
        planList.setAdapter(planAdapter);
    }

    /**
     * 设置按钮点击监听
     */
    private void initListeners() {
        FilterClickListener listener = new FilterClickListener();
        provinceButton.setOnClickListener(listener);
        batchButton.setOnClickListener(listener);

        // Whenever the popup closes, this restores both filter labels and arrows to the idle grey
        // style and hides the mask, whichever filter opened the popup.
        dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                provinceText.setTextColor(Color.parseColor("#757575"));
                batchText.setTextColor(Color.parseColor("#757575"));
                provinceArrow.setImageResource(R.drawable.icon_triangle_down);
                batchArrow.setImageResource(R.drawable.icon_triangle_down);
                maskView.setVisibility(View.GONE);
            }
        };

        // planAdapter is null when initPlanList returned early for a detached fragment, and in
        // that case no item or end-of-list listeners are set.
        if (planAdapter != null) {
            planAdapter.setListener(new PlanAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    Activity cxt = getActivity();
                    if(cxt == null)
                        return;
                    Intent intent = new Intent(cxt, UniversityDetailsActivity.class);
                    // The university name is sent to the detail screen together with type plan.
                    intent.putExtra("name", plans.get(index).getUniversityName());
                    intent.putExtra("type", "plan");
                    cxt.startActivity(intent);
                }
            });
            planAdapter.setLastItemListener(new PlanAdapter.OnLastItemListener() {
                @Override
                public void onLastItem() {
                    // Reaching the last item asks for the next page, and loadNextPage itself
                    // decides whether a request is allowed.
                    loadNextPage();
                }
            });
        }

        // Must run after dismissListener is assigned, because the popup takes that field when it
        // is built. Called earlier, the popup would receive null.
        initFilterPopup();
    }

    /**
     * 初始化弹出筛选框
     */
    private void initFilterPopup(){
        FragmentActivity cxt = getActivity();
        if(cxt == null)
            return;

        // 获取popup布局
        View mPopup = LayoutInflater.from(cxt).inflate(R.layout.candidate_list_popup, null);
        // 初始化popup候选列表
        filterList = mPopup.findViewById(R.id.candidate_list);
        // 设置列表的布局为4列
        filterList.setLayoutManager(new GridLayoutManager(cxt, 4));
        // 关闭按钮
        ImageButton closeButton = mPopup.findViewById(R.id.hide_candidate_list);

        // One popup window serves both filters; each show method puts a new OptionAdapter on
        // filterList.
        filterPopup = new PopupWindow(cxt);
        filterPopup.setContentView(mPopup);
        filterPopup.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        filterPopup.setOutsideTouchable(true);
        // Making the popup focusable lets it take key input, so the back key closes it.
        filterPopup.setFocusable(true);
        filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setOnDismissListener(dismissListener);
        // 给关闭按钮添加监听
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭弹出窗口
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
            }
        });
    }

    /**
     * 自定义筛选点击事件监听
     */
    class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Compares the clicked view with the two filter buttons; any other view does nothing.
            if (v == provinceButton) {
                // 需要显示地区候选
                showProvincePopup();
            } else if (v == batchButton) {
                // 需要显示批次候选
                showBatchPopup();
            }
        }
    }

    /**
     * 显示地区筛选列表
     */
    void showProvincePopup() {
        FragmentActivity cxt = getActivity();
        // 设置地区弹框列表项和下标，然后打开
        if (filterPopup == null && filterList == null && cxt == null) {
            return;
        }
        provinceText.setTextColor(Color.parseColor("#3B97FF"));
        provinceArrow.setImageResource(R.drawable.icon_triangle_up_focus);
        maskView.setVisibility(View.VISIBLE);
        // A new adapter is made each time the popup opens, with the current provinceIndex as its
        // selected position.
        OptionAdapter provinceAdapter = new OptionAdapter(cxt, provinces, provinceIndex);
        filterList.setAdapter(provinceAdapter);
        provinceAdapter.setOptionClickListener(new OptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(int index) {
                // Choosing 所有 puts the placeholder label back, and any other choice shows the
                // province name.
                if (index == 0) {
                    provinceText.setText("地区");
                } else {
                    provinceText.setText(provinces[index]);
                }
                // The index is stored before refreshPlans runs, because refreshPlans reads it to
                // build the province filter.
                provinceIndex = index;
                // Dismissing fires dismissListener, which resets the label colours and hides the
                // mask.
                filterPopup.dismiss();
                refreshPlans();
            }
        });
        filterPopup.showAsDropDown(filterBar);
    }

    /**
     * 显示批次筛选列表
     */
    void showBatchPopup() {
        FragmentActivity cxt = getActivity();
        // 设置批次弹框列表项和下标，然后打开
        if (filterPopup == null || filterList == null || cxt == null) {
            return;
        }
        // The popup does not open until showKeywords has filled batches.
        if (batches == null || batches.length == 0) {
            return;
        }
        batchText.setTextColor(Color.parseColor("#3B97FF"));
        batchArrow.setImageResource(R.drawable.icon_triangle_up_focus);
        maskView.setVisibility(View.VISIBLE);
        OptionAdapter batchAdapter = new OptionAdapter(cxt, batches, batchIndex);
        filterList.setAdapter(batchAdapter);
        batchAdapter.setOptionClickListener(new OptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(int index) {
                if (index == 0) {
                    batchText.setText("批次");
                } else {
                    batchText.setText(batches[index]);
                }
                batchIndex = index;
                filterPopup.dismiss();
                refreshPlans();
            }
        });
        filterPopup.showAsDropDown(filterBar);
    }

    /**
     * 刷新列表
     */
    void refreshPlans(){
        if(request == null || presenter == null){
            return;
        }
        // Position 0 is sent as an empty string, meaning no filter. For example, provinceIndex 2
        // sends 天津, and batchIndex 0 sends an empty enroll type.
        final String province = provinceIndex == 0 ? "" : provinces[provinceIndex];
        final String batch = batchIndex == 0 ? "" : batches[batchIndex];
        // Old rows are dropped and paging restarts at 1 before the fetch, so the results fill a
        // fresh list.
        plans.clear();
        page = 1;
        request.setPage(page);
        request.setEnrollType(batch);
        request.setProvince(province);
        presenter.fetchHistory(request);
        loading = true;
    }

    /**
     * 加载下一页
     */
    void loadNextPage(){
        // Returns early when the last result was empty, when a request is in flight, or when setup
        // did not finish.
        if(!hasData || loading || request == null || presenter == null){
            return;
        }
        // The page is increased and written into the shared request, so the next call continues
        // from it; for example, page 1 becomes 2.
        page++;
        request.setPage(page);
        presenter.saveHistory(request);
        loading = true;
    }
}
