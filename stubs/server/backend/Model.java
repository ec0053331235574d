// Part of the backend replacement (stubs/server) that stands in for the app's server in the tests and
// the start command: the records its in-memory state is made of. Fields are public so tests can read them.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Model {
    private Model() {
    }

    /** A buyer account (a restaurant). */
    public static class Account {
        public String id, phone, password, email = "";
        public String name = "", linkName = "", contactPhone = "", img = "", address = "";
        public String location = "", city = "", introduction = "";
        public double latitude, lontitude;
        /** Current location, used for distances; null = none. */
        public Place current;
        /** Newest first. */
        public final List<Place> history = new ArrayList<>();
        public final List<Address> addresses = new ArrayList<>();
        public String favoriteAddressId;
        /** Favourite suppliers (sallerIds). */
        public final Set<String> favourites = new LinkedHashSet<>();
        /** Cart: goodsId → quantity, in insertion order. */
        public final Map<String, Double> cart = new LinkedHashMap<>();
    }

    public static class Place {
        public String name;
        public double lat, lon;

        public Place(String name, double lat, double lon) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }
    }

    /** A receive address. */
    public static class Address {
        public String id, buyerId, name, phone, address, createDate, updateDate;

        public Address copy() {
            Address a = new Address();
            a.id = id; a.buyerId = buyerId; a.name = name; a.phone = phone; a.address = address;
            a.createDate = createDate; a.updateDate = updateDate;
            return a;
        }
    }

    public static class Supplier {
        public String id, name, phone, linkName = "", address = "", img = "", introduction = "", tags = "";
        public double disExpense, freeDelivery = -1, latitude, lontitude;
        public final List<String> categories = new ArrayList<>();
        public boolean preferential, onlinePay = true, paused;
        /** First-level classify name → list of {code, name}. */
        public final Map<String, List<String[]>> classify = new LinkedHashMap<>();
    }

    public static class Goods {
        public String id, sallerId, classifyCode, name, img = "", unit = "", description = "";
        /** "1" = special offer (price = sale price, originalPrice = normal price), else "0". */
        public String saleId = "0", startTime = "", endTime = "";
        public double price, originalPrice;
        /** "p1;p2" / "q1;q2", "-1.0" = none. */
        public String tierPrices = "-1.0", tierThresholds = "-1.0";
        public String goodsCode = "", classification = "";
        public boolean online = true, adjustable;
        public int adjustRange;
    }

    public static class Order {
        public String id, number, buyerPhone, sallerId, sallerName, sallerImg, sallerPhone;
        public Address address;
        /** "1" cash on delivery, "2" online. */
        public String payWay = "2";
        /** 1 home delivery, 2 pickup. */
        public int deliveryWay = 1;
        public String note = "";
        public final List<OrderItem> items = new ArrayList<>();
        public double totalPrice, distributionPrice, privilegePrice, actualPrice;
        /** 0 cancelled, 1 unpaid, 2 to ship, 3 shipped, 4 received, 5 evaluated. */
        public int status;
        public String createDate = "", deliveryDate = "", completeDate = "";
        public boolean paid;
        public String chargeId = "";
    }

    public static class OrderItem {
        public String goodsId, name, img, unit;
        public double price, number, actualNumber;
        public boolean adjustable, online = true;
        public int adjustRange;

        /** The quantity that counts: the adjusted one if set. */
        public double effective() {
            return actualNumber != 0 ? actualNumber : number;
        }
    }

    public static class Comment {
        public String orderId = "", sallerId, buyerPhone, content, date;
        public int totalScore, logisticsScore, serviceScore;
    }

    public static class Ad {
        public String city, img, type;
    }

    public static class Charge {
        public String id, orderNo, channel, status = "created", createDate, buyerPhone;
        public final List<String> orderIds = new ArrayList<>();
        /** In cents, as Ping++ counts. */
        public long amount;
    }

    public static class SmsCode {
        public String phone, msgType, code;
        public long sentAt, validatedAt;
    }

    /** Per-session state. */
    public static class Session {
        public String id;
        /** Logged-in buyer's phone, null for a visitor. */
        public String phone;
        public Double visitorLat, visitorLon;
        /** Last supplier query: goodsType, sortType, activity, lat, lon. */
        public Map<String, String> supplierQuery;
        public String searchKeyword, searchSallerId;
        public String orderStatus;
        public String commentSallerId, commentLevel;
        /** Pending settlement (settlement → commitOrder): sallerId → goodsIds. */
        public final Map<String, List<String>> settlement = new LinkedHashMap<>();
        public long createdAt = System.currentTimeMillis();
    }

    public static class Mail {
        public String to, subject, body, attachmentName, date;
        public final List<String> orderIds = new ArrayList<>();
        public byte[] attachment;
    }

    public static class Feedback {
        public String phone, content, date;
    }

    public static class ErrorLog {
        public String appType, versionCode, versionName, logs, date;
    }

    public static class OssObject {
        public byte[] data;
        public String contentType;

        public OssObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }
}
