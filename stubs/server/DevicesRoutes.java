// Routes of the local server for the device screens: the shower booking service, the water and blower
// device services, the consume-order service, the smart locker, the washer services (positions,
// washers, orders, starts) and the older laundry service, and the gateway's device-ticket actions.
// Devices, bookings, lattices and orders live in memory and change with the requests; a washer
// also starts when the relay server hears it run (RelayServer). Every host of these services maps
// onto this one server, so a route is found by its path (see handle).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DevicesRoutes implements Routes {

    public static final int OK = 1000;
    /** Minutes a stored parcel stays free; later it is overtime. */
    public static final long STORE_MINUTES = 24 * 60;
    /** A started water or blower device ends its use by itself after this long (its tap closes, its timer runs out). */
    public static final long RUN_MILLIS = 30_000;
    /** A shower booking not used within this many minutes lapses (status 5) and frees its shower. */
    public static final int BOOKING_MINUTES = 15;
    /** A paid washer booking not started within this many minutes (its endDate) lapses (status "2"). */
    public static final int WASHER_BOOKING_MINUTES = 30;

    // ---- state ----

    /** Shower devices by code. */
    public static final Map<String, JSONObject> showers = new LinkedHashMap<>();
    /** Shower bookings by id: deviceCode, userId, startDate, endDate, since, status (1 booked, 5 lapsed). */
    public static final Map<String, JSONObject> bookings = new LinkedHashMap<>();
    /** Water (gx) and blower devices by code: position, operator, side, user (empty when free). */
    public static final Map<String, JSONObject> waterDevices = new LinkedHashMap<>();
    /** Devices each user used, latest first. */
    public static final Map<String, List<String>> lastUsed = new ConcurrentHashMap<>();
    /** Locker lattices by QR code: location, spec, free, price, order (id of the stored parcel). */
    public static final Map<String, JSONObject> lattices = new LinkedHashMap<>();
    /** Locker orders by id. */
    public static final Map<Long, JSONObject> lockerOrders = new LinkedHashMap<>();
    /** Phone numbers of locker managers: the seeded manager's. */
    public static final Set<String> lockerManagers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /** Washer positions by id, and the ones each user keeps. */
    public static final Map<String, String> positions = new LinkedHashMap<>();
    public static final Map<String, List<String>> keptPositions = new ConcurrentHashMap<>();
    /** Washers by code: deviceName, position, bluetoothMode, running order (empty when free), since, minutesLeft. */
    public static final Map<String, JSONObject> washers = new LinkedHashMap<>();
    /** Washer orders by order code: status NOTPAID, "0" paid, "1" started, "2" a lapsed booking. */
    public static final Map<String, JSONObject> washerOrders = new LinkedHashMap<>();
    /** Laundry locations each user keeps (the older laundry service). */
    public static final Map<String, List<String>> keptLocations = new ConcurrentHashMap<>();
    /** Tickets bought, by id: user, device, rate. */
    public static final Map<String, JSONObject> tickets = new LinkedHashMap<>();

    private static long nextId = 1;

    static {
        seed();
    }

    @Override
    public void reset() {
        seed();
    }

    /** Puts the devices, lattices and washers back to their first state and forgets every order. */
    public static synchronized void seed() {
        showers.clear();
        bookings.clear();
        waterDevices.clear();
        lastUsed.clear();
        lattices.clear();
        lockerOrders.clear();
        lockerManagers.clear();
        positions.clear();
        keptPositions.clear();
        washers.clear();
        washerOrders.clear();
        keptLocations.clear();
        tickets.clear();
        nextId = 1;
        shower("S1001", "一号楼一层", true, false);
        shower("S1002", "一号楼一层", true, false);
        shower("S2001", "二号楼二层", false, false);
        shower("S2002", "二号楼二层", true, true);
        water("W1001", "一号楼水房", "");
        water("W1002", "二号楼水房", "");
        water("B3001", "三号楼吹风区", "1");
        lattice("L001", "一号柜A区", "小格", true, "0");
        lattice("L002", "一号柜A区", "中格", false, "2.00");
        lattice("L003", "二号柜B区", "大格", false, "3.00");
        parcel("L004", "中格", STORE_MINUTES + 120); // two hours past its time: the manager's overtime list
        parcel("L005", "小格", 2 * STORE_MINUTES + 120); // over a day past it: the violation list too
        lockerManagers.add(Accounts.LOCKER_MANAGER_PHONE);
        positions.put("1", "一号楼洗衣房");
        positions.put("2", "二号楼洗衣房");
        washer("DC_01", "滚筒洗衣机", "1", 1);
        washer("DC_02", "波轮洗衣机", "1", 0);
        washer("DC_03", "烘干机", "2", 2);
    }

    private static void shower(String code, String location, boolean available, boolean disabled) {
        showers.put(code, json("deviceCode", code, "location", location, "deviceType", 0, "title", "淋浴" + code,
                "address", location, "available", available, "disabled", disabled));
    }

    private static void water(String code, String position, String side) {
        waterDevices.put(code, json("deviceCode", code, "position", position, "operator", "校园水务", "side", side, "user", ""));
    }

    private static void lattice(String qr, String location, String spec, boolean free, String price) {
        lattices.put(qr, json("location", location, "spec", spec, "free", free, "price", price, "order", 0L));
    }

    /** Lattice qr of 二号柜B区 holding a free parcel left minutesAgo, for a number that no account has. */
    private static void parcel(String qr, String spec, long minutesAgo) {
        long id = nextId++;
        long stored = System.currentTimeMillis() - minutesAgo * 60000L;
        lockerOrders.put(id, json("id", id, "latticeId", qr, "payOrderNo", "P" + id, "userId", "", "takeCustomerTel", "13900000009",
                "storeDatetime", stored, "expireDatetime", stored + STORE_MINUTES * 60000L, "payModel", 0, "paid", true,
                "taken", false, "amount", "0"));
        lattices.put(qr, json("location", "二号柜B区", "spec", spec, "free", true, "price", "0", "order", id));
    }

    private static void washer(String code, String name, String positionId, int bluetoothMode) {
        washers.put(code, json("deviceName", name, "positionId", positionId, "bluetoothMode", bluetoothMode,
                "order", "", "minutesLeft", -1));
    }

    // ---- registration in the local server ----

    private static final String[] LOCKER_PREFIXES = {"", "/dcxy", "/svc", "/campus"};

    @Override
    public void register(Router r) {
        String[] shower = {"/api/shower/appointment/devices", "/api/shower/appointment/user/{u}/appointable/{c}",
                "/api/shower/appointment/appointing", "/api/shower/appointment/appointResult/{id}",
                "/dcxy/api/shower/appointment/appointRecords"};
        for (String p : shower) {
            r.any(p, DevicesRoutes::serve);
        }
        for (String service : new String[]{"gx", "blower"}) {
            String base = "/campus/api/" + service + "/devices/";
            r.any(base + "inuseByCurrentUser", DevicesRoutes::serve);
            r.any(base + "lastUsedByCurrentUser", DevicesRoutes::serve);
            r.any(base + "{id}", DevicesRoutes::serve);
            r.any(base + "{id}/{action}", DevicesRoutes::serve);
        }
        r.any("/consumeOrder/getUnpaidOrder", DevicesRoutes::serve);
        for (String prefix : LOCKER_PREFIXES) {
            String base = prefix + "/api/locker/app/";
            r.any(base + "grid/qrcodeInvalidTime", DevicesRoutes::serve);
            r.any(base + "grid/releaseLattices", DevicesRoutes::serve);
            r.any(base + "list/{c}/{u}/store", DevicesRoutes::serve);
            r.any(base + "{c}/grid/{action}", DevicesRoutes::serve);
        }
        String[] washer = {"/api/washer/{c}/{u}/positions", "/api/washer/{u}/positions/{id}", "/api/washer/{c}/{u}/devices",
                "/api/washer/{c}/device/{no}", "/api/washer/order", "/api/washer/order/{code}/pay", "/api/washer/begin/{code}",
                "/api/washer/appointOrders",
                "/third/laundry/list/{c}/locations", "/third/laundry/bind/{c}/{u}/locations", "/third/laundry/del/{c}/{u}/locations",
                "/third/laundry/list/{c}/{u}/washers", "/third/laundry/list/{c}/{u}/washersorder/{status}",
                "/third/laundry/washer/{c}/{no}", "/third/laundry/order/{c}/{u}", "/third/laundry/pay/{c}/{u}"};
        for (String p : washer) {
            r.any(p, DevicesRoutes::serve);
        }
        try {
            relay = RelayServer.startLocal(DevicesRoutes::onWasherRunning);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("relay server did not start", e);
        }
    }

    /** The relay server the app's BLE relay reaches (valranex.relay), started with the routes. */
    public static RelayServer relay;

    private static Reply serve(Req req) {
        Map<String, String> params = new LinkedHashMap<>(req.query);
        String type = req.header("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            params.putAll(Req.parse(req.body));
        } else if (req.body != null && req.body.trim().startsWith("{")) {
            // A JSON body (the booking sends its form this way) gives the fields the query lacks.
            try {
                JSONObject fields = new JSONObject(req.body);
                for (String key : fields.keySet()) {
                    params.putIfAbsent(key, fields.optString(key));
                }
            } catch (Exception ignored) {
                // not a JSON object: the body stays the caller's
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        String user = req.header("userId");
        if (user != null) {
            headers.put("userId", user);
        }
        String answer = handle(req.method, req.path, params, headers, req.body);
        return answer == null ? Reply.text(404, "no such endpoint") : Reply.json(answer);
    }

    // ---- dispatch ----

    /**
     * Answers one request of these services, or null when the path is none of theirs. params holds
     * the query and form parameters, headers the request headers (userId names the user when no
     * parameter does).
     */
    public static synchronized String handle(String method, String path, Map<String, String> params,
                                             Map<String, String> headers, String body) {
        try {
            path = path.replaceAll("/+", "/");
            String user = first(params.get("userId"), params.get("customerId"), headers.get("userId"));
            Matcher m;
            if (path.contains("/api/shower/appointment/")) {
                return shower(method, path.substring(path.indexOf("/api/shower/appointment/") + 24), params, user);
            }
            if ((m = Pattern.compile("/campus/api/(gx|blower)/devices/(.+)$").matcher(path)).find()) {
                return waterDevice(m.group(1).equals("blower"), m.group(2), params, user, body);
            }
            if (path.equals("/consumeOrder/getUnpaidOrder")) {
                return unpaidOrder(first(params.get("customerId"), user));
            }
            if (path.contains("/api/locker/app/")) {
                return locker(path.substring(path.indexOf("/api/locker/app/") + 16), params);
            }
            if (path.startsWith("/api/washer/")) {
                return washer(method, path.substring(12), params, user);
            }
            if (path.startsWith("/third/laundry/")) {
                return laundry(method, path.substring(15), params);
            }
        } catch (Exception e) {
            return error(400, "bad request: " + e.getMessage());
        }
        return null;
    }

    // ---- shower booking (shower-app-server) ----

    private static String shower(String method, String path, Map<String, String> p, String user) throws Exception {
        Matcher m;
        for (JSONObject booking : bookings.values()) {
            if (booking.getInt("status") == 1 && System.currentTimeMillis() - booking.getLong("since") >= BOOKING_MINUTES * 60000L) {
                booking.put("status", 5);
                showers.get(booking.getString("no")).put("available", true);
            }
        }
        if (path.equals("devices")) {
            String location = p.getOrDefault("location", "");
            JSONArray list = new JSONArray();
            for (JSONObject device : showers.values()) {
                if (location.isEmpty() || device.getString("location").contains(location)) {
                    list.put(device);
                }
            }
            return ok(page(list, p, 10, "list"));
        }
        if ((m = Pattern.compile("^user/([^/]+)/appointable/([^/]+)$").matcher(path)).find()) {
            return ok(json("duration", BOOKING_MINUTES, "punishment", 2, "userPunishment", 0, "appointMode", 1,
                    "message", "预约后请在" + BOOKING_MINUTES + "分钟内使用"));
        }
        if (path.equals("appointing")) {
            JSONObject device = showers.get(p.getOrDefault("deviceCode", ""));
            if (device == null || device.getBoolean("disabled") || !device.getBoolean("available")) {
                return error(1001, "该设备暂不可预约");
            }
            for (JSONObject booking : bookings.values()) {
                if (booking.getString("userId").equals(p.get("userId")) && booking.getInt("status") == 1) {
                    return error(1002, "您已有一个预约");
                }
            }
            String id = String.valueOf(nextId++);
            device.put("available", false);
            long now = System.currentTimeMillis();
            bookings.put(id, json("id", id, "no", device.getString("deviceCode"), "address", device.getString("address"),
                    "userId", p.getOrDefault("userId", ""), "startDate", time(now), "endDate", time(now + BOOKING_MINUTES * 60000L), "since", now, "status", 1));
            return ok(id);
        }
        if ((m = Pattern.compile("^appointResult/([^/?]+)$").matcher(path)).find()) {
            JSONObject booking = bookings.get(m.group(1));
            return ok(booking == null ? 4 : booking.getInt("status"));
        }
        if (path.equals("appointRecords")) {
            JSONArray list = new JSONArray();
            List<JSONObject> all = new ArrayList<>(bookings.values());
            Collections.reverse(all);
            for (JSONObject booking : all) {
                if (booking.getString("userId").equals(user)) {
                    list.put(booking);
                }
            }
            return ok(page(list, p, 10, "list"));
        }
        return error(404, "no such shower route");
    }

    // ---- water and blower devices (device-one, device-two) ----

    private static String waterDevice(boolean blower, String rest, Map<String, String> p, String user, String body) throws Exception {
        for (JSONObject device : waterDevices.values()) {
            synchronized (device) {
                if (!device.getString("user").isEmpty() && System.currentTimeMillis() - device.optLong("since") >= RUN_MILLIS) {
                    endUse(device, device.getString("user"));
                }
            }
        }
        if (rest.equals("inuseByCurrentUser")) {
            for (JSONObject device : waterDevices.values()) {
                if (device.getString("user").equals(user) && !user.isEmpty() && device.getString("deviceCode").startsWith("B") == blower) {
                    return ok(waterInfo(device, user));
                }
            }
            return ok(JSONObject.NULL);
        }
        if (rest.equals("lastUsedByCurrentUser")) {
            JSONArray list = new JSONArray();
            for (String code : lastUsed.getOrDefault(user, Collections.emptyList())) {
                if (code.startsWith("B") == blower) { // each service lists its own devices
                    list.put(waterInfo(waterDevices.get(code), user));
                }
            }
            return ok(list);
        }
        String[] parts = rest.split("/");
        JSONObject device = waterDevices.get(parts[0]);
        if (device == null && parts[0].length() > 1) {
            // A blower code carries its side as the last character.
            device = waterDevices.get(parts[0].substring(0, parts[0].length() - 1));
        }
        if (device == null) {
            return error(1001, "设备不存在");
        }
        if (parts.length == 1) {
            return ok(waterInfo(device, user));
        }
        String customer = first(new JSONObject(body == null || body.isEmpty() ? "{}" : body).optString("customerId"),
                data(p).optString("customerId"), user);
        switch (parts[1]) {
            case "beginning":
                if (!device.getString("user").isEmpty()) {
                    return error(1002, "该设备正在使用");
                }
                device.put("user", customer);
                device.put("since", System.currentTimeMillis());
                List<String> used = lastUsed.computeIfAbsent(customer, k -> Collections.synchronizedList(new ArrayList<>()));
                used.remove(device.getString("deviceCode"));
                used.add(0, device.getString("deviceCode"));
                return ok("开启成功");
            case "stoping":
            case "stopping":
                if (device.getString("user").isEmpty()) {
                    return error(1003, "设备未在使用");
                }
                endUse(device, customer);
                return ok("已关闭");
            default:
                return error(404, "no such device route");
        }
    }

    /** Ends a device's use, billed as an unpaid order of the wallet: 0.1 a started minute, 0.1 at least. */
    private static void endUse(JSONObject device, String customer) throws Exception {
        device.put("user", "");
        long minutes = Math.max(1, (System.currentTimeMillis() - device.optLong("since") + 59_999) / 60_000);
        boolean blower = device.getString("deviceCode").startsWith("B");
        WalletRoutes.addOrder(customer, blower ? "4" : "3", blower ? "吹风" : "饮水", minutes / 10.0,
                device.getString("deviceCode"), device.getString("position"));
    }

    private static JSONObject waterInfo(JSONObject device, String user) throws Exception {
        String using = device.getString("user");
        return json("onlineState", 1, "useState", using.isEmpty() ? 0 : 1, "ownerState", !using.isEmpty() && using.equals(user) ? 1 : 0,
                "deviceCode", device.getString("deviceCode"), "side", device.getString("side"),
                "position", device.getString("position"), "operator", device.getString("operator"));
    }

    // ---- consume orders (service.example) ----

    /** The customer's newest unpaid order of the wallet: {orderId, title}, or no orderId when all are paid. */
    private static String unpaidOrder(String customer) throws Exception {
        JSONObject answer = json("code", OK, "msg", "成功");
        WalletRoutes.Account account = WalletRoutes.account(customer);
        synchronized (account) {
            for (int i = account.orders.size() - 1; i >= 0; i--) {
                WalletRoutes.Order o = account.orders.get(i);
                if (o.payType == null) {
                    return answer.put("orderId", String.valueOf(o.id)).put("title", o.serviceName + "订单待支付").toString();
                }
            }
        }
        return answer.toString();
    }

    // ---- smart locker ----

    private static String locker(String rest, Map<String, String> p) throws Exception {
        String qr = p.getOrDefault("qrCode", "");
        JSONObject lattice = lattices.get(qr);
        Matcher m;
        if (rest.endsWith("grid/managerinfo")) {
            return ok(lockerManagers.contains(p.getOrDefault("managerTel", "")) ? json("id", 7, "name", "柜管理员") : JSONObject.NULL);
        }
        if (rest.endsWith("grid/qrcodeInvalidTime")) {
            return ok("15");
        }
        if ((m = Pattern.compile("^list/([^/]+)/([^/]+)/store$").matcher(rest)).find()) {
            return ok(page(lockerList(m.group(2), p.getOrDefault("listType", "1")), p, 10, "content"));
        }
        if (lattice == null && !rest.endsWith("releaseLattices")) {
            return error(1001, "无效的格子码");
        }
        JSONObject order = lattice == null ? null : lockerOrders.get(lattice.getLong("order"));
        if (rest.endsWith("grid/storeinfo")) {
            if (order != null) {
                return error(1002, "该格子已被占用");
            }
            JSONArray rules = new JSONArray().put("存放" + STORE_MINUTES / 60 + "小时内免费取件");
            if (!lattice.getBoolean("free")) {
                rules.put("超时后每小时加收1元");
            }
            return ok(json("location", lattice.getString("location"), "spec", lattice.getString("spec"),
                    "free", lattice.getBoolean("free"), "price", lattice.getString("price"), "rules", rules,
                    "serviceHotTel", "400-000-0000"));
        }
        if (rest.endsWith("grid/storeGrid")) {
            if (order != null) {
                return error(1002, "该格子已被占用");
            }
            String tel = p.getOrDefault("takeCustomerTel", "");
            int payModel = Integer.parseInt(p.getOrDefault("payModel", "0"));
            long now = System.currentTimeMillis();
            long id = nextId++;
            order = json("id", id, "latticeId", qr, "payOrderNo", "P" + id, "userId", p.getOrDefault("userId", ""),
                    "takeCustomerTel", tel, "storeDatetime", now, "expireDatetime", now + STORE_MINUTES * 60000L,
                    // payModel 0 free, 1 paid on storing, 2 paid on taking: only a free one is paid from the start
                    "payModel", payModel, "paid", payModel == 0, "taken", false,
                    "amount", payModel == 0 ? "0" : lattice.getString("price"));
            lockerOrders.put(id, order);
            lattice.put("order", id);
            return ok(json("orderId", id, "needPay", payModel == 1));
        }
        if (order == null) {
            return error(1003, "该格子没有存放物品");
        }
        if (rest.endsWith("grid/selectGridGet") || rest.endsWith("grid/selectGridUserGet")) {
            JSONObject info = orderInfo(order, lattice);
            info.put("isDelay", System.currentTimeMillis() > order.getLong("expireDatetime") || !order.getBoolean("paid"));
            return ok(info);
        }
        if (rest.endsWith("grid/openLatticeQRCode")) {
            // openType 1 opens it to take the parcel out; 0 to put it in.
            if ("1".equals(p.get("openType"))) {
                order.put("taken", true);
                lattice.put("order", 0L);
            }
            JSONObject info = orderInfo(order, lattice);
            info.put("openQRCode", "OPEN-" + qr + "-" + order.getLong("id"));
            return ok(info);
        }
        if (rest.endsWith("grid/releaseLattices")) {
            return ok("已释放");
        }
        return error(404, "no such locker route");
    }

    private static JSONObject orderInfo(JSONObject order, JSONObject lattice) throws Exception {
        int payModel = order.getInt("payModel");
        return json("id", order.getLong("id"), "location", lattice.getString("location"), "spec", lattice.getString("spec"),
                "storeDatetime", order.getLong("storeDatetime"), "expireDatetime", order.getLong("expireDatetime"),
                "timeoutDatetime", order.getLong("expireDatetime"), "takeCustomerTel", order.getString("takeCustomerTel"),
                "serviceHotTel", "400-000-0000", "hotTel", "400-000-0000", "managerTel", "13800000001", "managerName", "柜管理员",
                "timeoutTakeAddress", "一号楼值班室", "timeoutReceiveAddress", "一号楼值班室", "delayRate", 1.0,
                "amount", order.getString("amount"),
                "payModelName", payModel == 0 ? "免费" : payModel == 1 ? "存物付款" : "取物付款");
    }

    /** listType 1 the user's parcels to take, 2 the user's deposits, 3 overtime parcels, 4 parcels a day past overtime. */
    private static JSONArray lockerList(String userId, String listType) throws Exception {
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        for (JSONObject order : lockerOrders.values()) {
            if (order.getBoolean("taken")) {
                continue;
            }
            long expire = order.getLong("expireDatetime");
            boolean match;
            switch (listType) {
                case "1":
                    Accounts.Account user = Accounts.byId(userId);
                    match = user != null && order.getString("takeCustomerTel").equals(user.phone);
                    break;
                case "2":
                    match = order.getString("userId").equals(userId);
                    break;
                case "3":
                    match = now > expire;
                    break;
                default:
                    match = now > expire + 24 * 3600000L;
            }
            if (match) {
                JSONObject lattice = lattices.get(order.getString("latticeId"));
                int payModel = order.getInt("payModel");
                list.put(json("id", order.getLong("id"), "latticeId", order.getString("latticeId"),
                        "payOrderNo", order.getString("payOrderNo"),
                        "latticeInfo", json("location", lattice.getString("location"), "spec", lattice.getString("spec"),
                                "storeTime", json("price", lattice.getString("price"))),
                        "takeCustomerTel", order.getString("takeCustomerTel"), "serviceHotTel", "400-000-0000",
                        "payModelName", payModel == 0 ? "免费" : payModel == 1 ? "存物付款" : "取物付款",
                        "storeDatetime", order.getLong("storeDatetime"),
                        "expireDatetime", expire,
                        "orderType", now > expire + 24 * 3600000L ? 3 : now > expire ? 2 : 0, // 3: a day past it, a violation
                        "storeTakeType", listType.equals("2") ? 1 : 0, "amount", order.getString("amount"),
                        "timeoutTakeAddress", "一号楼值班室", "managerName", "柜管理员"));
            }
        }
        return list;
    }

    // ---- washers (washer-api, device-api) ----

    private static String washer(String method, String rest, Map<String, String> p, String user) throws Exception {
        runWashers();
        Matcher m;
        if ((m = Pattern.compile("^([^/]+)/([^/]+)/positions$").matcher(rest)).find()) {
            JSONArray all = new JSONArray();
            JSONArray kept = new JSONArray();
            String name = p.getOrDefault("name", "");
            List<String> mine = keptPositions.getOrDefault(m.group(2), Collections.emptyList());
            for (Map.Entry<String, String> e : positions.entrySet()) {
                if (e.getValue().contains(name)) {
                    all.put(json("id", e.getKey(), "name", e.getValue()));
                }
                if (mine.contains(e.getKey())) {
                    kept.put(json("id", e.getKey(), "name", e.getValue()));
                }
            }
            return ok(json("positions", all, "usedPositions", kept));
        }
        if ((m = Pattern.compile("^([^/]+)/positions/([^/]+)$").matcher(rest)).find()) {
            if (!positions.containsKey(m.group(2))) {
                return error(1001, "位置不存在");
            }
            List<String> mine = keptPositions.computeIfAbsent(m.group(1), k -> Collections.synchronizedList(new ArrayList<>()));
            mine.remove(m.group(2));
            if (!method.equals("DELETE")) {
                mine.add(m.group(2));
            }
            return ok(method.equals("DELETE") ? "已删除" : "已添加");
        }
        if ((m = Pattern.compile("^([^/]+)/([^/]+)/devices$").matcher(rest)).find()) {
            return ok(washerList(p.getOrDefault("keyword", ""), p.getOrDefault("sortType", "1")));
        }
        if ((m = Pattern.compile("^([^/]+)/device/([^/]+)$").matcher(rest)).find()) {
            JSONObject washer = washers.get(m.group(2));
            return washer == null ? error(1001, "设备不存在") : ok(washerInfo(m.group(2)));
        }
        if (rest.equals("order")) {
            return placeWasherOrder(p.getOrDefault("customerId", user), p.getOrDefault("deviceCode", ""),
                    p.getOrDefault("serviceId", ""), p.getOrDefault("type", "1"));
        }
        if ((m = Pattern.compile("^order/([^/]+)/pay$").matcher(rest)).find()) {
            return payWasherOrder(m.group(1), p.getOrDefault("customerId", user));
        }
        if ((m = Pattern.compile("^begin/([^/]+)$").matcher(rest)).find()) {
            JSONObject order = washerOrders.get(p.getOrDefault("orderCode", ""));
            if (order == null || !order.getString("deviceCode").equals(m.group(1))) {
                return error(1001, "订单不存在");
            }
            return startWasher(order);
        }
        if (rest.equals("appointOrders")) {
            JSONArray list = new JSONArray();
            for (JSONObject order : washerOrders.values()) {
                if (order.getString("customerId").equals(p.getOrDefault("customerId", user))
                        && order.getString("type").equals("2") && order.getBoolean("paid")) {
                    list.put(order);
                }
            }
            return ok(rows(list, p, 20));
        }
        return error(404, "no such washer route");
    }

    private static JSONArray washerList(String keyword, String sortType) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (String code : washers.keySet()) {
            JSONObject info = washerInfo(code);
            if (keyword.isEmpty() || info.getString("position").equals(keyword)) {
                rows.add(json("no", code, "equipmentName", info.getString("deviceName"), "location", info.getString("position"),
                        "status", info.getInt("status"), "remainingTime", info.getInt("minutesLeft")));
            }
        }
        // "1": free ones first; "2": the running ones ending soonest first.
        rows.sort((a, b) -> sortType.equals("2")
                ? Integer.compare(a.optInt("status") == 1 ? a.optInt("remainingTime") : Integer.MAX_VALUE,
                b.optInt("status") == 1 ? b.optInt("remainingTime") : Integer.MAX_VALUE)
                : Integer.compare(a.optInt("status"), b.optInt("status")));
        return new JSONArray(rows);
    }

    private static JSONObject washerInfo(String code) throws Exception {
        JSONObject washer = washers.get(code);
        boolean running = !washer.getString("order").isEmpty();
        return json("deviceCode", code, "deviceName", washer.getString("deviceName"),
                "position", positions.get(washer.getString("positionId")), "bluetoothMode", washer.getInt("bluetoothMode"),
                "status", running ? 1 : 0, "minutesLeft", running ? washer.getInt("minutesLeft") : -1,
                "services", new JSONArray()
                        .put(json("id", "1", "name", "标准洗", "price", 3.0, "duration", 45))
                        .put(json("id", "2", "name", "快速洗", "price", 2.0, "duration", 25))
                        .put(json("id", "3", "name", "筒自洁", "price", 0.0, "duration", 15)));
    }

    private static String placeWasherOrder(String customer, String code, String serviceId, String type) throws Exception {
        if (!washers.containsKey(code)) {
            return error(1001, "设备不存在");
        }
        JSONObject info = washerInfo(code);
        JSONObject service = null;
        JSONArray services = info.getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            if (services.getJSONObject(i).getString("id").equals(serviceId)) {
                service = services.getJSONObject(i);
            }
        }
        if (service == null) {
            return error(1002, "请选择功能");
        }
        if (type.equals("1") && info.getInt("status") == 1) {
            return error(1003, "设备正在使用，请稍后或预约");
        }
        String orderCode = "WO" + (nextId++);
        long now = System.currentTimeMillis();
        JSONObject order = json("orderCode", orderCode, "customerId", customer, "deviceCode", code,
                "deviceName", info.getString("deviceName"), "position", info.getString("position"),
                "serviceName", service.getString("name"), "services", new JSONArray().put(service),
                "money", service.getDouble("price"), "bluetoothMode", info.getInt("bluetoothMode"), "type", type,
                "payTimeout", 300, "paid", false, "status", "NOTPAID", "duration", service.getInt("duration"),
                "startDate", time(now), "endDate", time(now + WASHER_BOOKING_MINUTES * 60000L), "since", now);
        washerOrders.put(orderCode, order);
        return ok(order);
    }

    /** Takes money from the customer's wallet balance (艾米); false when it is short. */
    private static boolean charge(String customer, double money) {
        WalletRoutes.Account account = WalletRoutes.account(customer);
        synchronized (account) {
            if (account.aimi < money) {
                return false;
            }
            account.aimi -= money;
            return true;
        }
    }

    private static boolean chargeBeans(String customer, String serviceId, double money) {
        WalletRoutes.Account account = WalletRoutes.account(customer);
        synchronized (account) {
            Double beans = account.beans.get(serviceId);
            if (beans == null || beans < money) {
                return false;
            }
            account.beans.put(serviceId, beans - money);
            return true;
        }
    }

    private static String payWasherOrder(String orderCode, String customer) throws Exception {
        JSONObject order = washerOrders.get(orderCode);
        if (order == null || !order.getString("customerId").equals(customer)) {
            return error(1001, "订单不存在");
        }
        if (order.getBoolean("paid")) {
            return error(1002, "订单已支付");
        }
        if (!charge(customer, order.getDouble("money"))) {
            return error(1003, "余额不足");
        }
        order.put("paid", true);
        order.put("status", "0");
        return ok("支付成功");
    }

    private static String startWasher(JSONObject order) throws Exception {
        if (!order.getBoolean("paid")) {
            return error(1002, "订单未支付");
        }
        if (order.getString("status").equals("2")) {
            return error(1004, "预约已失效");
        }
        JSONObject washer = washers.get(order.getString("deviceCode"));
        if (!washer.getString("order").isEmpty() && !washer.getString("order").equals(order.getString("orderCode"))) {
            return error(1003, "设备正在使用");
        }
        washer.put("order", order.getString("orderCode"));
        washer.put("minutesLeft", order.getInt("duration")).put("since", System.currentTimeMillis());
        order.put("status", "1");
        return ok("启动成功");
    }

    /**
     * A started washer counts its program's minutes down from its start and is free again when they
     * have run; a paid booking not started within its minutes lapses.
     */
    private static void runWashers() throws Exception {
        for (JSONObject order : washerOrders.values()) {
            if (order.getString("type").equals("2") && order.getString("status").equals("0")
                    && System.currentTimeMillis() - order.getLong("since") >= WASHER_BOOKING_MINUTES * 60000L) {
                order.put("status", "2");
            }
        }
        for (JSONObject washer : washers.values()) {
            JSONObject order = washerOrders.get(washer.getString("order"));
            if (order != null) {
                long left = order.getInt("duration") - (System.currentTimeMillis() - washer.optLong("since")) / 60_000;
                washer.put("minutesLeft", left).put("order", left > 0 ? order.getString("orderCode") : "");
            }
        }
    }

    /**
     * The relay server heard the washer named deviceCode run: the user's paid order for it that has
     * not started yet (a use-now order before a booking) is now started.
     */
    public static synchronized void onWasherRunning(String deviceCode) {
        try {
            runWashers();
            JSONObject chosen = null;
            for (JSONObject order : washerOrders.values()) {
                if (order.getString("deviceCode").equals(deviceCode) && order.getBoolean("paid")
                        && order.getString("status").equals("0") && (chosen == null || order.getString("type").equals("1"))) {
                    chosen = order;
                }
            }
            if (chosen != null) {
                startWasher(chosen);
            }
        } catch (Exception ignored) {
        }
    }

    // ---- the older laundry service (/third/laundry) ----

    private static String laundry(String method, String rest, Map<String, String> p) throws Exception {
        runWashers();
        Matcher m;
        if ((m = Pattern.compile("^list/([^/]+)/locations$").matcher(rest)).find()) {
            JSONArray all = new JSONArray();
            JSONArray used = new JSONArray();
            List<String> mine = keptLocations.getOrDefault(p.getOrDefault("customerId", ""), Collections.emptyList());
            for (String name : positions.values()) {
                all.put(json("fd_location", name));
            }
            for (String name : mine) {
                used.put(json("location", name));
            }
            return ok(json("equipmentLocation", all, "usedLocation", used));
        }
        if ((m = Pattern.compile("^(bind|del)/([^/]+)/([^/]+)/locations$").matcher(rest)).find()) {
            List<String> mine = keptLocations.computeIfAbsent(m.group(3), k -> Collections.synchronizedList(new ArrayList<>()));
            String location = p.getOrDefault("location", "");
            mine.remove(location);
            if (m.group(1).equals("bind")) {
                mine.add(location);
            }
            return ok(m.group(1).equals("bind") ? "已添加" : "已删除");
        }
        if ((m = Pattern.compile("^list/([^/]+)/([^/]+)/washers$").matcher(rest)).find()) {
            return ok(washerList(p.getOrDefault("location", ""), p.getOrDefault("type", "1")));
        }
        if ((m = Pattern.compile("^list/([^/]+)/([^/]+)/washersorder/([^/]+)$").matcher(rest)).find()) {
            JSONArray list = new JSONArray();
            for (JSONObject order : washerOrders.values()) {
                if (order.getString("customerId").equals(m.group(2)) && order.getBoolean("paid")) {
                    list.put(oldOrder(order));
                }
            }
            return ok(json("page", json("resultList", rows(list, p, 20))));
        }
        if ((m = Pattern.compile("^washer/([^/]+)/([^/]+)$").matcher(rest)).find()) {
            return washers.containsKey(m.group(2)) ? ok(washerInfo(m.group(2))) : error(1001, "设备不存在");
        }
        if ((m = Pattern.compile("^order/([^/]+)/([^/]+)$").matcher(rest)).find()) {
            return placeWasherOrder(m.group(2), p.getOrDefault("deviceCode", ""), p.getOrDefault("serviceId", ""),
                    p.getOrDefault("type", "1"));
        }
        if ((m = Pattern.compile("^pay/([^/]+)/([^/]+)$").matcher(rest)).find()) {
            String answer = payWasherOrder(p.getOrDefault("orderCode", ""), m.group(2));
            JSONObject order = washerOrders.get(p.getOrDefault("orderCode", ""));
            if (new JSONObject(answer).getInt("code") == OK && order.getString("type").equals("1")) {
                startWasher(order);
            }
            return answer;
        }
        return error(404, "no such laundry route");
    }

    /** A washer order as the older laundry lists show it: the washer's snapshot and epoch times. */
    private static JSONObject oldOrder(JSONObject order) throws Exception {
        JSONArray programs = new JSONArray();
        JSONArray services = order.getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            JSONObject service = services.getJSONObject(i);
            programs.put(json("alias", service.getString("name"), "price", service.getDouble("price"),
                    "free", service.getDouble("price") <= 0));
        }
        JSONObject snapshot = json("no", order.getString("deviceCode"), "equipmentName", order.getString("deviceName"),
                "location", order.getString("position"), "programs", programs.toString());
        String status = order.getString("status").equals("1") ? "USED" : order.getString("status").equals("2") ? "EXPIRED" : "UNUSED";
        long now = System.currentTimeMillis();
        return json("status", status, "snapshot", snapshot.toString(), "amount", order.getDouble("money"),
                "created_at", now, "washer_start_date", now, "washer_end_date", now + order.getInt("duration") * 60000L,
                "deviceCode", order.getString("deviceCode"), "deviceName", order.getString("deviceName"),
                "position", order.getString("position"), "money", order.getDouble("money"),
                "services", order.getJSONArray("services"), "startDate", order.getString("startDate"),
                "endDate", order.getString("endDate"), "orderCode", order.getString("orderCode"),
                "bluetoothMode", order.getInt("bluetoothMode"));
    }

    // ---- gateway actions of the device tickets ----

    /** One device-ticket action of the gateway (form field action, model as JSON in data), or null when not one of them. */
    public static synchronized String gateway(String action, String data) {
        try {
            JSONObject model = new JSONObject(data == null || data.isEmpty() ? "{}" : data);
            switch (action) {
                case "deviceList":
                    JSONArray devices = new JSONArray();
                    for (String code : waterDevices.keySet()) {
                        if (code.startsWith("B") == "4".equals(model.optString("serviceId"))) { // the service's own devices
                            devices.put(json("strNo", code, "location", waterDevices.get(code).getString("position")));
                        }
                    }
                    return ok(devices);
                case "searchDevice":
                case "scanTicket":
                case "areaModelPrice":
                    String strNo = model.optString("strNo");
                    if (!waterDevices.containsKey(strNo)) {
                        return error(1001, "未找到该设备");
                    }
                    return ok(new JSONArray()
                            .put(json("consumePrice", "1.00", "consumeVal", "10", "consumeUnit", "分钟", "equipmentId", strNo))
                            .put(json("consumePrice", "2.00", "consumeVal", "25", "consumeUnit", "分钟", "equipmentId", strNo)));
                case "buyTicket":
                    String user = model.optString("userId");
                    double price = Double.parseDouble(model.optString("consumePrice", "0"));
                    // rateType "0" pays with the balance (艾米), else with the beans of the service it names.
                    if (!("0".equals(model.optString("rateType", "0")) ? charge(user, price)
                            : chargeBeans(user, model.optString("rateType"), price))) {
                        return error(1003, "余额不足");
                    }
                    String id = String.valueOf(nextId++);
                    long now = System.currentTimeMillis();
                    JSONObject ticket = json("strNo", id, "rate", model.optString("consumeVal"), "unit", model.optString("consumeUnit"),
                            "equipmentNo", model.optString("equipmentId"), "location",
                            waterDevices.containsKey(model.optString("equipmentId")) ? waterDevices.get(model.optString("equipmentId")).getString("position") : "",
                            "addtime", time(now), "exporetime", time(now + 30L * 24 * 3600000L), "codeurl", "", "userId", user);
                    tickets.put(id, ticket);
                    return ok(ticket);
                case "getWallet":
                    WalletRoutes.Account wallet = WalletRoutes.account(model.optString("userId"));
                    JSONArray free = new JSONArray();
                    synchronized (wallet) {
                        for (Map.Entry<String, Double> bean : wallet.beans.entrySet()) {
                            free.put(json("serviceId", bean.getKey(), "balance", String.format(Locale.ROOT, "%.2f", bean.getValue())));
                        }
                        return ok(json("amount", String.format(Locale.ROOT, "%.2f", wallet.aimi), "freeList", free));
                    }
                case "userDeviceMain":
                    JSONArray mine = new JSONArray();
                    for (JSONObject t : tickets.values()) {
                        if (t.getString("userId").equals(model.optString("userId"))) {
                            mine.put(t);
                        }
                    }
                    JSONArray common = new JSONArray();
                    for (String code : lastUsed.getOrDefault(model.optString("userId"), Collections.emptyList())) {
                        if (code.startsWith("B") == "4".equals(model.optString("serviceId"))) {
                            common.put(json("equipmentNo", code, "equipmentLocation", waterDevices.get(code).getString("position")));
                        }
                    }
                    return ok(json("titleimg", "", "userCouponList", mine, "equipmentList", common));
                case "deleteTicket":
                    tickets.remove(model.optString("strNo"));
                    return ok(JSONObject.NULL);
                case "deleteCommonDevice":
                    List<String> used = lastUsed.getOrDefault(model.optString("userId"), new ArrayList<>());
                    used.remove(model.optString("equipmentNo"));
                    return ok(JSONObject.NULL);
                case "queryServiceImage":
                    return ok(json("imageUrl", ""));
                default:
                    return null;
            }
        } catch (Exception e) {
            return error(400, "bad request: " + e.getMessage());
        }
    }

    // ---- helpers ----

    /** The page the request asks for (pageNum from 1, pageSize), under key. */
    private static JSONObject page(JSONArray all, Map<String, String> p, int defaultSize, String key) throws Exception {
        return json(key, rows(all, p, defaultSize));
    }

    private static JSONArray rows(JSONArray all, Map<String, String> p, int defaultSize) throws Exception {
        int pageNum = Integer.parseInt(p.getOrDefault("pageNum", "1"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", String.valueOf(defaultSize)));
        JSONArray rows = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.length(), pageNum * pageSize); i++) {
            rows.put(all.get(i));
        }
        return rows;
    }

    static JSONObject json(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONObject data(Map<String, String> p) {
        try {
            return new JSONObject(p.getOrDefault("data", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static String ok(Object data) {
        return json("code", OK, "msg", "成功", "data", data).toString();
    }

    private static String error(int code, String msg) {
        return json("code", code, "msg", msg).toString();
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    private static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }
}
