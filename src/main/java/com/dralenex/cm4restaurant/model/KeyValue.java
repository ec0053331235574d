package com.dralenex.cm4restaurant.model;

/**
 * 一个关键字值对
 *
 */
public class KeyValue {

	/** 关键字值 */
	public String value;
	/** 关键字 */
	public String key;

	/**
	 * 利用给定的关键值来初始化表项
	 *
	 * @param key
	 *            关键字
	 * @param value
	 *            关键字值
	 */
	public KeyValue(String key, String value) {
		// Stores the pair as given, with no null or duplicate checks.
		this.value = value;
		this.key = key;
	}

}
