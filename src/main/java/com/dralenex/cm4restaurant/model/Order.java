/*
 * Holds one order as it appears in several server replies and at checkout. Five constructors cover
 * five sources: a snake_case JSON object, a camelCase JSON object, explicit checkout values, a
 * positional JSON array and a semicolon-separated string. Each fills only its own subset of
 * fields; the rest stay null or false, and isChecked starts false. Only the checkout constructor
 * derives a value, actualPrice, from the others.
 */
package com.dralenex.cm4restaurant.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单实体
 * 
 */
public class Order implements Serializable {

	/** 订单编号 */
	public String orderNumber;

	/** 订单总价 */
	public String totalPrice;

	/** 实际付款金额 */
	public String actualPrice;

	/** 特权优惠金额 */
	public String privilegePrice;

	/** 配送费 */
	public String distributionPrice;

	/** 买家电话号码 */
	public String receiverPhone;

	/** 买家姓名 */
	public String receiverName;

	/**
	 * 是否有退款请求
	 * */
	public boolean hasRefund;

	/** 送货上门 */
	public boolean homeDelivery;
	
	/**
	 * 配送方式
	 * */
	public String deliveryWayLabel;

	/** 买家头像图片名 */
	public String receiverImage;

	/** 商家电话号码 */
	public String merchantPhone;

	/** 商家名称 */
	public String sellerName;

	/** 商家图片 */
	public String merchantImage;

	/** 配送联系人电话号码 */
	public String deliveryPhone;

	/** 配送联系人名称 */
	public String deliveryName;

	/** 配送地址 */
	public String deliveryAddress;

	/** 买家备注 */
	public String note;

	/** 订单交易支付方式 */
	public String payWay;

	/** 配送方法 */
	public String orderType;

	/** 订单创建时间 */
	public String createDate;

	/** 订单编号 */
	public String number;

	/** 商品数量 */
	public String quantity;

	/** 订单状态 */
	public String status;

	/** 订单交易状态 */
	public String paymentStatus;

	/** 是否匿名 */
	public boolean isAnonymous;

	/** 是否选中 */
	public boolean isChecked = false;

	/** 退订原因 */
	public String refundReason;

	/** 退订状态 */
	public String refundStatus;

	/** 订单评价状态 */
	public String evaluationStatus;

	/** 配送日期 */
	public String deliveryDate;

	/** 完成日期 */
	public String completeDate;

	/** 扩展信息 */
	public String extraInfo;

	/**
	 * 根据json对象来构造订单对象
	 *
	 * @param json
	 *            订单Json对象
	 */
	public Order(JSONObject json) {
		// Missing keys become empty strings. The discount comes from "discount_number" and the
		// seller name from "mname".
		orderNumber = json.optString("order_number");
		receiverPhone = json.optString("Rphone");
		receiverName = json.optString("Rname");
		receiverImage = json.optString("Rimg");
		merchantPhone = json.optString("mphone");
		sellerName = json.optString("mname");
		merchantImage = json.optString("mimg");
		deliveryPhone = json.optString("receiver_phone");
		deliveryName = json.optString("receiver_name");
		deliveryAddress = json.optString("receiver_address");
		totalPrice = json.optString("order_account");
		actualPrice = json.optString("actual_price");
		privilegePrice = json.optString("discount_number");
		distributionPrice = json.optString("distribution_amount");
		note = json.optString("buyers_note");
		payWay = json.optString("payment_method");
		createDate = json.optString("order_date");
		status = json.optString("order_status");
		evaluationStatus = json.optString("evaluation_status");
	}
	
	public Order(JSONObject json,String value){
		// In this camelCase layout, "id" becomes orderNumber and "number" fills both number and
		// quantity. The seller name is read from the key "sallerName".
		orderNumber = json.optString("id");
		totalPrice = json.optString("totalPrice");
		number = json.optString("number");
		quantity = json.optString("number");
		actualPrice = json.optString("actualPrice");
		note = json.optString("note");
		payWay = json.optString("payWay");
		createDate = json.optString("createDate");
		status = json.optString("status");
		privilegePrice = json.optString("privilegePrice");
		deliveryDate = json.optString("deliveryDate");
		completeDate = json.optString("completeDate");
		distributionPrice = json.optString("distributionPrice");		
		sellerName = json.optString("sallerName");		
		// optInt yields 0 for a missing or non-numeric key, so such replies get the default label.
		// A value outside 0 to 2 leaves deliveryWayLabel null.
		int deliveryWay = json.optInt("deliveryWay");
		switch(deliveryWay){
		case 0:
			deliveryWayLabel = "默认";
			break;
		case 1:
			deliveryWayLabel = "送货上门";
			break;
		case 2:
			deliveryWayLabel = "买家自提";
			break;
				
		}
	}

	/**
	 * 构造一个订单
	 *
	 * @param receiverPhone
	 *            收货人电话号码
	 * @param receiverName
	 *            收货人名称
	 * @param receiverImage
	 *            收货人图片名
	 * @param merchantPhone
	 *            商家电话号码
	 * @param sellerName
	 *            商家名称
	 * @param merchantImage
	 *            商家图片名
	 * @param deliveryPhone
	 *            配送人电话号码
	 * @param deliveryName
	 *            配送人名字
	 * @param deliveryAddress
	 *            配送人地址
	 * @param totalPrice
	 *            订单总金额
	 * @param privilegePrice
	 *            优惠金额
	 * @param distributionPrice
	 *            配送费
	 * @param note
	 *            备注信息
	 * @param payWay
	 *            支付方式
	 * @param paymentStatus
	 *            支付状态
	 * @param isAnonymous
	 *            是否匿名
	 */
	public Order(String receiverPhone, String receiverName,
			String receiverImage, String merchantPhone, String sellerName,
			String merchantImage, String deliveryPhone,
			String deliveryName, String deliveryAddress, String totalPrice,
			String privilegePrice, String distributionPrice, String note,
			String payWay, String paymentStatus, boolean isAnonymous) {
		// 初始化属性
		this.receiverPhone = receiverPhone;
		this.receiverName = receiverName;
		this.receiverImage = receiverImage;
		this.merchantPhone = merchantPhone;
		this.sellerName = sellerName;
		this.merchantImage = merchantImage;
		this.deliveryPhone = deliveryPhone;
		this.deliveryName = deliveryName;
		this.deliveryAddress = deliveryAddress;
		this.totalPrice = totalPrice;
		this.privilegePrice = privilegePrice;
		this.distributionPrice = distributionPrice;
		this.note = note;
		this.payWay = payWay;
		this.paymentStatus = paymentStatus;
		this.isAnonymous = isAnonymous;

		// actualPrice is total plus delivery fee minus discount, so "30", "5" and "2" give 33.0. A
		// non-numeric price throws NumberFormatException, and a null one throws
		// NullPointerException.
		float total = Float.parseFloat(totalPrice)
				+ Float.parseFloat(distributionPrice)
				- Float.parseFloat(privilegePrice);
		// Joining with an empty string uses Float.toString, so whole amounts keep a trailing ".0",
		// as in "33.0".
		this.actualPrice = total + "";
	}

	/**
	 * 根据Json信息构造订单
	 *
	 * @param array
	 *            订单Json数组
	 */
	public Order(JSONArray array) {
		// Array layout: 0 order number, 1 number, 3 seller, 4 status, 5 merchant image, 6 date, 7
		// actual price, 8 pay way; index 2 is not read.
		orderNumber = array.optString(0);
		number = array.optString(1);
		sellerName = array.optString(3);
		merchantImage = array.optString(5);
		actualPrice = array.optString(7);
		createDate = array.optString(6);
		status = array.optString(4);
		payWay = array.optString(8);
	}

	/**
	 * 解析通过分号隔开的参数字符串来构造对象
	 *
	 * @param info
	 *            通过分号隔开的参数字符串
	 */
	public Order(String info) {
		// The string needs at least five fields, in the order discount, delivery fee, total,
		// actual price, seller, for example "2;5;30;33;Shop". String.split drops trailing empty
		// fields, so a blank seller leaves four parts and array[4] throws
		// ArrayIndexOutOfBoundsException.
		String[] array = info.split(";");
		privilegePrice = array[0];
		distributionPrice = array[1];
		totalPrice = array[2];
		actualPrice = array[3];
		sellerName = array[4];
	}
}
