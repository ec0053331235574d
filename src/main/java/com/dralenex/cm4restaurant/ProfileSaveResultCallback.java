/*
 * Finishes an avatar change once the server accepts it with echo "200". It swaps the stored avatar
 * image, records the new image name on userInfo, persists the user through UserDao and sets
 * RESULT_OK for the caller. Any other code, or a failed request, changes nothing and shows no
 * message.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class ProfileSaveResultCallback implements AsyncHttpRunner.ResponseCallback {


    final PersnlActivity persnlActivity;

    ProfileSaveResultCallback(PersnlActivity persnlActivity) {

        this.persnlActivity = persnlActivity;
    }

    @Override
    public void onResult(int type, String res) {
        if (type == 1) {
            if (persnlActivity.parseEcho(res).equals("200")) {
                // The old avatar is deleted before userInfo.avatarUrl is overwritten. Reversing this
                // order would delete the new image name.
                OssImageLoader.deleteImage(persnlActivity.userInfo.avatarUrl);
                OssImageLoader.saveImage(persnlActivity.imgName, persnlActivity.avatarBitmap);
                persnlActivity.userInfo.avatarUrl = persnlActivity.imgName;
                UserDao.replaceUser(persnlActivity.userInfo);
                persnlActivity.setResult(Activity.RESULT_OK);
            }
        }
    }
}
