/*
 * Covers account, profile, verification-code and system calls; each builds name/value pairs and
 * passes them, with a URL and "post", to the inherited request. Field names follow two patterns.
 * The action endpoints use keys such as j_username, account.* and buyer.*, while the second host's
 * v2 endpoints identify the user by a user_phone field. Some values are fixed in code rather than
 * passed in, such as appType "11" in sendCodeMessage. No method here stores anything between
 * calls.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class UserApi extends BaseApi {

    /**
     * Url地址
     */
    public static final String loginUrl = "http://www.restaurant-service.example/cm/login";
    public static final String logoutUrl = "http://www.restaurant-service.example/cm/logout";
    public static final String registerUrl = "http://www.restaurant-service.example/cm/register/buyerRegister.action";
    public static final String resetPasswordUrl = "http://www.restaurant-service.example/cm/buyer/myInfo/resetPassWord.action";

    /**
     * The constants from here mix both hosts; the methods keyed by user_phone target the v2 ones.
     */
    public static final String userInformationUrl = "http://203.0.113.20:5070/app/api/v2/user_information";
    public static final String modifyInformationUrl = "http://203.0.113.20:5070/app/api/v2/modify_information";
    public static final String modifyBuyerUrl = "http://www.restaurant-service.example/cm/buyer/myInfo/modifyBuyer.action";
    public static final String modifyLatitudeLongitudeUrl = "http://203.0.113.20:5070/app/api/v2/modify_latitude_longitude";
    public static final String checkPhoneUrl = "http://www.restaurant-service.example/cm/register/checkPhone.action";
    public static final String feedBackUrl = "http://www.restaurant-service.example/cm/buyer/myInfo/feedBack.action";
    public static final String modifyPasswordUrl = "http://www.restaurant-service.example/cm/buyer/myInfo/modifyPassWord.action";
    public static final String sendCodeMsgUrl = "http://www.restaurant-service.example/cm/system/sendCodeMsg.action";			// 发送验证码
    public static final String validateCodeUrl = "http://www.restaurant-service.example/cm/system/validateCode.action";			// 校验验证码
    public static final String companyContactInformationUrl = "http://www.restaurant-service.example/cm/system/getCompanyContactInformation.action"; // 获取公司联系方式
    public static final String updateErrorLogsUrl = "http://www.restaurant-service.example/cm/system/updateErrorLogs.action";     // 错误日志上传接口

    public UserApi(Context mContext) {
        super(mContext);
    }

    /**
     * 获取公司联系方式
     */
    public void getCompanyContactInformation(ResponseCallback callback) {
        // Like logout, this posts an empty parameter list.
        List<NameValuePair> data = new ArrayList<>();
        request(companyContactInformationUrl, data, "post", callback);
    }

    /**
     * 用户登陆
     */
    public void login(String phone, String password, String appType, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // The phone goes as j_username and the password as j_password. appType is chosen by the
        // caller, unlike sendCodeMessage, which fixes it.
        data.add(new BasicNameValuePair("j_username", phone));
        data.add(new BasicNameValuePair("j_password", password));
        data.add(new BasicNameValuePair("j_appType", appType));
        request(loginUrl, data, "post", callback);
    }

    /**
     * 用户注销
     */
    public void logout(ResponseCallback callback) {
        // No parameters are sent.
        request(logoutUrl, new ArrayList<NameValuePair>(), "post", callback);
    }

    /**
     * 用户注册
     */
    public void register(
            String phone,
            String password,
            String name,
            String linkname,
            String email,
            String imgUrl,
            String address,
            double latitude,
            double lontitude,
            String location,
            String city,
            String buyerPhone,
            String introduction,
            ResponseCallback callback) {
        // Account fields use the account. prefix and profile fields use buyer.; phone and
        // buyerPhone are separate values, sent under account.phone and buyer.phone.
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("account.phone", phone));
        data.add(new BasicNameValuePair("account.password", password));
        data.add(new BasicNameValuePair("buyer.name", name));
        data.add(new BasicNameValuePair("buyer.linkName", linkname));
        data.add(new BasicNameValuePair("account.email", email));
        data.add(new BasicNameValuePair("buyer.img", imgUrl));
        data.add(new BasicNameValuePair("buyer.address", address));
        // The coordinates become text through Double.toString, so 31.23 becomes "31.23" but a
        // value below 0.001, such as 0.0005, becomes "5.0E-4". The key is spelled buyer.lontitude,
        // matching the parameter.
        data.add(new BasicNameValuePair("buyer.latitude", latitude + ""));
        data.add(new BasicNameValuePair("buyer.lontitude", lontitude + ""));
        data.add(new BasicNameValuePair("buyer.location", location));
        data.add(new BasicNameValuePair("buyer.city", city));
        data.add(new BasicNameValuePair("buyer.phone", buyerPhone));
        data.add(new BasicNameValuePair("buyer.introduction", introduction));
        request(registerUrl, data, "post", callback);
    }

    /**
     * 重设密码
     */
    public void resetPassword(String phone, String newPassword, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("phone", phone));
        // The new password goes under newPW, the same key modifyPassword uses.
        data.add(new BasicNameValuePair("newPW", newPassword));
        request(resetPasswordUrl, data, "post", callback);
    }

    /**
     * 修改用户信息
     */
    public void modifyUserInformation(String user_phone, String column, String column_value, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // Updates one column per call: column names the field and column_value holds its new
        // value, and both are passed through without checks.
        data.add(new BasicNameValuePair("user_phone", user_phone));
        data.add(new BasicNameValuePair("column", column));
        data.add(new BasicNameValuePair("column_value", column_value));
        request(modifyInformationUrl, data, "post", callback);
    }

    /**
     * 修改用户信息
     */
    public void modifyBuyerInfo(String key, String value, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // The caller's key becomes the parameter name directly, so it must match a field the
        // endpoint accepts; only this one pair is sent.
        data.add(new BasicNameValuePair(key, value));
        request(modifyBuyerUrl, data, "post", callback);
    }

    /**
     * 更新用户位置信息
     */
    public void updateLocation(String user_phone, double user_latitude, double user_lontitude, String user_location, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("user_phone", user_phone));
        // Uses the same Double-to-text conversion as register, and sends the location text
        // alongside.
        data.add(new BasicNameValuePair("user_latitude", user_latitude + ""));
        data.add(new BasicNameValuePair("user_lontitude", user_lontitude + ""));
        data.add(new BasicNameValuePair("user_location", user_location));
        request(modifyLatitudeLongitudeUrl, data, "post", callback);
    }

    public void modifyPassword(String oldPW, String newPW, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // Unlike resetPassword, no phone is sent, only the old and new passwords.
        data.add(new BasicNameValuePair("oldPW", oldPW));
        data.add(new BasicNameValuePair("newPW", newPW));
        request(modifyPasswordUrl, data, "post", callback);
    }

    /**
     * Looks up the profile by user_phone on the v2 host, the same key that modifyUserInformation
     * and updateLocation use.
     */
    public void getUserInformation(String user_phone, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("user_phone", user_phone));
        request(userInformationUrl, data, "post", callback);
    }

    public void checkPhone(String phone, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // Sends only the phone, and reading the reply is left to the callback.
        data.add(new BasicNameValuePair("phone", phone));
        request(checkPhoneUrl, data, "post", callback);
    }
    
    /**
     * 发送反馈意见
     */
    public void sendFeedback(String content, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("content", content));
        request(feedBackUrl, data, "post", callback);
    }

    /**
     * 发送验证码
     */
    public void sendCodeMessage(String type, String phone, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // appType is fixed at "11" here, and type is sent as msgType. validateCode uses the same
        // phone and msgType keys but sends no appType.
        data.add(new BasicNameValuePair("appType", "11"));
        data.add(new BasicNameValuePair("phone", phone));
        data.add(new BasicNameValuePair("msgType", type));
        request(sendCodeMsgUrl, data, "post", callback);
    }

    /**
     * 校验验证码
     */
    public void validateCode(String code, String type, String phone, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // The code goes as vcode, while the phone and msgType keys match sendCodeMessage.
        data.add(new BasicNameValuePair("vcode", code));
        data.add(new BasicNameValuePair("phone", phone));
        data.add(new BasicNameValuePair("msgType", type));
        request(validateCodeUrl, data, "post", callback);
    }

    public void uploadErrorLogs(String appType, String versionCode, String versionName, String logs, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // appType comes from the caller here, unlike sendCodeMessage. logs is sent as one string
        // value, so its size is whatever the caller collected.
        data.add(new BasicNameValuePair("appType", appType));
        data.add(new BasicNameValuePair("versionCode", versionCode));
        data.add(new BasicNameValuePair("versionName", versionName));
        data.add(new BasicNameValuePair("logs", logs));
        request(updateErrorLogsUrl, data, "post", callback);
    }
}
