/*
 * Binds a list of orders into rows that show a labelled order number, a formatted order time, an
 * optional phone number, a service icon loaded with Glide, the service name, a currency-prefixed
 * total price and the buyer name. One date formatter is built in the constructor and shared by
 * every bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.Glide;

public class OrderAdapter2 extends RecyclerView.Adapter {
    public Activity context;
    public List<Order> orders;
    /**
     * The pattern gives year/month/day followed by 24-hour hours and minutes. SimpleDateFormat
     * keeps mutable state, so this one shared instance should only be used from the thread that
     * binds rows.
     */
    public final SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    public OrderAdapter2(Activity context, List<Order> orders, String role, String type) {
        this.context = context;
        this.orders = orders;

        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so orders.get is never reached with a null list.
        if (orders == null || orders.size() == 0) {
            return 0;
        }
        return orders.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;

        Order order = orders.get(position);

        orderViewHolder.orderNumberText.setText("订  单  号  " + order.getPayId());

        // The value from getOrderDate goes to Date(long), which reads it as milliseconds since the
        // epoch. It is then formatted in the device's default time zone.
        String orderTime = dateFormat.format(new Date(order.getOrderDate()));
        orderViewHolder.orderTimeText.setText("下单时间  " + orderTime);

        String contactNumber = order.getContactNumber();
        // TextUtils.isEmpty already covers both null and "". Visibility is set in both branches
        // because a recycled holder may still be showing the other state.
        if (TextUtils.isEmpty(contactNumber) || TextUtils.equals(contactNumber, "")) {
            orderViewHolder.phoneText.setVisibility(View.GONE);
        } else {
            orderViewHolder.phoneText.setText("手  机  号  " + order.getContactNumber());
            orderViewHolder.phoneText.setVisibility(View.VISIBLE);
        }

        // Glide ties the load to the activity's lifecycle and replaces any load still pending on
        // the recycled ImageView.
        Glide.with(context).load(order.getIconUrl()).into(orderViewHolder.iconImage);
        orderViewHolder.serviceNameText.setText(order.getServiceName());
        // The price is shown exactly as getTotalPrice returns it, after the currency sign, with no
        // number formatting.
        orderViewHolder.priceText.setText("￥" + order.getTotalPrice());
        orderViewHolder.buyerNameText.setText(order.getBuyerName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_2, parent, false));
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNumberText, orderTimeText;
        public TextView serviceNameText, priceText, buyerNameText, phoneText;
        public ImageView iconImage;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderNumberText = itemView.findViewById(R.id.tv_order_number);
            orderTimeText = itemView.findViewById(R.id.tv_order_time);
            serviceNameText = itemView.findViewById(R.id.tv_service_name);
            priceText = itemView.findViewById(R.id.tv_price);
            iconImage = itemView.findViewById(R.id.iv_icon);
            buyerNameText = itemView.findViewById(R.id.tv_buyer_name);
            phoneText = itemView.findViewById(R.id.tv_phone_number);
        }
    }
}
