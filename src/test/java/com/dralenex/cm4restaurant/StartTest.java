/*
 * Tests what WelcomeActivity does at launch, and the application's crash handler. Each test first
 * sets device state: the first-launch flag through notFirstLaunch, a stored account through
 * storeUser, or forced server replies through Backend.answer. It then starts the welcome screen
 * and checks which screen comes next. On first launch a two-page guide shows; later launches go to
 * auto log-in or to the login screen. The crash test installs a recording handler before the
 * application's onCreate, so the application's handler wraps it.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import backend.Backend;
import backend.Model.ErrorLog;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Location;

import org.junit.Test;
import start.AppStart;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** First-launch guide, auto log-in, crash reporting. */
public class StartTest extends AppTest {

    @Test
    @Config(shadows = AppStart.PlatformEdgeEffect.class)
    public void firstLaunchShowsGuideOnceThenLogin() {
        // On a fresh install the guide pager is the whole content view.
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ViewPager guide = (ViewPager) content(welcome);
        assertEquals(2, guide.getAdapter().getCount());
        // The first swipe only turns the page and starts nothing.
        AppStart.swipe(guide);
        assertEquals(1, guide.getCurrentItem());
        assertNull(nextStarted(welcome));
        AppStart.swipe(guide); // past the last page
        assertTrue(welcome.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        // The next launch skips the guide; with no stored account it goes to the login screen.
        WelcomeActivity again = start(WelcomeActivity.class);
        // The first launch saved the flag, so no pager appears now.
        assertFalse(content(again) instanceof ViewPager);
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void storedAccountLogsInAtLaunch() {
        notFirstLaunch();
        storeUser(PHONE, PASSWORD);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // While the log-in request runs, the welcome screen shows the logging-in text.
        assertTrue(AppStart.texts(decor(welcome)).contains("正在登录..."));
        waitUntil(welcome::isFinishing);
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A Backend session for the phone shows the log-in reached the server.
        assertTrue(Backend.sessions().stream().anyMatch(s -> PHONE.equals(s.phone)));
        MainActivity main = start(MainActivity.class, next);
        assertEquals("人民广场", text(decor(main), R.id.home_location_tv));
    }

    @Test
    public void autoLoginWithoutLocationOrWithRefusedPassword() {
        notFirstLaunch();
        // an account that has no shop location yet must add one first
        storeUser("13900139000", PASSWORD);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitUntil(welcome::isFinishing);
        Intent next = nextStarted(welcome);
        // The next screen gets the phone in the "phone" extra.
        assertEquals(AddAddressByOldActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900139000", next.getStringExtra("phone"));

        // a stored password the server refuses
        storeUser(PHONE, "654321");
        WelcomeActivity refused = start(WelcomeActivity.class);
        // A refusal shows the credentials toast and falls back to the login screen.
        waitForToast("用户名或密码错误");
        assertTrue(refused.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(refused).getComponent().getClassName());
    }

    @Test
    public void autoLoginReplyWithoutBuyerOrNotACustomer() {
        notFirstLaunch();
        storeUser(PHONE, PASSWORD);
        // a customer without a buyer object, so without a location: the shop location comes first
        Backend.answer("/cm/login", 200, "{\"echo\":\"200\",\"phone\":\"" + PHONE + "\",\"email\":\"\"}");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitUntil(welcome::isFinishing);
        Intent next = nextStarted(welcome);
        assertEquals(AddAddressByOldActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone"));

        // A non-JSON body with status 200 is treated as a server error and again ends at the login
        // screen.
        Backend.answer("/cm/login", 200, "<html>502 Bad Gateway</html>");
        WelcomeActivity broken = start(WelcomeActivity.class);
        waitForToast("服务器开小差了，请稍后再试");
        assertTrue(broken.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(broken).getComponent().getClassName());
    }

    @Test
    public void crashLogReachesServerThenPreviousHandler() {
        List<Integer> logsWhenPreviousRan = new ArrayList<>();
        List<Throwable> seen = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The recording handler notes how many error logs Backend held at the moment it ran.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            logsWhenPreviousRan.add(Backend.errorLogs().size());
            seen.add(e);
        });
        try {
            // as at process start: MyApp installs the crash handler over the one there was
            RuntimeEnvironment.getApplication().onCreate();
            // The exception is thrown on a new thread, so it reaches the default handler instead
            // of failing the test thread.
            new Thread(() -> {
                throw new IllegalStateException("订单列表崩溃");
            }).start();
            waitUntil(() -> !seen.isEmpty());
        } finally {
            // Restoring the handler in finally keeps the recording handler out of other tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("订单列表崩溃", seen.get(0).getMessage());
        // One stored log at the time the previous handler ran shows the report is sent first and
        // the previous handler is called after it.
        assertEquals(Integer.valueOf(1), logsWhenPreviousRan.get(0));
        ErrorLog log = Backend.errorLogs().get(0);
        // The log carries the app type, the package's version code and version name, and the stack
        // trace text.
        assertEquals("11", log.appType);
        assertEquals("1", log.versionCode);
        assertEquals("1.0", log.versionName);
        assertTrue(log.logs.contains("java.lang.IllegalStateException: 订单列表崩溃"));
    }

    private static void notFirstLaunch() {
        // commit writes synchronously, so the flag is already set when the welcome screen reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirst", false).commit();
    }

    /** The account a former login left on the device. */
    private static void storeUser(String phone, String password) {
        UserDao.replaceUser(new Customer(phone, password, "", "", "", "", new Location(0, 0, ""), ""));
    }

    private static View content(WelcomeActivity activity) {
        // The first child of the content frame is the view the activity set.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
