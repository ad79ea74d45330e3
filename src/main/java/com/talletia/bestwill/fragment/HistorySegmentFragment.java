/*
 * Shows a score-to-ranking table loaded through SegmentModel into ScoreRankingAdapter, with year
 * column titles taken from the answer. initView sets page to 1 and builds the adapter and layout
 * manager, and initPresenter creates the presenter. initData then asks for page 1 with the
 * "category" argument, and showSegment fills the titles and rows and advances page. A
 * ScoreSearchEvent from EventBus selects the row for a typed score, or the closest one, and
 * scrolls it into view; a row tap can return its values to a calling screen.
 */
package com.talletia.bestwill.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.talletia.bestwill.bean.ScoreRankingBean;
import com.talletia.bestwill.bean.SegmentData;

import app.adapter.ScoreRankingAdapter;

import base.BaseFragment;

import java.util.List;

import presenter.SegmentModel;

import view.SegmentView;

import util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import event.ScoreSearchEvent;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HistorySegmentFragment extends BaseFragment implements SegmentView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_21)
    TextView tv_21;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_31)
    TextView tv_31;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_41)
    TextView tv_41;

    @BindView(R.id.recyclerView)
    RecyclerView rcy;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    public SegmentModel presenter;
    public ScoreRankingAdapter adapter;
    /**
     * Next page to request. showSegment clears old rows and sets the titles only while it is 1,
     * then adds one, so only the first answer after initView replaces the list.
     */
    public int page;
    /**
     * Kept in a field so scrollToTarget can ask which row is first on screen.
     */
    public LinearLayoutManager layoutManager;

    @Override
    public void showSegment(SegmentData data) {
        if (page == 1) {
            adapter.getData().clear();
            // Entry 0 is shown whole in tv_1. Entries 1 to 3 are split at 年: the part before it
            // plus 年 goes to tv_2, tv_3 or tv_4, and the part after it to the matching tv_21,
            // tv_31 or tv_41. For "X年Y" that gives "X年" and "Y". Entries past the fourth are
            // ignored.
            List<String> yearConfig = data.getData().getYearConfig();
            if (yearConfig != null && yearConfig.size() > 0) {
                for (int i = 0; i < yearConfig.size(); i++) {
                    String s = yearConfig.get(i);
                    if (i == 0) {
                        tv_1.setText(s);
                    } else if (i == 1) {
                        String[] str = s.split("年");
                        tv_2.setText(str[0] + "年");
                        tv_21.setText(str[1]);
                    } else if (i == 2) {
                        String[] str = s.split("年");
                        tv_3.setText(str[0] + "年");
                        tv_31.setText(str[1]);
                    } else if (i == 3) {
                        String[] str = s.split("年");
                        tv_4.setText(str[0] + "年");
                        tv_41.setText(str[1]);
                    }


                }
            }


        }

        List<ScoreRankingBean> ranking = data.getData().getScoreRanking();
        // Only a page after the first can end loading; an empty first page just leaves the list
        // empty.
        if (page > 1 && ranking.size() == 0) {
            //已经到底了
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.addData(ranking);
        page++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load more sends no request; it only marks the layout as having no more data.
        swipeRefreshLayout.setNoMoreData(true);
    }

    @Subscribe
    public void getScoreRankingEvent(ScoreSearchEvent event) {
        // Events that arrive before initView has built the adapter are dropped.
        if (adapter == null){
            return;
        }
        if (adapter.getData() == null){
            return;
        }
        // Integer.parseInt throws on non-numeric input. The accepted range is 100..750 inclusive.
        int score = Integer.parseInt(event.getScore());
        if (score < 100 || score > 750) {
            ToastUtils.showShortToast("请输入100~750的分数");
            return;
        }
        List<ScoreRankingBean> list = adapter.getData();
        if (list.isEmpty()) {
            return;
        }
        // Exact-match search in which the last duplicate wins. A match at index 0 leaves position
        // at 0 and goes through the nearest-value branch, which then also picks index 0, since
        // that is the first row with a difference of 0.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getScore() == score) {
                position = i;
            }
        }

        //列表中不包含查询的分数，则调整为接近值
        if (position == 0) {
            //取出列表中的分数和传递过来的分数进行比较
            int score1 = 0;
            int score2 = 0;
            // The first and last rows are taken as the ends of the score range, in either order;
            // after the swap score1 is the larger end and score2 the smaller.
            score1 = list.get(0).getScore();
            score2 = list.get(list.size() - 1).getScore();
            if (score1 < score2) {
                int temp = score1;
                score1 = score2;
                score2 = temp;
            }
            //判断传递过来分数的位置
            if (score > score1) {
                score = score1;
                position = 0;
            } else if (score2 >score){
                score = score2;
                position = list.size() - 1;
            } else {
                int minDiff = Integer.MAX_VALUE;
                for (int i = 0; i < list.size(); i++) {
                    int diff = Math.abs(list.get(i).getScore() - score);
                    if (diff < minDiff) {
                        minDiff = diff;
                        position = i;
                    }
                }
                score = list.get(position).getScore();
            }

        }
        // The adapter receives the chosen score, not the position; notifyDataSetChanged then
        // rebinds every row.
        adapter.setSelectedScore(score);
        adapter.notifyDataSetChanged();
        scrollToTarget(layoutManager, rcy, position, list.size());

    }

    // Scrolls a few rows past the target so it does not end up at the edge of the list
    public static void scrollToTarget(LinearLayoutManager layoutManager, RecyclerView rv, int target, int itemCount) {

        // scrollToPosition moves only as far as needed to show a row, so aiming five rows past the
        // target in the scroll direction leaves the target about five rows in from the edge it
        // comes in at. Example: target 40 below the screen gives 45 with 100 rows. A result of 5
        // or less scrolls to the top, and one at or past itemCount scrolls to the target itself.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int offsetTarget;
        if (firstVisible > target) {
            offsetTarget = target - 5;
        } else {
            offsetTarget = target + 5;
        }
        if (offsetTarget <= 5) {
            rv.scrollToPosition(0);
        } else if (offsetTarget >= itemCount) {
            rv.scrollToPosition(target);
        } else {
            rv.scrollToPosition(offsetTarget);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_segment;
    }

    @Override
    public void initView() {
        page = 1;
        adapter = new ScoreRankingAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        rcy.setLayoutManager(layoutManager);
        rcy.setAdapter(adapter);
        // Footers are cleared before the fragment_history_segment_header layout is added as a
        // footer, so the table ends with that one view.
        adapter.removeAllFooterView();
        View header = LayoutInflater.from(getContext()).inflate(R.layout.fragment_history_segment_header, rcy, false);
        adapter.addFooterView(header);

    }

    @Override
    public void initListener() {
        // Pull-to-refresh is switched off; only load more is wired up.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Started for a result (the conditions editors read "score" and "ranking"): a tapped row
        // hands back its score and this year's ranking and closes the table.
        adapter.setOnItemClickListener((a, v, position) -> {
            // getCallingActivity is null when the activity was started without asking for a
            // result, and then a tap does nothing.
            if (getActivity().getCallingActivity() != null) {
                ScoreRankingBean item = adapter.getItem(position);
                getActivity().setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("score", String.valueOf(item.getScore())).putExtra("ranking", String.valueOf(item.getThisYear())));
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Relies on initView having set page to 1 and on the presenter from initPresenter;
        // students is not declared in this class.
        presenter.loadSegment(page, students, bundle.getString("category"));

    }

    @Override
    public void initPresenter() {
        presenter = new SegmentModel(this);
    }
}
