/*
 * Shows a list of image URLs as image cells, each loaded with Glide, and reports the index of a
 * tapped image to an optional listener. The news adapters nest it inside their rows, choose its
 * column count and combine this index with their own row position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import com.bumptech.glide.Glide;

import java.util.List;

//动态九宫格图片适配器
public class ImageGridAdapter2 extends RecyclerView.Adapter {

    /**
     * A null or empty list yields no cells.
     */
    private List<String> imageUrls;
    private Activity activity;
    private OnGridImageClickListener listener;

    public ImageGridAdapter2(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    public void setListener(OnGridImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_grid_image2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Glide is tied to the activity's lifecycle and to this image view, so a recycled cell's
        // pending load is replaced by the one for this position.
        Glide.with(activity).load(imageUrls.get(position)).into(imageViewHolder.imageView);

        imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index reported is the position at bind time; taps are ignored until
                // setListener has been called.
                if(listener!=null){
                    listener.onImageClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls==null||imageUrls.size()==0 ? 0 : imageUrls.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_iv);
        }
    }

    public interface OnGridImageClickListener {
        void onImageClick(int position);
    }
}
