/*
 * Shows an array of names as tappable chips. Each name that also appears in selectedNames is drawn
 * with the highlight colors, and the rest use the default pair. The caller owns both collections,
 * and onBindViewHolder reads them on every bind, so after changing selectedNames the caller must
 * trigger a rebind for the colors to update. A tap is passed as the row index to the listener set
 * through setListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

public class ChipAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<String> selectedNames;
    public String[] names;
    public ChipClickListener listener;

    //选中的名称需要换色
    public ChipAdapter(Activity activity, String[] names, List<String> selectedNames) {
        this.activity = activity;
        this.selectedNames = selectedNames;
        this.names = names;
    }

    public void setListener(ChipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (names == null || names.length == 0) return 0;
        else return names.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        final ChipHolder holder = (ChipHolder) viewHolder;
        holder.textView.setText(names[i]);

        // Defaults are written first on every bind because holders are recycled; without them a
        // reused chip would keep the highlight of the name it showed before.
        holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.textView.setTextColor(Color.parseColor("#242424"));

        // Matching is by string equality via TextUtils.equals; the first match applies the
        // highlight and ends the loop. selectedNames must not be null, since it is iterated
        // directly.
        for (String selectName: selectedNames) {
            if (TextUtils.equals(names[i], selectName)) {
                holder.textView.setBackgroundColor(Color.parseColor("#3B97FF"));
                holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            }
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called are ignored.
                if (listener != null) {
                    listener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChipHolder(LayoutInflater.from(activity).inflate(R.layout.item_chip, viewGroup, false));
    }

    public class ChipHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ChipHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    public interface ChipClickListener {
        void onItemClick(int index);
    }
}
