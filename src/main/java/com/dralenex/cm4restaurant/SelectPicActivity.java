/*
 * Lets the user take a photo or pick one from the gallery, crops it to a 300 by 300 square, and
 * returns the crop result. A camera shot is written to a file in the external cache dir named by
 * its creation time. Both sources feed startCrop. The crop result's extras and data are copied
 * onto this activity's own intent before it finishes with RESULT_OK. A touch above or below the
 * picker layout closes the screen like back.
 */
package com.dralenex.cm4restaurant;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class SelectPicActivity extends BaseActivity implements View.OnClickListener {

	private static final int sdkVersion = Build.VERSION.SDK_INT;
	private static final int REQUEST_TAKE_PHOTO = 1;
	private static final int REQUEST_CHOOSE_PHOTO = 2;
	private static final int REQUEST_CROP = 3;

	private TextView takeTextView;
	private TextView chooseTextView;
	private LinearLayout pickLayout;

	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pic);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setupTitleBar();
		photoFile = new File(getExternalCacheDir(), System
				.currentTimeMillis()
				+ ".jpg");
		initViews();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setupTitleBar() {
		// Replaces the base title bar setup; on API 19 and later it only makes the status bar
		// translucent.
		if (sdkVersion >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	protected void initViews() {
		takeTextView = (TextView) findViewById(R.id.select_pic_take_tv);
		chooseTextView = (TextView) findViewById(R.id.select_pic_choose_tv);
		pickLayout = (LinearLayout) findViewById(R.id.select_pic_layout);

		takeTextView.setOnClickListener(this);
		chooseTextView.setOnClickListener(this);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.still, R.anim.still);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_pic_take_tv:
			Intent takeIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			startActivityForResult(takeIntent, REQUEST_TAKE_PHOTO);
			break;
		case R.id.select_pic_choose_tv:
			String action;
			// ACTION_PICK is used from API 19 on and GET_CONTENT before it; both deliver the
			// chosen image's uri through getData.
			if (sdkVersion >= 19) {
				action = "android.intent.action.PICK";
			} else {
				action = "android.intent.action.GET_CONTENT";
			}
			Intent chooseIntent = new Intent(action);
			chooseIntent.setType("image/*");
			startActivityForResult(chooseIntent, REQUEST_CHOOSE_PHOTO);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Each case checks for its own output, not resultCode: the photo file for the camera, and
		// a non-null intent for the picker and the crop.
		switch (requestCode) {
		case REQUEST_TAKE_PHOTO:
			if (photoFile.exists()) {
				startCrop(Uri.fromFile(photoFile));
			}
			break;
		case REQUEST_CHOOSE_PHOTO:
			if (data != null) {
				startCrop(data.getData());
			}
			break;
		case REQUEST_CROP:
			if (data != null) {
				Intent intent = getIntent();
				if (data.getExtras() != null) {
					intent.putExtras(data.getExtras());
				}
				if (data.getData() != null) {
					intent.setData(data.getData());
				}
				setResult(RESULT_OK, intent);
				finish();
			}
			// The camera file is deleted after any crop result, so its existence stays a valid
			// signal for the next capture.
			if (photoFile.exists()) {
				photoFile.delete();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// return-data asks the crop activity to put the image in the result's extras, which the
		// REQUEST_CROP case copies to the caller.
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int[] layoutLocation = new int[2];
		pickLayout.getLocationOnScreen(layoutLocation);
		// Raw coordinates are screen-based to match getLocationOnScreen; only the vertical extent
		// is tested.
		if (event.getRawY() < layoutLocation[1]
				|| event.getRawY() > layoutLocation[1]
						+ pickLayout.getHeight()) {
			onBackPressed();
			return true;
		}
		return super.onTouchEvent(event);
	}

}
