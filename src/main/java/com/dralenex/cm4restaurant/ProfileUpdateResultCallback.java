/*
 * Applies a location change once the server confirms it with echo "200". The coordinates and
 * address are captured in final fields when the request is made, so the stored Location is exactly
 * what was sent. UserDao then persists the updated user. Other codes and failed requests only
 * toast and leave userInfo unchanged.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Location;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class ProfileUpdateResultCallback implements AsyncHttpRunner.ResponseCallback {


    final PersnlActivity persnlActivity;
    private final double latitude;
    private final double longitude;
    private final String address;

    ProfileUpdateResultCallback(PersnlActivity persnlActivity, double latitude, double longitude, String address) {

        this.persnlActivity = persnlActivity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    public void onResult(int type, String res) {
        if (type == 1) {
            if (persnlActivity.parseEcho(res).equals("200")) {
                persnlActivity.showToast("修改成功");
                persnlActivity.userInfo.location = new Location(latitude, longitude, address);
                UserDao.replaceUser(persnlActivity.userInfo);
            } else {
                persnlActivity.showToast("修改失败");
            }
        } else {
            persnlActivity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
