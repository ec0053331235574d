/*
 * Builds a restaurant record from one of two server shapes: a compact positional array, or a
 * detail object that also carries menu categories. The object form puts the top-level category
 * names into firstClassify in server order. It fills classifyMap with each name's key/value
 * subcategories, taken from the array under that name in "classify". Fields a form doesn't read
 * stay null.
 */
package com.dralenex.cm4restaurant.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Restaurant {
    public String shopId;
    public String shopName;
    public String imageUrl;
    public String description;
    public String deliveryExpense;//配送费
    public String freeDeliveryThreshold;
    public String phone;
    public String contactName;
    public String address;
    public String businessHours;
    public String distance;
    public String rating;
    public Location location;
    public String tags;
    public String collected;
    public String hasDiscount;
    public String logisticsScore;
    public String serviceScore;
    public String totalScore;
    public String introduction;
    public List<String> firstClassify;//一级分类
    public HashMap<String, List<KeyValue>> classifyMap;

    /**
     * Fields are read by position: 0 id, 1 name, 2 image, 3 rating, 4 delivery expense, 5
     * free-delivery threshold, 6 tags, 7 distance. A missing position yields an empty string from
     * optString.
     */
    public Restaurant(JSONArray jsonArray) {
        shopId = jsonArray.optString(0);
        shopName = jsonArray.optString(1);
        imageUrl = jsonArray.optString(2);
        deliveryExpense = jsonArray.optString(4);
        freeDeliveryThreshold = jsonArray.optString(5);
        distance=jsonArray.optString(7);
        tags=jsonArray.optString(6);
        rating=jsonArray.optString(3);
    }

    public Restaurant(JSONObject jsonObject) {
        phone = jsonObject.optString("phone");
        shopName = jsonObject.optString("name");
        contactName = jsonObject.optString("linkName");
        address = jsonObject.optString("address");
        imageUrl = jsonObject.optString("img");
        description = jsonObject.optString("introduction");
        deliveryExpense = jsonObject.optString("disExpense");
        freeDeliveryThreshold = jsonObject.optString("freeDelivery");
        distance=jsonObject.optString("distance");
        collected=jsonObject.optString("isCollect");
        hasDiscount=jsonObject.optString("hasDiscount");
        logisticsScore=jsonObject.optString("logisticsScore");
        serviceScore=jsonObject.optString("serviceScore");
        totalScore=jsonObject.optString("totalScore");

        //以下为商家菜品类别信息
        firstClassify=new ArrayList<String>();//一级分类
        classifyMap = new HashMap<String, List<KeyValue>>();
        // Both are required, since the loop reads firstClassify's length and looks up each
        // category's array in classify.
        JSONArray firstClassifyJSONArray = jsonObject.optJSONArray("firstClassify");
        JSONObject classifyJSONObject = jsonObject.optJSONObject("classify");
        List<KeyValue> classifyList = new ArrayList<KeyValue>();
        for(int i=0;i<firstClassifyJSONArray.length();i++){
            // A fresh list per category keeps map entries from sharing one list.
            classifyList = new ArrayList<KeyValue>();
            String category = firstClassifyJSONArray.optString(i);
            firstClassify.add(category);
            try {
                // A category with no array under its name in "classify" throws here; it stays in
                // firstClassify but gets no map entry.
                JSONArray array = classifyJSONObject.getJSONArray(category);
                for (int j = 0; j < array.length(); j++) {
                    String classifyString = array.getString(j);
                    // Each entry must contain a colon: for "a:b" the key is "a" and the value "b",
                    // and for "a:b:c" the value is still "b".
                    KeyValue keyValue = new KeyValue(classifyString.split(":")[0],classifyString.split(":")[1]);
                    classifyList.add(keyValue);
                }
                classifyMap.put(category,classifyList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
