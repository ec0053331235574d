/*
 * Drives the address screens through their views against the in-JVM backend and checks both what
 * the screens show and what the backend stores. The first test lists the two seeded addresses and
 * adds a third. It then edits the second, deletes the added one behind a confirm dialog, and picks
 * an address on the settlement screen whose id must reach the submitted order. The second test
 * covers the rejection toasts for incomplete fields and bad phone numbers, a cancelled delete, and
 * the empty-list behaviour of the list and select screens. Each step waits with waitUntil until
 * the app's background requests have settled.
 */
package com.dralenex.cm4restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import backend.Backend;
import backend.Model.Address;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Addresses: list, add, edit, delete, and the pick for the settlement. */
@Config(qualifiers = "w400dp-h2000dp")
public class AddressTest extends AppTest {

    @Test
    public void addressesAreListedAddedEditedDeletedAndPicked() {
        login();
        MainActivity main = start(MainActivity.class);
        click(decor(main), R.id.main_mine_layout);
        click(decor(main), R.id.mine_address_layout);
        // AddressActivity is built through its own controller rather than start(), so the test can
        // later call pause().resume() on it. That resume is what reloads the list after the other
        // activities change it.
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class,
                nextStarted(main)).setup();
        AddressActivity addresses = controller.get();
        ListView list = (ListView) decor(addresses).findViewById(R.id.address_lv);
        // The rows arrive from a background request. The wait therefore holds until both seeded
        // rows are laid out as children, since names() reads children and not the adapter.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(List.of("王建国", "李厨师"), names(list, R.id.listview_address_name_tv));
        assertEquals("13911112222", text(list.getChildAt(1), R.id.listview_address_phone_tv));

        click(decor(addresses), R.id.address_add_tv);
        // The add screen is started from the intent AddressActivity fired on the add click, so it
        // gets whatever extras that activity put in.
        AddAddressActivity add = start(AddAddressActivity.class, nextStarted(addresses));
        type(decor(add), R.id.add_address_name_et, "赵师傅");
        type(decor(add), R.id.add_address_phone_et, "13700001111");
        type(decor(add), R.id.add_address_address_et, "上海市徐汇区漕溪北路1号");
        click(decor(add), R.id.add_address_confirm_bt);
        waitForToast("添加成功");
        // Finishing the add screen does not refresh the list by itself. The pause/resume below
        // triggers the reload, and the new entry is expected last, at child index 2.
        assertTrue(add.isFinishing());
        controller.pause().resume();
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("赵师傅", text(list.getChildAt(2), R.id.listview_address_name_tv));

        // edit 李厨师
        assertTrue(list.getChildAt(1).performClick());
        // Clicking row 1 opens the edit screen already filled from that row, as the name check
        // below confirms.
        EditAddressActivity edit = start(EditAddressActivity.class, nextStarted(addresses));
        assertEquals("李厨师", text(decor(edit), R.id.edit_address_name_et));
        type(decor(edit), R.id.edit_address_name_et, "李大厨");
        type(decor(edit), R.id.edit_address_address_et, "上海市静安区南京西路300号");
        click(decor(edit), R.id.edit_address_confirm_bt);
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        // Backend.addresses reads the server's store directly. These checks prove the save reached
        // the backend and kept id "2" instead of creating a new record.
        Address second = Backend.addresses(PHONE).get(1);
        assertEquals("2", second.id);
        assertEquals("李大厨", second.name);
        assertEquals("上海市静安区南京西路300号", second.address);
        controller.pause().resume();
        // Waits on the row's text rather than the count, because an edit leaves the count at 3.
        waitUntil(() -> "李大厨".equals(text(list.getChildAt(1), R.id.listview_address_name_tv)));

        // delete 赵师傅 after the confirm
        assertTrue(list.getChildAt(2).performClick());
        EditAddressActivity delete = start(EditAddressActivity.class, nextStarted(addresses));
        click(decor(delete), R.id.edit_address_delete_tv);
        assertEquals("删除该收货地址？", text(latestDialog(), R.id.dialog_confirm_content_tv));
        click(latestDialog(), R.id.dialog_confirm_confirm_tv);
        waitForToast("删除成功");
        assertTrue(delete.isFinishing());
        // Only the two seeded ids remain, in their original order. The added address is checked
        // only by its absence.
        assertEquals(List.of("1", "2"), ids(Backend.addresses(PHONE)));
        controller.pause().resume();
        waitUntil(() -> list.getChildCount() == 2);

        // pick 李大厨 for the settlement; the order goes there
        SettlementActivity settlement = SettlementTest.settle("102", 2.0);
        click(decor(settlement), R.id.settlement_address_layout);
        // The picker's intent is kept in pick so that its result can later be delivered back to
        // this exact request.
        Intent pick = nextStarted(settlement);
        SelectAddressActivity select = start(SelectAddressActivity.class, pick);
        ListView choices = (ListView) decor(select).findViewById(R.id.select_address_lv);
        waitUntil(() -> choices.getChildCount() == 2);
        assertEquals(List.of("王建国", "李大厨"), names(choices, R.id.listview_select_address_name_tv));
        assertTrue(choices.getChildAt(1).performClick());
        // Lets anything the row click posted run before the confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(decor(select), R.id.select_address_confirm_bt);
        assertTrue(select.isFinishing());
        // Robolectric does not route a finished activity's result back on its own. The select
        // screen's result code and intent are therefore handed to the settlement screen here,
        // matched to the original request by pick.
        shadowOf(settlement).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("李大厨", text(decor(settlement), R.id.settlement_address_name_tv));
        assertEquals("上海市静安区南京西路300号", text(decor(settlement), R.id.settlement_address_address_tv));
        click(decor(settlement), R.id.settlement_submit_tv);
        waitForToast("订单提交成功");
        // The stored order carries address id "2", so the pick reached the submit request and not
        // only the screen.
        assertEquals("2", Backend.orders(PHONE).get(0).address.id);
    }

    @Test
    public void emptyFieldsMalformedPhoneEmptyListAndCancelledDelete() {
        login();
        // Opened directly rather than from the list, with only a "phone" extra.
        AddAddressActivity add = start(AddAddressActivity.class,
                new Intent().putExtra("phone", PHONE));
        type(decor(add), R.id.add_address_name_et, "赵师傅");
        type(decor(add), R.id.add_address_phone_et, "13700001111");
        // The address field is still empty, so confirm is refused with the incomplete-info toast.
        click(decor(add), R.id.add_address_confirm_bt);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        type(decor(add), R.id.add_address_address_et, "上海市徐汇区漕溪北路1号");
        // All fields are now filled, but this number has ten digits, so the phone-format toast
        // appears instead.
        type(decor(add), R.id.add_address_phone_et, "1370000111");
        click(decor(add), R.id.add_address_confirm_bt);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // The edit screen takes its record from the extras id, receiverName, receiverPhone and
        // receiverAddress. Here it is opened without the list, on the first seeded address.
        EditAddressActivity edit = start(EditAddressActivity.class, new Intent().putExtra("id", "1")
                .putExtra("receiverName", "王建国").putExtra("receiverPhone", "13800138000")
                .putExtra("receiverAddress", "上海市黄浦区南京东路100号"));
        // A name of spaces only counts as missing and gets the edit screen's own incomplete-info
        // wording.
        type(decor(edit), R.id.edit_address_name_et, "  ");
        click(decor(edit), R.id.edit_address_confirm_bt);
        assertEquals("收货信息请填写完整", ShadowToast.getTextOfLatestToast());
        type(decor(edit), R.id.edit_address_name_et, "王建国");
        // Eleven digits but starting with 2, and it is still rejected, so the format check looks
        // at more than the length.
        type(decor(edit), R.id.edit_address_phone_et, "23800138000");
        click(decor(edit), R.id.edit_address_confirm_bt);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        click(decor(edit), R.id.edit_address_delete_tv);
        // Cancel closes the dialog and the screen stays open. Both addresses remain, and the first
        // keeps its original phone because no save succeeded.
        click(latestDialog(), R.id.dialog_confirm_cancel_tv);
        assertFalse(edit.isFinishing());
        assertEquals(2, Backend.addresses(PHONE).size());
        assertEquals("13800138000", Backend.addresses(PHONE).get(0).phone);

        // Empties the account's address list directly on the backend, skipping the UI.
        Backend.account(PHONE).addresses.clear();
        AddressActivity empty = start(AddressActivity.class);
        waitForToast("暂无收货地址，请添加");
        assertEquals(0, ((ListView) decor(empty).findViewById(R.id.address_lv)).getCount());
        SelectAddressActivity select = start(SelectAddressActivity.class);
        // The select screen gives no toast when the list is empty, so its progress view turning
        // GONE marks the load as done.
        waitUntil(() -> decor(select).findViewById(R.id.progress).getVisibility() == View.GONE);
        click(decor(select), R.id.select_address_confirm_bt);
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }

    /**
     * Reads the text of view id in each laid-out child, top to bottom. Rows that are not laid out
     * are not included.
     */
    private static List<String> names(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    /**
     * Maps addresses to their ids in list order, for order-sensitive comparisons.
     */
    private static List<String> ids(List<Address> addresses) {
        List<String> out = new ArrayList<>();
        for (Address a : addresses) {
            out.add(a.id);
        }
        return out;
    }
}
