/*
 * Holds one goods photo record, read from a keyed JSON object or a positional JSON array.
 */
package com.dralenex.cm4restaurant.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品照片信息
 *
 */
public class GoodsPhoto {

	/** 图片名称 */
	public String photoName;

	/** 商品标签 */
	public String tag;

	/** 商品名称 */
	public String goodsName;

	/** 图片Url */
	public String infoPhoto;

	/**
	 * 根据json对象来获取信息，以构造一个对象
	 *
	 * @param json
	 *            信息Json对象
	 */
	public GoodsPhoto(JSONObject json) {
		photoName = json.optString("photo_name");
		tag = json.optString("tag");
		goodsName = json.optString("gname");
		infoPhoto = json.optString("info_photo");
	}

	/**
	 * 根据Json数组来获取信息，构造对象
	 *
	 * @param array
	 *            信息Json数组
	 */
	public GoodsPhoto(JSONArray array) {
		// The array form reads only the photo name at 0 and the tag at 1; goodsName and infoPhoto
		// stay null.
		photoName = array.optString(0);
		tag = array.optString(1);
	}
}
