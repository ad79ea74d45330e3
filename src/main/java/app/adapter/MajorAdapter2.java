/*
 * Shows a form group's majors as rows of name and code, or a single placeholder row when the list
 * is null or empty. getItemCount, getItemViewType and onBindViewHolder each test the same
 * null-or-empty condition, so they must stay in step: the type reported decides which holder
 * onCreateViewHolder inflates and which cast onBindViewHolder makes. Taps on either kind of row go
 * to the matching optional listener, which is not told the position.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean;

import java.util.List;

public class MajorAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private List<MajorsBean> majors;
    /**
     * These are the view-type values; onCreateViewHolder inflates the major layout only for
     * typeMajor, so any other value gets the empty layout.
     */
    private final int typeMajor = 0;
    private final int typeEmpty = 1;
    private OnEmptyClickListener emptyClickListener;
    private OnMajorClickListener majorClickListener;

    public interface OnMajorClickListener {
        void onMajorClick();
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    /**
     * The list is kept by reference, so later changes to it show up on the next bind once the
     * adapter is notified.
     */
    public MajorAdapter2(Activity context, List<MajorsBean> list) {
        this.activity = context;
        this.majors = list;
    }

    public void setEmptyClickListener(OnEmptyClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setMajorClickListener(OnMajorClickListener listener) {
        this.majorClickListener = listener;
    }

    // an empty list still shows one placeholder row
    @Override
    public int getItemCount() {
        if (majors == null || majors.size() == 0)
            return 1;
        else
            return majors.size();
    }

    /**
     * Every position gets typeEmpty when there are no majors; getItemCount then returns 1, so that
     * position is always 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (majors == null || majors.size() == 0)
            return typeEmpty;
        else
            return typeMajor;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This repeats the test in getItemViewType, so the cast below matches the holder that
        // onCreateViewHolder created for this type.
        if (majors == null || majors.size() == 0) {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            holder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // the tap.
                    if (emptyClickListener != null)
                        emptyClickListener.onEmptyClick();
                }
            });
        } else {
            MajorViewHolder holder = (MajorViewHolder) viewHolder;
            // The position is below majors.size() here because getItemCount returned that size.
            final MajorsBean bean = majors.get(position);

            holder.majorNameText.setText(bean.getMajorName());
            holder.majorCodeText.setText(bean.getMajorCode());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback carries no position or bean, so the receiver cannot tell from
                    // it which major was tapped.
                    if (majorClickListener != null)
                        majorClickListener.onMajorClick();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                parent, int viewType) {
        if (viewType == typeMajor) {
            return new MajorViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.list_item_choose_major, parent, false));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.list_item_empty_major, parent, false));
        }
    }

    public class MajorViewHolder extends RecyclerView.ViewHolder {

        TextView majorNameText;
        TextView majorCodeText;
        LinearLayout itemLayout;

        MajorViewHolder(View view) {
            super(view);
            majorNameText = view.findViewById(R.id.tv_item_choose_major);
            majorCodeText = view.findViewById(R.id.tv_item_choose_major_code);
            itemLayout = view.findViewById(R.id.ll_choose_major_item);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout emptyLayout;

        EmptyViewHolder(View view) {
            super(view);
            // The placeholder layout is looked up with the same view id as the major row's
            // container.
            emptyLayout = view.findViewById(R.id.ll_choose_major_item);
        }
    }

}
