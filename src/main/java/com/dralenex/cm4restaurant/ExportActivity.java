/*
 * onCreate reads the order status from the "status" extra, defaulting to 1, and starts an OrderApi
 * fetch that appends returned orders to the orders list. It then fills the year and month pickers
 * from CommonUtils.getDatePart. Both buttons go through onClick to dialogs that are built once and
 * reused. The save dialog's confirm calls exportOrders, which strips the pickers' labels to
 * numbers and hands them with the status to DownLoadService. The send dialog's confirm is handled
 * by SendEmailClickListener.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.network.GetJsonArrayListener;
import com.dralenex.cm4restaurant.network.OrderApi;
import com.dralenex.cm4restaurant.service.DownLoadService;
import com.dralenex.cm4restaurant.tools.CommonUtils;
import com.dralenex.cm4restaurant.widget.PickerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Lets the user pick a year and month, then has the server mail the orders of that period, or
 * starts DownLoadService to save the order file for it.
 */
public class ExportActivity extends BaseActivity implements OnClickListener{

	/**
	 * Each picker's selectedIndex indexes the years or months list, so a picker and its list must
	 * be filled together.
	 */
	PickerView yearPicker,monthPicker;
	private Button sendButton,saveButton;
	AlertDialog saveDialog,sendDialog;
	List<String> years,months;
	private Customer user;
	private OrderApi orderApi;
	LinkedList<Order> orders;
	int status;
	private String period;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_export);
		setupTitleBar();
		initViews();
		user=UserDao.getUser();
		orderApi=new OrderApi(this);
		orders=new LinkedList<>();
		// Forwarded unchanged to DownLoadService when saving.
		status=getIntent().getIntExtra("status", 1);
		loadOrders();
		initPickers();
	}
	
	
	private void initPickers(){
		years=new ArrayList<>();	
		// getDatePart gives the year as its index from 2015.
		int year=CommonUtils.getDatePart("year");
		// Years run from 2015 to the current year, each with a "年" suffix. Months are padded to two
		// digits, so 3 becomes "03月" and 12 stays "12月".
		for(int i=2015;i<=2015+year;i++){
			years.add(i + "年");
		}
		months=new ArrayList<>();
		for(int i=1;i<13;i++){
			if(i<10){
				String month="0"+i+"月";
				months.add(month);
			}else{
				months.add(i+"月");
			}
		}
		// Used directly as the month picker's initial index, where index 0 is 01月 and index 11 is
		// 12月.
		int month=CommonUtils.getDatePart("month");
		// The same year value is the loop bound above and the initial index, so the last entry in
		// years starts selected.
		yearPicker.setData(years,year);
		monthPicker.setData(months,month);
	}
	
	
	private List<Order> getSelectedOrders(){
		List<Order> slOrders=new ArrayList<>();
		String year=years.get(yearPicker.selectedIndex);
		String month=months.get(monthPicker.selectedIndex);
		year=year.substring(0, year.length()-1);
		month=month.substring(0, month.length()-1);
		return slOrders;
	}
	
	
	private void showSendDialog(){
		if(sendDialog == null){
			// Built on first use and reused; show() comes before setContentView so the window
			// exists when dialog_export replaces its content. This dialog keeps the layout's own
			// text and icon, while the save dialog overrides both.
			sendDialog=new AlertDialog.Builder(this).create();
			sendDialog.show();
			Window window=sendDialog.getWindow();
			window.setContentView(R.layout.dialog_export);
			window.findViewById(R.id.dialog_export_cancel_tv).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					sendDialog.dismiss();
				}
			});
			// The confirm action lives in SendEmailClickListener, which is given this activity.
			window.findViewById(R.id.dialog_export_confirm_tv).setOnClickListener(new SendEmailClickListener(this));
		}else{
			sendDialog.show();
		}
	}
	
	
	private void showSaveDialog(){
		if(saveDialog == null){
			saveDialog=new AlertDialog.Builder(this).create();
			saveDialog.show();
			Window window=saveDialog.getWindow();
			window.setContentView(R.layout.dialog_export);
			TextView contentView=(TextView)window.findViewById(R.id.dialog_export_content_tv);
			contentView.setText("即将保存订单到您的SD卡，请注意查收哟~");
			ImageView iconView=(ImageView)window.findViewById(R.id.dialog_export_iv);
			iconView.setImageResource(R.drawable.pic_send_sd);
			window.findViewById(R.id.dialog_export_cancel_tv).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					saveDialog.dismiss();
				}
			});
			window.findViewById(R.id.dialog_export_confirm_tv).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					saveDialog.dismiss();
					exportOrders();
				}
			});
		}else{
			saveDialog.show();
		}
	}
	
	
	/**
	 * Drops the one-character suffix from each label, so "2015年" gives "2015" and "03月" gives
	 * "03". The two are joined with a hyphen into period, which starts the file name. The year and
	 * month are also sent as separate extras.
	 */
	final void exportOrders(){
		String year=years.get(yearPicker.selectedIndex);
		String month=months.get(monthPicker.selectedIndex);
		year=year.substring(0, year.length()-1);
		month=month.substring(0, month.length()-1);
		period=year+"-"+month;
		Intent downLoadIntent=new Intent(ExportActivity.this,DownLoadService.class);
		downLoadIntent.putExtra("fileName",period+"已完成订单");
		downLoadIntent.putExtra("year",year);
		downLoadIntent.putExtra("month",month);
		downLoadIntent.putExtra("status",status);
		startService(downLoadIntent);
	}
	
	
	private void loadOrders(){
		// Orders are appended only when the returned list is non-empty; a failure leaves the list
		// unchanged and shows nothing to the user.
		orderApi.fetchOrders("4", new GetJsonArrayListener<Order>() {
			@Override
			public void onSuccess(List<Order> array) {
				if(array.size()>0){
					orders.addAll(array);
				}
			}
			@Override
			public void onFailure(String message) {

			}
		});
	}


	@Override
	public void onClick(View v) {
		// Both buttons register this activity in initViews, so their ids are the only cases
		// handled here.
		switch(v.getId()){
		case R.id.export_send_bt:
			showSendDialog();
			break;
		case R.id.export_save_bt:
			showSaveDialog();
			break;
		}
	}


	@Override
	protected void initViews() {
		yearPicker = (PickerView)findViewById(R.id.export_year_pickerview);
		monthPicker = (PickerView)findViewById(R.id.export_month_pickerview);
		sendButton = (Button)findViewById(R.id.export_send_bt);
		saveButton = (Button)findViewById(R.id.export_save_bt);
		sendButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}
}
