/*
 * Handles a tap in the share dialog. The dialog is dismissed, the tapped button's id picks the
 * share platform, and the share call receives the activity, that platform and a result listener.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDialogClickListener implements OnClickListener {

	final MineFragment fragment;
	
	ShareDialogClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.shareDialog.dismiss();
		// 想要去的平台
		SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
		// 判断是哪个按钮
		switch (v.getId()) {
		case R.id.dialog_share_qq:
			media = SHARE_MEDIA.QQ;
			break;
		case R.id.dialog_share_weixin:
			media = SHARE_MEDIA.WEIXIN;
			break;
		case R.id.dialog_share_pengyouquan:
			media = SHARE_MEDIA.WEIXIN_CIRCLE;
			break;
		case R.id.dialog_share_weibo:
			media = SHARE_MEDIA.SINA;
			break;
		// An unknown id falls through to here and keeps the WEIXIN preset.
		default:
			break;
		}
		// The result listener holds this listener so it can reach the fragment's toast.
		fragment.shareService.a(fragment.getActivity(), media, new ShareResultListener(this));
	}

}
