/*
 * Lists the majors of one will-form entry as reorderable rows, each showing a code and name with a
 * drag handle and a delete button. A drag start is reported through OnDragStartListener with the
 * row's holder, either from a long press on the row or from the first touch on the handle. A
 * delete tap is reported through OnItemClickListener with a position. Neither listener is
 * null-checked when called, so both must be set before rows are touched.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.WillFormDetails;

import java.util.List;

public class MajorAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean> majors;
    public OnDragStartListener clickListener;
    public OnItemClickListener touchListener;

    public MajorAdapter(Activity activity, List<WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean> majors) {
        this.activity = activity;
        this.majors = majors;
    }

    /**
     * 点击事件监听器
     */
    public void setClickListener(OnItemClickListener listener) {
        // Despite the field name, this is the listener the delete button calls with the row
        // position.
        this.touchListener = listener;
    }

    /**
     * 长按及按下事件监听器
     */
    public void setTouchListener(OnDragStartListener listener) {
        // Stored in clickListener, which both the row's long press and the handle's touch-down
        // call to start a drag.
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDragStartListener {
        void onDragStart(MajorViewHolder holder);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so majors may stay null until data
        // arrives.
        if (majors == null || majors.size() == 0) {
            return 0;
        } else {
            return majors.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        MajorViewHolder holder = (MajorViewHolder) viewHolder;
        WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean major = majors.get(position);
        holder.code.setText(major.getMajorCode());
        holder.name.setText(major.getMajorName());
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no ordinary click follows it.
                clickListener.onDragStart(holder);
                return true;
            }
        });
        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN starts a drag, so dragging begins as soon as the handle is
                // touched, with no wait for a long press. Returning false leaves the event
                // unconsumed by this listener.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    clickListener.onDragStart(holder);
                }
                return false;
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position this row had when it was bound, not one looked up at tap
                // time.
                touchListener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MajorViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_major, parent, false));
    }

    public class MajorViewHolder extends RecyclerView.ViewHolder {

        public TextView code;
        public TextView name;
        public ImageView deleteButton;
        public ImageView dragHandle;
        public LinearLayout container;

        public MajorViewHolder(View view) {
            super(view);
            code = (TextView) view.findViewById(R.id.item_major_code);
            name = (TextView) view.findViewById(R.id.item_major_name);
            dragHandle = (ImageView) view.findViewById(R.id.item_major_dragHandle);
            container = (LinearLayout) view.findViewById(R.id.item_major_container);
            deleteButton = (ImageView) view.findViewById(R.id.item_major_deleteButton);
        }
    }

}
