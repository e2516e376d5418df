/*
 * Part of the local server (stubs/server): the endpoints of the app's start: picture
 * and SMS codes, sign-up, password and WeChat login, logout, the forgotten password, the schools of
 * the sign-up screen, the launch screen's popup (none), and the home screen's update check and
 * tab switches.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StartRoutes implements Routes {
    @Override
    public void reset() {
        // Accounts and codes are reset by LocalServer; these routes keep no other state.
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    @Override
    public void register(Router r) {
        // Picture code shown before an SMS code is asked for.
        r.post("/common/getCode", req -> {
            String loginName = req.param("loginName");
            if (!isPhone(loginName)) return Reply.fail("请输入正确的手机号码");
            int n = parseInt(req.param("codeNum"), 4);
            return Reply.ok(Codes.newPictureCode(loginName, n));
        });
        // SMS verification code.
        r.get("/app/customer/phone/message", req -> {
            String phone = req.param("cellphone");
            if (!isPhone(phone)) return Reply.fail("请输入正确的手机号码");
            Codes.sendSms(phone, parseInt(req.param("codeNum"), 6));
            return Reply.ok("验证码已发送", null);
        });
        r.get("/area/queryNewAreaList", req -> Reply.ok(Areas.byLetter()));
        r.post("/app/customer/register", req -> {
            String phone = req.jsonString("customerPhone");
            String name = req.jsonString("customerName");
            String password = req.jsonString("password");
            String areaId = req.jsonString("areaId");
            if (!isPhone(phone)) return Reply.fail("请输入正确的手机号码");
            if (name == null || name.trim().isEmpty()) return Reply.fail("请输入姓名");
            if (password == null || password.length() < 6) return Reply.fail("密码至少6位");
            if (!Areas.exists(areaId)) return Reply.fail("请选择学校");
            if (Accounts.byPhone(phone) != null) return Reply.fail("该手机号已注册");
            if (!Codes.useSms(phone, req.jsonString("verificationCode"))) return Reply.fail("验证码错误");
            Accounts.Account a = Accounts.create(phone, password, name.trim(), "2".equals(req.jsonString("customerSex")) ? "2" : "1",
                    areaId, Areas.name(areaId));
            String wx = req.jsonString("thridUUId");
            if (wx != null && !wx.isEmpty()) a.wxId = wx;
            return Reply.ok("注册成功", null);
        });
        r.post("/app/customer/login", req -> {
            Accounts.Account a = Accounts.byPhone(req.jsonString("loginAccount"));
            if (a == null) return Reply.fail("账号不存在");
            if (!a.password.equals(req.jsonString("password"))) return Reply.fail("密码错误");
            return Reply.ok("登录成功", Accounts.signIn(a).toUserInfo());
        });
        r.get("/app/customer/login/initdata", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("needWxLogin", false);
            return Reply.ok(data);
        });
        r.get("/app/customer/login/out", req -> {
            String token = req.param("token");
            Accounts.signOut(token != null ? token : req.header("token"));
            return Reply.ok("退出成功", null);
        });
        r.post("/app/customer/forget/pwd", req -> {
            String phone = req.jsonString("loginAccount");
            String password = req.jsonString("password");
            Accounts.Account a = Accounts.byPhone(phone);
            if (a == null) return Reply.fail("账号不存在");
            if (password == null || password.length() < 6) return Reply.fail("密码至少6位");
            if (!Codes.useSms(phone, req.jsonString("verification"))) return Reply.fail("验证码错误");
            a.password = password;
            a.token = null;
            return Reply.ok("密码已重置", null);
        });
        // WeChat login: the account bound to the WeChat id, or null when none is.
        r.get("/api/wechat/authlogin", req -> {
            Accounts.Account a = Accounts.byWx(req.param("thridUUId"));
            return Reply.ok(a == null ? null : Accounts.signIn(a).toUserInfo());
        });
        // Binds a WeChat id to the account of the phone (SMS code checked); null when the phone has none.
        r.get("/api/wechat/authlogin/ref/user", req -> {
            String phone = req.param("customerPhone");
            if (!Codes.useSms(phone, req.param("smsCode"))) return Reply.fail("验证码错误");
            Accounts.Account a = Accounts.byPhone(phone);
            if (a == null) return Reply.ok(null);
            a.wxId = req.param("thridUUId");
            return Reply.ok(Accounts.signIn(a).toUserInfo());
        });
        // The home screen's update check: the newest version published, when it is newer than the client's.
        r.get("/app/version/manage/declare/renewal", req -> {
            if (compareVersions(NEWEST_VERSION, req.param("version")) <= 0) return Reply.ok(null);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("versionNum", NEWEST_VERSION);
            v.put("downloadUrl", "https://download.campus.example/app/download/app-" + NEWEST_VERSION + ".apk");
            v.put("clientSys", "android");
            v.put("comment", "");
            v.put("isForce", "0");
            return Reply.ok(v);
        });
        // The home screen's tab switches of an area.
        r.get("/area/switchs", req -> {
            if (!Areas.exists(req.param("areaId"))) return Reply.fail("区域不存在");
            return Reply.ok(Areas.switches(req.param("areaId")));
        });
        // The launch screen's popup ad: no popup ad is configured on this server.
        r.get("/app/home/module/popup", req -> Reply.ok(null));
    }

    /** The newest version of the app that this server publishes (a test may publish a newer one). */
    public static String NEWEST_VERSION = "4.3.122";

    /** Compares dotted version numbers ("4.3.122"); a missing one counts as oldest. */
    static int compareVersions(String a, String b) {
        if (b == null || b.isEmpty()) return 1;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = parseInt(i < x.length ? x[i] : "0", 0) - parseInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
