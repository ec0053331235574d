// Part of the backend replacement (stubs/server) that stands in for the app's server in the tests and
// the start command: accounts, SMS codes, profile, locations, receive addresses and system endpoints.
package backend;

import static backend.Http.ok;
import static backend.Http.st;
import static backend.Http.unauthorized;

import backend.Backend.Route;
import backend.Http.Raw;
import backend.Http.Req;
import backend.Model.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Holds the route handlers of this part of the backend. register binds each one to an exact
 * request path. Every handler reads request parameters through r.p and changes the shared r.store
 * in place. A handler returns a JsonObject, a bare String or a Raw response.
 */
final class AccountRoutes {
    /** How long a sent code and a validation stay good. */
    static final long CODE_TTL = 10 * 60_000;
    /**
     * Prefixes joined to the route names, so the login route is the path "/cm/login".
     */
    private static final String CM = "/cm";
    private static final String V2 = "/app/api/v2";

    private AccountRoutes() {
    }

    /**
     * Keys must match request paths exactly. The APK route is the only one registered without a
     * prefix, and a second put with the same path would replace the first handler.
     */
    static void register(Map<String, Route> r) {
        r.put(CM + "/login", AccountRoutes::login);
        r.put(CM + "/logout", AccountRoutes::logout);
        r.put(CM + "/register/checkPhone.action", AccountRoutes::checkPhone);
        r.put(CM + "/system/sendCodeMsg.action", AccountRoutes::sendCode);
        r.put(CM + "/system/validateCode.action", AccountRoutes::validateCode);
        r.put(CM + "/register/buyerRegister.action", AccountRoutes::register);
        r.put(CM + "/buyer/myInfo/modifyPassWord.action", AccountRoutes::modifyPassword);
        r.put(CM + "/buyer/myInfo/resetPassWord.action", AccountRoutes::resetPassword);
        r.put(CM + "/buyer/myInfo/modifyBuyer.action", AccountRoutes::modifyBuyer);
        r.put(V2 + "/user_information", AccountRoutes::userInformation);
        r.put(V2 + "/modify_information", AccountRoutes::modifyInformation);
        r.put(V2 + "/modify_latitude_longitude", AccountRoutes::modifyLatLon);
        r.put(CM + "/buyer/myInfo/addLocation.action", AccountRoutes::addLocation);
        r.put(CM + "/buyer/home/historyLocation.action", AccountRoutes::history);
        r.put(CM + "/buyer/home/modifyLoaction.action", AccountRoutes::modifyLocation);
        r.put(CM + "/buyer/receiveAddress/list.action", AccountRoutes::addressList);
        r.put(CM + "/buyer/receiveAddress/add.action", AccountRoutes::addressAdd);
        r.put(CM + "/buyer/receiveAddress/modify.action", AccountRoutes::addressModify);
        r.put(CM + "/buyer/receiveAddress/delete.action", AccountRoutes::addressDelete);
        r.put(CM + "/system/getVersionNow.action", AccountRoutes::version);
        r.put("/consumer.apk", AccountRoutes::apk);
        r.put(CM + "/buyer/myInfo/feedBack.action", AccountRoutes::feedback);
        r.put(CM + "/system/getCompanyContactInformation.action", AccountRoutes::contact);
        r.put(CM + "/system/updateErrorLogs.action", AccountRoutes::errorLogs);
    }

    static boolean isPhone(String s) {
        // The pattern must match the whole string: 1 followed by exactly ten digits. "12345678901"
        // passes, while a number with a "+" country prefix or a space fails.
        return s.matches("1\\d{10}");
    }

    /** The login reply body: phone, email and the buyer object. */
    static JsonObject accountJson(Account a, int code) {
        // The top-level phone is the login phone, but buyer.phone carries the separate contact
        // phone. The stored password is echoed back in user_passwd.
        JsonObject o = st(code);
        o.addProperty("phone", a.phone);
        o.addProperty("email", a.email);
        JsonObject b = new JsonObject();
        b.addProperty("id", a.id);
        b.addProperty("user_passwd", a.password);
        b.addProperty("name", a.name);
        b.addProperty("linkName", a.linkName);
        b.addProperty("address", a.address);
        b.addProperty("img", a.img);
        b.addProperty("latitude", a.latitude);
        b.addProperty("lontitude", a.lontitude);
        b.addProperty("location", a.location);
        b.addProperty("city", a.city);
        b.addProperty("introduction", a.introduction);
        b.addProperty("phone", a.contactPhone);
        o.add("buyer", b);
        return o;
    }

    /** A code of (phone, msgType) validated within the last minutes. */
    static boolean validated(Store s, String phone, String msgType) {
        // Uses the same phone|msgType key that sendCode writes. The ten-minute window counts from
        // validateCode's stamp, not from sending. A code validated at minute 0 still counts at
        // minute 9 but not at minute 11.
        SmsCode c = s.sms.get(phone + "|" + msgType);
        return c != null && c.validatedAt > 0 && System.currentTimeMillis() - c.validatedAt < CODE_TTL;
    }

    /** Sets the profile location, the current location and the history. */
    static void setLocation(Store s, Account a, String name, double lat, double lon) {
        // The profile fields, the current place and the history entry each get their own Place.
        // Changing one therefore does not touch the others.
        a.location = name;
        a.latitude = lat;
        a.lontitude = lon;
        a.current = new Place(name, lat, lon);
        s.addHistory(a, new Place(name, lat, lon));
    }

    // ---------------------------------------------------------------- account

    static Object login(Req r) {
        Account a = r.store.accounts.get(r.p("j_username"));
        // The app type is checked before the account. An unknown user with the wrong appType
        // therefore gets 102, not 101, and a wrong password gives 103 only after both pass.
        if (!r.p("j_appType").equals("1")) return st(102);
        if (a == null) return st(101);
        if (!a.password.equals(r.p("j_password"))) return st(103);
        // A successful login opens a new session bound to the account's phone. Later handlers find
        // the buyer through r.buyer().
        r.newSession().phone = a.phone;
        return accountJson(a, 200);
    }

    static Object logout(Req r) {
        // Drops the caller's session from the store and replies ok whether or not anything was
        // removed.
        r.store.sessions.remove(r.session.id);
        return ok();
    }

    static Object checkPhone(Req r) {
        String phone = r.p("phone");
        if (phone.isEmpty()) return st(100);
        JsonObject o = new JsonObject();
        boolean known = r.store.accounts.containsKey(phone);
        // A known phone gives echo "204" with code 200, and a free phone gives echo "200" with
        // code 101.
        o.addProperty("echo", known ? "204" : "200");
        o.addProperty("code", known ? 200 : 101);
        return o;
    }

    static Object sendCode(Req r) {
        String phone = r.p("phone"), type = r.p("msgType");
        if (!isPhone(phone)) return st(101);
        if (!type.equals("1") && !type.equals("2")) return st(103);
        // register needs a free phone, reset a known one
        if (type.equals("1") == r.store.accounts.containsKey(phone)) return st(100);
        String key = phone + "|" + type;
        SmsCode old = r.store.sms.get(key);
        long now = System.currentTimeMillis();
        // Resends for the same phone and type are refused inside Backend.smsIntervalMillis. An
        // allowed resend replaces the stored code, including any earlier validation.
        if (old != null && now - old.sentAt < Backend.smsIntervalMillis) return st(102);
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.msgType = type;
        // Zero-padded to six digits, so 4217 becomes "004217". The code is only written to the
        // backend log.
        c.code = String.format("%06d", r.store.random.nextInt(1_000_000));
        c.sentAt = now;
        r.store.sms.put(key, c);
        Backend.log("SMS to " + phone + " (msgType " + type + "): code " + c.code);
        return ok();
    }

    static Object validateCode(Req r) {
        SmsCode c = r.store.sms.get(r.p("phone") + "|" + r.p("msgType"));
        // Codes compare as strings, so "4217" does not match "004217". A code sent more than
        // CODE_TTL ago fails even if the digits match.
        if (c == null || !c.code.equals(r.p("vcode")) || System.currentTimeMillis() - c.sentAt > CODE_TTL) return st(101);
        // The code stays stored after validation. Validating again moves validatedAt forward and
        // restarts the window used by validated().
        c.validatedAt = System.currentTimeMillis();
        return ok();
    }

    static Object register(Req r) {
        Store s = r.store;
        String phone = r.p("account.phone"), email = r.p("account.email");
        // Fields are checked in a fixed order with codes 101 to 108. The SMS validation check
        // comes last, so a field error is reported even when no code was validated.
        if (!isPhone(phone)) return st(101);
        if (s.accounts.containsKey(phone)) return st(202);
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return st(102);
        if (r.p("account.password").isEmpty()) return st(103);
        if (r.p("buyer.name").isEmpty()) return st(104);
        if (r.p("buyer.location").isEmpty()) return st(105);
        if (r.p("buyer.address").isEmpty()) return st(106);
        Double lat = Store.parseNum(r.p("buyer.latitude")), lon = Store.parseNum(r.p("buyer.lontitude"));
        if (lat == null || lon == null) return st(107);
        if (r.p("buyer.city").isEmpty()) return st(108);
        if (!validated(s, phone, "1")) return st(109);
        Account a = new Account();
        a.id = String.valueOf(s.nextAccount++);
        a.phone = phone;
        a.password = r.p("account.password");
        a.email = email;
        a.name = r.p("buyer.name");
        a.linkName = r.p("buyer.linkName");
        a.img = r.p("buyer.img");
        a.address = r.p("buyer.address");
        a.city = r.p("buyer.city");
        a.introduction = r.p("buyer.introduction");
        // The contact phone falls back to the login phone when buyer.phone is blank.
        a.contactPhone = r.p("buyer.phone").isEmpty() ? phone : r.p("buyer.phone");
        setLocation(s, a, r.p("buyer.location"), lat, lon);
        s.accounts.put(phone, a);
        // Removing the type-1 entry makes the validated code unusable for a second registration.
        s.sms.remove(phone + "|1");
        r.newSession().phone = a.phone;
        // This reply uses other key names than accountJson: contactName, avatarUrl, and
        // location.longitude. Its location address repeats the location name.
        JsonObject o = ok();
        JsonObject u = new JsonObject();
        u.addProperty("phone", a.phone);
        u.addProperty("email", a.email);
        u.addProperty("password", a.password);
        u.addProperty("name", a.name);
        u.addProperty("contactName", a.linkName);
        u.addProperty("address", a.address);
        u.addProperty("avatarUrl", a.img);
        u.addProperty("introduction", a.introduction);
        u.addProperty("city", a.city);
        u.addProperty("contactPhone", a.contactPhone);
        JsonObject loc = new JsonObject();
        loc.addProperty("latitude", a.latitude);
        loc.addProperty("longitude", a.lontitude);
        loc.addProperty("name", a.location);
        loc.addProperty("address", a.location);
        u.add("location", loc);
        o.add("user", u);
        return o;
    }

    static Object modifyPassword(Req r) {
        String oldPW = r.p("oldPW"), newPW = r.p("newPW");
        if (newPW.isEmpty()) return st(100);
        Account me = r.buyer();
        // The first path needs a session whose password matches oldPW.
        if (me != null && me.password.equals(oldPW)) {
            me.password = newPW;
            return ok();
        }
        // ForgetActivity: no session, the phone validated for msgType 2 comes as oldPW
        Account a = r.store.accounts.get(oldPW);
        if (a != null && validated(r.store, oldPW, "2")) {
            a.password = newPW;
            r.store.sms.remove(oldPW + "|2");
            return ok();
        }
        // With a session but no matching path the reply is 300. Without a session it is
        // unauthorized.
        return me != null ? st(300) : unauthorized();
    }

    static Object resetPassword(Req r) {
        Account a = r.store.accounts.get(r.p("phone"));
        // A missing account, a blank new password and an unvalidated type-2 code all give 101. On
        // success the code is consumed, as in modifyPassword.
        if (a == null || r.p("newPW").isEmpty() || !validated(r.store, a.phone, "2")) return st(101);
        a.password = r.p("newPW");
        r.store.sms.remove(a.phone + "|2");
        return ok();
    }

    /** Sets one profile field by its name; false if the name is unknown. */
    static boolean setField(Account a, String field, String value) {
        // "phone" and "contactPhone" both set only the contact phone. The login phone, which keys
        // s.accounts, never changes here.
        switch (field) {
            case "imgName": case "img": a.img = value; return true;
            case "email": a.email = value; return true;
            case "name": a.name = value; return true;
            case "linkName": a.linkName = value; return true;
            case "address": a.address = value; return true;
            case "introduction": a.introduction = value; return true;
            case "city": a.city = value; return true;
            case "phone": case "contactPhone": a.contactPhone = value; return true;
            default: return false;
        }
    }

    static Object modifyBuyer(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        // Only the first parameter whose name setField knows is applied, and the rest are ignored.
        // Which one comes first depends on the iteration order of r.params. Values are trimmed
        // here, but not in modifyInformation.
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (setField(a, e.getKey(), e.getValue().trim())) return ok();
        }
        return st(100);
    }

    static Object userInformation(Req r) {
        // Looks the account up by the user_phone parameter alone, with no session check.
        Account a = r.store.accounts.get(r.p("user_phone"));
        return a == null ? st(101) : accountJson(a, 200);
    }

    static Object modifyInformation(Req r) {
        Account a = r.store.accounts.get(r.p("user_phone"));
        if (a == null) return st(101);
        return setField(a, r.p("column"), r.p("column_value")) ? ok() : st(100);
    }

    /**
     * Falls back to the session's buyer when user_phone names no account, including when it is
     * blank.
     */
    static Object modifyLatLon(Req r) {
        Account a = r.store.accounts.get(r.p("user_phone"));
        if (a == null) a = r.buyer();
        if (a == null) return st(101);
        Double lat = Store.parseNum(r.p("user_latitude")), lon = Store.parseNum(r.p("user_lontitude"));
        if (lat == null || lon == null || r.p("user_location").isEmpty()) return st(100);
        setLocation(r.store, a, r.p("user_location"), lat, lon);
        return ok();
    }

    // ---------------------------------------------------------------- location

    static Object addLocation(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        // Checks run in order: blank address gives 102, bad coordinates give 103, and a blank
        // location name gives 100.
        Double lat = Store.parseNum(r.p("lat")), lon = Store.parseNum(r.p("lon"));
        if (r.p("address").isEmpty()) return st(102);
        // A coordinate equal to 0, such as lat "0", is rejected here. modifyLocation accepts it.
        if (lat == null || lon == null || lat == 0 || lon == 0) return st(103);
        if (r.p("location").isEmpty()) return st(100);
        setLocation(r.store, a, r.p("location"), lat, lon);
        a.address = r.p("address");
        return ok();
    }

    static Object history(Req r) {
        Account a = r.buyer();
        // An empty string, not a status object, answers both a missing session and an empty
        // history.
        if (a == null || a.history.isEmpty()) return "";
        JsonObject o = ok();
        JsonArray la = new JsonArray();
        for (Place p : a.history) la.add(Store.row(p.name, p.lat, p.lon));
        o.add("laData", la);
        return o;
    }

    /**
     * Unlike setLocation, this moves only the current place and the history. The profile location
     * and coordinates stay as they were.
     */
    static Object modifyLocation(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Double lat = Store.parseNum(r.p("lat")), lon = Store.parseNum(r.p("lon"));
        if (lat == null || lon == null || r.p("location").isEmpty()) return st(100);
        a.current = new Place(r.p("location"), lat, lon);
        r.store.addHistory(a, new Place(r.p("location"), lat, lon));
        return ok();
    }

    // ---------------------------------------------------------------- receive addresses

    static Object addressList(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        // An empty address list is answered with the bare string "100" rather than st(100).
        if (a.addresses.isEmpty()) return "100";
        JsonObject o = ok();
        JsonArray la = new JsonArray();
        // Each row holds id, name, phone and address in that order.
        for (Address ad : a.addresses) la.add(Store.row(ad.id, ad.name, ad.phone, ad.address));
        o.add("laData", la);
        return o;
    }

    static Object addressAdd(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        if (r.p("add.name").isEmpty() || r.p("add.phone").isEmpty() || r.p("add.address").isEmpty()) return st(100);
        // Passes null as the id. The reply returns whatever id the store gives the new address.
        Address ad = r.store.addAddress(a, null, r.p("add.name"), r.p("add.phone"), r.p("add.address"), Store.now());
        JsonObject o = ok();
        o.addProperty("id", ad.id);
        return o;
    }

    static Object addressModify(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Address ad = r.store.address(a, r.p("entityId"));
        // An unknown entityId and any blank field both give 100.
        if (ad == null || r.p("add.name").isEmpty() || r.p("add.phone").isEmpty() || r.p("add.address").isEmpty()) return st(100);
        ad.name = r.p("add.name");
        ad.phone = r.p("add.phone");
        ad.address = r.p("add.address");
        ad.updateDate = Store.now();
        return ok();
    }

    static Object addressDelete(Req r) {
        Account a = r.buyer();
        if (a == null) return unauthorized();
        Address ad = r.store.address(a, r.p("entityId"));
        if (ad == null) return st(100);
        a.addresses.remove(ad);
        // Clears the favourite when it pointed at the address just deleted.
        if (ad.id.equals(a.favoriteAddressId)) a.favoriteAddressId = null;
        return ok();
    }

    // ---------------------------------------------------------------- system

    static Object version(Req r) {
        JsonObject o = ok();
        o.addProperty("nowVersion", r.store.nowVersion);
        o.addProperty("updateVersion", r.store.updateVersion);
        return o;
    }

    /** A small zip standing in for the APK of the current version, the same bytes at every request. */
    static Object apk(Req r) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(fixedTime(new ZipEntry("META-INF/MANIFEST.MF")));
            zip.write("Manifest-Version: 1.0\r\nCreated-By: backend replacement\r\n".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(fixedTime(new ZipEntry("assets/version.txt")));
            // Writes the larger of the two versions: with nowVersion 3 and updateVersion 5 the
            // entry reads "versionCode=5".
            zip.write(("versionCode=" + Math.max(r.store.nowVersion, r.store.updateVersion) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = new Raw(200, "application/vnd.android.package-archive", bytes.toByteArray());
        // The header asks the client to save the body as consumer.apk.
        raw.headers.put("Content-Disposition", "attachment; filename=consumer.apk");
        return raw;
    }

    private static ZipEntry fixedTime(ZipEntry entry) {
        // A fixed entry time keeps the archive bytes independent of when the request arrives.
        entry.setTime(0);
        return entry;
    }

    static Object feedback(Req r) {
        if (r.p("content").isEmpty()) return st(100);
        Feedback f = new Feedback();
        Account a = r.buyer();
        // Takes the phone parameter first, then the session buyer's phone, and otherwise an empty
        // string.
        f.phone = !r.p("phone").isEmpty() ? r.p("phone") : a != null ? a.phone : "";
        f.content = r.p("content");
        f.date = Store.now();
        r.store.feedback.add(f);
        return ok();
    }

    static Object contact(Req r) {
        JsonObject o = ok();
        o.addProperty("businessCooperation", r.store.businessCooperation);
        o.addProperty("officalPhone", r.store.officalPhone);
        o.addProperty("contentCooperation", r.store.contentCooperation);
        return o;
    }

    /**
     * Stores whatever arrives, with no session or field checks. The reply is always ok.
     */
    static Object errorLogs(Req r) {
        ErrorLog e = new ErrorLog();
        e.appType = r.p("appType");
        e.versionCode = r.p("versionCode");
        e.versionName = r.p("versionName");
        e.logs = r.params.getOrDefault("logs", "");
        e.date = Store.now();
        r.store.errorLogs.add(e);
        return ok();
    }

    static List<String> split(String s, String regex) {
        List<String> out = new ArrayList<>();
        // Drops blank parts and trims the rest. Splitting " a, ,b " on "," gives ["a", "b"].
        for (String part : s.split(regex)) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }
}
