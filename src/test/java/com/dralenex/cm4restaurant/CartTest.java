/*
 * Exercises the cart both as the main screen's tab and as the standalone CartActivity. Before each
 * screen loads, putCart writes the cart straight into the backend account. The first test checks
 * grouping by shop, sale and tier prices, the running total as boxes are checked, a quantity saved
 * when edit mode ends, and the extras passed to SettlementActivity. The second covers an empty
 * cart, nothing checked, deletion behind a confirm dialog, and CartActivity closing once
 * settlement starts. The third feeds inconsistent sale and tier data. The helpers find rows by
 * locating a name TextView and climbing to fixed ancestor levels, so they depend on how the row
 * layouts nest.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.dralenex.cm4restaurant.model.Goods;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Cart: the cart tab and CartActivity. */
@Config(qualifiers = "w400dp-h2000dp")
public class CartTest extends AppTest {

    @Test
    public void cartTabShowsPricesSavesQuantitiesAndSettles() {
        // Sets quantities 25, 4 and 10 for goods 101, 103 and 201. This happens on the backend
        // before the main screen loads the cart.
        putCart("101", 25.0, "103", 4.0, "201", 10.0);
        login();
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_cart_layout);
        ListView list = (ListView) decor(main).findViewById(R.id.cart_lv);
        // Rice is the only goods item of the second shop, so its row appearing means that shop's
        // group has rendered.
        waitUntil(() -> item(list, "东北大米") != null);

        assertEquals("鲜丰蔬菜批发", shopOf(list, "上海青"));
        assertEquals("鲜丰蔬菜批发", shopOf(list, "土豆"));
        assertEquals("金龙粮油商行", shopOf(list, "东北大米"));
        // 25 斤 of 上海青 reach the first wholesale tier; 土豆 is on sale, its original price struck through
        assertEquals("单价：￥2.2/斤", text(item(list, "上海青"), R.id.listview_cart_sub_price_tv));
        assertEquals("单价：￥1.2/斤", text(item(list, "土豆"), R.id.listview_cart_sub_price_tv));
        // The struck-through old price appears beside the 1.2 sale price.
        assertEquals("￥1.8", text(item(list, "土豆"), R.id.listview_cart_old_price_tv));
        assertEquals("单价：￥3.5/斤", text(item(list, "东北大米"), R.id.listview_cart_sub_price_tv));
        assertEquals("25", text(item(list, "上海青"), R.id.listview_cart_sub_num_tv));
        // The wholesale dialog lists each tier as threshold and price on its own line, each
        // followed by a newline. Here there are two tiers, at 20 and 50.
        click(item(list, "上海青"), R.id.listview_cart_sub_whole_tv);
        assertEquals("当满20斤时,批发价为2.2元\n当满50斤时,批发价为2.0元\n",
                text(latestDialog(), R.id.dialog_show_wholesale_content));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);

        // Nothing is checked yet, so the total starts at 0.0.
        assertEquals("合计：0.0", text(decor(main), R.id.cart_sum_price_tv));
        click(shopRow(list, "鲜丰蔬菜批发"), R.id.listview_cart_check);
        // Checking the shop row checks all of its goods: 25 × 2.2 + 4 × 1.2 = 55 + 4.8 = 59.8.
        assertEquals("合计：59.8", text(decor(main), R.id.cart_sum_price_tv));
        click(item(list, "东北大米"), R.id.listview_cart_sub_check);
        // The rice adds 10 × 3.5 = 35, giving 94.8.
        assertEquals("合计：94.8", text(decor(main), R.id.cart_sum_price_tv));

        // 编辑: one more 东北大米, saved on the server by 完成
        click(decor(main), R.id.cart_edit_tv);
        // In edit mode the quantity shows in a second view, num_tv_2, and the plus button raises
        // 10 to 11.
        click(item(list, "东北大米"), R.id.listview_cart_sub_add_iv);
        assertEquals("11", text(item(list, "东北大米"), R.id.listview_cart_sub_num_tv_2));
        // The second toggle ends edit mode and saves the quantities, so the backend then holds
        // 11.0 for goods 201.
        click(decor(main), R.id.cart_edit_tv);
        waitForToast("编辑成功");
        assertEquals(Double.valueOf(11), Backend.cart(PHONE).get("201"));
        // The total follows the new quantity: 59.8 + 11 × 3.5 = 59.8 + 38.5 = 98.3.
        assertEquals("合计：98.3", text(decor(main), R.id.cart_sum_price_tv));

        click(decor(main), R.id.cart_submit_tv);
        Intent next = nextStarted(main);
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        // Each checked shop becomes one group "shopId;goodsId;…;@". Here that is shop 1 with 101
        // and 103, then shop 2 with 201.
        assertEquals("1;101;103;@2;201;@", next.getStringExtra("goodsId"));
        // settleCart maps each shop id to its checked goods. goodsNumber is a string made from the
        // double, hence "11.0".
        Map<String, List<Goods>> settled = (HashMap<String, List<Goods>>) next.getSerializableExtra("settleCart");
        assertEquals("11.0", settled.get("2").get(0).goodsNumber);
        assertEquals(2, settled.get("1").size());
        // ids lists the shop ids in the same order as the goodsId groups.
        assertEquals(List.of("1", "2"), next.getStringArrayListExtra("ids"));
    }

    @Test
    public void emptyCartNothingCheckedAndDeleteAfterConfirm() {
        login();
        // With no arguments, putCart just empties the cart.
        putCart();
        CartActivity empty = start(CartActivity.class);
        // An empty cart gives no rows to wait for, so the adapter being set marks the load as
        // finished.
        waitUntil(() -> ((ListView) decor(empty).findViewById(R.id.cart_lv)).getAdapter() != null);
        click(decor(empty), R.id.cart_submit_tv);
        assertEquals("购物车空空如也", ShadowToast.getTextOfLatestToast());

        putCart("104", 2.0, "101", 2.0, "102", 3.0, "103", 1.0);
        CartActivity cart = start(CartActivity.class);
        // As a standalone activity, CartActivity shows its back arrow.
        assertEquals(View.VISIBLE, decor(cart).findViewById(R.id.cart_back_iv).getVisibility());
        ListView list = (ListView) decor(cart).findViewById(R.id.cart_lv);
        waitUntil(() -> item(list, "上海青") != null);
        // scrolled into the row of 胡萝卜 (no description), 土豆 still shows its own
        ListView goods = (ListView) decor(cart).findViewById(R.id.listview_cart_lv);
        // Selecting rows 1 and then 2 scrolls the inner goods list so row views are rebound. The
        // check below then shows that the potato row keeps its description visible instead of
        // taking on the hidden state of the row without one.
        for (int i = 1; i <= 2; i++) {
            goods.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, item(list, "土豆").findViewById(R.id.listview_cart_sub_descp_tv).getVisibility());
        // Scrolls back so the first rows are laid out again for the clicks below.
        goods.setSelection(0);
        click(decor(cart), R.id.cart_submit_tv);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        click(decor(cart), R.id.cart_edit_tv);
        // Gives anything the edit toggle posted with a delay time to run before delete is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(decor(cart), R.id.cart_delete_tv);
        // Delete with nothing checked is refused by a toast, and no dialog opens.
        assertEquals("请选择删除的商品", ShadowToast.getTextOfLatestToast());
        click(item(list, "上海青"), R.id.listview_cart_sub_check);
        click(decor(cart), R.id.cart_delete_tv);
        assertEquals("确认删除该商品？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_cancel_tv);
        assertNotNull(item(list, "上海青"));
        click(decor(cart), R.id.cart_delete_tv);
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        assertNull(item(list, "上海青"));
        click(decor(cart), R.id.cart_edit_tv);
        waitForToast("编辑成功");
        // After edit mode ends, the backend cart holds exactly the three remaining goods.
        // Map.equals ignores order.
        assertEquals(Map.of("104", 2.0, "102", 3.0, "103", 1.0), Backend.cart(PHONE));
        // the deleted goods are no longer checked
        assertFalse(((android.widget.CheckBox) decor(cart).findViewById(R.id.cart_all_check)).isChecked());
        click(decor(cart), R.id.cart_submit_tv);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        // settling from CartActivity closes it
        click(item(list, "胡萝卜"), R.id.listview_cart_sub_check);
        click(decor(cart), R.id.cart_submit_tv);
        assertEquals(SettlementActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
        // Unlike the tab, the standalone CartActivity finishes once settlement starts.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void oddSaleAndTierDataArePricedAsTheRowsShow() {
        // 土豆's sale without an end day, 菠菜 with tier prices but no thresholds, 面粉 on sale without a start day
        Backend.goods("202").saleId = "1";
        Backend.goods("202").price = 3.5;
        Backend.goods("202").endTime = Backend.goods("103").endTime;
        Backend.goods("103").endTime = "";
        // Gives 102 two tier prices with no thresholds to go with them.
        Backend.goods("102").tierPrices = "3.8;3.5";
        putCart("103", 2.0, "102", 1.0, "202", 1.0);
        login();
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_cart_layout);
        ListView list = (ListView) decor(main).findViewById(R.id.cart_lv);
        waitUntil(() -> item(list, "高筋面粉") != null);
        // Without an end day, the potato's sale is not applied and its 1.8 price shows.
        assertEquals("单价：￥1.8/斤", text(item(list, "土豆"), R.id.listview_cart_sub_price_tv));
        assertEquals("单价：￥4.0/斤", text(item(list, "菠菜"), R.id.listview_cart_sub_price_tv));
        // With no start day the flour sale is not applied either, so 4.0 shows instead of 3.5.
        assertEquals("单价：￥4.0/斤", text(item(list, "高筋面粉"), R.id.listview_cart_sub_price_tv));
        click(shopRow(list, "鲜丰蔬菜批发"), R.id.listview_cart_check);
        click(shopRow(list, "金龙粮油商行"), R.id.listview_cart_check);
        // The total uses the prices shown: 2 × 1.8 + 1 × 4.0 + 1 × 4.0 = 3.6 + 4 + 4 = 11.6.
        assertEquals("合计：11.6", text(decor(main), R.id.cart_sum_price_tv));
    }

    // ---------------------------------------------------------------- helpers

    /** Replaces the seeded buyer's cart on the server: goodsId, quantity, goodsId, quantity … */
    static void putCart(Object... lines) {
        // Writes into the live account map, so the next cart request sees the change without any
        // app call.
        Map<String, Double> cart = Backend.account(PHONE).cart;
        cart.clear();
        for (int i = 0; i < lines.length; i += 2) {
            // Arguments go in pairs of a String id and a Double quantity. An Integer would fail
            // the cast, hence 2.0 at the call sites, and an odd count overruns the array.
            cart.put((String) lines[i], (Double) lines[i + 1]);
        }
    }

    /** The goods row showing this name, or null. */
    static View item(View root, String name) {
        // Idles first so pending list bindings are drawn before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (View v : all(root)) {
            if (v.getId() == R.id.listview_cart_sub_name_tv && name.equals(((TextView) v).getText().toString())) {
                // Climbs two levels from the name view to the goods row, so this depends on the
                // nesting of the goods row layout.
                return (View) v.getParent().getParent();
            }
        }
        return null;
    }

    /** The shop row (check box and name) of this shop. */
    static View shopRow(View root, String shop) {
        for (View v : all(root)) {
            if (v.getId() == R.id.listview_cart_shop_name_tv && shop.equals(((TextView) v).getText().toString())) {
                // The shop row is the direct parent of the name, and it also holds the shop's
                // check box.
                return (View) v.getParent();
            }
        }
        return null;
    }

    /** The shop name shown above the goods row of this name. */
    static String shopOf(View root, String name) {
        View row = item(root, name);
        // Two levels above the goods row is the shop's group, which holds the shop name. A name
        // with no row makes item return null, and this line then throws.
        View group = (View) row.getParent().getParent();
        return text(group, R.id.listview_cart_shop_name_tv);
    }

    /**
     * Depth-first, with each parent before its children and the root first.
     */
    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(all(g.getChildAt(i)));
            }
        }
        return out;
    }
}
