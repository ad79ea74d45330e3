/*
 * Delivers UserOrder lists and Order lists through separate callbacks, plus a parameterless
 * hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.Order;
import com.talletia.bestwill.bean.UserOrder;

import java.util.List;

public interface OrderView2 {
    void showUserOrders(List<UserOrder> userOrders);

    void hideLoading();

    void showOrders(List<Order> orderList);
}
