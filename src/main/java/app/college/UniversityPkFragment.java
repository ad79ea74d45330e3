/*
 * Lets the user pick two to six universities from a paged, searchable list and opens a comparison
 * screen with their names. onCreateView binds the views, then initData creates the presenter,
 * requests fee data and the first page, and builds the adapter over the universities and
 * selectedNames lists, which both the adapter and this fragment change. The presenter reports back
 * through the UniversityListView callbacks, which append pages, record the fee and clear the
 * paging flags. The end-of-list listener and the search button request more pages, and
 * startComparison lets the user through based on the stored user type, the fee and a stored order
 * value.
 */
package app.college;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.activity.UniversityPkActivity;
import com.talletia.bestwill.bean.Major;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.UniversityPickAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.MajorPresenter2;
import util.SpUtils;
import view.UniversityListView;

import java.util.ArrayList;

public class UniversityPkFragment extends Fragment implements UniversityListView {
    public EditText searchInput;
    public RecyclerView recyclerView;
    /**
     * Backing list shared by reference with the adapter: pages are appended to it and a search
     * clears it, so it must stay the instance the adapter was built with.
     */
    public ArrayList<Universitys> universities;
    public UniversityPickAdapter adapter;
    public SpUtils preferences;

    //分页搜索相关
    public int page = 1;
    public String keyword;
    /**
     * Set true when a page comes back non-empty, and false on an empty page or in hideLoading;
     * together with loading it decides whether reaching the list end asks for another page.
     */
    public boolean hasMore;
    /**
     * True while a follow-up page request is pending, so repeated end-of-list callbacks don't skip
     * pages; showUniversities and hideLoading reset it.
     */
    public boolean loading;
    // 用户被收费金额
    public int fee = -1;

    /**
     * Picks are kept by name, also shared with the adapter, so two list entries with the same name
     * toggle together.
     */
    public ArrayList<String> selectedNames;
    public MajorPresenter2 presenter;


    public LinearLayout emptyLayout;
    public LinearLayout selectedLayout;
    public TextView countText;

    public Button compareButton;
    public Button searchButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_pick_university_content, null);
        bindViews(contentView);
        // initData must run before setupListeners, which uses the adapter that initData creates
        // only while an activity is attached.
        initData();
        setupListeners();
        return contentView;
    }

    /**
     * 获取view
     */
    public final void bindViews(View contentView){
        this.compareButton = contentView.findViewById(R.id.button_compare);
        this.searchInput = contentView.findViewById(R.id.edittext_search);
        this.searchButton = contentView.findViewById(R.id.button_search);
        this.recyclerView = contentView.findViewById(R.id.recyclerview);
        this.emptyLayout = contentView.findViewById(R.id.layout_empty_university);
        this.selectedLayout = contentView.findViewById(R.id.layout_selected_university);
        this.countText = contentView.findViewById(R.id.textview_count);
    }

    public final void initData(){
        this.preferences = new SpUtils(getActivity());
        this.universities = new ArrayList<>();
        this.selectedNames = new ArrayList<>();
        this.keyword = "";

        presenter = new MajorPresenter2(this);
        int userId = preferences.getInt("USER_ID");
        this.presenter.loadUniversitiesByMajor(userId, "院校PK");

        // The host is cast to BaseActivity; list setup and the first page request run only while
        // the fragment is attached.
        BaseActivity activity = (BaseActivity) this.getActivity();
        if (activity != null) {
            //设置院校列表
            recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
            // Orientation 1 is the vertical constant, giving a divider between rows.
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
            adapter = new UniversityPickAdapter(activity, universities, selectedNames);
            recyclerView.setAdapter(adapter);
            // First page is page 1 with an empty keyword; the loading overlay shown next is hidden
            // again in showScoreFee or hideLoading.
            presenter.loadUniversitiesByScore(this.page, this.keyword);
            activity.showLoading2();
        }
    }

    public final void setupListeners(){
        ButtonClickListener clickListener = new ButtonClickListener();
        compareButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        adapter.setItemClickListener(new UniversityPickAdapter.ItemClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onItemClick(int position) {
                // position indexes the shared universities list that the adapter renders.
                Universitys university = universities.get(position);
                String name = university.getName();
                if (selectedNames.contains(name)) {
                    //已经 被点击过则去掉被选
                    selectedNames.remove(name);
                } else {
                    //如果没有被选 且被选个数大于5则给出提示
                    if (selectedNames.size() >= 6){
                        Toast.makeText(getActivity(), "最多选择6所院校", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedNames.add(name);
                }
                // Full refresh so each row can redraw its selected state from selectedNames.
                adapter.notifyDataSetChanged();
                // One pick shows the counter but keeps the compare button grey, in line with
                // startComparison needing at least two; from two picks on the button turns purple.
                // For example, three picks show 3/6.
                if (selectedNames.size() == 0){
                    emptyLayout.setVisibility(View.VISIBLE);
                    selectedLayout.setVisibility(View.GONE);
                    compareButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
                } else if (selectedNames.size() == 1) {
                    emptyLayout.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.VISIBLE);
                    countText.setText(selectedNames.size() + "/6");
                    compareButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.VISIBLE);
                    countText.setText(selectedNames.size() + "/6");
                    compareButton.setBackgroundResource(R.drawable.rounded_purple5);
                }
            }
        });
        adapter.setEndListener(new UniversityPickAdapter.EndReachedListener() {
            @Override
            public void onReachEnd() {
                // After page 1 loads, hasMore is true; reaching the end sets loading and requests
                // page 2, and further end callbacks are ignored until showUniversities or
                // hideLoading clears loading.
                if (hasMore && !loading){
                    loading = true;
                    page++;
                    presenter.loadUniversitiesByScore(page, keyword);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    public class ButtonClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            if (view == compareButton) {
                startComparison();
            } else if (view == searchButton) {
                // A search restarts paging: the list is emptied and page reset to 1 before the
                // trimmed keyword is requested.
                universities.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                keyword = searchInput.getText().toString().trim();
                presenter.loadUniversitiesByScore(page, keyword);
            }
        }
    }

    public final void startComparison(){
        FragmentActivity activity = this.getActivity();
        String userType = preferences.getString("USER_TYPE", "vistor");
        String orderUniversityPk = preferences.getString("ORDER_UNIVERSITY_PK", "");
        // 会员、专家、免费或已购买时才能进入PK
        if (selectedNames != null && selectedNames.size() > 1){
            if (activity != null && TextUtils.equals(userType, "vip")) {
                Intent intent = new Intent(activity, UniversityPkActivity.class);
                intent.putExtra("nameList", selectedNames);
                startActivity(intent);
            } else if (activity != null && TextUtils.equals(userType, "expert")) {
                Intent intent = new Intent(activity, UniversityPkActivity.class);
                intent.putExtra("nameList", selectedNames);
                startActivity(intent);
            } else if (activity != null && fee == 0) {
                Intent intent = new Intent(activity, UniversityPkActivity.class);
                intent.putExtra("nameList", selectedNames);
                startActivity(intent);
            } else if (activity != null && fee > 0 && !TextUtils.isEmpty(orderUniversityPk)) {
                Intent intent = new Intent(activity, UniversityPkActivity.class);
                intent.putExtra("nameList", selectedNames);
                startActivity(intent);
            } else if (activity != null && fee <= 0) {
                Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showUniversities(ArrayList<Universitys> universitys) {
        // A null or empty page marks the end of the results; non-empty pages are appended rather
        // than replacing the list, so results build up across pages.
        if (universitys == null || universitys.size() == 0){
            this.hasMore = false;
            this.loading = false;
        } else {
            this.hasMore = true;
            this.loading = false;
            this.universities.addAll(universitys);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showScoreFee(ScoreFee scoreFee) {
        BaseActivity activity = (BaseActivity) this.getActivity();
        if (activity != null)
            activity.hideLoading2();
        // Until this runs fee stays -1, which startComparison treats as an error for users who are
        // neither vip nor expert.
        this.fee = scoreFee.getFee();
    }

    @Override
    public void hideLoading() {
        // Clearing hasMore stops further end-of-list paging after this callback.
        this.hasMore = false;
        this.loading = false;
        BaseActivity activity = (BaseActivity) this.getActivity();
        if (activity != null)
            activity.hideLoading2();
    }
    @Override
    public void showMajors(ArrayList<Major> majors) {

    }
}
