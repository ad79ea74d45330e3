/*
 * Shows a list of experts in a RecyclerView: onCreateViewHolder inflates one item layout per row,
 * ExpertHolder looks up that row's avatar, text views and container once, and onBindViewHolder
 * fills them from the Expert at the bound position. The avatar is loaded with Glide through the
 * adapter's activity, with a default image shown while loading. A tap on a row's container is
 * passed to the listener set through setListener as that row's position, and taps are dropped
 * while no listener is set.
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
import com.talletia.bestwill.bean.Expert;

import java.util.List;
import com.bumptech.glide.Glide;

public class ExpertAdapter5 extends RecyclerView.Adapter{

    public Activity activity;
    public List<Expert> experts;
    /**
     * Optional; it stays null until setListener is called, and rows ignore taps until then.
     */
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ExpertAdapter5(Activity activity, List<Expert> experts) {
        this.activity = activity;
        this.experts = experts;
    }

    public class ExpertHolder extends RecyclerView.ViewHolder{
        public ImageView avatar;
        public TextView nameView, statsView, workYearView;
        public LinearLayout container;

        /**
         * Looks up the row's views once, so each later bind only sets values instead of searching
         * the view tree again.
         */
        public ExpertHolder(View itemView) {
            super(itemView);
            avatar = (ImageView)itemView.findViewById(R.id.iv_item_expert_avatar);
            nameView = (TextView)itemView.findViewById(R.id.tv_item_expert_name);
            workYearView = (TextView)itemView.findViewById(R.id.tv_item_expert_work_year);
            statsView = (TextView)itemView.findViewById(R.id.tv_item_expert_statistics);
            container = (LinearLayout)itemView.findViewById(R.id.ll_item_expert_container);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int index);
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ExpertHolder viewHolder = (ExpertHolder)holder;
        final Expert expert = this.experts.get(position);

        // loads the head image into the avatar view, with a default image
        Glide.with(this.activity).load(expert.getHeadImageURL())
                .placeholder(R.drawable.icon_default_expert_avatar)
                .into(viewHolder.avatar);
        viewHolder.nameView.setText(expert.getName());

        // Joins the success count and the question count with two spaces, for example 12 and 30
        // give "12  30".
        String stats = expert.getSuccessNumber() + "  " + expert.getQuestionNum();
        viewHolder.statsView.setText(stats);

        viewHolder.workYearView.setText(expert.getWorkYear());

        // A new click listener is attached on every bind, replacing the one a recycled holder kept
        // from its previous row, so a tap reports the position this row was last bound to.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View itemView = inflater.inflate(R.layout.item_expert5, parent, false);
        return new ExpertHolder(itemView);
    }
}
