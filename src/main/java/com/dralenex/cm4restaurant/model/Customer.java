/*
 * Maps a server JSON reply into a customer record. Phone and email come from the top-level object,
 * and every other profile field, including the location, is read from the nested "buyer" object.
 * The argument constructor fills the fields directly and leaves city, introduction and
 * contactPhone null.
 */
package com.dralenex.cm4restaurant.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Customer {
	public static String cachedKey;
	public String phone;
	public String email;
	public String password;
	public String name;
	public String contactName;
	public String address;
	public Location location;
	public String avatarUrl;
	public String introduction;
	public String city;
	public String contactPhone;

	public Customer(String phone, String password, String name, String contactName,
			String email, String address, Location location, String avatarUrl) {
		super();
		this.phone = phone;
		this.password = password;
		this.name = name;
		this.contactName = contactName;
		this.email = email;
		this.address = address;
		this.location = location;
		this.avatarUrl = avatarUrl;
	}
	public Customer(JSONObject resultJson){
		phone = resultJson.optString("phone");
		email=resultJson.optString("email");
		try {
			// If "buyer" is absent, getJSONObject throws. The catch below then leaves every field
			// set from here on null, while phone and email keep their values; optString gives ""
			// only for keys missing inside "buyer".
			JSONObject buyerJson = resultJson.getJSONObject("buyer");
			password = buyerJson.optString("user_passwd");
			name = buyerJson.optString("name");
			contactName = buyerJson.optString("linkName");
			address = buyerJson.optString("address");
			avatarUrl = buyerJson.optString("img");
			location = new Location(buyerJson.optDouble("latitude", 0),buyerJson.optDouble("lontitude", 0), buyerJson.optString("location"));
			city = buyerJson.optString("city");
			introduction = buyerJson.optString("introduction");
			contactPhone = buyerJson.optString("phone");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
