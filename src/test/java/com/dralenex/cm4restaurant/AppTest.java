package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Model;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Location;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend replacement runs in this JVM with fresh seed data, and
 * helpers wait for the app's background requests to land on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String PHONE = "13800138000";
    static final String PASSWORD = "123456";

    @Before
    public void startBackend() {
        Backend.start();
        Backend.reset();
        // As on a device, where background data is on; Robolectric answers false by default.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setBackgroundDataSetting(true);
    }

    /**
     * Idles the main looper until no request of the app is under way and the condition holds (10 s
     * at most), so that an answer still on its way can't change the screen after the wait.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean busy = requestsUnderWay();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!busy && !requestsUnderWay() && condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether a thread is running one of the app's requests (its HTTP runner or an OSS transfer). */
    private static boolean requestsUnderWay() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.dralenex.cm4restaurant.tools.AsyncHttpRunner")
                        || frame.getClassName().startsWith("com.b.a.a.b.d.f")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs this while the backend answers no request (it serves under its lock). */
    static void held(Runnable r) {
        try {
            java.lang.reflect.Field f = Backend.class.getDeclaredField("LOCK");
            f.setAccessible(true);
            synchronized (f.get(null)) {
                r.run();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stores the seeded account as the app's user and logs it in on the server. */
    static void login() {
        UserDao.replaceUser(new Customer(PHONE, PASSWORD, "老王川菜馆", "王建国", "wang@restaurant.example", "",
                new Location(31.2304, 121.4737, "人民广场"), ""));
        final String[] result = new String[1];
        new com.dralenex.cm4restaurant.network.UserApi(org.robolectric.RuntimeEnvironment.getApplication())
                .login(PHONE, PASSWORD, "1", (code, body) -> result[0] = body);
        waitUntil(() -> result[0] != null);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The content of the dialog shown last (the app sets its layouts on the dialog's window). */
    static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** A finger drag on a pull-to-refresh list: down from its top, or up from its bottom. */
    static void pull(PullToRefreshListView list, boolean down) {
        ListView listView = list.getRefreshableView();
        listView.setSelection(down ? 0 : listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long time = SystemClock.uptimeMillis();
        float from = down ? 10 : 400;
        float to = down ? 400 : 10;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 50, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 50, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row of a list that shows this text. */
    static View row(AdapterView<?> list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** More shops selling vegetables, farther out than the seeded ones: 新店1 (nearest) … 新店n. */
    static void addShops(int count) {
        for (int i = 1; i <= count; i++) {
            Model.Supplier s = new Model.Supplier();
            s.id = String.valueOf(100 + i);
            s.name = "新店" + i;
            s.phone = "0215000" + (2000 + i);
            s.img = "saller/1.jpg";
            s.latitude = 31.3 + i / 100.0;
            s.lontitude = 121.5;
            s.categories.add("蔬菜");
            Backend.store().suppliers.put(s.id, s);
        }
    }
}
