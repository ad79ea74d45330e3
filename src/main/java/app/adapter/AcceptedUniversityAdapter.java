/*
 * Shows a fixed set of six university slots in a RecyclerView. Each slot is filled by position
 * from the accepted-universities list, and slots past its end stay blank. A filled slot shows a
 * code and a name. Tapping it calls one shared OnActionClickListener, which is not told which slot
 * was tapped, so setListener must be called before any filled slot can be tapped.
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
import com.talletia.bestwill.bean.AcceptWillForm;

import java.util.List;

public class AcceptedUniversityAdapter extends RecyclerView.Adapter {
    public Activity context;
    public List<AcceptWillForm.UniversitiesBean> universities;

    public AcceptedUniversityAdapter(Activity context,
                                     List<AcceptWillForm.UniversitiesBean> universities) {
        this.context = context;
        this.universities = universities;
    }

    public OnActionClickListener listener;

    public void setListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    public interface OnActionClickListener {
        void onActionClick();
    }

    @Override
    public int getItemCount() {
        // The count stays at six whatever the list size. With four universities, positions 4 and 5
        // bind as blank slots; with eight, only the first six are ever shown.
        return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Slots past the end of the list are cleared and get no click handler. universities
        // must not be null.
        if (position > universities.size() - 1) {
            AcceptedUniversityViewHolder emptyHolder = (AcceptedUniversityViewHolder) holder;
            emptyHolder.codeText.setText("");
            emptyHolder.nameText.setText("");
            // A recycled holder may still carry the click handler from an earlier filled bind, so
            // the handler is removed and clickability turned off.
            emptyHolder.itemLayout.setOnClickListener(null);
            emptyHolder.itemLayout.setClickable(false);
            return;
        }

        AcceptWillForm.UniversitiesBean bean = universities.get(position);

        AcceptedUniversityViewHolder universityViewHolder = (AcceptedUniversityViewHolder) holder;

        universityViewHolder.codeText.setText(bean.getUniversityCode());
        universityViewHolder.nameText.setText(bean.getUniversityName());

        // A fresh handler is attached on every bind. It calls listener with no null check, so
        // listener must be non-null by the time a filled slot is tapped.
        universityViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new AcceptedUniversityViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_accepted_university, parent, false));
    }

    public class AcceptedUniversityViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText, nameText;
        public LinearLayout itemLayout;

        public AcceptedUniversityViewHolder(View itemView) {
            super(itemView);

            codeText = itemView.findViewById(R.id.tv_code);
            nameText = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }
    }
}
