/*
 * Shows the universities of one will-form group, followed by a single trailing add row, and
 * switches its behaviour on the expanded flag. Each university row holds its own RecyclerView
 * backed by MajorAdapter3 for that university's majors. Selecting a major opens
 * RecommendMajorActivity for a result. The add row opens RecommendUniversityActivity for a result
 * unless the configured university limit has been reached. When collapsed, rows show delete and
 * drag controls that report to their listeners; when expanded, majors are visible and row taps go
 * to the item-click listener. ranks is read at the same index as universities.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.RecommendMajorActivity;
import com.talletia.bestwill.activity.RecommendUniversityActivity;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillForm;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐院校Adapter
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids: university rows use 0 and the add row uses 1; getItemViewType returns them
     * and createItemViewHolder switches on them.
     */
    public final int universityType = 0;
    public final int addType = 1;

    public Activity activity;
    public List<WillForm.WillFormGroupsBean.UniversitysBean> universities;
    public boolean expanded;
    /**
     * Index of the group page this adapter serves. Page 0 shows each university's probability,
     * other pages show a fixed label, and the value is passed to both activities started from
     * here.
     */
    public int pagerPosition;
    public WillForm.WillFormGroupsBean willForm;
    public ConfigWillForm.GroupConfigInfosBean groupConfig;
    /**
     * Copied from groupConfig once in the constructor, so groupConfig must be non-null there and
     * later changes to its count are not seen.
     */
    public final int maxUniversityCount;
    /**
     * Rank label per university, indexed by the same position as universities.
     */
    public List<String> ranks;
    public OnItemClickListener itemClickListener;
    public OnDeleteListener deleteListener;
    public OnDragStartListener dragListener;

    public RecommendAdapter(Activity activity, List<WillForm.WillFormGroupsBean.UniversitysBean> universities, boolean expanded, int pagerPosition,
                             WillForm.WillFormGroupsBean willForm, ConfigWillForm.GroupConfigInfosBean groupConfig, List<String> ranks){
        this.activity = activity;
        this.universities = universities;
        this.expanded = expanded;
        this.pagerPosition = pagerPosition;
        this.willForm = willForm;
        this.groupConfig = groupConfig;
        maxUniversityCount = groupConfig.getUniversityCount();
        this.ranks = ranks;
    }

    public class UniversityViewHolder extends RecyclerView.ViewHolder{

        public ImageView dragHandle;
        public TextView codeText;
        public TextView nameText;
        public TextView probabilityText;
        public RecyclerView majorList;
        public ImageView deleteButton;
        public LinearLayout itemLayout;
        public TextView rankText;

        public UniversityViewHolder(View itemView){
            super(itemView);

            dragHandle = (ImageView) itemView.findViewById(R.id.drag_handle);
            codeText = (TextView) itemView.findViewById(R.id.university_code_text);
            nameText = (TextView) itemView.findViewById(R.id.university_name_text);
            probabilityText = (TextView) itemView.findViewById(R.id.probability_text);
            majorList = (RecyclerView) itemView.findViewById(R.id.major_list);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_image);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            rankText = (TextView) itemView.findViewById(R.id.rank_text);
            // Nested scrolling is turned off so the inner major list does not take part in the
            // outer list's scrolling.
            majorList.setNestedScrollingEnabled(false);
            majorList.setFocusable(false);
        }
    }

    public class AddUniversityViewHolder extends RecyclerView.ViewHolder{

        public TextView addText;
        public LinearLayout addButton;
        public RelativeLayout addContainer;

        public AddUniversityViewHolder(View itemView){
            super(itemView);

            addText = (TextView) itemView.findViewById(R.id.add_text);
            addButton = (LinearLayout) itemView.findViewById(R.id.add_button);
            addContainer = (RelativeLayout) itemView.findViewById(R.id.add_container);
        }
    }

    /**
     * Both layouts are inflated on every call and only the one matching viewType is wrapped in a
     * holder; any other viewType returns null.
     */
    public final RecyclerView.ViewHolder createItemViewHolder(int viewType, ViewGroup parent){
        View addView = LayoutInflater.from(activity).inflate(R.layout.recommend_item_add, parent, false);
        View universityView = LayoutInflater.from(activity).inflate(R.layout.recommend_item, parent, false);

        RecyclerView.ViewHolder holder = null;

        switch (viewType){
            case universityType:
                holder = new UniversityViewHolder(universityView);
                break;

            case addType:
                holder = new AddUniversityViewHolder(addView);
                break;
        }

        return holder;
    }

    /**
     * Every row is rebound because the flag changes the visibility of controls in all of them,
     * including the add row.
     */
    public void setExpanded(boolean expand){
        expanded = expand;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing. Otherwise one add row always follows the universities, e.g. 3
        // universities give 4 items with the add row at position 3.
        if (universities == null) {
            return 0;
        }
        return universities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index equal to universities.size(), which is the last one, is the add row.
        if (position == universities.size()) {
            return addType;
        } else {
            return universityType;
        }
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setDeleteListener(OnDeleteListener listener){
        this.deleteListener = listener;
    }

    public void setDragListener(OnDragStartListener listener){
        this.dragListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // This uses the same split as getItemViewType, so the cast below matches the holder that
        // was created for this position.
        if (position != universities.size()) {
            final UniversityViewHolder universityViewHolder = (UniversityViewHolder) holder;

            WillForm.WillFormGroupsBean.UniversitysBean university = universities.get(position);

            universityViewHolder.codeText.setText(university.getUniversityCode());
            universityViewHolder.nameText.setText(university.getUniversityName());
            universityViewHolder.rankText.setText(ranks.get(position));

            // The first page shows the university's probability at 18 dip; every other page shows
            // a fixed label at 12 dip.
            if (pagerPosition == 0) {
                universityViewHolder.probabilityText.setText(university.getProbability());
                universityViewHolder.probabilityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                universityViewHolder.probabilityText.setText("概率小");
                universityViewHolder.probabilityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }

            // A new layout manager and MajorAdapter3 are created on every bind, so a recycled row
            // never keeps the previous university's majors.
            universityViewHolder.majorList.setLayoutManager(new LinearLayoutManager(activity));
            final MajorAdapter3 adapter = new MajorAdapter3(activity, university.getMajors());
            universityViewHolder.majorList.setAdapter(adapter);
            if (expanded) {
                universityViewHolder.majorList.setVisibility(View.VISIBLE);
            } else {
                universityViewHolder.majorList.setVisibility(View.GONE);
            }

            // Delete and drag controls appear only when collapsed, the inverse of the major list's
            // visibility.
            if (!expanded) {
                universityViewHolder.deleteButton.setVisibility(View.VISIBLE);
                universityViewHolder.dragHandle.setVisibility(View.VISIBLE);
            } else {
                universityViewHolder.deleteButton.setVisibility(View.GONE);
                universityViewHolder.dragHandle.setVisibility(View.GONE);
            }

            // A long press starts a drag only when collapsed; returning false when expanded leaves
            // the event unconsumed.
            universityViewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!expanded) {
                        dragListener.onDragStart(universityViewHolder);
                        return true;
                    } else return false;
                }
            });

            // Touching the handle starts the drag right away on ACTION_DOWN; returning false
            // leaves the touch for the view's own handling.
            universityViewHolder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragListener.onDragStart(universityViewHolder);
                    }
                    return false;
                }
            });

            // Row taps report only in expanded mode. dragListener, itemClickListener and
            // deleteListener are called without null checks, so each must be set before the user
            // can reach its control.
            universityViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            universityViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            // Reports the position captured at bind time, which stays the same until this row is
            // bound again.
            universityViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onDelete(position);
                }
            });

            // The university at this position is sent as a Serializable extra together with its
            // index, page and major limit; the result returns with request code 0.
            adapter.setListener(new MajorAdapter3.OnMajorSelectListener() {
                @Override
                public void onMajorSelected() {
                    Intent intent = new Intent(activity, RecommendMajorActivity.class);
                    intent.putExtra("majors", (Serializable) universities.get(position));
                    intent.putExtra("position", position);
                    intent.putExtra("group", pagerPosition);
                    intent.putExtra("majorCount", groupConfig.getMajorCount());
                    activity.startActivityForResult(intent, 0);
                }
            });

        } else if (position == universities.size()){
            final AddUniversityViewHolder addViewHolder = (AddUniversityViewHolder) holder;

            // Expanded shows the add text and hides the button; collapsed does the reverse, so
            // adding works only in collapsed mode.
            if (expanded) {
                addViewHolder.addText.setVisibility(View.VISIBLE);
                addViewHolder.addButton.setVisibility(View.GONE);
            } else {
                addViewHolder.addText.setVisibility(View.GONE);
                addViewHolder.addButton.setVisibility(View.VISIBLE);
            }

            addViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here position equals universities.size(), so this compares the current count
                    // with the limit; e.g. with a limit of 6 and 6 universities, a toast reports
                    // that the maximum has been reached.
                    if (position >= maxUniversityCount) {
                        Toast.makeText(activity, "学校数量已达到最大数量", Toast.LENGTH_SHORT).show();
                    } else {
                        // Request code 1 separates this result from the major selection, which
                        // uses 0.
                        Intent intent = new Intent(activity, RecommendUniversityActivity.class);
                        intent.putExtra("group", willForm);
                        intent.putExtra("pagerPosition", pagerPosition);
                        intent.putExtra("majorCount", groupConfig.getMajorCount());
                        activity.startActivityForResult(intent, 1);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(viewType, parent);
    }

    /**
     * 学校条目点击回调
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public interface OnDeleteListener{
        void onDelete(int position);
    }

    public interface OnDragStartListener{
        void onDragStart(UniversityViewHolder viewHolder);
    }
}
