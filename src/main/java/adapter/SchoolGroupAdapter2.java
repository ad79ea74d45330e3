/*
 * Shows school group results as a list with several row types: title rows show a count, and
 * university rows show ranking, score, location and tag badges. Each university row embeds its own
 * nested list of enrollment groups. That list shows at most five groups plus a header toggle,
 * which expands it to all groups or collapses it back to five. Tapping a nested group builds a
 * ProfessionalGroupRequest from the stored recommendRequest and the group's codes. It hands that
 * request to a lazily created WillFormManager with the host activity, so recommendRequest must be
 * set before any such tap.
 */
package adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppContextHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SchoolUniversityEnrollInfo;
import com.talletia.bestwill.bean.SchoolUniversityGroupList;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.requestbody.ProfessionalGroupRequest;
import com.talletia.bestwill.requestbody.RecommendShcoolRequest;

import app.dialog.WillFormManager;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.core.content.ContextCompat;
import util.RapidClickChecker;
import util.StringUtils;

public class SchoolGroupAdapter2 extends BaseMultiItemQuickAdapter<SchoolUniversityGroupList, BaseViewHolder> {
    /**
     * These are the view-type keys registered in the constructor; the switch in convert tests the
     * literals 1 and 2, so these values must stay in step with it.
     */
    public int typeTitle = 1;
    public int typeUniversity = 2;
    public int typeMajor = 3;
    /**
     * Search context that is copied into each group request; the nested click handler reads it
     * without a null check.
     */
    public RecommendShcoolRequest recommendRequest;
    /**
     * Created on the first nested tap and then reused by every row.
     */
    public WillFormManager submitHelper = null;
    public  Activity activity = null;

    public SchoolGroupAdapter2(Activity activity) {
        super();
        addItemType(typeTitle, R.layout.layout_school_group_title);
        addItemType(typeUniversity, R.layout.item_school_group_university);
        addItemType(typeMajor, R.layout.item_single_major_school);
        // Taps on tv_more and iv_more go to the adapter's child click listener, not the item click
        // listener.
        addChildClickViewIds(R.id.tv_more, R.id.iv_more);
        this.activity = activity;
    }

    public void setRecommendRequest(RecommendShcoolRequest recommendRequest) {
        this.recommendRequest = recommendRequest;
    }

    @Override
    public void convert(BaseViewHolder holder, SchoolUniversityGroupList item) {
        switch (holder.getItemViewType()) {
            case 1:
                // Concatenating with "" passes a string; a bare int would select the
                // string-resource overload of setText.
                holder.setText(R.id.tv_count, item.getCount() + "");
                break;
            case 2:
                // The title reads "(code)name", so code 10001 and name X give "(10001)X".
                holder.setText(R.id.tv_school_title, "(" + item.getUniversityCode() + ")" + item.getUniversityName());
                holder.setText(R.id.tv_min_rank_year, item.getYear() + "年最低排位");
                holder.setText(R.id.tv_group_min_rank, item.getMinRanking() + "");
                holder.setText(R.id.tv_min_score_year, item.getYear() + "年最低录取分");
                holder.setText(R.id.tv_group_min_score, item.getMinScore() + "");
                holder.setText(R.id.tv_location, item.getProvince());
                // 0不是热门，1是热门
                if (item.getIsHot() == 1) {
                    holder.getView(R.id.iv_hot).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_hot).setVisibility(View.GONE);
                }

                // Each tag flag pairs a label with its score view; only the value 1 shows them,
                // and any other value hides both so recycled rows reset.
                if (item.getIs985() == 1) {
                    holder.getView(R.id.tv985).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_score985).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv985).setVisibility(View.GONE);
                    holder.getView(R.id.tv_score985).setVisibility(View.GONE);
                }

                if (item.getIs211() == 1) {
                    holder.getView(R.id.tv211).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_score211).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv211).setVisibility(View.GONE);
                    holder.getView(R.id.tv_score211).setVisibility(View.GONE);
                }

                if (item.getIsDoubleTop() == 1) {
                    holder.getView(R.id.tvDouble).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_score_double).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvDouble).setVisibility(View.GONE);
                    holder.getView(R.id.tv_score_double).setVisibility(View.GONE);
                }

                String nature = item.getNature();
                // A null or empty nature hides the nature label and its companion view; otherwise
                // the label shows the nature text.
                if (nature == null || TextUtils.equals("", nature)) {
                    holder.getView(R.id.tvNatureNature).setVisibility(View.GONE);
                    holder.getView(R.id.tv_score_nature).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tvNatureNature).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_score_nature).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvNatureNature, nature);
                }

                String type = item.getType();
                if (StringUtils.isBlank(nature)) {
                    holder.getView(R.id.tv_total_score).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_total_score).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_total_score, type);
                }

                // A new layout manager and child adapter are built on every bind, so the nested
                // list never keeps state from the item this recycled row showed before.
                RecyclerView childRecyclerView = holder.getView(R.id.rclview_childrenview);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(AppContextHolder.getAppContext());
                childRecyclerView.setLayoutManager(linearLayoutManager2);
                SchoolUniversityEnrollAdapter majorAdapter = new SchoolUniversityEnrollAdapter();
                majorAdapter.setAnimationEnable(true);
                childRecyclerView.setAdapter(majorAdapter);

                ArrayList<SchoolUniversityEnrollInfo> enrollInfo = item.getEnrollInfo();
                // Null enrollment info leaves the nested list empty, and five or fewer entries are
                // all added with no toggle.
                if (enrollInfo != null) {
                    if (enrollInfo.size() > 5) {//是否大于五个
                        for (int i = 0; i < 5; i++) { //只添加五个
                            majorAdapter.addData(item.getEnrollInfo().get(i));
                        }
                        // 超过五个时加上展开/收起的按钮
                        View fiveView = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_more, childRecyclerView, false);
                        TextView text = fiveView.findViewById(R.id.tv_bottom_text);
                        ImageView icons = fiveView.findViewById(R.id.iv_view_more);
                        majorAdapter.addHeaderView(fiveView);
                        fiveView.findViewById(R.id.rl_view_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // More than five rows means the list is expanded, so this tap
                                // collapses it to the first five; otherwise the tap expands it to
                                // the full list. With 8 groups, the first tap shows 8 and "点击收起",
                                // and the next tap goes back to 5.
                                if (majorAdapter.getData().size() > 5) {
                                    // The data is cleared and the adapter notified before rows are
                                    // re-added, so the new rows are not appended after stale ones.
                                    majorAdapter.getData().clear();
                                    majorAdapter.notifyDataSetChanged();
                                    for (int i = 0; i < 5; i++) {
                                        majorAdapter.addData(item.getEnrollInfo().get(i));
                                    }
                                    text.setText("点击查看更多");
                                    icons.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.more_seccondary));
                                } else {
                                    majorAdapter.getData().clear();
                                    majorAdapter.notifyDataSetChanged();
                                    majorAdapter.addData(item.getEnrollInfo());
                                    text.setText("点击收起");
                                    icons.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_arrow_up));
                                }
                            }
                        });
                    } else {
                        majorAdapter.addData(item.getEnrollInfo());

                    }
                }

                majorAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Taps that RapidClickChecker judges too close together are dropped, so
                        // one double tap doesn't start loading twice.
                        if (RapidClickChecker.isRapidClick()) {
                            return;
                        }
                        SchoolUniversityEnrollInfo enrollInfo = (SchoolUniversityEnrollInfo) adapter.getItem(position);

                        ProfessionalGroupRequest request = new ProfessionalGroupRequest();
                        request.setCategory(enrollInfo.getCategory());
                        // Enroll type, ranking, score, students, user and year come from the
                        // search request, while the category comes from the tapped group.
                        request.setEnrollType(recommendRequest.getEnrollType());
                        request.setRanking(recommendRequest.getRanking());
                        request.setScore(recommendRequest.getScore());
                        request.setStudents(recommendRequest.getStudents());
                        // The university code and group code are joined with a dot, so "10001" and
                        // "03" give "10001.03".
                        request.setUniversityCode(item.getUniversityCode() + "." + enrollInfo.getGroupCode());
                        request.setUniversityName(item.getUniversityName());
                        request.setUserId(recommendRequest.getUserId());
                        request.setYear(recommendRequest.getYear());

                        // A UniversityList summary of the tapped group travels with the request.
                        UniversityList universityList = new UniversityList();
                        universityList.setCategory(enrollInfo.getCategory());
                        universityList.setGroupCode(enrollInfo.getGroupCode());
                        universityList.setUniversityName(item.getUniversityName());
                        universityList.setUniversityCode(item.getUniversityCode());
                        universityList.setProbability(enrollInfo.getProbability());
                        if (submitHelper == null) {
                            submitHelper = new WillFormManager();
                        }
                        // The group's short category and enter type are passed along with the
                        // search request's category.
                        submitHelper.loadSchoolMajors(activity, request, universityList, enrollInfo.getShortCategory(), enrollInfo.getEnterType(), recommendRequest.getCategory());
                    }
                });
                break;
        }
    }

}
