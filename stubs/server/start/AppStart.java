// The start command (README "Start"), part of stubs/server: a JUnit class run with Robolectric, not one
// of the tests (its name matches none of surefire's test patterns, so `mvn test` skips it). Run with
//   mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
// It starts the backend replacement, launches the app's launcher activity under Robolectric as a first
// launch would, walks guide → login screen → logs in with the seeded account 13800138000/123456 by
// typing and clicking → main screen, and prints each screen it reaches with its visible texts.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.TextView;

import backend.Backend;

import com.dralenex.cm4restaurant.LoginActivity;
import com.dralenex.cm4restaurant.MainActivity;
import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
// A phone-sized screen, so the main screen shows its first shops; the platform's EdgeEffect, so the
// guide notices the pull past its last page (see PlatformEdgeEffect).
@Config(qualifiers = "w411dp-h891dp", shadows = AppStart.PlatformEdgeEffect.class)
public class AppStart {

    /**
     * Robolectric's own EdgeEffect shadow turns every edge effect off (a pull finishes it at once),
     * so the guide's pull past the last page would never register. This empty shadow takes its place
     * and lets the platform's EdgeEffect run, as on a device.
     */
    @Implements(EdgeEffect.class)
    public static class PlatformEdgeEffect {
    }

    @Test
    public void run() {
        Backend.start();
        Backend.reset();
        // As on a device: the platform answers true here since Android 4; Robolectric's shadow says false.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);

        // First launch: the launcher activity shows the guide.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        ViewPager guide = (ViewPager) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        print(welcome, "guide page " + (guide.getCurrentItem() + 1) + " of " + guide.getAdapter().getCount());
        swipe(guide);
        print(welcome, "guide page " + (guide.getCurrentItem() + 1) + " of " + guide.getAdapter().getCount());
        swipe(guide); // past the last page
        Intent next = shadowOf(welcome).getNextStartedActivity();
        if (next == null || !welcome.isFinishing()) throw new AssertionError("the guide did not open the login screen");
        System.out.println("  pulled past the last page: " + next.getComponent().getShortClassName() + " opens, the guide closes");

        // Login screen: type the seeded account and press 登录.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        idle();
        print(login, null);
        ((TextView) login.findViewById(R.id.login_phone_et)).setText("13800138000");
        ((TextView) login.findViewById(R.id.login_password_et)).setText("123456");
        print(login, "typed");
        clickText(login.getWindow().getDecorView(), "登录");
        waitUntil(login::isFinishing);
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        next = shadowOf(login).getNextStartedActivity();
        System.out.println("  " + next.getComponent().getShortClassName() + " opens, the login screen closes");

        // Main screen: wait until the home tab's answers have landed (its texts stay the same for 2 s).
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(main);
        print(main, null);
        Backend.stop();
    }

    private static void print(Activity activity, String note) {
        System.out.println();
        System.out.println("== " + activity.getClass().getSimpleName() + (note == null ? "" : " (" + note + ")"));
        List<String> texts = texts(activity.getWindow().getDecorView());
        if (texts.isEmpty()) System.out.println("  (no texts: images only)");
        for (String t : texts) System.out.println("  " + t);
    }

    /** The texts of the shown TextViews (and EditTexts) under a view, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String t = tv.getText().toString().trim();
            // a password field shows dots
            if (tv.getTransformationMethod() instanceof PasswordTransformationMethod) t = t.replaceAll(".", "•");
            if (!t.isEmpty()) out.add(t.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static boolean clickText(View v, String text) {
        if (v.isShown() && v instanceof TextView && v.isClickable() && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            idle();
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * A finger drag from right to left across the pager, then the frames a device would draw while
     * it settles (Robolectric draws none, and the pager scrolls in computeScroll).
     */
    public static void swipe(ViewPager pager) {
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        for (int i = 0; i < 60; i++) {
            pager.computeScroll();
            idleFor(16);
        }
    }

    /** Idles the main looper until the screen's texts have not changed for 2 s (15 s at most). */
    private static void settle(Activity activity) {
        List<String> last = texts(activity.getWindow().getDecorView());
        long stable = System.currentTimeMillis(), end = stable + 15000;
        while (System.currentTimeMillis() - stable < 2000 && System.currentTimeMillis() < end) {
            idleFor(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            List<String> now = texts(activity.getWindow().getDecorView());
            if (!now.equals(last)) {
                last = now;
                stable = System.currentTimeMillis();
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
