/*
 * Runs a shop's ordering screen: onCreateView binds the views, reads the public shopInfo, picks up
 * or creates the cart list, and builds the category tree, which also starts the cart request
 * through ShopApi. shopInfo must be assigned before onCreateView, because its phone, threshold and
 * delivery fields are read there at once. CategoryAdapter draws categoryNames and categoryItems as
 * groups and children, GoodsListAdapter draws the goods stored in goodsByCategory under
 * selectedCategoryId, and GoodsCartAdapter draws cartItems. Quantities are kept in MyApp by
 * goodsId rather than on the Goods objects, so the goods rows, the cart rows and the total all
 * read the same counts. Prices arrive as strings and go through Float.parseFloat, so a non-numeric
 * price text throws NumberFormatException.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.model.KeyValue;
import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.network.ShopApi;
import com.dralenex.cm4restaurant.tools.AppConstants;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop ordering screen. It has an expandable category list on the left, the goods of the selected
 * category on the right, and a cart panel that slides up. Item quantities are kept in the app by
 * goodsId, and the cart list lives in app.shopCarts keyed by the shop phone.
 */
public class GoodsFragment extends BaseFragment implements View.OnClickListener {
    private String logTag;
    private int whiteColor;
    private int greyBgColor;
    private int greenColor;
    private int greyFontColor;
    /**
     * Read by onClick to choose between the open and close animation for the cart panel.
     */
    public boolean isCartShown;
    /**
     * True only when shopInfo.hasDiscount equals "1". It adds a leading "特价" group at position 0
     * in CategoryAdapter, which shifts every real category index up by one.
     */
    boolean isSpecialOffer;
    private Animation cartOpenAnim;
    private Animation cartCloseAnim;
    private ShopApi shopApi;
    String[] defaultNames;
    private String[][] defaultItems;
    /**
     * Maps a category id to its goods. GoodsListAdapter shows the list under selectedCategoryId
     * and reports zero rows when that key is absent.
     */
    Map<String, List<Goods>> goodsByCategory;
    MyApp app;
    /**
     * Must be set before onCreateView runs, since phone, hasDiscount, freeDeliveryThreshold and
     * deliveryExpense are dereferenced there.
     */
    public Restaurant shopInfo;
    public HashMap<String, List<KeyValue>> itemsCache;
    /**
     * May be the very list object held in app.shopCarts, so clearing or editing it also changes
     * the shared entry.
     */
    List<Goods> cartItems;
    List<String> categoryNames;
    /**
     * Keyed by category name from categoryNames. Each value lists the KeyValue children of that
     * group, whose key is a category id and whose value is the label.
     */
    Map<String, List<KeyValue>> categoryItems;
    private List<String> pendingNames;
    private List<String> pendingItems;
    /**
     * Key of the chosen child category. It selects which goodsByCategory list is shown and which
     * child is drawn in green. A null value matches no child.
     */
    String selectedCategoryId;
    CategoryAdapter groupAdapter;
    GoodsListAdapter goodsAdapter;
    GoodsCartAdapter cartAdapter;
    RelativeLayout.LayoutParams cartLayoutParams;
    RelativeLayout contentLayout;
    LinearLayout cartLayout;
    ExpandableListView groupList;
    ListView goodsList;
    private ListView cartList;
    private ImageView cartIcon;
    private TextView submitText;
    private TextView clearCartText;
    private TextView sumPriceText;
    private TextView freightFreeText;
    private TextView freightText;
    private TextView wholeText;
    View coverView;
    /**
     * Built on first use in showClearDialog and reused afterwards.
     */
    AlertDialog clearDialog;
    private ProgressBar progressBar;

    /**
     * Starts with the cart hidden and no special-offer group; isSpecialOffer is recomputed from
     * shopInfo in onCreateView.
     */
    public GoodsFragment()
    {
        this.isCartShown = false;
        this.defaultNames = AppConstants.FoodCategoryConstants.MAIN_CATEGORIES;
        this.defaultItems = AppConstants.FoodCategoryConstants.SUB_CATEGORIES;
        this.isSpecialOffer = false;
        this.logTag = "GoodsFragment";
    }

    /**
     * The order matters. initViews must run before initAnimations, which reads cartLayout's layout
     * params, and app must be set before clearCart uses it. shopApi must also be created before
     * setupViews, because setupGroupList leads through loadCategoryData to loadCart, which calls
     * shopApi.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_goods, null);
        initViews(view);

        // These colors are used by CategoryAdapter: white and grey_bg for expanded and collapsed
        // groups, green and grey_font for selected and other children.
        this.whiteColor = getResources().getColor(R.color.white);
        this.greyBgColor = getResources().getColor(R.color.grey_bg);
        this.greenColor = getResources().getColor(R.color.green);
        this.greyFontColor = getResources().getColor(R.color.grey_font);

        initAnimations();

        this.goodsByCategory = new HashMap();
        this.goodsAdapter = new GoodsListAdapter();
        this.goodsList.setAdapter(this.goodsAdapter);
        // A null hasDiscount leaves isSpecialOffer false.
        if (this.shopInfo.hasDiscount != null) {
            this.isSpecialOffer = this.shopInfo.hasDiscount.equals("1");
        }
        this.app = ((MyApp) getActivity().getApplication());
        // The cart list is shared through app.shopCarts, keyed by the shop phone, so it
        // outlives this fragment. It is only shared when the phone is non-empty; without a phone
        // the list is this fragment's own.
        if (this.shopInfo.phone.length() > 0) {
            if (this.app.shopCarts.containsKey(this.shopInfo.phone)) {
                this.cartItems = this.app.shopCarts.get(this.shopInfo.phone);
                // An existing cart for this phone has each item's quantity reset in app and the
                // list emptied. The screen therefore opens with no items, and loadCart then
                // requests the shop's cart.
                clearCart();
            } else {
                this.cartItems = new ArrayList();
                this.app.shopCarts.put(this.shopInfo.phone, this.cartItems);
            }
        } else {
            this.cartItems = new ArrayList();
        }
        this.cartAdapter = new GoodsCartAdapter();
        this.cartList.setAdapter(this.cartAdapter);
        this.goodsAdapter.registerDataSetObserver(new GoodsDataObserver(this));

        // This is an exact string match, so only the text "-1.0" selects "no free delivery". Any
        // other text, for example "50", is shown as the threshold in 满50免配送费.
        if (this.shopInfo.freeDeliveryThreshold.equals("-1.0")) {
            this.freightFreeText.setText("不免配送费");
        } else {
            this.freightFreeText.setText("满" + this.shopInfo.freeDeliveryThreshold + "免配送费");
        }
        this.freightText.setText("配送费" + this.shopInfo.deliveryExpense + "元");

        this.shopApi = new ShopApi(getActivity());
        setupViews();

        return view;
    }

    /**
     * Each quantity is reset before the list is cleared, because after clear() there are no
     * goodsIds left to reset. Adapters are not notified here.
     */
    private void clearCart() {
        for (Goods item : this.cartItems) {
            this.app.resetQuantity(item.goodsId);
        }
        this.cartItems.clear();
    }

    /**
     * Concatenates the rounded float total, so 5.83F shows as 共￥5.83 and 12.0F as 共￥12.0.
     */
    final void updateSumPrice() {
        this.sumPriceText.setText("共￥" + calcTotalPrice());
    }

    /**
     * Sums unit price times quantity over cartItems, then rounds to two decimals. Example: 2 ×
     * 1.25 plus 1 × 3.333 gives 5.833, then 583.3 after ×100, 583 after Math.round, and 5.83 after
     * ÷100.
     */
    private float calcTotalPrice() {
        float totalPrice = 0.0F;

        for (Goods item : this.cartItems) {
            Date endTime = CommonUtils.parseDate(item.endTime);
            Date startTime = CommonUtils.parseDate(item.startTime);
            float quantity = this.app.getQuantity(item.goodsId);
            float price;
            // A sale item ("1") whose window has not opened yet, has already closed or has no
            // parsable start time is charged its originalPrice. An item with no parsable end time
            // falls through to tiered pricing.
            if ((item.saleId.equals("1")) && (endTime != null) && ((startTime == null) || (startTime.after(new Date())) || (endTime.before(new Date())))) {
                price = Float.parseFloat(item.originalPrice);
            } else {
                price = getTierPrice(quantity, item.extraPrice, item.discountPrice, item.goodsPrice);
            }
            // quantity comes from app by goodsId, so a cart entry whose quantity was reset
            // contributes zero.
            totalPrice += price * quantity;
        }
        return Math.round(totalPrice * 100.0F) / 100.0F;
    }

    /**
     * extraPrice holds the ascending quantity thresholds and discountPrice the matching prices,
     * both ";"-separated. Below the first threshold the default price applies. Between threshold
     * i-1 and threshold i, price i-1 applies, and at or above the last threshold the last price
     * applies.
     */
    private float getTierPrice(float quantity, String extraPrice, String discountPrice, String defaultPrice) {
        float price;
        // The tiered branch runs only when both strings are non-empty, as the rows show tiers. Both
        // must then hold the same number of entries for the index into tierPrices to stay in range.
        if ((!extraPrice.equals("")) && (!discountPrice.equals(""))) {
            String[] tierThresholds = extraPrice.split(";");
            String[] tierPrices = discountPrice.split(";");
            int count = tierThresholds.length;
            // Example: thresholds "10;50", prices "9;8", default "10". Quantity 5 returns 10,
            // quantity 20 returns 9 at i = 1, and quantity 60 leaves the loop and returns 8.
            for (int i = 0; i < count; i++) {
                if ((quantity < Float.parseFloat(tierThresholds[i])) && (i == 0)) {
                    return Float.parseFloat(defaultPrice);
                }

                if ((quantity < Float.parseFloat(tierThresholds[i])) && (i != 0)) {
                    return Float.parseFloat(tierPrices[(i - 1)]);
                }
            }
            // Reached when quantity is at or above every threshold.
            price = Float.parseFloat(tierPrices[(count - 1)]);
        } else {
            price = Float.parseFloat(defaultPrice);
        }
        return price;
    }

    /**
     * Requests goods for the current shop and selectedCategoryId, handing a callback that holds
     * this fragment.
     */
    final void loadGoods() {
        this.shopApi.getSallerGoods(this.shopInfo.shopId, this.selectedCategoryId, new SupplierGoodsCallback(this));
    }

    /**
     * Unlike loadGoods, no category id is passed, only the shop id.
     */
    final void loadDiscountGoods() {
        this.shopApi.getDiscountGoods(this.shopInfo.shopId, new DiscountGoodsCallback(this));
    }

    /**
     * Started from loadCategoryData during setupViews, once shopApi exists.
     */
    private void loadCart() {
        this.shopApi.getShopCartsSaller(this.shopInfo.shopId, new CartGoodsCallback(this));
    }

    private void setupViews() {
        setupGroupList();
    }

    /**
     * Takes the shopInfo lists by reference, so CategoryAdapter reads whatever shopInfo's lists
     * hold, and then starts the cart request.
     */
    private void loadCategoryData() {
        this.categoryNames = this.shopInfo.firstClassify;
        this.categoryItems = this.shopInfo.classifyMap;
        loadCart();
    }

    /**
     * loadCategoryData must run before the adapter is attached, because every adapter method reads
     * categoryNames and categoryItems. expandGroup(0) opens the first group, which is the "特价"
     * group when isSpecialOffer is true.
     */
    private void setupGroupList() {
        loadCategoryData();
        this.groupAdapter = new CategoryAdapter();
        this.groupList.setAdapter(this.groupAdapter);
        this.groupList.setOnGroupExpandListener(new GroupExpandListener(this));
        this.groupList.setOnGroupClickListener(new GroupClickListener(this));
        this.groupList.setOnChildClickListener(new ChildClickListener(this));
        this.groupList.expandGroup(0);
    }

    /**
     * The four cases match the four views that initViews registers this listener on. The cover
     * closes the panel only when it is open, while the cart icon toggles it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_cart_iv:
                if (this.isCartShown) {
                    this.cartLayout.startAnimation(this.cartCloseAnim);
                } else {
                    this.cartLayout.startAnimation(this.cartOpenAnim);
                }
                break;
            case R.id.goods_cover:
                if (this.isCartShown) {
                    this.cartLayout.startAnimation(this.cartCloseAnim);
                }
                break;
            case R.id.goods_submit_tv:
                // The goods list is hidden behind the progress bar before the cart is sent.
                // hideLoading is the way back.
                showLoading();
                submitOrder();
                if (this.isCartShown) {
                    this.cartLayout.startAnimation(this.cartCloseAnim);
                }
                break;
            case R.id.goods_clear_cart_tv:
                showClearDialog();
        }
    }

    private void submitOrder() {
        // Builds "id@@qty;id@@qty" with the quantity as getQuantity renders it. An id already
        // appended as an entry is skipped, and an empty cart sends "".
        String gids = "";
        for (int i = 0; i < this.cartItems.size(); i++) {
            Goods item = this.cartItems.get(i);
            if (!(";" + gids).contains(";" + item.goodsId + "@@")) {
                gids = gids + item.goodsId + "@@" + this.app.getQuantity(item.goodsId) + ";";
            }

        }

        if (!gids.equals("")) {
            // Only a non-empty string ends in ";", so this never runs on the empty cart.
            gids = gids.substring(0, gids.length() - 1);
        }

        this.shopApi.editCart(this.shopInfo.shopId, gids, new CartCheckCallback(this));
    }

    /**
     * Finds every view once per inflation. The four listeners set at the end are what route taps
     * to onClick.
     */
    @Override
    protected void initViews(View parent) {
        this.groupList = ((ExpandableListView) parent.findViewById(R.id.goods_left_lv));
        this.goodsList = ((ListView) parent.findViewById(R.id.goods_right_lv));

        this.cartList = ((ListView) parent.findViewById(R.id.goods_cart_lv));
        this.cartLayout = ((LinearLayout) parent.findViewById(R.id.goods_cart_layout));

        this.contentLayout = ((RelativeLayout) parent.findViewById(R.id.goods_content_layout));

        this.cartIcon = ((ImageView) parent.findViewById(R.id.goods_cart_iv));
        this.submitText = ((TextView) parent.findViewById(R.id.goods_submit_tv));
        this.freightFreeText = ((TextView) parent.findViewById(R.id.goods_freight_free_tv));
        this.freightText = ((TextView) parent.findViewById(R.id.goods_freight_tv));
        this.coverView = parent.findViewById(R.id.goods_cover);
        this.clearCartText = ((TextView) parent.findViewById(R.id.goods_clear_cart_tv));
        this.sumPriceText = ((TextView) parent.findViewById(R.id.goods_sum_price_tv));
        this.progressBar = ((ProgressBar) parent.findViewById(R.id.right_progress));
        this.wholeText = ((TextView) parent.findViewById(R.id.listview_goods_list_whole_tv));

        this.cartIcon.setOnClickListener(this);
        this.coverView.setOnClickListener(this);
        this.submitText.setOnClickListener(this);
        this.clearCartText.setOnClickListener(this);
    }

    private void initAnimations() {
        // The Y values are fractions of the cart's own height. Opening slides it up by one full
        // height and closing slides it down by one height, each over 300 ms.
        this.cartLayoutParams = ((RelativeLayout.LayoutParams) this.cartLayout.getLayoutParams());
        this.cartOpenAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
        this.cartOpenAnim.setDuration(300L);
        this.cartCloseAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        this.cartCloseAnim.setDuration(300L);
        this.cartOpenAnim.setAnimationListener(new GoodsCartOpenAnimationListener(this));
        this.cartCloseAnim.setAnimationListener(new GoodsCartCloseAnimationListener(this));
    }

    /**
     * Starts the close animation without checking isCartShown, unlike the cover case in onClick.
     */
    public void hideCart() {
        this.cartLayout.startAnimation(this.cartCloseAnim);
    }

    /**
     * Returns "" unless both strings are non-empty. Otherwise it writes one line per discountPrice
     * entry, paired with the extraPrice entry at the same index, so extraPrice needs at least that
     * many entries. Example: discountPrice "10;50", extraPrice "9;8", unit "kg" gives
     * "当满10kg时,批发价为9元" and "当满50kg时,批发价为8元", each ending in "\n".
     */
    String buildTierText(String extraPrice, String discountPrice, Goods goods) {
        if ((extraPrice.equals("")) || (discountPrice.equals(""))) {
            return "";
        }
        StringBuffer tierText = new StringBuffer();
        String[] tierThresholds = discountPrice.split(";");
        String[] tierPrices = extraPrice.split(";");

        for (int i = 0; i < tierThresholds.length; i++) {
            tierText.append("当满" + tierThresholds[i] + goods.goodsUnit + "时").append(",批发价为" + tierPrices[i] + "元").append("\n");
        }
        return tierText.toString();
    }

    /**
     * The dialog is shown before its window content is replaced with dialog_confirm, and the
     * cancel and confirm listeners are attached only at that first creation. Later calls show the
     * same dialog again.
     */
    private void showClearDialog() {
        if (this.clearDialog == null) {
            this.clearDialog = new AlertDialog.Builder(getActivity()).create();
            this.clearDialog.show();
            Window window = this.clearDialog.getWindow();
            window.setContentView(R.layout.dialog_confirm);
            ((TextView) window.findViewById(R.id.dialog_confirm_content_tv)).setText("确认清空全部？");

            window.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new GoodsDismissListener(this));

            window.findViewById(R.id.dialog_confirm_confirm_tv).setOnClickListener(new GoodsClearCartListener(this));
        } else {
            this.clearDialog.show();
        }
    }

    /**
     * showLoading and hideLoading always swap the same two views, so each call to one should be
     * matched by a later call to the other.
     */
    final void showLoading() {
        this.goodsList.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        this.goodsList.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Redraws both lists so the rows re-read quantities from app on return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.goodsAdapter.notifyDataSetChanged();
        this.cartAdapter.notifyDataSetChanged();
    }

    /**
     * Draws one row per cartItems entry, indexed by position. getItem returns null, so callers
     * must read cartItems directly. The list must not change without notifying this adapter, or
     * getView may index past its end.
     */
    class GoodsCartAdapter extends BaseAdapter {
        final GoodsFragment owner = GoodsFragment.this;
        private GoodsCartAdapter() {
        }

        @Override
        public int getCount() {
            return GoodsFragment.this.cartItems.size();
        }

        @Override
        public Object getItem(int location) {
            return null;
        }

        @Override
        public long getItemId(int location) {
            return location;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GoodsCartAdapter.CartItemHolder cartHolder;
            if (convertView == null) {
                // A recycled row keeps its CartItemHolder in the view tag, so findViewById runs
                // only when a row is first inflated.
                convertView = View.inflate(GoodsFragment.this.getActivity(), R.layout.item_listview_goods_cart, null);

                cartHolder = new GoodsCartAdapter.CartItemHolder();
                cartHolder.nameText = ((TextView) convertView.findViewById(R.id.listview_goods_cart_name_tv));
                cartHolder.priceText = ((TextView) convertView.findViewById(R.id.listview_goods_cart_price_tv));
                cartHolder.numText = ((TextView) convertView.findViewById(R.id.listview_goods_cart_num_tv));
                cartHolder.addButton = ((ImageView) convertView.findViewById(R.id.listview_goods_cart_add_iv));
                cartHolder.reduceButton = ((ImageView) convertView.findViewById(R.id.listview_goods_cart_reduce_iv));

                convertView.setTag(cartHolder);
            } else {
                cartHolder = (GoodsCartAdapter.CartItemHolder) convertView.getTag();
            }
            Goods cartItem = GoodsFragment.this.cartItems.get(position);
            cartHolder.nameText.setText(cartItem.goodsName);
            float quantity = GoodsFragment.this.app.getQuantity(cartItem.goodsId);
            Date endTime = CommonUtils.parseDate(cartItem.endTime);
            Date startTime = CommonUtils.parseDate(cartItem.startTime);
            // A sale item inside its window, with both times parsable, start before now and end
            // after now, shows goodsPrice. Anything else, including a sale with no parsable end
            // time, shows the tier price for the current quantity.
            if ((cartItem.saleId.equals("1")) && (endTime != null) && (startTime != null) && (startTime.before(new Date())) && (endTime.after(new Date()))) {
                cartHolder.priceText.setText("￥" + cartItem.goodsPrice + "/" + cartItem.goodsUnit);
            } else {
                float totalPrice = GoodsFragment.this.getTierPrice(quantity, cartItem.extraPrice, cartItem.discountPrice, cartItem.goodsPrice);
                cartHolder.priceText.setText("￥" + totalPrice + "/" + cartItem.goodsUnit);
            }
            // This overrides the line above for a sale outside its window (or without a parsable
            // start time), showing originalPrice instead.
            if ((cartItem.saleId.equals("1")) && (endTime != null) && ((startTime == null) || (startTime.after(new Date())) || (endTime.before(new Date())))) {
                cartHolder.priceText.setText("￥" + cartItem.originalPrice + "/" + cartItem.goodsUnit);
            }
            // The float quantity is truncated for display, so 2.7 would show as "2".
            cartHolder.numText.setText(((int) quantity)+"");

            // New listeners are bound on every call, so a recycled row acts on the item it
            // currently shows.
            cartHolder.addButton.setOnClickListener(new GoodsAddClickListener(this, cartItem));

            cartHolder.reduceButton.setOnClickListener(new GoodsRemoveClickListener(this, cartItem));
            return convertView;
        }

        private class CartItemHolder {
            TextView nameText;
            TextView priceText;
            TextView numText;
            ImageView addButton;
            ImageView reduceButton;
        }
    }

    /**
     * Groups are categoryNames, preceded by a single "特价" group when isSpecialOffer is true. The
     * children of each group are the KeyValue entries stored under its name in categoryItems.
     * Example: names [A, B] with the special group give three groups, and group 1 maps to A
     * through groupPosition - 1.
     */
    class CategoryAdapter extends BaseExpandableListAdapter {
        private CategoryAdapter() {
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            Object cateogry = null;
            if (GoodsFragment.this.isSpecialOffer) {
                if (groupPosition == 0)
                    cateogry = new KeyValue("0000", "特价");
                else
                    cateogry = GoodsFragment.this.categoryItems.get(GoodsFragment.this.categoryNames.get(groupPosition - 1)).get(childPosition);
            }
            else {
                cateogry = GoodsFragment.this.categoryItems.get(GoodsFragment.this.categoryNames.get(groupPosition)).get(childPosition);
            }
            return cateogry;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
            View view = convertView;
            if (view == null)
                view = View.inflate(GoodsFragment.this.getActivity(), R.layout.item_listview_goods_left_child, null);
            TextView textView = (TextView)view.findViewById(R.id.listview_goods_left_child);
            textView.setText(((KeyValue)getChild(groupPosition, childPosition)).value);
            // Green marks the child whose key equals selectedCategoryId; every other child is
            // grey, which resets recycled views.
            if (((KeyValue)getChild(groupPosition, childPosition)).key.equals(GoodsFragment.this.selectedCategoryId))
                textView.setTextColor(GoodsFragment.this.greenColor);
            else {
                textView.setTextColor(GoodsFragment.this.greyFontColor);
            }
            return textView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int count = 0;
            if (GoodsFragment.this.isSpecialOffer) {
                if (groupPosition == 0)
                    count = 1;
                else {
                    count = GoodsFragment.this.categoryItems.get(GoodsFragment.this.categoryNames.get(groupPosition - 1)).size();
                }
            } else {
                // This guard exists only in the non-special branch. With isSpecialOffer true, a
                // missing name in categoryItems would make get() return null before size().
                if (GoodsFragment.this.categoryItems.size() == 0) {
                    count = 0;
                }
                else {
                    count = GoodsFragment.this.categoryItems.get(GoodsFragment.this.categoryNames.get(groupPosition)).size();
                }
            }
            return count;
        }

        @Override
        public Object getGroup(int groupPosition) {
            Object cateogry = null;
            if (GoodsFragment.this.isSpecialOffer) {
                if (groupPosition == 0)
                    cateogry = "特价";
                else {
                    cateogry = GoodsFragment.this.categoryNames.get(groupPosition - 1);
                }
            } else {
                if (GoodsFragment.this.categoryNames.size() == 0) {
                    // Returns an Integer, not a name, when no categories exist. getGroupView casts
                    // getGroup's result to String.
                    cateogry = Integer.valueOf(0);
                }
                else {
                    cateogry = GoodsFragment.this.categoryNames.get(groupPosition);
                }
            }
            return cateogry;
        }

        @Override
        public int getGroupCount() {
            int count = 0;
            if (GoodsFragment.this.isSpecialOffer) {
                // One extra slot for the special group, so two names give three groups.
                count = 1 + GoodsFragment.this.categoryNames.size();
            }
            else {
                count = GoodsFragment.this.categoryNames.size();
            }
            return count;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            View view = convertView;
            if (view == null)
                view = View.inflate(GoodsFragment.this.getActivity(), R.layout.item_listview_goods_left_parent, null);
            LinearLayout layout = (LinearLayout)view.findViewById(R.id.listview_goods_left_parent);
            TextView textView = (TextView)view.findViewById(R.id.listview_goods_left_parent_tv);
            View indicator = view.findViewById(R.id.listview_goods_left_parent_indicator);
            textView.setText((String)getGroup(groupPosition));
            // Both branches set the background and the indicator, so a recycled group view never
            // keeps the other state.
            if (isExpanded) {
                layout.setBackgroundColor(GoodsFragment.this.whiteColor);
                indicator.setVisibility(View.VISIBLE);
            } else {
                layout.setBackgroundColor(GoodsFragment.this.greyBgColor);
                indicator.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions. They stay stable only while categoryNames and
            // isSpecialOffer do not change.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Rows are the goods stored under selectedCategoryId in goodsByCategory. getCount returns zero
     * when that key is absent, so getView only runs when get() finds a list.
     */
    class GoodsListAdapter extends BaseAdapter {
        final GoodsFragment owner = GoodsFragment.this;
        private GoodsListAdapter() {
        }

        @Override
        public int getCount() {
            int count = 0;

            if (GoodsFragment.this.goodsByCategory.containsKey(GoodsFragment.this.selectedCategoryId)) {
                count = GoodsFragment.this.goodsByCategory.get(GoodsFragment.this.selectedCategoryId).size();
            }
            return count;
        }

        @Override
        public Object getItem(int location) {
            return null;
        }

        @Override
        public long getItemId(int location) {
            return location;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final GoodsListAdapter.GoodsItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(GoodsFragment.this.getActivity(), R.layout.item_listview_goods_right_new, null);

                holder = new GoodsListAdapter.GoodsItemHolder();
                holder.headIcon = ((ImageView)convertView.findViewById(R.id.listview_goods_right_head_iv));
                holder.addIcon = ((ImageView)convertView.findViewById(R.id.listview_goods_right_add_iv));
                holder.reduceIcon = ((ImageView)convertView.findViewById(R.id.listview_goods_right_reduce_iv));
                holder.addFirstIcon = ((ImageView)convertView.findViewById(R.id.listview_goods_right_add_first_iv));
                holder.nameText = ((TextView)convertView.findViewById(R.id.listview_goods_right_name_tv));
                holder.priceText = ((TextView)convertView.findViewById(R.id.listview_goods_right_price_tv));
                holder.oldPriceText = ((TextView)convertView.findViewById(R.id.listview_goods_right_old_price_tv));
                holder.descText = ((TextView)convertView.findViewById(R.id.listview_goods_right_descp_tv));
                holder.numText = ((TextView)convertView.findViewById(R.id.listview_goods_right_num_tv));
                holder.expireText = ((TextView)convertView.findViewById(R.id.listview_goods_right_expire_tv));
                holder.numLayout = ((LinearLayout)convertView.findViewById(R.id.listview_goods_right_num_layout));
                holder.wholeText = ((TextView)convertView.findViewById(R.id.listview_goods_list_whole_tv));
                holder.wholesaleLayout = ((LinearLayout)convertView.findViewById(R.id.listview_goods_wholesale_ll));

                convertView.setTag(holder);
            } else {
                holder = (GoodsListAdapter.GoodsItemHolder)convertView.getTag();
            }

            // Looked up again on every call, so a new list stored under the selected id shows on
            // the next redraw.
            List<Goods> items = GoodsFragment.this.goodsByCategory.get(GoodsFragment.this.selectedCategoryId);
            Goods goodsItem = items.get(position);

            holder.nameText.setText(goodsItem.goodsName);
            // This first sets goodsPrice. The sale-window and tier checks below may overwrite it
            // with originalPrice or a tier price.
            holder.priceText.setText("￥" + goodsItem.goodsPrice + "/" + goodsItem.goodsUnit);
            if (TextUtils.isEmpty(goodsItem.goodsDescription)) {
                holder.descText.setVisibility(View.GONE);
            } else {
                holder.descText.setVisibility(View.VISIBLE);
                holder.descText.setText("描述：" + goodsItem.goodsDescription);
            }
            if (goodsItem.saleId.equals("1")) {
                holder.oldPriceText.setVisibility(View.VISIBLE);
                holder.oldPriceText.setText("￥" + goodsItem.originalPrice);
                // Crosses out the pre-sale price.
                holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                // INVISIBLE keeps the space taken so the row layout does not shift.
                holder.oldPriceText.setVisibility(View.INVISIBLE);
            }

            float quantity = GoodsFragment.this.app.getQuantity(goodsItem.goodsId);
            holder.numText.setText(((int) quantity)+"");
            Date endTime = CommonUtils.parseDate(goodsItem.endTime);
            Date startTime = CommonUtils.parseDate(goodsItem.startTime);

            // Sale items never show the wholesale link.
            if (goodsItem.saleId.equals("1")) {
                holder.wholeText.setVisibility(View.GONE);
            }

            // Outside the sale window (or without a parsable start time) the original price
            // replaces the sale price and the crossed-out price is hidden.
            if ((goodsItem.saleId.equals("1")) && (endTime != null) && ((startTime == null) || (startTime.after(new Date())) || (endTime.before(new Date())))) {
                holder.oldPriceText.setVisibility(View.GONE);
                holder.expireText.setVisibility(View.VISIBLE);
                holder.priceText.setText("￥" + goodsItem.originalPrice + "/" + goodsItem.goodsUnit);
                // goodsRemark on the shared Goods object is rewritten on each draw to the unit
                // price now shown: originalPrice outside the window and goodsPrice otherwise.
                goodsItem.goodsRemark = goodsItem.originalPrice;
            } else {
                holder.expireText.setVisibility(View.GONE);
                goodsItem.goodsRemark = goodsItem.goodsPrice;
            }

            // Both listeners are rebuilt per call so they hold the Goods of this row, not of the
            // row the view last showed.
            holder.wholesaleLayout.setOnClickListener(new GoodsWholesaleInfoClickListener(this, goodsItem));

            holder.wholeText.setOnClickListener(new GoodsWholesaleLinkClickListener(this, goodsItem));

            // True for non-sale items and for sale items with no parsable end time. The last arm
            // adds only a sale whose start time is not before now and whose end time is not after
            // now.
            if ((!goodsItem.saleId.equals("1")) || (endTime == null) || ((startTime != null) && (!startTime.before(new Date())) && (!endTime.after(new Date()))))
            {
                if ((goodsItem.extraPrice.equals("")) || (goodsItem.discountPrice.equals("")))
                {
                    holder.wholeText.setVisibility(View.GONE);
                } else {
                    // Example: thresholds "10;50", prices "9;8", quantity 20 gives 9.0, shown as
                    // "￥9.0/" plus the unit.
                    float price = GoodsFragment.this.getTierPrice(quantity, goodsItem.extraPrice, goodsItem.discountPrice, goodsItem.goodsPrice);
                    holder.priceText.setText("￥" + price + "/" + goodsItem.goodsUnit);
                    holder.wholeText.setVisibility(View.VISIBLE);
                }
            }
            // A zero quantity shows the single add icon and hides the counter; any other quantity
            // shows the counter with + and -. The old price is drawn in opaque grey (alpha 0xFF)
            // at zero and in faint grey (alpha 0x22, about 13%) otherwise.
            if (quantity == 0){
                holder.oldPriceText.setTextColor(0xFF959595);
                holder.addFirstIcon.setVisibility(View.VISIBLE);
                holder.numLayout.setVisibility(View.GONE);
                holder.addFirstIcon.setOnClickListener(new CartAddClickListener(this, goodsItem));

            } else {
                holder.oldPriceText.setTextColor(0x22959595);
                holder.numLayout.setVisibility(View.VISIBLE);
                holder.addFirstIcon.setVisibility(View.GONE);

                holder.addIcon.setOnClickListener(new CartIncrementClickListener(this, goodsItem));

                holder.reduceIcon.setOnClickListener(new CartDecrementClickListener(this, goodsItem));
            }

            // The placeholder is set before loading so a recycled row does not keep the previous
            // item's picture. The tag records the image name this row now expects.
            holder.headIcon.setImageResource(R.drawable.default_image);
            holder.headIcon.setTag(goodsItem.goodsImage);
            OssImageLoader.loadImage(goodsItem.goodsImage, new GoodsImageLoadCallback(this));

            return convertView;
        }

        private class GoodsItemHolder
        {
            ImageView headIcon;
            ImageView addIcon;
            ImageView reduceIcon;
            ImageView addFirstIcon;
            TextView nameText;
            TextView priceText;
            TextView descText;
            TextView numText;
            TextView oldPriceText;
            TextView expireText;
            TextView wholeText;
            LinearLayout numLayout;
            LinearLayout wholesaleLayout;
        }
    }
}
