/*
 * A payment-channel picker shown over the full window. Only the Alipay and WeChat rows are visible
 * and clickable. A tap stores "alipay" or "wx" under the "channel" extra of a RESULT_OK result and
 * closes the picker, so the screen that launched it reads the choice in its onActivityResult.
 * Closing by touching above the dialog or pressing back sets no result.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 支付方式选择对话框，选中后把支付渠道返回给上一个界面
 */
public class PayDialog extends BaseActivity implements android.view.View.OnClickListener {
	/**布局的总容器，最底层的那个布局，作用是解决一些显示的布局问题*/
	private LinearLayout payRootLayout;
	/**支付宝layout*/
	private LinearLayout alipayLayout;
	/**预留layout*/
	private LinearLayout extraLayout;
	/**微信onclick*/
	private LinearLayout wxLayout;
	/**线下支付onclick*/
	private LinearLayout offlineLayout;
	/**支付渠道*/
	private String channel;
	@SuppressWarnings("unused")
	private View.OnClickListener clickListener = new PayDialogUnavailableClickListener(this);
	/**
	 * 初始化布局文件，设置透明通知栏，设置布局，初始化layout
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay);
		setupTitleBar();
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Only the Alipay and WeChat rows have this listener, so channel is always "alipay" or
		// "wx" when it is put in the intent.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.pay_alipay_layout:
				channel = "alipay";
				break;
			case R.id.pay_wx_layout:
				channel = "wx";
				break;
		}
		intent.putExtra("channel", channel);
		// The result has to be set before onBackPressed calls finish, or the caller would not
		// receive it.
		setResult(RESULT_OK, intent);
		onBackPressed();
	}
	@Override
	protected void initViews() {
		payRootLayout = (LinearLayout) findViewById(R.id.pay_layout);
		alipayLayout = (LinearLayout) findViewById(R.id.pay_alipay_layout);
		offlineLayout = (LinearLayout) findViewById(R.id.pay_unline_layout);
		wxLayout = (LinearLayout) findViewById(R.id.pay_wx_layout);
		// GONE hides the offline row and also removes its space; the row gets no listener.
		offlineLayout.setVisibility(View.GONE);
		alipayLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
	}

	@Override
	protected void setupTitleBar() {
		if (Build.VERSION.SDK_INT >= 19) { // 4.4+
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	/**
	 * 实现点击dialog之外的区域回到上一个activity效果
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int dialogLocation[] = {0, 0};
		payRootLayout.getLocationOnScreen(dialogLocation);
		// A touch above the root layout closes the picker without calling setResult, so the caller
		// gets RESULT_CANCELED. For example, a touch at y 300 with the layout top at 500 does
		// this.
		if (event.getRawY() < dialogLocation[1]) {
			onBackPressed();
		} else {
			return super.onTouchEvent(event);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Same closing path for the back key and outside touches, with R.anim.still in place of
		// the default transition.
		finish();
		overridePendingTransition(R.anim.still, R.anim.still);
	}
}
