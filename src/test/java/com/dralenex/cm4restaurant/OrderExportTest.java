/*
 * Drives order export end to end under Robolectric against the Backend test server. The order
 * tab's export icon opens ExportActivity. Its save button starts DownLoadService, which writes an
 * .xls file to external storage, and its send button has the server mail the orders. A second test
 * mails one order from its detail screen and walks the refusals: no account email, an ended
 * session and a removed card. A third test calls ExcelExporter and CommonUtils.sendMail directly
 * and receives the mail on a local GreenMail SMTP server.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import backend.Backend;
import backend.Model.Mail;

import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.network.GetJsonArrayListener;
import com.dralenex.cm4restaurant.network.OrderApi;
import com.dralenex.cm4restaurant.service.DownLoadService;
import com.dralenex.cm4restaurant.tools.CommonUtils;
import com.dralenex.cm4restaurant.tools.ExcelExporter;
import com.dralenex.cm4restaurant.widget.PickerView;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import jxl.Sheet;
import jxl.Workbook;

/** Export orders: the month's orders as an .xls file or by mail, one order by mail, and the local Excel and mail tools. */
public class OrderExportTest extends AppTest {

    /**
     * Runs before every test so each export starts with mounted external storage; tests that need
     * a missing card change the state afterwards.
     */
    @Before
    public void sdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The shadow StatFs for the app's card path reports 100000 blocks in total, with 50000
        // free and 50000 available, so space queries on that path see free room.
        ShadowStatFs.registerStats(CommonUtils.sdCardPath, 100000, 50000, 50000);
    }

    @Test
    public void exportTheChosenMonthFromTheOrderTab() throws Exception {
        login();
        // The month is formatted as "yyyy-MM". Order 1004 is dated on the 1st of this month, so it
        // falls in the month the pickers open on. Order 1005 is dated in a fixed earlier month, so
        // only picking that month returns it.
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        Backend.order("1004").createDate = thisMonth + "-01 09:30:00";
        Backend.order("1005").createDate = "2025-10-05 09:30:00";
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_order_layout);
        click(decor(main), R.id.order_title4_tv);
        click(decor(main), R.id.order_export_iv);
        // The activity is started with the exact intent the order screen fired, so the status
        // extra set by the shown tab carries through to the export.
        ExportActivity export = start(ExportActivity.class, nextStarted(main));

        // the pickers open on this month
        click(decor(export), R.id.export_save_bt);
        assertEquals("即将保存订单到您的SD卡，请注意查收哟~", text(latestDialog(), R.id.dialog_export_content_tv));
        click(latestDialog(), R.id.dialog_export_confirm_tv);
        // Confirming does not download anything itself; it only starts DownLoadService. The test
        // takes that started intent, checks its file name and status extras, and then runs the
        // service by hand.
        Intent download = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(thisMonth + "已完成订单", download.getStringExtra("fileName"));
        assertEquals(5, download.getIntExtra("status", 0));
        MyApp.cookie = ""; // as after the app's process was restarted: the session is only stored
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1 on a freshly created
        // service.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        waitForToast("\u8ba2\u5355\u5df1\u4e0b\u8f7d\u5230sd\u5361");
        // The service writes into the "ordering" folder at the root of external storage. Exactly
        // one file must be there, named from the month label and ending in .xls.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ordering").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(thisMonth + "已完成订单") && saved[0].getName().endsWith(".xls"));
        assertFalse(saved[0].getName().contains(":")); // FAT-formatted cards refuse colons
        Sheet sheet = Workbook.getWorkbook(saved[0]).getSheet(0);
        // Two rows means a header row plus the single order of this month, with 1004's number in
        // column 0 of row 1.
        assertEquals(2, sheet.getRows());
        assertEquals(Backend.order("1004").number, sheet.getCell(0, 1).getContents());

        // Send reuses the same confirm dialog; the server records the mail in its outbox, and
        // orderIds holds only 1004.
        click(decor(export), R.id.export_send_bt);
        click(latestDialog(), R.id.dialog_export_confirm_tv);
        waitForToast("发送邮件成功");
        Mail mail = Backend.mailOutbox().get(0);
        assertEquals("wang@restaurant.example", mail.to);
        assertEquals("[1004]", mail.orderIds.toString());

        // an earlier month, picked
        pick(export.yearPicker, export.years, "2025年");
        pick(export.monthPicker, export.months, "10月");
        click(decor(export), R.id.export_send_bt);
        click(latestDialog(), R.id.dialog_export_confirm_tv);
        // The second send is checked by the outbox growing to two entries; the second entry then
        // holds only 1005.
        waitUntil(() -> Backend.mailOutbox().size() == 2);
        assertEquals("[1005]", Backend.mailOutbox().get(1).orderIds.toString());
    }

    @Test
    public void mailOneOrderFromItsDetailAndTheRefusals() throws Exception {
        login();
        OrderDetailActivity detail = OrderDetailTest.openDetail("1003");
        click(decor(detail), R.id.order_detail_send_iv);
        assertEquals("即将发送订单到您的邮箱，请注意查收哟~", text(latestDialog(), R.id.dialog_export_content_tv));
        click(latestDialog(), R.id.dialog_export_confirm_tv);
        waitForToast("发送邮件成功");
        assertEquals("[1003]", Backend.mailOutbox().get(0).orderIds.toString());

        // no mail address on the account
        Backend.account(PHONE).email = "";
        click(decor(detail), R.id.order_detail_send_iv);
        click(latestDialog(), R.id.dialog_export_confirm_tv);
        waitForToast("用户邮箱为空");
        ExportActivity export = start(ExportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExportActivity.class).putExtra("status", 1));
        click(decor(export), R.id.export_send_bt);
        click(latestDialog(), R.id.dialog_export_confirm_tv);
        waitForToast("用户邮箱不存在");
        assertEquals(1, Backend.mailOutbox().size());

        // the session has ended on the server: the download fails, says so and stops
        Backend.store().sessions.clear();
        click(decor(export), R.id.export_save_bt);
        click(latestDialog(), R.id.dialog_export_confirm_tv);
        Intent refused = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<DownLoadService> failed = Robolectric.buildService(DownLoadService.class, refused).create().startCommand(0, 1);
        waitForToast("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        assertTrue(shadowOf(failed.get()).isStoppedBySelf());

        // no SD card: nothing is downloaded, and the service goes away quietly
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(decor(export), R.id.export_save_bt);
        click(latestDialog(), R.id.dialog_export_confirm_tv);
        Intent download = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is started, run and destroyed in one chain; the test checks only the toast
        // it leaves behind.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1).destroy();
        waitForToast("SD\u5361\u4e0d\u53ef\u7528");
    }

    @Test
    public void excelExporterWritesTheOrdersAndSendMailDeliversThem() throws Exception {
        // GreenMail listens for SMTP on port 25 of the loopback interface with one user account,
        // and receives what sendMail sends.
        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.setUser("mailer@mailhost.example", "mailer@mailhost.example", "YOUR_SMTP_PASSWORD");
        smtp.start();
        // The try/finally stops the server even when an assertion fails, so the port is released
        // for later tests.
        try {
            login();
            // A one-element array lets the anonymous listener hand the list back to the test;
            // waitUntil then polls until onSuccess has filled it.
            List<Order>[] orders = new List[1];
            new OrderApi(RuntimeEnvironment.getApplication()).fetchOrders("4", new GetJsonArrayListener<Order>() {
                @Override
                public void onSuccess(List<Order> list) {
                    orders[0] = list;
                }

                @Override
                public void onFailure(String message) {
                }
            });
            waitUntil(() -> orders[0] != null);
            // ExcelExporter writes to dralenex/<title>.xls under external storage, without a month
            // in the name, unlike the service's "ordering" folder.
            ExcelExporter.exportOrders(RuntimeEnvironment.getApplication(), orders[0], "已完成订单");
            File xls = new File(Environment.getExternalStorageDirectory(), "dralenex/已完成订单.xls");
            Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
            assertEquals("订单号", sheet.getCell(0, 0).getContents());
            // Row 0 is the header. Row 1 holds order 1004, with the supplier in column 2 and the
            // price in column 4.
            assertEquals("1004 金龙粮油商行 134.0", sheet.getCell(0, 1).getContents() + " "
                    + sheet.getCell(2, 1).getContents() + " " + sheet.getCell(4, 1).getContents());

            // The file is attached by its path. In the received multipart message, body part 1 is
            // the attachment and carries the bare file name.
            CommonUtils.sendMail("wang@restaurant.example", "订单", "本月订单见附件", xls.getPath());
            assertTrue(smtp.waitForIncomingEmail(10000, 1));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            assertEquals("订单", mail.getSubject());
            assertEquals("wang@restaurant.example", mail.getAllRecipients()[0].toString());
            assertEquals("已完成订单.xls", ((Multipart) mail.getContent()).getBodyPart(1).getFileName());
        } finally {
            smtp.stop();
        }
    }

    /** Drags a picker an item at a time until it shows the label. */
    private static void pick(PickerView picker, List<String> data, String label) {
        // If the label is absent, target is -1 and no drag can reach it. The loop is bounded by
        // data.size() drags, so the final assertion fails instead of the loop running forever.
        int target = data.indexOf(label);
        // One drag moves a fifth of the view's height. For example, a 500-pixel picker is dragged
        // 100 pixels per gesture.
        float step = picker.getHeight() / 5f;
        for (int i = 0; i < data.size() && picker.selectedIndex != target; i++) {
            float y = picker.getHeight() / 2f;
            // Each gesture starts at mid-height and drags down when the selection lies past the
            // target, up otherwise. For example, selectedIndex 3 and target 1 take two downward
            // drags.
            float to = y + (picker.selectedIndex > target ? step : -step);
            long t = SystemClock.uptimeMillis();
            // The down, move and up events share one down time and are spaced 50 ms apart at x=10,
            // so the picker treats them as a single gesture.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
        }
        assertEquals(label, data.get(picker.selectedIndex));
    }
}
