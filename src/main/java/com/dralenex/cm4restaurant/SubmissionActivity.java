/*
 * Lists the orders handed over after submission and totals the ones paid "在线支付". A positive total
 * enables the pay button. A channel result from REQUEST_CHANNEL triggers submitPayment, which
 * sends the online order numbers and the channel through PaymentApi. parseCharge and
 * startPingPayment take a charge string; the second starts the payment screen for REQUEST_PAY.
 * That screen's result decides the toast, whether DealResultActivity opens, and finishing.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.OrderPayment;
import com.dralenex.cm4restaurant.network.PaymentApi;
import com.dralenex.cm4restaurant.tools.NetworkUtils;

public class SubmissionActivity extends BaseActivity {
	/**
	 * REQUEST_CHANNEL brings back a "channel" extra; REQUEST_PAY brings back "pay_result",
	 * "error_msg" and "extra_msg".
	 */
	private static final int REQUEST_CHANNEL = 0;
	private static final int REQUEST_PAY = 1;
	private ListView listView;
	private TextView payAmountView, gotoPayView;
	private ArrayList<OrderPayment> orders; // 订单上的 付款
	private float totalAmount;  // 总金额
	private String tag = "SubmissionActivity";
	private int amountInCents; // 分为单位人民币总数
	private PaymentApi paymentApi; // 付款接口
	private String orderItemsJson;
	Dialog exitDialog;  // 返回 订单页
	private String deviceId = "";
	private String onlinePayOrderIds; // 线上支付 订单号
	private String orderNo;
	JSONObject charge;
	private String channel; // 支付渠道
	private String notifyUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submission); // 付款展示 列表
		setupTitleBar(); // 标题栏
		initViews(); // 布局 初始化
		// Unchecked cast: "res" must hold an ArrayList of OrderPayment, since the adapter and
		// calcTotalAmount use it without a null check.
		orders = (ArrayList<OrderPayment>) getIntent().getSerializableExtra("res"); // 获取所有支付方式
		totalAmount = calcTotalAmount(); // 计算 总金额
		paymentApi = new PaymentApi(this); // 付款接口
		listView.setAdapter(new SubmissionAdapter());
		payAmountView.setText(String.valueOf(totalAmount)); // 总金额 显示
		// A total of zero or less greys out the button and gives it no listener, so payment can't
		// start.
		if (totalAmount <= 0) {
			gotoPayView.setBackgroundResource(R.drawable.shape_bt_grey);
			gotoPayView.setTextColor(getResources().getColor(R.color.grey_font_2));
		} else {
			gotoPayView.setOnClickListener(new OpenPayDialogListener(this));
		}
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.submission_lv); // 付款列表
		payAmountView = (TextView) findViewById(R.id.submission_pay_amount_tv);  // 总 支付
		gotoPayView = (TextView) findViewById(R.id.submission_goto_pay_tv); // 去支付
	}
	
	/**
	 * 
	 * 付款列表
	 * 
	 *
	 */
	public class SubmissionAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			TextView orderIdView, actualPriceView, payMethodView;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(SubmissionActivity.this,
						R.layout.item_listview_submission, null);
				holder = new ViewHolder();
				holder.orderIdView = (TextView) convertView
						.findViewById(R.id.listview_submission_order_id_tv);
				holder.actualPriceView = (TextView) convertView
						.findViewById(R.id.listview_submission_actual_price_tv);
				holder.payMethodView = (TextView) convertView
						.findViewById(R.id.listview_submission_pay_method_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			OrderPayment o = orders.get(position);
			holder.orderIdView.setText(o.orderNumber);
			holder.actualPriceView.setText(o.actualPrice);
			holder.payMethodView.setText(o.paymentMethod);
			return convertView;
		}
	}

	/**
	 * 获取所有订单 总金额
	 */
	private float calcTotalAmount() {
		// Only orders whose paymentMethod is exactly "在线支付" count: 12.5 online plus 8 paid another
		// way gives 12.5. The sum is rounded to cents.
		float t = 0;
		for (OrderPayment p : orders) {
			if (p.paymentMethod.equals("在线支付")) {
				t = t + Float.parseFloat(p.actualPrice) ;
			}
		}
		return Math.round(t * 100) / 100f;
	}

	/**
	 * 
	 * 创建订单json
	 */
	private String buildOrderJson() {
		// One JSON object per order, in list order, each built by OrderPayment.toJson.
		JSONArray jsonArray = new JSONArray();
		for (OrderPayment orderPayment : orders) {
			JSONObject jsonObject = orderPayment.toJson();
			jsonArray.put(jsonObject);
		}
		return jsonArray.toString();
	}

	
	/**
	 * 提交
	 */
	private void submitPayment() {
		// The int cast truncates toward zero instead of rounding.
		amountInCents = (int) (totalAmount * 100);
		orderItemsJson = buildOrderJson();
		deviceId = NetworkUtils.getIpAddress(this);
		onlinePayOrderIds = ""; // 线上支付id
		// Joins online order numbers with ";" and cuts the last one off. The pay button is only
		// wired when the online total is above zero, which needs at least one online order, so the
		// string isn't empty on that path.
		for (int i = 0; i < orders.size(); i++) {
			if (orders.get(i).paymentMethod.equals("在线支付")) {
				onlinePayOrderIds += orders.get(i).orderNumber + ";";
			}
		} 
		paymentApi.payOrders(onlinePayOrderIds.substring(0,onlinePayOrderIds.length()-1), channel, new ChargeCallback(this)); //生成订单
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CHANNEL && resultCode == RESULT_OK) {
			// The channel must be set before submitPayment, which passes it to payOrders.
			channel = data.getStringExtra("channel");
			submitPayment();
		}
		if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
			// getExtras() must be non-null. Only "success", "fail", "cancel" and "invalid" are
			// handled; any other result leaves the screen open. The last three all open
			// DealResultActivity with result "fail" and the orderNo taken from parseCharge.
			String result = data.getExtras().getString("pay_result");
			String errorMsg = data.getExtras().getString("error_msg");
			String extraMsg = data.getExtras().getString("extra_msg");
			if (result.equals("success")) {
				showToast("支付成功");
				finish();
			} else if (result.equals("fail")) {
				showToast("支付失败 " + errorMsg + " " + extraMsg);
				Intent intent = createIntent(DealResultActivity.class);
				intent.putExtra("orderNum", orderNo);
				intent.putExtra("result", "fail");
				startActivity(intent);
				finish();
			} else if (result.equals("cancel")) {
				showToast("支付取消");
				Intent intent = createIntent(DealResultActivity.class);
				intent.putExtra("orderNum", orderNo);
				intent.putExtra("result", "fail");
				startActivity(intent);
				finish();
			} else if (result.equals("invalid")) {
				showToast("请安装支付插件");
				// Asks the UnionPay library to install its plugin before moving to the result
				// screen.
				com.unionpay.UPPayAssistEx.installUPPayPlugin(this);
				Intent intent = createIntent(DealResultActivity.class);
				intent.putExtra("orderNum", orderNo);
				intent.putExtra("result", "fail");
				startActivity(intent);
				finish();
			}
		}
	}
	
	private void showExitDialog() {
		// Cached like the discard dialog in the checkout screen: built once, then only shown
		// again.
		if (exitDialog == null) {
			exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            Window win = exitDialog.getWindow();
			win.setContentView(R.layout.dialog_confirm);
			TextView textView = (TextView) win.findViewById(R.id.dialog_confirm_content_tv);
	        textView.setText("未完成支付的订单将会在今日24点自动取消，确定要返回吗");
	        win.findViewById(R.id.dialog_confirm_cancel_tv)
	        		.setOnClickListener(new DismissDialogListener(this));
	        win.findViewById(R.id.dialog_confirm_confirm_tv)
	        		.setOnClickListener(new FinishDialogListener(this));
		} else {
			exitDialog.show();
		}
	}
	
	final void parseCharge(String charge) {
		try {
			// Takes the "Charge" object and its orderNo. Malformed JSON or a missing "Charge" only
			// prints the stack trace and leaves both fields as they were.
			JSONObject jo = new JSONObject(charge);
			this.charge = jo.getJSONObject("Charge");
			orderNo = this.charge.optString("orderNo");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	final void startPingPayment(String chargeStr) {
		Intent intent = new Intent();
		String packageName = getPackageName();
		// Targets the activity named after the app's package plus ".wxapi.WXPayEntryActivity" and
		// passes the charge under the Ping++ extra key. The result comes back to onActivityResult
		// as REQUEST_PAY.
		ComponentName componentName = new ComponentName(packageName, packageName
				+ ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName);
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeStr);
		startActivityForResult(intent, REQUEST_PAY);
	}
	
	@Override
	public void onBackPressed() {
		// Back asks for confirmation first, with the same dialog as the title-bar back button.
		showExitDialog();
	}

	@Override
	public void back(View view) {
		showExitDialog();
	}

}
