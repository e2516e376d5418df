/*
 * Part of the local server (stubs/server): the web pages the app opens. The H5
 * container's page (/h5/index.html) offers what it reaches through the app's bridge window.android
 * (pay an order, the pay code, app screens, close); the self-service pages (/service/...) talk to
 * the app through WebViewJavascriptBridge (pay, scan, brightness, close, and the back key's
 * topBackFn); the section pages list one home section; the pay code screen's dynamic code.
 */
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WebRoutes implements Routes {
    /** Numbers the self-service orders the pages make. */
    static final AtomicInteger ORDERS = new AtomicInteger();
    /** The dynamic pay code given last to each account (a new one each time it is asked for). */
    static final Map<String, String> PAY_CODES = new ConcurrentHashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();
    /** The self-service pages' orders: number to {name, amount}. */
    static final Map<String, String[]> SERVICE_ORDERS = new ConcurrentHashMap<>();

    @Override
    public void reset() {
        ORDERS.set(0);
        PAY_CODES.clear();
        SERVICE_ORDERS.clear();
    }

    /** A new 18-digit pay code for the account: 28, then the account's last 4 digits, then 12 random digits. */
    static String newPayCode(String account) {
        StringBuilder code = new StringBuilder("28").append(account.substring(account.length() - 4));
        for (int i = 0; i < 12; i++) {
            code.append(RANDOM.nextInt(10));
        }
        PAY_CODES.put(account, code.toString());
        return code.toString();
    }

    /** The pay code given last to the account, or null. */
    public static String payCode(String account) {
        return PAY_CODES.get(account);
    }

    @Override
    public void register(Router r) {
        r.get("/h5/index.html", req -> html(containerPage(req)));
        for (String name : new String[]{"recharge", "power", "water"}) {
            r.get("/service/" + name, req -> servicePage(name));
        }
        r.get("/service/news/view", req -> html(newsPage(true, req)));
        r.get("/service/news/list", req -> html(newsPage(false, req)));
        // The pay code that the pay code screen shows.
        r.get("/dcxy/app/homepage/campus/getDynamicCode", req -> {
            String account = req.query("account");
            if (account == null || Accounts.byPhone(account) == null) return Reply.fail("账号不存在");
            return Reply.ok(newPayCode(account));
        });
        // The home screen's coupon and water-store tabs, and the feed's article.
        r.get("/index.html", req -> html(page("领券中心", "<p>暂无可领取的优惠券</p>"
                + "<button id=\"close\" onclick=\"android.close()\">关闭</button>")));
        // The task centre's home page (the task tab and the feed's task entry); it calls the app as window.taskAd.
        r.get("/taskApp/index.html", req -> html(page("任务中心", "<p>完成任务赚积分，积分可兑换优惠券。</p>"
                + "<button id=\"rank\" onclick=\"taskAd.showRankList()\">积分排行榜</button>")));
        r.get("/taskApp/waterStore.html", req -> html(page("水仓库", "<p>已存水票 0 张</p>"
                + "<button id=\"orders\" onclick=\"android.openPage('orders')\">我的订单</button>")));
        r.get("/tips.html", req -> html(page("校园生活小贴士", "<p>宿舍用电请注意安全，离开时关闭电器。</p>")));
        // The app's about page and its agreements (the first run's agreement dialog, the about page's links).
        r.get("/wap/about.html", req -> html(page("关于APP", "<p>校园生活服务：饮水、洗浴、洗衣、储物与钱包。</p>")));
        r.get("/dcwap/authorization.html", req -> html(page("用户协议与隐私政策", "<p>使用本应用前，请阅读并同意"
                + "<a href=\"userAgreement.html?t=\">《用户协议》</a>与<a href=\"privacyPolicy.html?t=\">《隐私政策》</a>。</p>")));
        r.get("/dcwap/userAgreement.html", req -> html(page("用户协议", "<p>本协议约定用户使用校园服务的权利与义务。</p>")));
        r.get("/dcwap/privacyPolicy.html", req -> html(page("隐私政策", "<p>我们仅为提供服务收集必要的账号与订单信息。</p>")));
        r.get("/SectionList/Infomation/{id}", req -> html(page(or(req.query("title"), "栏目"),
                "<p>栏目 " + esc(req.var("id")) + " 暂无内容</p>")));
    }

    static Reply html(String page) {
        return Reply.bytes("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String or(String s, String other) {
        return s == null || s.isEmpty() ? other : s;
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px}button{display:block;width:100%;margin:8px 0;padding:12px}</style>"
                + "</head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    /** The container's page: what it shows follows the index the app passes (self-help by default). */
    static String containerPage(Req req) {
        String index = or(req.query("index"), "nativeOpenSelfHelp");
        String title = index.equals("nativeOpenSelfHelp") ? "自助服务" : index;
        String body = "<p id=\"model\">设备类型 " + esc(or(req.query("ID"), "-")) + "，模式 " + esc(or(req.query("mode"), "0")) + "</p>"
                + "<button id=\"pay\" onclick=\"android.payOrder('')\">支付未付订单</button>"
                + "<button id=\"code\" onclick=\"android.showPayCode()\">出示付款码</button>"
                + "<button id=\"wallet\" onclick=\"android.openPage('wallet')\">我的钱包</button>"
                + "<button id=\"orders\" onclick=\"android.openPage('orders')\">我的订单</button>"
                + "<button id=\"home\" onclick=\"android.openPage('home')\">返回首页</button>"
                + "<button id=\"help\" onclick=\"android.showMessage('使用说明','扫码或出示付款码使用设备，用后请及时支付订单。')\">使用说明</button>"
                + "<button id=\"close\" onclick=\"android.close()\">关闭</button>";
        return page(title, body);
    }

    /** The script of the self-service pages: their calls into the app. */
    static final String SERVICE_JS = "<script>"
            + "function bridge(f){if(window.WebViewJavascriptBridge){f(WebViewJavascriptBridge);}else{"
            + "document.addEventListener('WebViewJavascriptBridgeReady',function(){f(WebViewJavascriptBridge);},false);}}"
            + "function send(m,cb){bridge(function(b){b.send(JSON.stringify(m),cb);});}"
            + "function show(t){document.getElementById('result').innerHTML=t;}"
            + "bridge(function(b){b.registerHandler('topBackFn',function(d,reply){"
            + "if(history.length>1){history.back();}else{send({flag:'1003',status:2});}reply('');});});"
            + "function pay(channel,id){send({flag:'1001',channel:channel,id:id},function(r){"
            + "var s=JSON.parse(r).status;show(s=='2001'?'支付成功':s=='2002'?'支付结果确认中':'支付未完成');});}"
            + "function scan(){send({flag:'1002'},function(r){var o=JSON.parse(r);"
            + "show(o.flag=='1'?'扫码结果：'+o.data:'未扫到');});}"
            + "</script>";

    static Reply servicePage(String name) {
        String title = name.equals("recharge") ? "充值" : name.equals("power") ? "电费" : "水费";
        String amount = name.equals("recharge") ? "50.00" : name.equals("power") ? "30.00" : "20.00";
        String order = "SS" + (1000 + ORDERS.incrementAndGet());
        SERVICE_ORDERS.put(order, new String[]{title, amount});
        String body = "<p>订单号 <span id=\"order\">" + order + "</span>，金额 " + amount + " 元</p>"
                + "<button id=\"zfb\" onclick=\"pay('zfb','" + order + "')\">支付宝支付</button>"
                + "<button id=\"scan\" onclick=\"scan()\">扫码</button>"
                + "<button id=\"light\" onclick=\"send({flag:'1006'})\">调亮屏幕</button>"
                + "<button id=\"dark\" onclick=\"send({flag:'1007'})\">恢复亮度</button>"
                + "<button id=\"reload\" onclick=\"send({flag:'1005'})\">刷新</button>"
                + "<button id=\"close\" onclick=\"send({flag:'1003',status:2})\">关闭</button>"
                + "<p id=\"result\"></p>" + SERVICE_JS;
        return html(page(title, body));
    }

    /**
     * The older version's getPayInfo: what the pay of a self-service order needs (its name, amount,
     * the merchant and the address of the pay notice); result "0" for an order no page made.
     */
    public static JSONObject payInfo(String orderId) throws JSONException {
        String[] order = orderId == null ? null : SERVICE_ORDERS.get(orderId);
        if (order == null) {
            return new JSONObject().put("result", "0").put("order_id", orderId);
        }
        return new JSONObject().put("result", "1").put("order_id", orderId)
                .put("order_info", new JSONObject().put("name", order[0]).put("description", "校园自助服务" + order[0]).put("money", order[1]))
                .put("ali_pay", new JSONObject().put("partner_id", "LOCAL-PARTNER").put("seller_id", "LOCAL-SELLER"))
                .put("notify", "http://www.campus.example/service/notify");
    }

    static String newsPage(boolean view, Req req) {
        if (view) {
            return page("校园新闻", "<p>新闻 " + esc(req.query("id")) + "</p>"
                    + "<button id=\"close\" onclick=\"send({flag:'1003',status:2})\">关闭</button>"
                    + "<p id=\"result\"></p>" + SERVICE_JS);
        }
        return page("校园新闻", "<ul><li>校运会圆满落幕</li></ul>"
                + "<button id=\"close\" onclick=\"send({flag:'1003',status:2})\">关闭</button>"
                + "<p id=\"result\"></p>" + SERVICE_JS);
    }
}
