/*
 * Shows expert services in a grid, one row per list entry, with a name, a "￥"-prefixed price, an
 * introduction and a badge whose look follows the service status. Taps on each row's action area
 * are not handled here. They are passed as the bound position to the OnServiceClickListener set
 * through setServiceListener; with no listener set, taps do nothing.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ExpertService;

import java.util.List;

public class ExpertServiceAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<ExpertService.ExpertServiceEntityListBean> services;
    private OnServiceClickListener serviceListener;

    /**
     * 构造数据对象
     */
    public ExpertServiceAdapter(Activity activity, List<ExpertService.ExpertServiceEntityListBean> services) {
        this.activity = activity;
        this.services = services;
    }

    /**
     * 设置item点击回调
     */
    public void setServiceListener(OnServiceClickListener listener) {
        // May be called after construction; each click reads the field at click time, so a
        // listener set later still receives clicks on rows already bound.
        serviceListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder never indexes into it.
        if (services == null || services.size() == 0) {
            return 0;
        } else {
            return services.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(activity).inflate(R.layout.grid_item_service2,parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        ServiceHolder serviceHolder = (ServiceHolder) holder;
        ExpertService.ExpertServiceEntityListBean service = services.get(position);
        serviceHolder.nameText.setText(service.getName());
        // The price is appended to the currency sign as its string form, e.g. 99 gives "￥99".
        serviceHolder.priceText.setText("￥"+service.getPrice());
        serviceHolder.introText.setText(service.getIntroduce());
        // Status 1 gets the purchase badge and hides the status text; any other value gets the
        // study badge and shows it. Both branches set both views, so a recycled holder keeps
        // nothing from its previous row.
        if (service.getStatus() == 1) { //服务状态
            serviceHolder.badgeView.setBackgroundResource(R.drawable.service_purchase_badge);
            serviceHolder.statusText.setVisibility(View.GONE);
        } else {
            serviceHolder.badgeView.setBackgroundResource(R.drawable.service_study_badge);
            serviceHolder.statusText.setVisibility(View.VISIBLE);
        }

        serviceHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceListener != null) {
                    // Reports the position captured when this row was bound.
                    serviceListener.onServiceClick(position);
                }
            }
        });
    }

    public class ServiceHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView priceText;
        private TextView introText;
        private TextView badgeView;
        private LinearLayout actionLayout;
        private TextView statusText;

        public ServiceHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_service_name);
            priceText = itemView.findViewById(R.id.text_service_price);
            introText = itemView.findViewById(R.id.text_service_introduction);
            badgeView = itemView.findViewById(R.id.service_type_badge);
            actionLayout = itemView.findViewById(R.id.layout_service_action);
            statusText = itemView.findViewById(R.id.text_purchase_status);
        }
    }

    /**
     * 定义点击事件
     */
    public interface OnServiceClickListener {
        /**
         * Receives the adapter position of the tapped service row.
         */
        void onServiceClick(int position);
    }
}
