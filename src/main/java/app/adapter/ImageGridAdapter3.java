/*
 * Shows a grid of photo cells built from the caller's list of path strings, plus an "add" cell
 * while fewer than six photos exist. getItemViewType marks the cell at index photoPaths.size() as
 * the add cell, and onCreateViewHolder and onBindViewHolder branch on that same index. The adapter
 * never changes the list itself. Add and delete clicks go to listeners, and the caller owns the
 * list and must notify the adapter after changing it.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.talletia.bestwill.R;

import java.util.ArrayList;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageGridAdapter3 extends RecyclerView.Adapter{

    private Activity activity;
    /**
     * This is the caller's list, held by reference, so the caller's changes show up on the next
     * notify.
     */
    private ArrayList<String> photoPaths;

    private OnAddClickListener addListener;
    private OnItemDeleteListener deleteListener;

    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int TYPE_PHOTO=0;
    private final int TYPE_ADD=1;

    public ImageGridAdapter3(Activity activity,ArrayList<String> photoPaths){
        this.activity=activity;
        this.photoPaths=photoPaths;
    }

    public void setAddListener(OnAddClickListener listener){
        this.addListener=listener;
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener){ this.deleteListener=deleteListener;}

    public interface OnAddClickListener{
        void onAdd();
    }

    public interface OnItemDeleteListener{
        void onItemDelete(int position);
    }

    // At most six cells; below six photos the add button takes the slot after the last photo
    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 cells with the add cell at index 3. 6 or more photos give
        // exactly 6 cells with no add cell, because index photoPaths.size() is never reached. With
        // 8 photos, only the first six are shown.
        return photoPaths.size()<6?photoPaths.size()+1:6;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the slot right after the last photo.
        if(position==photoPaths.size()){
            return TYPE_ADD;
        }else{
            return TYPE_PHOTO;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This is the same test as getItemViewType, so the cast always matches the holder type
        // that was created.
        if(position==photoPaths.size()){
            AddButtonViewHolder addButtonViewHolder=(AddButtonViewHolder)holder;
            addButtonViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addListener!=null){
                        addListener.onAdd();
                    }
                }
            });
        }else{
            final PhotoViewHolder photoViewHolder=(PhotoViewHolder)holder;
            // The decoded bitmap arrives in onResourceReady() and is set on this holder's photo view.
            // DiskCacheStrategy.ALL keeps it in the disk cache.
            Glide.with(activity).asBitmap()
                    .load(photoPaths.get(position))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>(500,500){
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            photoViewHolder.photoView.setImageBitmap(resource);
                        }
                    });
            photoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteListener!=null){
                        // Passes the bind-time position. The listener decides what to remove and
                        // must notify the adapter itself.
                        deleteListener.onItemDelete(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Any view type other than TYPE_PHOTO gets the add-button layout.
        if(i==TYPE_PHOTO){
            return new PhotoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo,parent,false));
        }else{
            return new AddButtonViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_add_button,parent,false));
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{

        public ImageView photoView;
        public ImageButton deleteButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView=itemView.findViewById(R.id.photo);
            deleteButton=itemView.findViewById(R.id.delete_button);
        }
    }

    public class AddButtonViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout addButton;

        public AddButtonViewHolder(View itemView) {
            super(itemView);
            addButton=itemView.findViewById(R.id.add_button);
        }
    }

}
