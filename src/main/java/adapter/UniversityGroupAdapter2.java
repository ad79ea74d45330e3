/*
 * Renders a will form's professional groups as cards, each with a truncated university name, group
 * number, enroll code, probability and a nested list of majors. Dragging a major up or down
 * reorders the item's own majors list and then calls the OnDataChangedListener given at
 * construction. Tapping a major builds a ProfessionalGroupRequest from formInitData and the group,
 * then hands it to a lazily created WillFormManager with the host activity. setFormInfo must
 * therefore be called before such a tap.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorsList;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.bean.WillFormNewInitData;
import com.talletia.bestwill.requestbody.ProfessionalGroupRequest;

import app.dialog.WillFormManager;

import java.util.ArrayList;
import java.util.Collections;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import util.RapidClickChecker;
import util.StringUtils;

public class UniversityGroupAdapter2 extends BaseQuickAdapter<UniversityList, BaseViewHolder> {
    /**
     * Called after each successful drag reorder; it must not be null, since onMove calls it
     * without a check.
     */
    public OnDataChangedListener listener;
    public WillFormNewInitData formInitData;
    public int position;
    public String categoryText;
    /**
     * Created on the first major tap and then shared by every card.
     */
    public WillFormManager submitHelper = null;
    public  Activity activity = null;

    public UniversityGroupAdapter2( OnDataChangedListener listener, Activity activity) {
        super(R.layout.item_university_group_2);
        this.listener = listener;
        this.activity = activity;
        addChildClickViewIds(R.id.tvJumpInfo, R.id.iv_delete, R.id.ivRank, R.id.iv_up, R.id.iv_down);
    }

    /**
     * formInitData supplies the score, ranking, students, user and year for the request built on a
     * major tap.
     */
    public void setFormInfo(WillFormNewInitData formInitData, String categoryText, int position) {
        this.formInitData = formInitData;
        this.categoryText = categoryText;
        this.position = position;
    }

    /**
     * 定义一个接口用于通知数据改变
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    // 名称过长时截断并加省略号，括号内的专业组代码保持完整
    public void setTruncatedText(TextView textView, String mainText, String bracketText) {
        // The measurement is posted to run on a later UI pass, when the view has usually been laid
        // out; at bind time its width can still be zero.
        textView.post(new Runnable() {
            @Override
            public void run() {
                float availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // 计算括号部分在TextView中的宽度
                String  modifiedBracketText = "(" + bracketText + ")";
                // The bracket text is set only for measuring and is overwritten next; only its
                // paint width is kept.
                textView.setText(modifiedBracketText);
                float bracketRealWidth = textView.getPaint().measureText(modifiedBracketText);

                textView.setText(mainText);
                // 计算名称加括号的总宽度
                float widthTextall = textView.getPaint().measureText(mainText) + bracketRealWidth;

                // 判断是否需要截断
                if (widthTextall > availableWidth) {
                    int start = 0;
                    int end = mainText.length();
                    float width = textView.getPaint().measureText(mainText, start, end);

                    // 逐字缩短，直到名称加括号能放下
                    while (width + bracketRealWidth > availableWidth && end > 0) {
                        end--;
                        width = textView.getPaint().measureText(mainText, start, end);

                    }

                    //最终截断text
                    String truncatedText = mainText.substring(start, end) + "..." + modifiedBracketText;
                    textView.setText(truncatedText);

                } else {
                    textView.setText(mainText + modifiedBracketText);
                }
            }
        });
    }


    @Override
    public void convert(BaseViewHolder holder, UniversityList item) {
        holder.setText(R.id.tv_professional_group_count, "专业组" + (item.getRank() + 1));
        TextView universityNamechangeView = (TextView) holder.getView(R.id.tv_university_name);
        setTruncatedText(universityNamechangeView, item.getUniversityName(), item.getGroupCode());

        holder.setText(R.id.tv_enter_code, "招生代码(" + item.getUniversityCode() + ")");
        holder.setText(R.id.tv_rate, item.getProbability());

        // The child list, layout manager and touch helper are rebuilt on every bind, so the nested
        // list always reflects this item's majors.
        RecyclerView childRecyclerView = holder.getView(R.id.rclview_childrenview);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        childRecyclerView.setLayoutManager(linearLayoutManager2);

        MajorAdapter2 majorAdapter = new MajorAdapter2();
        childRecyclerView.setAdapter(majorAdapter);

        majorAdapter.getData().clear();

        ArrayList<MajorsList> majors = item.getMajors();
        // A null majors list leaves the nested list empty, and onMove then refuses every drag.
        if (majors != null) {
            majorAdapter.addData(majors);
        }


        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                int formtPosition = viewHolder.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                if (majors != null) {
                    if (majors.size() < 1) {
                        return false;
                    }
                    // MajorCode 为空的项不能拖动
                    if (StringUtils.isBlank(majors.get(formtPosition).getMajorCode())) {
                        return false;
                    }
                    // A blank-code row also can't be a drop target, so a filled row never takes an
                    // empty slot's place.
                    if (StringUtils.isBlank(majors.get(targetPosition).getMajorCode())) {
                        return false;
                    }

                    // Adjacent swaps shift the dragged item one step at a time: moving from 1 to 3
                    // swaps (1,2) then (2,3), so the item lands at 3 and the two it passed each
                    // move up by one.
                    if (formtPosition < targetPosition) {
                        for (int i = formtPosition; i < targetPosition; i++) {
                            Collections.swap(majors, i, i + 1);
                        }
                    } else {
                        for (int i = formtPosition; i > targetPosition; i--) {
                            Collections.swap(majors, i, i - 1);
                        }
                    }

                    // The adapter is told of the move first, then its data list is refilled from
                    // majors so later binds read the new order.
                    majorAdapter.notifyItemMoved(formtPosition, targetPosition);
                    majorAdapter.getData().clear();
                    majorAdapter.getData().addAll(majors);

                    // 在方法结束前调运接口的方法，通知数据改变
                    listener.onDataChanged();
                    return true;
                }
                return false;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Drag is allowed up or down only, and the swipe flags stay 0, so no swipe gesture
                // is enabled and onSwiped has nothing to handle.
                int dragFlag = 0;

                int swipeFlag = 0;
                // 上下拖拽
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                return makeMovementFlags(dragFlag, swipeFlag);
            }

        });
        // The previous bind's helper is kept in the view's tag and detached first; without this, a
        // recycled list would gather one helper per bind, each reacting to the same drag.
        Object oldHelper = childRecyclerView.getTag(R.id.rclview_childrenview);
        if (oldHelper instanceof ItemTouchHelper) {
            ((ItemTouchHelper) oldHelper).attachToRecyclerView(null);
        }
        childRecyclerView.setTag(R.id.rclview_childrenview, itemTouchHelper);
        itemTouchHelper.attachToRecyclerView(childRecyclerView);

        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (RapidClickChecker.isRapidClick()) {
                    return;
                }
                // Category, university name and codes come from the group card, while score,
                // ranking, students, user and year come from formInitData.
                ProfessionalGroupRequest request = new ProfessionalGroupRequest();
                request.setCategory(item.getCategory());
                request.setEnrollType(formInitData.getEnrollType());
                request.setRanking(formInitData.getRanking());
                request.setScore(formInitData.getScore());
                request.setStudents(formInitData.getStudents());
                // The codes are joined with a dot, so code "10001" and group "03" give "10001.03".
                request.setUniversityCode(item.getUniversityCode() + "." + item.getGroupCode());
                request.setUniversityName(item.getUniversityName());
                request.setUserId(formInitData.getUserId());
                request.setYear(formInitData.getYear());

                UniversityList universityList = new UniversityList();
                universityList.setCategory(item.getCategory());
                universityList.setGroupCode(item.getGroupCode());
                universityList.setUniversityName(item.getUniversityName());
                universityList.setUniversityCode(item.getUniversityCode());
                universityList.setProbability(item.getProbability());
                if (submitHelper == null) {
                    submitHelper = new WillFormManager();
                }

                submitHelper.loadSchoolMajors(activity, request, universityList, item.getCategory(), "", item.getCategory());
            }
        });
    }
}
