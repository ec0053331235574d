/*
 * Holds one saved delivery address, read from a snake_case JSON object, a camelCase cart JSON
 * object or a positional JSON array.
 */
package com.dralenex.cm4restaurant.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 买家常用收货地址信息
 *
 */
public class ShippingAddress implements Serializable {

	/** 地址Id */
	public String addressId;

	/** 买家Id */
	public String buyerId;

	/** 收货人电话 */
	public String receiverPhone;

	/** 收货人姓名 */
	public String receiverName;

	/** 收货人地址 */
	public String receiverAddress;
	/**
	 * userPhone is filled only by the snake_case object forms; createDate and updateDate are
	 * filled only by the "shopCar" form.
	 */
	public String userPhone;
	public String createDate;
	public String updateDate;

	/**
	 * 从json对象中获取信息，构造地址对象
	 *
	 * @param json
	 *            地址信息Json对象
	 */
	public ShippingAddress(JSONObject json) {
		// In the snake_case forms the "id" key goes to buyerId, and addressId stays null.
		buyerId = json.optString("id");
		userPhone = json.optString("user_phone");
		receiverPhone = json.optString("receiver_phone");
		receiverName = json.optString("receiver_name");
		receiverAddress = json.optString("receiver_address");
	}

	public ShippingAddress(JSONObject json, String type) {
		// The type must not be null and is matched case-sensitively, so "ShopCar" takes the
		// snake_case branch.
		if (type.equals("shopCar")) {
			buyerId = json.optString("buyerId");
			addressId = json.optString("id");
			receiverPhone = json.optString("phone");
			receiverName = json.optString("name");
			receiverAddress = json.optString("address");
			createDate = json.optString("createDate");
			updateDate = json.optString("updateDate");
		} else {
			buyerId = json.optString("id");
			userPhone = json.optString("user_phone");
			receiverPhone = json.optString("receiver_phone");
			receiverName = json.optString("receiver_name");
			receiverAddress = json.optString("receiver_address");
		}
	}

	/**
	 * 从Json数组中获取地址信息
	 *
	 * @param array
	 *            地址信息Json数组
	 */
	public ShippingAddress(JSONArray array) {
		// Array layout: 0 address id, 1 receiver name, 2 phone, 3 address; buyerId stays null.
		addressId = array.optString(0);
		receiverPhone = array.optString(2);
		receiverName = array.optString(1);
		receiverAddress = array.optString(3);
	}
}
