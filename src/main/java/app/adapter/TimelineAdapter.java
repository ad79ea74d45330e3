/*
 * Draws a fixed array of step strings as a numbered vertical timeline. Each row shows its 1-based
 * index, and the connector lines are hidden at the open ends of the first and last rows.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

public class TimelineAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private String[] steps;


    public TimelineAdapter(Activity activity, String[] steps) {
        this.steps = steps;
        this.activity = activity;
    }


    public class TimelineViewHolder extends RecyclerView.ViewHolder{

        TextView indexView;
        TextView stepView;
        View topLine;
        View bottomLine;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);
            stepView = itemView.findViewById(R.id.tv_content);
            topLine = itemView.findViewById(R.id.line_top);
            bottomLine = itemView.findViewById(R.id.line_bottom);
        }
    }

    @Override
    public int getItemCount() {
        // The count is exactly the array length, so `steps` must be non-null.
        return this.steps.length;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimelineViewHolder(LayoutInflater.from(activity).
                inflate(R.layout.view_timeline_item,parent,false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimelineViewHolder viewHolder = (TimelineViewHolder) holder;
        // Numbers are 1-based: position 0 shows "1".
        viewHolder.indexView.setText(String.valueOf(position+1));
        viewHolder.stepView.setText(steps[position]);

        // Every branch sets both lines because a recycled holder keeps its earlier visibility.
        // Example with 3 steps: row 0 hides the top line, row 1 shows both, row 2 hides the bottom
        // line. With a single step only the first branch runs, so its bottom line stays visible.
        if (position==0){
            viewHolder.topLine.setVisibility(View.INVISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else if (position == steps.length-1){
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

    }

}
