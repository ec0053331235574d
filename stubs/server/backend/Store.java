// Part of the backend replacement (stubs/server) that stands in for the app's server in the tests and
// the start command: the in-memory state, its seeding from seed.json, and the shared rules (pricing,
// distances, scores, row layouts).
package backend;

import backend.Model.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Store {
    public static final String BUCKET_HOST = "dralenex.oss-cn-hangzhou.aliyuncs.com";
    /** A 1x1 PNG, stored under every image key of the seed so that image loads find an object. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    public final Map<String, Account> accounts = new LinkedHashMap<>();   // by phone
    public final Map<String, Supplier> suppliers = new LinkedHashMap<>(); // by sallerId
    public final Map<String, Goods> goods = new LinkedHashMap<>();        // by goodsId
    public final Map<String, Order> orders = new LinkedHashMap<>();       // by orderId
    public final List<Comment> comments = new ArrayList<>();
    public final List<Ad> ads = new ArrayList<>();
    public final Map<String, Charge> charges = new LinkedHashMap<>();     // by charge id
    public final Map<String, SmsCode> sms = new LinkedHashMap<>();        // by phone|msgType
    public final Map<String, Session> sessions = new LinkedHashMap<>();   // by JSESSIONID
    public final Map<String, OssObject> oss = new LinkedHashMap<>();      // by object key
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<ErrorLog> errorLogs = new ArrayList<>();
    public final List<Mail> outbox = new ArrayList<>();
    /** Replies a test set (path → reply), served instead of the route's. */
    final Map<String, Http.Raw> answers = new LinkedHashMap<>();
    /** Paths a test holds back (path → milliseconds before the reply is sent). */
    final Map<String, Long> delays = new LinkedHashMap<>();
    public int nowVersion, updateVersion;
    public String businessCooperation = "", officalPhone = "", contentCooperation = "";
    int nextOrder = 2001, nextAddress = 101, nextCharge = 1, nextAccount = 101;
    final Random random = new Random();

    // ---------------------------------------------------------------- seed

    static Store load() {
        try (InputStream in = openSeed()) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Store s = new Store();
            s.seed(seed);
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot read seed.json", e);
        }
    }

    private static InputStream openSeed() throws Exception {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        return in != null ? in : new FileInputStream(new File("stubs/server/backend/seed.json"));
    }

    private void seed(JsonObject seed) {
        JsonObject c = seed.getAsJsonObject("config");
        nowVersion = c.get("nowVersion").getAsInt();
        updateVersion = c.get("updateVersion").getAsInt();
        businessCooperation = str(c, "businessCooperation");
        officalPhone = str(c, "officalPhone");
        contentCooperation = str(c, "contentCooperation");
        for (JsonElement e : seed.getAsJsonArray("suppliers")) {
            JsonObject o = e.getAsJsonObject();
            Supplier s = new Supplier();
            s.id = str(o, "id"); s.name = str(o, "name"); s.phone = str(o, "phone"); s.linkName = str(o, "linkName");
            s.address = str(o, "address"); s.img = str(o, "img"); s.introduction = str(o, "intro"); s.tags = str(o, "tags");
            s.disExpense = o.get("fee").getAsDouble(); s.freeDelivery = o.get("free").getAsDouble();
            s.latitude = o.get("lat").getAsDouble(); s.lontitude = o.get("lon").getAsDouble();
            s.preferential = bool(o, "preferential"); s.onlinePay = bool(o, "onlinePay"); s.paused = bool(o, "paused");
            for (JsonElement t : o.getAsJsonArray("categories")) s.categories.add(t.getAsString());
            for (Map.Entry<String, JsonElement> cl : o.getAsJsonObject("classify").entrySet()) {
                List<String[]> children = new ArrayList<>();
                for (JsonElement ch : cl.getValue().getAsJsonArray()) children.add(ch.getAsString().split(":", 2));
                s.classify.put(cl.getKey(), children);
            }
            suppliers.put(s.id, s);
            putImage(s.img);
            for (JsonElement ge : o.getAsJsonArray("goods")) {
                JsonObject g = ge.getAsJsonObject();
                Goods x = new Goods();
                x.id = str(g, "id"); x.sallerId = s.id; x.classifyCode = str(g, "code"); x.name = str(g, "name");
                x.unit = str(g, "unit"); x.description = str(g, "desc"); x.img = "goods/" + x.id + ".jpg";
                x.price = x.originalPrice = g.get("price").getAsDouble();
                if (g.has("sale")) {
                    JsonArray sale = g.getAsJsonArray("sale");
                    x.saleId = "1";
                    x.price = sale.get(0).getAsDouble();
                    x.startTime = day(sale.get(1).getAsInt());
                    x.endTime = day(sale.get(2).getAsInt());
                }
                if (g.has("tiers")) {
                    x.tierPrices = str(g, "tiers");
                    x.tierThresholds = str(g, "at");
                }
                x.adjustable = g.has("adj");
                x.adjustRange = g.has("adj") ? g.get("adj").getAsInt() : 0;
                x.online = !bool(g, "off");
                x.goodsCode = "G" + x.id;
                x.classification = classifyName(s, x.classifyCode);
                goods.put(x.id, x);
                putImage(x.img);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = str(o, "id"); a.phone = str(o, "phone"); a.password = str(o, "password"); a.email = str(o, "email");
            a.name = str(o, "name"); a.linkName = str(o, "linkName"); a.contactPhone = str(o, "contactPhone");
            a.img = str(o, "img"); a.address = str(o, "address"); a.location = str(o, "location"); a.city = str(o, "city");
            a.latitude = o.get("lat").getAsDouble(); a.lontitude = o.get("lon").getAsDouble();
            if (!a.location.isEmpty()) a.current = new Place(a.location, a.latitude, a.lontitude);
            for (JsonElement h : arr(o, "history")) {
                JsonArray p = h.getAsJsonArray();
                a.history.add(new Place(p.get(0).getAsString(), p.get(1).getAsDouble(), p.get(2).getAsDouble()));
            }
            for (JsonElement ad : arr(o, "addresses")) {
                JsonArray p = ad.getAsJsonArray();
                addAddress(a, p.get(0).getAsString(), p.get(1).getAsString(), p.get(2).getAsString(), p.get(3).getAsString(), day(-30) + " 10:00:00");
            }
            for (JsonElement f : arr(o, "favourites")) a.favourites.add(f.getAsString());
            for (JsonElement l : arr(o, "cart")) a.cart.put(l.getAsJsonArray().get(0).getAsString(), l.getAsJsonArray().get(1).getAsDouble());
            accounts.put(a.phone, a);
            putImage(a.img);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Account a = accounts.get(str(o, "buyer"));
            Map<String, Double> lines = new LinkedHashMap<>();
            for (JsonElement l : o.getAsJsonArray("items")) lines.put(l.getAsJsonArray().get(0).getAsString(), l.getAsJsonArray().get(1).getAsDouble());
            String date = day(o.get("days").getAsInt()) + " 09:30:00";
            Order ord = newOrder(str(o, "id"), a, suppliers.get(str(o, "saller")), lines, address(a, str(o, "addr")),
                    str(o, "payWay"), o.get("delivery").getAsInt(), "", date);
            ord.status = o.get("status").getAsInt();
            ord.paid = ord.status >= 2 && "2".equals(ord.payWay) || ord.status >= 4;
            if (ord.status >= 3) ord.deliveryDate = day(o.get("days").getAsInt() + 1) + " 08:00:00";
            if (ord.status >= 4) ord.completeDate = day(o.get("days").getAsInt() + 1) + " 11:00:00";
            orders.put(ord.id, ord);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonArray p = e.getAsJsonArray();
            Comment cm = new Comment();
            cm.sallerId = p.get(0).getAsString(); cm.buyerPhone = p.get(1).getAsString();
            cm.totalScore = p.get(2).getAsInt(); cm.logisticsScore = p.get(3).getAsInt(); cm.serviceScore = p.get(4).getAsInt();
            cm.content = p.get(5).getAsString(); cm.date = day(p.get(6).getAsInt()) + " 12:00:00"; cm.orderId = p.get(7).getAsString();
            comments.add(cm);
        }
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonArray p = e.getAsJsonArray();
            Ad ad = new Ad();
            ad.city = p.get(0).getAsString(); ad.img = p.get(1).getAsString(); ad.type = p.get(2).getAsString();
            ads.add(ad);
            putImage(ad.img);
        }
    }

    private void putImage(String key) {
        if (key != null && !key.isEmpty()) oss.put(key, new OssObject(PNG, "image/png"));
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
    }

    // ---------------------------------------------------------------- dates and numbers

    /** yyyy-MM-dd of today + offset days. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Money and quantities as the app's float text: 105.0, 12.35. */
    static String num(double v) {
        return String.valueOf(round2(v));
    }

    static Double parseNum(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- lookups

    Address address(Account a, String id) {
        if (a == null || id == null) return null;
        for (Address ad : a.addresses) if (ad.id.equals(id)) return ad;
        return null;
    }

    Address addAddress(Account a, String id, String name, String phone, String address, String date) {
        Address ad = new Address();
        ad.id = id != null ? id : String.valueOf(nextAddress++);
        ad.buyerId = a.id; ad.name = name; ad.phone = phone; ad.address = address;
        ad.createDate = ad.updateDate = date;
        a.addresses.add(ad);
        return ad;
    }

    static String classifyName(Supplier s, String code) {
        for (List<String[]> children : s.classify.values())
            for (String[] ch : children) if (ch[0].equals(code)) return ch[1];
        return "";
    }

    List<Goods> goodsOf(String sallerId) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods.values()) if (g.sallerId.equals(sallerId) && g.online) list.add(g);
        return list;
    }

    List<Order> ordersOf(String phone) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.buyerPhone.equals(phone)) list.add(o);
        list.sort((x, y) -> y.createDate.compareTo(x.createDate) != 0 ? y.createDate.compareTo(x.createDate)
                : Integer.compare(Integer.parseInt(y.id), Integer.parseInt(x.id)));
        return list;
    }

    Place placeOf(Session s) {
        Account a = s == null || s.phone == null ? null : accounts.get(s.phone);
        if (a != null && a.current != null) return a.current;
        if (s != null && s.visitorLat != null && s.visitorLon != null) return new Place("", s.visitorLat, s.visitorLon);
        return null;
    }

    void addHistory(Account a, Place p) {
        a.history.removeIf(h -> h.name.equals(p.name));
        a.history.add(0, p);
        while (a.history.size() > 10) a.history.remove(a.history.size() - 1);
    }

    // ---------------------------------------------------------------- rules

    /** The sale window as the app judges it: start day 00:00 before now, end day 00:00 after now. */
    static boolean saleCurrent(Goods g) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date start = f.parse(g.startTime.split(" ")[0]), end = f.parse(g.endTime.split(" ")[0]), now = new Date();
            return start.before(now) && end.after(now);
        } catch (Exception e) {
            return false;
        }
    }

    static boolean hasTiers(Goods g) {
        return !g.tierPrices.equals("-1.0") && !g.tierPrices.isEmpty();
    }

    /** Unit price for a quantity (sale and tier rules). */
    static double unitPrice(Goods g, double qty) {
        if ("1".equals(g.saleId)) return saleCurrent(g) ? g.price : g.originalPrice;
        if (!hasTiers(g)) return g.price;
        String[] q = g.tierThresholds.split(";"), p = g.tierPrices.split(";");
        for (int i = 0; i < q.length; i++) {
            if (qty < Double.parseDouble(q[i])) return i == 0 ? g.price : Double.parseDouble(p[i - 1]);
        }
        return Double.parseDouble(p[p.length - 1]);
    }

    static double distribution(Supplier s, double total, int deliveryWay) {
        if (deliveryWay == 2 || (s.freeDelivery != -1 && total >= s.freeDelivery)) return 0;
        return s.disExpense;
    }

    /** Recomputes an order's totals from its items. */
    static void price(Order o, Supplier s) {
        double total = 0;
        for (OrderItem it : o.items) total += it.price * it.effective();
        o.totalPrice = round2(total);
        o.distributionPrice = distribution(s, o.totalPrice, o.deliveryWay);
        o.privilegePrice = 0;
        o.actualPrice = round2(o.totalPrice + o.distributionPrice - o.privilegePrice);
    }

    Order newOrder(String id, Account a, Supplier s, Map<String, Double> lines, Address addr, String payWay,
                   int deliveryWay, String note, String date) {
        Order o = new Order();
        o.id = id != null ? id : String.valueOf(nextOrder++);
        o.number = date.substring(0, 10).replace("-", "") + String.format("%04d", Integer.parseInt(o.id) % 10000);
        o.buyerPhone = a.phone;
        o.sallerId = s.id; o.sallerName = s.name; o.sallerImg = s.img; o.sallerPhone = s.phone;
        o.address = addr != null ? addr.copy() : null;
        o.payWay = payWay; o.deliveryWay = deliveryWay; o.note = note; o.createDate = date;
        for (Map.Entry<String, Double> l : lines.entrySet()) {
            Goods g = goods.get(l.getKey());
            OrderItem it = new OrderItem();
            it.goodsId = g.id; it.name = g.name; it.img = g.img; it.unit = g.unit;
            it.number = l.getValue(); it.price = unitPrice(g, it.number);
            it.adjustable = g.adjustable; it.adjustRange = g.adjustRange; it.online = g.online;
            o.items.add(it);
        }
        price(o, s);
        return o;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** "1.25" km from a place, "" without one. */
    static String distance(Supplier s, Place p) {
        return p == null ? "" : String.format(java.util.Locale.ROOT, "%.2f", distanceKm(p.lat, p.lon, s.latitude, s.lontitude));
    }

    List<Comment> commentsOf(String sallerId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.sallerId.equals(sallerId)) list.add(c);
        list.sort((x, y) -> x.date.compareTo(y.date)); // oldest first
        return list;
    }

    /** Average of one score (0 total, 1 logistics, 2 service) as "4.5", "" without comments. */
    String score(String sallerId, int which) {
        List<Comment> list = commentsOf(sallerId);
        if (list.isEmpty()) return "";
        double sum = 0;
        for (Comment c : list) sum += which == 0 ? c.totalScore : which == 1 ? c.logisticsScore : c.serviceScore;
        return String.format(java.util.Locale.ROOT, "%.1f", sum / list.size());
    }

    boolean hasDiscount(Supplier s) {
        for (Goods g : goodsOf(s.id)) if ("1".equals(g.saleId) && saleCurrent(g)) return true;
        return false;
    }

    boolean wholesale(Supplier s) {
        for (Goods g : goodsOf(s.id)) if (hasTiers(g)) return true;
        return false;
    }

    // ---------------------------------------------------------------- rows

    static JsonArray row(Object... cols) {
        JsonArray a = new JsonArray();
        for (Object c : cols) {
            if (c instanceof Number) a.add((Number) c);
            else a.add(c == null ? "" : c.toString());
        }
        return a;
    }

    JsonArray shopRow(Supplier s, Place from) {
        return row(s.id, s.name, s.img, score(s.id, 0), num(s.disExpense), num(s.freeDelivery), s.tags, distance(s, from));
    }

    static JsonArray goodsShopRow(Goods g) {
        return row(g.id, g.name, g.img, num(g.price), g.unit, g.description, g.saleId, num(g.originalPrice),
                g.startTime, g.endTime, g.tierPrices, g.tierThresholds);
    }

    JsonArray goodsSearchRow(Goods g) {
        Supplier s = suppliers.get(g.sallerId);
        return row(g.id, g.name, g.img, num(g.price), g.unit, g.description, g.saleId, num(g.originalPrice),
                g.startTime, g.endTime, s.id, s.name, s.img);
    }

    static JsonArray cartRow(Goods g, double qty) {
        return row(g.id, g.name, g.img, g.unit, num(g.price), num(g.originalPrice), String.valueOf(qty), g.description,
                g.goodsCode, g.classification, g.saleId, g.startTime, g.endTime, (int) qty, g.tierPrices, g.tierThresholds);
    }

    static JsonArray orderRow(Order o) {
        return row(o.id, o.number, o.sallerId, o.sallerName, String.valueOf(o.status), o.sallerImg, o.createDate,
                num(o.actualPrice), o.payWay);
    }

    static JsonArray commentRow(Comment c) {
        return row(c.buyerPhone, String.valueOf(c.totalScore), c.content, c.date);
    }

    static JsonObject addressJson(Address a) {
        JsonObject o = new JsonObject();
        if (a == null) return o;
        o.addProperty("id", a.id); o.addProperty("buyerId", a.buyerId); o.addProperty("name", a.name);
        o.addProperty("phone", a.phone); o.addProperty("address", a.address);
        o.addProperty("createDate", a.createDate); o.addProperty("updateDate", a.updateDate);
        return o;
    }
}
