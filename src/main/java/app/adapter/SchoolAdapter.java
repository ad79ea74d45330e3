/*
 * Shows a preview of special schools, capped at the first eight entries of the caller's list, each
 * with a badge image and a name. Tapping a row opens UniversityDetailsActivity with the school
 * name as the "name" extra.
 */
package app.adapter;

import network.ServerHost;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class SchoolAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<SpecialSchool> schools;


    public SchoolAdapter(Activity activity, ArrayList<SpecialSchool> list) {
        this.activity = activity;
        this.schools = list;
    }

    @Override
    public int getItemCount() {
        // Caps the count at 8: 12 schools show 8 rows and 5 show 5, while a null or empty list
        // shows none. Entries past the eighth are never bound.
        if (schools != null && schools.size() != 0) {
            if (schools.size() >= 8) return 8;
            else return schools.size();
        } else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolHolder schoolHolder = (SchoolHolder) holder;

        SpecialSchool cur = schools.get(position);

        // The badge address is the base returned by ServerHost.url followed by the school's badge
        // value. The graduated_hat drawable stands in while the image loads.
        Glide.with(activity)
                .load(ServerHost.url("http://school-images.example/") + cur.getBadge())
                .placeholder(R.drawable.graduated_hat)
                .into(schoolHolder.badgeView);
        schoolHolder.nameView.setText(cur.getName());


        // cur is captured on each bind, so a recycled row always opens the school that was last
        // bound to it.
        schoolHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UniversityDetailsActivity.class);
                intent.putExtra("name", cur.getName());
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_schools, parent, false);
        return new SchoolHolder(v);
    }

    public class SchoolHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView badgeView;

        public LinearLayout itemLayout;
        public SchoolHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_school_name);
            badgeView = v.findViewById(R.id.iv_badge);
            itemLayout = v.findViewById(R.id.ll_school);
        }
    }
}
