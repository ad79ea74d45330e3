/*
 * Shows a list of UserOrder records as one card each, with the payment id, the formatted order
 * date, an icon loaded by Glide, the service name, the price and the expert name. The list is
 * bound in order at each position. The status text is hidden on every bind. Rows get no click
 * handling in this class.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UserOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import com.bumptech.glide.Glide;

public class OrderAdapter extends RecyclerView.Adapter {

    public List<UserOrder> orders;
    public Activity context;
    /**
     * One formatter is created per adapter and reused for every bind.
     */
    public final SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    public OrderAdapter(Activity context, List<UserOrder> orders, String key, String order) {
        this.context = context;
        this.orders = orders;
        // The pattern gives year/month/day and 24-hour hours:minutes. Because no zone is set, the
        // time is shown in the device's default time zone.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never asked to read from a
        // null list.
        return orders == null || orders.size() == 0 ? 0 : orders.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder instantOrderHolder = (OrderViewHolder) holder;
        UserOrder order = orders.get(position);
        // Both text lines begin with a fixed Chinese label in front of the value.
        instantOrderHolder.payIdText.setText("订  单  号  " + order.getPayId());
        // The order date goes to Date(long), so it is read as milliseconds since the epoch.
        instantOrderHolder.orderDateText.setText("下单时间  " + dateFormat.format(new Date(order.getOrderDate())));
        Glide.with(context).load(order.getIconUrl()).into(instantOrderHolder.iconView);
        instantOrderHolder.serviceNameText.setText(order.getServiceName());
        // The price is appended after a currency sign, using the default string conversion of
        // whatever getTotalPrice returns.
        instantOrderHolder.priceText.setText("￥" + order.getTotalPrice());
        instantOrderHolder.expertNameText.setText(order.getExpertName());
        // Hidden on every bind, so a recycled holder never shows a status.
        instantOrderHolder.statusText.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false));

    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView payIdText;
        public TextView orderDateText;
        public TextView statusText;
        public TextView priceText;
        public TextView expertNameText;
        public TextView serviceNameText;
        public ImageView iconView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            payIdText = (TextView) itemView.findViewById(R.id.pay_id_text);
            orderDateText = (TextView) itemView.findViewById(R.id.order_date_text);
            serviceNameText = (TextView) itemView.findViewById(R.id.service_name_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
            iconView = (ImageView) itemView.findViewById(R.id.order_authority_icon);
            expertNameText = (TextView) itemView.findViewById(R.id.expert_name_text);
            statusText = (TextView) itemView.findViewById(R.id.order_status_text);
        }
    }

}
