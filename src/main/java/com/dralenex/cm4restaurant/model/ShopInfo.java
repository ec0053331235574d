/*
 * Holds one shop's details, read either from a keyed JSON object that includes coordinates or from
 * a positional JSON array without them.
 */
package com.dralenex.cm4restaurant.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺信息
 *
 */
public class ShopInfo {

	/** 商家电话 */
	public String phone;

	/** 店铺Id */
	public String shopId;

	/** 店铺名称 */
	public String shopName;

	/** 开始营业 */
	public String openTime;

	/** 歇业时间 */
	public String closeTime;

	/** 店铺图片 */
	public String shopPhoto;

	/** 派送价格 */
	public String distributionExpenses;

	/** 主销商品类别 */
	public String category;

	/** 地理位置坐标 */
	public Location location;

	/** 商家名称 */
	public String ownerName;
	public String merchantPhone;

	/**
	 * 根据Json对象构造店铺信息
	 *
	 * @param json
	 *            店铺Json对象
	 */
	public ShopInfo(JSONObject json) {
		// 初始化属性
		phone = json.optString("Rphone");
		// Two phone keys are read, "Rphone" into phone and "mphone" into merchantPhone. The owner
		// name comes from the key "ming".
		merchantPhone = json.optString("mphone");
		ownerName = json.optString("ming");
		shopName = json.optString("shop_name");
		distributionExpenses = json.optString("distribution_expenses");

		// optDouble gives NaN for a missing coordinate; longitude is read from the key
		// "lontitude".
		location = new Location(json.optDouble("latitude"), json
				.optDouble("lontitude"), "");
	}

	/**
	 * 根据Json数组构造店铺信息
	 *
	 * @param array
	 *            店铺Json数组
	 */
	public ShopInfo(JSONArray array) {
		// 初始化属性
		ownerName = array.optString(2);
		// Array layout: 0 id, 1 name, 2 owner, 3 category, 4 delivery fee, 5 and 6 opening and
		// closing time, 7 photo. location and both phone fields stay null.
		shopName = array.optString(1);
		distributionExpenses = array.optString(4);
		openTime = array.optString(5);
		closeTime = array.optString(6);
		shopPhoto = array.optString(7);
		shopId = array.optString(0);
		category = array.optString(3);
	}
}
