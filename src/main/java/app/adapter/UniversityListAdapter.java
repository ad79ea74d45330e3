/*
 * Binds a list of university entries in one of two layouts chosen by groupMode, using a single
 * holder type whose sections are shown or hidden per row. In group mode, consecutive entries with
 * the same university name form a group. The first row of each run shows a header with a group
 * name and the university name, and every row shows a select row (code, category and probability)
 * that reports taps through OnItemClickListener. Otherwise each row is a card with a rank label
 * taken from displayNames and an action icon that reports through OnSelectListener. On the card, a
 * drag handle and a long press hand the holder to OnHolderTouchListener. displayNames is read at
 * the same positions as universities, so it must be at least as long as the positions it is read
 * for.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.WillFormDetails;

import java.util.ArrayList;

public class UniversityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity context;
    public ArrayList<String> displayNames;
    public ArrayList<WillFormDetails.WillFormGroupsBean.UniversitysBean> universities;
    /**
     * When a group's university name appears here, the displayNames entry is chosen by that name's
     * index in this list instead of by the row position. It is read only in group mode, where it
     * must not be null.
     */
    public ArrayList<String> overrideNames;
    /**
     * Chooses, for every row, between the grouped select-row layout and the card layout.
     */
    public boolean groupMode;
    public OnSelectListener selectListener;
    public OnHolderTouchListener touchListener;
    public OnItemClickListener clickListener;

    public UniversityListAdapter(Activity context, ArrayList<String> displayNames,
                                 ArrayList<WillFormDetails.WillFormGroupsBean.UniversitysBean> universities,
                                 boolean groupMode, ArrayList<String> overrideNames) {
        this.context = context;
        this.displayNames = displayNames;
        this.universities = universities;
        this.overrideNames = overrideNames;
        this.groupMode = groupMode;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTouchListener(OnHolderTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Replaces the mode and both list references in one call, then rebinds every row. displayNames
     * is kept as it was, so it must still cover the new positions.
     */
    public void updateData(boolean groupMode, ArrayList<WillFormDetails.WillFormGroupsBean.UniversitysBean> universities, ArrayList<String> overrideNames) {
        this.groupMode = groupMode;
        this.universities = universities;
        this.overrideNames = overrideNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only universities sets the row count; displayNames and overrideNames do not affect it.
        return universities == null ? 0 : universities.size();
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        UniversityViewHolder cardHolder = (UniversityViewHolder) holder;
        // Every branch sets the visibility of all three sections, because a recycled holder may
        // come from the other mode or from another kind of row.
        if (groupMode) {
            if (position == 0) {
                cardHolder.itemLayout.setVisibility(View.GONE);
                cardHolder.groupHeader.setVisibility(View.VISIBLE);
                cardHolder.selectRow.setVisibility(View.VISIBLE);
                // Group name lookup: if the university name is in overrideNames, use displayNames
                // at that name's index there; otherwise use displayNames at this row's position.
                // For example, with overrideNames [B] and a group for B starting at position 2,
                // the header shows displayNames[0] rather than displayNames[2].
                if (overrideNames.contains(universities.get(position).getUniversityName())) {
                    cardHolder.groupNameText.setText(displayNames.get(overrideNames.indexOf(universities.get(position).getUniversityName())));
                } else {
                    cardHolder.groupNameText.setText(displayNames.get(position));
                }

                cardHolder.universityNameText.setText(universities.get(position).getUniversityName());
                cardHolder.codeText.setText(universities.get(position).getUniversityCode() + " [" + universities.get(position).getCategory() + "]");
                cardHolder.probabilityText.setText(universities.get(position).getProbability());
                cardHolder.selectRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(position);
                        }
                    }
                });
            } else {
                // A new group starts where the name differs from the previous entry;
                // TextUtils.equals treats two nulls as equal and one null as different. For
                // example, names [A, A, B] give headers at positions 0 and 2 only, and position 1
                // shows just its select row.
                if (!TextUtils.equals(universities.get(position).getUniversityName(), universities.get(position - 1).getUniversityName())) {
                    cardHolder.itemLayout.setVisibility(View.GONE);
                    cardHolder.groupHeader.setVisibility(View.VISIBLE);
                    cardHolder.selectRow.setVisibility(View.VISIBLE);
                    if (overrideNames.contains(universities.get(position).getUniversityName())) {
                        cardHolder.groupNameText.setText(displayNames.get(overrideNames.indexOf(universities.get(position).getUniversityName())));
                    } else {
                        cardHolder.groupNameText.setText(displayNames.get(position));
                    }
                    cardHolder.universityNameText.setText(universities.get(position).getUniversityName());
                    cardHolder.codeText.setText(universities.get(position).getUniversityCode() + " [" + universities.get(position).getCategory() + "]");
                    cardHolder.probabilityText.setText(universities.get(position).getProbability());
                    cardHolder.selectRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onItemClick(position);
                            }
                        }
                    });
                } else {
                    // Rows inside a group hide the header, so any text left in the header's views
                    // by earlier binds is not visible.
                    cardHolder.itemLayout.setVisibility(View.GONE);
                    cardHolder.groupHeader.setVisibility(View.GONE);
                    cardHolder.selectRow.setVisibility(View.VISIBLE);
                    cardHolder.codeText.setText(universities.get(position).getUniversityCode() + " [" + universities.get(position).getCategory() + "]");
                    cardHolder.probabilityText.setText(universities.get(position).getProbability());
                    cardHolder.selectRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onItemClick(position);
                            }
                        }
                    });
                }
            }
        } else {
            // In the card layout, the rank label is displayNames at the row's position, and the
            // detail line joins the code and category as "code [category]".
            cardHolder.itemLayout.setVisibility(View.VISIBLE);
            cardHolder.groupHeader.setVisibility(View.GONE);
            cardHolder.selectRow.setVisibility(View.GONE);
            cardHolder.rankText.setText(displayNames.get(position));
            cardHolder.chanceText.setText(universities.get(position).getProbability());
            cardHolder.nameText.setText(universities.get(position).getUniversityName());
            cardHolder.detailText.setText(universities.get(position).getUniversityCode() + " [" + universities.get(position).getCategory() + "]");

            // In card mode, taps on the action icon go to the select listener rather than the
            // click listener used in group mode.
            cardHolder.actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position);
                    }
                }
            });
            // The holder is passed to the touch listener on ACTION_DOWN only. Returning false
            // leaves the event unconsumed, so the view's own touch handling still runs.
            cardHolder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
                        touchListener.onHolderTouch(cardHolder);
                    }
                    return false;
                }
            });
            // A long press anywhere on the card also hands over the holder; returning true marks
            // the long click as consumed.
            cardHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (touchListener != null) {
                        touchListener.onHolderTouch(cardHolder);
                    }
                    return true;
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UniversityViewHolder(LayoutInflater.from(context).inflate(R.layout.university_item_layout, parent, false));
    }

    /**
     * Holds the views for both layouts; onBindViewHolder decides which sections are visible.
     */
    public class UniversityViewHolder extends RecyclerView.ViewHolder {

        public ImageView actionIcon;
        public TextView rankText;
        public TextView chanceText;
        public ImageView dragHandle;
        public TextView nameText;
        public TextView detailText;
        public RelativeLayout itemLayout;
        public TextView groupNameText;
        public TextView universityNameText;
        public LinearLayout groupHeader;
        public RelativeLayout selectRow;
        public TextView codeText;
        public TextView probabilityText;

        public UniversityViewHolder(View itemView) {
            super(itemView);
            actionIcon = (ImageView) itemView.findViewById(R.id.university_layout_action_icon);
            rankText = (TextView) itemView.findViewById(R.id.university_list_rank_text);
            chanceText = (TextView) itemView.findViewById(R.id.university_list_chance_text);
            dragHandle = (ImageView) itemView.findViewById(R.id.university_layout_drag_handle);
            nameText = (TextView) itemView.findViewById(R.id.university_list_university_name);
            detailText = (TextView) itemView.findViewById(R.id.university_layout_detail);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.university_item_layout);
            groupNameText = (TextView) itemView.findViewById(R.id.group_name_text);
            universityNameText = (TextView) itemView.findViewById(R.id.university_name_text);
            groupHeader = (LinearLayout) itemView.findViewById(R.id.university_group_header);
            selectRow = (RelativeLayout) itemView.findViewById(R.id.university_slect_row);
            codeText = (TextView) itemView.findViewById(R.id.university_list_code_text);
            probabilityText = (TextView) itemView.findViewById(R.id.university_list_probability_text);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    /**
     * Receives the holder rather than a position, so the receiver can act on that row's views
     * directly.
     */
    public interface OnHolderTouchListener {
        void onHolderTouch(UniversityViewHolder holder);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
