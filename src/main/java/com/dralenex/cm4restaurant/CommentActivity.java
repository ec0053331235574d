/*
 * Review form for one order. The order id and supplier details come from intent extras. It shows
 * the supplier's name and loads the supplier image asynchronously, with a CommentImageCallback
 * holding this activity. Three rating bars and a message box are package-visible, and a
 * CommentSubmitListener holding this activity handles the confirm button.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

public class CommentActivity extends BaseActivity {

	String orderId;
	private String supplierPhone;
	private String supplierName;
	private String supplierImg;
	private String restPhone;
	private TextView supplierNameText;
	private Button confirmButton;
	EditText messageEdit;
	ImageView headImage;
	RatingBar generalRating;
	RatingBar serviceRating;
	RatingBar logisticsRating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		setupTitleBar();
		initViews();

		// Each extra is null if the caller did not send it. supplierPhone and restPhone are only
		// stored here.
		orderId = getIntent().getStringExtra("orderId");
		supplierPhone = getIntent().getStringExtra("supplierPhone");
		supplierName = getIntent().getStringExtra("supplierName");
		supplierImg = getIntent().getStringExtra("supplierImg");
		restPhone = getIntent().getStringExtra("restPhone");

		supplierNameText.setText(supplierName);
		// The image loads asynchronously. The callback, not this method, is what can fill
		// headImage.
		OssImageLoader
				.loadImage(supplierImg, new CommentImageCallback(this));
		confirmButton.setOnClickListener(new CommentSubmitListener(this));
	}

	@Override
	protected void initViews() {
		supplierNameText = (TextView) findViewById(R.id.comment_supplier_name_tv);
		confirmButton = (Button) findViewById(R.id.comment_confirm_bt);
		messageEdit = (EditText) findViewById(R.id.comment_message_et);
		headImage = (ImageView) findViewById(R.id.comment_head_iv);
		generalRating = (RatingBar) findViewById(R.id.comment_general_rating);
		serviceRating = (RatingBar) findViewById(R.id.comment_service_rating);
		logisticsRating = (RatingBar) findViewById(R.id.comment_logistics_rating);
	}
}
