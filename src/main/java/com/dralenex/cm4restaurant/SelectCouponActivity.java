/*
 * Shows the coupon screen in selection mode. onCreate retitles it and calls toggleViews with the
 * coupon list, the empty-state layout and 0. CouponAdapter draws rows that hold only a checkbox,
 * which is checked for the row at selectedIndex.
 */
package com.dralenex.cm4restaurant;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class SelectCouponActivity extends BaseActivity {

	private ListView couponListView;
	private TextView titleTextView;
	private LinearLayout noneLayout;
	private List<Map<String, String>> coupons;
	/**
	 * Position of the checked row; it starts at the first row.
	 */
	int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		setupTitleBar();
		initViews();
		
		titleTextView.setText("使用优惠券");
		
		toggleViews(couponListView, noneLayout, 0);

	}

	public class CouponAdapter extends BaseAdapter {
		final SelectCouponActivity activity = SelectCouponActivity.this;

		@Override
		public int getCount() {
			// The row count is fixed at three, independent of the coupons field.
			return 3;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = View.inflate(SelectCouponActivity.this,
						R.layout.item_listview_coupon, null);
				viewHolder = new ViewHolder();
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.listview_coupon_check);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Each bind sets a fresh listener with this row's position on both the checkbox and
			// the row. It also resets the checked state, since rows are recycled.
			SelectCouponClick selectCouponClick = new SelectCouponClick(this, position);
			viewHolder.checkBox.setOnClickListener(selectCouponClick);
			convertView.setOnClickListener(selectCouponClick);
			if (position == selectedIndex) {
				viewHolder.checkBox.setChecked(true);
			} else {
				viewHolder.checkBox.setChecked(false);
			}

			return convertView;
		}

		private class ViewHolder {
			CheckBox checkBox;
		}
	}

	@Override
	protected void initViews() {
		couponListView = (ListView) findViewById(R.id.coupon_lv);
		titleTextView = (TextView) findViewById(R.id.coupon_title_tv);
		noneLayout = (LinearLayout) findViewById(R.id.coupon_none_layout);
	}
}
