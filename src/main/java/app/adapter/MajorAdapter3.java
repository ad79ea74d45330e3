/*
 * Shows a list of majors with name and code, and tapping a row tells a single listener that a
 * major was chosen. The callback carries no position or major, so every row sends the listener the
 * same signal.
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
import com.talletia.bestwill.bean.WillForm;

import java.util.List;

public class MajorAdapter3 extends RecyclerView.Adapter<MajorAdapter3.MajorHolder> {

    public Activity context;
    /**
     * getItemCount and onBindViewHolder read this list with no null or empty check, so it must be
     * non-null whenever the RecyclerView asks for a count.
     */
    public List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> majors;

    public OnMajorSelectListener listener;

    public void setListener(OnMajorSelectListener listener) {
        this.listener = listener;
    }

    public MajorAdapter3(Activity context, List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> majors) {
        this.context = context;
        this.majors = majors;
    }

    @Override
    public void onBindViewHolder(MajorHolder holder, int position) {
        WillForm.WillFormGroupsBean.UniversitysBean.Majors major = majors.get(position);

        holder.majorNameText.setText(major.getMajorName());
        holder.majorCodeText.setText(major.getMajorCode());
        // The click listener is replaced on each bind and calls listener directly, so setListener
        // must run before any row is tapped.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMajorSelected();
            }
        });
    }

    @Override
    public MajorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_volunteer_major, parent, false);
        return new MajorHolder(view);
    }

    @Override
    public int getItemCount() {
        return majors.size();
    }

    /**
     * Holds the name, code and clickable container views of one major row.
     */
    public class MajorHolder extends RecyclerView.ViewHolder {

        public TextView majorNameText;
        public TextView majorCodeText;
        public LinearLayout containerLayout;

        public MajorHolder(View itemView) {
            super(itemView);

            majorNameText = itemView.findViewById(R.id.majorNameText);
            majorCodeText = itemView.findViewById(R.id.majorCodeText);
            containerLayout = itemView.findViewById(R.id.containerLayout);
        }
    }

    public interface OnMajorSelectListener {
        void onMajorSelected();
    }
}
