package com.briretix.student.lib.market;

import static com.briretix.tools.Ui.dialog;
import static com.briretix.tools.Ui.freshEventBus;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.shown;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.market.pad.SShopMarketFragmentPadWeb;
import com.briretix.student.lib.market.phone.SShopFragmentNewWeb;
import com.briretix.student.lib.mine.main.SMineFragmentHS;
import com.briretix.student.lib.mine.order.SMyOrderActivity;
import com.briretix.student.lib.mine.order.SMyOrderFragment;
import com.briretix.student.lib.mine.order.SVerifyPickupOrderFragment;
import com.briretix.tools.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The shop, paying, my orders and coupons, as student1 on a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the three orders on one screen
public class ShopJobsTest {

    private static final String WAITING_ORDER = "202612010001";
    private static final String PAID_ORDER = "202611200002";

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
        freshEventBus();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The shop tab loads the market page of this student from the single-page host. */
    @Test
    public void shopTabLoadsMarketPage() {
        Activity main = logIn("student1", "student123");
        Fragment nav = tabHost(main);
        nav.getView().findViewById(R.id.nb_shop_pop).performClick();
        idle();
        assertTrue(shown(nav, SShopFragmentNewWeb.class));
        String url = waitFor(() -> shadowOf((WebView) shop(main).webView.getWebView()).getLastLoadedUrl());
        assertTrue(url, url.contains("dhost=" + URLEncoder.encode(server.baseUrl(), StandardCharsets.UTF_8))
                && url.contains("appType=market") && url.contains("userid=2001"));
    }

    /** On a pad the shop tab loads the pad market page. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padShopTabLoadsMarketPage() {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_shop).performClick();
        idle();
        SShopMarketFragmentPadWeb shop = (SShopMarketFragmentPadWeb) tabHost(main).getParentFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SShopMarketFragmentPadWeb).findFirst().orElse(null);
        assertNotNull(shop);
        String url = waitFor(() -> shadowOf((WebView) shop.webView.getWebView()).getLastLoadedUrl());
        assertTrue(url, url.contains("dhost=" + URLEncoder.encode(server.baseUrl(), StandardCharsets.UTF_8))
                && url.contains("appType=market") && url.contains("userid=2001"));
    }

    /** The page's "jumpToMini" bridge asks for the shop's mini program; without WeChat the app says so. */
    @Test
    public void shopPagePaysInMiniProgram() {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_shop_pop).performClick();
        idle();
        shop(main).jumpToMini("[{\"orderSn\":\"" + WAITING_ORDER + "\"}]");
        assertNotNull(waitFor(() -> app.getString(R.string.web_wechat_pay_error).equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertEquals(1, server.requests("pay/nspos/nc/getWxMiniId").size());
    }

    /** Paying a waiting order by WeChat opens the payment page; the stand-in leaves it unpaid until test code pays. */
    @Test
    public void wechatPaymentWaitsUntilPaid() {
        Activity orders = mine(R.id.rl_order);
        row(orders, "三年级数学精讲课").findViewById(R.id.instanly_pay).performClick();
        popup(R.id.rl_buy_pop).performClick();
        payFragment pay = waitFor(() -> (payFragment) ((FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentById(R.id.fl_order_pay));
        assertNotNull("payment page", pay);
        assertNotNull("the page has room", waitFor(() -> pay.mXWalkView.getHeight() > 0 ? true : null));
        assertTrue(shadowOf(pay.mXWalkView).getLastLoadedUrl().startsWith(server.baseUrl() + "briretix_mall/pay/"));
        assertNotNull(waitFor(() -> server.requests("briretix_mall/pay/checkpay.do").size() >= 2 ? true : null));
        assertEquals(0, order(WAITING_ORDER).get("pay_status").getAsInt());
        server.data().list("payments").get(0).addProperty("paid", true); // only a test pays
        assertNotNull(dialog(app.getString(R.string.buy_succ_less)));
        assertEquals(10, order(WAITING_ORDER).get("pay_status").getAsInt());
    }

    /** Alipay's stand-in answers "not paid": the app says the payment was cancelled and the order still waits. */
    @Test
    public void alipayNotPaid() {
        Activity orders = mine(R.id.rl_order);
        row(orders, "三年级数学精讲课").findViewById(R.id.instanly_pay).performClick();
        popup(R.id.rl_buy_pop);
        popupRow(app.getString(R.string.alipay_pay)).performClick();
        popup(R.id.rl_buy_pop).performClick();
        assertNotNull(waitFor(() -> app.getString(R.string.cancle_pay).equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertEquals("ALIPAY", server.requests("briretix_mall/payment.jsp").get(0).get("provider").getAsString());
        assertEquals(0, order(WAITING_ORDER).get("pay_status").getAsInt());
    }

    /** A row opens the order's detail: number, receiver and the shipment from the server. */
    @Test
    public void orderDetail() {
        Activity orders = mine(R.id.rl_order);
        row(orders, "英语练习册").performClick();
        View decor = orders.getWindow().getDecorView();
        assertNotNull(waitFor(() -> withText(decor, PAID_ORDER)));
        assertNotNull(withText(decor, "13800000001"));
        assertNotNull(withText(decor, "顺丰速运"));
        assertNotNull(withText(decor, "SF1000000001"));
    }

    /** A waiting order is cancelled: the server closes it and the list shows it closed, to be deleted. */
    @Test
    public void cancelWaitingOrder() {
        Activity orders = mine(R.id.rl_order);
        row(orders, "三年级数学精讲课").findViewById(R.id.cancle_order_tv).performClick();
        assertNotNull(waitFor(() -> withText(row(orders, "三年级数学精讲课"), app.getString(R.string.close_order))));
        assertEquals(app.getString(R.string.delete_order),
                ((TextView) row(orders, "三年级数学精讲课").findViewById(R.id.delete_order_tv)).getText().toString());
        assertEquals(2, order(WAITING_ORDER).get("pay_status").getAsInt());
    }

    /** A paid order offers a refund instead of payment; the refund request reaches the server and shows. */
    @Test
    public void refundPaidOrder() {
        Activity orders = mine(R.id.rl_order);
        View refund = row(orders, "英语练习册").findViewById(R.id.delete_order_tv);
        assertEquals(app.getString(R.string.refund_request), ((TextView) refund).getText().toString());
        refund.performClick();
        idle();
        Dialog dialog = dialog(R.id.tv_confirm);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertNotNull(waitFor(() -> order(PAID_ORDER).get("pay_status").getAsInt() == 14 ? true : null));
        assertEquals(602, server.requests("mall/mall/order/student/refund").get(0)
                .getAsJsonArray("items").get(0).getAsJsonObject().get("productId").getAsInt());
    }

    /** In an order of many products the one ticked for refund stays the only one ticked while the list scrolls. */
    @Test
    public void refundTickStaysWithItsProduct() {
        JsonArray products = order(PAID_ORDER).getAsJsonArray("productList");
        for (int i = 1; i < 30; i++) {
            JsonObject product = products.get(0).getAsJsonObject().deepCopy();
            product.addProperty("productId", 700 + i);
            product.addProperty("product_name", "练习册" + i);
            products.add(product);
        }
        Activity orders = mine(R.id.rl_order);
        row(orders, "英语练习册").findViewById(R.id.delete_order_tv).performClick();
        idle();
        RecyclerView list = dialog(R.id.rv_refund_products).findViewById(R.id.rv_refund_products);
        list.getChildAt(0).findViewById(R.id.ll_root).performClick();
        list.scrollBy(0, 100_000);
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString(),
                    list.getChildAt(i).findViewById(R.id.iv_select).isSelected());
        }
        list.scrollBy(0, -100_000);
        idle();
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_select).isSelected());
    }

    /** The address page fills from the order; a wrong phone number is refused, a right one is saved. */
    @Test
    public void modifyAddress() {
        Activity orders = mine(R.id.rl_order);
        row(orders, "英语练习册").findViewById(R.id.tv_modify_address).performClick();
        Activity address = next(orders);
        TextView phone = address.findViewById(R.id.et_phone_number);
        assertNotNull(waitFor(() -> "13800000001".equals(phone.getText().toString()) ? true : null));
        phone.setText("12345");
        address.findViewById(R.id.tv_submit).performClick();
        assertNotNull(dialog(app.getString(R.string.enter_correct_phone_number)));
        phone.setText("13900000009");
        address.findViewById(R.id.tv_submit).performClick();
        assertNotNull(dialog(app.getString(R.string.modify_address_succ)));
        assertEquals("13900000009", order(PAID_ORDER).getAsJsonObject("orderAddress").get("mobile").getAsString());
        assertEquals(1, server.requests("mall/mall/order/student/updateAddress").size());
    }

    /** A group order in progress is shared: an over-long title is refused; the poster shows the order. */
    @Test
    public void shareGroupOrder() {
        Activity orders = mine(R.id.rl_order);
        TextView share = row(orders, "拼团英语课").findViewById(R.id.instanly_pay);
        assertEquals(app.getString(R.string.share_group), share.getText().toString());
        share.performClick();
        idle();
        Dialog sheet = dialog(R.id.et_share_title);
        ((TextView) sheet.findViewById(R.id.et_share_title)).setText("学".repeat(200));
        sheet.findViewById(R.id.tv_wechat).performClick();
        assertNotNull(dialog(app.getString(R.string.share_title_too_long)));
        ((TextView) sheet.findViewById(R.id.et_share_title)).setText("一起学英语");
        sheet.findViewById(R.id.ll_poster).performClick();
        idle();
        Dialog poster = dialog(R.id.rl_poster);
        assertNotNull(withText(poster.getWindow().getDecorView(), "一起学英语"));
        assertNotNull(withText(poster.getWindow().getDecorView(), "阳光小学"));
    }

    /** The scanned pickup point's orders, left for all orders, stay left when the screen comes back. */
    @Test
    public void leftPickupPointStaysLeft() {
        logIn("student1", "student123");
        ActivityController<SMyOrderActivity> orders = Robolectric.buildActivity(SMyOrderActivity.class,
                new Intent(app, SMyOrderActivity.class).putExtra("arg_qr_code_pickup_point_result", 301)).setup();
        SMyOrderFragment list = (SMyOrderFragment) orders.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        SVerifyPickupOrderFragment check = waitFor(() ->
                (SVerifyPickupOrderFragment) list.getChildFragmentManager().findFragmentById(R.id.rlOrderContainer));
        check.navigationBack(""); // the point's only order was opened for the check; its page goes back to the point's list
        orders.get().findViewById(R.id.back_rl).performClick();
        orders.pause().stop().restart().resume(); // another screen came over it and closed
        idle();
        assertEquals(app.getString(R.string.complete_order), ((TextView) orders.get().findViewById(R.id.title)).getText().toString());
        assertNotNull(row(orders.get(), "英语练习册"));
    }

    /** The coupon row lists the usable coupon; "use" closes the list and shows the shop. */
    @Test
    public void couponLeadsToShop() {
        Activity main = logIn("student1", "student123");
        Activity coupons = mineRow(main, R.id.rl_coupon);
        View money = waitFor(() -> withText(coupons.getWindow().getDecorView(), "¥20"));
        assertNotNull("coupon", money);
        ((View) money.getParent()).findViewById(R.id.rl_to_use).performClick();
        idle();
        assertTrue(coupons.isFinishing());
        assertTrue(shown(tabHost(main), SShopFragmentNewWeb.class));
    }

    /** The coupon screen, rebuilt after turning the device, still shows its rule icon. */
    @Test
    public void couponRuleAfterTurning() {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_user_pop).performClick();
        idle();
        main.findViewById(R.id.rl_coupon).performClick();
        Intent open = waitFor(() -> shadowOf(main).getNextStartedActivity());
        Activity coupons = Robolectric.buildActivity(fragmentContainer.class, open).setup().recreate().get();
        idle();
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.ivCouponRule).getVisibility());
    }

    /** After log-in the new coupons pop up with their total; "see my coupons" opens the mine tab. */
    @Test
    public void newCouponPopup() {
        Activity main = logIn("student1", "student123");
        String total = app.getString(R.string.coupon_receive_total_moneynum, "20");
        assertNotNull(total, waitFor(() -> popupText(total)));
        popup(R.id.tv_see_my_coupon).performClick();
        idle();
        assertTrue(shown(tabHost(main), SMineFragmentHS.class));
    }

    /** On a pad the personal centre's coupon row lists the usable coupon and asks for the expired ones apart. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padCoupons() {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_user).performClick();
        idle();
        main.findViewById(R.id.rlMyCoupon).performClick();
        assertNotNull(waitFor(() -> withText(main.getWindow().getDecorView(), "¥20")));
        assertTrue(server.requests("mall/user/myCoupons").stream().anyMatch(r -> r.get("type").getAsInt() == 2));
    }

    /** The expired tab asks for expired coupons; there are none, so it shows the empty view. */
    @Test
    public void noExpiredCoupons() {
        Activity coupons = mine(R.id.rl_coupon);
        assertNotNull(waitFor(() -> withText(coupons.getWindow().getDecorView(), "¥20")));
        coupons.findViewById(R.id.radio_button_expire).performClick();
        assertNotNull(waitFor(() -> server.requests("coupon/servlet/user/myCoupons").size() == 2 ? true : null));
        assertEquals(2, server.requests("coupon/servlet/user/myCoupons").get(1).get("type").getAsInt());
        assertNotNull(waitFor(() -> coupons.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE ? true : null));
    }

    private Activity mine(int rowId) {
        return mineRow(logIn("student1", "student123"), rowId);
    }

    private static Activity mineRow(Activity main, int rowId) {
        tabHost(main).getView().findViewById(R.id.nb_user_pop).performClick();
        idle();
        main.findViewById(rowId).performClick();
        return next(main);
    }

    private static SShopFragmentNewWeb shop(Activity main) {
        for (Fragment f : tabHost(main).getParentFragmentManager().getFragments()) {
            if (f instanceof SShopFragmentNewWeb) return (SShopFragmentNewWeb) f;
        }
        return null;
    }

    /** The order row (R.id.root) that shows the text, once the list has loaded. */
    private static View row(Activity orders, String text) {
        View view = waitFor(() -> withText(orders.getWindow().getDecorView(), text));
        assertNotNull(text, view);
        while (((View) view.getParent()).getId() != R.id.recycleView) view = (View) view.getParent();
        return view;
    }

    private JsonObject order(String orderSn) {
        return server.data().find("orders", o -> o.get("order_sn").getAsString().equals(orderSn)).get(0);
    }

    /** A view of the open popup windows (they are windows of their own). */
    private static View popup(int id) {
        return waitFor(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
                if (found != null) return found;
            }
            return null;
        });
    }

    private static View popupText(String text) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = withText(WindowManagerGlobal.getInstance().getRootView(name), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row of a popup that shows the text. */
    private static View popupRow(String text) {
        View found = popupText(text);
        while (found != null && !(found.getParent() instanceof RecyclerView)) found = (View) found.getParent();
        assertNotNull(text, found);
        return found;
    }
}
