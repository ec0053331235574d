/*
 * Decides where WelcomeActivity goes after an automatic login. A successful reply becomes a
 * Customer that gets the password stored through UserDao. If the customer's location is incomplete
 * it goes to address setup; otherwise it is cached and MainActivity opens. Echoes "101", "102" and
 * "201" show a toast and only close the screen. Any other echo, a failed request or an unparseable
 * body reopens LoginActivity, and each branch finishes WelcomeActivity.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.util.Log;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback implements ResponseCallback {
    LoginResultCallback(WelcomeActivity a)
    {
        activity=a;
    }
    final WelcomeActivity activity;
    @Override
    public void onResult(int flag, String result) {
            try {
                // Parsed before the flag is checked; when the flag is not 1 the value is not used.
                String echo = activity.parseEcho(result);
                if (flag == 1) {
                    // An empty echo is accepted alongside "200", and in both cases the whole body
                    // is parsed as customer data.
                    if (echo.equals("200") || echo.equals("")) {
                        Log.i("Login_Info", result);
                        Customer cus = new Customer(new JSONObject(result));
                        // The password comes from the cached user rather than the reply, so
                        // replaceUser below stores it again.
                        cus.password = UserDao.getUser().password;
                        // A missing location, a latitude or longitude of exactly 0, or an empty
                        // location name sends the user to address setup first. On that path the
                        // customer is not cached.
                        if (cus.location == null || cus.location.latitude == 0 || cus.location.longitude == 0 || cus.location.name.equals("") || cus.location.name.length() <= 0) {
                            Intent intent = activity.createIntent(AddAddressByOldActivity.class);
                            intent.putExtra("phone", cus.phone);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            //缓存用户信息
                            UserDao.replaceUser(cus);
                            activity.startActivity(activity.createIntent(MainActivity.class));
                            activity.finish();
                        }
                    } else if (echo.equals("101")) {
                        activity.showToast("账号没注册");
                        activity.finish();
                    } else if (echo.equals("102")) {
                        activity.showToast("请登陆正确的app版本");
                        activity.finish();
                    } else if (echo.equals("201")) {
                        activity.showToast("登录认证失败");
                        activity.finish();
                    } else {
                        // Any echo not matched above counts as bad credentials and returns to
                        // manual login.
                        activity.showToast("用户名或密码错误");
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                } else {
                    activity.showToast("您的网络好像不太顺畅哦");
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                }
            } catch (JSONException e) {
                // A body that is not a customer goes to the login screen, as a failed request does.
                e.printStackTrace();
                activity.showToast(ServerConfig.SERVER_TROUBLE);
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
    }
}
