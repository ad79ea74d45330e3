package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.Order;
import com.talletia.bestwill.bean.UserOrder;

import java.util.List;

import view.OrderView2;

public class OrderPresenter {
    public OrderView2 view;
    /**
     * app.presenter.OrderPresenter is written in full because it shares this class's simple name.
     */
    public final app.presenter.OrderPresenter model;

    public OrderPresenter(Activity ctx, OrderView2 view) {
        this.view = view;
        this.model = new app.presenter.OrderPresenter(this, ctx);
    }

    public void requestOrders(int i) {
        model.loadOrders(i);
    }

    /**
     * This calls loadUserOrders on the model with i.
     */
    public void requestOrderDetail(int i) {
        model.loadUserOrders(i);
    }

    public void hideOrders() {
        view.hideLoading();
    }

    public void showOrders(List<Order> list) {
        view.showOrders(list);
    }

    public void showUserOrders(List<UserOrder> list) {
        view.showUserOrders(list);
    }
}
