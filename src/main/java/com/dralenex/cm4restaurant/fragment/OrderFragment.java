/*
 * Shows the user's orders on four swipeable pages, one per status filter, under a row of four
 * titles with a cursor below them. onCreateView sets up the title bar, views, cursor width and
 * pages in that order. It then registers a receiver for the "action_order" broadcast, which
 * onDestroy unregisters. Tapping a title switches the ViewPager page, and the export icon opens
 * ExportActivity with the current status value.
 */
package com.dralenex.cm4restaurant.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.ExportActivity;
import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements View.OnClickListener
{

	private TextView title1View, title2View, title3View, title4View;
	private ImageView exportView;
	
	/**
	 * One PagerFragment per tab, with statusFilter values "1", "2", "3" and "4;5". The last page
	 * covers two statuses.
	 */
	PagerFragment page1Fragment;
	PagerFragment page2Fragment;
	PagerFragment page3Fragment;
	PagerFragment page4Fragment;
	

	private ViewPager viewPager;
	private List<Fragment> fragments;
	
	int currentPage = 0;
	
	/**
	 * Status sent to ExportActivity and switched on by refreshPage. It starts at 1, the first
	 * page's filter.
	 */
	int status = 1;
	
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		@SuppressLint("InflateParams")
		View rootView = inflater.inflate(R.layout.fragment_order, null);

		initTitleBar(rootView);
		initViews(rootView);
		// Must come after initViews, because it sizes cursorView, which initViews looks up.
		initCursor();
		initPagers();
		
		// The receiver holds this fragment and is registered with the activity, so it must be
		// unregistered in onDestroy.
		orderReceiver = new OrderReloadReceiver(this);
		getActivity().registerReceiver(orderReceiver, new IntentFilter("action_order"));
		
		return rootView;
	}

	@Override
	public void onClick(View view)
	{

		switch (view.getId())
		{
		case R.id.order_title1_tv:
			viewPager.setCurrentItem(0);
			break;

		case R.id.order_title2_tv:
			viewPager.setCurrentItem(1);
			break;

		case R.id.order_title3_tv:
			viewPager.setCurrentItem(2);
			break;

		case R.id.order_title4_tv:
			viewPager.setCurrentItem(3);
			break;
		// Sends the current status as the "status" int extra.
		case R.id.order_export_iv:
				getActivity().startActivity(createIntent(ExportActivity.class)
					.putExtra("status", status));
		}

	}
	
	/**
	 * Width in pixels of the tab cursor, set by initCursor to a quarter of the screen width.
	 */
	int cursorWidth;
	ImageView cursorView;
	private BroadcastReceiver orderReceiver;

	@Override
	protected void initViews(View currentView)
	{
		cursorView = (ImageView) currentView.findViewById(R.id.order_cursor_iv);
		exportView = (ImageView) currentView.findViewById(R.id.order_export_iv);
		
		viewPager = (ViewPager) currentView.findViewById(R.id.order_vp);
		title1View = (TextView) currentView.findViewById(R.id.order_title1_tv);
		title2View = (TextView) currentView.findViewById(R.id.order_title2_tv);
		title3View = (TextView) currentView.findViewById(R.id.order_title3_tv);
		title4View = (TextView) currentView.findViewById(R.id.order_title4_tv);

		title1View.setOnClickListener(this);
		title2View.setOnClickListener(this);
		title3View.setOnClickListener(this);
		title4View.setOnClickListener(this);
		exportView.setOnClickListener(this);
		
	}
	
	private void initPagers()
	{
		fragments = new ArrayList<Fragment>();
		page1Fragment = new PagerFragment();
		page1Fragment.statusFilter = "1";
		page1Fragment.index = 0;
		page2Fragment = new PagerFragment();
		page2Fragment.statusFilter = "2";
		page2Fragment.index = 1;
		page3Fragment = new PagerFragment();
		page3Fragment.statusFilter = "3";
		page3Fragment.index = 2;
		page4Fragment = new PagerFragment();
		page4Fragment.statusFilter = "4;5";
		page4Fragment.index = 3;
		

		fragments.add(page1Fragment);
		fragments.add(page2Fragment);
		fragments.add(page3Fragment);
		fragments.add(page4Fragment);
		


		MyPagerAdapter adapter = new MyPagerAdapter(getActivity()
				.getSupportFragmentManager(), fragments);

		// A limit of 0 is below ViewPager's minimum of 1, so the pager still keeps one page on
		// each side of the current one.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(adapter);
		
		viewPager.setCurrentItem(0);

		viewPager.setOnPageChangeListener(new PageSelectedListener(this));
	}
	
	private void initCursor()
	{
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		// Four tabs share the width. On a 1080-pixel screen the cursor is 270 pixels wide and 10
		// pixels tall.
		cursorWidth = outMetrics.widthPixels / 4;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cursorWidth, 10);
		cursorView.setLayoutParams(lp);
	}


	/**
	 * Only status values 1, 2, 3 and 5 refresh a page. For example, 5 refreshes the fourth page,
	 * whose filter is "4;5". Any other value, including 4, refreshes nothing.
	 */
	public void refreshPage() {
		switch(status) {
		case 1:
			page1Fragment.refresh();
			break;
		case 2:
			page2Fragment.refresh();
			break;
		case 3:
			page3Fragment.refresh();
			break;
		case 5:
			page4Fragment.refresh();
			break;
		}
	}
	
	/**
	 * Empty override, so activity results delivered to this fragment are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreateView.
		getActivity().unregisterReceiver(orderReceiver);
	}
	
}
