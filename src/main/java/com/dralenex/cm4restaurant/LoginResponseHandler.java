/*
 * Finishes a login request: it closes the progress dialog and reads the echo code. On success it
 * builds a Customer from the reply, stores it through UserDao and moves on. A customer with no
 * usable location goes to AddAddressByOldActivity with the phone number, all others to
 * MainActivity, and both paths finish LoginActivity. Other codes map to toasts, and a JSON error
 * shows ServerConfig.SERVER_TROUBLE.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.util.Log;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Location;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements AsyncHttpRunner.ResponseCallback {

    final LoginActivity activity;

    LoginResponseHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResult(int finalState, String info) {
        // Dismissed first so the dialog closes on every outcome, including the JSON error path.
        this.activity.progressDialog.dismiss();
        try {
            if (finalState == 1) {
                String echo = this.activity.parseEcho(info);
                // An empty echo counts as success as well as "200"; the whole reply is then parsed
                // as the customer object.
                if (echo.equals("200") || echo.equals("")) {
                    Log.i("Login_Info", info);
                    Customer customer = new Customer(new JSONObject(info));
                    // The password comes from the field, trimmed, so the stored user holds what
                    // was typed.
                    customer.password = this.activity.passwordEdit.getText().toString().trim();
                    this.activity.showToast("登录成功");
                    // A location counts as missing if either coordinate is exactly 0.0 or the name
                    // is empty: latitude 31.2 with longitude 0.0 still goes to the address screen.
                    if (customer.location == null || customer.location.latitude == 0.0d || customer.location.longitude == 0.0d || customer.location.name.equals("") || customer.location.name.length() <= 0) {
                        // A reply without a buyer object has no location; an empty one is stored,
                        // since UserDao keeps the coordinates.
                        if (customer.location == null) {
                            customer.location = new Location(0, 0, "");
                        }
                        UserDao.replaceUser(customer);
                        Intent address = this.activity.createIntent(AddAddressByOldActivity.class);
                        address.putExtra("phone", customer.phone);
                        this.activity.startActivity(address);
                        this.activity.finish();
                    } else {
                        UserDao.replaceUser(customer);
                        this.activity.startActivity(this.activity.createIntent(MainActivity.class));
                        this.activity.finish();
                    }
                } else if (echo.equals("101")) {
                    this.activity.showToast("账号没注册");
                } else if (echo.equals("102")) {
                    this.activity.showToast("请登陆正确的app版本");
                } else if (echo.equals("201")) {
                    this.activity.showToast("登录认证失败");
                } else {
                    this.activity.showToast("用户名或密码错误");
                }
            } else {
                this.activity.showToast("您的网络好像不太顺畅哦");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast(ServerConfig.SERVER_TROUBLE);
        }
    }
}
