/*
 * Shows a list of experts, one row per entry of experts, each with an avatar, a name, a review
 * status and a divider that is hidden on the first row. Names and a second avatar come from the
 * separate willFormExperts list, joined on userId while a row is bound. Clicking a row reports its
 * position and the name found by that join to the listener given to setListener. That listener is
 * called without a null check, so it has to be set before any row is clicked.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ExpertEditInfo;
import com.talletia.bestwill.bean.WillFormList;

import java.util.List;

import com.bumptech.glide.Glide;

public class ExpertAdapter2 extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Sets the row count and order; each entry supplies the userId used for the join, the first
     * avatar URL and the edited flag.
     */
    private List<ExpertEditInfo.WillFormExpertInfoInfoBean> experts;
    /**
     * Searched by userId for every bound row without a null check, so it must be non-null once
     * rows are bound.
     */
    private List<WillFormList.WillFormExpertInfosBean> willFormExperts;
    private OnExpertClickListener listener;

    public ExpertAdapter2(Activity activity, List<ExpertEditInfo.WillFormExpertInfoInfoBean> experts, List<WillFormList.WillFormExpertInfosBean> willFormExperts){
        this.activity = activity;
        this.experts = experts;
        this.willFormExperts = willFormExperts;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so binding never runs on a null list.
        if (experts == null || experts.size() == 0){
            return 0;
        }
        return experts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpertViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_expert2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ExpertViewHolder viewHolder = (ExpertViewHolder) holder;

        // Both branches are needed because holders are recycled; without the else, a holder first
        // used at position 0 would keep its divider hidden at later positions.
        if (position == 0){
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        ExpertEditInfo.WillFormExpertInfoInfoBean expert = experts.get(position);

        // Loads the expert's own image first; a matching willFormExperts entry below replaces it
        // with that entry's image and the default avatar placeholder.
        Glide.with(activity).load(expert.getImageUrl()).into(viewHolder.avatarView);

        // Clears the name first so a recycled holder does not keep the previous row's name when no
        // userId matches.
        String expertName = "";
        viewHolder.nameView.setText(expertName);
        // Matches on userId. If several entries match, the last one wins. If none match, the name
        // view stays blank and expertName stays empty.
        for (WillFormList.WillFormExpertInfosBean willFormExpert:willFormExperts) {
            if (willFormExpert.getUserId() == expert.getUserId()){
                viewHolder.nameView.setText(willFormExpert.getName());
                Glide.with(activity).load(willFormExpert.getImageUrl()).placeholder(R.mipmap.default_avatar).into(viewHolder.avatarView);
                expertName = willFormExpert.getName();
            }
        }

        // A value of 1 gives red status text and 0 gives grey status text; any other value leaves
        // statusView as the holder last had it.
        int isEdited = expert.getIsEdited();
        if (isEdited == 1){
            viewHolder.statusView.setTextColor(Color.parseColor("#ff5245"));
            viewHolder.statusView.setText("已接收");
        } else if (isEdited == 0){
            viewHolder.statusView.setTextColor(Color.parseColor("#c5c5c5"));
            viewHolder.statusView.setText("审核中");
        }

        // Copied into a final local so the anonymous listener can capture it; it holds the name of
        // the last match, or "" when nothing matched.
        final String finalExpertName = expertName;
        viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was bound, not a fresh lookup of the
                // holder's position.
                listener.onExpertClick(position, finalExpertName);
            }
        });
    }

    public void setListener(OnExpertClickListener listener) {
        this.listener = listener;
    }

    class ExpertViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarView;
        View divider;
        TextView nameView;
        TextView statusView;
        LinearLayout clickArea;

        ExpertViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            divider = itemView.findViewById(R.id.divider);
            nameView = (TextView) itemView.findViewById(R.id.name);
            statusView = (TextView) itemView.findViewById(R.id.status);
            clickArea = (LinearLayout) itemView.findViewById(R.id.click_area);
        }
    }

    public interface OnExpertClickListener{
        void onExpertClick(int position, String expertName);
    }
}
