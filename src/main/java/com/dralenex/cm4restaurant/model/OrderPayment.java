package com.dralenex.cm4restaurant.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付实体
 *
 */
public class OrderPayment implements Serializable {

	/** 支付Id */
	public String paymentId;

	/** 订单编号 */
	public String orderNumber;

	/** 订单备注 */
	public String orderNote;

	/** 支付金额 */
	public String actualPrice;

	/** 支付方式 */
	public String paymentMethod;

	/** 商家电话 */
	public String merchantPhone;

	/**
	 * 商家名称
	 */
	public String merchantName;
	/**
	 * 接收人电话
	 */
	public String receiverPhone;
	/**
	 * 接收人名字
	 */
	public String receiverName;


	/**
	 * 构造支付信息
	 *
	 * @param json
	 *            订单Json对象
	 */
	public OrderPayment(JSONObject json) {
		// Absent keys become empty strings, while paymentId and orderNote are never set.
		orderNumber = json.optString("order_number");
		paymentMethod = json.optString("payment_method");
		actualPrice = json.optString("actual_price");
		merchantPhone = json.optString("mphone");
		merchantName = json.optString("mname");
		receiverPhone = json.optString("Rphone");
		receiverName = json.optString("Rname");
	}

	/**
	 * 构造支付信息
	 *
	 * @param orderNumber
	 *            订单编号
	 * @param actualPrice
	 *            支付金额
	 * @param paymentCode
	 *            支付方式
	 * @param merchantPhone
	 *            商家电话
	 */
	public OrderPayment(String orderNumber, String actualPrice,
			String paymentCode, String merchantPhone, String merchantName,String receiverPhone,String receiverName,
						String note) {
		// 初始化属性
		this.orderNumber = orderNumber;
		this.orderNote = note;
		// paymentCode "1" becomes cash on delivery and "2" becomes online payment. Any other code
		// leaves paymentMethod null, and a null code throws.
		this.actualPrice = actualPrice;
		// 设置支付类型
		if (paymentCode.equals("1"))
			paymentMethod = "货到付款";
		else if (paymentCode.equals("2"))
			paymentMethod = "在线支付";
		this.merchantPhone = merchantPhone;
		/*
		商家名称
		 */
		this.merchantName = merchantName;
		/*
		收货人电话
		 */
		this.receiverPhone = receiverPhone;
		/*
		收货人名字
		 */
		this.receiverName = receiverName;
	}

	/**
	 * 构造支付实体
	 *
	 * @param orderNumber
	 *            订单号
	 * @param orderNote
	 *            订单备注
	 * @param actualPrice
	 *            支付金额
	 * @param paymentCode
	 *            支付方式
	 */
	public OrderPayment(String orderNumber, String orderNote,
			String actualPrice, String paymentCode) {
		// 初始化属性
		this.orderNumber = orderNumber;
		this.orderNote = orderNote;
		// Same code mapping as above. The merchant and receiver fields stay null in this
		// constructor.
		this.actualPrice = actualPrice;
		// 设置支付类型
		if (paymentCode.equals("1"))
			paymentMethod = "货到付款";
		else if (paymentCode.equals("2"))
			paymentMethod = "在线支付";
	}

	/**
	 * 将信息打包成为Json对象
	 *
	 * @return Json对象
	 */
	public JSONObject toJson() {
		// Neither paymentMethod nor orderNote is written, only the number, price, merchant and
		// receiver fields.
		JSONObject json = null;
		try {
			// 创建对象
			json = new JSONObject();

			// 设置属性
			json.put("order_number", orderNumber);
			json.put("actual_price", actualPrice);
			json.put("mphone", merchantPhone);
			/*
			商家姓名
			 */
			json.put("mname",merchantName);
			/*
			接收人电话
			 */
			json.put("Rphone",receiverPhone);
			/*
			接收人姓名
			 */
			json.put("Rname",receiverName);
		} catch (JSONException e) {
			// On a failed put, the object is returned with the fields added so far.
			e.printStackTrace();
		}

		// 返回json对象
		return json;
	}
}
