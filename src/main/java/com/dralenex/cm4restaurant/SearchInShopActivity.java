/*
 * Searches one seller's goods and lists the results with price and cart controls. onCreate reads
 * the phone and seller id from the launching intent and looks up that phone's cart in the
 * application object. It then attaches a cancel listener and a text watcher, each given this
 * activity. searchGoods hands the seller id and query to SearchApi with a result callback.
 * ShopGoodsAdapter draws each entry of goodsList, asking the application for the cart quantity to
 * choose between a first-add button and plus/minus controls, and shows a sale, plain or tiered
 * wholesale price.
 */
package com.dralenex.cm4restaurant;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.network.SearchApi;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchInShopActivity extends BaseActivity {

	private EditText searchEditText;
	private TextView cancelTextView;
	ListView goodsListView;
	LinearLayout noneLayout;
	TextView hintTextView;

	ShopGoodsAdapter shopGoodsAdapter;

	/**
	 * Backing list for ShopGoodsAdapter; it starts empty in onCreate and the adapter reads it by
	 * position.
	 */
	List<Goods> goodsList;
	List<Goods> cartGoods;
	MyApp app;

	private SearchApi shopSearchService;
	private String phone;
	private String sellerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_goods);
		setupTitleBar();
		initViews();

		phone = getIntent().getStringExtra("phone");
		// The extra key is spelled "sallerId"; a caller using any other key leaves sellerId null.
		sellerId = getIntent().getStringExtra("sallerId");
		app = (MyApp) getApplication();
		cartGoods = app.shopCarts.get(phone);
		shopSearchService = new SearchApi(this);
		goodsList = new ArrayList<Goods>();

		shopGoodsAdapter = new ShopGoodsAdapter();
		goodsListView.setAdapter(shopGoodsAdapter);

		cancelTextView.setOnClickListener(new SearchInShopFinishListener(this));

		searchEditText.addTextChangedListener(new SearchInShopTextWatcher(this));
	}

	final void searchGoods(String query) {
		shopSearchService.searchSellerModels(sellerId, query,
				new SearchInShopResultCallback(this, query));
	}

	public class ShopGoodsAdapter extends BaseAdapter {
		final SearchInShopActivity activity = SearchInShopActivity.this;

		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position, so rows must be read from goodsList directly rather
			// than through getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			GoodsViewHolder viewHolder;

			// View-holder recycling: child views are looked up once and cached in the tag, so
			// every holder field below must be set again for the current item.
			if (convertView == null) {
				convertView = View.inflate(SearchInShopActivity.this,
						R.layout.item_listview_goods_right, null);
				viewHolder = new GoodsViewHolder();
				viewHolder.headImage = (ImageView) convertView
						.findViewById(R.id.listview_goods_right_head_iv);
				viewHolder.addImage = (ImageView) convertView
						.findViewById(R.id.listview_goods_right_add_iv);
				viewHolder.reduceImage = (ImageView) convertView
						.findViewById(R.id.listview_goods_right_reduce_iv);
				viewHolder.addFirstImage = (ImageView) convertView
						.findViewById(R.id.listview_goods_right_add_first_iv);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.listview_goods_right_name_tv);
				viewHolder.priceText = (TextView) convertView
						.findViewById(R.id.listview_goods_right_price_tv);
				viewHolder.oldPriceText = (TextView) convertView
						.findViewById(R.id.listview_goods_right_old_price_tv);
				viewHolder.descText = (TextView) convertView
						.findViewById(R.id.listview_goods_right_descp_tv);
				viewHolder.numText = (TextView) convertView
						.findViewById(R.id.listview_goods_right_num_tv);
				viewHolder.numLayout = (LinearLayout) convertView
						.findViewById(R.id.listview_goods_right_num_layout);
				viewHolder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.listview_goods_right_ll);
				viewHolder.wholeText = (TextView) convertView
						.findViewById(R.id.listview_goods_right_whole_tv);
				convertView.setTag(viewHolder);

			} else
				viewHolder = (GoodsViewHolder) convertView.getTag();

			final Goods goods = goodsList.get(position);
			viewHolder.nameText.setText(goods.goodsName);
			viewHolder.priceText.setText("\uFFE5" + goods.goodsPrice + "/"
					+ goods.goodsUnit);
			viewHolder.descText.setText("描述：" + goods.goodsDescription);

			// The cart quantity is looked up by goodsId and truncated to int for display, so 2.5
			// shows as "2".
			float quantity = app.getQuantity(goods.goodsId);
			viewHolder.numText.setText(String.valueOf((int) quantity));
			Date endDate = CommonUtils.parseDate(goods.endTime);
			Date beginDate = CommonUtils.parseDate(goods.startTime);
			// saleId "1" marks a sale item: the original price is shown struck through and the
			// wholesale link is hidden.
			if (goods.saleId.equals("1")) {
				viewHolder.oldPriceText.setVisibility(View.VISIBLE);
				viewHolder.oldPriceText.setText("\uFFE5" + goods.originalPrice);
				viewHolder.wholeText.setVisibility(View.GONE);
				viewHolder.oldPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			} else {
				viewHolder.oldPriceText.setVisibility(View.INVISIBLE);
			}
			// The empty branch keeps the sale display for a sale item inside its window (both
			// times parsed, start before now, end after now). Every other item falls through to
			// plain or wholesale pricing, including a sale item outside its window.
			if (goods.saleId.equals("1") && endDate != null && beginDate != null
					&& beginDate.before(new Date())
					&& endDate.after(new Date())) {

			} else {
				// Without both the threshold and the tier lists there is no wholesale pricing, and
				// the original price is shown without the currency sign.
				if (goods.extraPrice.equals("")
						|| goods.discountPrice.equals("")) {
					viewHolder.wholeText.setVisibility(View.GONE);
					viewHolder.oldPriceText.setVisibility(View.INVISIBLE);
					viewHolder.priceText.setText(goods.originalPrice + "/"
							+ goods.goodsUnit);
				} else {

					viewHolder.wholeText.setVisibility(View.VISIBLE);

					float unitPrice = calcUnitPrice(goods,
							app.getQuantity(goods.goodsId), goods.extraPrice,
							goods.discountPrice, goods.goodsPrice);

					viewHolder.priceText.setText(unitPrice + "/"
							+ goods.goodsUnit);
				}
			}
			viewHolder.contentLayout.setOnClickListener(new WholesaleDetailClick(this, goods));

			viewHolder.wholeText.setOnClickListener(new WholesaleInfoClick(this, goods));

			// A zero quantity shows only the first-add button; any other quantity shows the count
			// with plus and minus buttons. Listeners are set only on the visible buttons.
			if (quantity == 0.0f) {
				viewHolder.addFirstImage.setVisibility(View.VISIBLE);
				viewHolder.numLayout.setVisibility(View.GONE);

				viewHolder.addFirstImage.setOnClickListener(new AddToCartClick(this, goods));
			} else {
				viewHolder.numLayout.setVisibility(View.VISIBLE);
				viewHolder.addFirstImage.setVisibility(View.GONE);

				viewHolder.addImage.setOnClickListener(new IncreaseQuantityClick(this, goods));

				viewHolder.reduceImage.setOnClickListener(new DecreaseQuantityClick(this, goods));
			}

			return convertView;
		}

		private class GoodsViewHolder {
			ImageView headImage;
			TextView nameText;
			TextView priceText;
			TextView descText;
			TextView oldPriceText;
			TextView wholeText;
			TextView numText;
			ImageView addImage;
			ImageView reduceImage;
			ImageView addFirstImage;
			LinearLayout numLayout;
			LinearLayout contentLayout;
		}
	}

	/**
	 * Writes one newline-terminated line per threshold in step, pairing it with the price at the
	 * same index. It returns "" if either list is empty. For step "10;20" and price "9;8" it
	 * yields two lines: 10 units at 9 and 20 units at 8. price needs at least as many entries as
	 * step. split drops trailing empty entries, so "10;20;" still gives two.
	 */
	String buildTierText(String price, String step, Goods goods) {
		if (price.equals("") || step.equals(""))
			return "";

		StringBuffer stringBuffer = new StringBuffer();
		String[] priceArray = price.split(";");
		String[] stepArray = step.split(";");

		for (int i = 0; i < stepArray.length; i++) {
			stringBuffer.append("当满" + stepArray[i] + goods.goodsUnit + "时")
					.append(",批发价为" + priceArray[i] + "元");
			stringBuffer.append("\n");
		}
		return stringBuffer.toString();
	}

	/**
	 * Returns the unit price for currentNum units. extraPrice and discountPrice are parallel
	 * semicolon lists, and every entry must parse as a float or parseFloat throws.
	 */
	private float calcUnitPrice(Goods goods, float currentNum,
			String extraPrice, String discountPrice, String originPrice) {
		float price = 0;
		Date endDate = CommonUtils.parseDate(goods.endTime);
		Date beginDate = CommonUtils.parseDate(goods.startTime);
		// A sale item outside its sale window (or without a parsable start time) is charged its
		// original price.
		if (goods.saleId.equals("1") && endDate != null
				&& (beginDate == null || beginDate.after(new Date()) || endDate.before(new Date()))) {
			price = Float.parseFloat(goods.originalPrice);
		} else if (goods.extraPrice.equals("") || goods.discountPrice.equals("")) {
			price = Float.parseFloat(originPrice);
		} else if (!extraPrice.equals("") || !discountPrice.equals("")) {
			// extraPrice holds the quantity thresholds, discountPrice the tier prices
			String[] ePrice = extraPrice.split(";");
			String[] dPrice = discountPrice.split(";");
			int len = ePrice.length;
			// Thresholds are taken as ascending: the first one above currentNum decides the price.
			// With thresholds "10;20", prices "9;8" and base 10, 5 units stop at i 0 and get 10,
			// and 15 units stop at i 1 and get 9.
			for (int i = 0; i < len; i++) {
				if (currentNum < Float.parseFloat(ePrice[i]) && i == 0)
					return Float.parseFloat(originPrice);
				else if (currentNum < Float.parseFloat(ePrice[i]) && i != 0) {
					return Float.parseFloat(dPrice[i - 1]);
				}
			}
			// currentNum reached every threshold, so the last tier applies: 25 units in the
			// example get 8.
			price = Float.parseFloat(dPrice[len - 1]);
		} else {
			price = Float.parseFloat(originPrice);
		}
		return price;
	}

	@Override
	protected void initViews() {
		goodsListView = (ListView) findViewById(R.id.search_goods_lv);
		searchEditText = (EditText) findViewById(R.id.search_goods_et);
		cancelTextView = (TextView) findViewById(R.id.search_goods_cancel_tv);
		noneLayout = (LinearLayout) findViewById(R.id.search_goods_none_layout);
		hintTextView = (TextView) findViewById(R.id.search_goods_hint_tv);
	}

}
