/*
 * Goods search. SearchGoodsTextWatcher reacts to changes in the input, searchGoods sends the
 * keyword to SearchApi.searchByKeyword, and the list can be pulled from both ends through
 * SearchGoodsRefreshListener. loadNextPage requests the next page only while
 * hasNextPage(currentPage, pageSize, totalCount) allows it; otherwise it posts
 * NoMoreGoodsRunnable. goodsList, the paging counters, keyword, the hint and the "none" layout are
 * package-visible state that the callbacks update. GoodsAdapter draws goodsList.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.network.SearchApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品检索界面，输入商品名称，检索后显示在listview上
 */
public class SearchGoodsActivity extends BaseActivity {
	/** 输入框 */
	EditText searchInput;
	/** 取消按钮 */
	private TextView cancelText;
	/** 提示语TextView */
	TextView hintText;
	/** 下拉刷新商品列表View */
	PullToRefreshListView goodsListView;
	/** "未找到商品" */
	LinearLayout noneLayout;
	/** Good对象列表 */
	List<Goods> goodsList;
	/** 商品列表适配器 */
	GoodsAdapter goodsAdapter;
	/** 商品搜索接口 */
	private SearchApi goodsApi;
	/** 当前页数 */
	int currentPage;
	/** 每一页商品的个数 */
	int pageSize;
	/** 商品总数 */
	int totalCount;
	/** 关键字 */
	String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_search_good);
		setupTitleBar();
		initViews();

		goodsApi = new SearchApi(this);
		goodsList = new ArrayList<Goods>();
		// goodsList must exist before the adapter is attached, because getCount reads its size.
		goodsAdapter = new GoodsAdapter();
		//上拉和下拉都可刷新
		goodsListView.setMode(Mode.BOTH);
		goodsListView.setAdapter(goodsAdapter);
		//设置刷新动作监听
		goodsListView.setOnRefreshListener(new SearchGoodsRefreshListener(this));
		cancelText.setOnClickListener(new FinishClickListener(this));
		searchInput.addTextChangedListener(new SearchGoodsTextWatcher(this));
	}
	/**
	 * 按关键字搜索商品
	 *
	 * @param keyword 关键字
	 */
	final void searchGoods(String keyword) {
		// The keyword is also handed to the callback along with this activity.
		goodsApi.searchByKeyword(keyword, new SearchGoodsResultCallback(this, keyword));
	}
	/**
	 * 向上拉加载更多
	 */
	final void loadNextPage() {
		// currentPage is raised before the request, so page 1 leads to a request for "2".
		if (hasNextPage(currentPage, pageSize, totalCount)) {
			currentPage++;
			goodsApi.fetchHomeList(currentPage + "", new SearchGoodsLoadMoreCallback(this));
		} else {
			//加载更多完成
			goodsListView.postDelayed(new NoMoreGoodsRunnable(this), 400);
		}
		
	}
	

	/**
	 * 初始化UI
	 */
	@Override
	protected void initViews() {
		goodsListView = (PullToRefreshListView) findViewById(R.id.search_goods_lv);
		searchInput = (EditText) findViewById(R.id.search_goods_et);
		cancelText = (TextView) findViewById(R.id.search_goods_cancel_tv);
		noneLayout = (LinearLayout) findViewById(R.id.search_goods_none_layout);
		hintText = (TextView) findViewById(R.id.search_goods_hint_tv);
	}

	public class GoodsAdapter extends BaseAdapter {
		/**
		 * Gives holders of the adapter a reference to the enclosing activity.
		 */
		final SearchGoodsActivity searchGoodsActivity = SearchGoodsActivity.this;

		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position; getView reads goodsList directly by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row view is inflated only when no recycled view is offered; its holder is kept in
			// the view's tag and reused.
			if (convertView == null) {
				convertView = View.inflate(SearchGoodsActivity.this, R.layout.item_listview_search_goods, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.listview_search_goods_name_tv);
				holder.priceText = (TextView) convertView.findViewById(R.id.listview_search_goods_price_tv);
				holder.shopNameText = (TextView) convertView.findViewById(R.id.listview_search_shop_name_tv);
				holder.shopIcon = (ImageView) convertView.findViewById(R.id.listview_search_shop_iv);
				holder.goodsImage = (ImageView) convertView.findViewById(R.id.listview_search_goods_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			Goods goods = goodsList.get(position);
			holder.nameText.setText(goods.goodsName);
			holder.priceText.setText("\uffe5" + goods.goodsPrice + "/" + goods.goodsUnit);
			holder.shopNameText.setText(goods.shopName);
			// A new listener is made on every bind, so a recycled row opens the goods it now
			// shows.
			convertView.setOnClickListener(new SupplierClickListener(this, goods));
			// The placeholder is set first, so a recycled row does not keep the previous item's
			// picture while loading. The tag suffixes "1" and "2" keep the goods image and the
			// shop icon of one row distinct, even when both keys match.
			holder.goodsImage.setImageResource(R.drawable.default_image_rect);
			holder.goodsImage.setTag(goods.goodsImage + "1");
			OssImageLoader.loadImage(goods.goodsImage, new SearchGoodsImageCallback(this));
			holder.shopIcon.setImageResource(R.drawable.default_image_rect);
			holder.shopIcon.setTag(goods.merchantImage + "2");
			OssImageLoader.loadImage(goods.merchantImage, new SearchShopImageCallback(this));
			return convertView;
		}
		/**
		 * 商品view的内部类
		 *
		 */
		private class ViewHolder{
			TextView nameText;
			TextView priceText;
			TextView shopNameText;
			ImageView shopIcon;
			ImageView goodsImage;
		}
	}
}
