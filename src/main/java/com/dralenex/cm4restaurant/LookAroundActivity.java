/*
 * Shows the guest home screen as a pull-to-refresh list. Row 0 is a header with a looping banner
 * gallery, its indicator dots, a grid of eight categories and two ad images, and every later row
 * is a shop. onCreate starts a single Baidu location request. When a fix arrives with network
 * available, LookAroundLocationReceiver requests nearby shops with the coordinates and ads with
 * the city. The header widgets are assigned to activity fields only when the header row is first
 * inflated, so banner, dotContainer and the ad views stay null until the list draws row 0. Paging
 * uses page, pageSize and total, and loadMore checks them with hasNextPage before asking ShopApi
 * for the next page.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.GoodsPhoto;
import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.network.HomeAdApi;
import com.dralenex.cm4restaurant.network.ShopApi;
import com.dralenex.cm4restaurant.tools.NetworkUtils;
import com.dralenex.cm4restaurant.widget.FlowLayout;
import com.dralenex.cm4restaurant.widget.MyGallery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游客浏览首页，展示附近的店铺、商品分类和广告
 * 
 */
public class LookAroundActivity extends BaseActivity {
	PullToRefreshListView listView;
	/**
	 * These ad image views are assigned when the header row is inflated and receive the click
	 * listeners set there.
	 */
	ImageView firstItemView, secondItemView;

	ShopAdapter homeAdapter;
	private ShopApi shopApi;
	private HomeAdApi adApi;

	/**
	 * Each map has a "pic" drawable ID and a "title". The list is filled once in initCategories.
	 */
	List<Map<String, Object>> categories;
	List<GoodsPhoto> banners;
	/**
	 * Holds one indicator dot per banner and is rebuilt on every refreshBanners call.
	 */
	ImageView[] dots;

	// app bar
	MyGallery banner;
	private BannerAdapter bannerAdapter;
	private LinearLayout dotContainer = null;

	// page
	int page, pageSize, total;

	// locate
	private LocationClient locationClient;
	private LookAroundLocationReceiver locationListener; // 定位监听器
	double latitude, longitude;
	/**
	 * Filled from the location fix and passed to loadAds.
	 */
	String city = null;
	private String address;
	private boolean located = false;

	List<Restaurant> shops;
	/**
	 * The orange color and the single shared margin params instance style every tag view built in
	 * addTags.
	 */
	private int orangeColor;
	private ViewGroup.MarginLayoutParams itemMargins;

	// 广告图片
	String firstAdImage, secondAdImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_around_layout);
		initViews();

		shopApi = new ShopApi(this);
		adApi = new HomeAdApi(this);

		itemMargins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels: 20 to the right and 10 below each tag.
		itemMargins.rightMargin = 20;
		itemMargins.bottomMargin = 10;
		orangeColor = getResources().getColor(R.color.orange);

		// Must exist before the adapter is attached, because ShopAdapter.getCount reads
		// shops.size().
		shops = new ArrayList<Restaurant>();
		homeAdapter = new ShopAdapter();

		// BOTH mode allows pull-down and pull-up, and both gestures go to
		// LookAroundRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(homeAdapter);
		listView.setOnRefreshListener(new LookAroundRefreshListener(this));

		// 初始化定位client
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LookAroundLocationReceiver();
		// The listener is registered before start(), so the fix is delivered to
		// LookAroundLocationReceiver.
		locationClient.registerLocationListener(locationListener); // 注册监听函数

		initLocation(); // 初始化定位客户端参数
		locationClient.start(); // 开始定位

		// Also creates the empty banners list that ShopAdapter.getView checks.
		initCategories();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.unRegisterLocationListener(locationListener); // 注销掉监听
		locationClient.stop(); // 停止定位服务
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.home_lv);
	}

	/**
	 * 加载商店
	 */
	void loadShops(String lat, String lon) {
		// The coordinates arrive as strings built from the fix in LookAroundLocationReceiver.
		shopApi.getVisiterSallerList(lat, lon, new LookAroundListHandler(this));
	}

	public void loadMore() {
		// page is incremented before the request, so it holds the number of the page being asked
		// for.
		if (hasNextPage(page, pageSize, total)) {
			page++;
			shopApi.getSallerListByPageNumber(page, new LookAroundPageHandler(this));
		} else {
			// With no further page, NoMoreDataRunnable is posted to run 400 ms later, and the list
			// is redrawn.
			listView.postDelayed(new NoMoreDataRunnable(this), 400L);
			homeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化LocationClient参数
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
		option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
		// A span of 0 asks for one fix instead of periodic updates.
		option.setScanSpan(0); // 设置发起定位请求的间隔
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(false);// 设置是否当gps有效时按照1S1次频率输出GPS结果
		option.setIsNeedLocationDescribe(false);// 设置是否需要位置语义化结果
		option.setIsNeedLocationPoiList(false);// 设置是否需要POI结果
		option.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位进程
		option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
		option.setEnableSimulateGps(false);// 设置是否需要过滤GPS仿真结果
		locationClient.setLocOption(option);
	}

	final void loadAds(String city) {
		adApi.fetchAds(city, new LookAroundDataListener(this));
	}

	private void initCategories() {
		// Icons and titles are paired by index, so both arrays must keep the same order and length
		// of eight.
		int[] picRes = new int[] { R.drawable.icon_grain, R.drawable.icon_vegetables, R.drawable.icon_seasoning,
				R.drawable.icon_egg, R.drawable.icon_fish, R.drawable.icon_dishware, R.drawable.icon_drink,
				R.drawable.icon_fruit };

		String[] title = new String[] { "粮油", "蔬菜", "调料干货", "肉禽蛋", "水产冻品", "餐具燃料", "酒水饮料", "水果" };
		categories = new ArrayList<Map<String, Object>>();
		for (int i : picRes) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("pic", i);
			// categories.size() equals the loop index at this point, so the third icon gets
			// title[2], "调料干货".
			item.put("title", title[categories.size()]);
			categories.add(item);
		}

		banners = new ArrayList<GoodsPhoto>();
	}

	/**
	 * 加载广告图片
	 */
	final void loadPromotions() {
		// Both ad images load asynchronously. Their listeners receive the results, one for each
		// header image.
		OssImageLoader.loadImage(firstAdImage, new TopImageListener(this));
		OssImageLoader.loadImage(secondAdImage, new BottomImageListener(this));
	}

	/**
	 * 跳转到登录页面
	 */
	public void goToLogin(View view) {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		// The guest screen finishes, so Back from login does not return to it.
		finish();
	}

	private void refreshBanners() {
		// Old dots are cleared before new ones are added.
		if (dotContainer != null) {
			dotContainer.removeAllViews();
		}
		dots = new ImageView[banners.size()];
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dotParams.leftMargin = 10;
		dotParams.rightMargin = 10;
		// The green dot is the selected position modulo the banner count, with -1 (nothing
		// selected) treated as 0. For example, selection 7 with 3 banners marks dot 1.
		for (int i = 0; i < banners.size(); i++) {
			ImageView dot = new ImageView(this);

			// The dot of the banner shown is green and the others white.
			if (i == Math.max(banner.getSelectedItemPosition(), 0) % banners.size()) {
				dot.setImageResource(R.drawable.shape_dot_green);
			} else {
				dot.setImageResource(R.drawable.shape_dot_white);
			}
			dots[i] = dot;
			dotContainer.addView(dots[i], dotParams);
		}
		// The gallery adapter and selection listener are attached once. Later refreshes only
		// notify the adapter.
		if (bannerAdapter == null) {
			bannerAdapter = new BannerAdapter();
			banner.setAdapter(bannerAdapter);
			banner.setOnItemSelectedListener(new BannerPageSelectedListener(this));
		} else {
			bannerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 上下文ListView的适配器，用于显示店面数据
	 */
	class ShopAdapter extends BaseAdapter {
		final LookAroundActivity activity = LookAroundActivity.this;

		@Override
		public int getCount() {
			// The extra 1 is the header row at position 0.
			return shops.size() + 1;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types make the ListView recycle header and shop rows separately, so a shop
			// row never receives the header layout.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 ? 0 : 1;
		}

		@Override
		public View getView(int i, View v, ViewGroup viewGroup) {
			ShopHolder holder;
			if (getItemViewType(i) == 0) {
				if (v == null) {
					// The header is set up only when it is inflated, and that is when the header
					// widgets are stored in activity fields.
					v = View.inflate(LookAroundActivity.this, R.layout.item_listview_home_first, null);

					banner = (MyGallery) v.findViewById(R.id.home_gallery);
					dotContainer = (LinearLayout) v.findViewById(R.id.home_banner_navi);
					firstItemView = (ImageView) v.findViewById(R.id.home_item_iv_1);
					secondItemView = (ImageView) v.findViewById(R.id.home_item_iv_2);
					GridView categoryView = (GridView) v.findViewById(R.id.home_gv);
					CategoryAdapter categoryAdapter = new CategoryAdapter();
					categoryView.setAdapter(categoryAdapter);
					categoryView.setOnItemClickListener(new CategoryItemClickListener(this));
					firstItemView.setOnClickListener(new SpecialOfferClickListener(this));
					secondItemView.setOnClickListener(new FreeDeliveryClickListener(this));
				}
			} else {

				if (v == null) {
					v = View.inflate(LookAroundActivity.this, R.layout.item_listview_home, null);
					holder = new ShopHolder();
					holder.name = (TextView) v.findViewById(R.id.listview_home_name_tv);
					holder.distance = (TextView) v.findViewById(R.id.listview_home_dist_tv);
					holder.freight = (TextView) v.findViewById(R.id.listview_home_freight_tv);
					holder.freeFreight = (TextView) v.findViewById(R.id.listview_home_freight_free_tv);
					holder.cover = (ImageView) v.findViewById(R.id.listview_home_iv);
					holder.rating = (RatingBar) v.findViewById(R.id.listview_home_eval_rating);
					holder.tags = (FlowLayout) v.findViewById(R.id.listview_home_products_layout);
					v.setTag(holder);
				} else {
					holder = (ShopHolder) v.getTag();
				}

				// 根据位置得到对应的sellerModel
				Restaurant seller = shops.get(i - 1);
				UserDao.getUser();

				// A new listener is set on every bind, so a recycled row opens its current shop.
				v.setOnClickListener(new SellerClickListener(this, seller));
				holder.name.setText(seller.shopName);
				holder.distance.setText("距您" + seller.distance + "千米");
				holder.freight.setText("配送费 ￥" + seller.deliveryExpense);
				// A threshold of "-1.0" means no free-delivery offer. The label is made INVISIBLE
				// so the row keeps its space, and VISIBLE otherwise.
				if (seller.freeDeliveryThreshold.equals("-1.0")) {
					holder.freeFreight.setVisibility(View.INVISIBLE);
				} else {
					holder.freeFreight.setVisibility(View.VISIBLE);
					holder.freeFreight.setText("满" + seller.freeDeliveryThreshold + "免配送费");
				}
				// An empty rating shows five stars. Otherwise the text is parsed, so "4.5" shows
				// 4.5.
				if (seller.rating.equals("")) {
					holder.rating.setRating(5);
				} else {
					holder.rating.setRating(Float.parseFloat(seller.rating));
				}

				// The cover is reset to the placeholder first, so a recycled row does not keep the
				// previous shop's picture while the new one loads.
				holder.cover.setImageResource(R.drawable.pic_default_saled);
				holder.cover.setTag(seller.imageUrl);
				OssImageLoader.loadImage(seller.imageUrl, new ShopImageListener(this));
				addTags(holder, seller);
			}
			// The dots are rebuilt on every getView call, for header and shop rows alike, once any
			// banner exists.
			if (!banners.isEmpty()) {
				refreshBanners();
			}
			return v;
		}

		private class ShopHolder {
			TextView name, distance, freight, freeFreight;
			FlowLayout tags;
			RatingBar rating;
			ImageView cover;
		}

		/**
		 * 添加标签
		 */
		private void addTags(ShopHolder holder, Restaurant model) {
			// The tags string is split on commas with one tag per piece, so "a,b" gives two tags. Old
			// tags are cleared first because rows are recycled.
			String[] tagStrs = model.tags.split(",");
			holder.tags.removeAllViews();
			for (int i = 0; i < tagStrs.length; i++) {
				TextView tagView = new TextView(LookAroundActivity.this);
				tagView.setBackgroundResource(R.drawable.shape_bt_orange);
				tagView.setText(tagStrs[i]);
				tagView.setTextColor(orangeColor);
				tagView.setPadding(10, 3, 10, 3);
				holder.tags.addView(tagView, itemMargins);
			}
		}
	}

	/**
	 * 商品分类
	 */
	private class CategoryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CategoryHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(LookAroundActivity.this, R.layout.item_gridview_home, null);
				holder = new CategoryHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.gridview_home_iv);
				holder.title = (TextView) convertView.findViewById(R.id.gridview_home_tv);
				convertView.setTag(holder);
			} else {
				holder = (CategoryHolder) convertView.getTag();
			}

			holder.icon.setImageResource((Integer) categories.get(position).get("pic"));
			holder.title.setText((String) categories.get(position).get("title"));
			return convertView;
		}

		private class CategoryHolder {
			ImageView icon;
			TextView title;
		}
	}

	/**
	 * banner 的适配器
	 * 
	 */
	class BannerAdapter extends BaseAdapter {
		final LookAroundActivity activity = LookAroundActivity.this;
		@Override
		public int getCount() {
			// A near-endless count lets the gallery keep scrolling. Positions wrap modulo the
			// banner count, so with 3 banners position 10 shows banner 1.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			// With no banners, 0 is returned to avoid dividing by zero.
			if (banners.size() == 0)
				return 0;
			return i % banners.size();
		}

		@Override
		public View getView(int i, View v, ViewGroup viewGroup) {
			if (v == null) {
				v = new ImageView(LookAroundActivity.this);
				v.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				((ImageView) v).setScaleType(ImageView.ScaleType.FIT_XY);
			}
			// With no banners, the view stays an empty ImageView.
			if (banners.size() != 0) {
				GoodsPhoto goodsPhoto = banners.get(i % banners.size());
				((ImageView) v).setTag(goodsPhoto.photoName);
				OssImageLoader.loadImage(goodsPhoto.photoName, new BannerImageListener(this));
			}
			return v;
		}
	}

	public class LookAroundLocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// 判断网络状态
			String networkState = NetworkUtils.getNetworkState(LookAroundActivity.this);
			// Only the exact state "no_network" stops processing. In every other state the fix is
			// used even if its address is missing.
			if (networkState.equals("no_network")) {
				showToast("无网络，请检查网络情况");
			} else {
				located = true;
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				city = location.getCity();

				// Shops and ads are requested on each accepted fix, with the coordinates turned
				// into strings by concatenation.
				loadShops(latitude + "", longitude + "");
				loadAds(city);
			}
		}
	}
}
