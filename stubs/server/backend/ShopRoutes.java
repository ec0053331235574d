// Part of the backend replacement (stubs/server) that stands in for the app's server in the tests and
// the start command: suppliers, goods, search, favourites, ads and comment lists.
package backend;

import static backend.Http.ok;
import static backend.Http.page;
import static backend.Http.st;
import static backend.Http.unauthorized;

import backend.Backend.Route;
import backend.Http.Req;
import backend.Model.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopRoutes {
    private static final String CM = "/cm";
    private static final String V2 = "/app/api/v2";
    private static final String[] SUPPLIER_KEYS = {"goodsType", "sortType", "activity", "lat", "lon"};

    private ShopRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put(CM + "/buyer/sallerModel/list.action", q -> suppliers(q, false));
        r.put(CM + "/buyer/visiter/sallerList.action", q -> suppliers(q, true));
        r.put(CM + "/buyer/sallerModel/view.action", ShopRoutes::view);
        r.put(V2 + "/comprehensive_ranking", q -> preset(q, "sortType", "1"));
        r.put(V2 + "/sort_distribution_expenses", q -> preset(q, "sortType", "2"));
        r.put(V2 + "/all_shop", q -> preset(q, "activity", "0"));
        r.put(V2 + "/sale_all_shop", q -> preset(q, "activity", "4"));
        r.put(V2 + "/free_distribution_expenses", q -> preset(q, "activity", "3"));
        r.put(V2 + "/preferential_merchant", q -> preset(q, "activity", "2"));
        r.put(V2 + "/online_payment_shop", q -> preset(q, "activity", "5"));
        r.put(CM + "/buyer/sallerModel/goods.action", ShopRoutes::goods);
        r.put(CM + "/buyer/sallerModel/disCountGoods.action", q -> goodsReply(discountGoods(q.store, q.p("sallerId"))));
        r.put(V2 + "/commodity_information", ShopRoutes::commodityInformation);
        r.put(V2 + "/commodity_classification", ShopRoutes::commodityClassification);
        r.put(CM + "/buyer/home/search.action", ShopRoutes::search);
        r.put(CM + "/buyer/home/list.action", ShopRoutes::search);
        r.put(CM + "/buyer/sallerModel/search.action", ShopRoutes::searchInShop);
        r.put(CM + "/buyer/collect/add.action", ShopRoutes::collect);
        r.put(CM + "/buyer/collect/cancel.action", ShopRoutes::uncollect);
        r.put(CM + "/buyer/collect/list.action", ShopRoutes::collections);
        r.put("/service/api/v2/whether_collection", ShopRoutes::whetherCollection);
        r.put(CM + "/buyer/home/adImg.action", ShopRoutes::ads);
        r.put(CM + "/comment/list.action", ShopRoutes::comments);
        r.put(CM + "/buyer/comment/list.action", ShopRoutes::buyerComments);
    }

    // ---------------------------------------------------------------- suppliers

    /** Supplier lists: a full query replaces the session's remembered one, a page-only request continues it. */
    static Object suppliers(Req r, boolean visitor) {
        Session s = r.session;
        boolean full = false;
        for (String k : SUPPLIER_KEYS) full |= r.has(k);
        Map<String, String> q;
        if (full) {
            q = new LinkedHashMap<>();
            for (String k : SUPPLIER_KEYS) q.put(k, r.p(k));
            Double lat = Store.parseNum(q.get("lat")), lon = Store.parseNum(q.get("lon"));
            if (visitor && lat != null && lon != null) {
                s.visitorLat = lat;
                s.visitorLon = lon;
            }
        } else if (r.has("pageNumber") && s.supplierQuery != null) {
            q = s.supplierQuery;
        } else {
            q = new LinkedHashMap<>();
        }
        s.supplierQuery = q;
        return page(200, supplierRows(r.store, s, q), r.page());
    }

    static Object preset(Req r, String key, String value) {
        Map<String, String> q = new LinkedHashMap<>();
        q.put(key, value);
        return page(200, supplierRows(r.store, r.session, q), r.page());
    }

    static Place from(Store store, Session s, Map<String, String> q) {
        Double lat = Store.parseNum(q.get("lat")), lon = Store.parseNum(q.get("lon"));
        return lat != null && lon != null ? new Place("", lat, lon) : store.placeOf(s);
    }

    /**
     * Filters: goodsType (category, "全部" = all), activity (0/1 all, 2 优惠商家, 3 免配送费, 4 特价活动,
     * 5 可在线支付, 6 批发价). Sort: 1 by distance, 2 by delivery fee then distance; then by id.
     */
    static List<JsonArray> supplierRows(Store store, Session s, Map<String, String> q) {
        Place from = from(store, s, q);
        String type = q.getOrDefault("goodsType", ""), activity = q.getOrDefault("activity", "");
        List<Supplier> list = new ArrayList<>();
        for (Supplier x : store.suppliers.values()) {
            if (!type.isEmpty() && !type.equals("全部") && !x.categories.contains(type)) continue;
            boolean keep;
            switch (activity) {
                case "2": keep = x.preferential; break;
                case "3": keep = x.freeDelivery != -1; break;
                case "4": keep = store.hasDiscount(x); break;
                case "5": keep = x.onlinePay; break;
                case "6": keep = store.wholesale(x); break;
                default: keep = true;
            }
            if (keep) list.add(x);
        }
        Comparator<Supplier> byDistance = Comparator.comparingDouble(
                x -> from == null ? 0 : Store.distanceKm(from.lat, from.lon, x.latitude, x.lontitude));
        Comparator<Supplier> order = "2".equals(q.get("sortType"))
                ? Comparator.<Supplier>comparingDouble(x -> x.disExpense).thenComparing(byDistance) : byDistance;
        list.sort(order.thenComparingInt(x -> Integer.parseInt(x.id)));
        List<JsonArray> rows = new ArrayList<>();
        for (Supplier x : list) rows.add(store.shopRow(x, from));
        return rows;
    }

    static JsonObject classifyJson(Supplier x, JsonObject into) {
        JsonArray first = new JsonArray();
        JsonObject classify = new JsonObject();
        for (Map.Entry<String, List<String[]>> e : x.classify.entrySet()) {
            first.add(e.getKey());
            JsonArray children = new JsonArray();
            for (String[] ch : e.getValue()) children.add(ch[0] + ":" + ch[1]);
            classify.add(e.getKey(), children);
        }
        into.add("firstClassify", first);
        into.add("classify", classify);
        return into;
    }

    static Object view(Req r) {
        Store store = r.store;
        Supplier x = store.suppliers.get(r.p("sallerId"));
        if (x == null) return "100";
        Account me = r.buyer();
        JsonObject o = ok();
        o.addProperty("id", x.id);
        o.addProperty("phone", x.phone);
        o.addProperty("name", x.name);
        o.addProperty("linkName", x.linkName);
        o.addProperty("address", x.address);
        o.addProperty("img", x.img);
        o.addProperty("introduction", x.introduction);
        o.addProperty("disExpense", Store.num(x.disExpense));
        o.addProperty("freeDelivery", Store.num(x.freeDelivery));
        o.addProperty("distance", Store.distance(x, store.placeOf(r.session)));
        o.addProperty("isCollect", me != null && me.favourites.contains(x.id) ? "1" : "0");
        o.addProperty("hasDiscount", store.hasDiscount(x) ? "1" : "0");
        o.addProperty("logisticsScore", store.score(x.id, 1));
        o.addProperty("serviceScore", store.score(x.id, 2));
        o.addProperty("totalScore", store.score(x.id, 0));
        o.addProperty("onlinePay", x.onlinePay ? "1" : "0");
        return classifyJson(x, o);
    }

    // ---------------------------------------------------------------- goods

    static List<Goods> discountGoods(Store store, String sallerId) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : store.goodsOf(sallerId)) if ("1".equals(g.saleId)) list.add(g);
        return list;
    }

    static JsonObject goodsReply(List<Goods> goods) {
        JsonObject o = ok();
        JsonArray la = new JsonArray();
        for (Goods g : goods) la.add(Store.goodsShopRow(g));
        o.add("laData", la);
        return o;
    }

    static Object goods(Req r) {
        String sallerId = r.p("sallerId"), code = r.p("classifyCode");
        if (code.equals("0000")) return goodsReply(discountGoods(r.store, sallerId));
        List<Goods> list = new ArrayList<>();
        for (Goods g : r.store.goodsOf(sallerId)) if (g.classifyCode.equals(code)) list.add(g);
        return goodsReply(list);
    }

    static Supplier byPhoneOrId(Store store, String key) {
        for (Supplier x : store.suppliers.values()) if (x.phone.equals(key) || x.id.equals(key)) return x;
        return null;
    }

    static Object commodityInformation(Req r) {
        Supplier x = byPhoneOrId(r.store, r.p("mPhone"));
        if (x == null) return st(101);
        String c = r.p("gclassification");
        List<Goods> list = new ArrayList<>();
        for (Goods g : r.store.goodsOf(x.id)) {
            List<String[]> group = x.classify.get(c);
            boolean inGroup = false;
            if (group != null) for (String[] ch : group) inGroup |= ch[0].equals(g.classifyCode);
            if (c.isEmpty() || c.equals(g.classifyCode) || c.equals(g.classification) || inGroup) list.add(g);
        }
        return goodsReply(list);
    }

    static Object commodityClassification(Req r) {
        Supplier x = byPhoneOrId(r.store, r.p("mPhone"));
        return x == null ? st(101) : classifyJson(x, ok());
    }

    // ---------------------------------------------------------------- search

    /** A search (keyWord or keyword, optionally sallerId), or a pageNumber of the last search. */
    static Object search(Req r) {
        Session s = r.session;
        if (r.has("keyWord") || r.has("keyword")) {
            s.searchKeyword = r.has("keyWord") ? r.p("keyWord") : r.p("keyword");
            s.searchSallerId = r.p("sallerId");
        }
        String key = s.searchKeyword == null ? "" : s.searchKeyword;
        List<JsonArray> rows = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Goods g : r.store.goods.values()) {
                if (!g.online || (s.searchSallerId != null && !s.searchSallerId.isEmpty() && !s.searchSallerId.equals(g.sallerId))) continue;
                if (g.name.contains(key) || g.description.contains(key) || g.classification.contains(key)) rows.add(r.store.goodsSearchRow(g));
            }
        }
        return page(200, rows, r.page());
    }

    static Object searchInShop(Req r) {
        String key = r.p("keyWord").isEmpty() ? r.p("keyword") : r.p("keyWord");
        List<Goods> list = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Goods g : r.store.goodsOf(r.p("sallerId"))) {
                if (g.name.contains(key) || g.description.contains(key) || g.classification.contains(key)) list.add(g);
            }
        }
        return goodsReply(list);
    }

    // ---------------------------------------------------------------- favourites

    static Object collect(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        if (!r.store.suppliers.containsKey(r.p("sallerId"))) return st(100);
        a.favourites.add(r.p("sallerId"));
        return ok();
    }

    static Object uncollect(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        return a.favourites.remove(r.p("sallerId")) ? ok() : st(101);
    }

    static Object collections(Req r) {
        Account a = r.buyer();
        if (a == null) return page(401, new ArrayList<>(), 1);
        List<JsonArray> rows = new ArrayList<>();
        Place from = r.store.placeOf(r.session);
        for (String id : a.favourites) {
            Supplier x = r.store.suppliers.get(id);
            if (x != null) rows.add(r.store.shopRow(x, from));
        }
        return page(200, rows, r.page());
    }

    /** Rphone and mphone are a supplier and a buyer phone, in either order. */
    static Object whetherCollection(Req r) {
        String p1 = r.p("Rphone"), p2 = r.p("mphone");
        Supplier x = byPhoneOrId(r.store, p1);
        Account a = r.store.accounts.get(p2);
        if (x == null || a == null) {
            x = byPhoneOrId(r.store, p2);
            a = r.store.accounts.get(p1);
        }
        if (x == null || a == null) return st(101);
        JsonObject o = ok();
        o.addProperty("isCollect", a.favourites.contains(x.id) ? "1" : "0");
        return o;
    }

    // ---------------------------------------------------------------- ads

    static Object ads(Req r) {
        JsonArray la = new JsonArray();
        for (Ad ad : r.store.ads) if (ad.city.equals(r.p("city"))) la.add(Store.row(ad.img, ad.type));
        JsonObject o = la.size() == 0 ? st(100) : ok();
        o.add("laData", la);
        return o;
    }

    // ---------------------------------------------------------------- comment lists

    /** Level bands of the total score: 1 好评 4–5, 2 中评 3, 3 差评 0–2; 0 all. */
    static boolean inLevel(Comment c, String level) {
        switch (level) {
            case "1": return c.totalScore >= 4;
            case "2": return c.totalScore == 3;
            case "3": return c.totalScore <= 2;
            default: return true;
        }
    }

    /** Oldest first (the app prepends each row). A pageNumber-only request pages the last query. */
    static Object comments(Req r) {
        Session s = r.session;
        if (r.has("sallerId") || r.has("level")) {
            s.commentSallerId = r.p("sallerId");
            s.commentLevel = r.p("level");
        }
        List<JsonArray> rows = new ArrayList<>();
        if (s.commentSallerId != null) {
            for (Comment c : r.store.commentsOf(s.commentSallerId)) if (inLevel(c, s.commentLevel)) rows.add(Store.commentRow(c));
        }
        return page(200, rows, r.page());
    }

    /** No caller: the session buyer's own comments. */
    static Object buyerComments(Req r) {
        Account a = r.buyer();
        if (a == null) return page(401, new ArrayList<>(), 1);
        List<JsonArray> rows = new ArrayList<>();
        for (Comment c : r.store.comments) if (c.buyerPhone.equals(a.phone)) rows.add(Store.commentRow(c));
        return page(200, rows, r.page());
    }
}
