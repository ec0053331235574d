/*
 * These Robolectric tests drive the Mine tab and the screens it leads to, and check what the
 * screens show as well as what reaches the in-process Backend and the local UserDao record. Each
 * test logs in first and usually opens MainActivity on the mine tab. It then follows started
 * intents by hand: it reads the intent with nextStarted or getNextStartedActivityForResult,
 * launches the child with start, and hands the child's result code and intent back to the parent
 * with receiveResult. Server replies arrive later, so the tests wait with waitUntil and
 * waitForToast. Results must travel child to parent, in that order, before a parent refreshes.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import backend.Backend;

import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mine tab, share, profile and avatar, password, log out, about, feedback, contact. */
public class MineTest extends AppTest {

    /**
     * Object key for the seeded account's avatar; pickedAvatarIsUploadedAndShown waits for this
     * key to leave the object store once a new avatar replaces it.
     */
    private static final String AVATAR = "13800138000avatar.jpg";

    /** Logged in, with the avatar the server holds for the seeded account. */
    private static void loginWithAvatar() {
        // login must run first so that UserDao holds a user; the avatar key is set on that record
        // and written back with replaceUser, so screens that read the local user request this
        // image.
        login();
        Customer user = UserDao.getUser();
        user.avatarUrl = AVATAR;
        UserDao.replaceUser(user);
    }

    /**
     * Clicking the mine tab layout shows the mine page inside MainActivity; callers then read its
     * views through decor(main).
     */
    private static MainActivity openMine() {
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_mine_layout);
        return main;
    }

    /**
     * Robolectric reports -1 for a drawable that was not created from a resource, so true means
     * the placeholder has been replaced by an image set at run time.
     */
    private static boolean loaded(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId() == -1;
    }

    /**
     * Gives 0 when there is no drawable or it is not a BitmapDrawable, so a waitUntil on a width
     * keeps waiting until a real bitmap is shown.
     */
    private static int width(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
    }

    /**
     * Consumes the next started intent, so consecutive calls check consecutive launches; a null
     * intent would throw here.
     */
    private static String started(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsRows() {
        loginWithAvatar();
        MainActivity main = openMine();
        assertEquals("老王川菜馆", text(decor(main), R.id.mine_shop_name_tv));
        assertEquals(PHONE, text(decor(main), R.id.mine_phone_tv));
        // The avatar arrives asynchronously, so the test waits for the placeholder to be replaced
        // rather than asserting at once.
        waitUntil(() -> loaded(decor(main), R.id.mine_head_iv));

        click(decor(main), R.id.mine_persnl_layout);
        // The profile row starts PersnlActivity for a result with request code 4; Mine uses that
        // result to refresh, as editedFieldIsSavedAndShownUpTheChain shows.
        ShadowActivity.IntentForResult persnl = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PersnlActivity.class.getName(), persnl.intent.getComponent().getClassName());
        assertEquals(4, persnl.requestCode);
        // The remaining rows use plain launches; started consumes each intent, so every assertion
        // sees the launch caused by the click just before it.
        click(decor(main), R.id.mine_address_layout);
        assertEquals(AddressActivity.class.getName(), started(main));
        click(decor(main), R.id.mine_collection_layout);
        assertEquals(CollectionActivity.class.getName(), started(main));
        click(decor(main), R.id.mine_coupon_layout);
        assertEquals(CouponActivity.class.getName(), started(main));
        click(decor(main), R.id.mine_setting_iv);
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    @Test
    public void shareGoesToEachPlatform() {
        login();
        MainActivity main = openMine();
        // SHARES is a shared list that keeps growing, so counts are measured from this starting
        // size rather than from zero.
        int before = UMSocialService.SHARES.size();
        int[] buttons = {R.id.dialog_share_qq, R.id.dialog_share_weixin, R.id.dialog_share_pengyouquan, R.id.dialog_share_weibo};
        SHARE_MEDIA[] media = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA};
        for (int i = 0; i < buttons.length; i++) {
            // Toasts are cleared each round so that waitForToast can only match the toast of the
            // current share.
            ShadowToast.reset();
            // Choosing a platform dismisses the share dialog, so it is reopened in every round.
            click(decor(main), R.id.mine_share_layout);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            click(latestDialog(), buttons[i]);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            waitForToast("分享成功");
            // Each share appends exactly one entry in order; in round i = 2, for example, the list
            // holds before + 3 entries and entry before + 2 is WEIXIN_CIRCLE.
            assertEquals(before + i + 1, UMSocialService.SHARES.size());
            assertEquals(media[i], UMSocialService.SHARES.get(before + i).media);
        }
    }

    @Test
    public void editedFieldIsSavedAndShownUpTheChain() {
        login();
        MainActivity main = openMine();
        click(decor(main), R.id.mine_persnl_layout);
        ShadowActivity.IntentForResult toPersnl = shadowOf(main).getNextStartedActivityForResult();
        PersnlActivity persnl = start(PersnlActivity.class, toPersnl.intent);
        assertEquals(PHONE, text(decor(persnl), R.id.persnl_phone_tv));
        assertEquals("老王川菜馆", text(decor(persnl), R.id.persnl_shop_name_tv));
        assertEquals("wang@restaurant.example", text(decor(persnl), R.id.persnl_mail_tv));
        assertEquals("王建国", text(decor(persnl), R.id.persnl_user_name_tv));

        click(decor(persnl), R.id.persnl_shop_layout);
        // The shop row opens the edit screen with request code 0; the same EditPersnlActivity
        // edits other fields, chosen by the row that launched it.
        ShadowActivity.IntentForResult toEdit = shadowOf(persnl).getNextStartedActivityForResult();
        assertEquals(0, toEdit.requestCode);
        EditPersnlActivity edit = start(EditPersnlActivity.class, toEdit.intent);
        assertEquals("修改商店名", text(decor(edit), R.id.edit_persnl_title_tv));
        assertEquals("老王川菜馆", text(decor(edit), R.id.edit_persnl_et));
        type(decor(edit), R.id.edit_persnl_et, "老王川菜馆二店");
        click(decor(edit), R.id.edit_persnl_save_bt);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // The new name is saved both on the server and in the local user record before any screen
        // refreshes.
        assertEquals("老王川菜馆二店", Backend.account(PHONE).name);
        assertEquals("老王川菜馆二店", UserDao.getUser().name);

        // Results are delivered by hand: the profile screen shows the new name only after the edit
        // screen's result reaches it, and it then sets RESULT_OK for its own caller.
        shadowOf(persnl).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("老王川菜馆二店", text(decor(persnl), R.id.persnl_shop_name_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(persnl).getResultCode());
        // Mine refreshes its shop name only once the profile screen's result is delivered, which
        // closes the chain edit → profile → Mine.
        shadowOf(main).receiveResult(toPersnl.intent, shadowOf(persnl).getResultCode(), shadowOf(persnl).getResultIntent());
        assertEquals("老王川菜馆二店", text(decor(main), R.id.mine_shop_name_tv));
    }

    @Test
    public void editRejectsEmptyFieldsAndBadEmails() {
        login();
        PersnlActivity persnl = start(PersnlActivity.class);
        click(decor(persnl), R.id.persnl_mail_layout);
        EditPersnlActivity mail = start(EditPersnlActivity.class, nextStarted(persnl));
        // Whitespace alone counts as empty.
        type(decor(mail), R.id.edit_persnl_et, "  ");
        click(decor(mail), R.id.edit_persnl_save_bt);
        waitForToast("字段不可为空");
        // A value without '@' fails the email check; lines below confirm the screen stays open and
        // the server email is unchanged.
        type(decor(mail), R.id.edit_persnl_et, "wang.restaurant.example");
        click(decor(mail), R.id.edit_persnl_save_bt);
        waitForToast("邮箱格式错误");
        assertFalse(mail.isFinishing());
        assertEquals("wang@restaurant.example", Backend.account(PHONE).email);
        type(decor(mail), R.id.edit_persnl_et, "boss@restaurant.com");
        click(decor(mail), R.id.edit_persnl_save_bt);
        waitForToast("修改成功");
        assertEquals("boss@restaurant.com", Backend.account(PHONE).email);

        click(decor(persnl), R.id.persnl_user_name_layout);
        // The contact row opens the same edit screen for another field: on the server it lands in
        // linkName, locally in contactName.
        EditPersnlActivity contact = start(EditPersnlActivity.class, nextStarted(persnl));
        type(decor(contact), R.id.edit_persnl_et, "王小明");
        click(decor(contact), R.id.edit_persnl_save_bt);
        // Success finishes the screen, so the test waits on isFinishing instead of a toast.
        waitUntil(contact::isFinishing);
        assertEquals("王小明", Backend.account(PHONE).linkName);
        assertEquals("王小明", UserDao.getUser().contactName);
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() {
        loginWithAvatar();
        MainActivity main = openMine();
        click(decor(main), R.id.mine_persnl_layout);
        ShadowActivity.IntentForResult toPersnl = shadowOf(main).getNextStartedActivityForResult();
        PersnlActivity persnl = start(PersnlActivity.class, toPersnl.intent);
        click(decor(persnl), R.id.persnl_head_layout);
        ShadowActivity.IntentForResult toPicker = shadowOf(persnl).getNextStartedActivityForResult();
        // The avatar row starts SelectPicActivity for a result with request code 1.
        assertEquals(1, toPicker.requestCode);

        // gallery, then the crop, as the device's apps answer
        SelectPicActivity picker = start(SelectPicActivity.class, toPicker.intent);
        // Choosing from the gallery starts a PICK intent; the test answers with a content URI, as
        // a gallery app would.
        click(decor(picker), R.id.select_pic_choose_tv);
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("android.intent.action.PICK", gallery.intent.getAction());
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // On that answer the picker asks for a crop with outputX 300; the cropped bitmap comes
        // back in the "data" extra, and the picker finishes with RESULT_OK.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(300, crop.intent.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Forwarding the picker's result to the profile screen starts the upload; the test waits
        // until the account's image key has changed and the new object exists.
        shadowOf(persnl).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil(() -> !AVATAR.equals(Backend.account(PHONE).img) && Backend.ossObject(Backend.account(PHONE).img) != null);
        String key = Backend.account(PHONE).img;
        assertTrue(key.startsWith(PHONE));
        assertEquals(key, UserDao.getUser().avatarUrl);
        // The old object is deleted after the upload, and the profile screen sets RESULT_OK so
        // that Mine reloads.
        waitUntil(() -> Backend.ossObject(AVATAR) == null);
        assertEquals(Activity.RESULT_OK, shadowOf(persnl).getResultCode());

        // the seeded avatar is a 1x1 image; the picked 300x300 one is uploaded scaled down, here to 100x100
        ImageView head = (ImageView) main.findViewById(R.id.mine_head_iv);
        // Until Mine receives the profile screen's result, the head view still shows the seeded
        // 1-pixel-wide image.
        waitUntil(() -> width(head) == 1);
        shadowOf(main).receiveResult(toPersnl.intent, Activity.RESULT_OK, null);
        waitUntil(() -> width(head) == 100);
    }

    @Test
    public void passwordChangeChecksTheOldOne() {
        login();
        SettingActivity settings = start(SettingActivity.class);
        click(decor(settings), R.id.setting_modify_pwd_layout);
        ModifyPwdActivity a = start(ModifyPwdActivity.class, nextStarted(settings));
        // The empty form is rejected before any request is sent.
        click(decor(a), R.id.modify_pwd_submit_bt);
        waitForToast("请将信息填写完整");
        type(decor(a), R.id.modify_pwd_old_et, PASSWORD);
        type(decor(a), R.id.modify_pwd_new_et, "654321");
        type(decor(a), R.id.modify_pwd_new_confirm_et, "654322");
        click(decor(a), R.id.modify_pwd_submit_bt);
        waitForToast("两次输入新密码不一致");
        // The new password fields now match, so only the old password is wrong; the server
        // password stays as it was.
        type(decor(a), R.id.modify_pwd_old_et, "111111");
        type(decor(a), R.id.modify_pwd_new_confirm_et, "654321");
        click(decor(a), R.id.modify_pwd_submit_bt);
        waitForToast("旧密码错误");
        assertEquals(PASSWORD, Backend.account(PHONE).password);

        // The new fields keep "654321" from the earlier steps, so fixing the old password is the
        // last change needed.
        type(decor(a), R.id.modify_pwd_old_et, PASSWORD);
        click(decor(a), R.id.modify_pwd_submit_bt);
        waitForToast("密码修改成功");
        assertTrue(a.isFinishing());
        // A successful change updates the server account and the local record.
        assertEquals("654321", Backend.account(PHONE).password);
        assertEquals("654321", UserDao.getUser().password);
    }

    @Test
    public void logoutEndsTheSessionAndClosesTheMainScreen() {
        login();
        MainActivity main = openMine();
        click(decor(main), R.id.mine_setting_iv);
        SettingActivity settings = start(SettingActivity.class, nextStarted(main));
        click(decor(settings), R.id.setting_logout_bt);
        // Logout asks for confirmation first; cancelling closes the dialog and keeps the local
        // user.
        assertEquals("退出当前账号？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_cancel_tv);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(UserDao.getUser());

        // The cookie has the form name=value; the part after the first '=' is the session id that
        // Backend tracks.
        String session = MyApp.getCookie();
        assertNotNull(Backend.session(session.substring(session.indexOf('=') + 1)));
        MyApp.cookie = ""; // as after the app's process was restarted: the session is only stored
        // With the in-memory cookie cleared, logout must still end the server session, using the
        // session that remains stored.
        click(decor(settings), R.id.setting_logout_bt);
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitUntil(settings::isFinishing);
        // Logging out finishes the settings screen and MainActivity too.
        assertTrue(main.isFinishing());
        assertNull(UserDao.getUser());
        // After logout the cookie may be null or empty; both count as cleared.
        assertEquals("", MyApp.getCookie() == null ? "" : MyApp.getCookie());
        assertNull(Backend.session(session.substring(session.indexOf('=') + 1)));
        // The login screen that follows is prefilled with the phone of the account that logged
        // out.
        Intent next = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, text(decor(start(LoginActivity.class, next)), R.id.login_phone_et));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        login();
        MainActivity main = openMine();
        click(decor(main), R.id.mine_setting_iv);
        SettingActivity settings = start(SettingActivity.class, nextStarted(main));
        click(decor(settings), R.id.setting_about_layout);
        AboutActivity about = start(AboutActivity.class, nextStarted(settings));
        assertEquals("味来 V1.0", text(decor(about), R.id.about_version_tv));
        // Opening About checks the version on its own, without a tap.
        waitUntil(() -> "当前已是最新版本".equals(text(decor(about), R.id.about_check_version_tv)));

        // After the server's version is changed, a manual check shows the update text and a
        // confirm dialog; cancelling only closes the dialog.
        Backend.setVersion(2, 1);
        click(decor(about), R.id.about_check_version_layout);
        waitUntil(() -> "有新版本，请更新".equals(text(decor(about), R.id.about_check_version_tv)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("检测到新版本，版本号V1.0，是否下载更新？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_cancel_tv);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(decor(about), R.id.about_help_layout);
        HelpActivity help = start(HelpActivity.class, nextStarted(about));
        assertFalse(help.isFinishing());
        click(decor(about), R.id.about_feedback_layout);
        assertEquals(FeedbackActivity.class.getName(), started(about));
    }

    @Test
    public void feedbackReachesTheServer() {
        login();
        AboutActivity about = start(AboutActivity.class);
        click(decor(about), R.id.about_feedback_layout);
        FeedbackActivity a = start(FeedbackActivity.class, nextStarted(about));
        // Whitespace-only feedback is refused and nothing reaches the server.
        type(decor(a), R.id.feedback_et, "   ");
        click(decor(a), R.id.feedback_submit_bt);
        waitForToast("意见不可为空");
        assertEquals(0, Backend.feedback().size());
        type(decor(a), R.id.feedback_et, "希望增加夜间配送");
        click(decor(a), R.id.feedback_submit_bt);
        waitForToast("感谢您的意见");
        assertTrue(a.isFinishing());
        // The submitted feedback is stored with the logged-in account's phone.
        assertEquals("希望增加夜间配送", Backend.feedback().get(0).content);
        assertEquals(PHONE, Backend.feedback().get(0).phone);
    }

    @Test
    public void contactPhonesAreDialled() {
        login();
        SettingActivity settings = start(SettingActivity.class);
        click(decor(settings), R.id.setting_contact_layout);
        ContactActivity a = start(ContactActivity.class, nextStarted(settings));
        // The contact numbers load asynchronously, so the test waits for the first one before
        // reading the others.
        waitUntil(() -> "4008208820".equals(text(decor(a), R.id.contact_lianxi_tv)));
        assertEquals("021-61234567", text(decor(a), R.id.contact_shangwu_tv));
        assertEquals("欢迎优质供应商入驻，合作邮箱 bd@supply-portal.example", text(decor(a), R.id.contact_content));
        assertEquals("味来 V1.0", text(decor(a), R.id.contact_version_tv));

        click(decor(a), R.id.contact_shangwu);
        assertEquals("拨打商务合作电话？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_cancel_tv);
        // Cancelling the dial dialog starts nothing, so nextStarted returns null.
        assertNull(nextStarted(a));
        click(decor(a), R.id.contact_lianxi);
        assertEquals("拨打联系电话？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        // Confirming starts ACTION_DIAL with a tel: URI, which opens the dialler without placing
        // the call.
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008208820", dial.getDataString());
    }
}
