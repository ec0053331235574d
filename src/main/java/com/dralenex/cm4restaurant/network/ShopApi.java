/*
 * Wraps the shop, goods and cart endpoints; each method packs its arguments into name/value pairs
 * and passes them, with a URL and an HTTP method, to the inherited request. The endpoints span two
 * hosts, and several methods share one URL with different fields. The non-visitor branch of
 * getSallerList and the three paging and first-page methods all target sallerListUrl.
 * editCartGoods and editCart both post to commitEditUrl. getRankedSallers and getShopActivities
 * choose their URL by matching a label string and send no parameters. Only getVisiterSallerList
 * uses "get"; every other call posts.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

/**
 * 商家相关信息的API，如商家信息、商家活动等
 */
public class ShopApi extends BaseApi {

    /**
     * Url地址
     */
    public static final String sallerListUrl = "http://www.restaurant-service.example/cm/buyer/sallerModel/list.action";
    public static final String sallerViewUrl = "http://www.restaurant-service.example/cm/buyer/sallerModel/view.action";
    public static final String sallerGoodsUrl = "http://www.restaurant-service.example/cm/buyer/sallerModel/goods.action";
    public static final String discountGoodsUrl = "http://www.restaurant-service.example/cm/buyer/sallerModel/disCountGoods.action";
    public static final String shopCartsSallerUrl = "http://www.restaurant-service.example/cm/buyer/shopCart/shopCartsSaller.action";
    public static final String commitEditUrl = "http://www.restaurant-service.example/cm/buyer/shopCart/commitEdit.action";

    /**
     * From here the constants mix hosts: these sit on a second host under a v2 app API path, apart
     * from the action URLs above.
     */
    public static final String commodityInformationUrl = "http://203.0.113.20:5070/app/api/v2/commodity_information";
    public static final String commodityClassificationUrl = "http://203.0.113.20:5070/app/api/v2/commodity_classification";
    public static final String visiterSallerListUrl = "http://www.restaurant-service.example/cm/buyer/visiter/sallerList.action";
    public static final String comprehensiveRankingUrl = "http://203.0.113.20:5070/app/api/v2/comprehensive_ranking";
    public static final String sortDistributionExpensesUrl = "http://203.0.113.20:5070/app/api/v2/sort_distribution_expenses";
    public static final String allShopUrl = "http://203.0.113.20:5070/app/api/v2/all_shop";
    public static final String saleAllShopUrl = "http://203.0.113.20:5070/app/api/v2/sale_all_shop";
    public static final String preferentialMerchantUrl = "http://203.0.113.20:5070/app/api/v2/preferential_merchant";
    public static final String freeDistributionExpensesUrl = "http://203.0.113.20:5070/app/api/v2/free_distribution_expenses";
    public static final String onlinePaymentShopUrl = "http://203.0.113.20:5070/app/api/v2/online_payment_shop";

    public ShopApi(Context mContext) {
        super(mContext);
    }

    /**
     * 获取商家列表
     */
    public void getSallerList(boolean isVisitor, String lat, String lon, String goodsType, String sortType, String activity, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("goodsType", goodsType));
        data.add(new BasicNameValuePair("sortType", sortType));
        data.add(new BasicNameValuePair("activity", activity));
        if (isVisitor) {
            data.add(new BasicNameValuePair("lat", lat));
            data.add(new BasicNameValuePair("lon", lon));
            request(visiterSallerListUrl, data, "post", callback);
        } else {
            request(sallerListUrl, data, "post", callback);
        }
    }

    /**
     * 根据页码获取商家列表
     */
    public void getSallerListByPage(String pageNumber, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("pageNumber", pageNumber));
        request(sallerListUrl, data, "post", callback);
    }

    /**
     * 获取商家列表（不带参数）
     */
    public void getFirstSallerList(ResponseCallback callback) {
        // The list is empty, so this URL, which the paged calls also use, receives no pageNumber
        // or filter fields.
        List<NameValuePair> data = new ArrayList<>();
        request(sallerListUrl, data, "post", callback);
    }

    /**
     * 根据页码获取商家列表
     */
    public void getSallerListByPageNumber(int pageNumber, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // Concatenation turns the int into its decimal text, so 3 becomes "3".
        data.add(new BasicNameValuePair("pageNumber", pageNumber + ""));
        request(sallerListUrl, data, "post", callback);
    }

    /**
     * 获取排序后的商家信息
     */
    public void getRankedSallers(String ranked, ResponseCallback callback) {
        ArrayList<NameValuePair> data = new ArrayList<>();
        // ranked must be non-null because equals is called on it. Only "综合排序" (combined ranking)
        // and "配送费最低" (lowest delivery fee) send a request. Any other label sends nothing, and the
        // callback is never passed to request. The empty list means neither endpoint receives
        // parameters.
        if (ranked.equals("综合排序")) {
            request(comprehensiveRankingUrl, data, "post", callback);
        } else if (ranked.equals("配送费最低")) {
            request(sortDistributionExpensesUrl, data, "post", callback);
        }
    }

    /**
     * 获取商家活动信息
     */
    public void getShopActivities(String filter, ResponseCallback callback) {
        ArrayList<NameValuePair> data = new ArrayList<>();
        // Uses the same label dispatch as getRankedSallers: five exact labels map to five URLs. A
        // null filter throws NullPointerException, and any other text makes no request at all.
        if (filter.equals("餐谋活动")) {
            request(allShopUrl, data, "post", callback);
        } else if (filter.equals("特价活动")) {
            request(saleAllShopUrl, data, "post", callback);
        } else if (filter.equals("免配送费")) {
            request(freeDistributionExpensesUrl, data, "post", callback);
        } else if (filter.equals("优惠商家")) {
            request(preferentialMerchantUrl, data, "post", callback);
        } else if (filter.equals("可在线支付")) {
            request(onlinePaymentShopUrl, data, "post", callback);
        }
    }

    /**
     * 获取商家信息
     */
    public void getSallerView(String sallerId, ResponseCallback callback) {
        // Only sallerId is sent; the goods, discount-goods and cart lookups below are keyed the
        // same way.
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("sallerId", sallerId));
        request(sallerViewUrl, data, "post", callback);
    }

    /**
     * 获取商家商品信息
     */
    public void getSallerGoods(String sallerId, String classifyCode, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("sallerId", sallerId));
        data.add(new BasicNameValuePair("classifyCode", classifyCode));
        request(sallerGoodsUrl, data, "post", callback);
    }

    /**
     * 获取商家特价商品信息
     */
    public void getDiscountGoods(String sallerId, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("sallerId", sallerId));
        request(discountGoodsUrl, data, "post", callback);
    }

    /**
     * 获取商家购物车商品信息
     */
    public void getShopCartsSaller(String sallerId, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("sallerId", sallerId));
        request(shopCartsSallerUrl, data, "post", callback);
    }

    /**
     * 提交购物车商品编辑
     */
    public void editCartGoods(String goodsIds, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // Posts to the same endpoint as editCart but sends no sallerId.
        data.add(new BasicNameValuePair("goodsIds", goodsIds));
        request(commitEditUrl, data, "post", callback);
    }

    public void editCart(String sallerId, String goodsIds, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("sallerId", sallerId));
        data.add(new BasicNameValuePair("goodsIds", goodsIds));
        request(commitEditUrl, data, "post", callback);
    }


    /**
     * 获取商品信息（根据商品分类）
     */
    public void getCommodityInformation(String restaurant_seller_phone, String commodity_classification, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // The keys differ from the argument names: the seller phone goes as mPhone and the
        // classification as gclassification.
        data.add(new BasicNameValuePair("mPhone", restaurant_seller_phone));
        data.add(new BasicNameValuePair("gclassification", commodity_classification));
        request(commodityInformationUrl, data, "post", callback);
    }

    /**
     * 获取商品信息分类信息
     */
    public void getCommodityClassification(String restaurant_seller_phone, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("mPhone", restaurant_seller_phone));
        request(commodityClassificationUrl, data, "post", callback);
    }


    /**
     * 根据位置获取相应商家信息
     */
    public void getVisiterSallerList(String lat, String lon, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("lat", lat));
        data.add(new BasicNameValuePair("lon", lon));

        // Uses "get" rather than the "post" that getSallerList's visitor branch uses for this URL.
        // How the pairs are attached for a GET is left to request.
        request(visiterSallerListUrl, data, "get", callback);
    }

}
