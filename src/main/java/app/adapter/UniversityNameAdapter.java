/*
 * Shows the first entries of a university list as code-and-name rows in a list that always has six
 * rows. Every bound row reports a tap through the same argument-free onViewMore call. The receiver
 * therefore cannot tell which row was tapped.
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
import com.talletia.bestwill.bean.WillFormDetails;

import java.util.List;

public class UniversityNameAdapter extends RecyclerView.Adapter {

    public Activity context;
    public OnViewMoreListener clickListener;
    public List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universities;

    public UniversityNameAdapter(Activity context, List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universities) {
        this.context = context;
        this.universities = universities;
    }

    public void setClickListener(OnViewMoreListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at six whatever the list size, so at most six entries are shown
        // and six rows are always laid out.
        return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list return before binding, since get would throw for
        // them; their views keep whatever the layout or an earlier bind left. For example, with
        // four entries, positions 4 and 5 are not bound. universities must not be null, because
        // size is called on it.
        if (position > universities.size() - 1) {
            return;
        }
        WillFormDetails.WillFormGroupsBean.UniversitysBean university = universities.get(position);
        UniversityItemViewHolder itemCardHolder = (UniversityItemViewHolder) holder;
        itemCardHolder.codeText.setText(university.getUniversityCode());
        itemCardHolder.nameText.setText(university.getUniversityName());
        // The whole row is clickable, and the tap carries no position or entry.
        itemCardHolder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onViewMore();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UniversityItemViewHolder(LayoutInflater.from(context).inflate(R.layout.university_name_recycler_item, parent, false));
    }

    public class UniversityItemViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView nameText;
        public LinearLayout clickableLayout;

        public UniversityItemViewHolder(View itemView) {
            super(itemView);
            codeText = (TextView) itemView.findViewById(R.id.code_text);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            clickableLayout = (LinearLayout) itemView.findViewById(R.id.clickable_layout);

        }
    }

    public interface OnViewMoreListener {
        void onViewMore();
    }

}
