// Routes of the local server for the wallet: the user's balances (the main balance and the
// service beans), the recharge packages and pay methods, recharge cards, recharge orders, the
// orders of the campus services and their payment, coupons, the balance detail by month, the
// operators of the areas and the refund. State is kept in memory per customer; a customer met for
// the first time gets a starting balance, some past orders (one unpaid) and three coupons.
// Payments by the balance or by a card are done here; a payment through an outside service (WeChat,
// Alipay, JD, CMB) gets its pay payload, sealed for the user (AES-128/CBC under the MD5 of the
// customer id, IV first, Base64), and stays unpaid: only the outside service could confirm it.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class WalletRoutes implements Routes {

    public static final int OK = 1000;
    /** Gateway actions of the balance detail (ApiHelper.DETAIL_TIME_PATH, FREE_DETAIL, AmyDetailFragment.AMY_DETAIL). */
    public static final String ACTION_DETAIL_TIME = "detailTime";
    public static final String ACTION_FREE_DETAIL = "freeDetail";
    public static final String ACTION_AMY_DETAIL = "amyDetail";

    /** Names of the service beans by service id; "1" is the general bean that every service takes. */
    public static final Map<String, String> BEANS = new LinkedHashMap<>();
    /** Recharge packages: id, meters (= yuan), gift name, gift count; the third comes preselected. */
    public static final List<Package> PACKAGES = new ArrayList<>();
    /** Recharge cards by code; a card can be used once. */
    public static final Map<String, Card> CARDS = new ConcurrentHashMap<>();
    /** Operators by area id. */
    public static final Map<String, Operator> OPERATORS = new LinkedHashMap<>();
    public static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    /** Pay success reports of the app (POST /api/app/pay/sucess); they confirm nothing. */
    public static final List<String> PAY_REPORTS = new ArrayList<>();

    private static final AtomicLong IDS = new AtomicLong(1000);
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        BEANS.put("1", "通用豆");
        BEANS.put("2", "洗衣豆");
        BEANS.put("3", "饮水豆");
        BEANS.put("4", "吹风豆");
        BEANS.put("5", "洗浴豆");
        PACKAGES.add(new Package(1, 10, null, 0));
        PACKAGES.add(new Package(2, 30, "洗衣券", 1));
        PACKAGES.add(new Package(3, 50, "洗衣券", 2));
        PACKAGES.add(new Package(4, 100, "洗衣券", 5));
        for (int i = 1; i <= 5; i++) {
            String code = String.format(Locale.US, "VXC%04d", i);
            CARDS.put(code, new Card(code, "8800" + String.format(Locale.US, "%04d", i), i == 5 ? 100 : 50));
        }
        OPERATORS.put("101", new Operator("1", "东方大学生活服务中心", "热水、饮水与洗衣设备的运营和维护", "洗浴、饮水、洗衣、吹风", "王经理", "0571-0000001"));
        OPERATORS.put("102", new Operator("2", "南方学院后勤服务公司", "学生公寓热水与洗衣服务", "洗浴、洗衣", "李经理", "0571-0000002"));
        OPERATORS.put("103", new Operator("3", "北方理工校园服务站", "饮水与吹风设备的运营", "饮水、吹风", "张经理", "0571-0000003"));
    }

    /**
     * POST /api/gateway (form: action, data, ...): the balance detail's actions (detailTime, freeDetail,
     * amyDetail); null when the request's action belongs to another area.
     */
    public static Reply gateway(Req req) throws Exception {
        String action = req.form("action");
        if (!ACTION_DETAIL_TIME.equals(action) && !ACTION_FREE_DETAIL.equals(action) && !ACTION_AMY_DETAIL.equals(action)) {
            return null;
        }
        String data = req.form("data") == null || req.form("data").isEmpty() ? "{}" : req.form("data");
        if (ACTION_DETAIL_TIME.equals(action)) {
            return Reply.json(detail(null, action, data));
        }
        // The detail's form carries the customer (userId) when the request has no token.
        Accounts.Account customer = req.user();
        if (customer == null) {
            customer = Accounts.byId(new JSONObject(data).optString("userId"));
        }
        if (customer == null) {
            return Reply.loginExpired();
        }
        Account a = account(String.valueOf(customer.customerId));
        synchronized (a) {
            return Reply.json(detail(a, action, data));
        }
    }

    private static String detail(Account a, String action, String data) throws Exception {
        if (ACTION_DETAIL_TIME.equals(action)) {
            JSONArray months = new JSONArray();
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 3; i++) {
                months.put(new JSONObject().put("id", month(c.getTime())).put("title", monthTitle(c.getTime())));
                c.add(Calendar.MONTH, -1);
            }
            return ok(months);
        }
        String timeId = new JSONObject(data).optString("timeId");
        boolean main = ACTION_AMY_DETAIL.equals(action);
        JSONArray list = new JSONArray();
        for (int i = a.records.size() - 1; i >= 0; i--) {
            Record r = a.records.get(i);
            if (r.main == main && month(new Date(r.time)).equals(timeId)) {
                list.put(new JSONObject().put("money", (r.money >= 0 ? "+" : "") + money(r.money))
                        .put("name", r.name).put("time", time(r.time)));
            }
        }
        return ok(new JSONObject().put("list", list));
    }

    @Override
    public void register(Router r) {
        r.get("/account/current/all", req -> user(req, WalletRoutes::balances));
        r.get("/campus/api/base/recharge/conf/getRechargeConfAndPayConfig/aimi/shop", req -> user(req, WalletRoutes::rechargeConfig));
        r.get("/areaOperateService/operates", req -> user(req, a -> operators(req.user().areaId)));
        r.get("/areaOperateService/introduction", req -> user(req, a -> introduction(req.query("areaId"))));
        r.get("/use/area/change/area", req -> user(req, a -> changeArea(req.user(), req.query("areaId"))));
        r.post("/campus/app/rechargeOrder/card/recharge/order", req -> user(req, a -> cardOrder(a, String.valueOf(req.jsonString("cardQr")))));
        r.post("/service/client/rechargeOrder/recharge/card/recharge", req -> user(req, a -> cardRecharge(a, new JSONObject(req.body))));
        r.post("/campus/app/rechargeOrder/rechargeOrder/sure/v5", req -> user(req, a -> rechargeSure(a, new JSONObject(req.body))));
        r.get("/campus/app/rechargeOrder/payed", req -> user(req, a -> {
            Recharge recharge = findRecharge(a, req.query("orderNum"));
            return ok(recharge != null && recharge.paid);
        }));
        r.get("/refund/apply/check/wx/bind", req -> user(req, WalletRoutes::refundCheck));
        r.get("/refund/apply/wx/bind", req -> user(req, a -> {
            // Any non-empty code marks WeChat as bound. The code is never exchanged with WeChat
            // for the user's openid, which a code from WeChat's OAuth login needs before it
            // identifies anyone.
            a.wxBound = req.query("code") != null && !req.query("code").isEmpty();
            return a.wxBound ? ok(null) : fail(2004, "微信授权失败");
        }));
        r.get("/refund/apply/do/apply", req -> user(req, a -> refundApply(a, req.query("realName"))));
        r.get("/app/explain/recharge/refund", req -> user(req, a -> ok(new JSONObject().put("title", "退款说明")
                .put("content", "余额可申请退回到绑定的微信，1-3个工作日到账。").put("contactPerson", "校园客服")
                .put("contactNumber", "400-000-0000"))));
        r.get("/consumeOrder/getOrderDetailAndPay/v4", req -> user(req, a -> orderPayPage(a, findOrder(a, req.query("id")))));
        r.get("/consumeOrder/getGivenInfos", req -> Reply.json(new JSONObject().put("code", OK).put("msg", "success")
                .put("givenInfos", new JSONArray().put("充值50元送洗衣券2张")).toString()));
        r.get("/consumeOrder/getDeductionInfo/v4", req -> user(req, a -> deductionInfo(a, findOrder(a, req.query("orderId")),
                req.query("ductionCouponId"))));
        r.get("/consumeOrder/confirmPay/v6", req -> user(req, a -> confirmPay(a, findOrder(a, req.query("orderId")), req.query("payType"))));
        r.get("/consumeOrder/payed", req -> user(req, a -> {
            Order order = findOrderByNumber(a, req.query("orderNum"));
            return ok(order != null && order.paid());
        }));
        r.get("/consumeOrder/getDetailNew", req -> user(req, a -> orderDetail(findOrder(a, req.query("id")))));
        r.get("/consumeOrder/pageList", req -> user(req, a -> orderPage(a, req, false)));
        r.get("/consumeOrder/pageAllList", req -> user(req, a -> orderPage(a, req, true)));
        r.get("/svc/client/rechargeOrder/pageAllListRecharge", req -> user(req, a -> rechargePage(a, req)));
        r.post("/api/app/pay/sucess", req -> user(req, a -> {
            synchronized (PAY_REPORTS) {
                PAY_REPORTS.add(req.query("orderNum") + "/" + req.query("orderType"));
            }
            return ok(null);
        }));
        r.get("/wanhui/realization/coupons", req -> user(req, a -> coupons(a, req)));
    }

    @Override
    public void reset() {
        ACCOUNTS.clear();
        for (Card card : CARDS.values()) {
            card.usedBy = null;
        }
        synchronized (PAY_REPORTS) {
            PAY_REPORTS.clear();
        }
    }

    /** What an endpoint does for the signed-in customer; returns the reply's JSON text. */
    private interface Action {
        String run(Account a) throws Exception;
    }

    /** Runs the action for the customer that the request's token names, or answers that the login expired. */
    private static Reply user(Req req, Action action) throws Exception {
        Accounts.Account customer = req.user();
        if (customer == null) {
            return Reply.loginExpired();
        }
        Account a = account(String.valueOf(customer.customerId));
        synchronized (a) {
            return Reply.json(action.run(a));
        }
    }

    // ---------------------------------------------------------------- balances and recharge

    private static String balances(Account a) throws Exception {
        JSONArray vos = new JSONArray().put(new JSONObject().put("serviceId", "0").put("money", round(a.aimi)));
        for (Map.Entry<String, Double> e : a.beans.entrySet()) {
            vos.put(new JSONObject().put("serviceId", e.getKey()).put("money", round(e.getValue())));
        }
        return ok(new JSONObject().put("showName", "信用额度").put("creditMoney", 0).put("accountNewVos", vos));
    }

    private static String rechargeConfig(Account a) throws Exception {
        JSONArray list = new JSONArray();
        for (Package p : PACKAGES) {
            Coupon best = bestCoupon(a, "0", p.amount);
            list.put(new JSONObject().put("id", p.id).put("amount", String.valueOf((int) p.amount))
                    .put("giftNum", p.giftNum).put("giftName", p.giftName)
                    .put("presentedText", p.giftNum > 0 ? "送" + p.giftName + p.giftNum + "张" : "")
                    .put("hasAimishopRechargeActivity", p.giftNum > 0 ? 1 : 0)
                    .put("selected", p.id == 3).put("couponData", true).put("creditData", false)
                    .put("deductionData", deduction(best)));
        }
        JSONArray pays = new JSONArray()
                .put(pay(2, "微信支付", "")).put(pay(3, "支付宝支付", "")).put(pay(4, "京东支付", ""))
                .put(pay(5, "招行一网通支付", "招行卡用户专享")).put(pay(10, "微信支付", "通过小程序支付"))
                .put(pay(11, "艾米卡充值", "扫描或输入卡上的二维码"));
        return ok(new JSONObject().put("mode", 1).put("rechargeList", list).put("payList", pays)
                .put("couponInfo", new JSONObject().put("title", "充值享优惠").put("remark", "充值50元及以上赠送洗衣券")));
    }

    private static JSONObject pay(int type, String title, String content) throws Exception {
        return new JSONObject().put("type", type).put("title", title).put("content", content);
    }

    /** The card named by a scanned or typed QR text becomes a pending card recharge order. */
    private static String cardOrder(Account a, String cardQr) throws Exception {
        Card card = CARDS.get(cardQr.trim());
        if (card == null) {
            return fail(4004, "无效的充值卡");
        }
        Recharge r = new Recharge(a, "艾米卡充值", card.money, "11");
        r.cardCode = card.code;
        a.recharges.add(r);
        JSONObject o = new JSONObject().put("code", OK).put("msg", "success").put("cradNo", card.number)
                .put("cardMoney", money(card.money)).put("rechargeOrderNum", r.orderNum);
        if (card.usedBy != null) {
            o.put("businessCode", 2001).put("businessMsg", "该卡已被使用");
        } else {
            o.put("businessCode", OK).put("businessMsg", "可以充值");
        }
        return o.toString();
    }

    private static String cardRecharge(Account a, JSONObject body) throws Exception {
        Recharge r = findRecharge(a, body.optString("rechargeOrderNum"));
        if (r == null || r.cardCode == null) {
            return fail(4004, "充值订单不存在");
        }
        Card card = CARDS.get(r.cardCode);
        if (!card.number.equals(body.optString("cardNo"))) {
            return fail(4005, "卡号与订单不符");
        }
        if (card.usedBy != null) {
            return fail(2001, "该卡已被使用");
        }
        card.usedBy = a.id;
        creditRecharge(a, r);
        return ok(null);
    }

    private static String rechargeSure(Account a, JSONObject body) throws Exception {
        Package p = null;
        for (Package each : PACKAGES) {
            if (each.id == body.optInt("id")) p = each;
        }
        if (p == null) {
            return fail(4004, "充值套餐不存在");
        }
        String payType = body.optString("rechargeType");
        Recharge r = new Recharge(a, "购买" + (int) p.amount + "米", p.amount, payType);
        r.pack = p;
        Coupon coupon = usableCoupon(a, body.optString("ductionCouponId"), "0", p.amount);
        r.coupon = coupon;
        r.payMoney = Math.max(0, p.amount - (coupon == null ? 0 : coupon.money));
        a.recharges.add(r);
        JSONObject data = new JSONObject().put("type", "").put("orderNum", r.orderNum);
        if (r.payMoney == 0) {
            creditRecharge(a, r);
            return ok(data.put("canCall", "0"));
        }
        // The cmbchinaAppId sent here and in confirmPay is a fixed text, not an app id issued by
        // CMB.
        data.put("canCall", "1").put("payStr", payload(a, payType, r.orderNum, r.payMoney, "充值" + (int) p.amount + "米"))
                .put("cmbchinaAppId", "YOUR_CMB_APP_ID");
        return ok(data);
    }

    /** Credits a recharge (a card, or a package that was paid) and gives the package's gift coupons. */
    public static void creditRecharge(Account a, Recharge r) {
        r.paid = true;
        if (r.coupon != null) {
            r.coupon.used = true;
        }
        a.aimi += r.amount;
        a.records.add(new Record(true, r.amount, r.name, System.currentTimeMillis()));
        long now = System.currentTimeMillis();
        for (int i = 0; r.pack != null && i < r.pack.giftNum; i++) {
            a.coupons.add(new Coupon("1", 0, "2", "洗衣", r.pack.giftName, "充值赠送，洗衣下单时使用", now, now + 30 * 24L * 3600 * 1000));
            a.couponNotice = true;
        }
    }

    private static Recharge findRecharge(Account a, String orderNum) {
        for (Recharge r : a.recharges) {
            if (r.orderNum.equals(orderNum)) return r;
        }
        return null;
    }

    // ---------------------------------------------------------------- operators and refund

    private static String operators(String area) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Operator> e : OPERATORS.entrySet()) {
            Operator o = e.getValue();
            list.put(new JSONObject().put("areaId", Integer.parseInt(e.getKey())).put("areaName", Areas.name(e.getKey()))
                    .put("operateId", o.operateId).put("operateName", o.operateName).put("selected", e.getKey().equals(area) ? 1 : 0));
        }
        return ok(list);
    }

    private static String introduction(String areaId) throws Exception {
        Operator o = OPERATORS.get(areaId);
        if (o == null) {
            return fail(4004, "运营商不存在");
        }
        return ok(new JSONObject().put("operateName", o.operateName).put("resume", o.resume).put("serviceNames", o.services)
                .put("legalPersons", new JSONArray().put(new JSONObject().put("legalPerson", o.contact).put("legalPersonPhone", o.phone))));
    }

    /** Moves the customer to another area (the operator's). */
    private static String changeArea(Accounts.Account customer, String areaId) throws Exception {
        if (!OPERATORS.containsKey(areaId)) {
            return fail(4004, "该区域暂未开通");
        }
        customer.areaId = areaId;
        customer.areaName = Areas.name(areaId);
        return ok(null);
    }

    private static String refundCheck(Account a) throws Exception {
        for (Order o : a.orders) {
            if (!o.paid()) {
                return ok(new JSONObject().put("unPayOrderId", String.valueOf(o.id)).put("pointOutTitle", "您有未支付的订单")
                        .put("pointOutContent", "请先支付" + o.serviceName + "订单（" + money(o.money) + "元），再申请退款").put("inputMsg", ""));
            }
        }
        if (a.aimi <= 0) {
            return fail(2002, "余额为0，无需退款");
        }
        return ok(new JSONObject().put("unPayOrderId", "").put("showOrder", false).put("needPointOut", true)
                .put("pointOutTitle", "退款须知").put("pointOutContent", "余额" + money(a.aimi) + "元将退回到您绑定的微信")
                .put("bind", !a.wxBound).put("appId", "YOUR_WECHAT_APP_ID").put("inputMsg", ""));
    }

    private static String refundApply(Account a, String realName) throws Exception {
        if (realName == null || realName.trim().isEmpty()) {
            return fail(2003, "请输入真实姓名");
        }
        if (!a.wxBound) {
            return fail(2004, "请先绑定微信");
        }
        if (a.aimi <= 0) {
            return fail(2002, "余额为0，无需退款");
        }
        // The refund sets the main balance to zero and adds one negative main record. No transfer
        // to WeChat takes place, so the money the reply announces is not paid out anywhere.
        double refund = a.aimi;
        a.aimi = 0;
        a.records.add(new Record(true, -refund, "余额退款（" + realName.trim() + "）", System.currentTimeMillis()));
        return ok(new JSONObject().put("needPointOut", true).put("pointOutTitle", "退款申请已提交")
                .put("pointOutContent", money(refund) + "元将在1-3个工作日内退回到您的微信"));
    }

    // ---------------------------------------------------------------- orders

    /** Adds an unpaid order of a campus service (serviceId as in BEANS) for the customer; returns its id. */
    public static long addOrder(String customerId, String serviceId, String serviceName, double money,
                                String equipmentNum, String position) {
        Account a = account(customerId);
        synchronized (a) {
            Order o = new Order(serviceId, serviceName, money, equipmentNum, position, a.areaName(), System.currentTimeMillis());
            a.orders.add(o);
            return o.id;
        }
    }

    private static String orderPayPage(Account a, Order o) throws Exception {
        if (o == null) {
            return fail(4004, "订单不存在");
        }
        if (o.paid()) {
            return fail(2005, "订单已支付");
        }
        JSONArray pays = new JSONArray()
                .put(payInfo("6", "艾米余额", "")).put(payInfo("7", BEANS.get(o.serviceId), ""))
                .put(payInfo("8", BEANS.get("1"), "")).put(payInfo("2", "微信支付", ""))
                .put(payInfo("3", "支付宝支付", "")).put(payInfo("5", "招行一网通支付", "首单立减"));
        pays.getJSONObject(5).put("activeId", "cmb-first");
        JSONArray accounts = new JSONArray().put(new JSONObject().put("type", "0").put("balance", round(a.aimi)))
                .put(new JSONObject().put("type", "1").put("balance", round(a.beans.get("1"))));
        if (!"1".equals(o.serviceId)) {
            accounts.put(new JSONObject().put("type", o.serviceId).put("balance", round(a.beans.get(o.serviceId))));
        }
        return new JSONObject().put("code", OK).put("msg", "success").put("orderInfo", orderInfo(o))
                .put("payInfos", new JSONObject().put("paymentConfId", 1).put("paymentAndActiveInfos", pays))
                .put("accountsBeans", accounts).put("defaultPayType", "6")
                .put("deductionData", deduction(bestCoupon(a, o.serviceId, o.money))).toString();
    }

    private static JSONObject payInfo(String type, String name, String activeMsg) throws Exception {
        return new JSONObject().put("payType", type).put("name", name).put("activeMsg", activeMsg).put("activeId", "");
    }

    private static JSONObject orderInfo(Order o) throws Exception {
        return new JSONObject().put("orderId", o.id).put("orderNumber", o.orderNumber).put("createAt", time(o.createAt))
                .put("serviceName", o.serviceName).put("equipmentNum", o.equipmentNum)
                .put("equipmentPosition", o.position).put("payableMoney", round(o.money))
                .put("areaName", o.areaName).put("apiData", String.valueOf(o.id));
    }

    private static String deductionInfo(Account a, Order o, String couponId) throws Exception {
        if (o == null) {
            return fail(4004, "订单不存在");
        }
        o.coupon = usableCoupon(a, couponId, o.serviceId, o.money);
        double couponMoney = o.coupon == null ? 0 : Math.min(o.coupon.money, o.money);
        double payMoney = o.money - couponMoney;
        JSONArray items = new JSONArray().put(item("订单金额", "￥" + money(o.money), null, null));
        if (o.coupon != null) {
            items.put(item("优惠券", "-￥" + money(couponMoney), "red", o.coupon.title));
        }
        items.put(item("实付金额", "￥" + money(payMoney), "red", null));
        return ok(new JSONObject().put("couponDeductionMoney", o.coupon == null ? "0" : money(couponMoney))
                .put("integrationDeductionMoney", "0").put("payMoney", money(payMoney)).put("items", items));
    }

    private static JSONObject item(String name, String value, String color, String description) throws Exception {
        return new JSONObject().put("name", name).put("value", value).put("valueColor", color).put("description", description);
    }

    /** Pays by a balance (payType 6 main, 7 the service's beans, 8 general beans) or hands out the outside payload. */
    private static String confirmPay(Account a, Order o, String payType) throws Exception {
        if (o == null) {
            return fail(4004, "订单不存在");
        }
        if (o.paid()) {
            return fail(2005, "订单已支付");
        }
        double couponMoney = o.coupon == null || o.coupon.used ? 0 : Math.min(o.coupon.money, o.money);
        double payMoney = o.money - couponMoney;
        JSONObject data = new JSONObject().put("type", "").put("orderNum", o.orderNumber).put("outTradeNo", "T" + o.orderNumber);
        if ("6".equals(payType) || "7".equals(payType) || "8".equals(payType) || payMoney == 0) {
            String bean = "7".equals(payType) ? o.serviceId : "8".equals(payType) ? "1" : null;
            double balance = bean == null ? a.aimi : a.beans.get(bean);
            if (balance < payMoney) {
                return fail(3001, "余额不足，请先充值");
            }
            if (bean == null) {
                a.aimi -= payMoney;
            } else {
                a.beans.put(bean, balance - payMoney);
            }
            o.payType = payType;
            o.paidMoney = payMoney;
            if (couponMoney > 0) {
                o.coupon.used = true;
                o.couponMoney = couponMoney;
            }
            a.records.add(new Record(bean == null, -payMoney, o.serviceName + "消费", System.currentTimeMillis()));
            return ok(data.put("canCall", 0));
        }
        return ok(data.put("canCall", 1).put("payStr", payload(a, payType, o.orderNumber, payMoney, o.serviceName))
                .put("cmbchinaAppId", "YOUR_CMB_APP_ID"));
    }

    private static String orderDetail(Order o) throws Exception {
        if (o == null) {
            return fail(4004, "订单不存在");
        }
        JSONArray base = new JSONArray().put(line("订单编号", o.orderNumber, null)).put(line("服务类型", o.serviceName, null))
                .put(line("设备编号", o.equipmentNum, null)).put(line("设备位置", o.position, null))
                .put(line("下单时间", time(o.createAt), null));
        JSONArray consume = new JSONArray().put(line("订单金额", "￥" + money(o.money), null));
        if (o.couponMoney > 0) {
            consume.put(line("优惠券抵扣", "-￥" + money(o.couponMoney), "#D32F2F"));
        }
        consume.put(line("实付金额", o.paid() ? "￥" + money(o.paidMoney) : "未支付", o.paid() ? null : "#D32F2F"))
                .put(line("支付方式", payName(o.payType), null));
        return new JSONObject().put("code", OK).put("msg", "success").put("title", "-" + money(o.money))
                .put("baseData", base).put("consumeData", consume).toString();
    }

    private static JSONObject line(String name, String value, String color) throws Exception {
        return new JSONObject().put("name", name).put("value", value).put("color", color == null ? "" : color);
    }

    private static String payName(String payType) {
        if (payType == null) return "";
        switch (payType) {
            case "6": return "艾米余额";
            case "7": return "服务豆";
            case "8": return "通用豆";
            default: return "在线支付";
        }
    }

    /** One page of orders, newest first, after lastOrderId; grouped by month when grouped is true. */
    private static String orderPage(Account a, Req q, boolean grouped) throws Exception {
        long last = parseLong(q.query("lastOrderId"), Long.MAX_VALUE);
        int size = parseInt(q.query("pageSize"), 10);
        String state = q.query("orderState") == null ? "" : q.query("orderState");
        List<Order> page = new ArrayList<>();
        for (int i = a.orders.size() - 1; i >= 0 && page.size() < size; i--) {
            Order o = a.orders.get(i);
            if (o.id < last && (state.isEmpty() || state.equals(o.paid() ? "2" : "1"))) {
                page.add(o);
            }
        }
        JSONArray rows = new JSONArray();
        for (Order o : page) {
            rows.put(new JSONObject().put("id", o.id).put("serviceName", o.serviceName).put("createAt", time(o.createAt))
                    .put("payableMoney", round(o.money)).put("orderState", o.paid() ? "2" : "1").put("orderNumber", o.orderNumber)
                    .put("time", o.createAt));
        }
        if (!grouped) {
            for (int i = 0; i < rows.length(); i++) {
                rows.getJSONObject(i).remove("time");
            }
        }
        return ok(grouped ? groupByMonth(rows) : rows);
    }

    private static String rechargePage(Account a, Req q) throws Exception {
        long last = parseLong(q.query("lastOrderId"), Long.MAX_VALUE);
        int size = parseInt(q.query("pageSize"), 10);
        JSONArray rows = new JSONArray();
        for (int i = a.recharges.size() - 1; i >= 0 && rows.length() < size; i--) {
            Recharge r = a.recharges.get(i);
            if (r.id < last) {
                rows.put(new JSONObject().put("id", r.id).put("orderNumber", r.orderNum).put("serviceName", r.name)
                        .put("createAt", time(r.createAt)).put("amount", round(r.amount))
                        .put("orderState", r.paid ? "2" : "1").put("time", r.createAt));
            }
        }
        return ok(groupByMonth(rows));
    }

    private static JSONArray groupByMonth(JSONArray rows) throws Exception {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Date d = new Date((Long) row.remove("time"));
            JSONObject g = groups.get(month(d));
            if (g == null) {
                g = new JSONObject().put("groupName", month(d)).put("title", monthTitle(d)).put("selected", true).put("data", new JSONArray());
                groups.put(month(d), g);
            }
            g.getJSONArray("data").put(row);
        }
        return new JSONArray(groups.values());
    }

    private static Order findOrder(Account a, String id) {
        for (Order o : a.orders) {
            if (String.valueOf(o.id).equals(id)) return o;
        }
        return null;
    }

    private static Order findOrderByNumber(Account a, String orderNumber) {
        for (Order o : a.orders) {
            if (o.orderNumber.equals(orderNumber)) return o;
        }
        return null;
    }

    // ---------------------------------------------------------------- coupons

    /**
     * Coupons of one status (0 usable, 1 used, -1 expired), a page at a time; with rechargeConfId or
     * orderId only the usable ones that fit that package or order.
     */
    private static String coupons(Account a, Req q) throws Exception {
        int status = parseInt(q.query("status"), 0);
        int size = parseInt(q.query("pageSize"), 10);
        int pageNum = parseInt(q.query("pageNum"), 1);
        String serviceId = null;
        double amount = Double.MAX_VALUE;
        if (q.query("rechargeConfId") != null && !q.query("rechargeConfId").isEmpty()) {
            serviceId = "0";
            for (Package p : PACKAGES) {
                if (String.valueOf(p.id).equals(q.query("rechargeConfId"))) amount = p.amount;
            }
        } else if (q.query("orderId") != null && !q.query("orderId").isEmpty()) {
            Order o = findOrder(a, q.query("orderId"));
            if (o != null) {
                serviceId = o.serviceId;
                amount = o.money;
            }
        }
        List<Coupon> match = new ArrayList<>();
        for (Coupon c : a.coupons) {
            if (c.status() == status && (serviceId == null || c.fits(serviceId, amount))) {
                match.add(c);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (pageNum - 1) * size; i < match.size() && i < pageNum * size; i++) {
            Coupon c = match.get(i);
            list.put(new JSONObject().put("id", c.id).put("money", money(c.money)).put("limitPrompt", c.limit > 0 ? "满" + money(c.limit) + "可用" : "无门槛")
                    .put("title", c.title).put("description", c.description).put("validStartTime", day(c.start))
                    .put("validEndTime", day(c.end)).put("serviceId", c.serviceId).put("serviceName", c.serviceName));
        }
        return ok(list);
    }

    private static Coupon usableCoupon(Account a, String id, String serviceId, double amount) {
        for (Coupon c : a.coupons) {
            if (c.id.equals(id) && c.status() == 0 && c.fits(serviceId, amount)) return c;
        }
        return null;
    }

    /** The usable coupon that takes the most off, or null. */
    private static Coupon bestCoupon(Account a, String serviceId, double amount) {
        Coupon best = null;
        for (Coupon c : a.coupons) {
            if (c.status() == 0 && c.fits(serviceId, amount) && (best == null || c.money > best.money)) best = c;
        }
        return best;
    }

    private static JSONObject deduction(Coupon best) throws Exception {
        return new JSONObject()
                .put("coupon", new JSONObject().put("id", best == null ? "" : best.id)
                        .put("deductionMoney", best == null ? "0" : money(best.money)).put("enable", true).put("deducted", best != null))
                .put("integration", new JSONObject().put("amount", "0").put("deductionAmount", "0").put("deductionMoney", "0")
                        .put("description", "").put("enable", false).put("deducted", false));
    }

    // ---------------------------------------------------------------- state

    public static Account account(String customerId) {
        return ACCOUNTS.computeIfAbsent(customerId, Account::new);
    }

    /** The pay payload handed to the outside pay service, sealed for the customer (CMB's is sent as is). */
    private static String payload(Account a, String payType, String orderNum, double money, String subject) throws Exception {
        String nonce = Long.toHexString(RANDOM.nextLong());
        String plain;
        switch (payType) {
            case "2":
            case "10":
                // The appid and partnerid are fixed texts, the prepayid is built from the order
                // number, and the sign is the random nonce. WeChat Pay issues prepay ids only
                // through its own order API and checks the sign against the merchant's key, so the
                // WeChat app would not start a real payment from this payload.
                plain = new JSONObject().put("msg", new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "YOUR_PARTNER_ID")
                        .put("prepayid", "wx" + orderNum).put("package", "Sign=WXPay").put("noncestr", nonce)
                        .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", nonce).toString()).toString();
                break;
            case "3":
                // The Alipay SDK accepts an app-pay order string only with the merchant's RSA
                // signature. This string carries the nonce as its sign and a fixed app id instead.
                plain = "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&biz_content="
                        + new JSONObject().put("out_trade_no", orderNum).put("total_amount", money(money)).put("subject", subject) + "&sign=" + nonce;
                break;
            case "4":
                plain = new JSONObject().put("merchant", "YOUR_JD_MERCHANT").put("orderId", orderNum).put("appId", "YOUR_JD_APP_ID")
                        .put("md5Key", nonce).toString();
                break;
            default:
                return new JSONObject().put("orderNo", orderNum).put("amount", money(money)).put("date", day(System.currentTimeMillis())).toString();
        }
        byte[] key = MessageDigest.getInstance("MD5").digest(a.id.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static class Account {
        public final String id;
        public double aimi = 20;
        public final Map<String, Double> beans = new LinkedHashMap<>();
        public boolean wxBound;
        public boolean couponNotice;
        public final List<Recharge> recharges = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Record> records = new ArrayList<>();

        /** The name of the customer's area now. */
        String areaName() {
            Accounts.Account customer = Accounts.byId(id);
            return customer == null ? "" : customer.areaName;
        }

        Account(String id) {
            this.id = id;
            for (String bean : BEANS.keySet()) {
                beans.put(bean, bean.equals("1") || bean.equals("2") || bean.equals("3") ? 5.0 : 0.0);
            }
            long day = 24L * 3600 * 1000;
            long now = System.currentTimeMillis();
            String[][] services = {{"5", "洗浴"}, {"3", "饮水"}, {"2", "洗衣"}, {"4", "吹风"}};
            for (int i = 23; i >= 0; i--) {
                String[] s = services[i % services.length];
                Order o = new Order(s[0], s[1], 1 + (i % 4) * 0.5, "D" + (100 + i), "1号楼" + (1 + i % 6) + "层", areaName(), now - (i * 3L + 1) * day);
                if (i > 0) {
                    o.payType = "6";
                    o.paidMoney = o.money;
                }
                orders.add(o);
            }
            Recharge first = new Recharge(this, "购买30米", 30, "2");
            first.paid = true;
            first.createAt = now - 40 * day;
            recharges.add(first);
            records.add(new Record(true, 30, first.name, first.createAt));
            records.add(new Record(false, 5, "洗衣豆赠送", now - 35 * day));
            coupons.add(new Coupon("5", 30, "0", "钱包", "充值满30减5", "充值时使用", now - day, now + 30 * day));
            coupons.add(new Coupon("1", 0, "2", "洗衣", "洗衣立减1元", "洗衣下单时使用", now - 10 * day, now + 20 * day));
            Coupon used = new Coupon("2", 0, "5", "洗浴", "洗浴立减2元", "洗浴下单时使用", now - 20 * day, now + 10 * day);
            used.used = true;
            coupons.add(used);
            coupons.add(new Coupon("3", 10, "0", "钱包", "充值满10减3", "已过期", now - 40 * day, now - 5 * day));
        }
    }

    public static class Package {
        public final int id;
        public final double amount;
        public final String giftName;
        public final int giftNum;

        Package(int id, double amount, String giftName, int giftNum) {
            this.id = id;
            this.amount = amount;
            this.giftName = giftName;
            this.giftNum = giftNum;
        }
    }

    public static class Card {
        public final String code;
        public final String number;
        public final double money;
        public volatile String usedBy;

        Card(String code, String number, double money) {
            this.code = code;
            this.number = number;
            this.money = money;
        }
    }

    public static class Operator {
        final String operateId, operateName, resume, services, contact, phone;

        Operator(String operateId, String operateName, String resume, String services, String contact, String phone) {
            this.operateId = operateId;
            this.operateName = operateName;
            this.resume = resume;
            this.services = services;
            this.contact = contact;
            this.phone = phone;
        }
    }

    public static class Recharge {
        public final long id = IDS.incrementAndGet();
        public final String orderNum;
        public final String name;
        public final double amount;
        public final String payType;
        public long createAt = System.currentTimeMillis();
        public double payMoney;
        public boolean paid;
        public Coupon coupon;
        Package pack;
        String cardCode;

        Recharge(Account a, String name, double amount, String payType) {
            this.orderNum = "R" + id + a.id;
            this.name = name;
            this.amount = amount;
            this.payType = payType;
            this.payMoney = amount;
        }
    }

    public static class Order {
        public final long id = IDS.incrementAndGet();
        public final String orderNumber = "C" + id;
        public final String serviceId, serviceName, equipmentNum, position, areaName;
        public final double money;
        public final long createAt;
        public String payType;
        public double paidMoney;
        public double couponMoney;
        Coupon coupon;

        Order(String serviceId, String serviceName, double money, String equipmentNum, String position, String areaName, long createAt) {
            this.serviceId = serviceId;
            this.areaName = areaName;
            this.serviceName = serviceName;
            this.money = money;
            this.equipmentNum = equipmentNum;
            this.position = position;
            this.createAt = createAt;
        }

        public boolean paid() {
            return payType != null;
        }
    }

    public static class Coupon {
        public final String id = "CP" + IDS.incrementAndGet();
        public final double money, limit;
        public final String serviceId, serviceName, title, description;
        public final long start, end;
        public boolean used;

        Coupon(String money, double limit, String serviceId, String serviceName, String title, String description, long start, long end) {
            this.money = Double.parseDouble(money);
            this.limit = limit;
            this.serviceId = serviceId;
            this.serviceName = serviceName;
            this.title = title;
            this.description = description;
            this.start = start;
            this.end = end;
        }

        int status() {
            return used ? 1 : end < System.currentTimeMillis() ? -1 : 0;
        }

        boolean fits(String service, double amount) {
            return serviceId.equals(service) && amount >= limit;
        }
    }

    public static class Record {
        final boolean main;
        final double money;
        final String name;
        final long time;

        Record(boolean main, double money, String name, long time) {
            this.main = main;
            this.money = money;
            this.name = name;
            this.time = time;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String ok(Object data) {
        try {
            return new JSONObject().put("code", OK).put("msg", "success").put("data", data == null ? JSONObject.NULL : data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fail(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("data", JSONObject.NULL).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    private static String month(Date d) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(d);
    }

    private static String monthTitle(Date d) {
        return new SimpleDateFormat("yyyy年MM月", Locale.US).format(d);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
