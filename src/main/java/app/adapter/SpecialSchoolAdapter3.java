/*
 * Lists schools with their name, province, logo and up to three tier badges; each badge shows only
 * when its flag equals 1. The logo is loaded with Glide, with a placeholder, from the badge path
 * appended to the prefix returned by ServerHost.url. Row clicks and the binding of the last row go
 * to listeners that are called without null checks, so both setters need to run before rows are
 * bound or clicked.
 */
package app.adapter;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class SpecialSchoolAdapter3 extends RecyclerView.Adapter {
    /**
     * A Context rather than an Activity; it is used both for inflating rows and for Glide.
     */
    private final Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null;
     * getItemCount treats null as zero rows.
     */
    protected List<SpecialSchool> schools = new ArrayList<>();
    private OnItemClickListener listener;
    private OnLastItemListener lastItemListener;

    public SpecialSchoolAdapter3(Context context, List<SpecialSchool> schools) {
        this.context = context;
        this.schools = schools;
    }

    @Override
    public int getItemCount() {
        if (schools == null || schools.size() == 0) {
            return 0;
        }
        return schools.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SchoolViewHolder viewHolder = (SchoolViewHolder) holder;
        SpecialSchool school = schools.get(position);
        viewHolder.nameView.setText(school.getName());
        viewHolder.provinceView.setText(school.getProvince());

        // getBadge is appended to the prefix unchanged; the placeholder image shows until the load
        // finishes.
        Glide.with(context).load(ServerHost.url("http://badges.example/") + school.getBadge()).placeholder(R.mipmap.special_school_img).into(viewHolder.logoView);
        // Each flag sets both states so a recycled holder drops badges from an earlier row; for
        // 985 and 211, the label and its enclosing layout are toggled together.
        if (school.getIs985() == 1) {
            viewHolder.badge985View.setVisibility(View.VISIBLE);
            viewHolder.badge985Layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badge985View.setVisibility(View.GONE);
            viewHolder.badge985Layout.setVisibility(View.GONE);
        }
        if (school.getIs211() == 1) {
            viewHolder.badge211View.setVisibility(View.VISIBLE);
            viewHolder.badge211Layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badge211View.setVisibility(View.GONE);
            viewHolder.badge211Layout.setVisibility(View.GONE);
        }
        // This badge has no separate enclosing layout, so only its text view is toggled.
        if (school.getIsDoubleTop() == 1) {
            viewHolder.badgeDoubleTopView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeDoubleTopView.setVisibility(View.GONE);
        }

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was bound.
                listener.onItemClick(position);
            }
        });

        // Fires on every bind of the last row, so repeated scrolling to the end calls it again.
        if (position == getItemCount() - 1) {
            lastItemListener.onLastItem();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_special_school_search3, parent, false);
        return new SchoolViewHolder(v);
    }

    public void setLastItemListener(OnLastItemListener listener) {
        this.lastItemListener = listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class SchoolViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView badge985View;
        TextView badge211View;
        TextView badgeDoubleTopView;
        TextView provinceView;
        ImageView logoView;
        /**
         * The enclosing layouts of the 985 and 211 labels, shown and hidden together with those
         * labels.
         */
        View badge985Layout;
        View badge211Layout;

        LinearLayout rootView;

        SchoolViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_special_school_search_name_tv3);
            badge985View = (TextView) itemView.findViewById(R.id.item_special_school_search_985_tv3);
            badge211View = (TextView) itemView.findViewById(R.id.item_special_school_search_211_tv3);
            badgeDoubleTopView = (TextView) itemView.findViewById(R.id.item_special_school_search_doubleTop_tv3);
            provinceView = (TextView) itemView.findViewById(R.id.item_special_school_search_province_tv3);
            logoView = (ImageView) itemView.findViewById(R.id.item_special_school_search_badge_iv3);
            badge985Layout = (View) itemView.findViewById(R.id.item_special_school_search_985_ll);
            badge211Layout = (View) itemView.findViewById(R.id.item_special_school_search_211_ll);


            rootView = (LinearLayout) itemView.findViewById(R.id.con_special_school_item3);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLastItemListener {
        void onLastItem();
    }
}
