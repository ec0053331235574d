/*
 * Shows the outcome of a transaction from the "result" and "orderNum" intent extras. When result
 * is "fail", onCreate swaps in the failure title and icon and reveals the hint line with the order
 * number; any other result keeps the layout's defaults.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DealResultActivity extends BaseActivity{

	private TextView titleView;
	private TextView hintView;
	private ImageView iconView;
	private String result;
	private String orderNumber;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_result);
		setupTitleBar();
		initViews();
		// The caller must always supply "result", because equals is called on it directly; an
		// absent extra throws NullPointerException.
		result=getIntent().getStringExtra("result");
		orderNumber=getIntent().getStringExtra("orderNum");
		if(result.equals("fail")){
			titleView.setText("交易失败");
			iconView.setImageResource(R.drawable.pic_deal_fail);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("交易流水号："+orderNumber+"\n请记下流水号并联系客服处理");
		}
	}
	
	
	@Override
	protected void initViews() {
		titleView=(TextView)findViewById(R.id.deal_result_title_tv);
		hintView=(TextView)findViewById(R.id.deal_result_hint_tv);
		iconView=(ImageView)findViewById(R.id.deal_result_iv);
	}

}
