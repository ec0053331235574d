/*
 * Lists suppliers with three drop-down filters (product category, sort order, activity) that share
 * one popup, plus pull-to-refresh from both ends. onCreate reads the intent: a "product" extra
 * starts with that category and all activities, an "activity" extra starts with all categories and
 * that activity. Each of the three loaders hides the no-result view, shows the spinner and sends
 * isVisitor, location, category, sortType and filterType to ShopApi; they differ only in the
 * callback class that handles the reply. Paging uses the package-visible pageNo, pageSize and
 * totalCount, of which this class only advances pageNo.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dralenex.cm4restaurant.adapter.ShopListAdapter;
import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.network.ShopApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供货商列表
 * 
 */
public class SupplierListActivity extends BaseActivity
        implements View.OnClickListener {
    PullToRefreshListView refreshListView;
    PopupWindow popupWindow;
    private ListView popupListView;
    private SimpleAdapter categoryAdapter;
    private SimpleAdapter sortAdapter;
    private SimpleAdapter activityAdapter;
    private LinearLayout productTab;
    private LinearLayout sortTab;
    private LinearLayout activityTab;
    /**
     * tab标题
     */
    TextView productText;
    TextView sortText;
    TextView activityText;
    TextView listTitleText;
    /**
     * 分类项
     */
    List<Map<String, String>> categoryItems;
    /**
     * 排序项
     */
    List<Map<String, String>> sortItems;
    /**
     * 活动项
     */
    List<Map<String, String>> activityItems;
    List<Restaurant> suppliers;
    /**
     * Paging state for loadNextPage, which advances pageNo only while hasNextPage(pageNo,
     * pageSize, totalCount) allows.
     */
    int pageNo;
    int pageSize;
    int totalCount;
    private int selectedColor;
    private int normalColor;
    int categoryNo;
    /**
     * Sent as a string with every filtered load; onCreate starts it at 1.
     */
    int sortType;
    String category;
    String sortName;
    String activityFilter;
    /**
     * Activity filter code sent to the server; onCreate starts it at 1, then sets 0 for a product
     * start or 4 or 3 for an activity start. activityCode maps popup labels to codes.
     */
    int filterType;

    private ShopApi supplierApi;
    private ProgressBar progressBar;

    ShopListAdapter supplierAdapter;

    /**
     * 0, 1 or 2 for the category, sort or activity list, matching the adapter onClick puts into
     * the popup.
     */
    int selectedTab = 0;
    /**
     * Set from the intent only when it has the isVisitor extra, together with lat and lon;
     * otherwise it stays false, latitude and longitude stay null, and all three are passed
     * unchanged to every list request.
     */
    private boolean isVisitor = false;
    private Intent intent;
    private String longitude;
    private String latitude;
    LinearLayout noInfoLayout;
    private ImageView cartImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_list);
        setupTitleBar();
        initViews();
        initPopup();
        selectedColor = getResources().getColor(R.color.green);
        normalColor = getResources().getColor(R.color.grey_font);
        intent = getIntent();
        if (intent.hasExtra("isVisitor")) {
            isVisitor = intent.getBooleanExtra("isVisitor", false);
            latitude = intent.getStringExtra("lat");
            longitude = intent.getStringExtra("lon");
        }
        suppliers = new ArrayList<Restaurant>();
        // The adapter wraps the same suppliers list, so later changes to that list show after
        // notifyDataSetChanged.
        supplierAdapter = new ShopListAdapter(this, suppliers, refreshListView);
        refreshListView.setAdapter(supplierAdapter);
        supplierApi = new ShopApi(this);

        filterType = 1;
        sortType = 1;
        categoryNo = 1;
        // If both extras are present, product wins; with neither, no request is made here and the
        // list stays empty.
        if (intent.hasExtra("product")){
            category = intent.getStringExtra("product");
            activityFilter = "全部活动";
            filterType = 0;
            listTitleText.setText(category);
            productText.setText(category);
            loadByProduct();
        }else if (intent.hasExtra("activity")) {
            category = "全部";
            activityFilter = intent.getStringExtra("activity");
            // Only 特价活动 gets 4; every other activity name passed in starts with code 3, not the
            // per-name codes from activityCode.
            if (activityFilter.equals("特价活动")){
                filterType = 4;
            }else{
                filterType = 3;
            }
            listTitleText.setText(activityFilter);
            activityText.setText(activityFilter);
            loadByActivity();
        }

        // BOTH lets the list be pulled from the top and from the bottom; both gestures go to
        // SupplierListRefreshListener.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new SupplierListRefreshListener(this));
    }
    
    /**
     * pageNo is separate from sortType, which the three filtered loaders send. It is advanced before
     * the request, so the request asks for the following page.
     */
    final void loadNextPage() {
		noInfoLayout.setVisibility(View.GONE);
		if (hasNextPage(pageNo, pageSize, totalCount)){
			pageNo++;
			supplierApi.getSallerListByPage(pageNo + "", new SupplierPageLoadCallback(this));
		}else{// 没有跟多供货商
			// NoMoreSupplierRunnable is posted to run 400 ms later through the list view, while
			// the adapter is refreshed at once.
			refreshListView.postDelayed(new NoMoreSupplierRunnable(this), 400L);
			supplierAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reloads with the current category, sortType and filterType; the reply goes to
	 * SupplierListRefreshCallback.
	 */
	final void loadByProduct() {
		noInfoLayout.setVisibility(View.GONE);//隐藏“没有供货商”
		// Hides the list and shows the spinner; showList reverses this.
		showLoading();
		supplierApi.getSallerList(isVisitor, latitude, longitude, 
				category, sortType + "", filterType + "", new SupplierListRefreshCallback(this));
	}

	/**
	 * 按排序来加载
	 */
	final void loadBySort() {
		noInfoLayout.setVisibility(View.GONE);
		showLoading();
		// Same request as loadByProduct; only the callback class differs.
		supplierApi.getSallerList(isVisitor, latitude, longitude, 
				category, sortType + "", filterType + "", new SupplierListLoadCallback(this));
	}

	/**
	 * 加载活动商家
	 */
	final void loadByActivity() {
		noInfoLayout.setVisibility(View.GONE);//隐藏“没有商家”
		showLoading();
		// Same request again; SupplierListPageCallback handles the reply.
		supplierApi.getSallerList(isVisitor, latitude, longitude, 
				category, sortType + "", filterType + "", new SupplierListPageCallback(this));
	}

	/**
	 * 显示加载框
	 */
	private void showLoading() {
		refreshListView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示列表
	 */
	final void showList() {
		refreshListView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.supplier_list_product:
			productText.setTextColor(selectedColor);
			popupListView.setAdapter(categoryAdapter);
			// All three tabs anchor the popup under productTab, so it opens in the same place
			// whichever tab is tapped; the tapped label stays in selectedColor until
			// resetTabColors runs.
			popupWindow.showAsDropDown(productTab,0,2);
			selectedTab = 0;
			break;
		case R.id.supplier_list_sort:
			sortText.setTextColor(selectedColor);
			popupListView.setAdapter(sortAdapter);
			popupWindow.showAsDropDown(productTab,0,2);
			selectedTab = 1;
			break;
		case R.id.supplier_list_activity:
			activityText.setTextColor(selectedColor);
			popupListView.setAdapter(activityAdapter);
			popupWindow.showAsDropDown(productTab,0,2);
			selectedTab = 2;
			break;
		case R.id.supplier_list_cart_iv:
			startActivity(createIntent(CartActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the three popup lists as single-key maps under "name", the key the SimpleAdapters in
	 * initPopup bind to listview_popwind_tv; array order is display order.
	 */
	private void initFilterData() {
		categoryItems = new ArrayList<Map<String, String>>();
		String categoryNames[] = { "全部", "粮油", "蔬菜", "调料干货", "肉禽蛋","水产冻品", "餐具燃料", "酒水饮料", "水果" };
		for (String categoryName : categoryNames) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", categoryName);
			categoryItems.add(item);
		}
		sortItems = new ArrayList<Map<String, String>>();
		String sortNames[] = { "综合排序", "配送费最低" };
		for (String sortName : sortNames) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", sortName);
			sortItems.add(item);
		}
		activityItems = new ArrayList<Map<String, String>>();
		// These labels match the strings activityCode checks; 全部活动 falls through to code 0.
		String filterNames[] = { "全部活动", "特价活动", "免配送费", "优惠商家", "可在线支付", "批发价" };
		for (String filterName : filterNames) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", filterName);
			activityItems.add(item);
		}
	}

	private void initPopup() {
		// Must run first, since the three adapters below wrap its lists.
		initFilterData();
		View popupView = View.inflate(this,	R.layout.popwin_supplier_list, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup on older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupListView = (ListView) popupView.findViewById(R.id.popwin_supplier_list_lv);

		View bottomView = popupView.findViewById(R.id.popwin_supplier_list_bottom);
		bottomView.setOnClickListener(new DismissPopupListener(this));

		categoryAdapter = new SimpleAdapter(this, categoryItems,
				R.layout.item_listview_popwin, new String[] { "name" },
				new int[] { R.id.listview_popwind_tv });
		sortAdapter = new SimpleAdapter(this, sortItems,
				R.layout.item_listview_popwin, new String[] { "name" },
				new int[] { R.id.listview_popwind_tv });
		activityAdapter = new SimpleAdapter(this, activityItems,
				R.layout.item_listview_popwin, new String[] { "name" },
				new int[] { R.id.listview_popwind_tv });
		// One item listener serves all three adapters, since they are swapped into the same
		// ListView.
		popupListView.setOnItemClickListener(new FilterItemClickListener(this));
	}

	/**
	 * Maps an activity label to the filter code sent to the server, e.g. 可在线支付 gives 5; 全部活动 and
	 * any unknown label give 0. A null label throws, since equals is called on it.
	 */
	final int activityCode(String activityName) {
		if (activityName.equals("特价活动")) {
			return 4;
		} else if (activityName.equals("免配送费")) {
			return 3;
		} else if (activityName.equals("优惠商家")) {
			return 2;
		} else if (activityName.equals("可在线支付")) {
			return 5;
		} else if (activityName.equals("批发价")) {
			return 6;
		} else {
			return 0;
		}
	}

	/**
	 * Returns all three tab labels to normalColor, undoing the highlight that onClick applies.
	 */
	final void resetTabColors() {
		productText.setTextColor(normalColor);
		sortText.setTextColor(normalColor);
		activityText.setTextColor(normalColor);
	}

	/**
	 * onCreate calls this right after setContentView; the rest of onCreate uses refreshListView
	 * and the title and tab texts found here.
	 */
	@Override
	protected void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.supplier_list_lv);
		productTab = (LinearLayout) findViewById(R.id.supplier_list_product);
		sortTab = (LinearLayout) findViewById(R.id.supplier_list_sort);
		activityTab = (LinearLayout) findViewById(R.id.supplier_list_activity);
		noInfoLayout = (LinearLayout) findViewById(R.id.supplier_list_noInfo_lin);
		productText = (TextView) findViewById(R.id.supplier_list_product_tv);
		sortText = (TextView) findViewById(R.id.supplier_list_sort_tv);
		activityText = (TextView) findViewById(R.id.supplier_list_activity_tv);
		listTitleText = (TextView) findViewById(R.id.supplier_list_title_tv);
		cartImage = (ImageView) findViewById(R.id.supplier_list_cart_iv);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		
		// Hidden at start; each loader hides it again before its request.
		noInfoLayout.setVisibility(View.GONE);//隐藏“没有商家”
		productTab.setOnClickListener(this);
		sortTab.setOnClickListener(this);
		activityTab.setOnClickListener(this);
		cartImage.setOnClickListener(this);
	}
}
