/*
 * Drives the supplier (shop) screen end to end against the in-memory Backend, covering the goods
 * tab, the comments tab, the info tab, favourites, the in-shop search and the shop's cart. Each
 * test seeds or alters Backend data first, then opens SupplierActivity through showSupplier or
 * openSupplier, which block until the pager and the goods list are ready. Row lookups, taps and
 * price checks then compare the shown texts with sums worked out from the seeded prices. Logged-in
 * tests call login() before opening the page; the rest run as a visitor.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Backend;
import backend.Model;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Goods tab, comments, shop info, favourite, search in the shop, the shop's cart. */
public class SupplierTest extends AppTest {

    /** The page's first answer must find the pager attached (else it never fills): the backend waits until the screen is shown. */
    private static ActivityController<SupplierActivity> showSupplier(Intent intent) {
        // The controller is kept in a list because the lambda handed to held cannot assign a local
        // variable, only add to an effectively final one.
        List<ActivityController<SupplierActivity>> controller = new ArrayList<>();
        // setup() takes the activity through create, start and resume, so the page is on screen
        // when held returns.
        held(() -> controller.add(Robolectric.buildActivity(SupplierActivity.class, intent).setup()));
        SupplierActivity a = controller.get(0).get();
        // The pager only becomes visible once the page has been filled, so this is the point from
        // which tabs can be clicked.
        waitUntil(() -> a.findViewById(R.id.supplier_vp).getVisibility() == View.VISIBLE);
        return controller.get(0);
    }

    private static ActivityController<SupplierActivity> openSupplier(Intent intent) {
        ActivityController<SupplierActivity> controller = showSupplier(intent);
        SupplierActivity a = controller.get();
        // Both conditions are needed: the adapter may already hold goods before the ListView has
        // laid out any child rows, and row lookups need laid-out rows.
        waitUntil(() -> goods(a).getCount() > 0 && goods(a).getChildCount() > 0);
        return controller;
    }

    private static SupplierActivity openSupplier(String sallerId) {
        return openSupplier(new Intent().putExtra("sallerId", sallerId)).get();
    }

    private static ListView goods(SupplierActivity a) {
        return (ListView) a.findViewById(R.id.goods_right_lv);
    }

    private static void tap(AdapterView<?> list, String text) {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        // The click goes through the list's own item-click path with the row's real position and
        // id, as a user's tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Runs the work the click posted on the main looper, such as a goods reload, before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so day(-1) on the first of a month gives
        // the last day of the month before.
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Gives dates like 2024-03-09, the form the seeded goods' start and end days use.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void goodsTabShowsCategoriesGoodsTiersAndCartCounts() {
        login();
        SupplierActivity a = openSupplier("1");
        View page = decor(a);
        assertEquals("鲜丰蔬菜批发", text(page, R.id.supplier_title_tv));
        assertEquals("满100.0免配送费", text(page, R.id.goods_freight_free_tv));
        assertEquals("配送费5.0元", text(page, R.id.goods_freight_tv));
        // the seeded cart holds 2 斤 上海青 at 2.5
        assertEquals("共￥5.0", text(page, R.id.goods_sum_price_tv));
        AdapterView<?> groups = (AdapterView<?>) page.findViewById(R.id.goods_left_lv);
        row(groups, "特价");
        row(groups, "叶菜类");
        // the running sale comes first: 土豆 at 1.2, its 1.8 struck out
        View sale = row(goods(a), "土豆");
        assertEquals("￥1.2/斤", text(sale, R.id.listview_goods_right_price_tv));
        TextView old = (TextView) sale.findViewById(R.id.listview_goods_right_old_price_tv);
        assertEquals("￥1.8", old.getText().toString());
        // The old price must be struck through, checked by the paint flag and not by its text.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        tap(groups, "叶菜类");
        tap(groups, "青菜");
        waitUntil(() -> has(goods(a), "上海青"));
        View greens = row(goods(a), "上海青");
        assertEquals("￥2.5/斤", text(greens, R.id.listview_goods_right_price_tv));
        // The count 2 comes from the seeded cart, so the row's amount box is shown without any
        // tap.
        assertEquals("2", text(greens, R.id.listview_goods_right_num_tv));
        assertEquals(View.VISIBLE, greens.findViewById(R.id.listview_goods_right_num_layout).getVisibility());
        // The tier dialog lists each threshold with its price, one line each, in the order they
        // are stored.
        click(greens, R.id.listview_goods_list_whole_tv);
        assertEquals("当满20斤时,批发价为2.2元\n当满50斤时,批发价为2.0元\n",
                text(latestDialog(), R.id.dialog_show_wholesale_content));
    }

    @Test
    public void shopWithoutRunningSaleOpensFirstCategoryAndEmptyCategorySaysSo() {
        login();
        // Ending 土豆's sale yesterday leaves no running sale, so no 特价 group is offered and the
        // first category opens.
        Backend.goods("103").endTime = day(-1);
        // Tier prices are set here only so that 土豆 has tiers; the row must still show the base
        // price 1.8, since the cart holds none of it.
        Backend.goods("103").tierPrices = "1.6;1.5";
        Backend.goods("103").tierThresholds = "20;50";
        // Taking 菠菜 offline leaves its category without goods, which must give a toast and not an
        // empty list.
        Backend.goods("102").online = false;
        SupplierActivity a = openSupplier("1");
        AdapterView<?> groups = (AdapterView<?>) a.findViewById(R.id.goods_left_lv);
        assertFalse(has(groups, "特价"));
        row(goods(a), "上海青");
        tap(groups, "菠菜");
        waitForToast("该分类下暂无商品");
        tap(groups, "根茎类");
        tap(groups, "土豆");
        waitUntil(() -> has(goods(a), "土豆"));
        View potato = row(goods(a), "土豆");
        assertEquals("￥1.8/斤", text(potato, R.id.listview_goods_right_price_tv));
        // An ended sale shows the expired label and hides the struck-out old price.
        assertEquals(View.VISIBLE, potato.findViewById(R.id.listview_goods_right_expire_tv).getVisibility());
        assertEquals(View.GONE, potato.findViewById(R.id.listview_goods_right_old_price_tv).getVisibility());
        // the shop's search prices the ended sale the same
        assertEquals("1.8/斤", text(row(searchPotato(a), "土豆"), R.id.listview_goods_right_price_tv));
    }

    /** Searches the shop for 土豆 from its page and waits for the one row. */
    private static ListView searchPotato(SupplierActivity a) {
        // Opening the search from the page passes the shop along in the started intent, which is
        // started here by hand.
        click(decor(a), R.id.supplier_search_iv);
        SearchInShopActivity search = start(SearchInShopActivity.class, nextStarted(a));
        type(decor(search), R.id.search_goods_et, "土豆");
        ListView found = (ListView) search.findViewById(R.id.search_goods_lv);
        // Only one row is expected for 土豆, so the count also proves that the search matched
        // nothing else.
        waitUntil(() -> found.getCount() == 1);
        return found;
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void failedSaleLoadEndsLoadingAndALateAnswerKeepsItsCategory() {
        login();
        // A 500 answer for the sale list must not leave the page stuck in loading.
        Backend.answer("/cm/buyer/sallerModel/disCountGoods.action", 500, "");
        SupplierActivity a = showSupplier(new Intent().putExtra("sallerId", "1")).get();
        waitForToast("您的网络不太顺畅哦");
        // The spinner is hidden and the list is shown even though the first category never filled.
        assertEquals(View.GONE, a.findViewById(R.id.right_progress).getVisibility());
        assertEquals(View.VISIBLE, goods(a).getVisibility());

        // 土豆's goods come only after 青菜 was picked again: 青菜 still shows 上海青
        AdapterView<?> groups = (AdapterView<?>) a.findViewById(R.id.goods_left_lv);
        tap(groups, "叶菜类");
        tap(groups, "青菜");
        waitUntil(() -> has(goods(a), "上海青"));
        // Inside held the taps go out while answers are held back, so 土豆's goods come in after 青菜
        // was picked again.
        held(() -> {
            tap(groups, "根茎类");
            tap(groups, "土豆");
            tap(groups, "叶菜类");
            tap(groups, "青菜");
        });
        // The condition is always true; this only returns after one pass of waitUntil, before the
        // checks below.
        waitUntil(() -> true);
        // A late answer must not replace the goods of the category now picked.
        assertTrue(has(goods(a), "上海青"));
        assertFalse(has(goods(a), "土豆"));
        tap(groups, "根茎类");
        tap(groups, "土豆");
        waitUntil(() -> has(goods(a), "土豆"));
    }

    @Test
    public void oddGoodsDataIsPricedShownAndSubmitted() {
        login();
        // 土豆's sale has no start day, 菠菜 has tier prices but no thresholds, 小葱's id is part of 上海青's
        Backend.goods("103").startTime = "";
        // 菠菜 gets tier prices without thresholds, so no tier can be reached and it stays at its
        // base price of 4.0.
        Backend.goods("102").tierPrices = "3.8;3.5";
        Model.Goods g = new Model.Goods();
        // The id "10" is a prefix of "101", which checks that cart lookups match whole ids.
        g.id = "10";
        g.sallerId = "1";
        g.classifyCode = "0301";
        g.name = "小葱";
        g.unit = "斤";
        g.price = g.originalPrice = 3.0;
        Backend.store().goods.put(g.id, g);
        // The seeded cart is replaced with these four goods and amounts.
        CartTest.putCart("101", 2.0, "10", 1.0, "103", 1.0, "102", 1.0);
        SupplierActivity a = openSupplier("1");
        // 2 上海青 at 2.5, 小葱 at 3.0, 土豆 at its original 1.8, 菠菜 at 4.0
        assertEquals("共￥13.8", text(decor(a), R.id.goods_sum_price_tv));
        AdapterView<?> groups = (AdapterView<?>) a.findViewById(R.id.goods_left_lv);
        tap(groups, "根茎类");
        tap(groups, "土豆");
        waitUntil(() -> has(goods(a), "土豆"));
        // The goods tab, the cart list and the search show the same 1.8 for the sale that never
        // started; the search row has no ￥ sign.
        assertEquals("￥1.8/斤", text(row(goods(a), "土豆"), R.id.listview_goods_right_price_tv));
        // the row that showed 胡萝卜 (no description) shows 上海青's
        tap(groups, "胡萝卜");
        waitUntil(() -> has(goods(a), "胡萝卜"));
        tap(groups, "叶菜类");
        tap(groups, "青菜");
        // The row is reused from 胡萝卜's, which had no description, so the description view must be
        // shown again for 上海青.
        assertEquals(View.VISIBLE, row(goods(a), "上海青").findViewById(R.id.listview_goods_right_descp_tv).getVisibility());
        click(decor(a), R.id.goods_cart_iv);
        ListView cart = (ListView) a.findViewById(R.id.goods_cart_lv);
        assertEquals("￥1.8/斤", text(row(cart, "土豆"), R.id.listview_goods_cart_price_tv));
        assertEquals("1.8/斤", text(row(searchPotato(a), "土豆"), R.id.listview_goods_right_price_tv));

        click(decor(a), R.id.goods_submit_tv);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Submitting stores the cart exactly as it was seeded, including 小葱 next to 上海青.
        assertEquals(Map.of("101", 2.0, "10", 1.0, "103", 1.0, "102", 1.0), Backend.cart(PHONE));

        // a shop without a phone number keeps its cart too
        Backend.supplier("1").phone = "";
        // An empty phone must not stop the page from loading the cart, so the same 13.8 is shown.
        assertEquals("共￥13.8", text(decor(openSupplier("1")), R.id.goods_sum_price_tv));
    }

    /** A tab of the comment levels (a radio button's click reports no listener). */
    private static void check(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The comment list is a pull-to-refresh wrapper; the rows sit in its refreshable ListView.
     */
    private static PullToRefreshListView comments(SupplierActivity a) {
        return (PullToRefreshListView) a.findViewById(R.id.comment_lv);
    }

    @Test
    public void commentsTabShowsScoresCommentsAndLevels() {
        SupplierActivity a = openSupplier("1");
        click(decor(a), R.id.supplier_title2_tv);
        View page = decor(a);
        assertEquals("3.5", text(page, R.id.comment_frament_total_total));
        assertEquals("3.8", text(page, R.id.comment_frament_total_send));
        assertEquals("3.5", text(page, R.id.comment_frament_total_server));
        ListView list = comments(a).getRefreshableView();
        waitUntil(() -> list.getCount() == 4);
        // newest on top, the phone masked
        View first = row(list, "送晚了一个小时");
        assertEquals("135****5000", text(first, R.id.listview_comment_rest_phone_tv));
        // The fourth stored comment is the newest, so it is the row shown on top.
        assertEquals(Backend.comments("1").get(3).date, text(first, R.id.listview_comment_date_tv));
        // The general rating of 2 backs the bad-level filter below, which finds this comment
        // alone.
        assertEquals(2f, ((RatingBar) first.findViewById(R.id.listview_comment_general_rating)).getRating(), 0);

        // The levels split the 4 comments into 2 good, 1 middling and 1 bad, and the all tab
        // brings back the 4.
        check(page, R.id.btn_good_radio);
        waitUntil(() -> list.getCount() == 2);
        row(list, "不错，会回购");
        check(page, R.id.btn_mid_radio);
        waitUntil(() -> list.getCount() == 1 && has(list, "价格一般，量足"));
        check(page, R.id.btn_bad_radio);
        waitUntil(() -> list.getCount() == 1 && has(list, "送晚了一个小时"));
        check(page, R.id.btn_all_radio);
        waitUntil(() -> list.getCount() == 4);
        // Pulling up with all 4 already shown finds nothing more to load.
        pull(comments(a), false);
        waitForToast("没有更多了！");
    }

    @Test
    public void commentsPageByPullUp() {
        // Eleven comments plus the four seeded ones make 15, more than one page of 10.
        for (int i = 0; i < 11; i++) {
            Model.Comment c = new Model.Comment();
            c.sallerId = "1";
            c.buyerPhone = "13100131000";
            c.totalScore = c.logisticsScore = c.serviceScore = 5;
            c.content = "第" + i + "次好评";
            // Times run from 10:10 to 10:20 yesterday, so 第10次好评 is the newest of them.
            c.date = day(-1) + " 10:" + (10 + i) + ":00";
            Backend.store().comments.add(c);
        }
        SupplierActivity a = openSupplier("1");
        click(decor(a), R.id.supplier_title2_tv);
        ListView list = comments(a).getRefreshableView();
        // The first page holds 10 comments; the pull-up brings the other 5.
        waitUntil(() -> list.getCount() == 10);
        pull(comments(a), false);
        waitUntil(() -> list.getCount() == 15);
        // the newest page goes on top
        assertEquals("第10次好评", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.listview_comment_msg_tv)).getText().toString());
        pull(comments(a), false);
        // Past the last page a further pull only shows the toast and adds no rows.
        waitForToast("没有更多了！");
        assertEquals(15, list.getCount());
    }

    @Test
    public void infoTabShowsShopAndDials() {
        login();
        SupplierActivity a = openSupplier("1");
        click(decor(a), R.id.supplier_title3_tv);
        View page = decor(a);
        assertEquals("鲜丰蔬菜批发", text(page, R.id.supplier_info_name_tv));
        assertEquals("02150001001", text(page, R.id.supplier_info_phone_tv));
        // The distance is shown to two decimals, as the seeded shop data gives it.
        assertEquals("0.79", text(page, R.id.supplier_info_dist_tv));
        assertEquals("上海市黄浦区西藏南路18号", text(page, R.id.supplier_info_address_tv));
        assertEquals("每日凌晨从江桥市场进货，新鲜直达", text(page, R.id.supplier_info_intro_tv));
        assertEquals("5.0元", text(page, R.id.supplier_info_freight_tv));
        assertEquals("满100.0", text(page, R.id.supplier_info_freight_free_tv));
        ImageView head = (ImageView) page.findViewById(R.id.supplier_info_head_iv);
        // The shop's head image loads asynchronously, so the test waits for a bitmap to be set.
        waitUntil(() -> head.getDrawable() instanceof BitmapDrawable);
        click(page, R.id.supplier_info_contact_ll);
        Intent dial = nextStarted(a);
        // Tapping the contact row dials the shop's phone number and does not call it directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02150001001", dial.getDataString());
    }

    @Test
    public void collectAndUncollect() {
        login();
        SupplierActivity a = openSupplier("1");
        ImageView icon = (ImageView) a.findViewById(R.id.supplier_collect_iv);
        click(decor(a), R.id.supplier_collect_iv);
        waitForToast("收藏成功");
        // Each toggle swaps the icon and changes the stored favourites right away.
        assertEquals(R.drawable.icon_collected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(Backend.favourites(PHONE).contains("1"));
        click(decor(a), R.id.supplier_collect_iv);
        waitForToast("取消收藏成功");
        assertEquals(R.drawable.icon_uncollected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(Backend.favourites(PHONE).contains("1"));
    }

    @Test
    public void visitorCannotCollectAndCollectedShopShowsIt() {
        SupplierActivity visitor = openSupplier("1");
        click(decor(visitor), R.id.supplier_collect_iv);
        // Without a login the favourite cannot be saved and a failure toast is shown.
        waitForToast("收藏失败");
        login();
        SupplierActivity a = openSupplier("2");
        // Shop 2 is already in the seeded favourites, so its page opens with the collected icon.
        assertEquals(R.drawable.icon_collected,
                shadowOf(((ImageView) a.findViewById(R.id.supplier_collect_iv)).getDrawable()).getCreatedFromResId());
        click(decor(a), R.id.supplier_collect_iv);
        waitForToast("取消收藏成功");
        // With shop 2 removed the favourites are empty, so the seed held no other shop.
        assertTrue(Backend.favourites(PHONE).isEmpty());
    }

    @Test
    public void searchInShopSharesTheCartCounts() {
        login();
        ActivityController<SupplierActivity> supplier = openSupplier(new Intent().putExtra("sallerId", "1"));
        click(decor(supplier.get()), R.id.supplier_search_iv);
        Intent intent = nextStarted(supplier.get());
        // The shop's phone number goes along with the search intent.
        assertEquals("02150001001", intent.getStringExtra("phone"));
        // The shop page is paused and stopped as when the search covers it, so it must reload the
        // cart on return.
        supplier.pause().stop();
        SearchInShopActivity search = start(SearchInShopActivity.class, intent);
        type(decor(search), R.id.search_goods_et, "菜");
        ListView list = (ListView) search.findViewById(R.id.search_goods_lv);
        // The query 菜 matches both 上海青 and 菠菜 and nothing else.
        waitUntil(() -> list.getCount() == 2);
        View greens = row(list, "上海青");
        assertEquals("2", text(greens, R.id.listview_goods_right_num_tv));
        click(greens, R.id.listview_goods_right_add_iv);
        assertEquals("3", text(row(list, "上海青"), R.id.listview_goods_right_num_tv));
        // A good that is not yet in the cart has its own first-add button, which sets the count to
        // 1.
        click(row(list, "菠菜"), R.id.listview_goods_right_add_first_iv);
        assertEquals("1", text(row(list, "菠菜"), R.id.listview_goods_right_num_tv));
        click(row(list, "上海青"), R.id.listview_goods_right_reduce_iv);
        assertEquals("2", text(row(list, "上海青"), R.id.listview_goods_right_num_tv));
        type(decor(search), R.id.search_goods_et, "榴莲");
        waitUntil(() -> "没有查询到\"榴莲\"相关的商品".equals(text(decor(search), R.id.search_goods_hint_tv)));
        // A query of only blanks is treated as empty and gives the prompt text rather than a
        // search.
        type(decor(search), R.id.search_goods_et, " ");
        assertEquals("请输入商品名进行搜索", text(decor(search), R.id.search_goods_hint_tv));
        click(decor(search), R.id.search_goods_cancel_tv);
        assertTrue(search.isFinishing());

        // back on the shop page: 2 上海青 at 2.5 and 1 菠菜 at 4.0
        supplier.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View page = decor(supplier.get());
        assertEquals("共￥9.0", text(page, R.id.goods_sum_price_tv));
        click(page, R.id.goods_cart_iv);
        ListView cart = (ListView) page.findViewById(R.id.goods_cart_lv);
        assertEquals("1", text(row(cart, "菠菜"), R.id.listview_goods_cart_num_tv));
    }

    @Test
    public void addRemoveAndSubmitTheShopCart() {
        login();
        SupplierActivity a = openSupplier("1");
        View page = decor(a);
        // The sale price counts: 5.0 + 1.2 = 6.2, then three 土豆 give 8.6 and two give 7.4.
        click(row(goods(a), "土豆"), R.id.listview_goods_right_add_first_iv);
        assertEquals("1", text(row(goods(a), "土豆"), R.id.listview_goods_right_num_tv));
        assertEquals("共￥6.2", text(page, R.id.goods_sum_price_tv));
        click(row(goods(a), "土豆"), R.id.listview_goods_right_add_iv);
        click(row(goods(a), "土豆"), R.id.listview_goods_right_add_iv);
        assertEquals("共￥8.6", text(page, R.id.goods_sum_price_tv));
        click(row(goods(a), "土豆"), R.id.listview_goods_right_reduce_iv);
        assertEquals("2", text(row(goods(a), "土豆"), R.id.listview_goods_right_num_tv));
        assertEquals("共￥7.4", text(page, R.id.goods_sum_price_tv));
        click(page, R.id.goods_submit_tv);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Submitting opens the full cart screen after the shop's cart was stored.
        assertEquals(CartActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        Map<String, Double> cart = Backend.cart(PHONE);
        assertEquals(Double.valueOf(2), cart.get("101"));
        assertEquals(Double.valueOf(2), cart.get("103"));
        // Good 201, which this page never touched, keeps its 10.
        assertEquals(Double.valueOf(10), cart.get("201"));
    }

    @Test
    public void wholesalePriceCountsFromItsThreshold() {
        login();
        // One short of the 20 threshold: 19 × 2.5 + 1.2 = 48.7.
        Backend.account(PHONE).cart.put("101", 19.0);
        Backend.account(PHONE).cart.put("103", 1.0);
        SupplierActivity a = openSupplier("1");
        // 19 上海青 at 2.5 and 1 土豆 at its sale price 1.2
        assertEquals("共￥48.7", text(decor(a), R.id.goods_sum_price_tv));
        AdapterView<?> groups = (AdapterView<?>) a.findViewById(R.id.goods_left_lv);
        tap(groups, "叶菜类");
        tap(groups, "青菜");
        waitUntil(() -> has(goods(a), "上海青"));
        click(row(goods(a), "上海青"), R.id.listview_goods_right_add_iv);
        // At exactly 20 the tier price applies to the whole amount: 20 × 2.2 + 1.2 = 45.2.
        assertEquals("￥2.2/斤", text(row(goods(a), "上海青"), R.id.listview_goods_right_price_tv));
        assertEquals("共￥45.2", text(decor(a), R.id.goods_sum_price_tv));
    }

    @Test
    public void clearAsksThenEmptiesAndVisitorCannotSubmit() {
        login();
        SupplierActivity a = openSupplier("1");
        View page = decor(a);
        click(page, R.id.goods_cart_iv);
        // Gives the cart panel's opening animation time to lay out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView cart = (ListView) page.findViewById(R.id.goods_cart_lv);
        click(row(cart, "上海青"), R.id.listview_goods_cart_add_iv);
        // One more 上海青 from the cart panel makes 3 × 2.5 = 7.5.
        assertEquals("共￥7.5", text(page, R.id.goods_sum_price_tv));
        click(page, R.id.goods_clear_cart_tv);
        View dialog = latestDialog();
        assertEquals("确认清空全部？", text(dialog, R.id.dialog_confirm_content_tv));
        click(dialog, R.id.dialog_confirm_cancel_tv);
        // Cancelling the confirm dialog keeps the cart as it was.
        assertEquals(1, cart.getCount());
        click(page, R.id.goods_clear_cart_tv);
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        assertEquals(0, cart.getCount());
        assertEquals("共￥0.0", text(page, R.id.goods_sum_price_tv));
        click(page, R.id.goods_submit_tv);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // An empty cart can still be submitted; it drops this shop's goods from the stored cart
        // and keeps good 201.
        assertNull(Backend.cart(PHONE).get("101"));
        assertEquals(Double.valueOf(10), Backend.cart(PHONE).get("201"));

        // Clearing the sessions logs the user out, so the next page is opened as a visitor.
        Backend.store().sessions.clear();
        SupplierActivity visitor = openSupplier("1");
        // The older toasts are dropped so that the wait below can only match a toast from this
        // submit.
        ShadowToast.reset();
        click(row(goods(visitor), "土豆"), R.id.listview_goods_right_add_first_iv);
        click(decor(visitor), R.id.goods_submit_tv);
        waitForToast("选择失败,请登录");
        // A visitor's submit opens no screen.
        assertNull(shadowOf(visitor).peekNextStartedActivity());
    }
}
