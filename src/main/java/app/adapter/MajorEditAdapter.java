/*
 * Lists the majors of a form for editing: each row shows the major's code and name, can start a
 * drag through the touch listener and has a delete icon. A long press on the row and a press on
 * the handle image both pass the holder to OnItemTouchListener. The delete icon passes the bound
 * position to OnItemClickListener. Both listeners are called without null checks, so
 * setTouchListener and setClickListener need to run before the user touches a row.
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
import com.talletia.bestwill.bean.WillForm;

import java.util.List;

public class MajorEditAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null; the caller's
     * changes show up on the next bind.
     */
    private List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> majors;
    private OnItemTouchListener touchListener;
    private OnItemClickListener clickListener;

    public MajorEditAdapter(Activity activity, List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> majors){
        this.activity = activity;
        this.majors = majors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_major_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final EditViewHolder holder = (EditViewHolder) viewHolder;

        WillForm.WillFormGroupsBean.UniversitysBean.Majors major = majors.get(position);

        holder.codeView.setText(major.getMajorCode());
        holder.nameView.setText(major.getMajorName());

        // Returning true consumes the long press, so no further long-click handling runs for the
        // row.
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                touchListener.onItemTouch(holder);
                return true;
            }
        });

        holder.touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only to ACTION_DOWN, so the callback runs once per touch rather than on
                // every move event; returning false leaves the event to other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchListener.onItemTouch(holder);
                }
                return false;
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was bound, not the holder's current
                // adapter position.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return majors.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTouchListener(OnItemTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Public so that OnItemTouchListener implementations outside the adapter can receive the
     * holder type.
     */
    public class EditViewHolder extends RecyclerView.ViewHolder {
        TextView codeView;
        TextView nameView;
        ImageView touchView;
        LinearLayout rootView;
        ImageView deleteView;

        EditViewHolder(View itemView) {
            super(itemView);
            codeView = (TextView) itemView.findViewById(R.id.major_code);
            nameView = (TextView) itemView.findViewById(R.id.major_name);
            touchView = (ImageView) itemView.findViewById(R.id.img_touch);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);
            deleteView = (ImageView) itemView.findViewById(R.id.img_delete);
        }
    }

    public interface OnItemTouchListener{
        void onItemTouch(EditViewHolder viewHolder);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
