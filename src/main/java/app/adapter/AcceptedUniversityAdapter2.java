/*
 * Shows accepted universities in a RecyclerView with a fixed number of rows. Rows are filled in
 * order from the list of UniversitiesBean, and any rows left over stay blank. Each filled row
 * shows the university code and name from the item layout. Tapping a filled row calls the single
 * OnAddClickListener, which is called without a null check, so setAcceptedListener must run before
 * a filled row is tapped.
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

public class AcceptedUniversityAdapter2 extends RecyclerView.Adapter {

    public Activity activity;
    public OnAddClickListener acceptedListener;
    public List<AcceptWillForm.UniversitiesBean> universities;

    public AcceptedUniversityAdapter2(Activity activity, List<AcceptWillForm.UniversitiesBean> universities) {
        this.activity = activity;
        this.universities = universities;
    }

    public void setAcceptedListener(OnAddClickListener listener) {
        this.acceptedListener = listener;
    }

    /**
     * The callback takes no arguments, so the receiver learns that some filled row was tapped but
     * not which one.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }

    @Override
    public int getItemCount() {
        // The count is always six, whatever the list size. With three universities, positions 3 to
        // 5 render blank; with eight, only the first six are ever bound.
        return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Positions past the end of the list become blank slots. Their text and click handler are
        // cleared because a recycled holder may still carry an earlier university's data and
        // listener.
        if (position > universities.size() - 1) {
            AcceptedUniversityViewHolder blank = (AcceptedUniversityViewHolder) viewHolder;
            blank.code.setText("");
            blank.name.setText("");
            blank.container.setOnClickListener(null);
            return;
        }
        AcceptWillForm.UniversitiesBean university = universities.get(position);
        AcceptedUniversityViewHolder holder = (AcceptedUniversityViewHolder) viewHolder;
        holder.code.setText(university.getUniversityCode());
        holder.name.setText(university.getUniversityName());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptedListener.onAddClick();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AcceptedUniversityViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_accept_university, parent, false));
    }

    public class AcceptedUniversityViewHolder extends RecyclerView.ViewHolder {

        public TextView code;
        public TextView name;
        public LinearLayout container;

        public AcceptedUniversityViewHolder(View view) {
            super(view);
            code = (TextView) view.findViewById(R.id.item_accept_university_code);
            name = (TextView) view.findViewById(R.id.item_accept_university_name);
            container = (LinearLayout) view.findViewById(R.id.item_accept_university_container);
        }
    }

}
