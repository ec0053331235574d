/*
 * Applies the delivery-method dialog's choice to one order. It sets the order's label and shows
 * the fee, stores the order's new total in actualPrice, and refreshes the page-wide total from
 * getTotalPrice.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralenex.cm4restaurant.model.Order;

class DeliveryMethodConfirmClick implements OnClickListener {
	final SettlementActivity activity;

	private final Order item;
	private final TextView priceView;
	private final TextView statusView;
	private final RadioGroup group;
	/**
	 * Order total used when home delivery is chosen; pickupPrice is the total used for
	 * self-pickup.
	 */
	private final float deliveryPrice;
	private final float pickupPrice;
	private final TextView totalView;

	DeliveryMethodConfirmClick(SettlementActivity activity, RadioGroup group, Order item, TextView statusView, TextView priceView, float deliveryPrice, TextView totalView, float pickupPrice) {
		this.activity = activity;
		this.group = group;
		this.item = item;
		this.statusView = statusView;
		this.priceView = priceView;
		this.deliveryPrice = deliveryPrice;
		this.totalView = totalView;
		this.pickupPrice = pickupPrice;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes first, whatever was picked.
		activity.payMethodDialog.dismiss();
		// The radio button with the online id stands for home delivery here. Any other checked id,
		// or none, means self-pickup.
		if (group.getCheckedRadioButtonId() == R.id.dialog_pay_method_online) {
			// 送货上门
			item.deliveryWayLabel = "送货上门";
			statusView.setText("送货上门");
			priceView.setText("￥" + item.distributionPrice);
			// Kept as text, so 12.5f is stored as "12.5".
			item.actualPrice = deliveryPrice + "";
			totalView.setText("￥" + item.actualPrice);
			activity.totalPriceView.setText(activity.getTotalPrice() + "");
		} else {
			// 买家自提
			item.deliveryWayLabel = "买家自提";
			statusView.setText("买家自提");
			// Self-pickup carries no fee, so the fee view shows zero and the total falls back to
			// pickupPrice.
			priceView.setText("￥0.0");
			totalView.setText("￥" + pickupPrice);
			item.actualPrice = pickupPrice + "";
			activity.totalPriceView.setText(activity.getTotalPrice() + "");
		}
	}
}
