package com.dralenex.cm4restaurant;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.f;

/**
 * Pull-to-refresh callback. The first check reloads by city and by coordinates; otherwise the
 * second check loads the next page.
 */
class LookAroundRefreshListener implements f.e_2<ListView> {
    final LookAroundActivity activity;

    LookAroundRefreshListener(LookAroundActivity lookAroundActivity) {
        this.activity = lookAroundActivity;
    }

    @Override
    public void a(f<ListView> refreshView) {
        if (refreshView.o()) {
            this.activity.loadShopsByCity(this.activity.city);
            this.activity.loadShops(this.activity.latitude + "", this.activity.longitude + "");
        } else if (refreshView.p()) {
            this.activity.loadMore();
        }
    }
}
