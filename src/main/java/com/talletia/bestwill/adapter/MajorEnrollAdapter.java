/*
 * Binds UniversityEnrollScore rows in a RecyclerView, with an optional footer after the last item.
 * A tap passes the holder and its current position to OnItemClickListener. The caller loads that
 * university's majors and calls showMajors with the same holder and position, which stores the
 * list in expanded and fills the holder's major area. On later binds a row redraws its majors from
 * expanded, so an expansion survives scrolling and recycling. resetExpanded and the notify methods
 * are for when the backing list is replaced or grows.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.listener.OnItemClickListener;
import com.talletia.bestwilldata.entity.UniversityEnrollScore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of a year's admissions (EnrollForYearActivity): the university with its batch, category,
 * lowest and average score and number admitted. A tap is reported to the listener, which loads the
 * majors of that row and hands them to showMajors; the row then lists them under itself. An
 * optional last row shows "没有更多了".
 */
public class MajorEnrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer type is used only for the position just past the last item.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<UniversityEnrollScore> items;
    /**
     * Keyed by adapter position: a stored list makes that row show its majors, and a missing key
     * leaves it folded. The keys follow the current list order, so they must be cleared with
     * resetExpanded when the list is replaced.
     */
    private final Map<Integer, List<UniversityEnrollScore>> expanded = new HashMap<Integer, List<UniversityEnrollScore>>();
    private OnItemClickListener listener;
    /**
     * When false, getItemCount leaves out the footer, so position items.size() is never bound.
     */
    private boolean footerEnabled;

    public MajorEnrollAdapter(Context context, List<UniversityEnrollScore> items) {
        this.context = context;
        this.items = items;
    }

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Lists majors under the row at position (the holder the tap came from). */
    public void showMajors(RecyclerView.ViewHolder holder, List<UniversityEnrollScore> majors, int position) {
        // Drops a late result. If the holder has been rebound to another row, or is not an item
        // row, nothing is stored or drawn. For example, if row 4 is tapped and its holder is
        // reused for row 9 before the majors arrive, getAdapterPosition returns 9, not 4, and the
        // list is ignored.
        if (holder == null || holder.getAdapterPosition() != position || !(holder instanceof ItemHolder)) {
            return;
        }
        expanded.put(position, majors);
        ((ItemHolder) holder).bindMajors(majors);
    }

    /** Folds every row again (the list is about to be replaced). */
    public void resetExpanded() {
        expanded.clear();
    }

    /** The list grew to count rows. */
    public void notifyItemsAdded(int count) {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the footer slot.
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // For example, 20 items with the footer on gives 21 rows, and the last one is the footer.
        return items.size() + (footerEnabled ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer has fixed text and needs no binding; onBindViewHolder returns early for it
        // because it is not an ItemHolder.
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setText("没有更多了");
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        // Width MATCH_PARENT makes each row span the full width of the list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(row);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        UniversityEnrollScore item = items.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.name.setText(item.getName());
        // For example, type "本科", category "理科", lowest 520, average 540 and 30 admitted shows "本科
        // 理科  最低分 520  平均分 540  录取 30人".
        itemHolder.detail.setText(item.getEnrollType() + "  " + item.getCategory() + "  最低分 " + item.getMinScore()
                + "  平均分 " + item.getAverageScore() + "  录取 " + item.getEnrollNum() + "人");
        // expanded returns null for a row that was never expanded, which hides the major area, so
        // a recycled holder drops the majors it showed for its previous row.
        itemHolder.bindMajors(expanded.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The holder itself is passed so the caller can hand it back to showMajors;
                    // the position is read at click time.
                    listener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Builds three views inside the row: the name, the detail line and a vertical container for
     * the majors, which bindMajors fills or hides.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final LinearLayout majors;

        ItemHolder(LinearLayout row) {
            super(row);
            Context context = row.getContext();
            name = new TextView(context);
            detail = new TextView(context);
            majors = new LinearLayout(context);
            majors.setOrientation(LinearLayout.VERTICAL);
            row.addView(name);
            row.addView(detail);
            row.addView(majors);
        }

        void bindMajors(List<UniversityEnrollScore> list) {
            // Old major lines are removed first because the holder may be recycled or given the
            // same list again.
            majors.removeAllViews();
            if (list == null) {
                majors.setVisibility(View.GONE);
                return;
            }
            // An empty, non-null list still shows the container, just with no lines in it.
            for (UniversityEnrollScore major : list) {
                TextView text = new TextView(majors.getContext());
                text.setText(major.getName() + "  最低分 " + major.getMinScore() + "  平均分 " + major.getAverageScore()
                        + "  录取 " + major.getEnrollNum() + "人");
                majors.addView(text);
            }
            majors.setVisibility(View.VISIBLE);
        }
    }
}
