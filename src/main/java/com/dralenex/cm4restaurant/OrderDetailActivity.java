/*
 * Shows a single order passed in the launching intent as the Serializable extra "order" and
 * fetches its full detail through OrderApi with a result listener built on this activity.
 * updateStateView turns order.status and payment fields into the header image, state text, bottom
 * action row and price and address labels. OrderDetailAdapter renders the goods in orderItems, and
 * onClick sends the header and bottom-bar taps to five lazily built confirm dialogs or to other
 * screens. loadItems merges an order's goods into the app-wide cart map for reordering, and
 * showAdjustDialog opens a seek-bar dialog for one item's quantity.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.model.OrderPayment;
import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.network.OrderApi;
import com.dralenex.cm4restaurant.tools.CommonUtils;
import com.dralenex.cm4restaurant.tools.SeekBarHint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 订单详情
 */
public class OrderDetailActivity extends SeekActivity implements View.OnClickListener {
    /**
     * 状态布局1
     */
    private LinearLayout stateLayout1;
    /**
     * 状态页面2
     */
    private LinearLayout stateLayout2;
    /**
     * 状态页面3
     */
    private LinearLayout stateLayout3;
    /**
     * 收货人电话
     */
    private TextView receiverPhoneTv;
    /**
     * 收件人姓名
     */
    private TextView receiverNameTv;
    /**
     * 收货地址
     */
    private TextView receiverAddressTv;
    /**
     * 供应商名字
     */
    private TextView supplierNameTv;
    /**
     * 供应商整体
     */
    private LinearLayout supplierLayout;
    /**
     * 订单价格
     */
    private TextView orderPriceTv;
    /**
     * 运费
     */
    private TextView freightTv;
    /**
     * 优惠
     */
    private TextView discountTv;
    /**
     * 实付
     */
    private TextView actualPriceTv;
    /**
     * 订单编号
     */
    private TextView orderIdTv;
    /**
     * 订单日期
     */
    private TextView dateTv;
    /**
     * 支付方式
     */
    private TextView payMethodTv;
    /**
     * 配送方式
     */
    private TextView getMethodTv;
    /**
     * 用户留言
     */
    private TextView messageTv;
    /**
     * 订单状态文字
     */
    private TextView stateTv;
    /**
     * 订单状态图片
     */
    private ImageView stateIv;
    /**
     * 导出按钮
     */
    private ImageView sendIv;
    /**
     * 拨打按钮
     */
    private ImageView callIv;
    /**
     * 取消按钮
     */
    private TextView cancelTv;
    /**
     * 支付按钮
     */
    private TextView payTv;
    /**
     * 收货按钮
     */
    private TextView receiveTv;
    /**
     * 重新购买按钮
     */
    private TextView againTv;
    /**
     * 评论按钮
     */
    private TextView commentTv;
    /**
     * 列表
     */
    ListView listView;
    /**
     * 列表适配器
     */
    private OrderDetailAdapter adapter;
    /**
     * 加载条
     */
    ProgressBar progressBar;
    /**
     * 底部
     */
    private RelativeLayout bottomBar;
    /**
     * 滚动布局
     */
    ScrollView scrollView;
    /**
     * 顶部位置布局
     */
    private LinearLayout topLayout;
    /**
     * 引用对象
     */
    private MyApp app;
    /**
     * 订单
     */
    Order order;
    /**
     * 订单数据列表
     */
    List<Goods> orderItems;
    /**
     * 用户信息
     */
    private Customer user;
    /**
     * 订单请求类
     */
    OrderApi orderApi;
    /**
     * 确认导出对话框
     */
    AlertDialog exportDialog;
    /**
     * 保存到SD卡对话框
     */
    AlertDialog saveDialog;
    /**
     * 取消订单对话框
     */
    AlertDialog cancelDialog;
    /**
     * 收货对话框
     */
    AlertDialog receiveDialog;
    /**
     * 加入购物车对话框
     */
    AlertDialog addToCartDialog;
    /**
     * 是否拨打对话框
     */
    AlertDialog callDialog;
    /**
     * 修改数量对话框
     */
    AlertDialog adjustDialog;
    ShippingAddress receiveAddress;
    /**
     * 滚动显示
     */
    SeekBarHint seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupTitleBar and initViews, because both look up views
        // and findViewById returns null until then.
        setContentView(R.layout.activity_order_detail);
        setupTitleBar();
        initViews();
        topLayout.requestFocus();
        app = (MyApp) getApplication();
        orderApi = new OrderApi(this);
        // The order must be read from the intent before loadOrder runs, since the request is keyed
        // by order.orderNumber; a missing extra leaves order null and the fetch throws.
        order = (Order) getIntent().getSerializableExtra("order");
        user = UserDao.getUser();
        orderItems = new ArrayList<>();
        // The adapter starts on the empty orderItems list, so the list view shows no rows until
        // something fills that list and refreshes the adapter.
        adapter = new OrderDetailAdapter();
        listView.setAdapter(adapter);
        loadOrder();
    }

    /**
     * 加载订单
     */
    final void loadOrder() {
        OrderApi api = new OrderApi(this);
        // The call only hands off the order number and a listener holding this activity; the
        // method itself changes no views, and the response is handled by that listener.
        api.fetchOrderDetail(order.orderNumber, new OrderDetailResultListener(this));
    }

    /**
     * 更新状态视图
     */
    final void updateStateView() {
        // All three action rows are hidden first so only the row for the current status shows,
        // even if this method runs again after a status change.
        stateLayout1.setVisibility(View.GONE);
        stateLayout2.setVisibility(View.GONE);
        stateLayout3.setVisibility(View.GONE);
        // order.status must be non-null, since equals is called on it. "1" means awaiting payment
        // and wires the cancel and pay buttons, "2" awaiting shipment, "3" awaiting receipt, and
        // any other value counts as completed.
        if (order.status.equals("1")) {
            stateIv.setImageResource(R.drawable.pic_pay);
            stateTv.setText("待付款");
            stateLayout1.setVisibility(View.VISIBLE);
            cancelTv.setOnClickListener(this);
            payTv.setOnClickListener(this);
        } else if (order.status.equals("2")) {
            stateIv.setImageResource(R.drawable.pic_daifahuo);
            stateTv.setText("待发货");
            // Awaiting shipment hides the whole bottom bar instead of showing an action row, and
            // no click listener is attached for this state.
            bottomBar.setVisibility(View.GONE);
        } else if (order.status.equals("3")) {
            stateIv.setImageResource(R.drawable.pic_daishouhuo);
            stateTv.setText("待收货");
            stateLayout2.setVisibility(View.VISIBLE);
            receiveTv.setOnClickListener(this);
        } else {
            stateIv.setImageResource(R.drawable.pic_yiwancheng);
            stateTv.setText("已完成");
            stateLayout3.setVisibility(View.VISIBLE);
            againTv.setOnClickListener(this);
            // Inside the completed branch, "4" offers a comment and is the only case that makes
            // the comment button clickable; any other completed status such as "5" just reads as
            // already commented.
            if (order.status.equals("4")) {
                commentTv.setText("去评价");
                commentTv.setOnClickListener(this);
            } else {
                commentTv.setText("已评价");
            }
        }
        receiverNameTv.setText(order.deliveryName);
        receiverPhoneTv.setText(order.deliveryPhone);
        receiverAddressTv.setText(order.deliveryAddress);
        supplierNameTv.setText(order.sellerName);
        orderPriceTv.setText("￥" + order.totalPrice);
        freightTv.setText("￥" + order.distributionPrice);
        discountTv.setText("￥" + order.privilegePrice);
        actualPriceTv.setText("￥" + order.actualPrice);
        orderIdTv.setText(order.number);
        dateTv.setText(order.createDate);
        // payWay must be non-null. "0" and "2" both show online payment, and every other value,
        // for example "1", shows cash on delivery.
        if (order.payWay.equals("0") || order.payWay.equals("2")) {
            payMethodTv.setText("在线支付");
        } else {
            payMethodTv.setText("货到付款");
        }
        getMethodTv.setText(order.deliveryWayLabel);
        // A note that the server sent as the literal text "null" is treated like an empty note and
        // shown as none.
        if (TextUtils.isEmpty(order.note) || order.note.equals("null")) {
            messageTv.setText("无");
        } else {
            messageTv.setText(order.note);
        }
    }

    /**
     * Binds each Goods in orderItems to a row; getItemId uses the position as the id, and getItem
     * returns nothing, so rows are reached through orderItems directly.
     */
    class OrderDetailAdapter extends BaseAdapter {
        final OrderDetailActivity orderDetailActivity = OrderDetailActivity.this;

        @Override
        public int getCount() {
            return orderItems.size();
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
            ViewHolder viewHolder;
            // Row views are inflated only when the list has none to recycle; the ViewHolder stored
            // as the tag saves the seven findViewById lookups on later binds.
            if (convertView == null) {
                convertView = View.inflate(OrderDetailActivity.this, R.layout.item_listview_order_detail, null);
                viewHolder = new ViewHolder();
                viewHolder.setTv = (TextView) convertView.findViewById(R.id.listview_order_set_tv);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.listview_order_detail_name_tv);
                viewHolder.subTotalTv = (TextView) convertView.findViewById(R.id.listview_order_detail_sub_total_tv);
                viewHolder.priceTv = (TextView) convertView.findViewById(R.id.listview_order_detail_price_tv);
                viewHolder.numTv = (TextView) convertView.findViewById(R.id.listview_order_detail_num_tv);
                viewHolder.downTv = (TextView) convertView.findViewById(R.id.listview_order_down);
                viewHolder.headIv = (ImageView) convertView.findViewById(R.id.listview_order_detail_head_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each bind resets visibility on both directions because recycled rows keep whatever
            // state the previous item left.
            final Goods item = orderItems.get(position);
            if (!item.selected) {
                viewHolder.downTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downTv.setVisibility(View.GONE);
            }
            // goodsPrice, goodsNumber and deliveryStatus must all hold numeric text, because
            // Float.parseFloat throws on empty, null or non-numeric input and would abort the
            // bind.
            float price = Float.parseFloat(item.goodsPrice);
            float numQuantity = Float.parseFloat(item.goodsNumber);
            float orderQuantity = Float.parseFloat(item.deliveryStatus);
            viewHolder.nameTv.setText(item.goodsName);
            viewHolder.priceTv.setText("单价：" + item.goodsPrice + "元/" + item.goodsUnit);
            float subTotal;
            // A non-zero deliveryStatus quantity takes priority over goodsNumber. For example,
            // price 12.5 with deliveryStatus "0" and goodsNumber "3" gives a subtotal of 37.5.
            if (orderQuantity != 0) {
                viewHolder.numTv.setText("数量：" + orderQuantity);
                subTotal = price * orderQuantity;
            } else {
                viewHolder.numTv.setText("数量：" + numQuantity);
                subTotal = price * numQuantity;
            }
            // Rounds to two decimals: a subtotal of 10.456 becomes 1045.6, Math.round gives 1046,
            // and dividing by 100 shows 10.46.
            float roundedSubTotal = (float) Math.round(subTotal * 100) / 100;
            viewHolder.subTotalTv.setText("￥" + roundedSubTotal);
            // The set label is shown only when item.quantity is 1 and the order awaits receipt;
            // otherwise it is INVISIBLE, not GONE, so the row keeps its layout width.
            if (item.quantity == 1 && order.status.equals("3")) {
                viewHolder.setTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.setTv.setVisibility(View.INVISIBLE);
            }
            // The placeholder goes in first so a recycled row does not show the previous item's
            // picture; the image key is stored as the view's tag, and the load callback receives
            // the adapter, not the view.
            viewHolder.headIv.setImageResource(R.drawable.default_image);
            viewHolder.headIv.setTag(item.goodsImage);
            OssImageLoader.loadImage(item.goodsImage, new OrderDetailImageLoadCallback(this));
            // A new click listener holding the current item is attached on every bind, so a
            // recycled row always acts on the goods it now displays.
            convertView.setOnClickListener(new OrderItemClickListener(this, item));
            return convertView;
        }

        /**
         * Holds the child views of one inflated row so getView can reuse them through the row's
         * tag.
         */
        private class ViewHolder {

            ImageView headIv;

            TextView nameTv;

            TextView subTotalTv;

            TextView priceTv;

            TextView numTv;

            TextView setTv;

            TextView downTv;
        }
    }

    @Override
    public void onClick(View v) {
        // supplierLayout, callIv and sendIv are wired in initViews, while the cancel, pay,
        // receive, again and comment buttons only get this listener when updateStateView reaches
        // their status.
        switch (v.getId()) {
            case R.id.order_detail_send_iv:
                showExportDialog();
                break;
            case R.id.order_detail_supplier_layout:
                Intent intent = createIntent(SupplierActivity.class);
                // The supplier screen receives order.refundReason under the extra key "sallerId".
                intent.putExtra("sallerId", order.refundReason);
                startActivity(intent);
                break;
            case R.id.order_detail_call_iv:
                showCallDialog();
                break;
            case R.id.order_detail_cancel_tv: // 取消订单
                showCancelDialog();
                break;
            case R.id.order_detail_pay_tv: // 支付
                // Payment takes a one-element list; the cast to ArrayList for putExtra holds
                // because the list was created as an ArrayList, which is Serializable.
                List<OrderPayment> list = new ArrayList<>();
                list.add(new OrderPayment(order.orderNumber, order.actualPrice, order.payWay, order.merchantPhone, order.sellerName, order.receiverPhone, order.receiverName, order.number));
                Intent payIntent = createIntent(SubmissionActivity.class);
                payIntent.putExtra("res", (ArrayList<OrderPayment>) list);
                startActivity(payIntent);
                break;
            case R.id.order_detail_receive_tv: // 确认收货
                showReceiveDialog();
                break;
            case R.id.order_detail_again_tv: // 重新购买
                showAddToCartDialog();
                break;
            case R.id.order_detail_comment_tv: // 评论
                Intent commentIntent = createIntent(CommentActivity.class);
                commentIntent.putExtra("orderId", order.orderNumber);
                commentIntent.putExtra("supplierPhone", order.merchantPhone);
                commentIntent.putExtra("supplierName", order.sellerName);
                commentIntent.putExtra("supplierImg", order.merchantImage);

                commentIntent.putExtra("restPhone", order.receiverPhone);
                // Request code 0 is passed, but onActivityResult checks only the result code, so
                // any returning child is handled the same way.
                startActivityForResult(commentIntent, 0);
                break;
        }
    }

    private void showExportDialog() {
        // Each confirm dialog is built once and reused, so its listeners are bound only once and
        // later taps just show it again.
        if (exportDialog == null) {
            exportDialog = new AlertDialog.Builder(this).create();
            // show must run before the window's setContentView, because AlertDialog installs its
            // own content when first shown and would replace a layout set earlier.
            exportDialog.show();
            Window dialogWindow = exportDialog.getWindow();
            dialogWindow.setContentView(R.layout.dialog_export);

            dialogWindow.findViewById(R.id.dialog_export_cancel_tv).setOnClickListener(
                new DismissExportDialogClickListener(this)
            );
            dialogWindow.findViewById(R.id.dialog_export_confirm_tv).setOnClickListener(
                new MailOrderClickListener(this)
            );
        } else {
            exportDialog.show();
        }
    }

    /**
     * Reuses the export layout with its own text and image; its confirm button gets a listener
     * holding this activity, while showExportDialog attaches a different one.
     */
    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new AlertDialog.Builder(this).create();
            saveDialog.show();
            Window dialogWindow = saveDialog.getWindow();
            dialogWindow.setContentView(R.layout.dialog_export);
            ((TextView)dialogWindow.findViewById(R.id.dialog_export_content_tv)).setText("即将保存订单到您的SD卡，请注意查收哟~");
            ((ImageView)dialogWindow.findViewById(R.id.dialog_export_iv)).setImageResource(R.drawable.pic_send_sd);

            dialogWindow.findViewById(R.id.dialog_export_cancel_tv).setOnClickListener(
                new DismissSaveDialogClickListener(this)
            );
            dialogWindow.findViewById(R.id.dialog_export_confirm_tv).setOnClickListener(
                new DownloadOrderClickListener(this)
            );
        } else {
            saveDialog.show();
        }
    }

    /**
     * Uses the shared confirm layout; the confirm button gets a listener holding this activity,
     * and the dialog field stays set, so later taps only show it again.
     */
    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new AlertDialog.Builder(this).create();
            cancelDialog.show();
            Window dialogWindow = cancelDialog.getWindow();
            dialogWindow.setContentView(R.layout.dialog_confirm);
            ((TextView)dialogWindow.findViewById(R.id.dialog_confirm_content_tv))
                    .setText("确定要取消该订单？");
            dialogWindow.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(
                    new DismissCancelDialogClickListener(this)
            );
            dialogWindow.findViewById(R.id.dialog_confirm_confirm_tv).setOnClickListener(
                    new CancelOrderConfirmListener(this)
            );
        } else {
            cancelDialog.show();
        }
    }

    private void showReceiveDialog() {
        if (receiveDialog == null) {
            receiveDialog = new AlertDialog.Builder(this).create();
            receiveDialog.show();
            Window dialogWindow = receiveDialog.getWindow();
            dialogWindow.setContentView(R.layout.dialog_confirm);
            ((TextView)dialogWindow.findViewById(R.id.dialog_confirm_content_tv))
                    .setText("确认要收货吗？");
            dialogWindow.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(
                    new DismissReceiveDialogClickListener(this)
            );
            dialogWindow.findViewById(R.id.dialog_confirm_confirm_tv).setOnClickListener(
                    new ReceiveGoodsClickListener(this)
            );
        } else {
            receiveDialog.show();
        }
    }

    private void showAddToCartDialog() {
        if (addToCartDialog == null) {
            addToCartDialog = new AlertDialog.Builder(this).create();
            addToCartDialog.show();
            Window dialogWindow = addToCartDialog.getWindow();
            dialogWindow.setContentView(R.layout.dialog_confirm);
            ((TextView)dialogWindow.findViewById(R.id.dialog_confirm_content_tv))
                    .setText("要将该订单加入到购物车吗？");
            dialogWindow.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(
                    new CloseDialogClickListener(this)
            );
            dialogWindow.findViewById(R.id.dialog_confirm_confirm_tv).setOnClickListener(
                    new AddToCartClickListener(this)
            );
        } else {
            addToCartDialog.show();
        }
    }

    /**
     * The prompt includes order.sellerName as read on first creation; later shows reuse that text
     * unchanged.
     */
    private void showCallDialog() {
        if (callDialog == null) {
            callDialog = new AlertDialog.Builder(this).create();
            callDialog.show();
            Window dialogWindow = callDialog.getWindow();
            dialogWindow.setContentView(R.layout.dialog_confirm);
            ((TextView)dialogWindow.findViewById(R.id.dialog_confirm_content_tv))
                    .setText("拨打\""+order.sellerName+"\"电话？");
            dialogWindow.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(
                    new CloseCallDialogClickListener(this)
            );
            dialogWindow.findViewById(R.id.dialog_confirm_confirm_tv).setOnClickListener(
                    new CallSellerClickListener(this)
            );
        } else {
            callDialog.show();
        }
    }

    /**
     * Unlike the other dialogs, a new dialog is built on every call and replaces the adjustDialog
     * and seekBar fields.
     */
    void showAdjustDialog(Goods goods) {
        adjustDialog = new AlertDialog.Builder(this).create();
        adjustDialog.show();
        Window window = adjustDialog.getWindow();
        window.setContentView(R.layout.activity_dialog_reset);
        seekBar = (SeekBarHint) window.findViewById(R.id.seekbar);
        ((TextView)window.findViewById(R.id.dialog_reset_content_tv)).setText("微调商品数量");
        seekBar.setPopupStyle(0);

        // The starting value is deliveryStatus when non-zero, else goodsNumber. For goodsNumber
        // "10", deliveryStatus "0" and orderQuantity 3 the bar starts at 10 with ends 7 and 13.
        float numQuantity = Float.parseFloat(goods.goodsNumber);
        float orderQuantity = Float.parseFloat(goods.deliveryStatus);
        float goodsQuantity = orderQuantity;
        if (orderQuantity == 0) {
            goodsQuantity = Float.parseFloat(goods.goodsNumber);
        }
        seekBar.setProgressText(goodsQuantity);
        // The lower end is clamped at zero: goodsNumber "2" with orderQuantity 5 gives -3, so 0 is
        // shown.
        float leftQuantity = numQuantity - goods.orderQuantity;
        if (leftQuantity > 0) {
            seekBar.setLeftText(leftQuantity);
        } else {
            seekBar.setLeftText(0);
        }
        float rightQuantity = numQuantity + goods.orderQuantity;
        seekBar.setRightText(rightQuantity);
        // The activity itself is registered as the progress listener, so it receives the bar's
        // changes.
        seekBar.setOnProgressChangeListener(this);
        // post queues the task on the UI thread, so it runs after the current work, once the
        // dialog content is attached.
        seekBar.post(new RefreshTask(this));

        window.findViewById(R.id.dialog_reset_cancel_tv).setOnClickListener(
                new CloseAdjustDialogClickListener(this)
        );
        window.findViewById(R.id.dialog_reset_confirm_tv).setOnClickListener(
                new AdjustQuantityClickListener(this, goods)
        );
    }

    /**
     * Merges the goods in the JSON array body into app.shopCarts and the app quantity counts,
     * copying merchant details from the order onto each item. Returns false if any expired sale
     * item was dropped.
     */
    private boolean loadItems(Order order, String body) {
        // Carts are keyed by merchantPhone; a missing key gets a new list stored in app.shopCarts
        // first, so later additions land in the shared map.
        boolean noneExpired = true;
        List<Goods> list;
        if (app.shopCarts.containsKey(order.merchantPhone)) {
            list = app.shopCarts.get(order.merchantPhone);
        } else {
            list = new ArrayList<>();
            app.shopCarts.put(order.merchantPhone, list);
        }
        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                Goods item = new Goods(array.optJSONObject(i));
                // Only goods with saleId "1" are checked for expiry; an endTime that parses to
                // null keeps the item, and one before now drops it and makes the method return
                // false.
                if (item.saleId.equals("1")) {
                    Date endTime = CommonUtils.parseDate(item.endTime);
                    if (endTime != null && endTime.before(new Date())) {
                        noneExpired = false;
                        continue;
                    }
                }
                // Merchant name, phone and image come from the order, not the JSON, and goodsSpec
                // is set to the order's distributionPrice.
                item.merchantPhone = order.merchantPhone;
                item.shopName = order.sellerName;
                item.merchantImage = order.merchantImage;
                item.goodsSpec = order.distributionPrice;
                // Goods already counted in the app are not added to the list again; only their
                // count rises. For example, goodsId 7 with a count of 2 receiving "3" ends at 5,
                // still with one entry.
                if (app.getQuantity(item.goodsId) == 0) {
                    list.add(item);
                }
                // goodsNumber must be whole-number text here, because Integer.parseInt throws on
                // values such as "1.5" that the adapter's parseFloat accepts.
                app.addQuantity(item.goodsId, Integer.parseInt(item.goodsNumber));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return noneExpired;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK marks the order as commented and disables the button without reloading; the
        // separate check for result code 1 closes this screen.
        if (resultCode == RESULT_OK) {
            commentTv.setText("已评价");
            commentTv.setEnabled(false);
        }
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        // Runs from onCreate right after setContentView; every view field must be found here
        // before updateStateView or onClick use them.
        listView = (ListView) findViewById(R.id.order_detail_lv);
        topLayout = (LinearLayout) findViewById(R.id.order_detail_top);
        supplierLayout = (LinearLayout) findViewById(R.id.order_detail_supplier_layout);
        stateLayout1 = (LinearLayout) findViewById(R.id.order_detail_state_1);
        stateLayout2 = (LinearLayout) findViewById(R.id.order_detail_state_2);
        stateLayout3 = (LinearLayout) findViewById(R.id.order_detail_state_3);
        sendIv = (ImageView) findViewById(R.id.order_detail_send_iv);
        stateIv = (ImageView) findViewById(R.id.order_detail_state_iv);
        stateTv = (TextView) findViewById(R.id.order_detail_state_tv);
        receiverPhoneTv = (TextView) findViewById(R.id.order_detail_receiver_phone_tv);
        receiverNameTv = (TextView) findViewById(R.id.order_detail_receiver_name_tv);
        receiverAddressTv = (TextView) findViewById(R.id.order_detail_receiver_address_tv);
        supplierNameTv = (TextView) findViewById(R.id.order_detail_supplier_name_tv);
        orderPriceTv = (TextView) findViewById(R.id.order_detail_order_price_tv);
        freightTv = (TextView) findViewById(R.id.order_detail_freight_tv);
        discountTv = (TextView) findViewById(R.id.order_detail_discount_tv);
        actualPriceTv = (TextView) findViewById(R.id.order_detail_actual_price_tv);
        orderIdTv = (TextView) findViewById(R.id.order_detail_order_id_tv);
        dateTv = (TextView) findViewById(R.id.order_detail_date_tv);
        payMethodTv = (TextView) findViewById(R.id.order_detail_pay_method_tv);
        getMethodTv = (TextView) findViewById(R.id.order_detail_get_method_tv);
        messageTv = (TextView) findViewById(R.id.order_detail_message_tv);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        scrollView = (ScrollView) findViewById(R.id.order_detail_content);
        bottomBar = (RelativeLayout) findViewById(R.id.order_detail_bottom_bar);
        callIv = (ImageView) findViewById(R.id.order_detail_call_iv);
        cancelTv = (TextView) findViewById(R.id.order_detail_cancel_tv);
        payTv = (TextView) findViewById(R.id.order_detail_pay_tv);
        receiveTv = (TextView) findViewById(R.id.order_detail_receive_tv);
        againTv = (TextView) findViewById(R.id.order_detail_again_tv);
        commentTv = (TextView) findViewById(R.id.order_detail_comment_tv);
        // Only these three views get the click listener unconditionally; the status-dependent
        // buttons are wired in updateStateView.
        sendIv.setOnClickListener(this);
        supplierLayout.setOnClickListener(this);
        callIv.setOnClickListener(this);
    }

}
