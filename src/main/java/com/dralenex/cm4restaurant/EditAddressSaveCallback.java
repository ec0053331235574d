/*
 * Handles the reply to an address edit sent by EditAddressSaveListener.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class EditAddressSaveCallback implements ResponseCallback {
    final EditAddressSaveListener saveListener;
    
    EditAddressSaveCallback(EditAddressSaveListener saveListener) {
    	this.saveListener = saveListener;
    }
    
    @Override
    public void onResult(int state, String result) {
        // State 1 means a reply arrived. An echo of "200" hands RESULT_OK back and closes the
        // activity, any other echo shows the failure toast, and any other state shows the final
        // toast.
        if (state == 1) {
            if (this.saveListener.activity.parseEcho(result).equals("200")) {
            	this.saveListener.activity.showToast( "修改成功");
                this.saveListener.activity.setResult(Activity.RESULT_OK);
                this.saveListener.activity.finish();
                return;
            }
            this.saveListener.activity.showToast( "修改失败");
            return;
        }
        this.saveListener.activity.showToast( "您的网络好像不太顺畅哦");
    }
}
