/*
 * Shows search results for a keyword in two sections, majors and universities, each with a more
 * button that opens the full result screen for that type. setKeyword stores the keyword and asks
 * SearchPresenter2 to search. Results reach showSearchResult, which refills both adapters and
 * hides each empty section. The empty view is shown only when both sections end up empty.
 * setKeyword needs onCreateView to have run first, because the presenter is created there.
 */
package app.college;

import com.talletia.bestwill.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MajorSearchAdapter;
import app.adapter.UniversitySearchAdapter;

import com.talletia.bestwill.activity.MajorDetailActivity;
import com.talletia.bestwill.activity.SearchResultActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.SearchInfo;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import presenter.SearchPresenter2;

import view.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 搜索建议fragment主要负责展示关键词搜索结果
 */
public class SearchSuggestFragment extends Fragment implements SearchView{

    private SearchPresenter2 presenter; // 搜索presenter

    private RecyclerView majorList; // 专业结果列表
    private LinearLayout majorMore; // 专业结果更多
    private MajorSearchAdapter majorAdapter; // 专业结果数据适配器
    /**
     * A working copy used to fill the major adapter; the adapter keeps its own data list, and the
     * click handlers read from that.
     */
    private ArrayList<SearchInfo.MajorBean> majors; // 专业结果数据

    private RecyclerView universityList; // 院校结果列表
    private LinearLayout universityMore; // 院校结果更多
    private UniversitySearchAdapter universityAdapter; // 院校结果数据适配器
    private ArrayList<SearchInfo.UniversityBean> universities; // 院校结果数据
    private LinearLayout emptyView;

    /**
     * Starts empty and is sent by either more button, so those screens get the last keyword set.
     */
    private String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_suggest, container, false);
        bindViews(view);
        initRecyclers();
        initListeners();
        return view;
    }

    /**
     * 初始化Recycler列表
     */
    private void initRecyclers(){
        majorList.setFocusable(false);
        majorList.setNestedScrollingEnabled(false);
        universityList.setFocusable(false);
        universityList.setNestedScrollingEnabled(false);

        // 初始化专业结果列表
        majors = new ArrayList<>();
        universities = new ArrayList<>();

        majorList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        majorAdapter = new MajorSearchAdapter();
        majorList.setAdapter(majorAdapter);

        // 初始化院校结果列表
        universityList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        universityAdapter = new UniversitySearchAdapter();
        universityList.setAdapter(universityAdapter);
        // Created last, so both adapters exist before any result can arrive.
        presenter = new SearchPresenter2(this);
    }

    /**
     * 初始化监听器
     */
    private void initListeners(){
        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int index) {
                // The item is read from the adapter's own data rather than the majors field, so it
                // matches the row that was tapped.
                SearchInfo.MajorBean major = (SearchInfo.MajorBean) adapter.getItem(index);
                Intent intent = new Intent(getActivity(), MajorDetailActivity.class);
                intent.putExtra("level",major.getLevel());
                intent.putExtra("majorName",major.getMajorName());
                startActivity(intent);
            }
        });

        universityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int index) {
                SearchInfo.UniversityBean data = (SearchInfo.UniversityBean)adapter.getItem(index);
                String universityName = data.getName();
                Intent intent = new Intent(getActivity(), UniversityDetailsActivity.class);
                intent.putExtra("name",universityName);
                startActivity(intent);
            }
        });

        majorMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("type","major");
                intent.putExtra("keyword",keyword);
                startActivity(intent);
            }
        });

        universityMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("type","university");
                intent.putExtra("keyword",keyword);
                startActivity(intent);
            }
        });
    }

    /**
     * 将xml文件中定义的组件和代码相关联
     */
    private void bindViews(View view){
        // The result lists and their more buttons are looked up with the hot_ ids in this layout.
        majorList = view.findViewById(R.id.hot_major_list);
        universityList = view.findViewById(R.id.hot_university_list);
        majorMore = view.findViewById(R.id.hot_select_major);
        universityMore = view.findViewById(R.id.hot_select_college);
        emptyView = view.findViewById(R.id.empty_view);
    }

    /**
     * 搜索关键词
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
        // The keyword is stored before searching, so the more buttons use it even while results
        // are pending.
        presenter.searchKeyword(keyword);
    }

    @Override
    public void showSearchResult(SearchInfo info) {
        List<SearchInfo.MajorBean> majorResult = info.getMajor();
        // Both this field and the adapter data are cleared on each result, so an old result never
        // mixes with a new one.
        majors.clear();
        // A null or empty major list hides the section and its more button.
        if(majorResult == null || majorResult.size() == 0){
            majorList.setVisibility(View.GONE);
            majorMore.setVisibility(View.GONE);
        } else {
            majors.addAll(majorResult);
            majorList.setVisibility(View.VISIBLE);
            majorMore.setVisibility(View.VISIBLE);
            // Any non-empty section hides the empty view; it is shown again below only if both
            // sections are empty.
            emptyView.setVisibility(View.GONE);
        }

        // The adapter data is cleared, refilled from majors and then notified.
        majorAdapter.getData().clear();
        majorAdapter.addData(majors);
        majorAdapter.notifyDataSetChanged();

        universities.clear();
        List<SearchInfo.UniversityBean> universityResult = info.getUniversity();
        if(universityResult == null || universityResult.size() == 0){
            universityList.setVisibility(View.GONE);
            universityMore.setVisibility(View.GONE);
        } else {
            universities.addAll(universityResult);
            universityList.setVisibility(View.VISIBLE);
            universityMore.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        universityAdapter.getData().clear();
        universityAdapter.addData(universities);
        universityAdapter.notifyDataSetChanged();

        // The counts come from the adapters after the refill. For example, 0 majors and 3
        // universities keep the empty view hidden, while 0 and 0 show it.
        int majorCount = majorAdapter.getData().size();
        int universityCount = universityAdapter.getData().size();
        if(majorCount+universityCount == 0){
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
