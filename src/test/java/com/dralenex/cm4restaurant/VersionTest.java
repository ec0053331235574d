/*
 * Checks the app's version handling against versions set in the Backend: the update offer on the
 * login and main screens, the About screen's own check, and the download done by UpdateService.
 * The optional offer can be dismissed, starts the service when accepted, and the service needs
 * mounted storage with free room before it downloads and posts an install notification. The forced
 * offer cannot be dismissed or cancelled. AppConstants.updateMode is static and outlives a test,
 * so the equal-version test resets it before starting.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;

import com.dralenex.cm4restaurant.service.UpdateService;
import com.dralenex.cm4restaurant.tools.AppConstants;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Version check (login screen, main screen, About) and update download. */
public class VersionTest extends AppTest {

    @Test
    public void optionalUpdateOnLoginDownloadsApk() throws Exception {
        Backend.setVersion(2, 1);
        LoginActivity login = start(LoginActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An optional update offer can be dismissed.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("检测到新版本，版本号V1.0，是否下载更新？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        assertFalse(dialog.isShowing());

        // The service the dialog started, on a device with a mounted SD card with room; the package
        // manager answers for the downloaded archive as for one signed like the app (Robolectric
        // parses no APK).
        Application app = RuntimeEnvironment.getApplication();
        // Accepting the offer starts UpdateService; the test runs it itself with the intent the
        // dialog used.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // no SD card yet: the service says so, and goes away quietly
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1).destroy();
        assertEquals("SD\u5361\u4e0d\u53ef\u7528", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers free blocks for the storage path the service checks, so the download has room.
        ShadowStatFs.registerStats(CommonUtils.sdCardPath, 100000, 50000, 50000);
        File apk = new File(app.getExternalCacheDir(), "update.apk");
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The installed app and the downloaded archive are given the same signature, since
        // Robolectric cannot read one from the file.
        installed.signatures = new Signature[] { new Signature("3082") };
        PackageInfo archive = new PackageInfo();
        archive.signatures = installed.signatures;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);

        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's title and text change from the downloading state to the finished one.
        assertEquals("\u6b63\u5728\u4e0b\u8f7d\u66f4\u65b0", notificationText(notifications, Notification.EXTRA_TITLE));
        waitForToast("\u4e0b\u8f7d\u5df2\u5b8c\u6210\uff0c\u8bf7\u5b89\u88c5");
        assertEquals("\u4e0b\u8f7d\u5df2\u5b8c\u6210\uff0c\u70b9\u51fb\u5b89\u88c5", notificationText(notifications, Notification.EXTRA_TEXT));
        // The notification's tap opens the downloaded file with the package installer's MIME type.
        Intent install = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        try (InputStream served = new URL("http://www.ordering.example/consumer.apk").openStream()) {
            // The saved file must hold the exact bytes the server sent.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        Backend.setVersion(2, 2);
        login();
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> ShadowToast.showedToast("请先更新版本，否则无法正常使用"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update offer cannot be dismissed, and neither back nor cancel closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        click(latestDialog(), R.id.dialog_confirm_cancel_tv);
        assertEquals("请先更新版本", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Cancelling only shows a toast; the main screen stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void equalVersionSaysNothingOrUpToDate() {
        AppConstants.updateMode = 0; // as an earlier optional offer left it
        LoginActivity login = start(LoginActivity.class);
        // The login check sets the mode to 2 when the versions are equal, replacing the 0 left
        // from before.
        waitUntil(() -> AppConstants.updateMode == 2);
        AboutActivity about = start(AboutActivity.class);
        View root = decor(about);
        waitUntil(() -> text(root, R.id.about_check_version_tv).equals("当前已是最新版本"));
        assertEquals("味来 V1.0", text(root, R.id.about_version_tv));
        // An equal version shows no dialog and no toast; only the About row says it is up to date.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // a newer version found by the About row's own check
        Backend.setVersion(2, 1);
        // The About row runs its own check, shows a checking text and then reports the newer
        // version with a dialog.
        assertTrue(root.findViewById(R.id.about_check_version_layout).performClick());
        assertEquals("正在检查更新...", text(root, R.id.about_check_version_tv));
        waitUntil(() -> text(root, R.id.about_check_version_tv).equals("有新版本，请更新"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    private static String notificationText(NotificationManager notifications, String key) {
        // String.valueOf turns a missing extra into "null", so a missing key fails the assertion
        // with a readable value.
        return String.valueOf(shadowOf(notifications).getNotification(0).extras.getCharSequence(key));
    }
}
