/*
 * Builds the settlement page's orders from a goods-info reply. For each id in goodsIds it reads
 * that id's entry under orderGoodsInfos and makes an Order. Delivery fields come from
 * defaultAddress when hasAddress is set. It then picks a default pay way and quantity, installs a
 * new SettlementAdapter and refreshes the total.
 */
package com.dralenex.cm4restaurant;

import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class OrderGoodsLoadCallback implements ResponseCallback {
	final SettlementActivity activity;

	OrderGoodsLoadCallback(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result, String rspContent) {
		try {

		if (result == 1) {
			// Cleared before parsing, so a reply that fails to parse leaves the page with no
			// orders.
			activity.shopOrders.clear();
				JSONObject jsonObject = new JSONObject(rspContent);
				if (jsonObject.optJSONObject("orderGoodsInfos") != null
						&& jsonObject.optJSONObject("orderGoodsInfos").length() > 0) {
					JSONObject goodsInfos = jsonObject
							.optJSONObject("orderGoodsInfos");
					for (int i = 0; i < activity.goodsIds.size(); i++) {
						String goodsId = activity.goodsIds.get(i);
						// optString yields an empty string when this id has no entry.
						String goodsInfo = goodsInfos.optString(goodsId);
						Order orderGoods = new Order(goodsInfo);
						
						if (activity.hasAddress) {
							orderGoods.orderType = activity.defaultAddress.addressId;
							orderGoods.deliveryAddress = activity.defaultAddress.receiverAddress;
							orderGoods.deliveryName = activity.defaultAddress.receiverName;
							orderGoods.deliveryPhone = activity.defaultAddress.receiverPhone;
							orderGoods.refundReason = activity.defaultAddress.buyerId;
							orderGoods.refundStatus = activity.defaultAddress.createDate;
						} else {
							orderGoods.orderType = "";
							orderGoods.deliveryAddress = "";
							orderGoods.deliveryName = "";
							orderGoods.deliveryPhone = "";
							orderGoods.refundReason = "";
							orderGoods.refundStatus = "";
						}
						
						// This replaces whatever the address branch put in refundReason, so the
						// field ends up holding the goods id.
						orderGoods.refundReason = goodsId;
						// "1" is cash on delivery and "2" is online payment, the same codes
						// PayMethodConfirmClick writes.
						if (orderGoods.hasRefund) {
							orderGoods.payWay = "1";
						} else {
							orderGoods.payWay = "2";
						}
						orderGoods.deliveryWayLabel = "送货上门";
						// The number of entries in settleCart for this id, so three entries give
						// "3".
						orderGoods.quantity = activity.settleCart.get(goodsId).size() + "";
						activity.shopOrders.add(orderGoods);
					}
				} else {
					activity.showToast("没有订单");
				}
				// A new adapter is set on every successful reply, including when there are no
				// orders.
				activity.listView.setAdapter(activity.new SettlementAdapter());
				activity.totalPriceView.setText(activity.getTotalPrice() + "");
		} else {
			activity.showToast("您的网络好像不太顺畅哦");
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
