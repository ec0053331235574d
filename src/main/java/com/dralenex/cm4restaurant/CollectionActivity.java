/*
 * Shows the user's saved shops in a pull-to-refresh list with loading at both ends. Each onResume
 * reloads the first page through loadData. Pulling calls CollectionRefreshListener, which holds
 * this activity. loadMore uses hasNextPage on pageIndex, pageSize and totalCount to choose between
 * fetching the next page and posting a delayed "no more" runnable. CollectionAdapter binds
 * ShopInfo rows and loads shop images asynchronously.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.ShopInfo;
import com.dralenex.cm4restaurant.network.CollectionApi;
import com.dralenex.cm4restaurant.widget.FlowLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {

	ProgressBar progressBar;
	PullToRefreshListView listView;
	List<ShopInfo> items;
	CollectionAdapter adapter;
	private Customer user;
	/**
	 * These start at 0. With pageSize 0, hasNextPage returns false, so loadMore goes straight to
	 * the "no more" branch until other code sets them.
	 */
	int pageIndex;
	int pageSize;
	int totalCount;
	LinearLayout noInfoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);

		setupTitleBar();
		initViews();

		user = UserDao.getUser();

		items = new ArrayList<ShopInfo>();
		adapter = new CollectionAdapter();
		// BOTH turns on pulling down and pulling up, and both go to the same refresh listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		// The progress bar shows from creation. loadData does not call showLoading again on later
		// resumes.
		showLoading(listView, progressBar);

		listView.setOnRefreshListener(new CollectionRefreshListener(this));
	}

	final void loadMore() {
		if (hasNextPage(pageIndex, pageSize, totalCount)) {
			// The index moves forward before the request, so the fetch asks for the new page
			// number.
			pageIndex++;
			new CollectionApi(this).fetchCollectionsPage(pageIndex,
					new CollectionLoadCallback(this));
		} else {
			// A 400 ms delay before the "no more" runnable.
			listView.postDelayed(new NoMoreCollectionRunnable(this), 400);
		}
	}

	final void loadData() {
		new CollectionApi(this).fetchCollections(new CollectionRefreshCallback(
				this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.collection_lv);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		noInfoLayout = (LinearLayout) findViewById(R.id.collect_list_noInfo_lin);
	}

	class CollectionAdapter extends BaseAdapter {
		final CollectionActivity activity = CollectionActivity.this;

		private CollectionAdapter() {
		}

		@Override
		public int getCount() {
			return items.size();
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
			CollectionViewHolder holder;
			// The tag-list area is hidden once, when the row is inflated. Reused rows keep it
			// hidden because no bind step shows it again.
			if (convertView == null) {
				convertView = View.inflate(CollectionActivity.this,
						R.layout.item_listview_home, null);
				holder = new CollectionViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.listview_home_name_tv);
				holder.distText = (TextView) convertView
						.findViewById(R.id.listview_home_dist_tv);
				holder.image = (ImageView) convertView
						.findViewById(R.id.listview_home_iv);
				holder.freightText = (TextView) convertView
						.findViewById(R.id.listview_home_freight_tv);
				holder.freeShippingText = (TextView) convertView
						.findViewById(R.id.listview_home_freight_free_tv);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.listview_home_eval_rating);
				holder.tagLayout = (FlowLayout) convertView
						.findViewById(R.id.listview_home_products_layout);
				holder.tagLayout.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (CollectionViewHolder) convertView.getTag();
			}

			final ShopInfo item = items.get(position);
			// The listener is rebound on every call, so a recycled row opens the shop it currently
			// shows.
			convertView
					.setOnClickListener(new CollectionItemClickListener(this,
							item));
			holder.nameText.setText(item.shopName);
			// Concatenating with "" turns shopPhoto into text. A null value shows as "null".
			holder.distText.setText(item.shopPhoto + "");
			holder.freightText.setText("配送费：￥"
					+ item.distributionExpenses);
			// openTime equal to "-1.0" hides the free-delivery label. INVISIBLE keeps its space,
			// so the row layout does not shift. Any other value is shown after the label. openTime
			// must not be null.
			if (item.openTime.equals("-1.0")) {
				holder.freeShippingText.setVisibility(View.INVISIBLE);
			} else {
				holder.freeShippingText.setVisibility(View.VISIBLE);
				holder.freeShippingText.setText("免配送费：￥" + item.openTime);
			}
			// An empty category gives 5 stars. Otherwise the text is parsed as a float, so "4.5"
			// shows 4.5 stars, and text that is not a number throws NumberFormatException.
			if (!item.category.equals("")) {
				holder.ratingBar.setRating(Float.parseFloat(item.category));
			} else {
				holder.ratingBar.setRating(5);
			}

			// The ImageView is tagged with the same key that is passed to the loader. The load
			// callback holds this adapter, not the view.
			holder.image.setTag(item.ownerName);
			OssImageLoader.loadImage(item.ownerName,
					new CollectionImageCallback(this));
			return convertView;
		}

		private class CollectionViewHolder {
			TextView nameText;
			TextView distText;
			ImageView image;
			TextView freightText;
			TextView freeShippingText;
			RatingBar ratingBar;
			FlowLayout tagLayout;
		}
	}
}
