/*
 * The user's profile screen, filled from the Customer that UserDao returns: phone, shop name,
 * email, contact name and an avatar loaded through OssImageLoader. The contact, shop and email
 * rows open EditPersnlActivity with request code 0, and the avatar row opens SelectPicActivity
 * with request code 1. onActivityResult reloads the profile after an edit and takes a new avatar
 * from either a content Uri or a "data" bitmap. It also passes a location result under code 2 to
 * UserApi. The stored Customer in userInfo is shared by the click handlers, the result handler and
 * uploadAvatar.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.network.UserApi;
import com.dralenex.cm4restaurant.tools.CommonUtils;

/**
 * 个人信息界面
 */
public class PersnlActivity extends BaseActivity implements android.view.View.OnClickListener {
	/** 头像容器 */
	private LinearLayout headLayout;
	/** 用户名容器 */
	private LinearLayout userNameLayout;
	/** 商店容器 */
	private LinearLayout shopLayout;
	/** 邮箱容器 */
	private LinearLayout mailLayout;
	/** 预留容器 */
	private LinearLayout unusedLayout;
	/** 预留容器 */
	private LinearLayout extraLayout;
	/** 电话号码栏TextView */
	private TextView phoneText;
	/** 邮箱栏TextView */
	private TextView mailText;
	/** 商店名栏TextView */
	private TextView shopNameText;
	/** 用户名栏TextView */
	private TextView userNameText;
	/** 预留栏TextView */
	private TextView spareText;
	/** 头像栏View */
	ImageView avatarView;
	/**
	 * Replaced by a new UserApi on every refreshUserInfo call.
	 */
	private UserApi userApi;
	/** 用户id */
	private String userId;
	/** 用户信息DO对象 */
	Customer userInfo;
	/** 保存的头像bitmap对象 */
	Bitmap avatarBitmap;
	/** 新头像的图片文件名 */
	String imgName = "";
	private TextView placeholderText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_persnl);
		setupTitleBar();
		initViews();
		refreshUserInfo();
	}

	/**
	 * 刷新用户信息到各个栏目
	 */
	private void refreshUserInfo() {
		// Must run after initViews, because it writes into the text views. It reloads userInfo
		// each time, so the edit screens always get the stored values.
		userApi = new UserApi(this);
		userInfo = UserDao.getUser();
		phoneText.setText(userInfo.phone);
		shopNameText.setText(userInfo.name);
		mailText.setText(userInfo.email);
		userNameText.setText(userInfo.contactName);
		// The avatar arrives later through the callback, which holds this activity.
		OssImageLoader.loadImage(userInfo.avatarUrl, new PersnlAvatarLoadCallback(this));
		// The phone number serves as userId and becomes the prefix of new avatar file names.
		userId = userInfo.phone;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Request code 1 marks the picture picker; the three text rows all use code 0, so one
			// result branch covers every text edit.
			case R.id.persnl_head_layout:
				Intent intent = createIntent(SelectPicActivity.class);
				startActivityForResult(intent, 1);
				break;

			case R.id.persnl_user_name_layout:
				intent = createIntent(EditPersnlActivity.class);
				// EditPersnlActivity receives the shown label as "attribute" and the current
				// stored value as "value".
				intent.putExtra("attribute", "联系人");
				intent.putExtra("value", userInfo.contactName);
				startActivityForResult(intent, 0);
				break;

			case R.id.persnl_shop_layout:
				intent = createIntent(EditPersnlActivity.class);
				intent.putExtra("attribute", "商店名");
				intent.putExtra("value", userInfo.name);
				startActivityForResult(intent, 0);
				break;

			case R.id.persnl_mail_layout:
				intent = createIntent(EditPersnlActivity.class);
				intent.putExtra("attribute", "邮箱");
				intent.putExtra("value", userInfo.email);
				startActivityForResult(intent, 0);
				break;
		}
	}

	/**
	 * 处理编辑资料、选择头像和定位的返回结果
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a text edit the stored user is reread. RESULT_OK is also set on this activity, so
        // the screen that opened it learns that the profile changed.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            refreshUserInfo();
            this.setResult(RESULT_OK);
        } 
        else if (requestCode == 1 && resultCode == RESULT_OK) {
        	// The picker can return either a content Uri, decoded through the content resolver, or
        	// a bitmap in the "data" extra when there is no Uri. A decode exception is only
        	// printed, and the avatar stays as it was.
        	Uri uri = data.getData();
			if (uri != null) {
				try {
					avatarBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
					if(avatarBitmap != null) {
						// The new name is userId directly followed by
						// CommonUtils.getCurrentTimestamp(), with no separator.
						imgName = userId + CommonUtils.getCurrentTimestamp();
						avatarView.setImageBitmap(avatarBitmap);
						uploadAvatar();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Bundle extras = data.getExtras();
				if(extras != null) {
					avatarBitmap = (Bitmap) extras.getParcelable("data");
					if(avatarBitmap != null) {
						imgName = userId + CommonUtils.getCurrentTimestamp();
						avatarView.setImageBitmap(avatarBitmap);
						uploadAvatar();
					}
				}
			}
        }
		else if(requestCode == 2 && resultCode == RESULT_OK) {
			// Reads the extras "name", "latitude" and "lontitude" exactly as the sending screen
			// names them; a missing coordinate becomes 0. The callback gets the same values so it
			// can apply them.
			String address = data.getStringExtra("name");
			double latitude = data.getDoubleExtra("latitude", 0);
			double longitude = data.getDoubleExtra("lontitude", 0);
			userApi.updateLocation(userInfo.phone, latitude, longitude, address,
					new ProfileUpdateResultCallback(this, latitude, longitude, address));
		}
    }

	/**
	 * 删除旧头像并提交新的头像文件名
	 */
	private void uploadAvatar() {
		// The old image is removed by its current URL before the new name is sent to the server
		// under the "imgName" key.
		OssImageLoader.deleteImage(userInfo.avatarUrl);
		userApi.modifyBuyerInfo("imgName", imgName, new ProfileSaveResultCallback(this));
	}

	@Override
	protected void initViews() {
		mailLayout = (LinearLayout) findViewById(R.id.persnl_mail_layout);
		shopLayout = (LinearLayout) findViewById(R.id.persnl_shop_layout);
		userNameLayout = (LinearLayout) findViewById(R.id.persnl_user_name_layout);
		headLayout = (LinearLayout) findViewById(R.id.persnl_head_layout);
		avatarView = (ImageView) findViewById(R.id.persnl_head_iv);
		phoneText = (TextView) findViewById(R.id.persnl_phone_tv);
		mailText = (TextView) findViewById(R.id.persnl_mail_tv);
		shopNameText = (TextView) findViewById(R.id.persnl_shop_name_tv);
		userNameText = (TextView) findViewById(R.id.persnl_user_name_tv);

		mailLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		userNameLayout.setOnClickListener(this);
		headLayout.setOnClickListener(this);
	}

}
