// Stands in for the backend's shop: my orders (list, detail, cancel, delete, refund, address), coupons, the student's consultant, and the payment service, which never takes money: a payment stays unpaid unless a test marks it "paid" in the store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import stubs.server.StubServer.Call;

/**
 * Registers handlers on the StubServer that answer the shop's order, coupon, consultant and
 * payment calls from records in the shared Store, changing those records in place so that later
 * calls see the change. Order calls find the caller's order by orderSn, leave out deleted orders,
 * and move pay_status along the constants here: waiting to closed to deleted, waiting to paid, or
 * to refund requested. payment.jsp adds an unpaid payment record to the seed's payments and
 * returns its requestid. checkpay.do with that requestid answers waiting until the record's paid
 * flag is true, then sets the matching order that is still waiting to PAID. Order views turn
 * daysAgo into an absolute date_added and drop the owner's id.
 */
final class ShopEndpoints {

    private static final int NO_RECORD_FOUND = 5;
    // the app's order states (SMyOrderAdapter) and pay errors (PayService)
    private static final int WAITING_PAY = 0;
    private static final int CLOSED = 2;
    private static final int DELETED = 3;
    private static final int PAID = 10;
    private static final int REQUEST_REFUND = 14;
    private static final int ERROR_REPEAT = 1;
    // checkpay.do states (payFragment)
    private static final int WAITING = 1;
    private static final int NODATA = 2;
    private static final int PAYED = 3;
    private static final long DAY = 24L * 3600 * 1000;

    private ShopEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // pageStart is the page index (from 0); pickupPointId: only that pickup point's orders
        s.on("yxt/servlet/mall/order/student/list", true, c -> {
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 10;
            int page = c.num("pageStart");
            int pickup = c.body.has("pickupPointId") ? c.num("pickupPointId") : -1;
            List<JsonObject> mine = data.find("orders", o -> o.get("userId").getAsInt() == c.account.get("id").getAsInt()
                    && o.get("pay_status").getAsInt() != DELETED
                    && (pickup == -1 || (o.has("pickupPointInfo")
                            && o.getAsJsonObject("pickupPointInfo").get("id").getAsInt() == pickup)));
            JsonArray list = new JsonArray();
            for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
                list.add(view(mine.get(i)));
            }
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/mall/order/student/cancel", true, c -> change(data, c, WAITING_PAY, CLOSED));
        s.on("yxt/servlet/mall/order/student/delete", true, c -> change(data, c, CLOSED, DELETED));
        s.on("mall/mall/order/student/getCartOrderInfo", true, c -> {
            JsonObject o = order(data, c);
            return o == null ? StubServer.error(NO_RECORD_FOUND, "no such order", null) : StubServer.ok(view(o));
        });
        s.on("mall/mall/order/student/refund", true, c -> {
            JsonObject o = order(data, c);
            if (o == null || !o.get("orderCanRefund").getAsBoolean()) {
                return StubServer.error(NO_RECORD_FOUND, "no refundable order", null);
            }
            o.addProperty("pay_status", REQUEST_REFUND);
            o.addProperty("orderCanRefund", false);
            o.add("refundItems", c.body.get("items"));
            return StubServer.ok(null);
        });
        s.on("mall/mall/order/student/getAddressByOrderSn", true, c -> {
            JsonObject o = order(data, c);
            if (o == null || !o.has("orderAddress")) {
                return StubServer.error(NO_RECORD_FOUND, "no address", null);
            }
            return StubServer.ok(o.get("orderAddress"));
        });
        s.on("mall/mall/order/student/updateAddress", true, c -> {
            JsonObject o = order(data, c);
            if (o == null || !o.has("orderAddress")) {
                return StubServer.error(NO_RECORD_FOUND, "no address", null);
            }
            for (String field : new String[]{"receiver", "mobile", "districts", "address"}) {
                o.getAsJsonObject("orderAddress").add(field, c.body.get(field));
            }
            return StubServer.ok(null);
        });
        // type 1: usable, 2: expired
        s.on("coupon/servlet/user/myCoupons", true, c -> {
            long now = System.currentTimeMillis();
            boolean usable = c.num("type") != 2;
            JsonArray out = new JsonArray();
            for (JsonObject k : data.find("coupons", k -> k.get("userId").getAsInt() == c.account.get("id").getAsInt()
                    && (k.get("activeEnd").getAsLong() >= now) == usable)) {
                JsonObject o = k.deepCopy();
                o.remove("announced");
                out.add(o);
            }
            return StubServer.ok(out);
        });
        // the WeChat mini program that takes payments for the shop pages
        // the student's consultant (none: no fields) and the consultant's WeChat QR code picture
        s.on("mall/consultant/getStudentConsultant", true, c -> {
            List<JsonObject> mine = data.find("consultants", k -> k.getAsJsonArray("studentIds").contains(c.account.get("id")));
            return StubServer.ok(mine.isEmpty() ? new JsonObject() : consultant(s, mine.get(0)));
        });
        // the course consultant of one of the student's orders (none: no answer)
        s.on("mall/mall/order/student/consultant", true, c -> {
            JsonObject o = order(data, c);
            List<JsonObject> k = o == null || !o.has("consultantId") ? List.of()
                    : data.find("consultants", x -> x.get("userId").equals(o.get("consultantId")));
            return StubServer.ok(k.isEmpty() ? null : consultant(s, k.get(0)));
        });
        s.context("/static/consultant/", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceAll(".*/(\\w+)\\.png$", "$1");
            StubServer.sendPng(exchange, data.find("consultants", k -> k.get("userId").getAsString().equals(id)).isEmpty()
                    ? null : StubServer.placeholderPng());
        });
        s.on("pay/nspos/nc/getWxMiniId", false, c -> {
            JsonObject obj = new JsonObject();
            obj.add("miniId", data.seed().getAsJsonObject("shop").get("wxMiniId"));
            return StubServer.ok(obj);
        });
        // Starts a payment of a waiting order: WEIXIN gets an H5 page on this server, ALIPAY an order string for the SDK.
        s.on("briretix_mall/payment.jsp", false, c -> {
            JsonObject account = data.sessionAccount(c.str("access_token"));
            JsonObject answer = new JsonObject();
            if (account == null) {
                answer.addProperty("code", StubServer.TOKEN_ERROR);
                return answer;
            }
            JsonObject o = ownOrder(data, account, c.str("orderSn"));
            if (o == null || o.get("pay_status").getAsInt() != WAITING_PAY) {
                answer.addProperty("code", o == null ? NO_RECORD_FOUND : ERROR_REPEAT);
                return answer;
            }
            String requestId = UUID.randomUUID().toString().replace("-", "");
            JsonObject payment = new JsonObject();
            payment.addProperty("requestid", requestId);
            payment.add("orderSn", o.get("order_sn"));
            payment.add("userId", account.get("id"));
            payment.addProperty("provider", c.str("provider"));
            payment.add("amount", o.get("money_paid"));
            payment.addProperty("paid", false);
            synchronized (data) {
                if (!data.seed().has("payments")) data.seed().add("payments", new JsonArray());
                data.seed().getAsJsonArray("payments").add(payment);
            }
            answer.addProperty("code", 0);
            answer.addProperty("requestid", requestId);
            if ("ALIPAY".equals(c.str("provider"))) {
                answer.addProperty("action", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + requestId);
            } else {
                JsonObject action = new JsonObject();
                JsonArray url = new JsonArray();
                url.add(s.baseUrl() + "briretix_mall/pay/h5.html?requestid=" + requestId);
                action.add("mweb_url", url);
                answer.addProperty("action", action.toString());
            }
            return answer;
        });
        // a paid payment settles its order once
        s.on("briretix_mall/pay/checkpay.do", false, c -> {
            JsonObject answer = new JsonObject();
            if (data.sessionAccount(c.str("token")) == null) {
                answer.addProperty("code", StubServer.TOKEN_ERROR);
                answer.addProperty("status", 0);
                return answer;
            }
            List<JsonObject> found = data.find("payments", p -> p.get("requestid").getAsString().equals(c.str("requestid")));
            answer.addProperty("code", 0);
            if (found.isEmpty()) {
                answer.addProperty("status", NODATA);
            } else if (found.get(0).get("paid").getAsBoolean()) {
                for (JsonObject o : data.find("orders", o -> o.get("order_sn").equals(found.get(0).get("orderSn"))
                        && o.get("pay_status").getAsInt() == WAITING_PAY)) {
                    o.addProperty("pay_status", PAID);
                    o.add("payment_method", found.get(0).get("provider"));
                }
                answer.addProperty("status", PAYED);
            } else {
                answer.addProperty("status", WAITING);
            }
            return answer;
        });
    }

    private static JsonObject order(Store data, Call c) {
        return ownOrder(data, c.account, c.str("orderSn"));
    }

    private static JsonObject ownOrder(Store data, JsonObject account, String orderSn) {
        List<JsonObject> found = data.find("orders", o -> o.get("order_sn").getAsString().equals(orderSn)
                && o.get("userId").getAsInt() == account.get("id").getAsInt()
                && o.get("pay_status").getAsInt() != DELETED);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Moves an order of the caller from one state to the next; answers NO_RECORD_FOUND when it is not in the first. */
    /** A consultant as the app reads one: name, WeChat, the QR code picture's address, the guide. */
    private static JsonObject consultant(StubServer s, JsonObject k) {
        JsonObject obj = new JsonObject();
        for (String field : new String[]{"userId", "nickName", "wechatNumber", "guide"}) obj.add(field, k.get(field));
        obj.addProperty("wechatQrCode", s.baseUrl() + "static/consultant/" + k.get("userId").getAsString() + ".png");
        return obj;
    }

    private static JsonElement change(Store data, Call c, int from, int to) {
        JsonObject o = order(data, c);
        if (o == null || o.get("pay_status").getAsInt() != from) {
            return StubServer.error(NO_RECORD_FOUND, "no such order in that state", null);
        }
        o.addProperty("pay_status", to);
        return StubServer.ok(null);
    }

    /** An order as the app reads it (MyOrderEntity / OrderDetailBean): times made absolute, the owner left out. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("userId");
        v.remove("daysAgo");
        v.addProperty("date_added", System.currentTimeMillis() - o.get("daysAgo").getAsLong() * DAY);
        return v;
    }
}
