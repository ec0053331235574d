/*
 * Builds the signed-in home list. Row 0 is a header with an ad gallery, its dots, a category grid
 * and two promo images, and each later row is a supplier loaded page by page through ShopApi. Ads
 * wait for a one-shot Baidu location fix: HomeLocationReceiver stores the city and calls loadAds,
 * and the ad response fills banners and the promo URLs, then calls loadPromoImages. The header
 * views exist only after ShopAdapter first inflates row 0, so both that inflation and the ad
 * response call loadPromoImages, and it returns early until the header is there.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.dralenex.cm4restaurant.LocationActivity;
import com.dralenex.cm4restaurant.MainActivity;
import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.SearchGoodsActivity;
import com.dralenex.cm4restaurant.model.GoodsPhoto;
import com.dralenex.cm4restaurant.model.Location;
import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.network.AddressApi;
import com.dralenex.cm4restaurant.network.HomeAdApi;
import com.dralenex.cm4restaurant.network.ShopApi;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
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
 * 登录后的首页：广告、商品分类、附近的供应商。与游客的LookAroundActivity相同，另外可以修改收货位置和搜索商品。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set to Mode.BOTH in onCreateView, so pulls from either end reach HomeRefreshListener.
	 */
	PullToRefreshListView listView;
	TextView locationText;
	/**
	 * Header views, null until ShopAdapter inflates row 0. loadPromoImages checks itemImageOne to
	 * know whether the header exists.
	 */
	ImageView itemImageOne, itemImageTwo;

	BaseAdapter listAdapter;
	private BannerAdapter bannerAdapter;
	private ShopApi shopApi;

	/**
	 * Built once by initCategories: eight maps, each with a drawable id under "pic" and a label
	 * under "title", in grid order.
	 */
	List<Map<String, Object>> categories;
	/**
	 * Ads of type "100", refilled by HomeAdsResponseListener. The banner adapter reads it only
	 * through a modulo of its size.
	 */
	List<GoodsPhoto> banners;
	List<Location> locations;
	/**
	 * One indicator per banner, rebuilt by refreshBanners each time banners are reloaded.
	 */
	ImageView[] dots;

	// 广告
	MyGallery bannerGallery;
	/**
	 * Set from the header row, so it is null until row 0 is inflated.
	 */
	private LinearLayout dotContainer;

	// 广告图片
	String imageUrlOne, imageUrlTwo;

	// page
	int currentPage, pageSize, totalCount;

	/**
	 * Suppliers in list order. List row i shows shops.get(i - 1), because row 0 is the header.
	 */
	List<Restaurant> shops;
	private int orangeColor;
	/**
	 * Shared by every tag view that addTags creates.
	 */
	private ViewGroup.MarginLayoutParams itemMargins;

	// 定位，得到城市后加载广告
	private LocationClient locationClient;
	/**
	 * Null until a fix reports a city. loadAds will not fetch without it.
	 */
	private String city;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		initTitleBar(rootView);
		initViews(rootView);

		shopApi = new ShopApi(getActivity());
		itemMargins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		itemMargins.rightMargin = 20;
		itemMargins.bottomMargin = 10;
		orangeColor = getResources().getColor(R.color.orange);

		shops = new ArrayList<Restaurant>();
		locations = new ArrayList<Location>();
		// initCategories also creates banners, so it runs before the adapters and before any ad
		// response can clear that list.
		initCategories();
		listAdapter = new ShopAdapter();
		bannerAdapter = new BannerAdapter();

		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(listAdapter);
		listView.setOnRefreshListener(new HomeRefreshListener(this));

		// The first supplier page is requested at once, without waiting for location. Only the ads
		// wait for the city.
		loadShops();
		// 收货位置
		new AddressApi(getActivity()).fetchHistoryLocations(new HomeLocationResponseListener(this));

		// 初始化定位client
		locationClient = new LocationClient(getActivity().getApplicationContext());
		// The receiver is registered and the options are set before start, so the first fix
		// already uses the single-shot, address-bearing options.
		locationClient.registerLocationListener(new HomeLocationReceiver());
		initLocation();
		locationClient.start(); // 开始定位
		return rootView;
	}

	@Override
	protected void initViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.home_lv);
		locationText = (TextView) view.findViewById(R.id.home_location_tv);
		locationText.setOnClickListener(this);
		view.findViewById(R.id.home_location_iv).setOnClickListener(this);
		view.findViewById(R.id.home_search_iv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_location_tv:
		case R.id.home_location_iv:
			// 结果由MainActivity转给本页的onActivityResult
			getActivity().startActivityForResult(createIntent(LocationActivity.class), MainActivity.HOME_TAB);
			break;
		case R.id.home_search_iv:
			startActivity(createIntent(SearchGoodsActivity.class));
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择了新的位置：显示并上传，成功后重新加载供应商
		if (requestCode == MainActivity.HOME_TAB && resultCode == Activity.RESULT_OK && data != null) {
			String name = data.getStringExtra("locationName");
			String lat = data.getStringExtra("lat");
			String lon = data.getStringExtra("lon");
			// The label changes right away, before the server replies.
			// HomeAddressUpdateResponseListener handles the upload result.
			locationText.setText(name);
			new AddressApi(getActivity()).modifyLocation(name, lat, lon, new HomeAddressUpdateResponseListener(this));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the client started in onCreateView. The receiver also returns early when
		// getActivity() is null.
		locationClient.stop();
	}

	/**
	 * 加载广告（按定位得到的城市）
	 */
	void loadAds() {
		// 还没有定位结果时重新定位，定位后再加载
		if (city == null) {
			// The new fix reaches HomeLocationReceiver, which calls loadAds again once a city is
			// known. A fix without a city ends the chain there.
			locationClient.requestLocation();
			return;
		}
		new HomeAdApi(getActivity()).fetchAds(city, new HomeAdsResponseListener(this));
	}

	/**
	 * 加载第一页供应商
	 */
	void loadShops() {
		// Only the first page is requested here. Later pages go through loadMore with currentPage.
		shopApi.getFirstSallerList(new HomeShopListResponseListener(this));
	}

	/**
	 * 加载下一页供应商
	 */
	void loadMore() {
		if (isWithinPageLimit(currentPage, pageSize, totalCount)) {
			// currentPage is advanced before the request, so it names the page just asked for. For
			// example, from 1 it sends 2.
			shopApi.getSallerListByPageNumber(++currentPage, new HomeMoreShopsResponseListener(this));
		} else {
			// With no page left, no request is sent: HomeNoMoreDataRunnable is posted to run 400
			// ms later on the list view.
			listView.postDelayed(new HomeNoMoreDataRunnable(this), 400L);
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载两张活动图片，并刷新广告
	 */
	void loadPromoImages() {
		// 表头还没有创建，创建表头时再加载
		if (itemImageOne == null) {
			return;
		}
		// imageUrlOne and imageUrlTwo come from ad types "201" and "202". Each is loaded with its
		// own callback.
		OssImageLoader.loadImage(imageUrlOne, new HomeSpecialOfferImageCallback(this));
		OssImageLoader.loadImage(imageUrlTwo, new HomeFreeShippingImageCallback(this));
		// Banners are refreshed in the same call. So one call, from either the ad response or the
		// header creation, brings the whole header up to date.
		refreshBanners();
	}

	/**
	 * 初始化LocationClient参数
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
		option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
		option.setScanSpan(0); // 只定位一次
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(false);
		option.setIsNeedLocationDescribe(false);
		option.setIsNeedLocationPoiList(false);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		locationClient.setLocOption(option);
	}

	private void initCategories() {
		// picRes and title are parallel arrays. The loop runs over picRes, so both must keep the
		// same length and order.
		int[] picRes = new int[] { R.drawable.icon_grain, R.drawable.icon_vegetables, R.drawable.icon_seasoning,
				R.drawable.icon_egg, R.drawable.icon_fish, R.drawable.icon_dishware, R.drawable.icon_drink,
				R.drawable.icon_fruit };
		String[] title = new String[] { "粮油", "蔬菜", "调料干货", "肉禽蛋", "水产冻品", "餐具燃料", "酒水饮料", "水果" };
		categories = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < picRes.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("pic", picRes[i]);
			item.put("title", title[i]);
			categories.add(item);
		}
		banners = new ArrayList<GoodsPhoto>();
	}

	/**
	 * 按广告数重建圆点，把适配器交给广告栏
	 */
	private void refreshBanners() {
		// Returns until the header exists and at least one banner is loaded. This also keeps the
		// modulo below from dividing by zero.
		if (bannerGallery == null || banners.isEmpty()) {
			return;
		}
		dotContainer.removeAllViews();
		dots = new ImageView[banners.size()];
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dotParams.leftMargin = 10;
		dotParams.rightMargin = 10;
		// getSelectedItemPosition can be -1 before any selection, so it is clamped to 0. For
		// example, with 3 banners and position 7, the green dot goes to index 1.
		int selected = Math.max(bannerGallery.getSelectedItemPosition(), 0) % banners.size();
		for (int i = 0; i < banners.size(); i++) {
			dots[i] = new ImageView(getActivity());
			dots[i].setImageResource(i == selected ? R.drawable.shape_dot_green : R.drawable.shape_dot_white);
			dotContainer.addView(dots[i], dotParams);
		}
		// The adapter and selection listener are attached only once. Later reloads just notify the
		// attached adapter.
		if (bannerGallery.getAdapter() != bannerAdapter) {
			bannerGallery.setAdapter(bannerAdapter);
			bannerGallery.setOnItemSelectedListener(new HomeBannerPageChangeListener(this));
		} else {
			bannerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 首页列表：第0行是表头（广告、分类、活动图片），后面每行一个供应商
	 */
	class ShopAdapter extends BaseAdapter {
		final HomeFragment owner = HomeFragment.this;

		@Override
		public int getCount() {
			// One extra row for the header at position 0.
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
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Two view types keep a recycled header view from being handed to a supplier row, and
			// the reverse.
			return position == 0 ? 0 : 1;
		}

		@Override
		public View getView(int i, View v, ViewGroup viewGroup) {
			if (getItemViewType(i) == 0) {
				// Header views are bound only at inflation. A recycled header keeps its gallery,
				// grid and listeners as they are.
				if (v == null) {
					v = View.inflate(getActivity(), R.layout.item_listview_home_first, null);
					bannerGallery = (MyGallery) v.findViewById(R.id.home_gallery);
					dotContainer = (LinearLayout) v.findViewById(R.id.home_banner_navi);
					itemImageOne = (ImageView) v.findViewById(R.id.home_item_iv_1);
					itemImageTwo = (ImageView) v.findViewById(R.id.home_item_iv_2);
					GridView categoryView = (GridView) v.findViewById(R.id.home_gv);
					categoryView.setAdapter(new CategoryAdapter());
					categoryView.setOnItemClickListener(new HomeCategoryItemClickListener(this));
					itemImageOne.setOnClickListener(new HomeSpecialOfferClickListener(this));
					itemImageTwo.setOnClickListener(new HomeFreeShippingClickListener(this));
					// 广告可能在表头创建之前就已加载
					loadPromoImages();
				}
				return v;
			}

			ShopHolder holder;
			if (v == null) {
				v = View.inflate(getActivity(), R.layout.item_listview_home, null);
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

			// 第i行是第i-1个供应商
			Restaurant seller = shops.get(i - 1);
			v.setOnClickListener(new HomeSupplierClickListener(this, seller));
			holder.name.setText(seller.shopName);
			holder.distance.setText("距您" + seller.distance + "千米");
			holder.freight.setText("配送费 ￥" + seller.deliveryExpense);
			// "-1.0"表示没有免配送费活动
			if (seller.freeDeliveryThreshold.equals("-1.0")) {
				holder.freeFreight.setVisibility(View.INVISIBLE);
			} else {
				holder.freeFreight.setVisibility(View.VISIBLE);
				holder.freeFreight.setText("满" + seller.freeDeliveryThreshold + "免配送费");
			}
			// 没有评分时显示5星
			if (seller.rating.equals("")) {
				holder.rating.setRating(5);
			} else {
				holder.rating.setRating(Float.parseFloat(seller.rating));
			}

			// The placeholder replaces any picture left over from a recycled row. The URL tag
			// marks which image this view now waits for.
			holder.cover.setImageResource(R.drawable.pic_default_saled);
			holder.cover.setTag(seller.imageUrl);
			OssImageLoader.loadImage(seller.imageUrl, new HomeShopImageCallback(this));
			addTags(holder, seller);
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
			// Split on commas. An empty tags string still gives one empty tag view. removeAllViews
			// clears tags left from a recycled row.
			String[] tagStrs = model.tags.split(",");
			holder.tags.removeAllViews();
			for (int i = 0; i < tagStrs.length; i++) {
				TextView tagView = new TextView(getActivity());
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
			CategoryHolder holder;
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.item_gridview_home, null);
				holder = new CategoryHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.gridview_home_iv);
				holder.title = (TextView) convertView.findViewById(R.id.gridview_home_tv);
				convertView.setTag(holder);
			} else {
				holder = (CategoryHolder) convertView.getTag();
			}
			// The drawable id was boxed when put in the map, so it is cast back to Integer here.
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
	 * banner 的适配器，数量无限，位置按广告数取余
	 */
	class BannerAdapter extends BaseAdapter {
		final HomeFragment owner = HomeFragment.this;

		@Override
		public int getCount() {
			// Reports Integer.MAX_VALUE items so the gallery can scroll a long way in either
			// direction. Each position maps back with i % banners.size(); for example, position 10
			// with 3 banners shows banner 1.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			// Guards the modulo while no banners are loaded.
			if (banners.size() == 0)
				return 0;
			return i % banners.size();
		}

		@Override
		public View getView(int i, View v, ViewGroup viewGroup) {
			if (v == null) {
				v = new ImageView(getActivity());
				v.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				((ImageView) v).setScaleType(ImageView.ScaleType.FIT_XY);
			}
			// With no banners, nothing is loaded and the view is returned as it is.
			if (banners.size() != 0) {
				GoodsPhoto goodsPhoto = banners.get(i % banners.size());
				// The view is tagged with the photo name before loading, matching the key the
				// image callback is given.
				v.setTag(goodsPhoto.photoName);
				OssImageLoader.loadImage(goodsPhoto.photoName, new HomeGalleryImageCallback(this));
			}
			return v;
		}
	}

	private class HomeLocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix can arrive after the fragment is detached. getActivity() is then null and the
			// fix is dropped.
			if (getActivity() == null) {
				return;
			}
			// 判断网络状态
			if (NetworkUtils.getNetworkState(getActivity()).equals("no_network")) {
				showToast("无网络，请检查网络情况");
			} else {
				// The city is stored even when it is null. Ads are then not loaded, and they wait
				// for a later fix that carries a city.
				city = location.getCity();
				if (city != null) {
					loadAds();
				}
			}
		}
	}
}
