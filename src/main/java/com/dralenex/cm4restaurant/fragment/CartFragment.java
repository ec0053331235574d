/*
 * Shows the cart as a list of shop groups, each holding a nested list of goods, and lets the user
 * select goods, see a running total, edit quantities, delete goods and check out. State is shared
 * through fields: goodsGroups holds the groups and selectedIds the chosen goodsIds, while
 * quantities are read from the application object each time a row, total or request is built.
 * onCreateView builds the views and collections, onResume asks for the cart, and each adapter
 * refresh rebinds every row from that shared state. Leaving edit mode sends all quantities to the
 * server, and checkout moves the selected goods out of their groups into a per-shop map passed to
 * SettlementActivity.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.SettlementActivity;
import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.network.ShopApi;
import com.dralenex.cm4restaurant.network.ShopCartApi;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CartFragment extends BaseFragment implements OnClickListener {

    private TextView editTv;
    private TextView submitTv;
    private TextView sumPriceTv;
    private TextView deleteTv;
    /**
     * When true, each item row also shows add, reduce and delete controls, and the quantity text
     * is hidden.
     */
    private boolean editMode = false; // 编辑模式默认是产品直接结算
    private CheckBox allCheck;
    private CheckBox deleteAllCheck;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    /**
     * Read only in initViews and at checkout, so it must be set before onCreateView for the back
     * icon to stay visible.
     */
    public boolean backEnabled = false;
    private ImageView backIv;

    CartGroupAdapter adapter;
    ListView listView;
    LinearLayout noneLayout;

    LinearLayout deleteCartLayout;
    ViewGroup.MarginLayoutParams listMarginParams; // 删除栏的布局参数
    AlertDialog dialog;
    /**
     * Each inner list holds one shop's goods, and its first element supplies the shop header. This
     * means a group must never be empty while it is in this list.
     */
    private ShippingAddress cartModel;

    LinearLayout bottomBar;

    // 全选中的set选择集
    Set<String> selectedIds;

    List<List<Goods>> goodsGroups;
    /**
     * Every group scanned by removeGoods is appended here, and nothing in this class removes
     * entries again.
     */
    List<List<Goods>> visitedGroups;

    // 已结算的购物车
    private HashMap<String, List<Goods>> settleCart;
    private int currentPosition;
    MyApp app;

    ArrayList<String> shopIds;

    /**
     * Binds one row per shop group; every row binds its goods into its own nested ListView.
     */
    public class CartGroupAdapter extends BaseAdapter {
        final CartFragment fragment = CartFragment.this;

        @Override
        public int getCount() {
            return goodsGroups.size();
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
            // Overwritten on every bind, so it holds the last group the list drew, not the one the
            // user touched.
            currentPosition = position;
            GroupHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.item_listview_cart, null);
                holder = new GroupHolder();
                holder.goodsLv = (ListView) convertView
                        .findViewById(R.id.listview_cart_lv);
                holder.shopCheck = (CheckBox) convertView
                        .findViewById(R.id.listview_cart_check);
                holder.shopNameTv = (TextView) convertView
                        .findViewById(R.id.listview_cart_shop_name_tv);
                holder.shopLayout = (LinearLayout) convertView
                        .findViewById(R.id.listview_cart_shop_layout);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Throws if the group is empty at get(0), which is why removeGoods drops emptied
            // groups before refreshing.
            final List<Goods> goodList = goodsGroups.get(position);
            holder.shopNameTv.setText(goodList.get(0).shopName);
            // A fresh item adapter is built on each bind so that a recycled row never shows
            // another group's goods.
            CartItemAdapter cartItemAdapter = new CartItemAdapter(goodList,
                    holder.goodsLv, position);
            holder.goodsLv.setAdapter(cartItemAdapter);

            // The master checkbox is recomputed from scratch on every group bind. It is checked
            // when the selection size equals the total goods count, for example 3 + 2 goods with 5
            // ids selected. This relies on goodsIds being unique across groups.
            int allCount = 0;
            for (List<Goods> goods : goodsGroups) {
                allCount += goods.size();
            }

            if (selectedIds.size() == allCount) {
                allCheck.setChecked(true);
            } else {
                allCheck.setChecked(false);
            }
            // The shop checkbox is checked only when every good in this group is in selectedIds.
            boolean flag = true;
            for (Goods goods : goodList) {
                if (!selectedIds.contains(goods.goodsId)) {
                    flag = false;
                    break;
                }
            }
            holder.shopCheck.setChecked(flag);
            holder.shopCheck.setOnClickListener(new SelectAllCheckListener(this, goodList));
            holder.shopLayout.setOnClickListener(new SupplierClickListener(this, goodList));

            return convertView;
        }


        private class GroupHolder {
            ListView goodsLv;
            CheckBox shopCheck;
            TextView shopNameTv;
            LinearLayout shopLayout;
        }
    }


    // 适配器
    // 针对每一项ItemCart
    public class CartItemAdapter extends BaseAdapter {
        final CartFragment fragment = CartFragment.this;

        // 商品数据
        private List<Goods> items;
        private int position;
        ListView parentListView;
        private int groupIndex;

        /**
         * groupIndex is the position of this list in goodsGroups.
         */
        public CartItemAdapter(List<Goods> items, ListView parentListView, int groupIndex) {
            this.items = items;
            this.parentListView = parentListView;
            this.groupIndex = groupIndex;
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
            // Like currentPosition, this holds only the last row bound.
            this.position = position;
            ItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.item_listview_cart_sub, null);
                holder = new ItemHolder();
                holder.modifyLayout = (LinearLayout) convertView
                        .findViewById(R.id.listview_cart_sub_modify);
                holder.nameTv = (TextView) convertView
                        .findViewById(R.id.listview_cart_sub_name_tv);
                holder.priceTv = (TextView) convertView
                        .findViewById(R.id.listview_cart_sub_price_tv);
                holder.numTv = (TextView) convertView
                        .findViewById(R.id.listview_cart_sub_num_tv);
                holder.check = (CheckBox) convertView
                        .findViewById(R.id.listview_cart_sub_check);
                holder.numTv2 = (TextView) convertView
                        .findViewById(R.id.listview_cart_sub_num_tv_2);
                holder.headIv = (ImageView) convertView
                        .findViewById(R.id.listview_cart_sub_head_iv);
                holder.addIv = (ImageView) convertView
                        .findViewById(R.id.listview_cart_sub_add_iv);
                holder.reduceIv = (ImageView) convertView
                        .findViewById(R.id.listview_cart_sub_reduce_iv);
                holder.deleteGoodsTv = (TextView) convertView
                        .findViewById(R.id.listview_cart_sub_delete_tv);
                holder.oldPriceTv = (TextView) convertView
                        .findViewById(R.id.listview_cart_old_price_tv); // 初始原价
                holder.wholesaleTv = (TextView) convertView
                        .findViewById(R.id.listview_cart_sub_whole_tv); // 批发价
                holder.descTv = (TextView) convertView
                        .findViewById(R.id.listview_cart_sub_descp_tv); // 商品描述
                holder.itemLayout = (LinearLayout) convertView
                        .findViewById(R.id.listview_cart_sub_ll);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            final Goods good = items.get(position);
            holder.nameTv.setText(good.goodsName);

            // The literal "null" text is treated like an empty description.
            if (!TextUtils.isEmpty(good.goodsDescription)
                    && !good.goodsDescription.equals("null")) {
                holder.descTv.setText("描述：" + good.goodsDescription);
                // 复用的行可能已被隐藏
                holder.descTv.setVisibility(View.VISIBLE);
            } else {
                holder.descTv.setVisibility(View.GONE);
            }
            // 普通商品不显示批发价
            if (good.saleId.equals("1")) {
                holder.wholesaleTv.setVisibility(View.GONE);
            }

            // The wholesale link is shown only when both tier strings are non-empty, the same
            // condition calcUnitPrice uses to apply tiers.
            if (good.extraPrice.equals("") || good.discountPrice.equals("")) {
                holder.wholesaleTv.setVisibility(View.GONE);
            } else {
                holder.wholesaleTv.setVisibility(View.VISIBLE);
                holder.wholesaleTv.setText("点击查看批发价");
            }

            holder.itemLayout.setOnClickListener(new DetailInfoClickListener(this, good));

            holder.wholesaleTv.setOnClickListener(new WholesaleInfoClickListener(this, good));

            // If a date cannot be parsed, the result is null, which sends a saleId "1" good to the
            // plain original-price branch below.
            Date endDate = CommonUtils.parseDate(good.endTime);
            Date startDate = CommonUtils.parseDate(good.startTime);

            // 普通商品则显示单价
            if (good.saleId.equals("1")) {
                holder.priceTv.setText("单价：￥" + good.originalPrice + "/" + good.goodsUnit);
            }

            // 在特惠期内的单独显示
            if (good.saleId.equals("1") && endDate != null && startDate != null
                    && startDate.before(new Date())
                    && endDate.after(new Date())) {
                holder.oldPriceTv.setVisibility(View.VISIBLE);
                holder.oldPriceTv.setText("￥" + good.originalPrice);
                holder.priceTv.setText("单价：￥" + good.goodsPrice + "/" + good.goodsUnit);
                good.goodsRemark = good.goodsPrice;
                holder.oldPriceTv.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else if (good.saleId.equals("1")) {
                // 普通商品则显示原价
                holder.priceTv.setText("单价：￥" + good.originalPrice + "/" + good.goodsUnit);
                holder.oldPriceTv.setVisibility(View.GONE);
                good.goodsRemark = good.originalPrice;
            } else {
                // 计价商品
                float wholeprice = calcUnitPrice(
                        (int) app.getQuantity(good.goodsId), good.extraPrice,
                        good.discountPrice, good.goodsPrice);
                Log.i(logTag, "wholeprice=" + wholeprice);
                holder.priceTv.setText("单价：￥" + wholeprice + "/" + good.goodsUnit);
                holder.oldPriceTv.setVisibility(View.GONE);
                good.goodsRemark = wholeprice + "";
            }
            // 从app里获取商品的数量
            float pdctCount = app.getQuantity(good.goodsId);
            holder.numTv.setText((int) pdctCount + "");
            holder.numTv2.setText((int) app.getQuantity(good.goodsId) + "");

            // The placeholder is set first so that a recycled row does not keep the previous
            // good's image while the new one loads. The tag records which image key the view now
            // belongs to.
            holder.headIv.setImageResource(R.drawable.default_image);
            holder.headIv.setTag(good.goodsImage);
            OssImageLoader.loadImage(good.goodsImage, new CartImageCallback(this));

            if (selectedIds.contains(good.goodsId)) {
                holder.check.setChecked(true);
            } else {
                holder.check.setChecked(false);
            }
            holder.check.setOnClickListener(new CartCheckListener(this, good));
            // Listeners for add, reduce and delete are attached only in edit mode. Outside it, the
            // controls are hidden rather than detached.
            if (editMode) {
                // 当点击编辑时，显示
                holder.modifyLayout.setVisibility(View.VISIBLE);
                holder.numTv.setVisibility(View.INVISIBLE);

                holder.addIv.setOnClickListener(new CartIncreaseListener(this, good));

                holder.reduceIv.setOnClickListener(new CartDecreaseListener(this, good));
                holder.deleteGoodsTv.setVisibility(View.VISIBLE);
                holder.deleteGoodsTv.setOnClickListener(new CartDeleteListener(this, good));
            } else {
                holder.modifyLayout.setVisibility(View.GONE);
                holder.numTv.setVisibility(View.VISIBLE);
                holder.deleteGoodsTv.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ItemHolder {
            private LinearLayout modifyLayout;
            private LinearLayout itemLayout;
            private TextView nameTv;
            private TextView priceTv;
            private TextView numTv;
            private TextView numTv2;
            private TextView deleteGoodsTv;
            private TextView oldPriceTv;
            private TextView descTv;
            private TextView wholesaleTv;
            private ImageView headIv;
            private ImageView addIv;
            private ImageView reduceIv;
            private CheckBox check;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews must run before initAnimations, because initAnimations reads the layout
        // parameters of deleteCartLayout.
        View view = inflater.inflate(R.layout.fragment_cart, null);
        initTitleBar(view);
        initViews(view);
        app = (MyApp) getActivity().getApplication();
        selectedIds = new HashSet<>();
        goodsGroups = new ArrayList<>();
        visitedGroups = new ArrayList<>();
        adapter = new CartGroupAdapter();
        shopIds = new ArrayList<>();
        initAnimations();
        adapter.registerDataSetObserver(new CartDataObserver(this));
        return view;
    }

    private void loadCart() {
        ShopCartApi cartService = new ShopCartApi(getActivity());
        cartService.fetchShopCart(new CartLoadResponseListener(this));
    }

    final void updateSumPrice() {
        float sum = computeTotal();
        sumPriceTv.setText("合计：" + sum);
    }

    /**
     * Adds price times quantity over the selected goods only, then rounds to cents: a sum of
     * 12.345 becomes 1234.5, which Math.round turns into 1235 and then 12.35.
     */
    private float computeTotal() {
        float sum = 0;
        for (List<Goods> goodsList : goodsGroups) {
            for (Goods goods : goodsList) {
                if (selectedIds.contains(goods.goodsId)) {
                    Date endDate = CommonUtils.parseDate(goods.endTime);
                    Date startDate = CommonUtils.parseDate(goods.startTime);
                    float quantity = app.getQuantity(goods.goodsId);
                    float currentPrice;
                    // A saleId "1" good outside its start–end window (or without parsable dates)
                    // is charged originalPrice, the price its row shows. Every other good goes
                    // through calcUnitPrice, which falls back to goodsPrice when there are no tiers.
                    if (goods.saleId.equals("1") && (endDate == null || startDate == null
                            || startDate.after(new Date())
                            || endDate.before(new Date()))) {
                        // Throws NumberFormatException if originalPrice is not numeric.
                        currentPrice = Float.parseFloat(goods.originalPrice);
                    } else {
                        currentPrice = calcUnitPrice(quantity,
                                goods.extraPrice, goods.discountPrice,
                                goods.goodsPrice);
                    }
                    float price = currentPrice * quantity;
                    sum += price;
                }
            }
        }
        return Math.round(sum * 100.0f) / 100.0f;
    }

    /**
     * The dialog's content is replaced with a custom layout after show(), because the window's
     * views exist only once the dialog is shown.
     */
    private void showDeleteConfirm(final Set<String> selectedIds) {
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_confirm);
        TextView content = (TextView) window
                .findViewById(R.id.dialog_confirm_content_tv);
        content.setText("确认删除该商品？");
        TextView confirmBtn = (TextView) window
                .findViewById(R.id.dialog_confirm_confirm_tv);
        TextView cancelBtn = (TextView) window
                .findViewById(R.id.dialog_confirm_cancel_tv);
        cancelBtn.setOnClickListener(new CartDialogDismissListener(this));
        confirmBtn.setOnClickListener(new RemoveSelectedClickListener(this, selectedIds));
    }

    /**
     * The parameter shadows the field. Deleted ids are removed from the field set, and when that
     * is the same set passed in, the caller's selection shrinks as well.
     */
    public void removeGoods(Set<String> selectedIds) {
        List<List<Goods>> emptyGoodsList = new ArrayList<>();
        for (List<Goods> goodsList : goodsGroups) {
            visitedGroups.add(goodsList);
            // Walks each group backwards so that removing index i does not shift the goods still
            // to be checked.
            for (int i = goodsList.size() - 1; i >= 0; i--) {
                Goods goods = goodsList.get(i);
                if (selectedIds.contains(goods.goodsId)) {
                    goodsList.remove(i);
                    // 删除的商品也移出选中集，与结算时一样
                    this.selectedIds.remove(goods.goodsId);
                }
            }
            if (goodsList.isEmpty()) {
                emptyGoodsList.add(goodsList);
                if (goodsGroups.isEmpty()) {
                    noneLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Emptied groups are collected and removed after the loop, because removing from
        // goodsGroups while iterating it would throw ConcurrentModificationException.
        goodsGroups.removeAll(emptyGoodsList);
        adapter.notifyDataSetChanged();
    }

    private void initAnimations() {
        listMarginParams = (ViewGroup.MarginLayoutParams) deleteCartLayout
                .getLayoutParams();
        // Moves the layout up by its own height over 300 ms; slideOutAnim below moves it down by
        // its own height.
        slideInAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        slideInAnim.setDuration(300);

        slideOutAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        slideOutAnim.setDuration(300);
        slideInAnim.setAnimationListener(new CartShowAnimationListener(this));

        slideOutAnim.setAnimationListener(new CartHideAnimationListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_edit_tv:
                // Toggling triggers a full rebind so that every item row shows or hides its modify
                // controls.
                editMode = !editMode;
                adapter.notifyDataSetChanged();
                if (editMode) {
                    editTv.setText("完成");
                    deleteCartLayout.startAnimation(slideInAnim);
                } else {
                    editTv.setText("编辑");

                    // 点击完成后需要调用更新购物车数量接口
                    deleteCartLayout.startAnimation(slideOutAnim);
                    // Rebuilds the request from scratch as "id@@quantity" pairs joined by ';'. For
                    // goods a1 with 2 and b2 with 1, this gives "a1@@2.0;b2@@1.0", since
                    // quantities are floats. Each good's goodsNumber is also updated to the
                    // current quantity.
                    goodsParams = "";
                    // 更新逻辑是从app中获取最新的数量进行更新
                    for (List<Goods> goodsList : goodsGroups) {
                        for (int i = 0; i < goodsList.size(); i++) {
                            Goods goods = goodsList.get(i);
                            float quantity = app.getQuantity(goods.goodsId);
                            goods.goodsNumber = quantity + "";
                            if (!goodsParams.contains("goods.id")) {
                                goodsParams = goodsParams + goods.goodsId + "@@" + quantity + ";";
                            }
                        }
                    }
                    if (!goodsParams.equals("")) {
                        // Drops the trailing ';' left by the last pair; this is skipped when no
                        // pair was added.
                        goodsParams = goodsParams.substring(0, goodsParams.length() - 1);
                    }
                    ShopApi shopApi = new ShopApi(getActivity());
                    shopApi.editCartGoods(goodsParams,
                            new EditCartCallback(this));
                }
                break;
            // Both master checkboxes share this branch: checked selects every good in every group,
            // and unchecked clears the whole selection.
            case R.id.cart_all_check:
            case R.id.delete_all_check:
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    for (List<Goods> goodsList : goodsGroups) {
                        for (Goods goods : goodsList) {
                            selectedIds.add(goods.goodsId);
                        }
                    }
                } else {
                    selectedIds.clear();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.cart_submit_tv:
                if (goodsGroups.isEmpty()) {
                    showToast("购物车空空如也");
                    return;
                }
                //1、先查看选中的购物车里面有没有商品，如果没有商品就弹出提示框
                //2、如果选中的里面有商品，就正常弹出

                if (selectedIds.isEmpty()) {
                    showToast("请选择要结算的商品");
                    return;
                }

                Intent intent = new Intent(getActivity(),
                        SettlementActivity.class);
                settleCart = new HashMap<>();
                String goodsId = "";
                String idStr = "";

                //通过迭代，根据shopId将选中的商品分类到一个Map中
                //并把涉及的shopId存入ids
                for (List<Goods> goodsList : goodsGroups) {
                    List<Goods> tempList = new ArrayList<>();
                    boolean flag = false;
                    String shopId = "";
                    for (int i = 0; i < goodsList.size(); i++) {
                        Goods goods = goodsList.get(i);
                        // Groups are keyed by the categoryId of the last good visited, used here
                        // as the shop id.
                        shopId = goods.categoryId;
                        if (selectedIds.contains(goods.goodsId)) {
                            flag = true;
                            tempList.add(goods);
                            goodsList.remove(i);
                            goods.goodsNumber = app.getQuantity(goods.goodsId)
                                    + "";
                            idStr += goods.goodsId + ";";
                            selectedIds.remove(goods.goodsId);
                            i--;
                        }
                        // Closes a group's entry once the index reaches the group's last remaining
                        // good after at least one selection. For example, in [x, y] with only x
                        // selected, x is removed, i becomes -1, then y at i = 0 matches size - 1.
                        // The group then appends "shopId;xId;@" to goodsId.
                        if (i == goodsList.size() - 1 && flag) {
                            shopIds.add(shopId);
                            goodsId += shopId + ";" + idStr + "@";
                            idStr = "";
                        }
                    }
                    if (!tempList.isEmpty()) {
                        settleCart.put(shopId, tempList);
                    }
                }
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("settleCart", settleCart);
                intent.putStringArrayListExtra("ids", shopIds);
                startActivity(intent);
                // When the cart was opened with a back button, the hosting activity is closed
                // after settlement starts.
                if (backEnabled) {
                    getActivity().finish();
                }
                break;
            case R.id.cart_delete_tv:
                // The confirm dialog receives the live selection set itself, not a copy.
                if (selectedIds.isEmpty()) {
                    showToast("请选择删除的商品");
                    return;
                } else {
                    showDeleteConfirm(selectedIds);
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    // 更新购物车中的商品数量时提交的参数
    private String goodsParams = "";
    private String extraText = "";
    private String logTag = "CartFragment";

    /**
     * Every resume starts a new cart fetch, so the list is reloaded whenever the fragment returns
     * to the front.
     */
    public void refresh() {
        loadCart();
    }

    @Override
    protected void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.cart_lv);
        editTv = (TextView) view.findViewById(R.id.cart_edit_tv);
        submitTv = (TextView) view.findViewById(R.id.cart_submit_tv);
        sumPriceTv = (TextView) view.findViewById(R.id.cart_sum_price_tv);
        allCheck = (CheckBox) view.findViewById(R.id.cart_all_check);
        noneLayout = (LinearLayout) view.findViewById(R.id.cart_none_layout);
        backIv = (ImageView) view.findViewById(R.id.cart_back_iv);
        bottomBar = (LinearLayout) view.findViewById(R.id.goods_bottom_bar);
        deleteTv = (TextView) view.findViewById(R.id.cart_delete_tv);
        deleteCartLayout = (LinearLayout) view
                .findViewById(R.id.delete_cart_layout);
        deleteAllCheck = (CheckBox) view.findViewById(R.id.delete_all_check);
        editTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        allCheck.setOnClickListener(this);
        deleteAllCheck.setOnClickListener(this);
        if (!backEnabled) {
            backIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one line per entry of the discountPrice list in the form
     * "当满{discount}{unit}时,批发价为{extra}元". Returns "" when either string is empty, and extraPrice
     * needs at least as many entries as discountPrice.
     */
    String buildWholesaleText(String extraPrice, String discountPrice, Goods good) {
        if (extraPrice.equals("") || discountPrice.equals("")) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        String[] extraArray = extraPrice.split(";");
        String[] discountArray = discountPrice.split(";");
        for (int i = 0; i < discountArray.length; i++) {
            sb.append("当满"+discountArray[i]+good.goodsUnit+"时")
                    .append(",批发价为"+extraArray[i]+"元")
                    .append("\n");
        }
        return sb.toString();
    }

    /**
     * detail holds ascending quantity thresholds and discount holds the tier prices. Below the
     * first threshold, goodsPrice applies. Otherwise, the price of the tier before the first
     * threshold not yet reached applies, and the last price applies past all thresholds. With
     * detail "10;20", discount "9;8" and goodsPrice "10", quantity 5 gives 10, 15 gives 9 and 25
     * gives 8. discount needs at least as many entries as detail.
     */
    private float calcUnitPrice(float quantity, String detail, String discount, String goodsPrice) {
        // Tiers count only when both strings are set, as the row's wholesale link does.
        if (!detail.equals("") && !discount.equals("")) {
            String[] quantityArray = detail.split(";");
            String[] discountArray = discount.split(";");
            int length = quantityArray.length;
            for (int i = 0; i < length; i++) {
                if (quantity < Float.parseFloat(quantityArray[i]) && i == 0) {
                    return Float.parseFloat(goodsPrice);
                }
                if (quantity < Float.parseFloat(quantityArray[i])
                        && i != 0) {
                    return Float.parseFloat(discountArray[i - 1]);
                }
            }
            return Float.parseFloat(discountArray[length - 1]);
        }
        return Float.parseFloat(goodsPrice);
    }

}
