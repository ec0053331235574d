/*
 * Covers the main screen's tabs and its press-back-twice exit, the home tab's shops, ads,
 * categories and paging, the delivery place chosen through LocationActivity, and the visitor's
 * LookAroundActivity. All of it runs against the in-JVM backend. Shop rows are read by asking the
 * adapter for a freshly bound view of a position, so rows off screen can be checked too; position
 * 0 is the header. Backend.answer, delay, stop and start shape the replies for the error and
 * timing cases. Private fields of MainActivity and OrderFragment are read by reflection to reach
 * the unpaid-orders page.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.dralenex.cm4restaurant.fragment.OrderFragment;
import com.dralenex.cm4restaurant.fragment.PagerFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Main screen, home tab, delivery place, look around as a visitor. */
public class HomeTest extends AppTest {

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from. The value is -1 once the
     * drawable no longer comes from a resource, which waitForAds relies on.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static ListView shops(Activity a) {
        // The adapter lives on the inner ListView, not on the pull-to-refresh wrapper.
        return ((PullToRefreshListView) a.findViewById(R.id.home_lv)).getRefreshableView();
    }

    /** Row i of the shop list (row 0 is the header), bound fresh. */
    private static View shop(Activity a, int i) {
        // A null convertView makes the adapter inflate a new row bound to position i, whatever has
        // been scrolled.
        return shops(a).getAdapter().getView(i, null, shops(a));
    }

    private static String names(Activity a) {
        StringBuilder s = new StringBuilder();
        // Starts at 1 to skip the header and ends each name with ';'. A count of 6 therefore gives
        // five names.
        for (int i = 1; i < shops(a).getCount(); i++) s.append(text(shop(a, i), R.id.listview_home_name_tv)).append(';');
        return s.toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument, returning null if
     * none matches.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The header is built, two banners with their dots and both promo images loaded from OSS. */
    private static void waitForAds(Activity a) {
        // Polls until the header exists, there are two banner dots, the gallery's first child
        // carries the expected tag, and both promo images report -1.
        waitUntil(() -> {
            ViewGroup dots = (ViewGroup) a.findViewById(R.id.home_banner_navi);
            ViewGroup gallery = (ViewGroup) a.findViewById(R.id.home_gallery);
            return dots != null && dots.getChildCount() == 2 && gallery.getChildCount() > 0
                    && "".equals(gallery.getChildAt(0).getTag())
                    && icon(a, R.id.home_item_iv_1) == -1 && icon(a, R.id.home_item_iv_2) == -1;
        });
    }

    private static void tapCategory(Activity a, String title) {
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.home_gv);
        View cell = byText(grid, title);
        int position = grid.getPositionForView(cell);
        // Goes through performItemClick so the grid's item listener runs as it would on a tap.
        grid.performItemClick(cell, position, position);
    }

    private static PagerFragment unpaid(MainActivity main) throws Exception {
        Field f = MainActivity.class.getDeclaredField("orderFragment");
        f.setAccessible(true);
        Field p = OrderFragment.class.getDeclaredField("page1Fragment");
        p.setAccessible(true);
        // The unpaid page comes from OrderFragment's page1Fragment field, reached through
        // MainActivity's orderFragment field.
        return (PagerFragment) p.get(f.get(main));
    }

    private static int orders(PagerFragment tab) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.pager_lv)).getRefreshableView().getCount();
    }

    private static int count(View root, int listId) {
        return ((ListView) root.findViewById(listId)).getCount();
    }

    @Test
    public void tabsSwapAndBackTwiceLeaves() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        assertEquals(R.drawable.tab_home_select, icon(main, R.id.main_home_iv));
        assertTrue(main.findViewById(R.id.home_lv).isShown());

        click(decor(main), R.id.main_order_layout);
        assertEquals(R.drawable.tab_order_select, icon(main, R.id.main_order_iv));
        assertEquals(R.drawable.tab_home_unselect, icon(main, R.id.main_home_iv));
        assertFalse(main.findViewById(R.id.home_lv).isShown());
        PagerFragment unpaid = unpaid(main);
        // Waits for the page's view to exist and to show the seeded unpaid order.
        waitUntil(() -> unpaid.getView() != null && orders(unpaid) == 1);

        click(decor(main), R.id.main_cart_layout);
        assertEquals(R.drawable.tab_cart_select, icon(main, R.id.main_cart_iv));
        assertEquals(R.drawable.tab_order_unselect, icon(main, R.id.main_order_iv));
        waitUntil(() -> main.findViewById(R.id.cart_lv).isShown() && count(decor(main), R.id.cart_lv) == 2);

        click(decor(main), R.id.main_mine_layout);
        assertEquals(R.drawable.tab_mine_select, icon(main, R.id.main_mine_iv));
        assertTrue(main.findViewById(R.id.mine_persnl_layout).isShown());
        assertFalse(main.findViewById(R.id.cart_lv).isShown());

        // a revisit reloads: the order tab its page, the cart tab its goods
        Backend.payOrder("1001");
        Backend.account(PHONE).cart.put("301", 1.0);
        click(decor(main), R.id.main_order_layout);
        waitUntil(() -> orders(unpaid) == 0);
        click(decor(main), R.id.main_cart_layout);
        waitUntil(() -> count(decor(main), R.id.cart_lv) == 3);
        click(decor(main), R.id.main_home_layout);
        assertTrue(main.findViewById(R.id.home_lv).isShown());

        // The first back press only shows the toast.
        main.onBackPressed();
        waitForToast("再按一次返回到桌面");
        assertFalse(main.isFinishing());
        // After more than 2 s the window has passed, so the next press shows the toast again.
        // ShadowToast.reset makes waitForToast wait for that new toast, not the earlier one.
        Thread.sleep(2100);
        ShadowToast.reset();
        main.onBackPressed();
        waitForToast("再按一次返回到桌面");
        assertFalse(main.isFinishing());
        // A third press inside the window finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabShowsAdsCategoriesAndNearSuppliers() {
        login();
        MainActivity main = start(MainActivity.class);
        // The count is the header plus the five seeded shops.
        waitUntil(() -> shops(main).getCount() == 6);
        assertEquals("人民广场", text(decor(main), R.id.home_location_tv));
        assertEquals("鲜丰蔬菜批发;金龙粮油商行;东海水产冻品;优厨餐具燃料;畅饮酒水;", names(main));
        View first = shop(main, 1);
        // Distance is shown in kilometres with two decimals.
        assertEquals("距您0.79千米", text(first, R.id.listview_home_dist_tv));
        assertEquals("配送费 ￥5.0", text(first, R.id.listview_home_freight_tv));
        assertEquals("满100.0免配送费", text(first, R.id.listview_home_freight_free_tv));
        assertTrue(byText(first, "蔬菜") != null && byText(first, "水果") != null);
        // Row 3's free-delivery label is INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, shop(main, 3).findViewById(R.id.listview_home_freight_free_tv).getVisibility());
        waitForAds(main);
        // The category grid holds eight cells.
        assertEquals(8, ((AdapterView<?>) main.findViewById(R.id.home_gv)).getCount());

        tapCategory(main, "水产冻品");
        Intent next = nextStarted(main);
        assertEquals(SupplierListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("水产冻品", next.getStringExtra("product"));
        // Promo image 1 passes "特价活动" as the activity extra, and image 2 opens the supplier list
        // with "免配送费".
        click(decor(main), R.id.home_item_iv_1);
        assertEquals("特价活动", nextStarted(main).getStringExtra("activity"));
        click(decor(main), R.id.home_item_iv_2);
        next = nextStarted(main);
        assertEquals(SupplierListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("免配送费", next.getStringExtra("activity"));
        assertTrue(shop(main, 2).performClick());
        next = nextStarted(main);
        assertEquals(SupplierActivity.class.getName(), next.getComponent().getClassName());
        // The second shop row opens supplier "2" under the extra key sallerId.
        assertEquals("2", next.getStringExtra("sallerId"));
        click(decor(main), R.id.home_search_iv);
        assertEquals(SearchGoodsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(decor(main), R.id.home_location_tv);
        // The place label asks LocationActivity for a result with request code 1.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(1, forResult.requestCode);
    }

    @Test
    public void homeListPagesAndRefreshes() {
        // Five seeded shops plus seven new ones make twelve. The first page shows ten, giving a
        // count of 11 with the header. A pull up adds the remaining two, for 13, with 新店7 last at
        // position 12.
        addShops(7);
        login();
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.home_lv);
        waitUntil(() -> shops(main).getCount() == 11);
        pull(list, false);
        waitUntil(() -> shops(main).getCount() == 13);
        assertEquals("新店7", text(shop(main, 12), R.id.listview_home_name_tv));
        pull(list, false);
        // A third pull up finds nothing more and says so in a toast.
        waitForToast("没有更多了！");

        // a pull from the top loads the first page again, as the server has it now
        Backend.supplier("1").name = "鲜丰蔬菜";
        pull(list, true);
        waitUntil(() -> shops(main).getCount() == 11 && "鲜丰蔬菜".equals(text(shop(main, 1), R.id.listview_home_name_tv)));
    }

    @Test
    public void placeRepliesWithoutPlacesLeaveTheHomeTabWorking() {
        login();
        // an error reply without places, then an empty list of places: the place stays unknown
        Backend.answer("/cm/buyer/home/historyLocation.action", 200, "{\"echo\":\"500\"}");
        MainActivity first = start(MainActivity.class);
        waitUntil(() -> shops(first).getCount() == 6);
        assertEquals("正在定位...", text(decor(first), R.id.home_location_tv));
        // An empty place list leaves the same placeholder text.
        Backend.answer("/cm/buyer/home/historyLocation.action", 200, "{\"laData\":[]}");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> shops(main).getCount() == 6);
        assertEquals("正在定位...", text(decor(main), R.id.home_location_tv));
    }

    @Test
    public void pickedPlaceMovesTheHomeTab() {
        login();
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> shops(main).getCount() == 6);
        // The location icon also opens the picker for a result.
        click(decor(main), R.id.home_location_iv);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        LocationActivity picker = start(LocationActivity.class, request.intent);
        ListView history = (ListView) picker.findViewById(R.id.location_lv);
        // Waits for two history rows and then for the device address shown above them.
        waitUntil(() -> history.getCount() == 2);
        waitUntil(() -> "上海市徐汇区虹桥路1号".equals(text(decor(picker), R.id.location_address_tv)));
        View row = history.getAdapter().getView(1, null, history);
        assertEquals("南京东路", text(row, R.id.listview_location_tv));
        assertTrue(row.performClick());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        // The picked latitude and longitude come back as strings.
        assertEquals("31.2389", picked.getStringExtra("lat"));
        assertEquals("121.484", picked.getStringExtra("lon"));

        // Delivers the picker's result by hand, matched to the original request.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, picked);
        // The label changes at once. The toast that follows confirms the place was saved, and it
        // becomes both the account's current place and the first history entry.
        assertEquals("南京东路", text(decor(main), R.id.home_location_tv));
        waitForToast("地址修改成功");
        assertEquals("南京东路", Backend.account(PHONE).current.name);
        assertEquals("南京东路", Backend.locationHistory(PHONE).get(0).name);
        // the suppliers come again, measured from the new place
        waitUntil(() -> "鲜丰蔬菜批发;东海水产冻品;畅饮酒水;金龙粮油商行;优厨餐具燃料;".equals(names(main)));
        assertEquals("距您0.58千米", text(shop(main, 1), R.id.listview_home_dist_tv));
    }

    @Test
    public void pickerReturnsTheDevicePlaceOrAMapPick() {
        login();
        LocationActivity picker = start(LocationActivity.class);
        waitUntil(() -> "上海市徐汇区虹桥路1号".equals(text(decor(picker), R.id.location_address_tv)));
        // Tapping the device address returns it with string lat and lon extras.
        click(decor(picker), R.id.location_address_tv);
        Intent here = shadowOf(picker).getResultIntent();
        assertEquals("上海市徐汇区虹桥路1号", here.getStringExtra("locationName"));
        assertEquals("31.195", here.getStringExtra("lat"));
        assertEquals("121.4365", here.getStringExtra("lon"));

        LocationActivity second = start(LocationActivity.class);
        click(decor(second), R.id.location_search_iv);
        ShadowActivity.IntentForResult map = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), map.intent.getComponent().getClassName());
        // MapActivity's reply uses the keys name, latitude and lontitude, with doubles. The picker
        // passes it on as locationName, lat and lon strings, then finishes.
        shadowOf(second).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("name", "港汇广场")
                .putExtra("latitude", 31.196).putExtra("lontitude", 121.438).putExtra("city", "上海市"));
        assertTrue(second.isFinishing());
        Intent picked = shadowOf(second).getResultIntent();
        assertEquals("港汇广场", picked.getStringExtra("locationName"));
        assertEquals("31.196", picked.getStringExtra("lat"));
        assertEquals("121.438", picked.getStringExtra("lon"));
    }

    @Test
    public void visitorLooksAroundTheDevicePlace() {
        LoginActivity login = start(LoginActivity.class);
        // The look-around link opens LookAroundActivity and closes the login screen.
        assertTrue(byText(decor(login), "随便看看").performClick());
        Intent next = nextStarted(login);
        assertEquals(LookAroundActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        LookAroundActivity a = start(LookAroundActivity.class, next);
        waitUntil(() -> shops(a).getCount() == 6);
        // Measured from the device place, the order and distances differ from the logged-in case.
        assertEquals("优厨餐具燃料;金龙粮油商行;鲜丰蔬菜批发;东海水产冻品;畅饮酒水;", names(a));
        assertEquals("距您1.70千米", text(shop(a, 1), R.id.listview_home_dist_tv));
        assertEquals("距您6.07千米", text(shop(a, 3), R.id.listview_home_dist_tv));
        waitForAds(a);

        tapCategory(a, "蔬菜");
        next = nextStarted(a);
        assertEquals(SupplierListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("蔬菜", next.getStringExtra("product"));
        // Visitor intents carry isVisitor and the device place's lat and lon as strings.
        assertTrue(next.getBooleanExtra("isVisitor", false));
        assertEquals("31.195", next.getStringExtra("lat"));
        assertEquals("121.4365", next.getStringExtra("lon"));
        click(decor(a), R.id.home_item_iv_1);
        next = nextStarted(a);
        assertEquals("特价活动", next.getStringExtra("activity"));
        assertTrue(next.getBooleanExtra("isVisitor", false));
        click(decor(a), R.id.home_item_iv_2);
        next = nextStarted(a);
        assertEquals("免配送费", next.getStringExtra("activity"));
        assertEquals("31.195", next.getStringExtra("lat"));
        assertTrue(shop(a, 1).performClick());
        // The first row for the visitor is supplier "4".
        assertEquals("4", nextStarted(a).getStringExtra("sallerId"));

        // With only the five seeded shops, a pull up finds no more.
        pull((PullToRefreshListView) a.findViewById(R.id.home_lv), false);
        waitForToast("没有更多了！");
        // The login link opens LoginActivity and closes the look-around screen.
        assertTrue(byText(decor(a), "登录").performClick());
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void visitorSeesTheBannersWhenTheAdsAnswerAfterTheShops() {
        // Holds back the ad reply by 1500 ms so the shops answer first. The banners must still be
        // built afterwards.
        Backend.delay("/cm/buyer/home/adImg.action", 1500);
        LookAroundActivity a = start(LookAroundActivity.class);
        waitUntil(() -> shops(a).getCount() == 6);
        waitForAds(a);
    }

    @Test
    public void visitorListPagesFromTheDevicePlace() {
        addShops(7);
        LookAroundActivity a = start(LookAroundActivity.class);
        waitUntil(() -> shops(a).getCount() == 11);
        // With the backend stopped, the pull up fails with the network toast. After a restart, a
        // new pull still loads the second page, so the failure did not lose the paging position.
        Backend.stop();
        pull((PullToRefreshListView) a.findViewById(R.id.home_lv), false);
        waitForToast("您的网络好像不太顺畅哦");
        Backend.start();
        pull((PullToRefreshListView) a.findViewById(R.id.home_lv), false);
        waitUntil(() -> shops(a).getCount() == 13);
        assertEquals("新店7", text(shop(a, 12), R.id.listview_home_name_tv));
    }

    @Test
    public void offlineDeviceLoadsNothing() {
        // With no active network the toast appears and the list holds only its header.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        LookAroundActivity a = start(LookAroundActivity.class);
        waitForToast("无网络，请检查网络情况");
        assertEquals(1, shops(a).getCount());
    }
}
