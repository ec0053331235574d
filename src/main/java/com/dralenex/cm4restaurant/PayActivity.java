/*
 * A payment screen, shown over the full window, for the order whose id arrives in the launching
 * intent's "orderId" extra. Tapping the Alipay or WeChat row stores the channel and asks
 * PaymentApi for a charge. Tapping the offline row asks OrderApi to confirm receipt instead.
 * parseCharge keeps the returned charge and its order number, and startPingPayment hands the
 * charge to the Ping++ payment activity. onActivityResult turns that activity's pay_result into a
 * toast and then closes this screen, or opens DealResultActivity. A touch above the root layout
 * closes the screen.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dralenex.cm4restaurant.network.OrderApi;
import com.dralenex.cm4restaurant.network.PaymentApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面，有三种支付方式，分别是微信线上支付，支付宝线上支付，线下支付
 */
public class PayActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Request code for the Ping++ payment activity; onActivityResult handles only results that
	 * carry this code.
	 */
	private static final int REQUEST_PAY = 1;
	/**布局的总容器，最底层的那个布局，作用是解决一些显示的布局问题*/
	private LinearLayout payRootLayout;
	/**支付宝layout*/
	private LinearLayout alipayLayout;
	/**预留layout*/
	@SuppressWarnings("unused")
	private LinearLayout extraLayout;
	/**微信onclick*/
	private LinearLayout wxLayout;
	/**线下支付onclick*/
	private LinearLayout offlineLayout;
	/**支付渠道*/
	private String payChannel = "";
	@SuppressWarnings("unused")
	private View.OnClickListener clickListener = new PayUnavailableClickListener(this);
	/**支付交易*/
	private PaymentApi payApi;
	/**线下支付交易*/
	private OrderApi offlinePayApi;
	/**charge对象，交给ping++的支付凭证*/
	JSONObject charge;
	/**订单号*/
	private String orderNo;
	/**订单编号*/
	private String orderId;
	@SuppressWarnings("unused")
	private String defaultChannel = "";
	@SuppressWarnings("unused")
	private String payerName;
	@SuppressWarnings("unused")
	private String lastError;
	@SuppressWarnings("unused")
	private int retryCount;

	/**
	 * 初始化布局文件，设置透明通知栏，设置布局，初始化layout
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		setupTitleBar();
		// Stretches the window to the whole screen, so touches above payRootLayout still land in
		// this activity and reach onTouchEvent.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		payApi = new PaymentApi(this);
		offlinePayApi = new OrderApi(this);
		// Read before initViews attaches the click listeners; it is null if the caller left out
		// the extra.
		orderId = getIntent().getStringExtra("orderId");
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_alipay_layout:
				payChannel = "alipay";
				break;
			case R.id.pay_wx_layout:
				payChannel = "wx";
				break;
			case R.id.pay_unline_layout:
				payChannel = "";
				// Offline payment skips Ping++ entirely: OrderApi.confirmReceive gets the order id
				// and its own callback.
				offlinePayApi.confirmReceive(orderId, new ConfirmReceiptResultCallback(this));
				break;
		}
		// payChannel is only set by the Alipay and WeChat rows and is cleared by the offline row;
		// while it is empty no charge is requested.
		if (! payChannel.equals("")) {
			// The order id and "alipay" or "wx" go to PaymentApi; the callback holds this activity
			// so it can act on the reply.
			payApi.payOrders(orderId, payChannel, new PayChargeResultCallback(this));
		}
	}
	/**
	 * 把json转解析成charge对象，与自定义对象不同
	 *
	 * @param response
	 */
	final void parseCharge(String response) {
		// getJSONObject throws JSONException when "Charge" is missing or the text is not JSON.
		// That exception is only printed, so charge and orderNo keep their earlier values, which
		// are null the first time. optString gives "" when the charge has no orderNo. orderNo is
		// later sent to DealResultActivity.
		try {
			JSONObject responseJSON = new JSONObject(response);
			charge = responseJSON.getJSONObject("Charge");
			orderNo = charge.optString("orderNo");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * 启动ping++sdk的支付界面
	 *
	 * @param chargeStr
	 */
	final void startPingPayment(String chargeStr) {
		Intent intent = new Intent();
		String packageName = getPackageName();
		// Explicit target inside this app, for example
		// com.dralenex.cm4restaurant.wxapi.WXPayEntryActivity when the package is
		// com.dralenex.cm4restaurant; the charge JSON rides under Ping++'s EXTRA_CHARGE key.
		ComponentName componentName = new ComponentName(packageName,
				packageName + ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName);
		intent.putExtra(com.pingplusplus.android.PaymentActivity.EXTRA_CHARGE, chargeStr);
		startActivityForResult(intent, REQUEST_PAY);
	}
	@Override
	protected void initViews() {
		// payRootLayout is bound here because onTouchEvent measures its position; all three
		// payment rows share this activity as their listener.
		payRootLayout = (LinearLayout) findViewById(R.id.pay_layout);
		alipayLayout = (LinearLayout) findViewById(R.id.pay_alipay_layout);
		offlineLayout = (LinearLayout) findViewById(R.id.pay_unline_layout);
		wxLayout = (LinearLayout) findViewById(R.id.pay_wx_layout);
		alipayLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		offlineLayout.setOnClickListener(this);
		
	}

	@Override
	protected void setupTitleBar() {
		// The translucent status bar flag exists only from API 19, so older versions skip it.
		if (Build.VERSION.SDK_INT >= 19) { // 4.4+
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 实现点击dialog之外的区域回到上一个activity效果
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getLocationOnScreen fills {x, y}, and only y is compared. If the root layout's top is at
		// 600 px, a touch at raw y 400 closes the screen and returns true; a touch at 700 goes to
		// the default handler.
		int dialogLocation[] = {0, 0};
		payRootLayout.getLocationOnScreen(dialogLocation);
		if (event.getRawY() < dialogLocation[1]) {
			onBackPressed();
		} else {
			return super.onTouchEvent(event);
		}
		return true;
	}
	/**
	 * 处理ping++返回的支付结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with any other request code, or any result code other than RESULT_OK, are
		// ignored and the screen stays open. data.getExtras() is used without a null check.
		if (requestCode == REQUEST_PAY) {
			if (resultCode == Activity.RESULT_OK) {
				final String result = data.getExtras().getString("pay_result");
				final String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				final String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息

				// Only "success" closes without a result screen. "fail", "cancel" and "invalid"
				// each open DealResultActivity with result "fail" and the orderNo set by
				// parseCharge. Any other pay_result value leaves the screen open.
				if (result.equals("success")) {
					showToast("支付成功");
					this.finish();
				} 
				else if (result.equals("fail")) {
					showToast("支付失败" + " " + errorMsg + " " + extraMsg);
					Intent intent = createIntent(DealResultActivity.class);
					intent.putExtra("orderNum", orderNo);
					intent.putExtra("result", "fail");
					startActivity(intent);
					this.finish();
				} 
				else if (result.equals("cancel")) {
					showToast("支付取消");
					Intent intent = createIntent(DealResultActivity.class);
					intent.putExtra("orderNum", orderNo);
					intent.putExtra("result", "fail");
					startActivity(intent);
					this.finish();
				} 
				else if (result.equals("invalid")) {
					showToast("请安装支付插件");
					// The "invalid" result also starts the UnionPay plugin install before moving
					// to the result screen.
					com.unionpay.UPPayAssistEx.installUPPayPlugin(this);
					Intent intent = createIntent(DealResultActivity.class);
					intent.putExtra("orderNum", orderNo);
					intent.putExtra("result", "fail");
					startActivity(intent);
					this.finish();
				}
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Uses R.anim.still for both the enter and exit animation in place of the default closing
		// transition.
		finish();
		overridePendingTransition(R.anim.still, R.anim.still);
	}
}
