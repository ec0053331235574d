/*
 * Logs under the loader's OSSOperator tag in its single-argument a override; the override taking
 * an h does nothing.
 */
package com.dralenex.cm4restaurant.oss;

import android.util.Log;

import com.b.a.a.b.c.h;

class DeleteCallback extends com.b.a.a.b.a.b_2 {

    @Override
    public void a(String objectName) {
        Log.i("OSSOperator", "delete success");
    }

    @Override
    public void a(String objectName, h serviceException) {

    }
}
