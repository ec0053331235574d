/*
 * Builds the checkout screen from a cart of goods grouped by a string key, which comes in through
 * the launching intent, and starts an OrderApi request for the user's saved addresses. Its list
 * shows an address and coupon header first, then one row per Order in shopOrders. Dialogs opened
 * from each row change that order's pay way, delivery way and note in place. Addresses picked on
 * other screens are copied into every order. On submit, the orders are folded into three delimited
 * strings and sent with the first order's orderType through OrderApi.commitOrder. Network results
 * come back through callback objects that are given this activity.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.model.OrderPayment;
import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.network.OrderApi;

public class SettlementActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request codes for onActivityResult: 0 brings back a chosen ShippingAddress under "address",
	 * and 1 only reloads the address list.
	 */
	private static final int REQUEST_SELECT_ADDRESS = 0; //旧地址
	private static final int REQUEST_ADD_ADDRESS = 1; // 地址
	ListView listView;
	private TextView submitView;
	TextView totalPriceView;
	private LinearLayout backLayout;
	/**
	 * Keyed by the string each Order keeps in refundReason; getView finds a row's goods with that
	 * key.
	 */
	HashMap<String,List<Goods>> settleCart; // 商品
	private String couponCode;

	private float discountAmount;
	private LinearLayout addressLayout,couponLayout,addressInfoLayout;
	private ArrayList<List<Goods>> goodsGroups; // 商品分组
	private HashMap<String,Integer> goodsCounts;
	List<Order> shopOrders;
	ArrayList<OrderPayment> orders;
	private String userId; // 用户id
	private String goodsId; // 商品id
	List<String> goodsIds; // 商品id
	private TextView addressNameView,addressPhoneView,addressDetailView,addressHintView;
	ShippingAddress defaultAddress;
	/**
	 * Gates submitting. It also decides whether a tap on the header opens the address picker or
	 * the add-address screen.
	 */
	boolean hasAddress = false; // 有地址状态
	private ProgressBar progressBar;
	AlertDialog payMethodDialog; // 支付方式 / 配送方式
	AlertDialog confirmDialog; // 舍弃订单确认
	AlertDialog messageDialog;
	
	private int pendingCount = 0;
	
	private String tag = "SettlementActivity";
	private OrderApi apiClient; // 接口
	private Customer user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settlement);
		setupTitleBar();   // 标题栏
		initViews();  //  视图初始化
		userId = UserDao.getUser().phone; // 用户 手机
		user = UserDao.getUser(); // 用户
		shopOrders = new ArrayList<Order>(); // 购物记录  集合
		// Unchecked cast: the "settleCart" extra must really be a HashMap of goods lists, or a
		// ClassCastException is thrown here.
		settleCart = (HashMap<String, List<Goods>>) getIntent().getSerializableExtra(
				"settleCart"); // 获取 购物车 商品
		goodsId = getIntent().getStringExtra("goodsId"); // 获取 商品id
		goodsIds = getIntent().getStringArrayListExtra("ids");  // 获取 商品ids
		loadSettlement(); // 加载地址
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.settlement_lv); // 列表 展示
		submitView = (TextView) findViewById(R.id.settlement_submit_tv); // 提交 按钮
		totalPriceView = (TextView) findViewById(R.id.settlement_total_price_tv); // 总价
		backLayout = (LinearLayout) findViewById(R.id.back_lin); // 布局
		submitView.setOnClickListener(this); //提交  监听
	}
	
	@Override
	public void onClick(View v) {
		// Header rows register this activity as their click listener in getView, so address and
		// coupon taps arrive here along with the submit button.
		switch (v.getId()) {
		case R.id.settlement_submit_tv:
			//提交订单
			if (hasAddress) {
				submitOrder(); 
			} else {
				showToast("请先添加一个收货地址"); // Toast
			}
			break;

		case R.id.settlement_address_layout: // 地址
			if (hasAddress) {
				//更换地址
				startActivityForResult(createIntent(SelectAddressActivity.class),
						REQUEST_SELECT_ADDRESS); // 地址信息
			} else {
				startActivityForResult(createIntent(AddressActivity.class),
						REQUEST_ADD_ADDRESS); // 增加地址
			}
			break;
		case R.id.settlement_coupon_layout: // 优惠券
			startActivity(createIntent(SelectCouponActivity.class));
			break;
		}
	}
	
	/**
	 * 商品 详情
	 */
	final void loadGoodsInfo() {
		OrderApi commodityApi = new OrderApi(this); // 初始化 接口
		// Drops the last two characters of goodsId before sending, so a six-character goodsId
		// sends its first four. goodsId must be non-null and at least two characters long, or this
		// line throws.
		String goodsIdsTemp = goodsId.substring(0,goodsId.length() - 2);
		commodityApi.settleShopCart(goodsIdsTemp, new OrderGoodsLoadCallback(this));  // 购买 前 信息
	}
	
	public void loadSettlement() {
		OrderApi commodityApi = new OrderApi(this);
		commodityApi.fetchFavoriteAddresses( // 获取地址
				new ShippingAddressCallback(this)); 
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		progressDialog.setMessage("正在提交订单..."); // 进度
		progressDialog.show();
		String payMethod = "";
		String payLeaveMessage = "";
		String getMethod = "";
		// Each order adds one entry, keyed by refundReason, to each string. Orders A (payWay "2",
		// note "hi", home delivery) and B (payWay "1", no note, pickup) give "A@@2;B@@1;",
		// "A@@hi$$B@@$$" and "A@@1;B@@2;". The trailing ";" or "$$" is cut off in the call below.
		for (int i = 0; i < shopOrders.size(); i++) {
			Order order = shopOrders.get(i);

			// A missing note, or the literal text "null", becomes empty so that neither reaches
			// the message string.
			if (order.note == null || order.note.equals("null")) {
				order.note = "";
			}
			// Any label other than "送货上门" counts as pickup and is sent as "2".
			String way = order.deliveryWayLabel.equals("送货上门") ? "1" : "2"; // 配送方式   送货上门
			//商品 id， 支付方式 id ， 留言
			payMethod = payMethod + order.refundReason + "@@" + order.payWay + ";";
			payLeaveMessage = payLeaveMessage + order.refundReason + "@@" + order.note + "$$";
			getMethod = getMethod + order.refundReason + "@@" + way + ";";
		}
		// shopOrders must be non-empty: get(0) and the trailing-separator substrings below throw
		// on an empty list.
		orders = new ArrayList<OrderPayment>();
		OrderApi commodityApi = new OrderApi(this);
		commodityApi.commitOrder( // 提交订单
				shopOrders.get(0).orderType,
				payMethod.substring(0, payMethod.length() - 1),
				payLeaveMessage.substring(0, payLeaveMessage.length() - 2),
				getMethod.substring(0, getMethod.length() - 1),
				new SubmitOrderCallback(this));
	}
	
	/**
	 * 
	 * 支付方式
	 */
	void showPayMethodDialog(Order order, TextView textView) {
		// Builds a new dialog on every call, held in the same field that the delivery dialog uses.
		// setContentView comes after show() because AlertDialog installs its own content when
		// first shown, which would replace a layout set earlier.
		payMethodDialog = new AlertDialog.Builder(this).create();
		payMethodDialog.show();
		Window win = payMethodDialog.getWindow();
		win.setContentView(R.layout.dialog_pay_method);
		RadioGroup radio = (RadioGroup) win.findViewById(R.id.dialog_pay_method_radio);
		RadioButton online = (RadioButton) win.findViewById(R.id.dialog_pay_method_online);
		RadioButton delivery = (RadioButton) win.findViewById(R.id.dialog_pay_method_delivery);
		// payWay "2" preselects the online button; any other value selects the cash-on-delivery
		// button.
		if (order.payWay.equals("2")) {
			online.setChecked(true);
		} else {
			delivery.setChecked(true);
		}
		win.findViewById(R.id.dialog_pay_method_cancel_tv).setOnClickListener(
				new PayMethodDismissClick(this));
		win.findViewById(R.id.dialog_pay_method_confirm_tv).setOnClickListener(
				new PayMethodConfirmClick(this, radio, order, textView));
	}
	
	
	/**
	 * 配送方式（送货上门 / 买家自提）
	 */
	final void showDeliveryMethodDialog(Order order, TextView deliveryMethodView,
			TextView freightView, TextView subtotalView) {
		payMethodDialog = new AlertDialog.Builder(this).create();
		payMethodDialog.show();
		Window win = payMethodDialog.getWindow();
		win.setContentView(R.layout.dialog_pay_method);
		// Reuses the pay-method layout and relabels its two radio buttons as home delivery and
		// pickup. online/onlinePay and delivery/deliveryPay are the same two views, looked up
		// twice.
		TextView online = (TextView) win.findViewById(R.id.dialog_pay_method_online);
		TextView delivery = (TextView) win.findViewById(R.id.dialog_pay_method_delivery);
		online.setText("送货上门");
		delivery.setText("买家自提");
		RadioGroup radio = (RadioGroup) win.findViewById(R.id.dialog_pay_method_radio);
		RadioButton onlinePay = (RadioButton) win.findViewById(R.id.dialog_pay_method_online);
		RadioButton deliveryPay = (RadioButton) win.findViewById(R.id.dialog_pay_method_delivery);
		if (order.deliveryWayLabel.equals("送货上门")) {
			onlinePay.setChecked(true);
		} else {
			deliveryPay.setChecked(true);
		}
		// Prices are parsed from strings and combined in cents: pickup = total − privilege, and
		// subtotal = total + freight − privilege. totalPrice "30.5", distributionPrice "5" and
		// privilegePrice "2" give 28.5 and 33.5. Both values go to the confirm handler. Text that
		// is not a number throws NumberFormatException.
		float pickupPrice = (Float.parseFloat(order.totalPrice) * 100 - Float
				.parseFloat(order.privilegePrice) * 100) / 100;
		float subtotal = (Float.parseFloat(order.totalPrice) * 100 + Float
				.parseFloat(order.distributionPrice) * 100 - Float.parseFloat(order.privilegePrice) * 100) / 100;
		win.findViewById(R.id.dialog_pay_method_cancel_tv).setOnClickListener(
				new DeliveryMethodDismissClick(this));
		win.findViewById(R.id.dialog_pay_method_confirm_tv).setOnClickListener(
				new DeliveryMethodConfirmClick(this, radio, order, deliveryMethodView, freightView,
						subtotal, subtotalView, pickupPrice));
	}
	
	private void showDiscardDialog() {
		// Built once and cached, so its text and listeners are fixed at first use; later calls
		// only show it again.
		if (confirmDialog == null) {
			confirmDialog = new AlertDialog.Builder(this).create();
			confirmDialog.show();
			Window win = confirmDialog.getWindow();
			win.setContentView(R.layout.dialog_confirm);
			TextView content = (TextView) win.findViewById(R.id.dialog_confirm_content_tv);
			content.setText("确定要舍弃该订单？");
			win.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(
					new DiscardDialogDismissClick(this));
			win.findViewById(R.id.dialog_confirm_confirm_tv).setOnClickListener(
					new FinishAndDismissClick(this));
		} else {
			confirmDialog.show();
		}
	}
	
	void showMessageDialog(Order order, TextView messageView) {
		messageDialog = new AlertDialog.Builder(this).create();
		messageDialog.show();
		Window win = messageDialog.getWindow();
		win.setContentView(R.layout.dialog_message);
		EditText messageEditText = (EditText) win.findViewById(R.id.dialog_message_et);
		// With these flags set, the EditText in an AlertDialog can't take focus or bring up the
		// keyboard. Clearing them, plus SOFT_INPUT_STATE_VISIBLE, opens the keyboard as soon as
		// the dialog appears.
		win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		win.findViewById(R.id.dialog_message_cancel_tv).setOnClickListener(
				new RemarkDismissClick(this));
		win.findViewById(R.id.dialog_message_confirm_tv).setOnClickListener(
				new RemarkConfirmClick(this, messageEditText, order, messageView));
	}
	
	/**
	 * Adds price × count for each goods, taking counts from goodsCounts by goodsId. A goods with
	 * no count entry makes get return null, and unboxing it throws. The sum is rounded to cents,
	 * so 10.006 becomes round(1000.6) = 1001, which is 10.01.
	 */
	private float calcGoodsSubtotal(List<Goods> groupList) {
		float t = 0;
		for (Goods good : groupList) {
			t = t + Float.parseFloat(good.goodsPrice) * goodsCounts.get(good.goodsId);
		}
		return Math.round(t * 100) / 100f;
	}
	
	/**
	 * Adds each order's actualPrice. It then formats the sum with "#.##" in Locale.US so the
	 * decimal mark is always "." and parseFloat can read it back. DecimalFormat rounds half-even
	 * to at most two decimals and drops trailing zeros, so 25.50 becomes "25.5".
	 */
	final float getTotalPrice() {
		float total = 0;
		for (Order order : shopOrders) {
			total = Float.parseFloat(order.actualPrice) + total;
		}
		return Float.parseFloat(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
				.format(total));
	}

	
	/**
	 * 地址选取
	 */
	private void applyAddress(ShippingAddress orderAddress) {
		// Copies the address into every order, putting the addressId into orderType, which
		// submitOrder sends from the first order. Clears homeDelivery and hasRefund; getView turns
		// them on again only for orders whose goods call for it, the next time it binds that row.
		for (Order order : shopOrders) {
			order.orderType = orderAddress.addressId;
			order.deliveryAddress = orderAddress.receiverAddress;
			order.receiverName = orderAddress.receiverName;
			order.receiverPhone = orderAddress.receiverPhone;
			order.homeDelivery = false;
			order.hasRefund = false;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The address views belong to the header row, so that row must have been bound before a
		// result arrives. data must carry a Serializable "address".
		if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == RESULT_OK) {
			ShippingAddress address = (ShippingAddress) data.getSerializableExtra("address");  // 获取传回地址信息
			addressNameView.setText(address.receiverName);
			addressPhoneView.setText(address.receiverPhone);
			addressDetailView.setText(address.receiverAddress);
			applyAddress(address);  // 应用地址
		} else if (requestCode == REQUEST_ADD_ADDRESS) { // 刷新页面
			loadSettlement();
		}
	}
	
	/**
	 * 返回
	 */
	@Override
	public void back(View view) {
		showDiscardDialog();
	}
	
	/**
	 * 返回键
	 */
	@Override
	public void onBackPressed() {
		// Back and the title-bar back button both ask before leaving instead of finishing straight
		// away.
		showDiscardDialog();
	}
	
	/**
	 * 列表 展示
	 *
	 */
	class SettlementAdapter extends BaseAdapter {
		final SettlementActivity activity = SettlementActivity.this;
		@Override
		public int getCount() {
			// One extra row: position 0 is the address and coupon header, order rows start at 1
			// and read shopOrders[position - 1].
			return shopOrders.size() + 1;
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
		public int getViewTypeCount() {
			// Two view types, header and order row, so ListView only hands a recycled view back to
			// a row of the same kind.
			return 2;
		}
		
		@Override
	    public int getItemViewType(int position) {
	        return position==0? 0 : 1;
	    }

		private class ViewHolder {
			/** 支付方式布局 配送方式布局 商品列表布局 */
			private LinearLayout payMethodLayout, getMethodLayout, goodsListLayout;
			/** 店名称 */
			private TextView shopNameTv, payMethodTv, orderPriceTv, discountTv, subtotalTv, freightTv, messageTv, getMethodTv;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) { // 列表 布局
			if(getItemViewType(position)==0){
				// The header's views are stored on the activity so that onActivityResult can
				// update them. A recycled header is returned unchanged, so its address text
				// changes only through those fields.
				if (convertView == null) {
					convertView = View.inflate(SettlementActivity.this, R.layout.item_listview_settlement_first, null);
					addressLayout = (LinearLayout) convertView.findViewById(R.id.settlement_address_layout); // 地址
					couponLayout = (LinearLayout) convertView.findViewById(R.id.settlement_coupon_layout); // 优惠券
					addressLayout.setOnClickListener(SettlementActivity.this);  // 地址
					couponLayout.setOnClickListener(SettlementActivity.this); // 优惠券
					addressNameView = (TextView) convertView.findViewById(R.id.settlement_address_name_tv); // 名字
					addressPhoneView = (TextView) convertView.findViewById(R.id.settlement_address_phone_tv); // 电话
					addressDetailView = (TextView) convertView.findViewById(R.id.settlement_address_address_tv); // 详情
					addressHintView = (TextView) convertView.findViewById(R.id.settlement_address_hint_tv); // 提示
					addressInfoLayout = (LinearLayout) convertView.findViewById(R.id.settlement_address_info_layout); //  信息 布局
					if (hasAddress) { 
						addressNameView.setText(defaultAddress.receiverName);
						addressPhoneView.setText(defaultAddress.receiverPhone);
						addressDetailView.setText(defaultAddress.receiverAddress);
					} else {
						addressNameView.setText("");
						addressPhoneView.setText("");
						addressDetailView.setText("");
					}
				}
				return convertView;
			}
			// Order rows keep their child views in a ViewHolder stored as the row's tag, which
			// avoids a findViewById on every bind.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(SettlementActivity.this, R.layout.item_listview_settlement, null);
				holder = new ViewHolder();
				holder.getMethodLayout = (LinearLayout) convertView.findViewById(R.id.listview_settlement_get_method_layout);
				holder.payMethodLayout = (LinearLayout) convertView.findViewById(R.id.listview_settlement_pay_method_layout);
				holder.goodsListLayout = (LinearLayout) convertView.findViewById(R.id.listview_settlement_goods_list_layout);
				holder.getMethodTv = (TextView) convertView.findViewById(R.id.listview_settlement_get_method_tv);
				holder.shopNameTv = (TextView) convertView.findViewById(R.id.listview_settlement_shop_name_tv);
				holder.payMethodTv = (TextView) convertView.findViewById(R.id.listview_settlement_pay_method_tv);
				holder.orderPriceTv = (TextView) convertView.findViewById(R.id.listview_settlement_order_price_tv);
				holder.discountTv = (TextView) convertView.findViewById(R.id.listview_settlement_discount_tv);
				holder.subtotalTv = (TextView) convertView.findViewById(R.id.listview_settlement_subtotal_tv);
				holder.freightTv = (TextView) convertView.findViewById(R.id.listview_settlement_freight_tv);
				holder.messageTv = (TextView) convertView.findViewById(R.id.listview_settlement_message_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
				Order order = shopOrders.get(position - 1);
				// Each order's refundReason must be a key of settleCart; otherwise groupItem is
				// null and the loop below throws.
				final ArrayList<Goods> groupItem = (ArrayList<Goods>) settleCart.get(order.refundReason);
				TextView payMethodTv = holder.payMethodTv;
				TextView getMethodTv = holder.getMethodTv;
				TextView messageTv = holder.messageTv;
				TextView freightTv = holder.freightTv;
				TextView totalPriceTv = holder.subtotalTv;
				TextView shopNameTv = holder.shopNameTv;
				shopNameTv.setText(order.sellerName + "(共"+order.quantity +"件)");
				TextView goodsTotalPriceTv = holder.orderPriceTv;
				goodsTotalPriceTv.setText("￥"+order.totalPrice);
				TextView discountTv = holder.discountTv;
				discountTv.setText("￥"+order.privilegePrice);
				freightTv.setText("￥"+order.distributionPrice);
				totalPriceTv.setText("￥"+order.actualPrice);
				// These flags are only turned on here. One goods with cashOnDelivery 1 forces
				// payWay "1" for the whole shop order.
				for (int j = 0; j < groupItem.size(); j++) {
					Goods good = groupItem.get(j);
					if (good.homeDeliveryFlag.equals("1")) {
						order.homeDelivery = true;// 送货上门
					}
					if (good.cashOnDelivery == 1) {
						order.hasRefund = true; // 货到付款
						order.payWay = "1";
						payMethodTv.setText("货到付款");
					}
					// The first ";"-separated part of extraPrice is the limit; an amount above it
					// marks the order over limit. extraPrice, discountPrice and goodsNumber must be
					// non-null, goodsNumber and that part numeric.
					if(!good.extraPrice.equals("") && !good.discountPrice.equals("")){
						String[] split = good.extraPrice.split(";");
						if( Float.parseFloat(good.goodsNumber)> Float.parseFloat(split[0])){
							order.isChecked = true;
						}
					}
				}
				
				
				// Listeners are replaced on every bind, so a recycled row acts on the order it now
				// shows.
				holder.payMethodLayout.setOnClickListener(new PayMethodItemClick(this,
						order, payMethodTv));
				holder.getMethodLayout.setOnClickListener(new DeliveryMethodItemClick(this, order,
						getMethodTv, freightTv, totalPriceTv));
				holder.messageTv.setOnClickListener(new RemarkItemClick(this, order,
						messageTv));
				holder.goodsListLayout.setOnClickListener(new GoodsListClick(this,
						groupItem, order));
			return convertView;
		}
	}
}
