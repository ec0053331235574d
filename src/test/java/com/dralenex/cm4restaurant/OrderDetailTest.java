/*
 * These tests cover the order detail screen as it is opened from the order list. openDetail
 * fetches the orders of the order's status through OrderApi, picks the Order whose orderNumber
 * matches, and starts OrderDetailActivity with it as the "order" extra. It waits until the content
 * and at least one goods row are shown. Orders come from Backend's seeded data or from
 * OrderListTest.placeOrder, and Backend calls such as shipOrder and payOrder set their state
 * before the screen opens. Each test then acts through dialogs and started intents, checks
 * Backend's status, cart, charges or comments, and passes child results back by hand with
 * receiveResult.
 */
package com.dralenex.cm4restaurant;

import static com.dralenex.cm4restaurant.OrderListTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import backend.Backend;
import backend.Model.Comment;

import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.network.GetJsonArrayListener;
import com.dralenex.cm4restaurant.network.OrderApi;
import com.dralenex.cm4restaurant.tools.SeekBarHint;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Order detail and its actions: cancel, receive, buy again, adjust, comment, call. */
public class OrderDetailTest extends AppTest {

    @Test
    public void detailShowsTheOrderFromItsListRow() throws Exception {
        login();
        String id = placeOrder("3", "1", "301@@3", "304@@5");
        // Shipping puts the new order in the awaiting-receipt state, which shows the state_2
        // action bar.
        Backend.shipOrder(id);
        OrderDetailActivity detail = openDetail(id);
        View d = decor(detail);
        assertEquals("待收货", text(d, R.id.order_detail_state_tv));
        assertEquals("王建国", text(d, R.id.order_detail_receiver_name_tv));
        assertEquals(PHONE, text(d, R.id.order_detail_receiver_phone_tv));
        assertEquals("上海市黄浦区南京东路100号", text(d, R.id.order_detail_receiver_address_tv));
        assertEquals("东海水产冻品", text(d, R.id.order_detail_supplier_name_tv));
        // Prices add up as order price + freight − discount: 164.0 + 10.0 − 0.0 = 174.0 actual.
        assertEquals("￥164.0", text(d, R.id.order_detail_order_price_tv));
        assertEquals("￥10.0", text(d, R.id.order_detail_freight_tv));
        assertEquals("￥0.0", text(d, R.id.order_detail_discount_tv));
        assertEquals("￥174.0", text(d, R.id.order_detail_actual_price_tv));
        assertEquals(Backend.order(id).number, text(d, R.id.order_detail_order_id_tv));
        assertEquals(Backend.order(id).createDate, text(d, R.id.order_detail_date_tv));
        assertEquals("货到付款", text(d, R.id.order_detail_pay_method_tv));
        assertEquals("送货上门", text(d, R.id.order_detail_get_method_tv));
        assertEquals("无", text(d, R.id.order_detail_message_tv));
        View fish = goodsRow(detail, 0);
        assertEquals("鲜活鲈鱼", text(fish, R.id.listview_order_detail_name_tv));
        assertEquals("数量：3.0", text(fish, R.id.listview_order_detail_num_tv));
        assertEquals("￥84.0", text(fish, R.id.listview_order_detail_sub_total_tv));
        // The adjustment mark shows on goods whose quantity may still be changed.
        assertEquals(View.VISIBLE, fish.findViewById(R.id.listview_order_set_tv).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.order_detail_state_2).getVisibility());

        click(d, R.id.order_detail_supplier_layout);
        Intent supplier = nextStarted(detail);
        assertEquals(SupplierActivity.class.getName(), supplier.getComponent().getClassName());
        // The supplier screen reads the id under the extra key "sallerId", spelled as shown.
        assertEquals("3", supplier.getStringExtra("sallerId"));
    }

    @Test
    public void eachStateShowsItsActions() throws Exception {
        login();
        // Each seeded order stands for one state, so every state's labels and action bar are
        // checked on its own order.
        View unpaid = decor(openDetail("1001"));
        assertEquals("待付款", text(unpaid, R.id.order_detail_state_tv));
        assertEquals("在线支付", text(unpaid, R.id.order_detail_pay_method_tv));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.order_detail_state_1).getVisibility());
        View unshipped = decor(openDetail("1002"));
        assertEquals("待发货", text(unshipped, R.id.order_detail_state_tv));
        // An order awaiting shipment has no actions, so the whole bottom bar is hidden.
        assertEquals(View.GONE, unshipped.findViewById(R.id.order_detail_bottom_bar).getVisibility());
        View received = decor(openDetail("1004"));
        assertEquals("已完成", text(received, R.id.order_detail_state_tv));
        assertEquals("买家自提", text(received, R.id.order_detail_get_method_tv));
        assertEquals("去评价", text(received, R.id.order_detail_comment_tv));
        View commented = decor(openDetail("1005"));
        assertEquals("已评价", text(commented, R.id.order_detail_comment_tv));
        assertEquals(View.VISIBLE, commented.findViewById(R.id.order_detail_state_3).getVisibility());
    }

    @Test
    public void cancelInTheDetailReloadsTheList() throws Exception {
        login();
        String id = placeOrder("5", "2", "501@@24");
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_order_layout);
        ListView list = firstList(decor(main).findViewById(R.id.pager_lv));
        // The list holds the seeded order and the new one; their order is not fixed, so the row is
        // picked by supplier name.
        waitUntil(() -> list.getCount() == 2 && list.getChildCount() == 2);
        View mine = "畅饮酒水".equals(text(list.getChildAt(0), R.id.listview_order_supplier_name_tv))
                ? list.getChildAt(0) : list.getChildAt(1);
        assertTrue(mine.performClick());
        OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted(main));
        // The cancel action is clicked only once the detail content is visible.
        waitUntil(() -> decor(detail).findViewById(R.id.order_detail_content).getVisibility() == View.VISIBLE);
        click(decor(detail), R.id.order_detail_cancel_tv);
        assertEquals("确定要取消该订单？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("取消订单成功");
        assertTrue(detail.isFinishing());
        // A cancelled order has status 0, and the list reloads to one row after the detail
        // finishes.
        assertEquals(0, Backend.orderStatus(id));
        waitUntil(() -> list.getCount() == 1);
    }

    @Test
    public void detailTheServerNoLongerHasShowsItsRow() {
        login();
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_order_layout);
        ListView list = firstList(decor(main).findViewById(R.id.pager_lv));
        waitUntil(() -> list.getCount() == 1 && list.getChildCount() == 1);
        String number = Backend.order("1001").number;
        // The order is removed after the list has loaded, so the detail's own fetch fails while
        // the row's Order from the extra is still available.
        Backend.store().orders.remove("1001");
        assertTrue(list.getChildAt(0).performClick());
        OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted(main));
        // The screen reports the failure but keeps showing the data from the extra.
        waitForToast("没有订单");
        assertEquals("待付款", text(decor(detail), R.id.order_detail_state_tv));
        assertEquals(number, text(decor(detail), R.id.order_detail_order_id_tv));
    }

    @Test
    public void receiveAPrepaidOrder() throws Exception {
        login();
        String id = placeOrder("2", "2", "202@@10");
        // A prepaid, shipped order is received straight from the confirm dialog, which sets status
        // 4.
        Backend.payOrder(id);
        Backend.shipOrder(id);
        OrderDetailActivity detail = openDetail(id);
        click(decor(detail), R.id.order_detail_receive_tv);
        assertEquals("确认要收货吗？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("收货成功");
        assertEquals(4, Backend.orderStatus(id));
        assertEquals("已完成", text(decor(detail), R.id.order_detail_state_tv));
        assertEquals("去评价", text(decor(detail), R.id.order_detail_comment_tv));
    }

    @Test
    public void receiveACashOnDeliveryOrderThroughPayActivity() throws Exception {
        login();
        // This order is left unpaid, so confirming receipt opens PayActivity instead of finishing
        // at once.
        String id = placeOrder("3", "1", "302@@1");
        Backend.shipOrder(id);
        OrderDetailActivity detail = openDetail(id);
        click(decor(detail), R.id.order_detail_receive_tv);
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        Intent payIntent = nextStarted(detail);
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        // Alipay: the server makes the charge, the Ping++ stand-in answers unpaid
        PayActivity pay = start(PayActivity.class, payIntent);
        click(decor(pay), R.id.pay_alipay_layout);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent ping = nextStarted(pay);
        // The payment intent targets an alias component whose targetActivity is PaymentActivity.
        assertEquals(new ComponentName(pay, "com.dralenex.cm4restaurant.wxapi.WXPayEntryActivity"), ping.getComponent());
        ActivityInfo alias = pay.getPackageManager().getActivityInfo(ping.getComponent(), 0);
        assertEquals(PaymentActivity.class.getName(), alias.targetActivity);
        JSONObject charge = new JSONObject(ping.getStringExtra(PaymentActivity.EXTRA_CHARGE));
        assertEquals("alipay", charge.getString("channel"));
        // Backend records one charge carrying the order's id before the payment activity starts.
        assertEquals(id, Backend.charges().get(0).orderIds.get(0));
        // PaymentActivity is run with the same intent, and its result is fed back to PayActivity,
        // which shows the cancel toast, opens DealResultActivity with the charge's orderNo, and
        // leaves status 3.
        Activity sdk = Robolectric.buildActivity(PaymentActivity.class, ping).setup().get();
        shadowOf(pay).receiveResult(ping, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        waitForToast("支付取消");
        Intent result = nextStarted(pay);
        assertEquals(DealResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(charge.getString("orderNo"), result.getStringExtra("orderNum"));
        assertEquals(3, Backend.orderStatus(id));

        // offline after a WeChat tap: the receipt is confirmed, no charge is asked for again, and
        // the detail closes
        PayActivity offline = start(PayActivity.class, payIntent);
        click(decor(offline), R.id.pay_wx_layout);
        waitUntil(() -> shadowOf(offline).peekNextStartedActivity() != null);
        // Discards the charge intent from the tap, so the later null check only sees launches
        // caused by the offline choice.
        nextStarted(offline);
        click(decor(offline), R.id.pay_unline_layout);
        waitUntil(offline::isFinishing);
        assertTrue(ShadowToast.showedToast("确认收货成功"));
        assertFalse(ShadowToast.showedToast("请求charge失败"));
        // One charge was recorded per tap on a payment channel; the offline path adds none.
        assertEquals(2, Backend.charges().size());
        assertNull(nextStarted(offline));
        // PayActivity finishes with result code 1, and the detail finishes on receiving that code.
        assertEquals(1, shadowOf(offline).getResultCode());
        assertEquals(4, Backend.orderStatus(id));
        shadowOf(detail).receiveResult(payIntent, 1, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void buyAgainFromTheDetail() throws Exception {
        login();
        OrderDetailActivity detail = openDetail("1004");
        click(decor(detail), R.id.order_detail_again_tv);
        assertEquals("要将该订单加入到购物车吗？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("加入购物车成功");
        // Each goods line of the completed order is put in the cart with quantity 1, keyed by
        // goods id.
        assertEquals(Double.valueOf(1), Backend.cart(PHONE).get("203"));
        assertEquals(Double.valueOf(1), Backend.cart(PHONE).get("205"));
    }

    @Test
    public void adjustAQuantityOfAnOrderAwaitingReceipt() throws Exception {
        login();
        String id = placeOrder("3", "1", "301@@3", "304@@5", "305@@30");
        Backend.shipOrder(id);
        OrderDetailActivity detail = openDetail(id);
        assertTrue(goodsRow(detail, 1).performClick());
        View dialog = latestDialog();
        assertEquals("微调商品数量", text(dialog, R.id.dialog_reset_content_tv));
        SeekBarHint bar = (SeekBarHint) dialog.findViewById(R.id.seekbar);
        assertEquals(2, bar.getMax()); // 4 to 6
        // Progress 1 is the middle of the range, the current quantity; one step right moves it to
        // 6.
        assertEquals(1, bar.getProgress());
        bar.requestFocus();
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        click(dialog, R.id.dialog_reset_confirm_tv);
        waitForToast("微调成功");
        assertEquals(6.0, Backend.order(id).items.get(1).actualNumber, 0);
        waitUntil(() -> "数量：6.0".equals(text(goodsRow(detail, 1), R.id.listview_order_detail_num_tv)));
        // The actual price stays order price + 10 freight: 216.0 + 10.0 = 226.0.
        assertEquals("￥216.0", text(decor(detail), R.id.order_detail_order_price_tv));
        assertEquals("￥226.0", text(decor(detail), R.id.order_detail_actual_price_tv));

        // goods that may not be adjusted open nothing; an order received meanwhile is refused
        ShadowDialog.reset();
        // Goods that may not be adjusted open no dialog, so no dialog has been shown since the
        // reset.
        assertTrue(goodsRow(detail, 2).performClick());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(goodsRow(detail, 0).performClick());
        // Receipt is confirmed behind the open dialog, so the adjustment the server gets
        // afterwards is refused.
        OrderListTest.call(cb -> new OrderApi(detail).confirmReceive(id, cb));
        click(latestDialog(), R.id.dialog_reset_confirm_tv);
        waitForToast("调整订单中商品个数失败");
    }

    @Test
    public void commentOnACompletedOrder() throws Exception {
        login();
        OrderDetailActivity detail = openDetail("1004");
        click(decor(detail), R.id.order_detail_comment_tv);
        Intent intent = nextStarted(detail);
        CommentActivity comment = start(CommentActivity.class, intent);
        assertEquals("金龙粮油商行", text(decor(comment), R.id.comment_supplier_name_tv));
        // Submitting with no text is refused.
        click(decor(comment), R.id.comment_confirm_bt);
        waitForToast("请写点评价吧");
        ((RatingBar) decor(comment).findViewById(R.id.comment_general_rating)).setRating(4);
        ((RatingBar) decor(comment).findViewById(R.id.comment_logistics_rating)).setRating(3);
        ((RatingBar) decor(comment).findViewById(R.id.comment_service_rating)).setRating(5);
        type(decor(comment), R.id.comment_message_et, "米很香，油是正品");
        click(decor(comment), R.id.comment_confirm_bt);
        waitForToast("评论成功");
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // A comment moves the order to status 5 and is stored under supplier "2".
        assertEquals(5, Backend.orderStatus("1004"));
        List<Comment> comments = Backend.comments("2");
        Comment c = comments.get(comments.size() - 1);
        assertEquals("1004 4 3 5 米很香，油是正品", c.orderId + " " + c.totalScore + " " + c.logisticsScore + " " + c.serviceScore + " " + c.content);
        // Once the result is handed back, the comment action reads 已评价 and is disabled.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("已评价", text(decor(detail), R.id.order_detail_comment_tv));
        assertFalse(decor(detail).findViewById(R.id.order_detail_comment_tv).isEnabled());

        Intent shop = new Intent(RuntimeEnvironment.getApplication(), SupplierActivity.class).putExtra("sallerId", "2");
        SupplierActivity supplier = start(SupplierActivity.class, shop);
        // The supplier pager gets its adapter only after loading, so the comments tab is clicked
        // after that.
        waitUntil(() -> ((android.support.v4.view.ViewPager) decor(supplier).findViewById(R.id.supplier_vp)).getAdapter() != null);
        click(decor(supplier), R.id.supplier_title2_tv);
        // The comment list appears late and may not exist at first; the new comment is expected in
        // the first row.
        waitUntil(() -> {
            View lv = decor(supplier).findViewById(R.id.comment_lv);
            ListView l = lv == null ? null : firstList(lv);
            return l != null && l.getChildCount() > 0
                    && "米很香，油是正品".equals(text(l.getChildAt(0), R.id.listview_comment_msg_tv));
        });
    }

    @Test
    public void callTheSeller() throws Exception {
        login();
        OrderDetailActivity detail = openDetail("1003");
        click(decor(detail), R.id.order_detail_call_iv);
        assertEquals("拨打\"东海水产冻品\"电话？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming dials the seller's number through ACTION_DIAL with a tel: URI.
        assertEquals("tel:02150001003", dial.getDataString());
    }

    // ---------------------------------------------------------------- helpers

    /** The detail of an order as its list row hands it over (the row's Order from the list reply). */
    static OrderDetailActivity openDetail(String id) {
        // Orders with status 4 or 5 are fetched together with "4;5"; any other status is fetched
        // alone.
        int status = Backend.orderStatus(id);
        // A one-element array lets the callback hand the matching Order out of the anonymous
        // class.
        Order[] row = new Order[1];
        new OrderApi(RuntimeEnvironment.getApplication()).fetchOrders(status >= 4 ? "4;5" : String.valueOf(status),
                new GetJsonArrayListener<Order>() {
                    @Override
                    public void onSuccess(List<Order> orders) {
                        // If several orders match, the last one wins.
                        for (Order o : orders) if (o.orderNumber.equals(id)) row[0] = o;
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
        waitUntil(() -> row[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order", row[0]);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        // Waits for the content and at least one goods row, so callers can use goodsRow at once.
        waitUntil(() -> decor(detail).findViewById(R.id.order_detail_content).getVisibility() == View.VISIBLE
                && ((ListView) decor(detail).findViewById(R.id.order_detail_lv)).getChildCount() > 0);
        return detail;
    }

    private static View goodsRow(OrderDetailActivity detail, int i) {
        ListView list = (ListView) decor(detail).findViewById(R.id.order_detail_lv);
        // setSelection scrolls so that row i is laid out; only visible rows exist as children.
        list.setSelection(i);
        waitUntil(() -> list.getFirstVisiblePosition() <= i && i <= list.getLastVisiblePosition());
        // Children are indexed from the first visible position: with position 1 first visible, row
        // 2 is child 1.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /**
     * Searches depth-first and returns the first ListView found, the view itself included, or null
     * if there is none.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
