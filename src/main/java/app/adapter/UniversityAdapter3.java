/*
 * Shows a preview of at most eight universities, each as a badge image, a name and a province.
 * Taps are reported by position to an optional OnUniversityClickListener. The constructor keeps a
 * reference to the caller's list rather than a copy, so later changes to that list appear on the
 * next bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Universitys;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class UniversityAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<Universitys> universities;
    public OnUniversityClickListener universityListener;

    public UniversityAdapter3(Activity activity, ArrayList<Universitys> universities) {
        this.activity = activity;
        this.universities = universities;
    }

    public void setUniversityListener(OnUniversityClickListener listener) {
        this.universityListener = listener;
    }

    public interface OnUniversityClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (universities == null) {
            return 0;
        }
        // Caps the row count at eight: 12 universities give 8 rows, and 5 give 5. Items past index
        // 7 are never bound.
        return universities.size() >= 8 ? 8 : universities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        UniversityViewHolder holder = (UniversityViewHolder) viewHolder;
        Universitys university = universities.get(position);
        // The badge value is passed to Glide as it is, with no base URL prefix and no placeholder
        // image.
        Glide.with(activity).load(university.getBadge()).into(holder.badge);
        holder.name.setText(university.getName());
        holder.province.setText(university.getProvince());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener is set. The position given is the one captured
                // at bind time, which is always below eight.
                if (universityListener != null) {
                    universityListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UniversityViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_university3, parent, false));
    }

    public class UniversityViewHolder extends RecyclerView.ViewHolder {
        public ImageView badge;
        public TextView name;
        public TextView province;
        public LinearLayout container;

        public UniversityViewHolder(View view) {
            super(view);
            badge = (ImageView) view.findViewById(R.id.item_university3_badge);
            name = (TextView) view.findViewById(R.id.item_university3_name);
            province = (TextView) view.findViewById(R.id.item_university3_province);
            container = (LinearLayout) view.findViewById(R.id.item_university3_container);
        }
    }

}
