/*
 * Shows saved search terms as wrapping chips read from the SEARCH_HISTORY string list in
 * preferences, and reports a tapped term to a listener set by the host. The history list is shared
 * with the adapter, so refreshHistory reloads it in place and notifies the adapter.
 * setOnHistoryClickListener must be called before any term is tapped, because the click handler
 * calls the listener directly.
 */
package app.college;

import com.talletia.bestwill.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.List;

import util.SpUtils;

/**
 * 搜索历史fragment主要负责搜索历史相关功能
 */
public class SearchHistoryFragment extends Fragment {
    private RecyclerView historyList; // 历史列表

    private StringListAdapter adapter; // 历史列表适配器
    private ArrayList<String> history; // 历史记录
    private OnHistoryClickListener listener; // 历史点击监听器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        bindViews(view);
        initHistory();
        initListener();
        return view;
    }

    /**
     * 初始化加载历史记录
     */
    private void initHistory() {
        history = new ArrayList<>();
        SpUtils spUtils = new SpUtils(getActivity());
        // Read once when the view is built; later changes to the preferences appear only after
        // refreshHistory.
        List<String> vals = spUtils.getStringList("SEARCH_HISTORY");
        // 获取到历史数据
        history.addAll(vals);
        // 设置布局管理器
        historyList.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        // 初始化适配器
        adapter = new StringListAdapter(getActivity(), history);
        // 设置适配器
        historyList.setAdapter(adapter);
    }

    /**
     * 初始化监听器
     */
    private void initListener(){
        adapter.setItemClickListener(new StringListAdapter.OnStringClickListener() {
            @Override
            public void onStringClick(int index) {
                // The index is looked up in history, the same list the adapter shows.
                listener.onHistoryClick(history.get(index));
            }
        });
    }

    /**
     * 绑定view变量
     */
    private void bindViews(View view){
        historyList = view.findViewById(R.id.search_history_list);
    }

    /**
     * 设置点击监听器
     */
    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新搜索历史
     */
    public void refreshHistory(){
        // Requires onCreateView to have run, because history and adapter are created there.
        SpUtils spUtils = new SpUtils(getActivity());
        List<String> vals = spUtils.getStringList("SEARCH_HISTORY");
        // 获取到历史数据
        history.clear();
        history.addAll(vals);
        adapter.notifyDataSetChanged();
    }

    /**
     * 历史记录点击回调接口
     */
    public interface OnHistoryClickListener {
        void onHistoryClick(String key);
    }
}
