/*
 * Loads one supplier's details into SupplierActivity. The reply becomes the activity's supplier,
 * and its collected field sets both the collect flag and the icon. Only after that are the collect
 * button enabled, the pager built, search enabled, the title set and the comment fragment given
 * the supplier.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONObject;

class SupplierInfoCallback implements ResponseCallback {
    SupplierInfoCallback(SupplierActivity activity)
    {
        this.activity=activity;
    }
    final SupplierActivity activity;
    @Override
    public void onResult(int flag, String result) {
        if(flag==1)
        {
            // A body of exactly "100" gets the same toast as a network failure.
            if(!result.equals("100"))
            {
                try {
                    activity.supplier=new Restaurant(new JSONObject(result));
                    // The shop id is taken from the activity's supplierId, replacing any id the
                    // constructor read from the reply.
                    activity.supplier.shopId=activity.supplierId;
                    // Only the string "1" counts as collected; any other value shows the
                    // uncollected icon.
                    if(activity.supplier.collected.equals("1"))
                    {
                        activity.collected=true;
                        activity.collectImage.setImageResource(R.drawable.icon_collected);
                    }
                    else
                    {
                        activity.collected=false;
                        activity.collectImage.setImageResource(R.drawable.icon_uncollected);
                    }
                    activity.collectImage.setEnabled(true);
                    activity.setupPager();
                    activity.searchImage.setEnabled(true);
                    activity.titleText.setText(activity.supplier.shopName);
                    activity.commentFragment.shopInfo=activity.supplier;
                }
                catch (Exception ex)
                {
                    // Any exception, not only a JSON one, is caught and logged. The steps after
                    // the failing one are skipped, so the buttons stay as they were and the pager
                    // is not built.
                    ex.printStackTrace();
                }
            }
            else
            {
                activity.showToast("您的网络好像不太顺畅哦");
            }
        }
        else
        {
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
