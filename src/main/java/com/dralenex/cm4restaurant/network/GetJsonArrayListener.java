package com.dralenex.cm4restaurant.network;

import java.util.List;

/**
 * Callback for a request whose reply is a list of items.
 */
public interface GetJsonArrayListener<T> {

    void onSuccess(List<T> array);

    void onFailure(String message);
}
