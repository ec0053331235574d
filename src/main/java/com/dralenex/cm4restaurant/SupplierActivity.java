/*
 * Shows one supplier's detail screen as three swipeable tabs: goods, comments and supplier info.
 * onCreate sets up the status bar, views and tab cursor, reads the supplier id from the intent and
 * requests the supplier's data through ShopApi with a SupplierInfoCallback. setupPager hands the
 * supplier field to all three fragments, so that field must be set before it runs; this class
 * never assigns it itself. The search and collect icons read supplier too, which is why
 * loadSupplier disables them first.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.cm4restaurant.adapter.MyPagerAdapter;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.fragment.CommentFragment;
import com.dralenex.cm4restaurant.fragment.GoodsFragment;
import com.dralenex.cm4restaurant.fragment.SupplierInfoFragment;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.KeyValue;
import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.network.CollectionApi;
import com.dralenex.cm4restaurant.network.ShopApi;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 供货商详情
 */
public class SupplierActivity extends FragmentActivity implements View.OnClickListener{
	TextView titleText;
	ImageView searchImage;
	ImageView collectImage;
	private ViewPager viewPager;
	private List<Fragment> fragments;
	
	private TextView tabTitle1;
	private TextView tabTitle2;
	private TextView tabTitle3;
	/**
	 * One third of the screen width in pixels, set in initCursor; also the width of the cursor
	 * image under the tabs.
	 */
	int tabWidth;
	ImageView cursorImage;
	/**
	 * Starts at 0, the goods tab.
	 */
	int currentPage = 0;

	String supplierId;
	/**
	 * Read by setupPager and by the search and collect branches of onClick.
	 */
	public Restaurant supplier;
	private CollectionApi collectApi;
	private Customer user;
	/**
	 * Starts false; onClick calls cancelCollection when true and addCollection when false.
	 */
	boolean collected;

	private KeyValue product;
	private RelativeLayout progressLayout;

	private GoodsFragment goodsFragment;
	CommentFragment commentFragment;
	private SupplierInfoFragment supplierInfoFragment;

	private String tag = "SupplierActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supplier);

		initStatusBar();
		// initViews must come before initCursor, which sizes the cursorImage that initViews looks
		// up.
		initViews();
		initCursor();
		// The extra key is "sallerId", the same key passed on to SearchInShopActivity.
		supplierId = getIntent().getStringExtra("sallerId");
		collectApi = new CollectionApi(this);
		user = UserDao.getUser();

		loadSupplier();
	}

	private void loadSupplier() {
		// Both icons act on supplier, which is still unset here, so they cannot be tapped yet.
		searchImage.setEnabled(false);//搜索功能不可用
		collectImage.setEnabled(false);//收藏功能不可用
		new ShopApi(this).getSallerView(supplierId, new SupplierInfoCallback(this));
	}

	/**
	 * Builds the fragments in the order goods, comments, info, which matches the indexes 0, 1 and
	 * 2 that onClick passes to setCurrentItem; each fragment gets the same supplier object.
	 */
	final void setupPager() {
		fragments = new ArrayList<Fragment>();
		goodsFragment = new GoodsFragment();
		goodsFragment.shopInfo = supplier;
		commentFragment = new CommentFragment();
		commentFragment.shopInfo = supplier;
		supplierInfoFragment = new SupplierInfoFragment();
		supplierInfoFragment.supplier = supplier;
		fragments.add(goodsFragment);
		fragments.add(commentFragment);
		fragments.add(supplierInfoFragment);
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
		
		// With three pages, a limit of 2 keeps every fragment alive whichever tab is shown.
		viewPager.setOffscreenPageLimit(2);//keep 2 offscreen fragments
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}


	/**
	 * 初始化游标
	 */
	private void initCursor() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// E.g. a 1080-pixel-wide screen gives 360-pixel tabs; integer division drops any
		// remainder.
		tabWidth = displayMetrics.widthPixels / 3;//设置图片显示的区域宽度
		// The height is a fixed 10 pixels, not scaled by screen density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth,10);
		cursorImage.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.supplier_title1_tv:
			viewPager.setCurrentItem(0);
			break;
		case R.id.supplier_title2_tv:
			viewPager.setCurrentItem(1);
			break;
		case R.id.supplier_title3_tv:
			viewPager.setCurrentItem(2);
			break;
		case R.id.supplier_search_iv:
			Intent intent = new Intent(this, SearchInShopActivity.class);
			// Reads supplier, which is why loadSupplier disables this icon while supplier is
			// unset.
			intent.putExtra("sallerId", supplier.shopId);
			intent.putExtra("phone", supplier.phone);
			startActivity(intent);
			break;
		case R.id.supplier_collect_iv:
			if (collected){
				// 已收藏,进行取消收藏
				collectApi.cancelCollection(supplier.shopId, new CancelCollectCallback(this));
			}else{// 未收藏,进行收藏
				collectApi.addCollection(supplier.shopId, new CollectCallback(this));
			}
			break;
		default:
			break;
		}
	}

	protected void initViews() {
		cursorImage = (ImageView) findViewById(R.id.supplier_cursor_iv);
		searchImage = (ImageView) findViewById(R.id.supplier_search_iv);
		collectImage = (ImageView) findViewById(R.id.supplier_collect_iv);
		viewPager = (ViewPager) findViewById(R.id.supplier_vp);
		titleText = (TextView) findViewById(R.id.supplier_title_tv);
		tabTitle1 = (TextView) findViewById(R.id.supplier_title1_tv);
		tabTitle2 = (TextView) findViewById(R.id.supplier_title2_tv);
		tabTitle3 = (TextView) findViewById(R.id.supplier_title3_tv);
		progressLayout = (RelativeLayout) findViewById(R.id.top_progress_rl);
		tabTitle1.setOnClickListener(this);
		tabTitle2.setOnClickListener(this);
		tabTitle3.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		collectImage.setOnClickListener(this);
	}

	/** 初始化状态栏高度 */
	protected void initStatusBar() {
		// Translucent status bars exist from API 19; the title bar is padded down by the status
		// bar height so its content is not drawn under the status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			View layout = findViewById(R.id.titlebar_layout);
			int statusbarHeight = CommonUtils.getStatusBarHeight(this);
			layout.setPadding(0, statusbarHeight, 0, 0);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes the goods tab's cart if it is shown; only the next press leaves.
		// goodsFragment is null until setupPager runs, so back then finishes at once.
		if (goodsFragment != null && goodsFragment.isCartShown) {
			goodsFragment.hideCart();
		} else {
			finish();
		}
	}

	protected void showToast(String message){
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 返回
	 * @param view
	 */
	public void back(View view){
		finish();
	}

	/**
	 * Only swaps the progress layout for the pager; the pager has no adapter unless setupPager has
	 * run.
	 */
	public void showContent() {
		viewPager.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}
}
