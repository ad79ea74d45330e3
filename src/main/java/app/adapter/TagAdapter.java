/*
 * Shows tag strings as chips, all in one colour given as a string. That colour sets the text
 * colour and also picks one of two background shapes. When there are two or three tags, the second
 * chip gets extra side margins to space it from its neighbours.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.talletia.bestwill.R;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity context;
    public ArrayList<String> tags;
    public String color;

    public TagAdapter(Activity context, ArrayList<String> tags, String color) {
        this.context = context;
        this.tags = tags;
        this.color = color;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;

        tagViewHolder.tagText.setText(tags.get(position));
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so color
        // must be a valid colour string such as "#RRGGBB".
        tagViewHolder.tagText.setTextColor(Color.parseColor(color));
        // This is an exact string match. Any other value selects shape_tag_7, even one naming the
        // same colour in another form such as an added alpha prefix.
        if (TextUtils.equals("#757575", color)) {
            tagViewHolder.tagText.setBackgroundResource(R.drawable.shape_tag_6);
        } else {
            tagViewHolder.tagText.setBackgroundResource(R.drawable.shape_tag_7);
        }

        // Only position 1 has its margins changed here: with two tags it gets 10 dp on the left,
        // and with three it gets 10 dp left and 5 dp right. Other positions keep whatever margins
        // they already carry. The cast requires the parent to supply MarginLayoutParams.
        if (position == 1 && tags.size() == 2) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) tagViewHolder.tagText.getLayoutParams();
            params.setMargins(SizeUtils.dp2px(10.0F), 0, 0, 0);
            tagViewHolder.tagText.setLayoutParams(params);
        } else if (position == 1 && tags.size() == 3) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) tagViewHolder.tagText.getLayoutParams();
            params.setMargins(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(5.0F), 0);
            tagViewHolder.tagText.setLayoutParams(params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_tag_2, parent, false));
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);

            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }
}
