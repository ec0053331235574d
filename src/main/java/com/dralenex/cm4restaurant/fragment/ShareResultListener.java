/*
 * Receives the outcome of a share and shows a success toast through the dialog listener's fragment
 * when the code is 200; other codes and the start event show nothing.
 */
package com.dralenex.cm4restaurant.fragment;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {

	final ShareDialogClickListener listener;
	
	ShareResultListener(ShareDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA media, int eCode, SocializeEntity entity) {
		if (eCode == 200) {
			listener.fragment.showToast("分享成功");
		}
	}

}
