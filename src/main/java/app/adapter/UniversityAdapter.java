/*
 * Lists the universities of one form group, each with code, name, rank label, admission
 * probability and a nested list of its majors, and passes editing actions to listeners. Three
 * pieces of state decide each row. editable switches between showing majors and showing the add
 * and drag icons. pageType limits those icons and major taps to the teacher_edit and add_edit
 * pages, and mode chooses between the probability value and a fixed label. Drag touches hand the
 * holder to the drag-start listener, while add, major and empty-major taps report the row
 * position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.WillFormDetails;

import java.util.List;

public class UniversityAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public WillFormDetails.WillFormGroupsBean groupBean;
    public boolean editable;
    public WillFormDetails details;
    public OnMajorClickListener majorClickListener;
    public OnMajorEditListener majorEditListener;
    public OnDragStartListener dragStartListener;
    public OnItemAddListener itemAddListener;
    public int mode;
    public String pageType;
    /**
     * Rank labels are read by row position, so this list needs at least as many entries as the
     * group has universities.
     */
    public List<String> rankList;

    public UniversityAdapter(Activity activity, WillFormDetails.WillFormGroupsBean groupBean, boolean editable, WillFormDetails details, int mode, String pageType, List<String> rankList) {
        this.activity = activity;
        this.groupBean = groupBean;
        this.editable = editable;
        this.details = details;
        this.mode = mode;
        this.pageType = pageType;
        this.rankList = rankList;
    }

    public interface OnMajorClickListener {
        void onMajorClick(int position);
    }

    public interface OnMajorEditListener {
        void onMajorEdit(int position);
    }

    public interface OnDragStartListener {
        void onDragStart(UniversityViewHolder holder);
    }

    public interface OnItemAddListener {
        void onItemAdd(int position);
    }

    public void setOnMajorClickListener(OnMajorClickListener listener) {
        majorClickListener = listener;
    }

    public void setOnMajorEditListener(OnMajorEditListener listener) {
        majorEditListener = listener;
    }

    public void setOnItemAddListener(OnItemAddListener listener) {
        itemAddListener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the group, not from rankList.
        return groupBean.getUniversitys().size();
    }

    public void setOnDragStartListener(OnDragStartListener listener) {
        dragStartListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        UniversityViewHolder viewHolder = (UniversityViewHolder) holder;
        WillFormDetails.WillFormGroupsBean.UniversitysBean bean = groupBean.getUniversitys().get(position);

        viewHolder.nameText.setText(bean.getUniversityName());
        viewHolder.codeText.setText(bean.getUniversityCode());
        viewHolder.rankText.setText(rankList.get(position));
        // mode 0 shows the item's probability at 18dp; any other mode shows the fixed label at
        // 12dp.
        if (mode == 0) {
            viewHolder.probabilityText.setText(bean.getProbability());
            viewHolder.probabilityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            viewHolder.probabilityText.setText("概率小");
            viewHolder.probabilityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        // A new layout manager and MajorAdapter2 are created on every bind, so the nested list
        // always shows this row's majors even when the holder is reused.
        viewHolder.majorsList.setLayoutManager(new LinearLayoutManager(activity));
        MajorAdapter2 majorAdapter = new MajorAdapter2(activity, bean.getMajors());
        viewHolder.majorsList.setAdapter(majorAdapter);

        if (editable) {     // 可编辑
            viewHolder.majorsList.setVisibility(View.GONE);
            viewHolder.addIcon.setVisibility(View.VISIBLE);
            viewHolder.editIcon.setVisibility(View.VISIBLE);
        } else {            // 不可编辑
            viewHolder.majorsList.setVisibility(View.VISIBLE);
            viewHolder.addIcon.setVisibility(View.GONE);
            viewHolder.editIcon.setVisibility(View.GONE);
        }
        // Outside teacher_edit and add_edit both icons are hidden even when editable is true, so
        // this check must run after the editable branch.
        if (!TextUtils.equals(pageType, "teacher_edit") && !TextUtils.equals(pageType, "add_edit")) {
            viewHolder.editIcon.setVisibility(View.GONE);
            viewHolder.addIcon.setVisibility(View.GONE);
        }

        majorAdapter.setMajorClickListener(new MajorAdapter2.OnMajorClickListener() {
            @Override
            public void onMajorClick() {
                // Major taps are forwarded only in non-editable mode on an editing page; when
                // editable is true the majors list is GONE anyway.
                if (!editable &&
                        (TextUtils.equals(pageType, "teacher_edit") || TextUtils.equals(pageType, "add_edit"))) {
                    majorClickListener.onMajorClick(position);
                }
            }
        });

        majorAdapter.setEmptyClickListener(new MajorAdapter2.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                // Same gate as the major tap, but a tap on an empty majors area reports through
                // the edit listener.
                if (!editable &&
                        (TextUtils.equals(pageType, "teacher_edit") || TextUtils.equals(pageType, "add_edit"))) {
                    majorEditListener.onMajorEdit(position);
                }
            }
        });

        viewHolder.editIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the drag icon starts a drag at once on ACTION_DOWN; returning false
                // leaves the event unconsumed for the view's other handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onDragStart(viewHolder);
                }
                return false;
            }
        });

        viewHolder.editLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the row starts a drag only when editable on an editing page;
                // returning true consumes the long press, and false lets it pass on.
                if (editable && (TextUtils.equals(pageType, "teacher_edit") || TextUtils.equals(pageType, "add_edit"))) {
                    dragStartListener.onDragStart(viewHolder);
                    return true;
                }
                return false;
            }
        });

        viewHolder.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound at; the icon is visible only when
                // editable on an editing page.
                itemAddListener.onItemAdd(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UniversityViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_will_form_university, parent, false));
    }

    public class UniversityViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout editLayout;
        public ImageView editIcon, addIcon;
        public TextView codeText, nameText, probabilityText, rankText;
        public RecyclerView majorsList;

        public UniversityViewHolder(View itemView) {
            super(itemView);
            editIcon = itemView.findViewById(R.id.iv_drag);
            codeText = itemView.findViewById(R.id.tv_will_code);
            nameText = itemView.findViewById(R.id.tv_will_name);
            probabilityText = itemView.findViewById(R.id.tv_probability);
            majorsList = itemView.findViewById(R.id.recycler_majors);
            addIcon = itemView.findViewById(R.id.iv_add);
            editLayout = itemView.findViewById(R.id.layout_edit);
            rankText = itemView.findViewById(R.id.tv_rank);
        }
    }
}
