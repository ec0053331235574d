/*
 * Robolectric tests that drive the account screens through their views against the Backend test
 * server. Each test starts an activity, types into fields and clicks. It then waits for a toast or
 * for the activity to finish, and follows the intent that screen started by starting the next
 * activity by hand. Finally it checks both the user stored by UserDao and the server's account
 * record. PHONE and PASSWORD belong to an account the backend already holds, since they log in and
 * registering PHONE is refused.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Model.Account;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset a forgotten password, add the shop's location, map pick. */
public class AccountTest extends AppTest {

    /**
     * NEW_PHONE has no account: registering it succeeds, and resetting its password is refused.
     */
    static final String NEW_PHONE = "13700137000";
    /**
     * This account's location is empty, so login leads to AddAddressByOldActivity instead of
     * MainActivity.
     */
    static final String NO_LOCATION_PHONE = "13900139000";

    @Test
    public void typedAccountLogsIn() {
        // The shop name and location checked below come from the login reply, as stored by
        // UserDao.
        LoginActivity login = start(LoginActivity.class);
        Intent next = logIn(login, PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Customer user = UserDao.getUser();
        assertEquals(PHONE, user.phone);
        assertEquals(PASSWORD, user.password);
        assertEquals("老王川菜馆", user.name);
        assertEquals("人民广场", user.location.name);
    }

    @Test
    public void loginRefusesBadInput() {
        // Empty fields and a malformed phone are refused without the server, so their toasts are
        // read right after the click. The wrong password and the unregistered phone need the
        // server's reply, so those use waitForToast.
        LoginActivity login = start(LoginActivity.class);
        View root = decor(login);
        clickText(root, "登录");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        // This phone has ten digits, which the format check refuses.
        type(root, R.id.login_phone_et, "1380013800");
        type(root, R.id.login_password_et, PASSWORD);
        clickText(root, "登录");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        type(root, R.id.login_phone_et, PHONE);
        type(root, R.id.login_password_et, "654321");
        clickText(root, "登录");
        waitForToast("用户名或密码错误");
        // The password field still holds 654321, so only the phone changes here.
        type(root, R.id.login_phone_et, NEW_PHONE);
        clickText(root, "登录");
        waitForToast("账号没注册");
        assertFalse(login.isFinishing());
        // No failed attempt may store a user or leave the screen.
        assertNull(UserDao.getUser());
    }

    @Test
    public void loginReplyWithoutBuyerOrNotACustomer() {
        // a customer without a buyer object, so without a location: the shop location comes first
        Backend.answer("/cm/login", 200, "{\"echo\":\"200\",\"phone\":\"" + NO_LOCATION_PHONE + "\",\"email\":\"\"}");
        LoginActivity login = start(LoginActivity.class);
        Intent next = logIn(login, NO_LOCATION_PHONE, PASSWORD);
        assertEquals(AddAddressByOldActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NO_LOCATION_PHONE, next.getStringExtra("phone"));
        assertEquals(NO_LOCATION_PHONE, UserDao.getUser().phone);

        // A 200 status with a body that is not JSON must give the generic server-error toast and
        // keep the login screen open.
        Backend.answer("/cm/login", 200, "<html>502 Bad Gateway</html>");
        LoginActivity again = start(LoginActivity.class);
        type(decor(again), R.id.login_phone_et, PHONE);
        type(decor(again), R.id.login_password_et, PASSWORD);
        clickText(decor(again), "登录");
        waitForToast("服务器开小差了，请稍后再试");
        assertFalse(again.isFinishing());
    }

    @Test
    public void registerNewShop() {
        LoginActivity login = start(LoginActivity.class);
        // Robolectric does not start the next activity by itself, so each step starts it from the
        // intent the previous screen asked for.
        clickText(decor(login), "注册");
        RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
        View root = decor(register);
        assertEquals("注册账号", text(root, R.id.verify_phone_title_tv));
        type(root, R.id.verify_phone_phone_et, NEW_PHONE);
        click(root, R.id.verify_phone_get_code_tv);
        waitForToast("发送成功");
        // After a code is sent, the get-code button is disabled.
        assertFalse(root.findViewById(R.id.verify_phone_get_code_tv).isEnabled());
        // Registration reads the sent code under "1", and password reset reads it under "2".
        type(root, R.id.verify_phone_code_et, Backend.smsCode(NEW_PHONE, "1"));
        type(root, R.id.verify_phone_password_et, "abc123");
        type(root, R.id.verify_phone_password_confirm_et, "abc123");
        click(root, R.id.verify_phone_confirm_bt);
        // A finished register screen is followed by FillPersnlActivity, taken from nextStarted.
        waitUntil(register::isFinishing);

        FillPersnlActivity fill = start(FillPersnlActivity.class, nextStarted(register));
        root = decor(fill);
        type(root, R.id.fill_persnl_shop_name_et, "小张烧烤");
        type(root, R.id.fill_persnl_user_name_et, "张三");
        type(root, R.id.fill_persnl_mail_et, "zhang@xiaozhang.cn");
        type(root, R.id.fill_persnl_address_et, "虹桥路1号B1层");
        click(root, R.id.fill_persnl_location_layout);
        pickOnMap(fill, "港汇广场");
        assertEquals("港汇广场", text(root, R.id.fill_persnl_location_tv));
        click(root, R.id.fill_persnl_confirm_bt);
        waitUntil(fill::isFinishing);

        Intent next = nextStarted(fill);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Finishing registration also closes the login screen left behind it.
        assertTrue(login.isFinishing());
        Account account = Backend.account(NEW_PHONE);
        assertEquals("abc123", account.password);
        assertEquals("小张烧烤", account.name);
        assertEquals("张三", account.linkName);
        assertEquals("zhang@xiaozhang.cn", account.email);
        assertTrue(account.img.startsWith(NEW_PHONE)); // the default avatar's name: phone + time
        assertEquals("虹桥路1号B1层", account.address);
        assertEquals("港汇广场", account.location);
        // The coordinates stored are those of the place picked on the map.
        assertEquals(31.196, account.latitude, 1e-6);
        assertEquals(121.438, account.lontitude, 1e-6);
        assertEquals("上海市", account.city);
        Customer user = UserDao.getUser();
        assertEquals(NEW_PHONE, user.phone);
        assertEquals("港汇广场", user.location.name);
        // the avatar is uploaded under its name, and the new account has a session on the server
        waitUntil(() -> Backend.ossObject(account.img) != null);
        // Starting MainActivity with the intent the fill screen asked for shows the new shop's
        // location on the home screen.
        MainActivity main = start(MainActivity.class, next);
        waitUntil(() -> "港汇广场".equals(text(decor(main), R.id.home_location_tv)));
    }

    @Test
    public void registerRefusesKnownPhoneWrongCodeAndMismatch() {
        RegisterActivity register = start(RegisterActivity.class);
        View root = decor(register);
        type(root, R.id.verify_phone_phone_et, PHONE);
        click(root, R.id.verify_phone_get_code_tv);
        waitForToast("手机号己存在");
        // No code is sent to a phone that already has an account.
        assertNull(Backend.smsCode(PHONE));

        type(root, R.id.verify_phone_phone_et, NEW_PHONE);
        click(root, R.id.verify_phone_get_code_tv);
        waitForToast("发送成功");
        // wrong guarantees a code different from the one sent.
        type(root, R.id.verify_phone_code_et, wrong(Backend.smsCode(NEW_PHONE, "1")));
        type(root, R.id.verify_phone_password_et, "abc123");
        type(root, R.id.verify_phone_password_confirm_et, "abc124");
        click(root, R.id.verify_phone_confirm_bt);
        // The password mismatch is caught locally, so the toast is read at once. Only after the
        // passwords match does the server refuse the code.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(root, R.id.verify_phone_password_confirm_et, "abc123");
        click(root, R.id.verify_phone_confirm_bt);
        waitForToast("验证码不正确");
        assertFalse(register.isFinishing());
        // No account is created after the refusals.
        assertNull(Backend.account(NEW_PHONE));
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = start(LoginActivity.class);
        clickText(decor(login), "忘记密码");
        ForgetActivity forget = start(ForgetActivity.class, nextStarted(login));
        View root = decor(forget);
        assertEquals("重置密码", text(root, R.id.verify_phone_title_tv));
        type(root, R.id.verify_phone_phone_et, PHONE);
        click(root, R.id.verify_phone_get_code_tv);
        // The test waits for the code to exist on the server, not for a toast.
        waitUntil(() -> Backend.smsCode(PHONE, "2") != null);
        type(root, R.id.verify_phone_code_et, Backend.smsCode(PHONE, "2"));
        type(root, R.id.verify_phone_password_et, "654321");
        type(root, R.id.verify_phone_password_confirm_et, "654321");
        click(root, R.id.verify_phone_confirm_bt);
        waitForToast("修改成功");
        assertTrue(forget.isFinishing());
        assertEquals("654321", Backend.account(PHONE).password);

        // back on the login screen, the new password logs in
        logIn(login, PHONE, "654321");
        assertEquals("654321", UserDao.getUser().password);
    }

    @Test
    public void resetRefusesUnregisteredPhoneAndWrongCode() {
        ForgetActivity forget = start(ForgetActivity.class);
        View root = decor(forget);
        type(root, R.id.verify_phone_phone_et, NEW_PHONE);
        click(root, R.id.verify_phone_get_code_tv);
        waitForToast("该手机号尚未注册");
        // An unregistered phone gets no code.
        assertNull(Backend.smsCode(NEW_PHONE));

        type(root, R.id.verify_phone_phone_et, PHONE);
        click(root, R.id.verify_phone_get_code_tv);
        waitUntil(() -> Backend.smsCode(PHONE, "2") != null);
        type(root, R.id.verify_phone_code_et, wrong(Backend.smsCode(PHONE, "2")));
        type(root, R.id.verify_phone_password_et, "654321");
        type(root, R.id.verify_phone_password_confirm_et, "654321");
        click(root, R.id.verify_phone_confirm_bt);
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
        // The refused reset leaves the old password in place.
        assertEquals(PASSWORD, Backend.account(PHONE).password);
    }

    @Test
    public void addShopLocationAfterLogin() {
        LoginActivity login = start(LoginActivity.class);
        Intent next = logIn(login, NO_LOCATION_PHONE, PASSWORD);
        assertEquals(AddAddressByOldActivity.class.getName(), next.getComponent().getClassName());
        AddAddressByOldActivity add = start(AddAddressByOldActivity.class, next);
        View root = decor(add);
        click(root, R.id.fill_persnl_location_layout);
        pickOnMap(add, "港汇广场");
        assertEquals("港汇广场", text(root, R.id.fill_persnl_location_tv));
        type(root, R.id.fill_persnl_address_et, "虹桥路1号3楼");
        click(root, R.id.fill_persnl_confirm_bt);
        // Saving the location shows the same success toast as a password change, then opens
        // MainActivity.
        waitForToast("修改成功");
        assertTrue(add.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(add).getComponent().getClassName());
        Account account = Backend.account(NO_LOCATION_PHONE);
        assertEquals("港汇广场", account.location);
        assertEquals("虹桥路1号3楼", account.address);
        assertEquals(31.196, account.latitude, 1e-6);
        assertEquals(121.438, account.lontitude, 1e-6);
    }

    @Test
    public void addLocationRefusesMissingInput() {
        Intent intent = new Intent().putExtra("phone", NO_LOCATION_PHONE);
        AddAddressByOldActivity add = start(AddAddressByOldActivity.class, intent);
        View root = decor(add);
        // The address is checked before the location, both without the server, so each toast is
        // read at once.
        click(root, R.id.fill_persnl_confirm_bt);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        type(root, R.id.fill_persnl_address_et, "虹桥路1号3楼");
        click(root, R.id.fill_persnl_confirm_bt);
        assertEquals("请选择商店所在位置", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The server's location stays an empty string.
        assertEquals("", Backend.account(NO_LOCATION_PHONE).location);
    }

    @Test
    public void pickPlaceOnMap() {
        AddAddressByOldActivity add = start(AddAddressByOldActivity.class, new Intent().putExtra("phone", NO_LOCATION_PHONE));
        click(decor(add), R.id.fill_persnl_location_layout);
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        // The map is opened for a result with request code 1.
        assertEquals(1, request.requestCode);
        MapActivity map = start(MapActivity.class, request.intent);
        View root = decor(map);
        ListView nearby = (ListView) root.findViewById(R.id.map_nearby_lv);

        // centred on the device (device.properties), listing the places nearest to it
        waitUntil(() -> nearby.getChildCount() > 0);
        MapView mapView = (MapView) root.findViewById(R.id.map);
        assertEquals(31.1950, mapView.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(121.4365, mapView.getMap().getMapStatus().target.longitude, 1e-9);
        assertEquals("港汇广场", rowName(nearby, 0));

        // the user moves the map to People's Square: the list follows its centre
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.2310, 121.4750)));
        waitUntil(() -> "人民广场".equals(rowName(nearby, 0)));

        // typing searches the device's city
        type(root, R.id.map_search_et, "广场");
        ListView found = (ListView) root.findViewById(R.id.map_search_lv);
        waitUntil(() -> found.getAdapter().getCount() > 0);
        // While search results show, the base layout with the nearby list is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.map_base_layout).getVisibility());
        assertEquals(2, found.getAdapter().getCount()); // 港汇广场, 人民广场; not 武林广场 in 杭州市
        assertEquals("港汇广场", rowName(found, 0));
        assertEquals("人民广场", rowName(found, 1));

        // a tap returns the place to the caller
        found.getChildAt(1).performClick();
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("人民广场", result.getStringExtra("name"));
        // The result carries the tapped place's coordinates, not the map centre, which differ here
        // (31.2310 against 31.2300).
        assertEquals(31.2300, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.4740, result.getDoubleExtra("lontitude", 0), 1e-9);
        assertEquals("上海市", result.getStringExtra("city"));
        // receiveResult delivers the map's result to the caller's onActivityResult by hand.
        shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("人民广场", text(decor(add), R.id.fill_persnl_location_tv));
    }

    /** Types phone and password on the login screen, presses 登录 and returns the screen it opens. */
    private static Intent logIn(LoginActivity login, String phone, String password) {
        // The helper returns only after the success toast and the finish, so it suits successful
        // logins only.
        View root = decor(login);
        type(root, R.id.login_phone_et, phone);
        type(root, R.id.login_password_et, password);
        clickText(root, "登录");
        waitForToast("登录成功");
        waitUntil(login::isFinishing);
        return nextStarted(login);
    }

    /** On the map the caller opened, taps the nearby place with this name; the result goes back. */
    private static void pickOnMap(Activity caller, String name) {
        // Only rows already laid out are searched. If no row has this name, nothing is clicked and
        // the finishing assertion fails.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        MapActivity map = start(MapActivity.class, request.intent);
        ListView nearby = (ListView) map.findViewById(R.id.map_nearby_lv);
        waitUntil(() -> nearby.getChildCount() > 0);
        for (int i = 0; i < nearby.getChildCount(); i++) {
            if (name.equals(rowName(nearby, i))) {
                nearby.getChildAt(i).performClick();
            }
        }
        assertTrue(map.isFinishing());
        // The caller receives the map's own result code and intent.
        shadowOf(caller).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    private static String rowName(ListView list, int row) {
        View child = list.getChildAt(row);
        // The helper returns null while a row is not yet laid out, so waitUntil can keep polling.
        return child == null ? null : text(child, R.id.listview_map_name_tv);
    }

    /** Clicks the shown clickable TextView (or Button) with this text (those have no id). */
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        // performClick returns true only when a click listener ran, so the assertion also fails
        // for a view without one. The text serves as the failure message.
        assertTrue(text, view != null && view.performClick());
        // Idling the main looper runs work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View v, String text) {
        // The search is depth-first and returns the first shown, clickable TextView in tree order;
        // a Button matches because it is a TextView.
        if (v.isShown() && v.isClickable() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A code that differs from the one sent. */
    private static String wrong(String code) {
        // The result always differs from code: 000000 gives 111111, and anything else gives
        // 000000.
        return code.equals("000000") ? "111111" : "000000";
    }
}
