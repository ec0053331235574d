/*
 * Tests the order tab of MainActivity against the Backend test server: its four state tabs,
 * pulling to reload or page, and the row actions pay, cancel, confirm receipt, buy again and
 * review. Orders are created with placeOrder through the same server calls the app makes. Backend
 * fields are then changed directly to move orders between states, and an "action_order" broadcast
 * or a pull makes a tab reload. The tabs are OrderFragment's page1Fragment to page4Fragment,
 * reached by reflection. Rows are found by scrolling the ListView until the position is laid out,
 * since only visible positions have child views.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.Backend;

import com.dralenex.cm4restaurant.fragment.OrderFragment;
import com.dralenex.cm4restaurant.fragment.PagerFragment;
import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.model.OrderPayment;
import com.dralenex.cm4restaurant.network.OrderApi;
import com.dralenex.cm4restaurant.network.ShopApi;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.Consumer;

/** Order list, and its actions: cancel, receive, buy again. */
public class OrderListTest extends AppTest {

    @Test
    public void tabsShowTheOrdersOfTheirState() throws Exception {
        login();
        // Each line is a goods id joined by @@ to a second value; the order goes to seller 3 with
        // pay way 2.
        String mine = placeOrder("3", "2", "302@@2");
        MainActivity main = openOrders();
        PagerFragment unpaid = tab(main, 1);
        // The unpaid tab shows the new order plus the server's seeded unpaid order.
        waitRows(unpaid, 2);
        View first = row(unpaid, "东海水产冻品");
        assertEquals("东海水产冻品", text(first, R.id.listview_order_supplier_name_tv));
        assertEquals("140.0", text(first, R.id.listview_order_actual_price_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.listview_order_state_1).getVisibility());

        click(decor(main), R.id.order_title2_tv);
        waitRows(tab(main, 2), 1);
        assertEquals(View.GONE, row(tab(main, 2), 0).findViewById(R.id.listview_order_state_1).getVisibility());
        click(decor(main), R.id.order_title3_tv);
        waitRows(tab(main, 3), 1);
        assertEquals(View.VISIBLE, row(tab(main, 3), 0).findViewById(R.id.listview_order_state_3).getVisibility());
        click(decor(main), R.id.order_title4_tv);
        PagerFragment done = tab(main, 4);
        waitRows(done, 2);
        assertEquals("去评价", text(row(done, 0), R.id.listview_order_state_4_comment));
        assertEquals("已评价", text(row(done, 1), R.id.listview_order_state_4_comment));
        click(row(done, 0), R.id.listview_order_state_4_comment);
        // Tapping review on row 0, the order awaiting review, starts an activity whose orderId
        // extra is 1004.
        assertEquals("1004", nextStarted(main).getStringExtra("orderId"));
        // 1002 received and 1004 commented: scrolled into view, the last row reuses 1002's 去评价
        // view, and its 已评价 opens nothing
        Backend.order("1002").status = 4;
        Backend.order("1004").status = 5;
        main.sendBroadcast(new Intent("action_order"));
        waitRows(done, 3);
        list(done).getRefreshableView().scrollListBy(400); // a finger's scroll to the end of the list
        View reviewed = row(done, 2);
        assertEquals("已评价", text(reviewed, R.id.listview_order_state_4_comment));
        reviewed.findViewById(R.id.listview_order_state_4_comment).performClick();
        // The reused view now shows the reviewed state, so clicking it must start no activity.
        assertNull(nextStarted(main));

        // the export icon takes the shown tab's state
        click(decor(main), R.id.order_export_iv);
        Intent export = nextStarted(main);
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        // While the fourth tab is shown, the export intent carries status 5.
        assertEquals(5, export.getIntExtra("status", 0));

        // pay opens the payment of this order; a row opens its detail
        click(decor(main), R.id.order_title1_tv);
        waitRows(unpaid, 2);
        click(row(unpaid, "东海水产冻品"), R.id.listview_order_state_1_pay);
        Intent pay = nextStarted(main);
        assertEquals(SubmissionActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent's "res" extra is a list of OrderPayment, and its first entry is the order
        // just placed.
        assertEquals(mine, ((java.util.List<OrderPayment>) pay.getSerializableExtra("res")).get(0).orderNumber);
        assertTrue(row(unpaid, "东海水产冻品").performClick());
        Intent detail = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine, ((Order) detail.getSerializableExtra("order")).orderNumber);

        // "action_order" reloads the shown tab
        Backend.payOrder(mine);
        main.sendBroadcast(new Intent("action_order"));
        waitRows(unpaid, 1);
        assertEquals("鲜丰蔬菜批发", text(row(unpaid, 0), R.id.listview_order_supplier_name_tv));
    }

    @Test
    public void pullDownReloadsPullUpPagesAndAnEmptyTabSaysSo() throws Exception {
        login();
        // Ten new unpaid orders plus the seeded one make eleven. The tab first shows ten rows, the
        // pull-up adds the eleventh (the seeded order), and a further pull-up finds nothing more.
        for (int i = 0; i < 10; i++) {
            placeOrder("1", "2", "102@@1");
        }
        MainActivity main = openOrders();
        PagerFragment unpaid = tab(main, 1);
        PagerFragment unshipped = tab(main, 2);
        waitRows(unpaid, 10);
        // the neighbouring tab reloads its own state last, as on a resume: a pull-up still pages this tab's
        unshipped.refresh();
        waitUntil(() -> list(unshipped).getRefreshableView().getCount() == 1);
        pullAndWait(unpaid, false);
        waitRows(unpaid, 11);
        assertEquals("鲜丰蔬菜批发", text(row(unpaid, 10), R.id.listview_order_supplier_name_tv));
        pull(list(unpaid), false);
        waitForToast("没有更多了！");

        click(decor(main), R.id.order_title2_tv);
        waitRows(unshipped, 1);
        // Shipping 1002 on the server empties the unshipped tab. The pull-down reload then shows
        // the empty-state layout instead of rows.
        Backend.shipOrder("1002");
        pullAndWait(unshipped, true);
        waitRows(unshipped, 0);
        assertEquals(View.VISIBLE, unshipped.getView().findViewById(R.id.pager_none_layout).getVisibility());
    }

    @Test
    public void cancelAnUnpaidOrderFromTheList() throws Exception {
        login();
        String mine = placeOrder("5", "2", "501@@24");
        MainActivity main = openOrders();
        PagerFragment unpaid = tab(main, 1);
        waitRows(unpaid, 2);
        click(row(unpaid, "畅饮酒水"), R.id.listview_order_state_1_cancel);
        assertEquals("确定要取消该订单？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("取消订单成功");
        // After a confirmed cancel the server holds the order at status 0, and the tab reloads
        // without it.
        assertEquals(0, Backend.orderStatus(mine));
        waitRows(unpaid, 1);
        assertEquals("鲜丰蔬菜批发", text(row(unpaid, 0), R.id.listview_order_supplier_name_tv));

        // a row the server no longer has as unpaid (paid meanwhile) is refused
        Backend.payOrder("1001");
        click(row(unpaid, 0), R.id.listview_order_state_1_cancel);
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("取消订单失败");
        // The refused cancel leaves 1001 at status 2.
        assertEquals(2, Backend.orderStatus("1001"));
    }

    @Test
    public void confirmReceiptFromTheList() throws Exception {
        login();
        String prepaid = placeOrder("2", "2", "202@@10");
        Backend.payOrder(prepaid);
        Backend.shipOrder(prepaid);
        MainActivity main = openOrders();
        click(decor(main), R.id.order_title3_tv);
        PagerFragment shipped = tab(main, 3);
        waitRows(shipped, 2);
        click(row(shipped, "金龙粮油商行"), R.id.listview_order_state_3_receive);
        assertEquals("确认要收货吗？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("确认收货成功");
        // A confirmed receipt moves the prepaid order to status 4 and drops it from the shipped
        // tab.
        assertEquals(4, Backend.orderStatus(prepaid));
        waitRows(shipped, 1);

        // cash on delivery goes through PayActivity
        click(row(shipped, 0), R.id.listview_order_state_3_receive);
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        Intent pay = nextStarted(main);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1003", pay.getStringExtra("orderId"));
        // For order 1003 the status is still 3 when PayActivity opens; the receipt is not recorded
        // before payment.
        assertEquals(3, Backend.orderStatus("1003"));
    }

    @Test
    public void leavingBeforeTheReceiptIsConfirmed() throws Exception {
        login();
        String prepaid = placeOrder("2", "2", "202@@10");
        Backend.payOrder(prepaid);
        Backend.shipOrder(prepaid);
        // The activity is built with its controller kept, so the test can pause, stop and destroy
        // it while the request is in flight.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(decor(main), R.id.main_order_layout);
        click(decor(main), R.id.order_title3_tv);
        PagerFragment shipped = tab(main, 3);
        waitRows(shipped, 2);
        click(row(shipped, "金龙粮油商行"), R.id.listview_order_state_3_receive);
        // the answer comes after the screen is gone
        held(() -> {
            click(latestDialog(), R.id.dialog_confirm_confirm_tv);
            controller.pause().stop().destroy();
        });
        waitUntil(() -> true);
        // The server still records the receipt after the screen is gone.
        assertEquals(4, Backend.orderStatus(prepaid));
    }

    @Test
    public void buyAgainFromTheList() throws Exception {
        login();
        MainActivity main = openOrders();
        click(decor(main), R.id.order_title4_tv);
        PagerFragment done = tab(main, 4);
        waitRows(done, 2);
        click(row(done, 1), R.id.listview_order_state_4_again);
        assertEquals("要将该订单加入到购物车吗？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("己加入购物车");
        // Buying again from row 1 adds its goods to the account's cart: 4 of goods 102 and 2 of
        // goods 105.
        assertEquals(Double.valueOf(4), Backend.cart(PHONE).get("102"));
        assertEquals(Double.valueOf(2), Backend.cart(PHONE).get("105"));

        click(decor(main), R.id.main_cart_layout);
        waitUntil(() -> cartGoods(main).contains("菠菜") && cartGoods(main).contains("红富士苹果"));

        // a paused supplier and goods taken off sale
        click(decor(main), R.id.main_order_layout);
        // A paused supplier is refused with its own toast; the flag is reset before the next case.
        Backend.supplier("2").paused = true;
        click(row(done, 0), R.id.listview_order_state_4_again);
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("该供应商己暂停服务");
        Backend.supplier("2").paused = false;
        Backend.goods("205").online = false;
        click(row(done, 0), R.id.listview_order_state_4_again);
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("商品己下线");
        // With one of the order's goods taken off sale, nothing from that order is added; goods
        // 203 stays absent from the cart.
        assertEquals(null, Backend.cart(PHONE).get("203"));
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity openOrders() {
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_order_layout);
        return main;
    }

    private static PagerFragment tab(MainActivity main, int n) throws Exception {
        // MainActivity's private orderFragment holds the tabs, and n picks pageNFragment. For
        // example, n=3 gives page3Fragment, the shipped tab.
        Field f = MainActivity.class.getDeclaredField("orderFragment");
        f.setAccessible(true);
        Field p = OrderFragment.class.getDeclaredField("page" + n + "Fragment");
        p.setAccessible(true);
        return (PagerFragment) p.get(f.get(main));
    }

    private static PullToRefreshListView list(PagerFragment tab) {
        return (PullToRefreshListView) tab.getView().findViewById(R.id.pager_lv);
    }

    private static void waitRows(PagerFragment tab, int n) {
        // The wait requires the list to be shown with exactly n items and, unless n is 0, at least
        // one laid-out child, so row() can then find views.
        waitUntil(() -> list(tab).isShown() && list(tab).getRefreshableView().getCount() == n
                && (n == 0 || list(tab).getRefreshableView().getChildCount() > 0));
    }

    private static void pullAndWait(PagerFragment tab, boolean down) {
        pull(list(tab), down);
        // The pull counts as finished once neither the header nor the footer loading view is
        // shown.
        waitUntil(() -> !list(tab).isHeaderShown() && !list(tab).isFooterShown());
    }

    private static View row(PagerFragment tab, String supplier) {
        // Positions are scanned in order and the first row with a matching supplier name is
        // returned; no match throws an AssertionError.
        for (int i = 0; i < list(tab).getRefreshableView().getCount(); i++) {
            View row = row(tab, i);
            if (supplier.equals(text(row, R.id.listview_order_supplier_name_tv))) return row;
        }
        throw new AssertionError("no row of " + supplier);
    }

    private static View row(PagerFragment tab, int i) {
        ListView rows = list(tab).getRefreshableView();
        // setSelection scrolls position i into view, and the child index is offset by the first
        // visible position. For example, with first visible position 3 and i 5, the row is child
        // 2.
        rows.setSelection(i);
        waitUntil(() -> rows.getFirstVisiblePosition() <= i && i <= rows.getLastVisiblePosition());
        return rows.getChildAt(i - rows.getFirstVisiblePosition());
    }

    /** The goods names the cart tab's first seller group binds. */
    private static java.util.List<String> cartGoods(MainActivity main) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Only the first seller group is read. Its goods rows are built through the adapter with a
        // null convertView instead of being read from laid-out children. With no group yet the
        // method returns an empty list, so waitUntil can keep polling.
        View group = ((ListView) decor(main).findViewById(R.id.cart_lv)).getChildAt(0);
        ListView goods = group == null ? null : (ListView) group.findViewById(R.id.listview_cart_lv);
        for (int i = 0; goods != null && i < goods.getAdapter().getCount(); i++) {
            names.add(text(goods.getAdapter().getView(i, null, goods), R.id.listview_cart_sub_name_tv));
        }
        return names;
    }

    /** Places an order through the server's cart, settlement and commit, as the app does; returns its id. */
    static String placeOrder(String sallerId, String payWay, String... lines) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The settlement ids start with the seller id, followed by each line's part before @@. For
        // example, seller "3" and line "302@@2" give "3;302".
        StringBuilder ids = new StringBuilder(sallerId);
        for (String l : lines) ids.append(';').append(l.split("@@")[0]);
        // The lines are sent to the cart joined by ';', then settled, then committed with the
        // seller's pay way attached after @@.
        call(cb -> new ShopApi(c).editCartGoods(String.join(";", lines), cb));
        call(cb -> new OrderApi(c).settleShopCart(ids.toString(), cb));
        String body = call(cb -> new OrderApi(c).commitOrder("1", sallerId + "@@" + payWay, "", sallerId + "@@1", cb));
        // The commit response's orderNumber array is read, and its first entry is cut at its first
        // ';' to give the order id.
        return new JSONObject(body).getJSONArray("orderNumber").getString(0).split(";")[0];
    }

    static String call(Consumer<ResponseCallback> request) {
        String[] body = new String[1];
        // The callback stores only the response body in a one-element array and ignores the code;
        // the call returns once the body is non-null.
        request.accept((code, b) -> body[0] = b);
        waitUntil(() -> body[0] != null);
        return body[0];
    }
}
