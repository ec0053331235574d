package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.model.GoodsPhoto;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the look-around reply into the two ad images and the banner list. It then loads
 * promotions whenever the request itself succeeded.
 */
class LookAroundDataListener implements AsyncHttpRunner.ResponseCallback{
    private final LookAroundActivity activity;

    LookAroundDataListener(LookAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String netEcho) {
        if(result == 1){
            // Banners are cleared first, so a "100" echo or a malformed reply leaves the banner
            // list empty.
            activity.banners.clear();
            if(!activity.parseEcho(netEcho).equals("100")){
                try {
                    JSONArray resultArray = new JSONObject(netEcho).getJSONArray("laData");
                    for(int i = 0; i < resultArray.length(); i++){
                        JSONArray entry = resultArray.getJSONArray(i);
                        // Each entry is an array: index 1 is a flag that picks the slot and index
                        // 0 is the value. Unknown flags are skipped.
                        String flag = entry.getString(1);
                        if(flag.equals("201")){
                            activity.firstAdImage = entry.getString(0);
                        }else if(flag.equals("202")){
                            activity.secondAdImage = entry.getString(0);
                        }else if(flag.equals("100")){
                            activity.banners.add(new GoodsPhoto(entry));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The list redraws its header, which shows the banners and their dots.
            activity.homeAdapter.notifyDataSetChanged();
            // Runs even after a parse error, so promotions still load on a bad body.
            activity.loadPromotions();
        }
    }
}
