package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Location;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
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
}
