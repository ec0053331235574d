/*
 * Shows a map centered on the device's location together with two point-of-interest lists, one for
 * nearby places and one for search results. onCreate sets up the title bar and views, then initMap
 * zooms the map, starts a location client and creates the geocoder and POI search. Map status
 * changes, search text, the locate button and POI results are each handled by separate listener
 * classes that receive this activity. Each location fix recenters the map and records its city in
 * the city field. Map view lifecycle calls are forwarded in onResume, onPause and onDestroy, and
 * onDestroy also releases the location client, geocoder and search.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity {
    MapView mapView;
    private BaiduMap baiduMap;
    LocationClient locationClient;
    private MyLocationListener locationListener;
    GeoCoder geoCoder;
    PoiSearch poiSearch;
    private LinearLayout locateLayout;
    LinearLayout baseLayout;
    private ListView nearbyListView;
    private ListView searchListView;
    PoiAdapter nearbyAdapter;
    PoiAdapter searchAdapter;
    private EditText searchEditText;
    /**
     * Stays empty until the first location fix arrives, and is overwritten by every later fix.
     */
    String city="";
    boolean cityLocated=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setupTitleBar();
        // initViews must run before initMap, which reads mapView, and before the adapters are
        // attached to the list views it finds.
        initViews();
        initMap();
        // Both lists start empty; each adapter's contents change only through setPois.
        nearbyAdapter=new PoiAdapter(new ArrayList<PoiInfo>());
        nearbyListView.setAdapter(nearbyAdapter);
        searchAdapter=new PoiAdapter(new ArrayList<PoiInfo>());
        searchListView.setAdapter(searchAdapter);
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));
        // Zoom level 16 is applied once here; later recentering in MyLocationListener moves the
        // center without changing the zoom.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16f);
        baiduMap.animateMapStatus(update);
        // Hide the map's built-in zoom controls and logo
        int childCount = mapView.getChildCount();
        View child;
        for (int i = 0; i < childCount; i++) {
            child = mapView.getChildAt(i);
            // The children are made INVISIBLE rather than GONE, so they still take up their layout
            // space.
            if (child instanceof ZoomControls||child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        locationClient=new LocationClient(getApplicationContext());
        locationListener=new MyLocationListener();
        locationClient.registerLocationListener(locationListener);
        // Options must be set on the client before start() for them to apply.
        initLocationOption();
        locationClient.start();
        geoCoder=GeoCoder.newInstance();
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        poiSearch=PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchResultListener(this));
        // With a scan span of 0 set in initLocationOption, the client reports a single fix per
        // request rather than repeating.
        locationClient.requestLocation();
    }

    private void initLocationOption(){
        LocationClientOption option=new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is the coordinate type the map uses, so a fix's latitude and longitude can be
        // passed to the map without conversion.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        // Address data is requested so that BDLocation.getCity() can supply the city stored by
        // MyLocationListener.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(false);
        option.setIsNeedLocationPoiList(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    @Override
    protected void initViews() {
        mapView = (MapView) findViewById(R.id.map);
        nearbyListView=(ListView)findViewById(R.id.map_nearby_lv);
        searchListView=(ListView)findViewById(R.id.map_search_lv);
        locateLayout=(LinearLayout)findViewById(R.id.map_locate_layout);
        baseLayout=(LinearLayout)findViewById(R.id.map_base_layout);
        searchEditText=(EditText)findViewById(R.id.map_search_et);
        locateLayout.setOnClickListener(new LocateClickListener(this));
        searchEditText.addTextChangedListener(new MapSearchTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        // Besides the map view, the listener is unregistered before the client is stopped, and the
        // geocoder and POI search are destroyed, since all of them were created in initMap.
        super.onDestroy();
        mapView.onDestroy();
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        geoCoder.destroy();
        poiSearch.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * One adapter class serves both lists. setPois only swaps the list reference, so the list view
     * shows the new items only after notifyDataSetChanged is called on the adapter.
     */
    public class PoiAdapter extends BaseAdapter {
        final MapActivity activity = MapActivity.this;
        private List<PoiInfo> pois;

        public PoiAdapter(List<PoiInfo> pois) {
            this.pois = pois;
        }

        public void setPois(List<PoiInfo> pois) {
            this.pois = pois;
        }

        @Override
        public int getCount() {
            return pois.size();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = View.inflate(MapActivity.this,
                        R.layout.item_listview_map, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) view
                        .findViewById(R.id.listview_map_name_tv);
                holder.addressView = (TextView) view
                        .findViewById(R.id.listview_map_address_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            PoiInfo info = pois.get(i);
            holder.nameView.setText(info.name);
            holder.addressView.setText(info.address);
            view.setOnClickListener(new PoiItemClickListener(this,info));
            return view;
        }

        private class ViewHolder {
            TextView nameView, addressView;
        }
    }

    public class MyLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double latitude=bdLocation.getLatitude();
            double longitude=bdLocation.getLongitude();
            MapStatusUpdate update=MapStatusUpdateFactory.newLatLng(new LatLng(latitude,longitude));
            baiduMap.animateMapStatus(update);
            city=bdLocation.getCity();
        }
    }
}
