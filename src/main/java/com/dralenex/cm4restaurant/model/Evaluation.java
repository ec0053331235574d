/*
 * Holds one order review, filled either from a keyed JSON object or from a positional JSON array.
 */
package com.dralenex.cm4restaurant.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单评价数据模型
 *
 */
public class Evaluation {

	/** 订单编号 */
	public String orderNumber;

	/** 总体评级 */
	public String overallEvaluation;

	/** 物流速度评级 */
	public String logisticsEvaluation;

	/** 服务质量评级 */
	public String serviceEvaluation;

	/** 文字评论 */
	public String messageEvaluation;

	/** 评论者电话号码 */
	public String phone;

	/** 订单评价时间 */
	public String evaluationDate;

	/**
	 * 根据Json对象来构造评价对象
	 *
	 * @param json
	 *            评价信息Json对象
	 */
	public Evaluation(JSONObject json) {
		// Missing keys become empty strings through optString; the reviewer's phone comes from the
		// "Rphone" key.
		orderNumber = json.optString("order_number");
		overallEvaluation = json.optString("overall_evaluation");
		logisticsEvaluation = json.optString("logistics_evaluation");
		serviceEvaluation = json.optString("service_evaluation");
		messageEvaluation = json.optString("message_evaluation");
		phone = json.optString("Rphone");
		evaluationDate = json.optString("evaluation_date");
	}

	/**
	 * 根据给定的Json数组来构造评价对象
	 *
	 * @param array
	 *            评价信息Json数组
	 */
	public Evaluation(JSONArray array) {
		// Array layout: 0 phone, 1 overall rating, 2 text, 3 date. orderNumber and the logistics
		// and service ratings stay null in this form.
		overallEvaluation = array.optString(1);
		messageEvaluation = array.optString(2);
		phone = array.optString(0);
		evaluationDate = array.optString(3);
	}
}
