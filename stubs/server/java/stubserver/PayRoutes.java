// Part of the stand-in for the app's backend server (stubs/server): VIP offer, prices, orders and payment calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * VIP offer (VIP/info/), prices (userScore/fee, userScore/editScore), order creation
 * (pay/payId/vip/, pay/payId/service/, pay/payId/singleService), payment starts (pay/weixin/,
 * pay/aliPaySign/), payment state (pay/weixin/result/), points payment confirmations
 * (pay/vip/success, pay/userScore/success, pay/order/success), VIP card activation
 * (VIP/vipCardActive/new), order lists (expertInfo/order/, expertInfo/order/user/) and custom
 * service applications (server/applyService/); of the older layer, the VIP page content
 * (working/vip/getVIPInformation) and VIP orders (working/vip/getPayId). Data: pay.json {fees,
 * defaultFee, vipPrices, orderIcon, legacyVip}.
 *
 * Orders are Store orders (created unpaid) plus a row in table "pay_orders" {orderId, userId,
 * kind, serviceName, expertId, goodsId, buyerName, contactNumber, describe, limitCondition, price,
 * userScore, createTime}. No route here marks an order paid or makes a user VIP: prepay answers
 * hold placeholder data the SDK stand-ins refuse, points payments answer "not enough" / "unpaid",
 * VIP cards are never activated. Only a test's StubServer.markOrderPaid / makeVip changes that;
 * a paid order then reads as paid (SUCCESS, listed in the order lists, fee 0 for its service).
 */
public final class PayRoutes implements Area {

    @Override
    public void register(StubServer s) {
        s.route("GET", "VIP/info/", this::vipInfo);
        s.route("GET", "userScore/fee", this::fee);
        s.route("GET", "userScore/editScore", this::editScoreFee);
        s.route("POST", "pay/payId/vip/", this::createVipOrder);
        s.route("POST", "pay/payId/service/", this::createServiceOrder);
        s.route("POST", "pay/payId/singleService", this::createSingleOrder);
        s.route("POST", "pay/weixin/", this::weixinPrepay);
        s.route("POST", "pay/aliPaySign/", this::aliPaySign);
        s.route("GET", "pay/weixin/result/", this::payResult);
        s.route("POST", "pay/vip/success", r -> payWithPoints(r, r.qInt("userId", 0), "VIP"));
        s.route("POST", "pay/userScore/success", r -> payWithPoints(r, r.qInt("userId", 0), null));
        s.route("POST", "pay/order/success", r -> payWithPoints(r, r.qInt("userId", 0), null));
        s.route("POST", "VIP/vipCardActive/new", this::activateCard);
        s.route("GET", "expertInfo/order/", this::expertOrders);
        s.route("GET", "expertInfo/order/user/", this::userOrders);
        // The expert part may serve this as well; the first area registered keeps it.
        AccountRoutes.optional(s, "POST", "server/applyService/", this::applyService);
        // The older layer's VIP calls (datainterface/VIPInterface), answered as LegacyRoutes does.
        s.route("POST", "working/vip/getVIPInformation", this::legacyVipInfo);
        s.route("POST", "working/vip/getPayId", this::legacyPayId);
    }

    // ---------------------------------------------------------------- prices

    /** ?students&userId: data = VipInfo{price} for the province (anonymous allowed). */
    Object vipInfo(Request r) {
        r.userFor(r.qInt("userId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("price", vipPrice(r.store, r.q("students")));
        return o;
    }

    /**
     * ?userId&serviceName: data = ScoreFee{fee}. 0 for a VIP/expert user or when the user holds a
     * paid order for that service; otherwise the price of pay.json.
     */
    Object fee(Request r) {
        Store.User u = r.userFor(r.qInt("userId", 0));
        String service = r.need("serviceName");
        JsonObject o = new JsonObject();
        o.addProperty("fee", r.store.isVip(u) || paidOrder(r.store, u, service) != null ? 0 : price(r.store, service));
        return o;
    }

    /** ?userId&students: data = ScoreFee{fee}, the price of one more gaokao score ("添加分数"). */
    Object editScoreFee(Request r) {
        AccountRoutes.loggedIn(r, r.qInt("userId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("fee", price(r.store, "添加分数"));
        return o;
    }

    // ---------------------------------------------------------------- orders

    /** Body PayRequest {userId, fee, score}: data = the id of a new unpaid VIP order. */
    Object createVipOrder(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.bInt("userId", 0));
        if (r.store.isVip(u)) {
            throw ApiException.badRequest("您已是VIP");
        }
        return newOrder(r.store, u, "VIP", "VIP卡", vipPrice(r.store, u.students), null).id;
    }

    /**
     * Body PayServiceRequest {buyerId, buyerName, expertId, goodsId, serviceName, totalPrice, fee,
     * userScore, phoneNumber}: data = the id of a new unpaid expert-service order.
     */
    Object createServiceOrder(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.bInt("buyerId", 0));
        String service = r.b("serviceName");
        if (service == null) {
            throw ApiException.badRequest("缺少服务名称");
        }
        int expertId = r.bInt("expertId", 0);
        if (expertId > 0 && r.store.find("experts", "id", expertId) == null) {
            throw ApiException.notFound("专家不存在");
        }
        int total = r.bInt("totalPrice", 0);
        if (total <= 0) {
            total = price(r.store, service);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("expertId", expertId);
        extra.addProperty("goodsId", r.bInt("goodsId", 0));
        extra.addProperty("buyerName", r.b("buyerName") != null ? r.b("buyerName") : u.nickName);
        extra.addProperty("contactNumber", r.b("phoneNumber") != null ? r.b("phoneNumber") : u.name);
        extra.addProperty("userScore", r.bInt("userScore", 0));
        return newOrder(r.store, u, "ORDER", service, total, extra).id;
    }

    /**
     * Body SingleServiceRequest {userId, serviceName, describe, limitCondition, price, userScore,
     * device}: data = the id of a new unpaid single-service order, priced by the server.
     */
    Object createSingleOrder(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.bInt("userId", 0));
        String service = r.b("serviceName");
        if (service == null) {
            throw ApiException.badRequest("缺少服务名称");
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("describe", r.b("describe"));
        extra.addProperty("limitCondition", r.b("limitCondition"));
        extra.addProperty("userScore", r.bInt("userScore", 0));
        return newOrder(r.store, u, "SERVICE", service, price(r.store, service), extra).id;
    }

    /** ?expertId (the expert's own user id): data = [Order] of the paid orders placed with the expert, newest first. */
    Object expertOrders(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.qInt("expertId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject row : paidRows(r.store, x -> Store.num(x, "expertId", 0) == u.id)) {
            JsonObject o = new JsonObject();
            o.addProperty("payId", Store.str(row, "orderId"));
            o.addProperty("serviceName", Store.str(row, "serviceName"));
            o.addProperty("totalPrice", Store.num(row, "price", 0));
            o.addProperty("buyerName", Store.str(row, "buyerName"));
            o.addProperty("contactNumber", Store.str(row, "contactNumber"));
            o.addProperty("iconUrl", Store.str(r.store.doc("pay"), "orderIcon"));
            o.add("orderDate", row.get("createTime"));
            out.add(o);
        }
        return out;
    }

    /** ?userId: data = [UserOrder] of the user's paid orders, newest first. */
    Object userOrders(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.qInt("userId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject row : paidRows(r.store, x -> Store.num(x, "userId", 0) == u.id)) {
            JsonObject expert = r.store.find("experts", "id", Store.num(row, "expertId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("payId", Store.str(row, "orderId"));
            o.addProperty("serviceName", Store.str(row, "serviceName"));
            o.addProperty("totalPrice", Store.num(row, "price", 0));
            o.addProperty("expertName", expert != null ? Store.str(expert, "name") : "高考e志愿");
            o.addProperty("iconUrl", expert != null ? Store.str(expert, "headImageURL") : Store.str(r.store.doc("pay"), "orderIcon"));
            o.add("orderDate", row.get("createTime"));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- payment

    /**
     * Body WxPayRequest {payId, type, userId}: data = WxOrder{partnerid, prepayid, noncestr,
     * timestamp, sign} with placeholder values no WeChat client accepts.
     */
    Object weixinPrepay(Request r) {
        Store.Order o = openOrder(r, r.b("payId"), r.bInt("userId", 0));
        JsonObject w = new JsonObject();
        w.addProperty("partnerid", "PARTNER_PLACEHOLDER");
        w.addProperty("prepayid", "wx_stub_" + o.id);
        w.addProperty("noncestr", Store.md5(o.id + o.createTime).substring(0, 16));
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.addProperty("sign", "UNSIGNED");
        return w;
    }

    /** Body WxPayRequest {payId, type, userId}: data = an unsigned Alipay order string (the Alipay client refuses it). */
    Object aliPaySign(Request r) {
        Store.Order o = openOrder(r, r.b("payId"), r.bInt("userId", 0));
        return "app_id=APP_ID_PLACEHOLDER&method=alipay.trade.app.pay&out_trade_no=" + o.id
                + "&total_amount=" + o.price + "&subject=" + o.serviceName + "&sign=UNSIGNED";
    }

    /** ?payId: data = "SUCCESS" for a paid order of the caller, else "NOTPAY". */
    Object payResult(Request r) {
        Store.Order o = ownOrder(r, r.need("payId"), r.user());
        return o.paid ? "SUCCESS" : "NOTPAY";
    }

    /**
     * ?userId[&device]&orderId: pays an order with points. An order paid already answers 200;
     * otherwise 400 "积分不足" when the balance is below the price, else 400 "unpaid" (points
     * payment is not open here).
     */
    Object payWithPoints(Request r, int userId, String kind) {
        Store.User u = AccountRoutes.loggedIn(r, userId);
        Store.Order o = ownOrder(r, r.need("orderId"), u);
        if (kind != null && !kind.equals(o.kind)) {
            throw ApiException.badRequest("订单类型不符");
        }
        if (o.paid) {
            return null;
        }
        if (AccountRoutes.points(r.store, u.id) < o.price) {
            throw ApiException.badRequest("积分不足");
        }
        throw ApiException.badRequest("积分支付未开通，订单未支付");
    }

    /** Body VipCardIRequest {userId, cardNumber, password (md5)}: never activates a card. */
    Object activateCard(Request r) {
        AccountRoutes.loggedIn(r, r.bInt("userId", 0));
        if (r.b("cardNumber") == null || r.b("password") == null) {
            throw ApiException.badRequest("请输入卡号和密码");
        }
        throw ApiException.badRequest("卡号或密码错误，VIP卡未激活");
    }

    /** Body CustomRequest {userId, name, introduce, process, price}: stores an application (table "custom_services"). */
    Object applyService(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.bInt("userId", 0));
        String name = r.b("name");
        if (name == null) {
            throw ApiException.badRequest("请填写服务名称");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        row.addProperty("name", name);
        row.addProperty("introduce", r.b("introduce"));
        row.addProperty("process", r.b("process"));
        row.addProperty("price", r.bInt("price", 0));
        r.store.insert("custom_services", row);
        return null;
    }

    // ---------------------------------------------------------------- older layer

    /** {MSG, phoneType}: the fields of VIPShowInformationModel beside RESULT, as HttpOutputPojo unwraps them (pay.json legacyVip, price of the default VIP offer). */
    Object legacyVipInfo(Request r) {
        JsonObject data = r.store.doc("pay").getAsJsonObject("legacyVip").deepCopy();
        data.addProperty("price", String.valueOf(vipPrice(r.store, null)));
        return LegacyRoutes.ok(r, data);
    }

    /**
     * {MSG, userId, passWord (md5 hex), fee}: payId = the id of a new unpaid VIP order of that
     * account (RESULT 10002 for a wrong account or password, 10005 for a VIP user).
     */
    Object legacyPayId(Request r) {
        Store.User u = r.store.user(r.bInt("userId", 0));
        if (u == null || u.name == null || u.pwd == null || !u.pwd.equalsIgnoreCase(String.valueOf(r.b("passWord")))) {
            return LegacyRoutes.fail(r, LegacyRoutes.NO_USER);
        }
        if (r.store.isVip(u)) {
            return LegacyRoutes.fail(r, LegacyRoutes.BAD);
        }
        Store.Order o = newOrder(r.store, u, "VIP", "VIP卡", vipPrice(r.store, u.students), null);
        return LegacyRoutes.ok(r, "payId", new com.google.gson.JsonPrimitive(o.id));
    }

    // ---------------------------------------------------------------- helpers

    static int price(Store store, String service) {
        JsonObject pay = store.doc("pay");
        JsonObject fees = pay.getAsJsonObject("fees");
        return fees != null && fees.has(service) ? fees.get(service).getAsInt() : Store.num(pay, "defaultFee", 0);
    }

    static int vipPrice(Store store, String province) {
        JsonObject prices = store.doc("pay").getAsJsonObject("vipPrices");
        JsonElement p = province != null && prices.has(province) ? prices.get(province) : prices.get("default");
        return p.getAsInt();
    }

    static Store.Order newOrder(Store store, Store.User u, String kind, String service, int price, JsonObject extra) {
        synchronized (store) {
            Store.Order o = store.createOrder(u.id, kind, service, price);
            JsonObject row = extra == null ? new JsonObject() : extra;
            row.addProperty("orderId", o.id);
            row.addProperty("userId", u.id);
            row.addProperty("kind", kind);
            row.addProperty("serviceName", service);
            row.addProperty("price", price);
            row.addProperty("createTime", o.createTime);
            store.insert("pay_orders", row);
            return o;
        }
    }

    /** An order of the user, 404 when unknown, 401 code 1003 when someone else's. */
    static Store.Order ownOrder(Request r, String orderId, Store.User u) {
        Store.Order o = r.store.order(orderId);
        if (o == null) {
            throw ApiException.notFound("订单不存在");
        }
        if (o.userId != u.id) {
            throw new ApiException(401, 1003, "无权操作该订单");
        }
        return o;
    }

    /** An unpaid order of the caller, to start a payment for. */
    static Store.Order openOrder(Request r, String orderId, int userId) {
        Store.User u = AccountRoutes.loggedIn(r, userId);
        if (orderId == null) {
            throw ApiException.badRequest("缺少订单号");
        }
        Store.Order o = ownOrder(r, orderId, u);
        if (o.paid) {
            throw ApiException.badRequest("订单已支付");
        }
        return o;
    }

    static JsonObject paidOrder(Store store, Store.User u, String service) {
        if (u == null) {
            return null;
        }
        List<JsonObject> rows = paidRows(store, x -> Store.num(x, "userId", 0) == u.id && service.equals(Store.str(x, "serviceName")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The "pay_orders" rows that match and whose order is paid, newest first. */
    static List<JsonObject> paidRows(Store store, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> rows = store.where("pay_orders", x -> filter.test(x) && store.order(Store.str(x, "orderId")) != null
                && store.order(Store.str(x, "orderId")).paid);
        return AccountRoutes.newestFirst(rows);
    }
}
