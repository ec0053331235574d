/*
 * Shows one page of orders for a single status filter, loaded through OrderApi into a
 * pull-to-refresh list. onCreateView looks up the views, builds the API helpers, the order list
 * and the adapter, and shows the progress bar. Orders load in onResume, on refresh(), and in
 * onCreateView when setUserVisibleHint has flagged the page as visible. OrderAdapter draws each
 * order with the action row that fits statusFilter, and its buttons open confirm dialogs for
 * cancelling, receiving or adding an order to the cart.
 */
package com.dralenex.cm4restaurant.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.network.OrderApi;
import com.dralenex.cm4restaurant.network.ShopApi;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;

public class PagerFragment extends BaseFragment
{
	private static final int INDEX_FIRST = 0;
	
	
	private static final int INDEX_SECOND = 1;


	/**
	 * The logged-in user's phone, read from UserDao when the view is created.
	 */
	private String userId;
	
	
	private ProgressBar progressBar;
	PullToRefreshListView listView;
	
	private MyApp app;
	
	private ShopApi shopApi;
	
	/**
	 * Status code sent with each order request. OrderFragment sets it to "1", "2", "3" or "4;5",
	 * and getView picks each row's action buttons from it.
	 */
	public String statusFilter;
	/**
	 * Position of this page in the pager, 0 to 3, set by OrderFragment.
	 */
	public int index;
	
	/* 分页功能 */
	int pageNumber = 1;
	/**
	 * pageNumber, pageSize and pageCount go to isWithinPageLimit, which decides whether
	 * loadNextPage may fetch another page.
	 */
	int pageSize = 1;
	int pageCount = 0;
	
	/**
	 * Set when the page becomes visible to the user. onCreateView loads orders only while it is
	 * set, then clears it.
	 */
	private boolean needsRefresh = false;

	/* 适配器 */
	OrderAdapter adapter;
	
	/* 订单集合 */
	LinkedList<Order> orders;
	
	
	/* 对话框 */
	AlertDialog cancelDialog;
	AlertDialog receiveDialog;
	
	LinearLayout emptyLayout;
	


	/**
	 * Sends the order requests. First-page results go to PagerLoadCallback and further pages to
	 * LoadMoreCallback.
	 */
	OrderApi orderLoader;
	private String TAG = "PagerFragment";





	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// 获取当前Fragment布局
		@SuppressLint("InflateParams")
		View rootView = inflater.inflate(R.layout.fragment_pager, null);
		// 初始化view
		initViews(rootView);

		// The cast requires the manifest to name MyApp as the application class.
		app = (MyApp) getActivity().getApplication();// 取出全局变量
		
		shopApi = new ShopApi(getActivity());
		
		// Requires a logged-in user, since phone is read straight from the result of getUser().
		this.userId = UserDao.getUser().phone;





		
		orderLoader = new OrderApi(getActivity());
		orders = new LinkedList<Order>();

		adapter = new OrderAdapter();
		
		

		// Hides the list and shows the progress bar; showList does the reverse.
		showLoading();
		// setUserVisibleHint can run before onCreateView, so a page marked visible before its
		// views existed loads once here.
		if (needsRefresh)
		{
			loadOrders();
			needsRefresh = false;
		}
		
		return rootView;
	}

	final void loadOrders()
	{

		// Requests the first page of orders for statusFilter, passing this fragment to
		// PagerLoadCallback for the result.
		orderLoader.fetchOrders(statusFilter, new PagerLoadCallback(this));
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		// Only a true hint sets the flag; hiding the page does not clear it.
		if (isVisibleToUser)
			needsRefresh = true;
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	
	public void loadNextPage()
	{
		// pageNumber rises only when the limit check passes, and it is sent as a string. Starting
		// from 1, the first call asks for page "2".
		if (isWithinPageLimit(pageNumber, pageSize, pageCount))
		{
			pageNumber ++ ;
			orderLoader.fetchOrderPage(statusFilter, String.valueOf(pageNumber), new LoadMoreCallback(this));
		}
		else
		{
			// 如果超过上限则不显示刷新内容
			listView.postDelayed(new NoMoreDataRunnable(this), 400);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 显示取消订单提示对话框
	 */
	void showCancelDialog(final Order order)
	{
		// Each call builds a new dialog and stores it in cancelDialog, where the listeners given
		// this fragment can reach it.
		cancelDialog = new AlertDialog.Builder(getActivity()).create();
		// show() must come before setContentView, because AlertDialog installs its own content
		// when it is first shown and would replace a layout set earlier.
		cancelDialog.show();
		Window window = cancelDialog.getWindow();
		window.setContentView(R.layout.dialog_confirm);
		
		TextView content = (TextView) window.findViewById(R.id.dialog_confirm_content_tv);
		content.setText("确定要取消该订单？");

		View cancel = window.findViewById(R.id.dialog_confirm_cancel_tv);

		View confirm = window
				.findViewById(R.id.dialog_confirm_confirm_tv);

		cancel.setOnClickListener(new CancelDialogDismissListener(this));
		// The confirm listener holds the order, so the dialog acts on the order whose button
		// opened it.
		confirm.setOnClickListener(new CancelOrderClickListener(this, order));
		
	}
	
	/**
	 * 显示确认收货提示对话框
	 */
	void showReceiveDialog(final Order order)
	{
		receiveDialog = new AlertDialog.Builder(getActivity()).create();
		receiveDialog.show();
		Window window = receiveDialog.getWindow();
		window.setContentView(R.layout.dialog_confirm);
		
		TextView content = (TextView) window.findViewById(R.id.dialog_confirm_content_tv);
		content.setText("确认要收货吗？");

		View cancel = window.findViewById(R.id.dialog_confirm_cancel_tv);

		View confirm = window
				.findViewById(R.id.dialog_confirm_confirm_tv);

		cancel.setOnClickListener(new ReceiveDialogDismissListener(this));
		// The same confirm layout as the cancel dialog, but confirming goes to
		// PayOrReceiveClickListener with this order.
		confirm.setOnClickListener(new PayOrReceiveClickListener(this, order));
		
	}

	/**
	 * The most recent add-to-cart dialog, replaced on each showCartDialog call.
	 */
	AlertDialog cartDialog;
	
	/**
	 * 显示加入购物车提示对话框
	 */
	final void showCartDialog(final Order order)
	{
		cartDialog = new AlertDialog.Builder(getActivity()).create();
		cartDialog.show();
		Window window = cartDialog.getWindow();
		window.setContentView(R.layout.dialog_confirm);
		
		TextView content = (TextView) window.findViewById(R.id.dialog_confirm_content_tv);
		content.setText("要将该订单加入到购物车吗？");

		View cancel = window.findViewById(R.id.dialog_confirm_cancel_tv);

		View confirm = window
				.findViewById(R.id.dialog_confirm_confirm_tv);

		cancel.setOnClickListener(new AddCartDialogDismissListener(this));
		confirm.setOnClickListener(new AddToCartClickListener(this, order));
		
	}

	private void showLoading()
	{
		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	final void showList()
	{
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
	
	public void refresh()
	{
		// Hides the empty-state view, if initViews has already found it, before reloading.
		if(emptyLayout != null)
			emptyLayout.setVisibility(View.GONE);
		
		loadOrders();
	}

	@Override
	protected void initViews(View currentView)
	{
		listView = (PullToRefreshListView) currentView.findViewById(R.id.pager_lv);

		progressBar = (ProgressBar) currentView.findViewById(R.id.progress);

		emptyLayout = (LinearLayout) currentView.findViewById(R.id.pager_none_layout);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads on every resume, in addition to any load in onCreateView.
		loadOrders();
	}

	/**
	 * Adapter over orders. getItem returns null, so callers must read items from orders by
	 * position.
	 */
	class OrderAdapter extends BaseAdapter
	{
		final PagerFragment fragment = PagerFragment.this;

		private OrderAdapter()
		{
		}

		@Override
		public int getCount()
		{
			return orders.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Rows are recycled. A new row inflates the layout and caches its views in a
			// ViewHolder set as its tag, while a reused row reads that tag back.
			if (convertView == null)
			{
				convertView = View.inflate(getActivity(),
						R.layout.item_listview_order, null);

				holder = new ViewHolder();

				holder.supplierNameView = (TextView) convertView
						.findViewById(R.id.listview_order_supplier_name_tv);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.listview_order_date_tv);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.listview_order_actual_price_tv);

				holder.pendingLayout = (LinearLayout) convertView
						.findViewById(R.id.listview_order_state_1);

				holder.receivingLayout = (LinearLayout) convertView
						.findViewById(R.id.listview_order_state_3);
				holder.finishedLayout = (LinearLayout) convertView
						.findViewById(R.id.listview_order_state_4);
				
				
				holder.cancelButton = (TextView) convertView.findViewById(R.id.listview_order_state_1_cancel);
				holder.payButton = (TextView) convertView.findViewById(R.id.listview_order_state_1_pay);
				
				holder.receiveButton = (TextView) convertView.findViewById(R.id.listview_order_state_3_receive);
				
				holder.againButton = (TextView) convertView
						.findViewById(R.id.listview_order_state_4_again);
				holder.commentButton = (TextView) convertView
						.findViewById(R.id.listview_order_state_4_comment);


				holder.headView = (ImageView) convertView
						.findViewById(R.id.listview_order_head_iv);

				convertView.setTag(holder);

			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			Order order = orders.get(position);
			
			holder.supplierNameView.setText(order.sellerName);
			holder.dateView.setText(order.createDate);
			holder.priceView.setText(order.actualPrice);

			// 用于防止 listView 刷新时照成异步加载图片
			holder.headView.setImageResource(R.drawable.default_image_rect);
			// The tag records which image URL this row currently expects, since a recycled row can
			// belong to a different order by the time a load ends.
			holder.headView.setTag(order.merchantImage);
			OssImageLoader.loadImage(order.merchantImage,
					new ImageLoadCallback(this));


			// A new listener holding this order is set on each bind, replacing the one from the
			// row's earlier use.
			convertView.setOnClickListener(new OpenOrderDetailClickListener(this, order));
			

			// The action row is chosen by the page's statusFilter rather than by the order's own
			// status. Only the "4;5" page also reads order.status.
			if (statusFilter.equals("1"))
			{
				holder.pendingLayout.setVisibility(View.VISIBLE);
				
				holder.cancelButton.setOnClickListener(new CancelButtonClickListener(this, order));
				holder.payButton.setOnClickListener(new SubmitOrderClickListener(this, order));
				
			}
			else if (statusFilter.equals("3"))
			{

				holder.receivingLayout.setVisibility(View.VISIBLE);
				
				holder.receiveButton.setOnClickListener(new ReceiveButtonClickListener(this, order));
			}
			else if (statusFilter.equals("4;5"))
			{
				holder.finishedLayout.setVisibility(View.VISIBLE);
				
				// On the "4;5" page, status "4" offers the comment action. Any other status shows
				// the already-rated label with no click handler.
				if(order.status.equals("4"))
				{
					holder.commentButton.setText("去评价");
					
					holder.commentButton.setOnClickListener(new CommentClickListener(this, order));
				}
				else
				{
					holder.commentButton.setText("已评价");
					holder.commentButton.setOnClickListener(null);
				}

				holder.againButton
						.setOnClickListener(new AgainButtonClickListener(this, order));
			}

			return convertView;
		}

		private class ViewHolder
		{
			TextView supplierNameView;
			TextView dateView;
			TextView priceView;
			ImageView headView;
			LinearLayout pendingLayout;
			LinearLayout receivingLayout;
			LinearLayout finishedLayout;
			TextView cancelButton;
			TextView payButton;
			TextView receiveButton;
			TextView againButton;
			TextView commentButton;
		}
	}

}
