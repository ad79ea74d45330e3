/*
 * Builds a vertical list of row groups from descriptors and later updates the badges and explain
 * text on those rows. The caller passes group descriptors and one listener to setGroups and then
 * calls buildGroups. buildGroups creates one RowGroupView per group and hands the same listener
 * down, so every row's click reaches it. updateBadges and refreshVipExplain walk the built tree
 * group by group and row by row, matching rows by their action enum. They only affect rows that
 * buildGroups has already added.
 */
package com.talletia.bestwill.widget.MeViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talletia.bestwill.data.bean.GroupDescriptor;
import com.talletia.bestwill.data.bean.RowActionEnum;
import com.talletia.bestwill.util.UserStateUtils;
import com.talletia.bestwilldata.entity.bean.RedDotCounts;

import java.util.ArrayList;

public class ContainerView extends LinearLayout {
    /**
     * Kept from the constructor so buildGroups can create child views and read the display
     * density.
     */
    private Context context = null;
    /**
     * Set by setGroups; when it is null or empty, buildGroups hides this container.
     */
    private ArrayList<GroupDescriptor> groups;
    /**
     * Passed to every RowGroupView, and from there to each RowView.
     */
    private RowActionListener listener;

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Existing children are not removed first, so each call appends one RowGroupView per
     * descriptor to whatever is already shown. Each group builds its own rows before it is added.
     */
    public void buildGroups() {
        if (groups != null && groups.size() > 0) {
            // The margins below are in dp and are multiplied by this density to get pixels. For
            // example, at density 2.0, 15 dp becomes 30 px and 100 dp becomes 200 px. The int cast
            // drops any fraction.
            final float scale = context.getResources().getDisplayMetrics().density;
            for (int i=0; i<groups.size(); i++) {
                RowGroupView groupView = new RowGroupView(context);
                groupView.setGroup(groups.get(i), listener);
                groupView.buildRows();
                LinearLayout.LayoutParams llp = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The first group gets no top gap. With a single group this branch wins, so that
                // group also gets no bottom margin.
                if(i == 0){
                    llp.topMargin = 0;
                }else if(i>0&&i<groups.size()-1){
                    llp.topMargin = (int) (15*scale + 0);
                }else if(i==groups.size()-1){
                    llp.topMargin = (int) (15*scale + 0);
                    llp.bottomMargin = (int) (100*scale + 0);
                }
                addView(groupView, llp);
            }
            setVisibility(VISIBLE);
        } else {
            // With no groups, the container takes no space in the layout.
            setVisibility(GONE);
        }
    }

    //redDotVisible：志愿咨询 / 志愿指导 行的红点是否可见
    //commonCounts：各行红点所依据的计数，非0时显示红点
    //type：0、1、2 分别对应不同的行集合，其他值不处理
    public void updateBadges(RedDotCounts commonCounts , boolean redDotVisible , int type) {
        // A null count object skips every case, so even the VIP explain text is left unchanged;
        // refreshVipExplain does that part on its own.
        if(commonCounts != null) {
            switch (type) {
                // Type 0 only sets the VIP row's explain text, the same work refreshVipExplain
                // does.
                case 0:
                    // Each child is cast to RowGroupView, so this container must hold only the
                    // views buildGroups added. The inner loop also meets plain divider Views,
                    // which the instanceof check passes over.
                    for (int g = 0; g < getChildCount(); g++) {
                        RowGroupView groupView = (RowGroupView) getChildAt(g);
                        for (int r = 0; r < groupView.getChildCount(); r++) {
                            View rowView = groupView.getChildAt(r);
                            if (rowView instanceof RowView) {
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Vip_User) {
                                    ((RowView) rowView).setTvExplainVisible(true);
                                    if (UserStateUtils.isVip()) {
                                        ((RowView) rowView).setTvExplainText("已开通");
                                    } else {
                                        ((RowView) rowView).setTvExplainText("去开通");
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Type 1 drives the Zhi_Yuan_Zi_Xun dot from redDotVisible, and the Wo_De_Ti_Wen
                // and Wo_De_Ding_Dan dots from the question and order counts.
                case 1:
                    for (int g = 0; g < getChildCount(); g++) {
                        RowGroupView groupView = (RowGroupView) getChildAt(g);
                        for (int r = 0; r < groupView.getChildCount(); r++) {
                            View rowView = groupView.getChildAt(r);
                            if (rowView instanceof RowView) {
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Vip_User) {
                                    ((RowView) rowView).setTvExplainVisible(true);
                                    if (UserStateUtils.isVip()) {
                                        ((RowView) rowView).setTvExplainText("已开通");
                                    } else {
                                        ((RowView) rowView).setTvExplainText("去开通");
                                    }
                                }
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Zhi_Yuan_Zi_Xun) {
                                    ((RowView) rowView).setRedDotVisible(redDotVisible);
                                }
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Wo_De_Ti_Wen) {
                                    ((RowView) rowView).setRedDotVisible(commonCounts.getQuestionCount() == 0 ? false : true);
                                }
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Wo_De_Ding_Dan) {
                                    ((RowView) rowView).setRedDotVisible(commonCounts.getOrderCount() == 0 ? false : true);
                                }
                            }
                        }
                    }
                    break;
                // Type 2 uses redDotVisible for Zhi_Yuan_Zhi_Dao and the answer count for
                // Da_Yi_Jie_Huo. It uses the unpaid order count, not the order count, for the same
                // Wo_De_Ding_Dan row.
                case 2:
                    for (int g = 0; g < getChildCount(); g++) {
                        RowGroupView groupView = (RowGroupView) getChildAt(g);
                        for (int r = 0; r < groupView.getChildCount(); r++) {
                            View rowView = groupView.getChildAt(r);
                            if (rowView instanceof RowView) {
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Vip_User) {
                                    ((RowView) rowView).setTvExplainVisible(true);
                                    if (UserStateUtils.isVip()) {
                                        ((RowView) rowView).setTvExplainText("已开通");
                                    } else {
                                        ((RowView) rowView).setTvExplainText("去开通");
                                    }
                                }
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Zhi_Yuan_Zhi_Dao) {
                                    ((RowView) rowView).setRedDotVisible(redDotVisible);
                                }
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Da_Yi_Jie_Huo) {
                                    ((RowView) rowView).setRedDotVisible(commonCounts.getAnswerCount() == 0 ? false : true);
                                }
                                if (((RowView) rowView).getRowActionName() == RowActionEnum.Wo_De_Ding_Dan) {
                                    ((RowView) rowView).setRedDotVisible(commonCounts.getUnpaidOrderCount()== 0 ? false : true);
                                }
                            }
                        }
                    }
                    break;
                default:break;

            }
        }
    }

    /**
     * Only stores the inputs, and nothing is drawn until buildGroups runs. The listener must be
     * set here first, because buildGroups passes it on when it creates the rows.
     */
    public void setGroups(ArrayList<GroupDescriptor> groups, RowActionListener listener) {
        this.groups = groups;
        // each row in the container will emit rowAction event to listener
        this.listener = listener;
    }

    /**
     * Shows the VIP row's explain text and picks the member or non-member wording from
     * UserStateUtils.isVip at call time, so it has to run again after the VIP state changes. A row
     * with a null descriptor reports a null action and never matches.
     */
    public void refreshVipExplain() {
        for (int g = 0; g < getChildCount(); g++) {
            RowGroupView groupView = (RowGroupView) getChildAt(g);
            for (int r = 0; r < groupView.getChildCount(); r++) {
                View rowView = groupView.getChildAt(r);
                if (rowView instanceof RowView) {
                    if (((RowView) rowView).getRowActionName() == RowActionEnum.Vip_User) {
                        ((RowView) rowView).setTvExplainVisible(true);
                        if (UserStateUtils.isVip()) {
                            ((RowView) rowView).setTvExplainText("已开通");
                        } else {
                            ((RowView) rowView).setTvExplainText("去开通");
                        }
                    }
                }
            }
        }
    }
}
