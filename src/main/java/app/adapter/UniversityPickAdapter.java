/*
 * Shows universities as a selectable name list. A row is checked when its name appears in the
 * caller's `selectedNames` list. A click reports the row's position to `ItemClickListener`, and
 * binding the last row calls `EndReachedListener`. Both lists are held by reference, so the caller
 * changes them and notifies the adapter to redraw the checks or add rows.
 */
package app.adapter;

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

import java.util.ArrayList;

public class UniversityPickAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private ArrayList<Universitys> universities;
    /**
     * Selection is matched by name through `contains`, so two universities with the same name show
     * the same check state.
     */
    private ArrayList<String> selectedNames;
    private ItemClickListener itemClickListener;
    private EndReachedListener endListener;


    public UniversityPickAdapter(Activity activity, ArrayList<Universitys> universities, ArrayList<String> selectedNames) {
        this.activity = activity;
        this.universities = universities;
        this.selectedNames = selectedNames;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEndListener(EndReachedListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public int getItemCount() {
        return (universities!=null && universities.size()!=0) ? universities.size() : 0;
    }


    public interface ItemClickListener{
        void onItemClick(int position);
    }

    public interface EndReachedListener{
        void onReachEnd();
    }

    public class PickViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        ImageView checkIcon;
        LinearLayout itemLayout;

        public PickViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            checkIcon = itemView.findViewById(R.id.icon_check);
            itemLayout = itemView.findViewById(R.id.layout_university_item);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickViewHolder(LayoutInflater.from(activity).
                inflate(R.layout.view_university_select_item,parent,false));
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PickViewHolder viewHolder = (PickViewHolder) holder;
        String name = universities.get(position).getName();
        viewHolder.nameView.setText(name);

        // Both branches set the icon because a recycled holder would otherwise keep its previous
        // check state.
        if (selectedNames.contains(name)){
            viewHolder.checkIcon.setImageResource(R.drawable.icon_checked);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.icon_not_check);
        }

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bind-time position is passed; the listener must look up the university
                // itself.
                itemClickListener.onItemClick(position);
            }
        });

        // Fires on every bind of the last position, including re-binds while scrolling. The
        // adapter keeps no flag, so repeat calls reach the listener.
        if (position == this.universities.size()-1){
            endListener.onReachEnd();
        }
    }

}
