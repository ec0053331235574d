/*
 * Drives the settlement and payment flow on the test Backend. settle fills the cart, checks every
 * item and opens SettlementActivity once each shop row is laid out; the tests then tap rows and
 * dialogs and read TextViews and Backend records. submit builds on settle to reach the submission
 * screen with one online order and one cash-on-delivery order. pay goes from that screen through
 * PayDialog, the charge request and PaymentActivity, and hands each activity result back with
 * receiveResult. newOrders keeps apart the orders a test creates from the seeded ones.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Model.Address;
import backend.Model.Charge;
import backend.Model.Order;

import com.dralenex.cm4restaurant.model.OrderPayment;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Settlement and submitting, coupons, pay online. */
@Config(qualifiers = "w400dp-h2000dp")
public class SettlementTest extends AppTest {

    @Test
    public void settlementChoosesPerShopAndSubmitsOrders() {
        // Cart pairs of goods id and quantity: 101 and 103 belong to one shop and 201 to another,
        // so the screen shows two shop rows.
        SettlementActivity settlement = settle("101", 25.0, "103", 4.0, "201", 10.0);
        View root = decor(settlement);
        assertEquals("王建国", text(root, R.id.settlement_address_name_tv));
        assertEquals("上海市黄浦区南京东路100号", text(root, R.id.settlement_address_address_tv));
        View greens = shopRow(root, "鲜丰蔬菜批发");
        View rice = shopRow(root, "金龙粮油商行");
        assertEquals("鲜丰蔬菜批发(共2件)", text(greens, R.id.listview_settlement_shop_name_tv));
        assertEquals("￥59.8", text(greens, R.id.listview_settlement_order_price_tv));
        assertEquals("￥5.0", text(greens, R.id.listview_settlement_freight_tv));
        // A shop subtotal is goods price plus freight: 59.8 + 5.0 = 64.8.
        assertEquals("￥64.8", text(greens, R.id.listview_settlement_subtotal_tv));
        assertEquals("在线支付", text(greens, R.id.listview_settlement_pay_method_tv));
        // The page total adds the shop subtotals and has no currency sign. The rice shop stands at
        // 43.0 (35.0 goods plus 8.0 freight), so 64.8 + 43.0 = 107.8.
        assertEquals("107.8", text(root, R.id.settlement_total_price_tv));

        // 25 斤 上海青 is past its first wholesale tier: online only
        click(greens, R.id.listview_settlement_pay_method_layout);
        assertEquals("亲~批发价商品只能在线支付哦~", ShadowToast.getTextOfLatestToast());
        // The rice row is not blocked, so its pay-method dialog opens, and the delivery radio
        // there selects cash on delivery.
        click(rice, R.id.listview_settlement_pay_method_layout);
        tapRadio(R.id.dialog_pay_method_delivery);
        click(latestDialog(), R.id.dialog_pay_method_confirm_tv);
        assertEquals("货到付款", text(rice, R.id.listview_settlement_pay_method_tv));
        // The get-method dialog reuses the pay-method radio and confirm ids. Here the same radio
        // id selects buyer pickup.
        click(rice, R.id.listview_settlement_get_method_layout);
        tapRadio(R.id.dialog_pay_method_delivery);
        click(latestDialog(), R.id.dialog_pay_method_confirm_tv);
        assertEquals("买家自提", text(rice, R.id.listview_settlement_get_method_tv));
        assertEquals("￥0.0", text(rice, R.id.listview_settlement_freight_tv));
        assertEquals("￥35.0", text(rice, R.id.listview_settlement_subtotal_tv));
        // Pickup removes the 8.0 freight, so the total becomes 64.8 + 35.0 = 99.8.
        assertEquals("99.8", text(root, R.id.settlement_total_price_tv));
        click(greens, R.id.listview_settlement_message_tv);
        // The spaces around the note are trimmed before it is shown and stored, as the order's
        // note check below confirms.
        type(latestDialog(), R.id.dialog_message_et, " 早上七点前送到 ");
        click(latestDialog(), R.id.dialog_message_confirm_tv);
        assertEquals("早上七点前送到", text(greens, R.id.listview_settlement_message_tv));

        // The goods list holds only the greens shop's items, with 上海青 first and 土豆 second, as they
        // were put in the cart.
        click(greens, R.id.listview_settlement_goods_list_layout);
        GoodsListActivity goods = start(GoodsListActivity.class, nextStarted(settlement));
        assertEquals("鲜丰蔬菜批发", text(decor(goods), R.id.goods_list_shop_name_tv));
        ListView goodsList = (ListView) decor(goods).findViewById(R.id.goods_list_lv);
        assertEquals("上海青", text(goodsList.getChildAt(0), R.id.listview_order_detail_name_tv));
        assertEquals("数量：25.0", text(goodsList.getChildAt(0), R.id.listview_order_detail_num_tv));
        assertEquals("土豆", text(goodsList.getChildAt(1), R.id.listview_order_detail_name_tv));

        // Submitting creates one order per shop, shows the success toast, starts
        // SubmissionActivity and finishes the settlement screen.
        click(root, R.id.settlement_submit_tv);
        waitForToast("订单提交成功");
        Intent next = nextStarted(settlement);
        assertEquals(SubmissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settlement.isFinishing());
        List<Order> made = newOrders();
        assertEquals(2, made.size());
        // The returned order list has no fixed order, so orders are picked by seller id; seller
        // "1" is the greens shop.
        Order first = made.get(0).sallerId.equals("1") ? made.get(0) : made.get(1);
        Order second = made.get(0).sallerId.equals("1") ? made.get(1) : made.get(0);
        // The online order has status 1 and payWay "2". It carries the trimmed note, the 64.8
        // subtotal including freight and the address that was shown.
        assertEquals(1, first.status);
        assertEquals("2", first.payWay);
        assertEquals("早上七点前送到", first.note);
        assertEquals(64.8, first.actualPrice, 0.001);
        assertEquals("1", first.address.id);
        // The cash-on-delivery pickup order gets status 2, payWay "1" and deliveryWay 2, and its
        // 35.0 has no freight.
        assertEquals(2, second.status);
        assertEquals("1", second.payWay);
        assertEquals(2, second.deliveryWay);
        assertEquals(35.0, second.actualPrice, 0.001);
        // Submitted items leave the cart.
        assertTrue(Backend.cart(PHONE).isEmpty());
    }

    @Test
    public void totalWithADecimalComma() {
        // The default locale is switched to one that formats decimals with a comma, yet the total
        // must still read 107.8. The finally block puts the old locale back so later tests are not
        // affected.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            SettlementActivity settlement = settle("101", 25.0, "103", 4.0, "201", 10.0);
            assertEquals("107.8", text(decor(settlement), R.id.settlement_total_price_tv));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void refusedOrFailedSubmissionSaysSo() {
        // One item from one shop gives a single-row settlement.
        SettlementActivity settlement = settle("102", 2.0);
        // the address was deleted elsewhere meanwhile: the server refuses the orders
        Backend.account(PHONE).addresses.clear();
        // The screen still holds the address it loaded earlier, so the request is sent, and the
        // server's refusal shows the server-error toast.
        click(decor(settlement), R.id.settlement_submit_tv);
        waitForToast("服务器开小差了，请稍后再试");
        // Each failure must dismiss the progress dialog; otherwise the dialog would stay over the
        // screen.
        assertFalse(settlement.progressDialog.isShowing());
        // Forces an HTTP 500 on the commit call, which the screen reports as a network problem
        // rather than a refusal.
        Backend.answer("/cm/buyer/shopCart/commitOrder.action", 500, "{}");
        click(decor(settlement), R.id.settlement_submit_tv);
        waitForToast("您的网络好像不太顺畅哦");
        assertFalse(settlement.progressDialog.isShowing());
        // After both failures the screen stays open and no order exists.
        assertFalse(settlement.isFinishing());
        assertTrue(newOrders().isEmpty());
    }

    @Test
    public void noAddressAndLeavingAskFirst() {
        // With no address on the account, the name field stays empty and submit is stopped by a
        // toast before any request is sent.
        Backend.account(PHONE).addresses.clear();
        SettlementActivity settlement = settle("102", 2.0);
        assertEquals("", text(decor(settlement), R.id.settlement_address_name_tv));
        click(decor(settlement), R.id.settlement_submit_tv);
        assertEquals("请先添加一个收货地址", ShadowToast.getTextOfLatestToast());
        click(decor(settlement), R.id.settlement_address_layout);
        Intent add = nextStarted(settlement);
        assertEquals(AddressActivity.class.getName(), add.getComponent().getClassName());
        // an address added there shows once the screen comes back
        Address added = new Address();
        added.id = "9";
        added.name = "赵师傅";
        added.phone = "13700001111";
        added.address = "上海市徐汇区漕溪北路1号";
        Backend.account(PHONE).addresses.add(added);
        // The result is RESULT_CANCELED with no data, so the new address can only come from
        // reloading the account when the screen returns. waitUntil covers that asynchronous
        // reload.
        shadowOf(settlement).receiveResult(add, Activity.RESULT_CANCELED, null);
        waitUntil(() -> "赵师傅".equals(text(decor(settlement), R.id.settlement_address_name_tv)));

        // cancelled dialogs change nothing
        View row = shopRow(decor(settlement), "鲜丰蔬菜批发");
        // Each dialog below is changed and then dismissed with its cancel button, and the row must
        // keep its previous value.
        click(row, R.id.listview_settlement_pay_method_layout);
        tapRadio(R.id.dialog_pay_method_delivery);
        click(latestDialog(), R.id.dialog_pay_method_cancel_tv);
        assertEquals("在线支付", text(row, R.id.listview_settlement_pay_method_tv));
        click(row, R.id.listview_settlement_get_method_layout);
        tapRadio(R.id.dialog_pay_method_delivery);
        click(latestDialog(), R.id.dialog_pay_method_cancel_tv);
        assertEquals("送货上门", text(row, R.id.listview_settlement_get_method_tv));
        assertEquals("￥5.0", text(row, R.id.listview_settlement_freight_tv));
        click(row, R.id.listview_settlement_message_tv);
        type(latestDialog(), R.id.dialog_message_et, "不要了");
        click(latestDialog(), R.id.dialog_message_cancel_tv);
        assertEquals("添加备注", text(row, R.id.listview_settlement_message_tv));

        // Back asks for confirmation first. Cancelling keeps the screen; confirming finishes it
        // without creating orders.
        settlement.onBackPressed();
        assertEquals("确定要舍弃该订单？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_cancel_tv);
        assertFalse(settlement.isFinishing());
        settlement.onBackPressed();
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        assertTrue(settlement.isFinishing());
        assertTrue(newOrders().isEmpty());
    }

    @Test
    public void couponScreensShowNoCoupons() {
        // The coupon list is reached from the mine tab. With no coupons, the empty layout shows
        // and the list is hidden.
        login();
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_mine_layout);
        click(decor(main), R.id.mine_coupon_layout);
        CouponActivity coupons = start(CouponActivity.class, nextStarted(main));
        assertEquals(View.VISIBLE, decor(coupons).findViewById(R.id.coupon_none_layout).getVisibility());
        assertEquals(View.GONE, decor(coupons).findViewById(R.id.coupon_lv).getVisibility());

        SettlementActivity settlement = settle("102", 2.0);
        // The coupon row opens SelectCouponActivity, which uses the same coupon layout ids and
        // shows the same empty state under its own title.
        click(decor(settlement), R.id.settlement_coupon_layout);
        SelectCouponActivity select = start(SelectCouponActivity.class, nextStarted(settlement));
        assertEquals("使用优惠券", text(decor(select), R.id.coupon_title_tv));
        assertEquals(View.VISIBLE, decor(select).findViewById(R.id.coupon_none_layout).getVisibility());
        assertEquals(View.GONE, decor(select).findViewById(R.id.coupon_lv).getVisibility());
    }

    @Test
    public void payOnlineAsksForChargeAndShowsUnpaidResult() {
        // submit sets the rice order to cash on delivery, so only the greens order is payable
        // online.
        Intent submitted = submit();
        SubmissionActivity submission = start(SubmissionActivity.class, submitted);
        ListView rows = (ListView) decor(submission).findViewById(R.id.submission_lv);
        // One row per submitted order.
        assertEquals(2, rows.getChildCount());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ids.add(text(rows.getChildAt(i), R.id.listview_submission_order_id_tv));
        }
        // Row order is not fixed, so the online order is found by its payWay "2".
        Order online = Backend.order(ids.get(0)).payWay.equals("2") ? Backend.order(ids.get(0)) : Backend.order(ids.get(1));
        // Only the online order's 64.8 is due now.
        assertEquals("64.8", text(decor(submission), R.id.submission_pay_amount_tv));

        Charge charge = pay(submission, R.id.pay_alipay_layout, null);
        assertEquals("alipay", charge.channel);
        // The charge covers only the online order. Its amount is in hundredths, so 64.8 becomes
        // 6480.
        assertEquals(List.of(online.id), charge.orderIds);
        assertEquals(6480, charge.amount);
        Intent result = nextStarted(submission);
        assertEquals(DealResultActivity.class.getName(), result.getComponent().getClassName());
        // An unpaid answer opens the failure screen with the charge's orderNo as the transaction
        // number, and the order keeps status 1.
        DealResultActivity deal = start(DealResultActivity.class, result);
        assertEquals("交易失败", text(decor(deal), R.id.deal_result_title_tv));
        assertEquals("交易流水号：" + charge.orderNo + "\n请记下流水号并联系客服处理",
                text(decor(deal), R.id.deal_result_hint_tv));
        assertEquals(1, Backend.orderStatus(online.id));
    }

    @Test
    public void paidRefusedAndLeavingWithUnpaidOrders() {
        // One submitted intent opens three submission screens, all for the same orders.
        Intent submitted = submit();
        SubmissionActivity paid = start(SubmissionActivity.class, submitted);
        // A "success" answer shows the success toast and finishes the screen. The charge was
        // requested for the wx channel.
        pay(paid, R.id.pay_wx_layout, "success");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isFinishing());
        assertEquals("wx", Backend.charges().get(0).channel);

        // no payment plugin: the UnionPay stand-in is asked, the deal failed
        SubmissionActivity noPlugin = start(SubmissionActivity.class, submitted);
        // An "invalid" answer shows the install-plugin toast and passes "fail" in the "result"
        // extra of the next screen.
        pay(noPlugin, R.id.pay_alipay_layout, "invalid");
        assertEquals("请安装支付插件", ShadowToast.getTextOfLatestToast());
        assertEquals("fail", nextStarted(noPlugin).getStringExtra("result"));

        // an order that is no longer unpaid gets no charge
        SubmissionActivity again = start(SubmissionActivity.class, submitted);
        // Each order listed in the "res" extra is set to status 0 before the third payment.
        for (OrderPayment p : (ArrayList<OrderPayment>) submitted.getSerializableExtra("res")) {
            Backend.order(p.orderNumber).status = 0;
        }
        // This payment is walked by hand instead of through pay, because the charge request is
        // refused and no PaymentActivity starts. The toast shows, and the count stays at the two
        // charges made above.
        click(decor(again), R.id.submission_goto_pay_tv);
        Intent dialog = nextStarted(again);
        PayDialog payDialog = start(PayDialog.class, dialog);
        click(decor(payDialog), R.id.pay_alipay_layout);
        shadowOf(again).receiveResult(dialog, Activity.RESULT_OK, shadowOf(payDialog).getResultIntent());
        waitForToast("请求charge失败");
        assertEquals(2, Backend.charges().size());

        // Back on a submission screen warns that unpaid orders will be cancelled. Only confirming
        // finishes the screen.
        again.onBackPressed();
        assertEquals("未完成支付的订单将会在今日24点自动取消，确定要返回吗",
                text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_cancel_tv);
        assertFalse(again.isFinishing());
        again.onBackPressed();
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        assertTrue(again.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Cart → all checked → 结算: the settlement screen once its rows are in. */
    static SettlementActivity settle(Object... cart) {
        // The varargs go straight to CartTest.putCart. Callers here pass pairs of goods id and
        // quantity.
        CartTest.putCart(cart);
        login();
        CartActivity cartActivity = start(CartActivity.class);
        ListView list = (ListView) decor(cartActivity).findViewById(R.id.cart_lv);
        // The cart loads asynchronously, so the all-check box is tapped only after rows exist;
        // tapped earlier, it would check nothing.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        click(decor(cartActivity), R.id.cart_all_check);
        click(decor(cartActivity), R.id.cart_submit_tv);
        // Tapping submit on the checked cart starts the settlement screen, which is then created
        // from that intent.
        SettlementActivity settlement = start(SettlementActivity.class, nextStarted(cartActivity));
        ListView rows = (ListView) decor(settlement).findViewById(R.id.settlement_lv);
        // Waiting until every adapter row has a child view lets shopRow find any shop by scanning
        // the view tree.
        waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getCount());
        return settlement;
    }

    /** The order row of this shop on the settlement screen. */
    static View shopRow(View root, String shop) {
        for (View v : CartTest.all(root)) {
            // The name text reads like "鲜丰蔬菜批发(共2件)", so the match is on the prefix. The row is
            // two parents above the TextView, and null is returned when no row matches.
            if (v.getId() == R.id.listview_settlement_shop_name_tv && ((TextView) v).getText().toString().startsWith(shop)) {
                return (View) v.getParent().getParent();
            }
        }
        return null;
    }

    /** Two shops, one online and one cash on delivery, submitted: the intent of the submission screen. */
    static Intent submit() {
        SettlementActivity settlement = settle("101", 25.0, "103", 4.0, "201", 10.0);
        View rice = shopRow(decor(settlement), "金龙粮油商行");
        // Switching the rice shop to cash on delivery leaves a single online order of 64.8.
        click(rice, R.id.listview_settlement_pay_method_layout);
        tapRadio(R.id.dialog_pay_method_delivery);
        click(latestDialog(), R.id.dialog_pay_method_confirm_tv);
        click(decor(settlement), R.id.settlement_submit_tv);
        waitForToast("订单提交成功");
        // The intent that started SubmissionActivity, which tests reuse to open that screen more
        // than once.
        return nextStarted(settlement);
    }

    /** 去支付 → a channel row → the charge → the Ping++ stand-in answering payResult (null: unpaid). */
    static Charge pay(SubmissionActivity submission, int channelRow, String payResult) {
        click(decor(submission), R.id.submission_goto_pay_tv);
        // Popping the plain started-activity queue keeps it in step with the for-result queue read
        // next.
        nextStarted(submission);
        Intent dialog = shadowOf(submission).getNextStartedActivityForResult().intent;
        assertEquals(PayDialog.class.getName(), dialog.getComponent().getClassName());
        PayDialog payDialog = start(PayDialog.class, dialog);
        click(decor(payDialog), channelRow);
        assertTrue(payDialog.isFinishing());
        // The dialog's result is handed to the submission screen with receiveResult, which sends
        // the charge request.
        shadowOf(submission).receiveResult(dialog, Activity.RESULT_OK, shadowOf(payDialog).getResultIntent());
        String payEntry = submission.getPackageName() + ".wxapi.WXPayEntryActivity";
        // The charge request is asynchronous. Once it is answered, the screen starts the app's
        // WXPayEntryActivity for a result, and that start is what is awaited.
        waitUntil(() -> shadowOf(submission).peekNextStartedActivityForResult() != null && payEntry.equals(
                shadowOf(submission).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult forResult = shadowOf(submission).getNextStartedActivityForResult();
        // Pops the same start from the plain queue again.
        nextStarted(submission);
        // PaymentActivity is told its answer before it is created from the captured intent, and
        // its result code and data then go back to the submission screen.
        PaymentActivity.setNextResult(payResult);
        PaymentActivity payment = start(PaymentActivity.class, forResult.intent);
        shadowOf(submission).receiveResult(forResult.intent, shadowOf(payment).getResultCode(),
                shadowOf(payment).getResultIntent());
        List<Charge> charges = Backend.charges();
        // The charge just requested is the last one Backend recorded.
        return charges.get(charges.size() - 1);
    }

    /** A tap on a radio button of the dialog shown last (a radio button has no click listener). */
    static void tapRadio(int id) {
        latestDialog().findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the test reads the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Orders made during the test (the seed's are 1001–1005). */
    static List<Order> newOrders() {
        List<Order> list = new ArrayList<>();
        for (Order o : Backend.orders(PHONE)) {
            // Seeded ids stay at or below 2000, so only orders made by the test pass. A
            // non-numeric id would make parseInt throw NumberFormatException.
            if (Integer.parseInt(o.id) > 2000) {
                list.add(o);
            }
        }
        return list;
    }
}
