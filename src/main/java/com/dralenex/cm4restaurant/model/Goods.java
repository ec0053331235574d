/*
 * Describes one product as it appears in server replies, the cart and orders, and can write itself
 * back as JSON. Each constructor reads a different reply layout, either a keyed JSON object with
 * short keys such as "gid" or a positional JSON array. In the two-argument forms, a string
 * selector picks the layout. Fields a layout does not cover stay null, 0 or false, except
 * homeDeliveryFlag, which starts as an empty string.
 */
package com.dralenex.cm4restaurant.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品数据模型
 * 
 */
public class Goods implements Serializable{

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized objects
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** 商品船务代码 */
	public String deliveryStatus;

	/** 商品优惠信息 */
	public String saleId;

	/** 商品数量 */
	public int quantity;

	/** 购买数量 */
	public int orderQuantity;

	/** 商品规格 */
	public String goodsSpec;

	/** 商品特价价格 */
	public String discountPrice;

	/** 商品附加费用 */
	public String extraPrice;

	/** 商品id */
	public String goodsId;

	/** 商品名称 */
	public String goodsName;

	/** 商品价格描述 */
	public String goodsPrice;

	/** 计重单位 */
	public String goodsUnit;

	/** 商品图片编号 */
	public String goodsImage;
	/**
	 * goodsCode is filled only by the "CarGoods" array layout, from index 8.
	 */
	public String goodsCode;

	/** 商品数量 */
	public String goodsNumber;

	/** 商品分类 */
	public String goodsClassification;

	/** 商家电话号码 */
	public String merchantPhone;

	/** 店铺名称 */
	public String shopName;

	/** 店铺图片 */
	public String merchantImage;

	/** 商品描述 */
	public String goodsDescription;

	/** 商品原价描述 */
	public String originalPrice;

	/** 优惠开始时间 */
	public String startTime;

	/** 优惠结束时间 */
	public String endTime;

	/** 是否选中 */
	public boolean selected;

	/** 订单id */
	public String orderId;

	/** 备注信息 */
	public String goodsRemark;

	/** 所属分类 */
	public String categoryId;

	/** 商品标签信息 */
	public String goodsTag;

	/** 送货上门标记，"1"为送货上门 */
	public String homeDeliveryFlag = "";

	/** 货到付款标记，1为只能货到付款 */
	public int cashOnDelivery;

	/**
	 * 根据Json对象来获取Goods数据
	 *
	 * @param json
	 *            goods数据Json对象
	 */
	public Goods(JSONObject json) {
		// 初始化属性
		goodsId = json.optString("gid");
		// Missing keys give empty strings. This form does not read orderId, categoryId or the
		// discount and extra prices.
		merchantPhone = json.optString("mPhone");
		shopName = json.optString("shopName");
		merchantImage = json.optString("mimg");
		goodsName = json.optString("gname");
		goodsPrice = json.optString("gprice");
		goodsUnit = json.optString("gunit");
		goodsDescription = json.optString("gdescp");
		goodsClassification = json.optString("gclassification");
		goodsImage = json.optString("gimg");
		goodsNumber = json.optString("gnumber");
		saleId = json.optString("sale_id");
		originalPrice = json.optString("original_price");
		startTime = json.optString("start_time");
		endTime = json.optString("end_time");
	}

	/**
	 * The selector is compared with equals, so it must not be null and is matched
	 * case-sensitively. "ShopCar" reads only goodsId, number and orderId; any other value reads
	 * the same keys as the one-argument constructor.
	 */
	public Goods(JSONObject json, String value) {
		// 初始化属性
		if (value.equals("ShopCar")) {
			goodsId = json.optString("goodsId");
			goodsNumber = json.optString("number");
			orderId = json.optString("orderId");
		} else {
			goodsId = json.optString("gid");
			merchantPhone = json.optString("mPhone");
			shopName = json.optString("shopName");
			merchantImage = json.optString("mimg");
			goodsName = json.optString("gname");
			goodsPrice = json.optString("gprice");
			goodsUnit = json.optString("gunit");
			goodsDescription = json.optString("gdescp");
			goodsClassification = json.optString("gclassification");
			goodsImage = json.optString("gimg");
			goodsNumber = json.optString("gnumber");
			saleId = json.optString("sale_id");
			originalPrice = json.optString("original_price");
			startTime = json.optString("start_time");
			endTime = json.optString("end_time");
		}
	}

	/**
	 * 根据Json数组来获取Goods数据
	 *
	 * @param array
	 *            goods数据json数组
	 */
	public Goods(JSONArray array) {
		// 初始化属性
		goodsId = array.optString(0);
		// Array layout: 0 id, 1 name, 2 image, 3 price, 4 unit, 5 description, 6 sale id, 7
		// original price, 8 and 9 start and end time, 10 category, 11 shop name, 12 merchant
		// image.
		shopName = array.optString(11);
		merchantImage = array.optString(12);
		goodsName = array.optString(1);
		goodsPrice = array.optString(3);
		goodsUnit = array.optString(4);
		goodsDescription = array.optString(5);
		goodsImage = array.optString(2);
		saleId = array.optString(6);
		originalPrice = array.optString(7);
		startTime = array.optString(8);
		endTime = array.optString(9);
		categoryId = array.optString(10);
	}

	/**
	 * The selector must not be null and is matched case-sensitively. Any value other than
	 * "CarGoods" or "orderDetail" uses the plain goods layout, with discount and extra prices at
	 * 10 and 11.
	 */
	public Goods(JSONArray array, String value) {
		// 初始化属性
		if (value.equals("CarGoods")) {
			goodsId = array.optString(0);
			goodsName = array.optString(1);
			goodsPrice = array.optString(4);
			goodsUnit = array.optString(3);
			goodsDescription = array.optString(7);
			goodsClassification = array.optString(9);
			goodsImage = array.optString(2);
			goodsNumber = array.optString(6);
			saleId = array.optString(10);
			originalPrice = array.optString(5);
			startTime = array.optString(11);
			endTime = array.optString(12);
			quantity = array.optInt(13);
			goodsCode = array.optString(8);
			// Only the exact text "-1.0" becomes an empty string, so "-1.0" is dropped while
			// "12.5" is kept. Another spelling such as "-1" passes through unchanged.
			discountPrice = array.optString(14).equals("-1.0") ? "" : array
					.optString(14);
			extraPrice = array.optString(15).equals("-1.0") ? "" : array
					.optString(15);
		} else if (value.equals("orderDetail")) {
			goodsId = array.optString(0);
			goodsName = array.optString(1);
			goodsImage = array.optString(2);
			goodsPrice = array.optString(4);
			goodsUnit = array.optString(3);
			goodsNumber = array.optString(5);
			// In this layout index 5 is the goods number, 7 fills quantity, 8 fills orderQuantity
			// and 6 is the delivery status.
			orderQuantity = array.optInt(8);
			quantity = array.optInt(7);
			deliveryStatus = array.optString(6);
			// selected is true only when index 9 is exactly the string "1"; a missing index gives
			// false.
			selected = array.optString(9).equals("1");

		} else {
			goodsId = array.optString(0);
			goodsName = array.optString(1);
			goodsPrice = array.optString(3);
			goodsUnit = array.optString(4);
			goodsDescription = array.optString(5);
			goodsImage = array.optString(2);
			saleId = array.optString(6);
			originalPrice = array.optString(7);
			startTime = array.optString(8);
			endTime = array.optString(9);
			discountPrice = array.optString(10).equals("-1.0") ? "" : array
					.optString(10);
			extraPrice = array.optString(11).equals("-1.0") ? "" : array
					.optString(11);
		}
	}

	/**
	 * 将商品数据转换为Json对象
	 *
	 * @param quantity
	 *            购买数量
	 * @return json对象
	 */
	public JSONObject toJson(int quantity) {
		// 新建Json对象
		JSONObject json = null;
		try {
			json = new JSONObject();
			// 将数据加入到json
			json.put("gid", goodsId);
			json.put("gname", goodsName);
			json.put("gprice", goodsPrice);
			// The gnumber value comes from the argument, not from goodsNumber, and is written as
			// text, so 3 becomes "3".
			json.put("gnumber", quantity + "");
			json.put("gimg", goodsImage);
			json.put("gunit", goodsUnit);
			json.put("start_time", startTime);
			json.put("end_time", endTime);
			json.put("original_price", originalPrice);
			json.put("sale_id", saleId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only keys from the plain goods layout are written, so fields such as orderId or the
		// discount price are not carried in the result.
		return json;
	}

}
