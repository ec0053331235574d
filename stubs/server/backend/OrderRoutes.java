// Part of the backend replacement (stubs/server) that stands in for the app's server in the tests and
// the start command: cart, settlement, orders and their states, payment charges, evaluation and the
// exports by mail and as .xls.
package backend;

import static backend.Http.ok;
import static backend.Http.page;
import static backend.Http.st;
import static backend.Http.unauthorized;

import backend.Backend.Route;
import backend.Http.Raw;
import backend.Http.Req;
import backend.Model.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

final class OrderRoutes {
    private static final String CM = "/cm";
    static final String[] STATUS = {"已取消", "待付款", "待发货", "待收货", "待评价", "已完成"};

    private OrderRoutes() {
    }

    static void register(Map<String, Route> r) {
        r.put(CM + "/buyer/shopCart/shopCartsSaller.action", OrderRoutes::cartOfSeller);
        r.put(CM + "/buyer/shopCart/commitEdit.action", OrderRoutes::commitEdit);
        r.put(CM + "/buyer/shopCart/buyerShopCart.action", OrderRoutes::wholeCart);
        r.put(CM + "/buyer/shopCart/getFavoriteRecvAddr.action", OrderRoutes::favoriteAddress);
        r.put(CM + "/buyer/shopCart/settlement.action", OrderRoutes::settlement);
        r.put(CM + "/buyer/shopCart/commitOrder.action", OrderRoutes::commitOrder);
        r.put(CM + "/order/list.action", OrderRoutes::orderList);
        r.put(CM + "/order/view.action", OrderRoutes::orderView);
        r.put(CM + "/order/cancelOrder.action", OrderRoutes::cancel);
        r.put(CM + "/order/confirmReceive.action", OrderRoutes::confirmReceive);
        r.put(CM + "/order/repeatOrder.action", OrderRoutes::repeat);
        r.put(CM + "/order/modOrdGdsNum.action", OrderRoutes::adjust);
        r.put(CM + "/pay/onlinePay.action", OrderRoutes::onlinePay);
        r.put("/app/api/v2/pay_success", q -> completeCharge(q.store, q.p("order_no")) ? ok() : st(100));
        r.put(CM + "/order/evaluate.action", OrderRoutes::evaluate);
        r.put(CM + "/order/exportToEmail.action", OrderRoutes::exportToEmail);
        r.put(CM + "/order/exportToLocal.action", OrderRoutes::exportToLocal);
    }

    /** The buyer's order named by orderId, or null. */
    static Order mine(Req r, Account a) {
        Order o = r.store.orders.get(r.p("orderId"));
        return o != null && a != null && o.buyerPhone.equals(a.phone) ? o : null;
    }

    /** "k@@v<sep>k@@v" → map. */
    static Map<String, String> pairs(String text, String sepRegex) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : text.split(sepRegex)) {
            String[] kv = part.split("@@", 2);
            if (kv.length == 2) m.put(kv[0].trim(), kv[1]);
        }
        return m;
    }

    // ---------------------------------------------------------------- cart

    static Object cartOfSeller(Req r) {
        Account a = r.buyer();
        JsonObject o = ok();
        JsonArray rows = new JsonArray();
        if (a != null) {
            for (Map.Entry<String, Double> l : a.cart.entrySet()) {
                Goods g = r.store.goods.get(l.getKey());
                if (g != null && g.sallerId.equals(r.p("sallerId"))) rows.add(Store.cartRow(g, l.getValue()));
            }
        }
        o.add("goodsInfo", rows);
        return o;
    }

    /** With sallerId replaces that seller's lines, without it the whole cart. */
    static Object commitEdit(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Map<String, Double> lines = new LinkedHashMap<>();
        for (String entry : AccountRoutes.split(r.p("goodsIds"), ";")) {
            String[] kv = entry.split("@@", 2);
            Double qty = kv.length == 2 ? Store.parseNum(kv[1]) : null;
            if (qty == null || !r.store.goods.containsKey(kv[0].trim())) return st(100);
            if (qty > 0) lines.put(kv[0].trim(), qty);
        }
        if (r.has("sallerId")) {
            String sid = r.p("sallerId");
            a.cart.keySet().removeIf(gid -> r.store.goods.get(gid).sallerId.equals(sid));
        } else {
            a.cart.clear();
        }
        a.cart.putAll(lines);
        return ok();
    }

    static Object wholeCart(Req r) {
        Account a = r.buyer();
        JsonObject o = a == null ? unauthorized() : ok();
        JsonArray sellers = new JsonArray();
        JsonObject map = new JsonObject();
        if (a != null) {
            for (Map.Entry<String, Double> l : a.cart.entrySet()) {
                Goods g = r.store.goods.get(l.getKey());
                if (!map.has(g.sallerId)) {
                    sellers.add(Store.row(g.sallerId, r.store.suppliers.get(g.sallerId).name));
                    map.add(g.sallerId, new JsonArray());
                }
                map.getAsJsonArray(g.sallerId).add(Store.cartRow(g, l.getValue()));
            }
        }
        o.add("sallerInfoList", sellers);
        o.add("sallerToGoodsMap", map);
        return o;
    }

    // ---------------------------------------------------------------- settlement and orders

    static Object favoriteAddress(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Address ad = r.store.address(a, a.favoriteAddressId);
        if (ad == null && !a.addresses.isEmpty()) ad = a.addresses.get(0);
        JsonObject o = ok();
        o.add("recvAddr", Store.addressJson(ad));
        return o;
    }

    /** "sid;gid;gid;@sid;gid" → one priced line per seller; the selection waits in the session for commitOrder. */
    static Object settlement(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        r.session.settlement.clear();
        JsonObject infos = new JsonObject();
        for (String group : r.p("sallerIdGoodsId").split("@")) {
            List<String> parts = AccountRoutes.split(group, ";");
            Supplier x = parts.isEmpty() ? null : r.store.suppliers.get(parts.get(0));
            if (x == null) continue;
            List<String> gids = new ArrayList<>();
            double total = 0;
            for (String gid : parts.subList(1, parts.size())) {
                Goods g = r.store.goods.get(gid);
                Double qty = a.cart.get(gid);
                if (g == null || qty == null || !g.sallerId.equals(x.id) || gids.contains(gid)) continue;
                gids.add(gid);
                total += Store.unitPrice(g, qty) * qty;
            }
            if (gids.isEmpty()) continue;
            total = Store.round2(total);
            double dist = Store.distribution(x, total, 1);
            infos.addProperty(x.id, Store.num(0) + ";" + Store.num(dist) + ";" + Store.num(total) + ";"
                    + Store.num(total + dist) + ";" + x.name.replace(";", "；"));
            r.session.settlement.put(x.id, gids);
        }
        JsonObject o = infos.entrySet().isEmpty() ? st(100) : ok();
        o.add("orderGoodsInfos", infos);
        return o;
    }

    /** One order per seller of the pending settlement; cash on delivery starts at 2, online at 1. */
    static Object commitOrder(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        if (r.session.settlement.isEmpty()) return st(100);
        Address addr = r.store.address(a, r.p("receiveAddressId"));
        if (addr == null) return st(101);
        Map<String, String> pay = pairs(r.p("payways"), ";"), delivery = pairs(r.p("deliveryWays"), ";");
        Map<String, String> notes = pairs(r.params.getOrDefault("notes", ""), "\\$\\$");
        JsonArray numbers = new JsonArray();
        String now = Store.now();
        for (Map.Entry<String, List<String>> e : r.session.settlement.entrySet()) {
            Map<String, Double> lines = new LinkedHashMap<>();
            for (String gid : e.getValue()) if (a.cart.containsKey(gid)) lines.put(gid, a.cart.get(gid));
            if (lines.isEmpty()) continue;
            String payWay = "1".equals(pay.getOrDefault(e.getKey(), "").trim()) ? "1" : "2";
            int way = "2".equals(delivery.getOrDefault(e.getKey(), "").trim()) ? 2 : 1;
            Order o = r.store.newOrder(null, a, r.store.suppliers.get(e.getKey()), lines, addr, payWay, way,
                    notes.getOrDefault(e.getKey(), "").trim(), now);
            o.status = payWay.equals("1") ? 2 : 1;
            r.store.orders.put(o.id, o);
            a.cart.keySet().removeAll(lines.keySet());
            numbers.add(o.id + ";;" + Store.num(o.actualPrice) + ";" + o.payWay);
        }
        r.session.settlement.clear();
        if (numbers.size() == 0) return st(100);
        a.favoriteAddressId = addr.id;
        JsonObject o = ok();
        o.add("orderNumber", numbers);
        return o;
    }

    /** Status "1" | "2" | "3" | "4;5" …; a pageNumber-only request pages the session's last filter. */
    static Object orderList(Req r) {
        Account a = r.buyer();
        if (a == null) return page(401, new ArrayList<>(), 1);
        if (r.has("status")) r.session.orderStatus = r.p("status");
        else if (!r.has("pageNumber")) r.session.orderStatus = "";
        List<String> wanted = AccountRoutes.split(r.session.orderStatus == null ? "" : r.session.orderStatus, ";");
        List<JsonArray> rows = new ArrayList<>();
        for (Order o : r.store.ordersOf(a.phone)) {
            if (wanted.isEmpty() ? o.status != 0 : wanted.contains(String.valueOf(o.status))) rows.add(Store.orderRow(o));
        }
        return page(200, rows, r.page());
    }

    static Object orderView(Req r) {
        Order o = mine(r, r.buyer());
        if (o == null) {
            JsonObject none = r.buyer() == null ? unauthorized() : st(100);
            none.add("order", new JsonObject());
            return none;
        }
        JsonObject reply = ok();
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("number", o.number);
        j.addProperty("totalPrice", Store.num(o.totalPrice));
        j.addProperty("actualPrice", Store.num(o.actualPrice));
        j.addProperty("privilegePrice", Store.num(o.privilegePrice));
        j.addProperty("distributionPrice", Store.num(o.distributionPrice));
        j.addProperty("note", o.note);
        j.addProperty("payWay", o.payWay);
        j.addProperty("createDate", o.createDate);
        j.addProperty("deliveryDate", o.deliveryDate);
        j.addProperty("completeDate", o.completeDate);
        j.addProperty("status", String.valueOf(o.status));
        j.addProperty("sallerName", o.sallerName);
        j.addProperty("deliveryWay", o.deliveryWay);
        reply.add("order", j);
        reply.add("receiveAddress", Store.addressJson(o.address));
        reply.add("sallerInfo", Store.row(o.sallerId, o.sallerName, o.sallerPhone));
        JsonArray items = new JsonArray();
        for (OrderItem it : o.items) {
            items.add(Store.row(it.goodsId, it.name, it.img, it.unit, Store.num(it.price), Store.num(it.number),
                    Store.num(it.actualNumber), it.adjustable ? 1 : 0, it.adjustRange, it.online ? "1" : "0"));
        }
        reply.add("goodsList", items);
        return reply;
    }

    static Object cancel(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Order o = mine(r, a);
        if (o == null || o.status != 1) return st(101);
        o.status = 0;
        o.completeDate = Store.now();
        return ok();
    }

    static Object confirmReceive(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Order o = mine(r, a);
        if (o == null || o.status != 3) return st(101);
        o.status = 4;
        o.paid = true;
        o.completeDate = Store.now();
        return ok();
    }

    static Object repeat(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Order o = mine(r, a);
        if (o == null) return st(100);
        Supplier x = r.store.suppliers.get(o.sallerId);
        if (x == null || x.paused) return st(101);
        for (OrderItem it : o.items) {
            Goods g = r.store.goods.get(it.goodsId);
            if (g == null || !g.online) return st(102);
        }
        for (OrderItem it : o.items) a.cart.merge(it.goodsId, it.effective(), Double::sum);
        return ok();
    }

    /** Status 3, adjustable item, number within [ordered − range (min 0), ordered + range]. */
    static Object adjust(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Double n = Store.parseNum(r.p("number"));
        if (n == null || r.p("goodsId").isEmpty()) return st(100);
        Order o = mine(r, a);
        if (o == null || o.status != 3) return st(101);
        for (OrderItem it : o.items) {
            if (!it.goodsId.equals(r.p("goodsId"))) continue;
            if (!it.adjustable || n < Math.max(0, it.number - it.adjustRange) || n > it.number + it.adjustRange) return st(101);
            it.actualNumber = n;
            Store.price(o, r.store.suppliers.get(o.sallerId));
            return ok();
        }
        return st(101);
    }

    // ---------------------------------------------------------------- payment

    /** Plain 100 when refused, else a Charge for the orders (unpaid, or cash on delivery at receipt). */
    static Object onlinePay(Req r) {
        Account a = r.buyer();
        List<String> ids = AccountRoutes.split(r.p("orderIds"), ";");
        if (a == null || ids.isEmpty() || r.p("channel").isEmpty()) return "100";
        List<Order> list = new ArrayList<>();
        double sum = 0;
        for (String id : ids) {
            Order o = r.store.orders.get(id);
            if (o == null || !o.buyerPhone.equals(a.phone) || o.paid) return "100";
            if (o.status != 1 && !(o.status == 3 && o.payWay.equals("1"))) return "100";
            list.add(o);
            sum += o.actualPrice;
        }
        Charge c = new Charge();
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        int n = r.store.nextCharge++;
        c.id = "ch_" + stamp + String.format("%04d", n);
        c.orderNo = "PO" + stamp + String.format("%04d", n);
        c.channel = r.p("channel");
        c.amount = Math.round(sum * 100);
        c.createDate = Store.now();
        c.buyerPhone = a.phone;
        for (Order o : list) {
            c.orderIds.add(o.id);
            o.chargeId = c.id;
        }
        r.store.charges.put(c.id, c);
        JsonObject ch = new JsonObject();
        ch.addProperty("id", c.id);
        ch.addProperty("object", "charge");
        ch.addProperty("orderNo", c.orderNo);
        ch.addProperty("amount", c.amount);
        ch.addProperty("channel", c.channel);
        ch.addProperty("currency", "cny");
        ch.addProperty("subject", "订单支付");
        ch.addProperty("paid", false);
        ch.addProperty("livemode", false);
        JsonObject o = ok();
        o.add("Charge", ch);
        return o;
    }

    /** Payment done: unpaid 1 → 2; a cash-on-delivery order paid at receipt 3 → 4. */
    static boolean markPaid(Store store, Order o) {
        if (o == null) return false;
        if (o.status == 1) {
            o.status = 2;
        } else if (o.status == 3 && o.payWay.equals("1")) {
            o.status = 4;
            o.completeDate = Store.now();
        } else {
            return false;
        }
        o.paid = true;
        return true;
    }

    static boolean completeCharge(Store store, String orderNo) {
        for (Charge c : store.charges.values()) {
            if (!c.orderNo.equals(orderNo)) continue;
            if (!c.status.equals("paid")) {
                for (String id : c.orderIds) markPaid(store, store.orders.get(id));
                c.status = "paid";
            }
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- evaluate

    static Object evaluate(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Order o = mine(r, a);
        if (o == null || o.status != 4) return st(101);
        int[] scores = new int[3];
        String[] keys = {"totalScore", "logisticsScore", "serviceScore"};
        for (int i = 0; i < 3; i++) {
            Double v = Store.parseNum(r.p(keys[i]));
            if (v == null || v < 0 || v > 5) return st(100);
            scores[i] = (int) Math.round(v);
        }
        Comment c = new Comment();
        c.orderId = o.id;
        c.sallerId = o.sallerId;
        c.buyerPhone = a.phone;
        c.totalScore = scores[0];
        c.logisticsScore = scores[1];
        c.serviceScore = scores[2];
        c.content = r.p("content");
        c.date = Store.now();
        r.store.comments.add(c);
        o.status = 5;
        return ok();
    }

    // ---------------------------------------------------------------- exports

    /** orderId → that order; else year, month, status (5 = 4 and 5; none = all but cancelled). Null = unknown order. */
    static List<Order> selection(Req r, Account a) {
        List<Order> list = new ArrayList<>();
        if (!r.p("orderId").isEmpty()) {
            Order o = mine(r, a);
            if (o == null) return null;
            list.add(o);
            return list;
        }
        String month = r.p("month").length() == 1 ? "0" + r.p("month") : r.p("month");
        String prefix = r.p("year").isEmpty() ? "" : r.p("year") + "-" + month;
        String status = r.p("status");
        for (Order o : r.store.ordersOf(a.phone)) {
            boolean statusOk = status.isEmpty() ? o.status != 0
                    : status.equals("5") ? o.status == 4 || o.status == 5 : status.equals(String.valueOf(o.status));
            if (statusOk && o.createDate.startsWith(prefix)) list.add(o);
        }
        return list;
    }

    static Object exportToEmail(Req r) throws Exception {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        if (a.email == null || a.email.isEmpty()) return st(101);
        List<Order> list = selection(r, a);
        if (list == null) return st(100);
        if (list.isEmpty()) return st(102);
        Mail m = new Mail();
        m.to = a.email;
        m.subject = a.name + " 订单导出";
        StringBuilder body = new StringBuilder();
        for (Order o : list) {
            body.append(o.number).append(' ').append(o.sallerName).append(' ').append(o.createDate).append(' ')
                    .append(STATUS[o.status]).append(" ￥").append(Store.num(o.actualPrice)).append('\n');
            m.orderIds.add(o.id);
        }
        m.body = body.toString();
        m.attachment = xls(list);
        m.attachmentName = "orders.xls";
        m.date = Store.now();
        r.store.outbox.add(m);
        return ok();
    }

    /** The chosen orders as an .xls; needs the session cookie (else 401, which the app ignores). */
    static Object exportToLocal(Req r) throws Exception {
        Account a = r.buyer();
        if (a == null) return new Raw(401, "text/plain;charset=UTF-8", new byte[0]);
        List<Order> list = selection(r, a);
        if (list == null) return new Raw(404, "text/plain;charset=UTF-8", new byte[0]);
        Raw raw = new Raw(200, "application/vnd.ms-excel", xls(list));
        raw.headers.put("Content-Disposition", "attachment; filename=orders.xls");
        return raw;
    }

    /** One row per order under a header row. */
    static byte[] xls(List<Order> orders) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(bytes);
        WritableSheet sheet = book.createSheet("订单", 0);
        String[] head = {"订单编号", "商家", "下单时间", "状态", "支付方式", "配送方式", "收货人", "电话", "地址",
                "商品", "商品金额", "配送费", "优惠", "实付金额", "备注"};
        for (int i = 0; i < head.length; i++) sheet.addCell(new Label(i, 0, head[i]));
        int row = 1;
        for (Order o : orders) {
            StringBuilder goods = new StringBuilder();
            for (OrderItem it : o.items) {
                if (goods.length() > 0) goods.append("，");
                goods.append(it.name).append('×').append(Store.num(it.effective())).append(it.unit);
            }
            Address ad = o.address;
            String[] cells = {o.number, o.sallerName, o.createDate, STATUS[o.status], o.payWay.equals("1") ? "货到付款" : "在线支付",
                    o.deliveryWay == 2 ? "买家自提" : "送货上门", ad == null ? "" : ad.name, ad == null ? "" : ad.phone,
                    ad == null ? "" : ad.address, goods.toString()};
            for (int i = 0; i < cells.length; i++) sheet.addCell(new Label(i, row, cells[i]));
            double[] money = {o.totalPrice, o.distributionPrice, o.privilegePrice, o.actualPrice};
            for (int i = 0; i < money.length; i++) sheet.addCell(new jxl.write.Number(cells.length + i, row, money[i]));
            sheet.addCell(new Label(head.length - 1, row, o.note));
            row++;
        }
        book.write();
        book.close();
        return bytes.toByteArray();
    }
}
