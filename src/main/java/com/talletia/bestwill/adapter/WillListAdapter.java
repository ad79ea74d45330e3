/*
 * Feeds the DragListView of the will being filled and takes its drag callbacks through
 * DragListAdapter. getView draws each will's order number, name and majors, and a check box that
 * writes to checkedList. wills and checkedList are the caller's lists and are kept parallel.
 * During a drag the list view calls setHidePosition and swapItems with its own positions, which
 * HEADERS shifts to will indexes. The lifted row is drawn invisible so the floating copy stands in
 * for it.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.Majors;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.WillEntity;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the will list being filled (NewFillWillActivity): the order number, the university and
 * its majors, and a check box kept in checkedList (one entry per will, same order). Rows can be
 * dragged into another order in a DragListView; the check marks move with their wills.
 */
public class WillListAdapter extends BaseAdapter implements DragListAdapter {
    private final List<WillEntity> wills;
    private final Context context;
    private final List<Boolean> checkedList;
    private final String enrollType;
    private final MatchMeInEntity term;
    /**
     * Will index of the row drawn invisible while it is dragged; -1 matches no row, so every row
     * shows.
     */
    private int hidePosition = -1;
    // DragListView hands over its list positions, which count the will list's header row.
    private static final int HEADERS = 1;

    public WillListAdapter(List<WillEntity> wills, Context context, List<Boolean> checkedList, String enrollType,
                           MatchMeInEntity term) {
        this.wills = wills;
        this.context = context;
        this.checkedList = checkedList;
        this.enrollType = enrollType;
        this.term = term;
    }

    public List<WillEntity> getData() {
        return wills;
    }

    @Override
    public int getCount() {
        return wills == null ? 0 : wills.size();
    }

    @Override
    public Object getItem(int position) {
        return wills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new CheckBox(context));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(new TextView(context));
            texts.addView(new TextView(context));
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        WillEntity will = wills.get(position);
        CheckBox check = (CheckBox) row.getChildAt(0);
        // Removed first because a recycled box still carries its old position's listener, which
        // setChecked would fire, writing into that old position's entry.
        check.setOnCheckedChangeListener(null);
        // Positions with no checkedList entry, or a null entry, show unchecked.
        check.setChecked(position < checkedList.size() && Boolean.TRUE.equals(checkedList.get(position)));
        check.setOnCheckedChangeListener((button, checked) -> {
            // Writes only inside checkedList's range, so a tap never grows the list or throws.
            if (position < checkedList.size()) {
                checkedList.set(position, checked);
            }
        });
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText((position + 1) + ". " + will.getName());
        // The will's own enroll type wins; the adapter's enrollType is used only when the will has
        // none, and an empty string when both are null.
        StringBuilder majors = new StringBuilder(will.getEnrollType() != null ? will.getEnrollType()
                : enrollType == null ? "" : enrollType);
        if (will.getL_major() != null) {
            for (Majors major : will.getL_major()) {
                majors.append(majors.length() > 0 ? "  " : "").append(major.getMajorName());
            }
        }
        ((TextView) texts.getChildAt(1)).setText(majors.toString());
        row.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return row;
    }

    /** The row can be lifted at once. */
    @Override
    public void startDrag(int position, Handler handler) {
        // Sends an empty message 0 with no delay; a null handler skips it.
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void setHidePosition(int position) {
        // List position 3 with one header hides will index 2; position 0, the header, gives -1 and
        // hides nothing.
        hidePosition = position - HEADERS;
        notifyDataSetChanged();
    }

    @Override
    public void swapItems(int from, int to) {
        // Both ends shift from list positions to will indexes: a drag from list position 1 to 2
        // swaps wills 0 and 1.
        from -= HEADERS;
        to -= HEADERS;
        // The header and the footer hint hold no will to swap with.
        if (from < 0 || to < 0 || from >= wills.size() || to >= wills.size()) {
            return;
        }
        Collections.swap(wills, from, to);
        // checkedList is swapped too, so each check mark stays with its will; if either index lies
        // past its end, it is left as it is.
        if (from < checkedList.size() && to < checkedList.size()) {
            Collections.swap(checkedList, from, to);
        }
        // The lifted will now sits at to, so that slot stays invisible while the drag goes on.
        hidePosition = to;
        notifyDataSetChanged();
    }
}
