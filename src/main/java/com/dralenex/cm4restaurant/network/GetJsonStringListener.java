package com.dralenex.cm4restaurant.network;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

/**
 * Callback for a request whose reply is a JSON object with an int "code" (200 = OK). onStart runs
 * before the request is sent; a failed request calls onFailure.
 */
public interface GetJsonStringListener extends AsyncHttpRunner.ResponseCallback {

    void onStart();

    void onSuccess(String json);

    void onFailure(String message);

    @Override
    default void onResult(int code, String response) {
        if (code == 1) {
            onSuccess(response);
        } else {
            onFailure(response);
        }
    }
}
