/*
 * Shows a supplier's details: name, phone, address, optional description, delivery fee,
 * free-delivery threshold, distance and logo. onCreateView looks up the views, fills them from
 * supplier and then sets the contact click listener. supplier must therefore be set before the
 * view is created.
 */
package com.dralenex.cm4restaurant.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Restaurant;

public class SupplierInfoFragment extends BaseFragment
{
	
	/* UI */
	private TextView nameView;
	
	/* 联系电话 */
	private TextView phoneView;
	
	/* 配送距离 */
	private TextView distanceView;
	
	private TextView addressView;
	
	private TextView introView;
	
	private TextView freightView;
	
	private TextView freeFreightView;
	
	/* 头像 */
	ImageView headView;
	
	private LinearLayout introLayout, contactLayout;

	/* 商家信息 */
	public Restaurant supplier;

	private String TAG = "SupplierInfoFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// 获取当前Fragment布局
		@SuppressLint("InflateParams")
		View rootView = inflater.inflate(R.layout.fragment_supplier_info, null);
		// 初始化view
		initViews(rootView);

		fillData();
		
		setListeners();

		return rootView;
	}

	private void fillData()
	{
		nameView.setText(supplier.shopName);
		phoneView.setText(supplier.phone);
		addressView.setText(supplier.address);
		
		// The intro row shows only when the description is non-empty. description must not be
		// null, since equals is called on it.
		if(!supplier.description.equals("") && supplier.description.length() > 0){
			introLayout.setVisibility(View.VISIBLE);
			introView.setText(supplier.description);
		}
		else
			introLayout.setVisibility(View.GONE);
		
		// "-1.0" means there is no free delivery. Any other value is shown after 满, so "100.0"
		// becomes "满100.0".
		if(supplier.freeDeliveryThreshold.equals("-1.0"))
			freeFreightView.setText("不免配送费");
		else
			freeFreightView.setText("满" + supplier.freeDeliveryThreshold);
		// The fee is shown as stored with 元 appended, so "5.0" becomes "5.0元".
		freightView.setText(supplier.deliveryExpense + "元");
		
		UserDao.getUser();
		
		distanceView.setText(supplier.distance);
		

		// The logo loads asynchronously, and SupplierImageLoadCallback receives this fragment.
		OssImageLoader.loadImage(supplier.imageUrl,
				new SupplierImageLoadCallback(this));

	}

	@Override
	protected void initViews(View currentView)
	{
		/* 初始化控件 */
		headView = (ImageView) currentView.findViewById(R.id.supplier_info_head_iv);
		
		nameView = (TextView) currentView.findViewById(R.id.supplier_info_name_tv);
		
		phoneView = (TextView) currentView.findViewById(R.id.supplier_info_phone_tv);
		
		distanceView = (TextView) currentView.findViewById(R.id.supplier_info_dist_tv);
		
		addressView = (TextView) currentView.findViewById(R.id.supplier_info_address_tv);
		
		introView = (TextView) currentView.findViewById(R.id.supplier_info_intro_tv);
		
		freightView = (TextView) currentView.findViewById(R.id.supplier_info_freight_tv);
		
		introLayout = (LinearLayout) currentView.findViewById(R.id.supplier_info_intro_lin);
		
		contactLayout = (LinearLayout) currentView.findViewById(R.id.supplier_info_contact_ll);

		freeFreightView = (TextView) currentView.findViewById(R.id.supplier_info_freight_free_tv);

	}
	
	/**
	 * Must run after initViews, which looks up contactLayout.
	 */
	public void setListeners(){
		contactLayout.setOnClickListener(new ContactClickListener(this));
	}

}
