/*
 * Part of the local server (stubs/server): the customers, shared by every part's endpoints. An
 * account has a phone (its login), a password, a name, an area (school) and, once signed in, a
 * token that the app sends in the "token" header.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Accounts {

    /** One customer. */
    public static final class Account {
        public final long customerId;
        public String phone;
        public String password;
        public String name;
        public String sex;
        public String areaId;
        public String areaName;
        public String wxId;
        public String token;
        public String createLoginDate;

        Account(long customerId, String phone, String password, String name, String sex, String areaId, String areaName) {
            this.customerId = customerId;
            this.phone = phone;
            this.password = password;
            this.name = name;
            this.sex = sex;
            this.areaId = areaId;
            this.areaName = areaName;
        }

        /** The account as the login endpoints return it (the app's NewUserInfo). */
        public Map<String, Object> toUserInfo() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("customerId", customerId);
            m.put("customerName", name);
            m.put("loginAccount", phone);
            m.put("areaId", areaId);
            m.put("areaName", areaName);
            m.put("customerSex", sex);
            m.put("birthDay", "");
            m.put("entranceDate", "");
            m.put("studentNo", "");
            m.put("customerHead", "");
            m.put("customerType", "1");
            m.put("hardwareState", "0");
            m.put("hardwarePwd", "");
            m.put("hardwareAccount", "");
            m.put("isFirstRecharge", 0);
            m.put("idBar", String.valueOf(customerId));
            m.put("uploadLog", false);
            m.put("createLoginDate", createLoginDate);
            m.put("version", "4.3.122");
            m.put("updateOnline", false);
            m.put("showOrder", true);
            return m;
        }
    }

    /** The account that the start command can sign in with. */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";
    /** A customer of another area (102), whose campus keeps the home screen's tabs off. */
    public static final String OTHER_AREA_PHONE = "13800000003";
    /** A customer of the demo area who manages its lockers (DevicesRoutes.lockerManagers). */
    public static final String LOCKER_MANAGER_PHONE = "13800000004";

    private static final List<Account> ACCOUNTS = new ArrayList<>();
    private static long nextId;

    static {
        reset();
    }

    private Accounts() {
    }

    /** Back to the seed data: the demo account, a customer of another area and a locker manager (password 123456). */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        nextId = 10001;
        create(DEMO_PHONE, DEMO_PASSWORD, "演示用户", "1", Areas.DEFAULT_AREA_ID, Areas.name(Areas.DEFAULT_AREA_ID));
        create(OTHER_AREA_PHONE, DEMO_PASSWORD, "南方同学", "2", "102", Areas.name("102"));
        create(LOCKER_MANAGER_PHONE, DEMO_PASSWORD, "柜管理员", "1", Areas.DEFAULT_AREA_ID, Areas.name(Areas.DEFAULT_AREA_ID));
    }

    public static synchronized Account create(String phone, String password, String name, String sex, String areaId, String areaName) {
        Account a = new Account(nextId++, phone, password, name, sex, areaId, areaName);
        ACCOUNTS.add(a);
        return a;
    }

    /** Closes the account (it can no longer sign in). */
    public static synchronized void remove(Account a) {
        ACCOUNTS.remove(a);
    }

    public static synchronized Account byPhone(String phone) {
        for (Account a : ACCOUNTS) {
            if (a.phone.equals(phone)) return a;
        }
        return null;
    }

    public static synchronized Account byId(String customerId) {
        for (Account a : ACCOUNTS) {
            if (String.valueOf(a.customerId).equals(customerId)) return a;
        }
        return null;
    }

    public static synchronized Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account a : ACCOUNTS) {
            if (token.equals(a.token)) return a;
        }
        return null;
    }

    public static synchronized Account byWx(String wxId) {
        if (wxId == null || wxId.isEmpty()) return null;
        for (Account a : ACCOUNTS) {
            if (wxId.equals(a.wxId)) return a;
        }
        return null;
    }

    /** Signs the account in: a new token (the old one stops working) and the time of this login. */
    public static synchronized Account signIn(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.createLoginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return a;
    }

    public static synchronized void signOut(String token) {
        Account a = byToken(token);
        if (a != null) a.token = null;
    }
}
