/*
 * Hosts the app's four bottom tabs (home, order, cart, mine), each backed by a fragment that is
 * created on first selection and afterwards only hidden or shown in the same container, so a
 * fragment keeps its state across tab switches. onCreate wires the tab bar, opens the home tab,
 * registers a receiver for the "action_main" broadcast, loads the stored customer and starts a
 * version check. Activity results are routed by request code to the home or mine fragment, and
 * then to the share service's sign-on handler. Back must be pressed twice within two seconds to
 * finish the activity.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.cm4restaurant.network.VersionApi;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.fragment.CartFragment;
import com.dralenex.cm4restaurant.fragment.HomeFragment;
import com.dralenex.cm4restaurant.fragment.MineFragment;
import com.dralenex.cm4restaurant.fragment.OrderFragment;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.tools.AppConstants;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * HOME_TAB and MINE_TAB are tab numbers for switchTab and also request codes matched in
 * onActivityResult; the order and cart tabs appear only as the literals 2 and 3.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    public final static int HOME_TAB = 1;
    public final static int MINE_TAB = 4;
    private LinearLayout homeLayout, orderLayout, cartLayout, mineLayout;
    private ImageView homeIcon, orderIcon, cartIcon, mineIcon;
    private FragmentManager fragmentManager;
    /**
     * Time in milliseconds of the last back press that showed the hint. Starting at 0 means the
     * first press always shows the hint rather than finishing.
     */
    private long lastBackPressTime = 0;
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;
    /**
     * The share service is used here only to route activity results to its sign-on handler.
     */
    private final UMSocialService shareService = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    /**
     * Built on the first showUpdateDialog call and reused afterwards, so its text and listeners
     * are set only once.
     */
    AlertDialog updateDialog;
    private Customer currentUser;
    private BroadcastReceiver actionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        // initViews must already have run, because switchTab sets tab icons, and fragmentManager
        // must be assigned before switchTab begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        switchTab(HOME_TAB);
        // Paired with unregisterReceiver in onDestroy; registering without that call would leak
        // the receiver.
        actionReceiver = new FinishReceiver(this);
        registerReceiver(actionReceiver, new IntentFilter(
                "action_main"));
        currentUser = UserDao.getUser();
        initData();
        checkUpdate();
    }

    private void initData() {
    }

    /**
     * Records the installed version in the shared AppConstants fields and then asks VersionApi to
     * check it. If the lookup of this app's own package throws, the stack trace is printed and no
     * check is requested.
     */
    private void checkUpdate() {
        try {
            // Stored statically so other code can read them; showUpdateDialog uses appVersion in
            // its message.
            AppConstants.versionCode = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
            AppConstants.appVersion = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
            VersionApi api = new VersionApi(this);
            api.checkVersion(new VersionCheckListener(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds and shows the dialog; later calls only re-show it. show() comes before
     * the window's content is replaced, so the dialog_confirm layout takes the place of the
     * dialog's default content.
     */
    final void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new AlertDialog.Builder(this).create();
            updateDialog.show();
            // When this flag is 1 the dialog cannot be dismissed without a choice
            if (AppConstants.updateMode == 1) {
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setCancelable(false);
            }
            Window window = updateDialog.getWindow();
            window.setContentView(R.layout.dialog_confirm);
            ((TextView) window.findViewById(R.id.dialog_confirm_content_tv))
                    .setText("检测到新版本，版本号V" + AppConstants.appVersion + "，是否下载更新？");
            // Both buttons get listeners that hold this activity; what cancel or confirm does is
            // decided in those listeners.
            window.findViewById(R.id.dialog_confirm_cancel_tv)
                    .setOnClickListener(new UpdateDialogClickListener(this));
            window.findViewById(R.id.dialog_confirm_confirm_tv)
                    .setOnClickListener(new UpdateNowClickListener(this));
        } else {
            updateDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The order and cart tabs refresh their fragment before it is shown. On the first visit
        // the fragment is still null, so no refresh happens and switchTab creates it.
        switch (v.getId()) {
            case R.id.main_home_layout:
                switchTab(HOME_TAB);
                break;
            case R.id.main_order_layout:
                if (orderFragment != null) {
                    orderFragment.refreshPage();
                }
                switchTab(2);
                break;
            case R.id.main_cart_layout:
                if (cartFragment != null) {
                    cartFragment.refresh();
                }
                switchTab(3);
                break;
            case R.id.main_mine_layout:
                switchTab(MINE_TAB);
                break;

        }
    }

    /**
     * Each call hides every fragment created so far and resets all four icons, then selects one
     * tab. For example, the first switchTab(3) adds a new CartFragment to main_content; the next
     * one only shows it. A number outside 1 to 4 leaves everything hidden and unselected but still
     * commits.
     */
    private void switchTab(int tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        resetTabIcons();
        switch (tab) {
            case HOME_TAB:
                homeIcon.setImageResource(R.drawable.tab_home_select);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 2:
                orderIcon.setImageResource(R.drawable.tab_order_select);
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.main_content, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case 3:
                cartIcon.setImageResource(R.drawable.tab_cart_select);
                if (cartFragment == null) {
                    cartFragment = new CartFragment();
                    transaction.add(R.id.main_content, cartFragment);
                } else {
                    transaction.show(cartFragment);
                }
                break;
            case MINE_TAB:
                mineIcon.setImageResource(R.drawable.tab_mine_select);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.main_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;

        }
        transaction.commit();
    }

    /**
     * Only fragments that have been created were ever added to the transaction, so null ones are
     * skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    private void resetTabIcons() {
        homeIcon.setImageResource(R.drawable.tab_home_unselect);
        orderIcon.setImageResource(R.drawable.tab_order_unselect);
        cartIcon.setImageResource(R.drawable.tab_cart_unselect);
        mineIcon.setImageResource(R.drawable.tab_mine_unselect);
    }

    /**
     * Binds the four tab layouts and icons. Each layout sends its click to onClick, which tells
     * the tabs apart by view id.
     */
    private void initViews() {
        this.homeLayout = (LinearLayout) findViewById(R.id.main_home_layout);
        this.orderLayout = (LinearLayout) findViewById(R.id.main_order_layout);
        this.cartLayout = (LinearLayout) findViewById(R.id.main_cart_layout);
        this.mineLayout = (LinearLayout) findViewById(R.id.main_mine_layout);
        homeIcon = (ImageView) findViewById(R.id.main_home_iv);
        orderIcon = (ImageView) findViewById(R.id.main_order_iv);
        cartIcon = (ImageView) findViewById(R.id.main_cart_iv);
        mineIcon = (ImageView) findViewById(R.id.main_mine_iv);
        this.homeLayout.setOnClickListener(this);
        this.orderLayout.setOnClickListener(this);
        this.cartLayout.setOnClickListener(this);
        this.mineLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result is forwarded to the fragment of the tab that made the request.
        if (requestCode == HOME_TAB && resultCode == Activity.RESULT_OK) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        // The result is forwarded only when the request code matches that tab's number.
        if (requestCode == MINE_TAB && resultCode == Activity.RESULT_OK) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Hand the result to the share SDK's single sign-on handler, if any
        UMSsoHandler uMSsoHandler = shareService.c().a(
                requestCode);
        // A null handler means no sign-on handler is registered for this request code, so the
        // result is not passed on.
        if (uMSsoHandler != null) {
            uMSsoHandler.a(requestCode, resultCode,
                    data);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with lastBackPressTime 0, a press at 10000 ms shows the hint and stores 10000.
        // A press at 11500 differs by 1500, which is not over 2000, so the activity finishes. A
        // press at 12500 instead differs by 2500 and shows the hint again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次返回到桌面", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
            return;
        }
        finish();
    }

    /**
     * Short toast helper for this activity's own messages.
     */
    protected void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        unregisterReceiver(actionReceiver);
    }
}
