/*
 * Tests three paged lists: SupplierListActivity with its category, sort and activity popups, the
 * favourites in CollectionActivity, and SearchGoodsActivity. Each list sits in a pull-to-refresh
 * view, and small accessors read its inner ListView. A pull with false asks for the next page.
 * Pages hold ten rows, and addShops or goods put straight into the store push a list past one
 * page. Backend.stop and Backend.start create an outage, to check that a failed page is asked for
 * again rather than skipped.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Backend;
import backend.Model;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Supplier list, favourites, goods search in all shops. */
public class SupplierListTest extends AppTest {

    /** A text of each row, in list order. */
    private static String column(ListView list, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Building each row through the adapter with no recycled view also reads rows that are
            // off screen. Each text is followed by ';'.
            s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append(';');
        }
        return s.toString();
    }

    /** Opens a filter tab and taps one entry of its popup. */
    private static void choose(SupplierListActivity a, int tab, String entry) {
        click(decor(a), tab);
        AdapterView<?> popup = (AdapterView<?>) a.popupWindow.getContentView().findViewById(R.id.popwin_supplier_list_lv);
        View item = row(popup, entry);
        int position = popup.getPositionForView(item);
        // The item click gets the row's own position and id, the values a real tap would pass.
        popup.performItemClick(item, position, popup.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing an entry must also close the popup.
        assertTrue(!a.popupWindow.isShowing());
    }

    private static ListView shops(SupplierListActivity a) {
        return a.refreshListView.getRefreshableView();
    }

    @Test
    public void categorySortAndActivityPopupsReloadTheList() {
        login();
        // as the home tab's category grid starts it
        SupplierListActivity a = start(SupplierListActivity.class, new Intent().putExtra("product", "蔬菜"));
        // The category extra narrows the list to one shop.
        waitUntil(() -> shops(a).getCount() == 1);
        assertEquals("蔬菜", text(decor(a), R.id.supplier_list_title_tv));
        View shop = row(shops(a), "鲜丰蔬菜批发");
        // Row texts give distance in kilometres, freight and the free-freight threshold.
        assertEquals("距您0.79千米", text(shop, R.id.listview_home_dist_tv));
        assertEquals("配送费 ￥5.0", text(shop, R.id.listview_home_freight_tv));
        assertEquals("满100.0免配送费", text(shop, R.id.listview_home_freight_free_tv));
        assertTrue(has(shop, "蔬菜") && has(shop, "水果"));

        // Each popup choice reloads the list and sets the title to the choice.
        choose(a, R.id.supplier_list_product, "全部");
        waitUntil(() -> shops(a).getCount() == 5);
        assertEquals("全部", text(decor(a), R.id.supplier_list_title_tv));
        assertEquals("鲜丰蔬菜批发;金龙粮油商行;东海水产冻品;优厨餐具燃料;畅饮酒水;", column(shops(a), R.id.listview_home_name_tv));
        choose(a, R.id.supplier_list_sort, "配送费最低");
        waitUntil(() -> column(shops(a), R.id.listview_home_name_tv).startsWith("优厨餐具燃料;鲜丰蔬菜批发;畅饮酒水;金龙粮油商行;东海水产冻品;"));
        assertEquals("配送费最低", text(decor(a), R.id.supplier_list_title_tv));
        assertEquals("配送费最低", text(decor(a), R.id.supplier_list_sort_tv));
        // The activity filter keeps the current sort: the three free-freight shops stay in
        // lowest-freight order.
        choose(a, R.id.supplier_list_activity, "免配送费");
        waitUntil(() -> shops(a).getCount() == 3);
        assertEquals("鲜丰蔬菜批发;畅饮酒水;金龙粮油商行;", column(shops(a), R.id.listview_home_name_tv));
        assertEquals("免配送费", text(decor(a), R.id.supplier_list_activity_tv));

        // Tapping a row opens the supplier with its id in "sallerId", and the cart icon opens the
        // cart.
        assertTrue(row(shops(a), "畅饮酒水").performClick());
        Intent next = nextStarted(a);
        assertEquals(SupplierActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("sallerId"));
        click(decor(a), R.id.supplier_list_cart_iv);
        assertEquals(CartActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void promoEntryEmptyResultAndPaging() {
        login();
        // the home tab's special-offer tile
        SupplierListActivity a = start(SupplierListActivity.class, new Intent().putExtra("activity", "特价活动"));
        waitUntil(() -> shops(a).getCount() == 1);
        assertEquals("特价活动", text(decor(a), R.id.supplier_list_title_tv));
        row(shops(a), "鲜丰蔬菜批发");
        // A category with no shops for this promo empties the list and shows a toast and the
        // no-info layout.
        choose(a, R.id.supplier_list_product, "餐具燃料");
        waitForToast("该分类下暂无供应商");
        assertEquals(0, shops(a).getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.supplier_list_noInfo_lin).getVisibility());

        // The filter below then gives twelve shops. The first page holds ten, a pull-up adds the
        // last two, and another pull finds none.
        addShops(11);
        choose(a, R.id.supplier_list_product, "蔬菜");
        choose(a, R.id.supplier_list_activity, "全部活动");
        waitUntil(() -> shops(a).getCount() == 10);
        pull(a.refreshListView, false);
        waitUntil(() -> shops(a).getCount() == 12);
        // Index 11 is the last of the twelve rows.
        assertEquals("新店11", ((TextView) shops(a).getAdapter().getView(11, null, shops(a))
                .findViewById(R.id.listview_home_name_tv)).getText().toString());
        pull(a.refreshListView, false);
        waitForToast("没有更多了！");
    }

    @Test
    public void visitorListSendsTheDevicePlace() {
        // as the look-around screen's category grid starts it, with the device's place
        Intent intent = new Intent().putExtra("product", "蔬菜").putExtra("isVisitor", true)
                .putExtra("lat", "31.195").putExtra("lon", "121.4365");
        // A visitor list measures from the lat and lon extras, so distances differ from the
        // logged-in list: 6.07 km here against 0.79.
        SupplierListActivity a = start(SupplierListActivity.class, intent);
        waitUntil(() -> shops(a).getCount() == 1);
        assertEquals("距您6.07千米", text(row(shops(a), "鲜丰蔬菜批发"), R.id.listview_home_dist_tv));
        choose(a, R.id.supplier_list_product, "全部");
        waitUntil(() -> shops(a).getCount() == 5);
        // With all categories, the visitor order also differs from the logged-in list's order.
        assertEquals("优厨餐具燃料;金龙粮油商行;鲜丰蔬菜批发;东海水产冻品;畅饮酒水;", column(shops(a), R.id.listview_home_name_tv));
    }

    @Test
    public void supplierListPullsWorkAgainAfterANetworkError() {
        login();
        addShops(11);
        SupplierListActivity a = start(SupplierListActivity.class, new Intent().putExtra("product", "蔬菜"));
        waitUntil(() -> shops(a).getCount() == 10);
        // While the backend is stopped, both the refresh and the next pull-up fail.
        Backend.stop();
        pull(a.refreshListView, true);
        waitForToast("您的网络好像不太顺畅哦");
        // Clearing the toast record stops the next wait from matching the earlier toast.
        ShadowToast.reset();
        pull(a.refreshListView, false);
        waitForToast("您的网络好像不太顺畅哦");
        Backend.start();
        // the page that failed is asked for again
        pull(a.refreshListView, false);
        // Twelve rows mean the failed second page was loaded now, not skipped.
        waitUntil(() -> shops(a).getCount() == 12);
    }

    private static ListView favourites(CollectionActivity a) {
        return a.listView.getRefreshableView();
    }

    @Test
    public void favouritesListOpensTheSupplier() {
        login();
        // as the mine tab's favourites row starts it
        CollectionActivity a = start(CollectionActivity.class);
        // The seeded favourites hold one shop.
        waitUntil(() -> favourites(a).getCount() == 1);
        View shop = row(favourites(a), "金龙粮油商行");
        // This list labels freight and threshold with a colon and shows the distance without a
        // unit, unlike the supplier list.
        assertEquals("配送费：￥8.0", text(shop, R.id.listview_home_freight_tv));
        assertEquals("免配送费：￥200.0", text(shop, R.id.listview_home_freight_free_tv));
        assertEquals("1.74", text(shop, R.id.listview_home_dist_tv));
        assertEquals(5f, ((RatingBar) shop.findViewById(R.id.listview_home_eval_rating)).getRating(), 0);
        assertTrue(shop.performClick());
        Intent next = nextStarted(a);
        assertEquals(SupplierActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("sallerId"));
    }

    @Test
    public void favouritesEmptyAndPaged() {
        login();
        Backend.account(PHONE).favourites.clear();
        CollectionActivity empty = start(CollectionActivity.class);
        waitForToast("暂无收藏");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.collect_list_noInfo_lin).getVisibility());

        addShops(11);
        // Eleven new favourites plus shop "1" make twelve: ten on the first page and two after a
        // pull-up.
        for (int i = 1; i <= 11; i++) Backend.account(PHONE).favourites.add(String.valueOf(100 + i));
        Backend.account(PHONE).favourites.add("1");
        CollectionActivity a = start(CollectionActivity.class);
        waitUntil(() -> favourites(a).getCount() == 10);
        pull(a.listView, false);
        waitUntil(() -> favourites(a).getCount() == 12);
        pull(a.listView, false);
        waitForToast("没有更多了！");
    }

    @Test
    public void favouritesShowCollectedShopsAndRecoverFromNetworkErrors() {
        login();
        Backend.account(PHONE).favourites.clear();
        // A controller lets the activity be stopped and restarted, as when the user leaves and
        // comes back.
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity a = controller.get();
        waitForToast("暂无收藏");
        // the user collects shops elsewhere and comes back
        controller.pause().stop();
        addShops(12);
        for (int i = 1; i <= 12; i++) Backend.account(PHONE).favourites.add(String.valueOf(100 + i));
        // Coming back reloads the list, which now fills a page and hides the empty layout.
        controller.restart().start().resume();
        waitUntil(() -> favourites(a).getCount() == 10);
        assertEquals(View.GONE, a.findViewById(R.id.collect_list_noInfo_lin).getVisibility());

        Backend.stop();
        pull(a.listView, true);
        waitForToast("您的网络好像不太顺畅哦");
        // A pull-up during the outage shows a different message from a failed refresh.
        pull(a.listView, false);
        waitForToast("请求出错");
        Backend.start();
        // the page that failed is asked for again
        pull(a.listView, false);
        waitUntil(() -> favourites(a).getCount() == 12);
    }

    private static ListView found(SearchGoodsActivity a) {
        return a.goodsListView.getRefreshableView();
    }

    @Test
    public void searchGoodsInAllShops() {
        // as the home tab's search icon starts it
        SearchGoodsActivity a = start(SearchGoodsActivity.class);
        type(decor(a), R.id.search_goods_et, "土豆");
        waitUntil(() -> found(a).getCount() == 1);
        // Search covers every shop's goods. A result row shows price per unit and the shop name,
        // and a tap opens that shop.
        View goods = row(found(a), "土豆");
        assertEquals("￥1.2/斤", text(goods, R.id.listview_search_goods_price_tv));
        assertEquals("鲜丰蔬菜批发", text(goods, R.id.listview_search_shop_name_tv));
        assertTrue(goods.performClick());
        Intent next = nextStarted(a);
        assertEquals(SupplierActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("sallerId"));

        type(decor(a), R.id.search_goods_et, "榴莲");
        // A term with no match is quoted in the hint, and the empty layout shows.
        waitUntil(() -> "没有查询到\"榴莲\"相关的商品".equals(text(decor(a), R.id.search_goods_hint_tv)));
        assertEquals(View.VISIBLE, a.noneLayout.getVisibility());
        // Whitespace-only input clears the results and shows the prompt instead of searching.
        type(decor(a), R.id.search_goods_et, "  ");
        assertEquals("请输入商品名进行搜索", text(decor(a), R.id.search_goods_hint_tv));
        assertEquals(0, found(a).getCount());
    }

    @Test
    public void searchGoodsPagesByPullUp() {
        // Twelve goods sharing one name are put straight into the store, enough for two pages.
        for (int i = 1; i <= 12; i++) {
            Model.Goods g = new Model.Goods();
            g.id = String.valueOf(900 + i);
            g.sallerId = "2";
            g.classifyCode = "0101";
            g.name = "散装大米" + i;
            g.unit = "斤";
            g.price = g.originalPrice = 3;
            Backend.store().goods.put(g.id, g);
        }
        SearchGoodsActivity a = start(SearchGoodsActivity.class);
        type(decor(a), R.id.search_goods_et, "散装大米");
        waitUntil(() -> found(a).getCount() == 10);
        // A pull-up that fails during the outage is asked for again after restart. That brings the
        // count to twelve, with items 11 and 12 last.
        Backend.stop();
        pull(a.goodsListView, false);
        waitForToast("您的网络好像不太顺畅哦");
        Backend.start();
        pull(a.goodsListView, false);
        waitUntil(() -> found(a).getCount() == 12);
        assertTrue(column(found(a), R.id.listview_search_goods_name_tv).endsWith("散装大米11;散装大米12;"));
        // A third pull finds no more pages.
        pull(a.goodsListView, false);
        waitForToast("没有更多了！");
    }
}
