/*
 * Highlights the dot for the selected banner page: every dot up to the banner count is reset to
 * white, then one turns green.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.widget.AdapterView;

class BannerPageSelectedListener implements AdapterView.OnItemSelectedListener{
    private final LookAroundActivity activity;

    BannerPageSelectedListener(LookAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        for(int i = 0; i < activity.banners.size(); i++){
            activity.dots[i].setImageResource(R.drawable.shape_dot_white);
        }
        // The modulo wraps the position onto the dot array, so position 7 with 3 dots marks dot 1.
        activity.dots[position % activity.dots.length].setImageResource(R.drawable.shape_dot_green);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
