/*
 * Coupon screen that, as written, always hides the list and shows the empty-coupon layout.
 * CouponAdapter would give three identical rows, each with its check mark hidden.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

public class CouponActivity extends BaseActivity {

	private ListView couponList;
	private LinearLayout noCouponLayout;
	private List<Map<String, String>> coupons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);

		setupTitleBar();
		initViews();
		// State 0 hides couponList and shows noCouponLayout.
		toggleViews(couponList, noCouponLayout, 0);
	}

	@Override
	protected void initViews() {
		couponList = (ListView) findViewById(R.id.coupon_lv);
		noCouponLayout = (LinearLayout) findViewById(R.id.coupon_none_layout);
	}

	public class CouponAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is fixed at 3 and does not depend on coupons.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(CouponActivity.this,
						R.layout.item_listview_coupon, null);
				CouponViewHolder holder = new CouponViewHolder();
				// The check mark is hidden when the row is inflated. Recycled rows keep it that
				// way.
				convertView.findViewById(R.id.listview_coupon_check)
						.setVisibility(View.INVISIBLE);
				convertView.setTag(holder);
			} else {
				CouponViewHolder holder = (CouponViewHolder) convertView
						.getTag();
			}
			return convertView;
		}

		private class CouponViewHolder {
		}
	}
}
