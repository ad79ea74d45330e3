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

    public void requestOrders(int expertId) {
        model.loadOrders(expertId);
    }

    /**
     * This calls loadUserOrders on the model with userId.
     */
    public void requestOrderDetail(int userId) {
        model.loadUserOrders(userId);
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
