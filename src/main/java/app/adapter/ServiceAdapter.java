/*
 * Lists server-provided services as cards showing each service's name and introduction. The tapped
 * card's position is passed to an OnServiceClickListener. The services list must be non-null
 * before the adapter is attached, because its size is read directly. The listener must be set
 * before a card is tapped, because it is called without a null check.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ServerService;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<ServerService> services;
    public OnServiceClickListener serviceListener;

    public ServiceAdapter(Activity activity, ArrayList<ServerService> services) {
        this.activity = activity;
        this.services = services;
    }

    public void setServiceListener(OnServiceClickListener listener) {
        this.serviceListener = listener;
    }

    public interface OnServiceClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list exactly. The list is read on each call, so a caller that
        // changes it must notify the adapter.
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        ServiceViewHolder holder = (ServiceViewHolder) viewHolder;
        holder.name.setText(services.get(position).getName());
        holder.introduce.setText(services.get(position).getIntroduce());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the position captured when the card was bound, so the receiver looks
                // the service up in the same list it passed in.
                serviceListener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_service, parent, false));
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView introduce;
        public FrameLayout container;

        public ServiceViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.item_service_name);
            introduce = (TextView) view.findViewById(R.id.item_service_introduce);
            container = (FrameLayout) view.findViewById(R.id.item_service_container);
        }
    }

}
