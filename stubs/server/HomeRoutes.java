// Routes of the local server for the home screens: the home tabs (the home page's plates, ad slots, item
// details, the installer download, shop coupon page, task ranking, goods search), the
// personal centre and settings (profile, feedback conversation, device login state, balance
// payment switch, push switch, WeChat unbind, account log-off, report of an ad), all over
// in-memory state that the requests read and change. Ad platforms are outside services: the
// information feed's ad request finds no ad.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers every route from static in-memory maps and lists that resetState fills with fixed data:
 * one campus page, two detail texts, six goods and three ranking entries. Changes kept in this
 * class last only until the next reset. The shop search, the shop link and the installer download
 * build their answers from this local data, not from the outside services whose paths they copy.
 */
public final class HomeRoutes implements Routes {

    /** The device password every account starts with. */
    public static final String DEFAULT_DEVICE_PASSWORD = "000000";

    /** Area id → the home page's plates. */
    public static final Map<String, JSONArray> homePages = new ConcurrentHashMap<>();
    /** Ad slot code (adsenseCode) → its block; a slot without one has no ad. */
    public static final Map<String, JSONObject> adsense = new ConcurrentHashMap<>();
    /** Item code → the item's rich-text detail. */
    public static final Map<String, String> itemDetails = new ConcurrentHashMap<>();
    /** Customer id → state of the settings. */
    public static final Map<String, CustomerSettings> settings = new ConcurrentHashMap<>();
    /** Customer id → feedback conversation, oldest first. */
    public static final Map<String, List<JSONObject>> feedback = new ConcurrentHashMap<>();
    /** Reports of ads (tip-offs), as received. */
    public static final List<JSONObject> tipOffs = Collections.synchronizedList(new ArrayList<>());
    /** Section id → number of clicks. */
    public static final Map<String, Integer> sectionClicks = new ConcurrentHashMap<>();
    /** Customers that logged off: they can no longer log in. */
    public static final List<String> loggedOff = Collections.synchronizedList(new ArrayList<>());
    /** Task points of the customers, the ranking list's source: customer id → {name, head, points}. */
    public static final Map<String, JSONObject> taskPoints = new ConcurrentHashMap<>();
    /** The goods of the goods tab. */
    public static final List<JSONObject> goods = Collections.synchronizedList(new ArrayList<>());

    /** Customer id → profile fields the accounts do not keep: birthday, studentNo, enterSchoolDate, photo, schoolId, schoolName. */
    public static final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();

    /** Settings of one customer. */
    public static class CustomerSettings {
        /** The password the devices (showers, washers) ask for. */
        public String hardwarePwd = DEFAULT_DEVICE_PASSWORD;
        public int deviceLoginState = 1;
        public int balancePay = 0;
        public boolean pushOpen = true;
        public boolean wechatBound = true;
    }

    static {
        resetState();
    }

    @Override
    public void reset() {
        resetState();
    }

    /** Puts the home screens' state back to its first state: the campus's page, slots and goods. */
    public static synchronized void resetState() {
        homePages.clear();
        adsense.clear();
        itemDetails.clear();
        settings.clear();
        profiles.clear();
        feedback.clear();
        tipOffs.clear();
        sectionClicks.clear();
        loggedOff.clear();
        taskPoints.clear();
        goods.clear();
        try {
            homePages.put(Areas.DEFAULT_AREA_ID, defaultPage());
            itemDetails.put("NOTICE-1", "<p>宿舍热水系统将于周六 8:00-10:00 检修，期间暂停供水。</p>");
            itemDetails.put("ART-1", "<h3>新学期校园卡办理指南</h3><p>携带学生证到服务中心办理。</p>");
            String[][] catalogue = {
                    {"1001", "运动鞋子 男款跑步鞋", "199.00", "30", "1520"},
                    {"1002", "华为 蓝牙耳机", "299.00", "50", "830"},
                    {"1003", "小米 充电宝 20000mAh", "129.00", "20", "2410"},
                    {"1004", "宿舍 小台灯 护眼", "59.90", "10", "640"},
                    {"1005", "保温杯 500ml", "39.90", "5", "3300"},
                    {"1006", "双肩包 大容量", "89.00", "15", "980"}};
            for (String[] g : catalogue) {
                // Field names as the shop's API gives them (laundrydc.model.ALMMModel, ALMMModel2).
                goods.add(new JSONObject().put("num_iid", g[0]).put("title", g[1]).put("zk_final_price", g[2])
                        .put("coupon_amount", g[3]).put("coupon_info", "满" + g[2].split("\\.")[0] + "元减" + g[3] + "元")
                        .put("volume", g[4]).put("pict_url", "/img/goods/" + g[0] + ".png")
                        .put("url", "//item.shop.example/item.htm?id=" + g[0])
                        .put("item_url", "//item.shop.example/item.htm?id=" + g[0]).put("free_shipment", true));
            }
            taskPoints.put("r1", new JSONObject().put("customerName", "小王").put("customerHead", "").put("points", 860));
            taskPoints.put("r2", new JSONObject().put("customerName", "小李").put("customerHead", "").put("points", 540));
            taskPoints.put("r3", new JSONObject().put("customerName", "小赵").put("customerHead", "").put("points", 320));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject item(String code, String title, String imgs, String jumpUrl) throws Exception {
        return new JSONObject().put("itemCode", code).put("itemTitle", title).put("itemImgs", imgs)
                .put("blockName", title).put("linkUrl", jumpUrl).put("source", "1").put("sourceName", "校园服务中心")
                .put("itemCreateAt", "2024-09-01").put("imgPosition", "1");
    }

    public static JSONObject block(String id, String type, int sort, float ratio, JSONObject... items) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject i : items) {
            data.put(i);
        }
        return new JSONObject().put("blockId", id).put("blockCode", id).put("blockName", "").put("blockSortId", sort)
                .put("blockType", type).put("createAt", "2024-09-01").put("showEntry", 0).put("aspectRatio", ratio)
                .put("itemData", data);
    }

    public static JSONArray defaultPage() throws Exception {
        JSONArray plates = new JSONArray();
        JSONArray top = new JSONArray()
                .put(block("B1", "BANNER", 1, 2.5f,
                        item("BN-1", "开学季充值有礼", "/img/banner/1.png", "app://wallet"),
                        item("BN-2", "宿舍热水检修通知", "/img/banner/2.png", "detail://NOTICE-1")))
                .put(block("B2", "SERVICE", 2, 0f,
                        item("SV-1", "饮水", "/img/service/water.png", "app://bgj?ID=11"),
                        item("SV-2", "吹风", "/img/service/blower.png", "app://bgj?ID=12&remark=吹风"),
                        item("SV-3", "洗浴", "/img/service/bath.png", "app://washbath"),
                        item("SV-4", "洗衣", "/img/service/laundry.png", "app://laundry"),
                        item("SV-5", "储物柜", "/img/service/locker.png", "app://locker"),
                        item("SV-6", "我的钱包", "/img/service/wallet.png", "app://wallet"),
                        item("SV-7", "淘宝惠购", "/img/service/goods.png", "app://taobao"),
                        item("SV-8", "任务中心", "/img/service/task.png", "app://task?url=http://static.campus.example/taskApp/index.html"),
                        item("SV-9", "预约洗浴", "/img/service/shower.png", "app://shower"),
                        item("SV-10", "饮水券", "/img/service/ticket.png", "app://device?serviceId=3&serviceName=饮水")))
                // The ad layer yd's slot (source 7): the item names its placement.
                .put(block("B5", "SINGLE_AD", 3, 3.44f, item("AD-YF", "广告", "", "").put("source", "7")
                        .put("androidButtAddress", "yd-home-single")));
        plates.put(new JSONObject().put("plateId", "P1").put("showName", "").put("isShow", 0).put("plateSortId", 1)
                .put("blockRankVos", top));
        JSONArray news = new JSONArray()
                .put(block("B3", "SINGLE_INFO", 1, 0f,
                        item("ART-1", "新学期校园卡办理指南", "/img/article/1.png", "detail://ART-1")))
                .put(block("B4", "TRIPLE_INFO", 2, 0f,
                        item("ART-2", "校园生活小贴士", "/img/article/2a.png,/img/article/2b.png,/img/article/2c.png",
                                "https://news.campus.example/tips.html")));
        plates.put(new JSONObject().put("plateId", "P2").put("showName", "校园资讯").put("isShow", 1).put("plateSortId", 2)
                .put("img", "").put("blockRankVos", news));
        return plates;
    }

    @Override
    public void register(Router r) {
        r.get("/app/home/module/page", req -> json(homePage(req.query("areaId"))));
        r.get("/app/home/module/page/adsense", req -> json(adsense(req.query("adsenseCode"))));
        r.get("/app/home/module/item/detail", req -> json(itemDetail(req.query("itemCode"))));
        // The installer of a published version (offered by the update check at start).
        r.get("/app/download/{file}", req -> Reply.bytes("application/vnd.android.package-archive",
                ("APK " + req.var("file")).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        r.get("/campus/aimishop/queryCustomerReceivedCoupon", req -> {
            Accounts.Account a = req.user();
            return a == null ? Reply.loginExpired() : json(receivedCoupon(String.valueOf(a.customerId), req.query("source")));
        });
        r.get("/campus/api/rankingList", req -> {
            Accounts.Account a = req.user();
            return json(rankingList(a == null ? "" : String.valueOf(a.customerId), req.query("pageNum"), req.query("pageSize")));
        });
        // The search looks only at the six goods kept in memory, matching q against each title
        // without regard to case. It reads no query parameters other than q, needFreeShipment,
        // priceSort, totalSalesSort, pageNo and pageSize.
        r.get("/alimama/tbk/dg/material/optional", req -> json(goodsSearch(req.query)));
        r.get("/alimama/tbk/uatm/favorites/item", req -> json(goodsFavorites(req.query)));
        r.post("/alimama/tbk/dg/material/optional/forItemId2", req -> json(goodsLink(req.jsonString("itemId"))));
        r.get("/ssp", req -> Reply.json(sspNoAd()));
        r.put("/dcxy/app/homepage/campus/section/{id}/click", req -> json(sectionClick(req.var("id"))));
        r.put("/tipOff/forTipOffInfo", req -> json(tipOff(req.body)));

        r.post("/auth/login", req -> {
            Accounts.Account a = req.user();
            return a == null ? Reply.loginExpired() : Reply.json(ok(userInfo(a)));
        });
        r.post("/api/gateway", HomeRoutes::gateway);
        r.get("/feedback/notice", req -> json(feedbackNotice(req.query("customerId"))));
        r.get("/feedback/list", req -> json(feedbackList(req.query("customerId"))));
        r.post("/feedback/add", req -> json(feedbackAdd(req.body)));

        r.get("/svc/hardware/info/forcustomer/loginState", req -> json(deviceLoginState(req.query("customerId"))));
        r.post("/svc/hardware/change/state", req -> json(changeDeviceLoginState(req.query("customerId"), req.query("loginState"))));
        r.get("/app/customer/balance/state", req -> json(balanceState(req.param("customerId"))));
        r.put("/app/customer/swich/balance/{userId}/{flag}", req -> json(switchBalance(req.var("userId"), req.var("flag"))));
        r.get("/svc/customerInfo/jpush/isOpen", req -> json(pushState(req.query("customerId"))));
        r.put("/svc/customerInfo/jpush/isOpen", req -> json(togglePushState(req.param("customerId"))));
        r.get("/svc/customerInfo/jpush/info", req -> json(pushInfo(req.query("customerId"))));
        r.get("/svc/wechat/authlogin/unbind", req -> {
            Accounts.Account a = Accounts.byId(req.query("customerId"));
            String answer = wechatUnbind(req.query("customerId"));
            if (a != null && new JSONObject(answer).optInt("code") == 1000) {
                a.wxId = null;
            }
            return json(answer);
        });
        r.post("/app/customer/log/off", req -> {
            Accounts.Account a = req.user();
            if (a == null) {
                return Reply.loginExpired();
            }
            Accounts.remove(a);
            return json(logOff(String.valueOf(a.customerId)));
        });
        r.post("/app/customer/old/pwd", req -> {
            Accounts.Account a = Accounts.byId(req.jsonString("customerId"));
            if (a == null) {
                return Reply.fail("账号不存在");
            }
            if (!a.password.equals(req.jsonString("oldPassword"))) {
                return Reply.fail("原密码错误");
            }
            String password = req.jsonString("password");
            if (password == null || password.length() < 6) {
                return Reply.fail("密码至少6位");
            }
            a.password = password;
            return Reply.ok("修改成功", null);
        });
        r.post("/app/customer/hardware/pwd", req -> {
            String customerId = req.jsonString("customerId");
            if (Accounts.byId(customerId) == null) {
                return Reply.fail("账号不存在");
            }
            CustomerSettings st = settingsOf(customerId);
            if (!st.hardwarePwd.equals(req.jsonString("oldPassword"))) {
                return Reply.fail("原设备密码错误");
            }
            String password = req.jsonString("password");
            if (password == null || !password.matches("\\d{6}")) {
                return Reply.fail("设备密码为6位数字");
            }
            st.hardwarePwd = password;
            return Reply.ok("修改成功", null);
        });
        r.post("/app/customer/phone/account/", req -> {
            Accounts.Account a = Accounts.byId(req.jsonString("customerId"));
            String phone = req.jsonString("phoneAccount");
            if (a == null) {
                return Reply.fail("账号不存在");
            }
            if (!a.password.equals(req.jsonString("password"))) {
                return Reply.fail("登录密码错误");
            }
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号码");
            }
            if (Accounts.byPhone(phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            if (!Codes.useSms(phone, req.jsonString("verification"))) {
                return Reply.fail("验证码错误");
            }
            a.phone = phone;
            return Reply.ok("修改成功", null);
        });
    }

    public static Reply json(String text) {
        return Reply.json(text);
    }

    /** The account as the app's NewUserInfo, with the profile fields kept here. */
    public static JSONObject userInfo(Accounts.Account a) throws Exception {
        JSONObject info = new JSONObject(Reply.GSON.toJson(a.toUserInfo()));
        JSONObject profile = profiles.get(String.valueOf(a.customerId));
        if (profile != null) {
            info.put("birthDay", profile.optString("birthday")).put("studentNo", profile.optString("studentNo"))
                    .put("entranceDate", profile.optString("enterSchoolDate")).put("customerHead", profile.optString("photo"));
        }
        info.put("hardwarePwd", settingsOf(String.valueOf(a.customerId)).hardwarePwd);
        info.put("hardwareState", String.valueOf(settingsOf(String.valueOf(a.customerId)).deviceLoginState));
        return info;
    }

    /** The account as the app's UserInfoModel (the profile screen's model). */
    public static JSONObject profile(Accounts.Account a) throws Exception {
        JSONObject p = profiles.getOrDefault(String.valueOf(a.customerId), new JSONObject());
        return new JSONObject().put("userId", String.valueOf(a.customerId)).put("account", a.phone).put("username", a.name)
                .put("gender", "2".equals(a.sex) ? "female" : "male").put("campusId", a.areaId).put("campusName", a.areaName)
                .put("schoolId", p.optString("schoolId", a.areaId)).put("schoolName", p.optString("schoolName", a.areaName))
                .put("birthday", p.optString("birthday")).put("studentNo", p.optString("studentNo"))
                .put("enterSchoolDate", p.optString("enterSchoolDate")).put("photo", p.optString("photo"))
                .put("token", a.token).put("wXAuthLogin", a.wxId != null).put("showOrder", a.toUserInfo().get("showOrder"));
    }

    /**
     * POST /api/gateway (form: action, appId, data, timestamp, sign): the one gateway route. The wallet's
     * and the devices' actions go to their routes; the ones here are the profile (getUserInfo,
     * updateUserInfo) and the protocol text (protocol).
     */
    public static Reply gateway(Req req) throws Exception {
        String action = req.form("action");
        Reply wallet = WalletRoutes.gateway(req);
        if (wallet != null) {
            return wallet;
        }
        String device = action == null ? null : DevicesRoutes.gateway(action, req.form("data"));
        if (device != null) {
            return Reply.json(device);
        }
        JSONObject data = new JSONObject(req.form("data") == null || req.form("data").isEmpty() ? "{}" : req.form("data"));
        if ("protocol".equals(action)) {
            return Reply.json(ok(PROTOCOL_TEXT));
        }
        Accounts.Account a = req.user();
        if (a == null) {
            a = Accounts.byId(data.optString("userId"));
        }
        if (a == null) {
            return Reply.loginExpired();
        }
        if ("getUserInfo".equals(action)) {
            return Reply.json(ok(profile(a)));
        }
        if ("updateUserInfo".equals(action)) {
            String name = data.optString("username").trim();
            if (name.isEmpty() || name.length() > 20) {
                return Reply.fail("姓名为1到20个字");
            }
            a.name = name;
            String gender = data.optString("gender").toLowerCase(Locale.ROOT);
            a.sex = gender.startsWith("f") || "女".equals(gender) || "2".equals(gender) ? "2" : "1";
            JSONObject p = new JSONObject();
            for (String k : new String[]{"birthday", "studentNo", "enterSchoolDate", "photo", "schoolId", "schoolName"}) {
                p.put(k, data.optString(k));
            }
            profiles.put(String.valueOf(a.customerId), p);
            return Reply.ok("保存成功", null);
        }
        return Reply.fail("未知的接口：" + action);
    }

    public static final String PROTOCOL_TEXT = "<h3>用户服务协议</h3><p>欢迎使用校园服务。使用前请阅读本协议，"
            + "注册或使用即表示您同意本协议的全部内容。</p>";

    // ---------------------------------------------------------------- replies

    public static String ok(Object data) {
        try {
            return new JSONObject().put("code", 1000).put("msg", "成功").put("data", data == null ? JSONObject.NULL : data).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String fail(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("data", JSONObject.NULL).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static CustomerSettings settingsOf(String customerId) {
        return settings.computeIfAbsent(customerId == null ? "" : customerId, k -> new CustomerSettings());
    }

    public static List<JSONObject> conversationOf(String customerId) {
        return feedback.computeIfAbsent(customerId == null ? "" : customerId, k -> {
            List<JSONObject> list = Collections.synchronizedList(new ArrayList<>());
            try {
                list.add(new JSONObject().put("type", "SYSTEM").put("content", "欢迎使用意见反馈，有问题请留言，我们会尽快回复。")
                        .put("createTime", now()).put("read", false));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return list;
        });
    }

    // ---------------------------------------------------------------- handlers

    /** GET /app/home/module/page?areaId: the plates of the campus's home page (the default campus's when it has none). */
    public static String homePage(String areaId) {
        JSONArray page = homePages.get(areaId == null ? "" : areaId);
        return ok(page != null ? page : homePages.getOrDefault(Areas.DEFAULT_AREA_ID, new JSONArray()));
    }

    /** GET /app/home/module/page/adsense?adsenseCode: the slot's block, or no data. */
    public static String adsense(String code) {
        return ok(adsense.get(code == null ? "" : code));
    }

    /** GET /app/home/module/item/detail?itemCode: the item's rich text. */
    public static String itemDetail(String itemCode) throws Exception {
        String content = itemDetails.get(itemCode == null ? "" : itemCode);
        if (content == null) {
            return fail(1001, "内容不存在");
        }
        return ok(new JSONObject().put("itemCode", itemCode).put("content", content));
    }

    /**
     * GET /campus/aimishop/queryCustomerReceivedCoupon?source: the shop's mini program page of the received coupons,
     * for 艾米有店 on the home screen (source 2); the wallet (source 1) gets it, with its banner's words, once after
     * a recharge that sent coupons, and nothing (no banner) otherwise.
     */
    public static String receivedCoupon(String customerId, String source) throws Exception {
        JSONObject page = new JSONObject().put("miniprogramId", "gh_campus_shop")
                .put("miniprogramPath", "pages/coupon/received?source=" + (source == null ? "" : source));
        if (!"1".equals(source)) {
            return ok(page);
        }
        WalletRoutes.Account a = WalletRoutes.account(customerId);
        synchronized (a) {
            if (!a.couponNotice) {
                return ok(null);
            }
            a.couponNotice = false;
        }
        return ok(page.put("receiveName", "充值赠送的优惠券已到账").put("receiveButtonName", "去查看").put("isNewest", 1));
    }

    /** GET /feedback/notice?customerId: whether a reply of the service is unread. */
    public static String feedbackNotice(String customerId) {
        boolean unread = false;
        for (JSONObject m : conversationOf(customerId)) {
            unread |= "SYSTEM".equals(m.optString("type")) && !m.optBoolean("read");
        }
        return ok(unread);
    }

    /** GET /feedback/list?customerId: the conversation; the service's replies count as read from now on. */
    public static String feedbackList(String customerId) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject m : conversationOf(customerId)) {
            m.put("read", true);
            list.put(new JSONObject().put("type", m.optString("type")).put("content", m.optString("content"))
                    .put("createTime", m.optString("createTime")));
        }
        return ok(list);
    }

    /** POST /feedback/add {customerId, content}: adds the user's message (1 to 200 characters). */
    public static String feedbackAdd(String body) throws Exception {
        JSONObject request = new JSONObject(body);
        String content = request.optString("content").trim();
        if (content.isEmpty() || content.length() > 200) {
            return fail(1001, "反馈内容为1到200个字");
        }
        conversationOf(request.optString("customerId")).add(new JSONObject().put("type", "USER").put("content", content)
                .put("createTime", now()).put("read", true));
        return ok(null);
    }

    /** GET /svc/hardware/info/forcustomer/loginState?customerId: 1 when the devices ask for the device password. */
    public static String deviceLoginState(String customerId) {
        return ok(settingsOf(customerId).deviceLoginState);
    }

    /** POST /svc/hardware/change/state?customerId&loginState: sets it; answers the new state. */
    public static String changeDeviceLoginState(String customerId, String loginState) {
        if (!"0".equals(loginState) && !"1".equals(loginState)) {
            return fail(1001, "状态错误");
        }
        settingsOf(customerId).deviceLoginState = Integer.parseInt(loginState);
        try {
            return ok(new JSONObject().put("customerId", customerId).put("loginState", settingsOf(customerId).deviceLoginState));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET /app/customer/balance/state?customerId: 1 when devices are paid from the balance. */
    public static String balanceState(String customerId) {
        return ok(settingsOf(customerId).balancePay);
    }

    /** PUT /app/customer/swich/balance/{customerId}/{flag}: turns balance payment on (1) or off (0). */
    public static String switchBalance(String customerId, String flag) {
        if (!"0".equals(flag) && !"1".equals(flag)) {
            return fail(1001, "状态错误");
        }
        settingsOf(customerId).balancePay = Integer.parseInt(flag);
        return ok(settingsOf(customerId).balancePay);
    }

    /** GET /svc/customerInfo/jpush/isOpen?customerId: whether messages are pushed to the customer. */
    public static String pushState(String customerId) {
        return ok(settingsOf(customerId).pushOpen ? 1 : 0);
    }

    /** PUT /svc/customerInfo/jpush/isOpen?customerId: turns pushed messages over (on to off, off to on). */
    public static String togglePushState(String customerId) {
        settingsOf(customerId).pushOpen = !settingsOf(customerId).pushOpen;
        return ok(settingsOf(customerId).pushOpen ? 1 : 0);
    }

    /** GET /svc/customerInfo/jpush/info/?customerId: the explanation shown beside the push switch (in "des"). */
    public static String pushInfo(String customerId) throws Exception {
        return new JSONObject(ok(null)).put("des", PUSH_INFO).toString();
    }

    public static final String PUSH_INFO = "开启后，设备使用、充值到账和订单消息会通过系统通知提醒您。";

    /** GET /svc/wechat/authlogin/unbind?customerId: removes the WeChat sign-in of the account. */
    public static String wechatUnbind(String customerId) {
        CustomerSettings s = settingsOf(customerId);
        if (!s.wechatBound) {
            return fail(1001, "未绑定微信");
        }
        s.wechatBound = false;
        return ok(null);
    }

    /** POST app/customer/log/off: closes the account of the token's customer. */
    public static String logOff(String customerId) {
        if (customerId == null || customerId.isEmpty()) {
            return fail(-2, "登录已失效，请重新登录");
        }
        if (!loggedOff.contains(customerId)) {
            loggedOff.add(customerId);
        }
        return ok(null);
    }

    /** PUT /tipOff/forTipOffInfo {informationId, type, content}: keeps the report of an ad. */
    public static String tipOff(String body) throws Exception {
        JSONObject report = new JSONObject(body);
        if (report.optString("type").isEmpty()) {
            return fail(1001, "请选择举报类型");
        }
        report.put("createTime", now());
        tipOffs.add(report);
        return ok(null);
    }

    /** PUT /dcxy/app/homepage/campus/section/{id}/click: counts a click on a home section. */
    public static String sectionClick(String id) {
        sectionClicks.merge(id == null ? "" : id, 1, Integer::sum);
        return ok(sectionClicks.get(id == null ? "" : id));
    }

    /** GET /campus/api/rankingList?rankingListType&pageNum&pageSize: customers by task points, highest first. */
    public static String rankingList(String customerId, String pageNum, String pageSize) throws Exception {
        List<Map.Entry<String, JSONObject>> entries = new ArrayList<>(taskPoints.entrySet());
        entries.sort((a, b) -> Integer.compare(b.getValue().optInt("points"), a.getValue().optInt("points")));
        int page = Math.max(1, parseInt(pageNum)), size = Math.max(1, parseInt(pageSize));
        JSONArray list = new JSONArray();
        String mine = "未上榜";
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getKey().equals(customerId)) {
                mine = String.valueOf(i + 1);
            }
            if (i >= (page - 1) * size && i < page * size) {
                JSONObject p = entries.get(i).getValue();
                list.put(new JSONObject().put("ranking", i + 1).put("customerName", p.optString("customerName"))
                        .put("customerHead", p.optString("customerHead")).put("integral", String.valueOf(p.optInt("points"))));
            }
        }
        return ok(new JSONObject().put("myRanking", mine).put("rankingList", list));
    }

    /**
     * GET /alimama/tbk/dg/material/optional?pageNo&pageSize&q&priceSort&totalSalesSort&needFreeShipment:
     * the goods whose title holds q, sorted by price or sales (1 up, 2 down), one page.
     */
    public static String goodsSearch(Map<String, String> query) throws Exception {
        String q = query.getOrDefault("q", "").trim();
        List<JSONObject> found = new ArrayList<>();
        synchronized (goods) {
            for (JSONObject g : goods) {
                if (q.isEmpty() || g.optString("title").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                    if (!"true".equals(query.get("needFreeShipment")) || g.optBoolean("free_shipment")) {
                        found.add(g);
                    }
                }
            }
        }
        String priceSort = query.getOrDefault("priceSort", ""), salesSort = query.getOrDefault("totalSalesSort", "");
        if (!priceSort.isEmpty()) {
            found.sort((a, b) -> Double.compare(a.optDouble("zk_final_price"), b.optDouble("zk_final_price")) * ("2".equals(priceSort) ? -1 : 1));
        } else if (!salesSort.isEmpty()) {
            found.sort((a, b) -> Integer.compare(parseInt(a.optString("volume")), parseInt(b.optString("volume")))
                    * ("2".equals(salesSort) ? -1 : 1));
        }
        JSONArray page = page(found, query.get("pageNo"), query.get("pageSize"));
        JSONObject data = new JSONObject().put("tbk_dg_material_optional_response",
                new JSONObject().put("total_results", found.size()).put("result_list", new JSONObject().put("map_data", page)));
        return ok(data);
    }

    /** GET /alimama/tbk/uatm/favorites/item?pageNo: the shop's chosen goods, one page. */
    public static String goodsFavorites(Map<String, String> query) throws Exception {
        List<JSONObject> all;
        synchronized (goods) {
            all = new ArrayList<>(goods);
        }
        JSONArray page = page(all, query.get("pageNo"), query.getOrDefault("pageSize", "20"));
        JSONObject data = new JSONObject().put("tbk_uatm_favorites_item_get_response",
                new JSONObject().put("total_results", all.size()).put("results", new JSONObject().put("uatm_tbk_item", page)));
        return ok(data);
    }

    /** POST /alimama/tbk/dg/material/optional/forItemId2 {itemId}: the shop link of one item (with its coupon). */
    public static String goodsLink(String itemId) throws Exception {
        synchronized (goods) {
            for (JSONObject g : goods) {
                if (g.optString("num_iid").equals(itemId)) {
                    // The link is built from the item's stored url by adding "&coupon=1", not
                    // fetched from the shop. Both url and backupUrl therefore point at the same
                    // fixed item page.
                    String url = "https:" + g.optString("url");
                    return ok(new JSONObject().put("url", url + "&coupon=1").put("backupUrl", url));
                }
            }
        }
        return fail(1001, "商品已下架");
    }

    public static JSONArray page(List<JSONObject> list, String pageNo, String pageSize) {
        int page = Math.max(1, parseInt(pageNo)), size = Math.max(1, pageSize == null ? 20 : parseInt(pageSize));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            out.put(list.get(i));
        }
        return out;
    }

    /** GET /ssp: the information feed's ad platform; it has no ad to give, so its answer is empty. */
    public static String sspNoAd() {
        return "";
    }
}
