/*
 * Makes OrderFragment reload its page on any broadcast delivered to it, whatever the intent holds.
 * The callbacks here send "action_order" after a successful change.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新界面的广播接收器
 */
class OrderReloadReceiver extends BroadcastReceiver {
    final OrderFragment owner;

    OrderReloadReceiver(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.refreshPage();
    }
}
