package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J01 guide, J02 auto log-in. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsGuideOnce() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("isFirst", true));
    }

    @Test
    public void storedAccountLogsInAtLaunch() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirst", false).commit();
        login();
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitUntil(() -> welcome.isFinishing());
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
