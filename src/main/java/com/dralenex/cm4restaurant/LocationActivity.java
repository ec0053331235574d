/*
 * Lets the user choose a location and returns it to the caller as an activity result with the
 * extras "locationName", "lat" and "lon", where the coordinates are strings. In onCreate it asks
 * AddressApi for saved history locations through a LocationLoadHandler and starts a single Baidu
 * location request. LocationReceiver stores the fix in latitude, longitude and address and sets
 * located. Tapping the address returns that fix. Tapping search opens MapActivity, and its answer
 * comes back through onActivityResult and is passed on in the same way.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dralenex.cm4restaurant.b.LocationDao;
import com.dralenex.cm4restaurant.model.Location;
import com.dralenex.cm4restaurant.network.AddressApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The view IDs registered in initViews are routed to onClick. Location results reach the outer
 * fields through the inner LocationReceiver.
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener {

	ListView listView;
	private TextView addressView;
	private ImageView searchView;

	LocationAdapter adapter;

	private LocationClient locationClient;
	/**
	 * It is kept in a field so that onDestroy can unregister the same instance.
	 */
	private LocationReceiver locationListener; // 定位监听器

	/**
	 * latitude, longitude and address hold the last accepted fix. They are written only by
	 * LocationReceiver and read by onClick.
	 */
	private double latitude;
	private double longitude;
	private String address;

	/**
	 * Backs LocationAdapter by position. The clear-history click empties it in place.
	 */
	List<Location> locations = new ArrayList<Location>();
	/**
	 * Becomes true only after a fix that has a non-null address. Until then, address taps do
	 * nothing.
	 */
	private boolean located = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		setupTitleBar();

		initViews();
		
		AddressApi api = new AddressApi(this);
		// The history request runs alongside the location request started below, so either can
		// finish first.
		api.fetchHistoryLocations(new LocationLoadHandler(this));

		// 初始化定位client
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LocationReceiver();
		// The listener is registered before start(), so the fix is delivered to LocationReceiver.
		locationClient.registerLocationListener(locationListener); // 注册监听函数

		initLocation(); // 初始化定位客户端参数
		locationClient.start(); // 开始定位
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
		// Address data is required because LocationReceiver rejects any fix whose address string
		// is null.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregisters the listener first, so a late callback cannot reach this finished activity.
		locationClient.unRegisterLocationListener(locationListener); // 注销掉监听
		locationClient.stop(); // 停止定位服务
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.location_lv);
		addressView = (TextView) findViewById(R.id.location_address_tv);
		searchView = (ImageView) findViewById(R.id.location_search_iv);

		searchView.setOnClickListener(this);
		addressView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the MapActivity launch in onClick. A cancelled map leaves this
		// screen open.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			// Missing extras default to 0. The longitude key is read exactly as "lontitude".
			double latitude = data.getDoubleExtra("latitude", 0);
			double longitude = data.getDoubleExtra("lontitude", 0);
			String name = data.getStringExtra("name");
			Intent intent = new Intent();
			intent.putExtra("locationName", name);
			// String concatenation turns the doubles into text, for example 31.2 becomes "31.2".
			intent.putExtra("lat", latitude +"");
			intent.putExtra("lon", longitude +"");
			// The map choice is passed straight back to whoever started this activity, and this
			// screen closes.
			this.setResult(Activity.RESULT_OK, intent);
			this.finish();
		}
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.location_search_iv:
			startActivityForResult(createIntent(MapActivity.class), 0);
			break;
		case R.id.location_address_tv:
			// Taps before the first accepted fix are ignored, because address and the coordinates
			// are still unset.
			if (located) {
				Intent intent = new Intent();
				intent.putExtra("locationName", address);
				intent.putExtra("lat", latitude +"");
				intent.putExtra("lon", longitude +"");
				this.setResult(Activity.RESULT_OK, intent);
				this.finish();
			}
			break;
		case R.id.listview_location_last:
			// Clears both the stored history and the in-memory list, then tells the adapter so the
			// ListView empties.
			LocationDao.clearLocations();
			locations.clear();
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	/**
	 * 自定义listView适配器
	 * 
	 */
	public class LocationAdapter extends BaseAdapter {
		final LocationActivity activity = LocationActivity.this;

		@Override
		public int getCount() {
			return locations.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows read locations directly by position, so no item object is exposed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LocationHolder holder = null;
			// Inflates a row only when there is no recycled view, and keeps its TextView in a
			// holder tag.
			if (convertView == null) {
				convertView = View.inflate(LocationActivity.this, R.layout.item_listview_location, null);
				holder = new LocationHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.listview_location_tv);
				convertView.setTag(holder);
			} else {
				holder = (LocationHolder) convertView.getTag();
			}

			String name = locations.get(position).name;
			double latitude = locations.get(position).latitude;
			double longitude = locations.get(position).longitude;
			
			holder.nameView.setText(name);
			// A new listener is set on every bind, so a recycled row always carries its current
			// entry's name and coordinates.
			convertView.setOnClickListener(new LocationItemClickListener(this, name, latitude, longitude));
			return convertView;
		}

		private class LocationHolder {
			TextView nameView;
		}
	}

	/**
	 * 定位结果回调
	 * 
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A failed fix (no network or permission) has no address and is not taken, so taps
			// stay ignored.
			if (location.getAddrStr() == null) {
				showToast("定位地址为空");
				return;
			}
			located = true;
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			// Removes every occurrence of "中国" from the address, so "中国北京市" is shown as "北京市".
			address = location.getAddrStr().replace("中国", "");
			addressView.setText(address);
		}
	}
}
