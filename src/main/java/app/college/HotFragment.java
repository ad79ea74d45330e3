/*
 * Shows two lists on one screen: popular majors in a wrapping flex layout and popular universities
 * in a four-column grid, plus two shortcut buttons that open the major and school choosers.
 * onCreateView inflates the layout, binds the views, builds the lists and starts the presenter
 * requests, then wires the listeners, and each step reads fields set by the step before. The
 * majors and universities lists are shared between the adapters, which render them, and the view
 * callbacks, which append to them, so adding items and notifying the adapter is enough to refresh.
 * Tapping a row opens its detail screen, with the value taken from the same list by position.
 */
package app.college;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HotMajorAdapter;
import app.adapter.UniversityAdapter3;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.ChooseMajorActivity;
import com.talletia.bestwill.activity.ChooseSchoolActivity;
import com.talletia.bestwill.activity.MajorDetailActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.HotMajor;
import com.talletia.bestwill.bean.Universitys;

import java.util.ArrayList;

import presenter.HotMajorPresenter;

import util.SpUtils;

import view.HotMajorView;

/**
 * 热点fragment主要负责展示热点相关功能
 */
public class HotFragment extends Fragment implements HotMajorView{

    /**
     * Created in initRecyclers with this fragment as its HotMajorView, and used only to start the
     * two loads there.
     */
    private HotMajorPresenter presenter; // 专业presenter

    private LinearLayout chooseMajorButton; // 专业选择
    private LinearLayout chooseSchoolButton; // 学校选择

    private RecyclerView majorList; // 热门专业列表
    private HotMajorAdapter majorAdapter; // 热门专业数据适配器
    /**
     * The same list object the major adapter holds, so adding here and notifying shows new rows,
     * and the click handler reads from it by adapter position.
     */
    private ArrayList<HotMajor> majors; // 热门专业数据

    private RecyclerView universityList; // 热门院校列表
    private UniversityAdapter3 universityAdapter; // 热门院校数据适配器
    private ArrayList<Universitys> universities; // 热门院校数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        bindViews(view);
        // Must follow bindViews, because it configures the list views found there. It must also
        // come before initListeners, which registers on the adapters it creates.
        initRecyclers();
        initListeners();
        return view;
    }

    @Override
    public void showMajors(ArrayList<HotMajor> items) {
        // Appends to the current items rather than replacing them, then tells the adapter that the
        // whole data set changed.
        majors.addAll(items);
        majorAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUniversities(ArrayList<Universitys> items) {
        universities.addAll(items);
        universityAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化Recycler列表
     */
    private void initRecyclers(){
        // Focus and nested scrolling are turned off on both lists, so neither list grabs focus or
        // runs its own nested scroll.
        majorList.setFocusable(false);
        universityList.setFocusable(false);
        majorList.setNestedScrollingEnabled(false);
        universityList.setNestedScrollingEnabled(false);
        // 初始化热门专业列表
        majors = new ArrayList<>();
        majorList.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        majorAdapter = new HotMajorAdapter(getActivity(), majors);
        majorList.setAdapter(majorAdapter);

        // 初始化热门院校列表
        universities = new ArrayList<>();
        universityList.setLayoutManager(new GridLayoutManager(getActivity(),4));
        universityAdapter = new UniversityAdapter3(getActivity(), universities);
        universityList.setAdapter(universityAdapter);

        SpUtils spUtils = new SpUtils(getActivity());
        presenter = new HotMajorPresenter(this);
        // The lists and adapters above must exist before these requests, since showMajors and
        // showUniversities add results to them.
        presenter.searchMajors("本科");
        presenter.loadHotMajors();
    }

    /**
     * 初始化监听器
     */
    private void initListeners(){
        ShortcutClickListener listener = new ShortcutClickListener();
        chooseMajorButton.setOnClickListener(listener);
        chooseSchoolButton.setOnClickListener(listener);
        majorAdapter.setItemClickListener(new HotMajorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index comes from the adapter and is looked up in majors, so this relies on
                // the adapter showing that same list in the same order.
                HotMajor major = majors.get(index);
                Intent intent = new Intent(getActivity(), MajorDetailActivity.class);
                intent.putExtra("level",major.getLevel());
                intent.putExtra("majorName",major.getMajorName());
                startActivity(intent);
            }
        });
        universityAdapter.setUniversityListener(new UniversityAdapter3.OnUniversityClickListener() {
            @Override
            public void onItemClick(int index) {
                Universitys data = universities.get(index);
                String universityName = data.getName();
                Intent intent = new Intent(getActivity(), UniversityDetailsActivity.class);
                intent.putExtra("name",universityName);
                startActivity(intent);
            }
        });
    }

    /**
     * 将xml文件中定义的组件和代码相关联
     */
    private void bindViews(View view){
        majorList = view.findViewById(R.id.hot_major_list);
        universityList = view.findViewById(R.id.hot_university_list);
        chooseMajorButton = view.findViewById(R.id.hot_select_major);
        chooseSchoolButton = view.findViewById(R.id.hot_select_college);
    }

    /**
     * 自定义点击事件监听
     */
    class ShortcutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener serves both buttons and tells them apart by comparing the clicked view
            // with the bound fields. Any other view is ignored.
            if (v == chooseMajorButton) {
                Intent intent = new Intent(getActivity(), ChooseMajorActivity.class);
                startActivity(intent);
            } else if (v == chooseSchoolButton) {
                Intent intent = new Intent(getActivity(), ChooseSchoolActivity.class);
                startActivity(intent);
            }
        }
    }

}
