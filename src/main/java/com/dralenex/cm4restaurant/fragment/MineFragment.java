/*
 * Shows the stored user's shop name, phone and avatar, and sends each tap on the page to an
 * activity or to the share dialog. onCreateView runs initViews before showUser, because showUser
 * writes into the text views that initViews looks up. The personal-info screen is started through
 * the host activity with request code MainActivity.MINE_TAB, and onActivityResult reruns showUser
 * only when that code comes back with RESULT_OK. The share dialog is built on the first share tap
 * and reused after that.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenex.cm4restaurant.AddressActivity;
import com.dralenex.cm4restaurant.CollectionActivity;
import com.dralenex.cm4restaurant.CouponActivity;
import com.dralenex.cm4restaurant.MainActivity;
import com.dralenex.cm4restaurant.PersnlActivity;
import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.SettingActivity;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * “我的”页面：头像、店名、电话，以及设置、个人信息、收货地址、收藏、优惠券和分享的入口。
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
	ImageView headImage;
	private TextView shopNameText, phoneText;

	/**
	 * Null until the first share tap, then kept so later taps reuse the same dialog.
	 */
	AlertDialog shareDialog;
	// 与MainActivity相同，MainActivity把授权回调交给它
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
		initTitleBar(rootView);
		initViews(rootView);
		// This must come after initViews, since showUser sets text on shopNameText and phoneText,
		// which are null until initViews assigns them.
		showUser();
		return rootView;
	}

	@Override
	protected void initViews(View view) {
		headImage = (ImageView) view.findViewById(R.id.mine_head_iv);
		shopNameText = (TextView) view.findViewById(R.id.mine_shop_name_tv);
		phoneText = (TextView) view.findViewById(R.id.mine_phone_tv);
		view.findViewById(R.id.mine_setting_iv).setOnClickListener(this);
		view.findViewById(R.id.mine_persnl_layout).setOnClickListener(this);
		view.findViewById(R.id.mine_address_layout).setOnClickListener(this);
		view.findViewById(R.id.mine_collection_layout).setOnClickListener(this);
		view.findViewById(R.id.mine_coupon_layout).setOnClickListener(this);
		view.findViewById(R.id.mine_share_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_setting_iv:
			startActivity(createIntent(SettingActivity.class));
			break;
		case R.id.mine_persnl_layout:
			// 修改后由MainActivity转给本页的onActivityResult
			getActivity().startActivityForResult(createIntent(PersnlActivity.class), MainActivity.MINE_TAB);
			break;
		case R.id.mine_address_layout:
			startActivity(createIntent(AddressActivity.class));
			break;
		case R.id.mine_collection_layout:
			startActivity(createIntent(CollectionActivity.class));
			break;
		case R.id.mine_coupon_layout:
			startActivity(createIntent(CouponActivity.class));
			break;
		case R.id.mine_share_layout:
			showShareDialog();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 个人信息已修改，重新显示
		if (requestCode == MainActivity.MINE_TAB && resultCode == Activity.RESULT_OK) {
			showUser();
		}
	}

	/**
	 * 显示当前用户的头像、店名和电话
	 */
	private void showUser() {
		Customer user = UserDao.getUser();
		// With no stored user, nothing is written, so the name, phone and avatar views keep what
		// they already show.
		if (user == null) {
			return;
		}
		shopNameText.setText(user.name);
		phoneText.setText(user.phone);
		// The name and phone are set right away, while the avatar is passed on to
		// MineAvatarImageCallback once loadImage produces it.
		OssImageLoader.loadImage(user.avatarUrl, new MineAvatarImageCallback(this));
	}

	private void showShareDialog() {
		// show() is called before setContentView because AlertDialog installs its own layout when
		// it is first shown, and that layout would replace dialog_share if it were set earlier.
		if (shareDialog == null) {
			shareDialog = new AlertDialog.Builder(getActivity()).create();
			shareDialog.show();
			Window window = shareDialog.getWindow();
			window.setContentView(R.layout.dialog_share);
			// One listener, holding this fragment, is attached to all four share views.
			ShareDialogClickListener listener = new ShareDialogClickListener(this);
			window.findViewById(R.id.dialog_share_qq).setOnClickListener(listener);
			window.findViewById(R.id.dialog_share_weixin).setOnClickListener(listener);
			window.findViewById(R.id.dialog_share_pengyouquan).setOnClickListener(listener);
			window.findViewById(R.id.dialog_share_weibo).setOnClickListener(listener);
		} else {
			// Later taps show the same dialog again, with its listeners already attached.
			shareDialog.show();
		}
	}
}
