/*
 * Drives a list of university major groups with three row kinds: a summary row with the group
 * count, a detailed group row, and a closing "no more" row. Each group row nests its own
 * MajorEnrollAdapter2 list of majors. Tapping the detail button or any nested major builds a
 * ProfessionalGroupRequest from the row plus the shared recommendRequest. That request goes to a
 * lazily created WillFormManager, so setRecommendRequest must be called before rows are tapped.
 * Taps on tvEdit and layoutGroup go to whatever child-click listener the caller registers.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppContextHolder;
import app.dialog.WillFormManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SchoolMajorData;
import com.talletia.bestwill.bean.SchoolUniversityGroupList;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.requestbody.ProfessionalGroupRequest;
import com.talletia.bestwill.requestbody.RecommendShcoolRequest;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import util.RapidClickChecker;
import util.StringUtils;

public class SchoolGroupAdapter extends BaseMultiItemQuickAdapter<SchoolUniversityGroupList, BaseViewHolder> {
    /**
     * Passed on to WillFormManager.loadSchoolMajors on each tap.
     */
    public Activity activity;
    /**
     * Item type ids. convert switches on the literals 1, 2 and 3, which equal the starting values
     * of these three fields.
     */
    public int summaryType = 1;
    public int groupType = 2;
    public int moreType = 3;

    /**
     * The click handlers read enrollType, ranking, score, students, userId, year and category from
     * this request at tap time. A later call therefore changes what subsequent taps send, without
     * rebinding.
     */
    public void setRecommendRequest(RecommendShcoolRequest recommendRequest) {
        this.recommendRequest = recommendRequest;
    }

    public RecommendShcoolRequest recommendRequest;

    /**
     * Created on the first tap and then shared by every row's handlers.
     */
    public WillFormManager dialog;

    public SchoolGroupAdapter(Activity activity) {
        addItemType(summaryType, R.layout.adapter_university_group_summary);
        addItemType(groupType, R.layout.adapter_university_group);
        addItemType(moreType, R.layout.adapter_university_group_more);
        // Clicks on these views are dispatched to the adapter's item-child-click listener rather
        // than handled in this class.
        addChildClickViewIds(R.id.tvEdit, R.id.layoutGroup);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, SchoolUniversityGroupList item) {
        switch (holder.getItemViewType()) {
            case 1:
                // The summary row shows the group count, for example 12, next to the fixed 个院校专业组
                // caption.
                holder.setText(R.id.tvTip, item.getCount() + "");
                holder.setText(R.id.tvGroup, "个院校专业组");
                break;
            case 2:
                // Formats as "(code)name", so code 1234 and name N give "(1234)N".
                holder.setText(R.id.tvScore, "(" + item.getUniversityCode() + ")" + item.getUniversityName());
                holder.setText(R.id.tvGroupCode, "专业组" + item.getGroupCode());
                holder.setText(R.id.tvCategory, StringUtils.replaceSlashes(item.getShortCategory()));
                holder.setText(R.id.tvEnterType, item.getEnterType());
                if (item.getIsHot() == 1)
                    holder.getView(R.id.ivHot).setVisibility(View.VISIBLE);
                else
                    holder.getView(R.id.ivHot).setVisibility(View.GONE);
                holder.setText(R.id.tvProvince, item.getProvince());
                // For each of the 985, 211 and double-top flags, a value of 1 shows both the badge
                // and its separator line; any other value hides both.
                if (item.getIs985() == 1) {
                    holder.getView(R.id.tv985).setVisibility(View.VISIBLE);
                    holder.getView(R.id.line985).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv985).setVisibility(View.GONE);
                    holder.getView(R.id.line985).setVisibility(View.GONE);
                }
                if (item.getIs211() == 1) {
                    holder.getView(R.id.tv211).setVisibility(View.VISIBLE);
                    holder.getView(R.id.line211).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv211).setVisibility(View.GONE);
                    holder.getView(R.id.line211).setVisibility(View.GONE);
                }
                if (item.getIsDoubleTop() == 1) {
                    holder.getView(R.id.tvShuang).setVisibility(View.VISIBLE);
                    holder.getView(R.id.lineShuang).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvShuang).setVisibility(View.GONE);
                    holder.getView(R.id.lineShuang).setVisibility(View.GONE);
                }
                // A blank nature hides its text and separator; otherwise the text is set and both
                // are shown.
                String lsShool = item.getNature();
                if (StringUtils.isBlank(lsShool)) {
                    holder.getView(R.id.tvLs).setVisibility(View.GONE);
                    holder.getView(R.id.lineLs).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tvLs).setVisibility(View.VISIBLE);
                    holder.getView(R.id.lineLs).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvLs, lsShool);
                }
                String major = item.getType();
                if (StringUtils.isBlank(major)) {
                    holder.getView(R.id.tvMajor).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tvMajor).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvMajor, major);
                }
                // A new layout manager and a new MajorEnrollAdapter2 are created on every bind, so
                // a recycled row never keeps the previous group's major list.
                RecyclerView majorList = holder.getView(R.id.majorList);
                majorList.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
                BaseQuickAdapter<SchoolMajorData, BaseViewHolder> majorAdapter = new MajorEnrollAdapter2();
                majorList.setAdapter(majorAdapter);
                majorAdapter.setList(item.getMajorEnrollInfo());
                // The listener is set again on each bind and captures this row's item, so a tap
                // always acts on the group currently bound.
                holder.getView(R.id.btnDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that RapidClickChecker reports as rapid are dropped before any
                        // request is built.
                        if (RapidClickChecker.isRapidClick()) {
                            return;
                        }

                        ProfessionalGroupRequest professionalGroupRequest = new ProfessionalGroupRequest();
                        professionalGroupRequest.setCategory(item.getCategory());
                        professionalGroupRequest.setEnrollType(recommendRequest.getEnrollType());
                        professionalGroupRequest.setRanking(recommendRequest.getRanking());
                        professionalGroupRequest.setScore(recommendRequest.getScore());
                        professionalGroupRequest.setStudents(recommendRequest.getStudents());
                        // The request's code joins the university code and group code with a dot;
                        // for example, 1234 and 05 give "1234.05".
                        professionalGroupRequest.setUniversityCode(item.getUniversityCode() + "." + item.getGroupCode());
                        professionalGroupRequest.setUniversityName(item.getUniversityName());

                        professionalGroupRequest.setUserId(recommendRequest.getUserId());
                        professionalGroupRequest.setYear(recommendRequest.getYear());

                        // UniversityList carries the group's identity and probability to
                        // loadSchoolMajors alongside the request.
                        UniversityList universityList = new UniversityList();
                        universityList.setCategory(item.getCategory());
                        universityList.setGroupCode(item.getGroupCode());
                        universityList.setUniversityName(item.getUniversityName());
                        universityList.setUniversityCode(item.getUniversityCode());
                        universityList.setProbability(item.getProbability());
                        if (dialog == null) {
                            dialog = new WillFormManager();
                        }
                        // The last three arguments are the group's short category, its enter type,
                        // and the category from recommendRequest.
                        dialog.loadSchoolMajors(activity, professionalGroupRequest, universityList, item.getShortCategory(), item.getEnterType(), recommendRequest.getCategory());
                    }
                });
                // Tapping any major sends exactly the same request as the detail button; the
                // tapped position is not used.
                majorAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (RapidClickChecker.isRapidClick()) {
                            return;
                        }
                        ProfessionalGroupRequest professionalGroupRequest = new ProfessionalGroupRequest();
                        professionalGroupRequest.setCategory(item.getCategory());
                        professionalGroupRequest.setEnrollType(recommendRequest.getEnrollType());
                        professionalGroupRequest.setRanking(recommendRequest.getRanking());
                        professionalGroupRequest.setScore(recommendRequest.getScore());
                        professionalGroupRequest.setStudents(recommendRequest.getStudents());
                        professionalGroupRequest.setUniversityCode(item.getUniversityCode() + "." + item.getGroupCode());
                        professionalGroupRequest.setUniversityName(item.getUniversityName());

                        professionalGroupRequest.setUserId(recommendRequest.getUserId());
                        professionalGroupRequest.setYear(recommendRequest.getYear());

                        UniversityList universityList = new UniversityList();
                        universityList.setCategory(item.getCategory());
                        universityList.setGroupCode(item.getGroupCode());
                        universityList.setUniversityName(item.getUniversityName());
                        universityList.setUniversityCode(item.getUniversityCode());
                        universityList.setProbability(item.getProbability());
                        if (dialog == null) {
                            dialog = new WillFormManager();
                        }
                        dialog.loadSchoolMajors(activity, professionalGroupRequest, universityList, item.getShortCategory(), item.getEnterType(), recommendRequest.getCategory());
                    }
                });
                break;
            case 3:
                // The closing row shows a fixed hint text and reads no fields of its item.
                holder.setText(R.id.tvHint, "没有更多了，以下查看其他符合条件专业组");
                break;
        }
    }
}
