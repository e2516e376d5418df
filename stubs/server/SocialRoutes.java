// Routes of the local server for the older version: the old campus version's form API
// (POST /Home/Index/<action>, fields name + token of the logged-in phone), its uploaded files and
// its html pages. Users, friends and friend requests, groups, statements with likes and comments,
// albums, certification, the school with its campuses, faculties, classes, dorms and buildings,
// agencies with their news and bulletins, hotspot articles and dorm boards live in memory here.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class SocialRoutes implements Routes {

    public static final String PREFIX = "/Home/Index/";

    /** A form field or an uploaded file of a request. */
    public static final class Form {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String get(String key) {
            return fields.get(key);
        }

        String get(String key, String def) {
            String value = fields.get(key);
            return value == null || value.isEmpty() ? def : value;
        }
    }

    static final class User {
        String pwd;
        String token;
        /** The profile, keyed as the app's user_info (BaseInfoOfUserBean). */
        final Map<String, String> p = new LinkedHashMap<>();
        String rights = "1";
        final Set<String> friends = new LinkedHashSet<>();
        String friendsChanged = "0";

        String id() {
            return p.get("id");
        }
    }

    static final class Statement {
        String id, pid, content, time, roomId;
        final List<String[]> images = new ArrayList<>(); // thumb, image
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String id, msgId, pid = "0", userId, toUserId, content, time;
    }

    static final class Notice {
        String id, type, fromId, msgId, content, time;
        final String toId;
        boolean read;

        Notice(String toId) {
            this.toId = toId;
        }
    }

    static final class Group {
        String gid, name, announcement = "", createtime, updatetime, creator;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> saved = new LinkedHashSet<>();
    }

    static final class Request {
        String id, from, to, msg, status = "3", time; // 3 waiting, 2 added, 4 refused
    }

    static final Map<String, User> users = new LinkedHashMap<>();          // by phone
    static final Map<String, String> codes = new HashMap<>();              // phone -> sms code
    static final List<Statement> statements = new ArrayList<>();
    static final List<Notice> notices = new ArrayList<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final List<Request> requests = new ArrayList<>();
    static final Map<String, List<JSONObject>> albums = new LinkedHashMap<>();   // user id -> albums
    static final Map<String, List<JSONObject>> photos = new LinkedHashMap<>();   // album id -> photos
    static final Map<String, byte[]> files = new LinkedHashMap<>();
    static final Map<String, List<JSONObject>> dormMessages = new LinkedHashMap<>();
    static final Map<String, Set<String>> articleLikes = new HashMap<>();
    static final Map<String, Set<String>> articleUnlikes = new HashMap<>();
    static final Map<String, List<JSONObject>> articleComments = new HashMap<>();
    public static final List<String> reports = new ArrayList<>();
    public static final List<String> feedbacks = new ArrayList<>();
    public static final List<String> errorLogs = new ArrayList<>();
    static final Random random = new Random();
    static long nextId = 100;

    static {
        restart();
    }

    // ------------------------------------------------------------------ entry

    @Override
    public void register(Router router) {
        router.post(PREFIX + "{action}", req -> Reply.json(handle(req.path + (req.query.isEmpty() ? "" : "?" + query(req)),
                req.header("Content-Type"), req.raw != null ? req.raw : req.body.getBytes(StandardCharsets.UTF_8))));
        Handler content = req -> {
            byte[] data = file(req.path);
            if (data != null) {
                return Reply.bytes(req.path.endsWith(".png") ? "image/png" : "image/jpeg", data);
            }
            String html = page(req.path);
            return html == null ? Reply.text(404, "no such file: " + req.path) : Reply.bytes("text/html;charset=utf-8",
                    html.getBytes(StandardCharsets.UTF_8));
        };
        for (String pattern : new String[] {"/Uploads/{a}/{b}", "/Uploads/{a}/{b}/{c}", "/service/{a}",
                "/service/article/id/{a}"}) {
            router.get(pattern, content);
        }
    }

    private static String query(Req req) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : req.query.entrySet()) {
            out.append(out.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    @Override
    public void reset() {
        restart();
    }

    /** POST /Home/Index/ACTION with a urlencoded or multipart body: the action's JSON answer. */
    public static synchronized String handle(String path, String contentType, byte[] body) {
        String action = path.substring(path.indexOf(PREFIX) + PREFIX.length());
        int q = action.indexOf('?');
        if (q >= 0) {
            action = action.substring(0, q);
        }
        Form form = parse(contentType, body);
        if (q >= 0) {
            addUrlEncoded(form, path.substring(path.indexOf('?') + 1));
        }
        try {
            return route(action, form).toString();
        } catch (JSONException e) {
            return "{\"status\":0,\"user_status\":\"0\"}";
        }
    }

    /** An uploaded picture (path as the answers give it, e.g. "Uploads/head/1.jpg"), or null. */
    public static synchronized byte[] file(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.startsWith("Uploads/qrcode/") && p.endsWith(".png") && !files.containsKey(p)) {
            User u = byId(p.substring("Uploads/qrcode/".length(), p.length() - 4));
            if (u != null) {
                files.put(p, qrPng("campus://user/" + u.id()));
            }
        }
        return files.get(p);
    }

    /** A QR code of the text as a PNG. */
    static byte[] qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** The html pages under the image host: agreement, privacy and hotspot articles; null for others. */
    public static synchronized String page(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.equals("service/agreement.html")) {
            return html("用户协议", "使用校园社交服务即表示同意遵守校园社区规范，文明发言，保护个人信息。");
        }
        if (p.equals("service/privacy.html")) {
            return html("隐私政策", "我们只在提供服务所需的范围内使用你的资料，不会向第三方出售。");
        }
        if (p.startsWith("service/article/id/")) {
            JSONObject article = find(HOTSPOTS, p.substring("service/article/id/".length()));
            if (article == null) {
                article = find(HEADLINES, p.substring("service/article/id/".length()));
            }
            return article == null ? null : html(article.optString("title"), article.optString("content"));
        }
        return null;
    }

    private static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    static Form parse(String contentType, byte[] body) {
        Form form = new Form();
        if (body == null || body.length == 0) {
            return form;
        }
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(form, body, ("--" + boundary).getBytes(StandardCharsets.UTF_8));
        } else {
            addUrlEncoded(form, new String(body, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void addUrlEncoded(Form form, String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                form.fields.put(key, value);
            } catch (Exception ignored) {
            }
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseMultipart(Form form, byte[] body, byte[] boundary) {
        int pos = indexOf(body, boundary, 0);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int hEnd = indexOf(body, headerEnd, start);
            if (hEnd < 0) {
                return;
            }
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, boundary, hEnd + 4);
            if (next < 0) {
                return;
            }
            byte[] content = new byte[Math.max(0, next - 2 - (hEnd + 4))];
            System.arraycopy(body, hEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    form.files.put(name, content);
                } else {
                    form.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(key + "=\"");
        if (i < 0 || (i > 0 && Character.isLetter(headers.charAt(i - 1)))) {
            return null;
        }
        int s = i + key.length() + 2;
        return headers.substring(s, headers.indexOf('"', s));
    }

    // ------------------------------------------------------------------ helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String id() {
        return String.valueOf(++nextId);
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("user_status", "1");
    }

    static JSONObject offline() throws JSONException {
        return new JSONObject().put("user_status", "4");
    }

    static User byId(String id) {
        for (User u : users.values()) {
            if (u.id().equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The caller: the user of field name whose token (when sent) is the current one. */
    static User caller(Form f) {
        User u = users.get(f.get("name"));
        if (u == null || u.token == null) {
            return null;
        }
        String token = f.get("token");
        return token == null || token.equals(u.token) ? u : null;
    }

    static String sign(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(("campus-key:" + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static JSONObject profile(User u) throws JSONException {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, String> e : u.p.entrySet()) {
            o.put(e.getKey(), e.getValue());
        }
        return o;
    }

    static JSONObject brief(User u) throws JSONException {
        return new JSONObject().put("id", u.id()).put("nickname", u.p.get("nickname"))
                .put("headimgsrc", u.p.get("headimgsrc")).put("personalprofile", u.p.get("personalprofile"))
                .put("mobilenum", u.p.get("mobilenum")).put("percentage", u.p.get("percentage"));
    }

    static JSONObject find(JSONArray list, String id) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null && id.equals(o.optString("id"))) {
                return o;
            }
        }
        return null;
    }

    static void named(User u, String key, JSONArray list, String idKey, String nameKey) {
        JSONObject o = find(list, u.p.get(idKey));
        if (o != null) {
            u.p.put(key, o.optString(nameKey));
        }
    }

    static JSONArray page(JSONArray all, Form f, int defNum) {
        int page = Math.max(1, parseInt(f.get("page"), 1));
        int num = Math.max(1, parseInt(f.get("num"), defNum));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * num; i < all.length() && i < page * num; i++) {
            out.put(all.opt(i));
        }
        return out;
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    static String store(String folder, byte[] data) {
        String path = "Uploads/" + folder + "/" + id() + ".jpg";
        files.put(path, data);
        return path;
    }

    // ------------------------------------------------------------------ seed data

    static JSONArray UNIVERSITIES, CAMPUSES, GROUPS, CLASSES, DORMITORIES, BUILDINGS, ORGANIZATIONS,
            HOTSPOTS, HEADLINES, ADS, BULLETINS, AGENCY_NEWS, SERVICE_BUTTONS;

    /** Back to the first state: the seeded school and its two classmates. */
    public static synchronized void restart() {
        users.clear();
        codes.clear();
        statements.clear();
        notices.clear();
        groups.clear();
        requests.clear();
        albums.clear();
        photos.clear();
        files.clear();
        dormMessages.clear();
        articleLikes.clear();
        articleUnlikes.clear();
        articleComments.clear();
        reports.clear();
        feedbacks.clear();
        errorLogs.clear();
        nextId = 100;
        try {
            seed();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject o(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static void seed() throws JSONException {
        UNIVERSITIES = new JSONArray().put(o("id", "1", "name", "瓦兰大学")).put(o("id", "2", "name", "北岸理工学院"));
        CAMPUSES = new JSONArray().put(o("id", "11", "levelname", "主校区", "university_id", "1"))
                .put(o("id", "12", "levelname", "东校区", "university_id", "1"))
                .put(o("id", "21", "levelname", "本部", "university_id", "2"));
        JSONArray majors = new JSONArray().put(o("id", "311", "levelname", "软件工程", "leveltype", "39", "parentid", "31", "campusinfoid", "11"))
                .put(o("id", "312", "levelname", "网络工程", "leveltype", "39", "parentid", "31", "campusinfoid", "11"));
        JSONArray faculties = new JSONArray().put(o("id", "31", "levelname", "计算机学院", "leveltype", "38", "parentid", "3", "campusinfoid", "11", "child", majors))
                .put(o("id", "32", "levelname", "外国语学院", "leveltype", "38", "parentid", "3", "campusinfoid", "11", "child",
                        new JSONArray().put(o("id", "321", "levelname", "英语", "leveltype", "39", "parentid", "32", "campusinfoid", "11"))));
        GROUPS = new JSONArray().put(o("id", "3", "levelname", "本科生院", "leveltype", "37", "campusinfoid", "11", "child", faculties));
        CLASSES = new JSONArray().put(o("id", "41", "name", "软件1班", "campusinfoid", "11", "parentid", "311", "beginyear", "2015"))
                .put(o("id", "42", "name", "软件2班", "campusinfoid", "11", "parentid", "311", "beginyear", "2015"))
                .put(o("id", "43", "name", "英语1班", "campusinfoid", "11", "parentid", "321", "beginyear", "2015"));
        JSONArray rooms1 = new JSONArray().put(o("id", "501", "number", "101", "floorid", "51", "dormitoryid", "5", "peoplenum", "4"))
                .put(o("id", "502", "number", "102", "floorid", "51", "dormitoryid", "5", "peoplenum", "4"));
        JSONArray rooms2 = new JSONArray().put(o("id", "503", "number", "201", "floorid", "52", "dormitoryid", "5", "peoplenum", "4"));
        DORMITORIES = new JSONArray().put(o("id", "5", "name", "梅园1号楼", "campusinfoid", "11", "child", new JSONArray()
                .put(o("id", "51", "name", "1层", "child", rooms1)).put(o("id", "52", "name", "2层", "child", rooms2))));
        BUILDINGS = new JSONArray()
                .put(o("id", "5", "name", "梅园1号楼", "type", "2", "areax", "180", "areay", "140", "campusinfoid", "11"))
                .put(o("id", "6", "name", "图书馆", "type", "1", "areax", "320", "areay", "260", "campusinfoid", "11"))
                .put(o("id", "7", "name", "行政楼", "type", "3", "areax", "90", "areay", "330", "campusinfoid", "11"));
        ORGANIZATIONS = new JSONArray()
                .put(o("id", "61", "name", "教务处", "smallname", "教务处", "type", "41", "headimg", "Uploads/agency/61.png",
                        "bulletin", "期末考试安排已发布", "send_time", "2015-06-20", "campus", "主校区", "dormitoryhouseid", "7",
                        "description", "负责全校教学管理"))
                .put(o("id", "62", "name", "学生会", "smallname", "学生会", "type", "47", "headimg", "Uploads/agency/62.png",
                        "bulletin", "迎新晚会招募志愿者", "send_time", "2015-06-18", "campus", "主校区", "dormitoryhouseid", "7",
                        "description", "学生自我管理组织"))
                .put(o("id", "63", "name", "图书馆", "smallname", "图书馆", "type", "41", "headimg", "Uploads/agency/63.png",
                        "bulletin", "暑期开放时间调整", "send_time", "2015-06-15", "campus", "主校区", "dormitoryhouseid", "6",
                        "description", "文献借阅与自习"));
        HOTSPOTS = new JSONArray()
                .put(o("id", "81", "title", "新图书馆正式开放", "keywords", "图书馆 开放", "coverimg", "Uploads/hot/81.jpg",
                        "updatetime", "2015-06-21", "content", "新图书馆共六层，提供两千个自习座位。"))
                .put(o("id", "82", "title", "校园歌手大赛决赛", "keywords", "歌手 比赛", "coverimg", "Uploads/hot/82.jpg",
                        "updatetime", "2015-06-19", "content", "决赛将于周五晚七点在大礼堂举行。"));
        HEADLINES = new JSONArray()
                .put(o("id", "91", "title", "校运会圆满落幕", "keywords", "运动会", "coverimg", "Uploads/head/91.jpg",
                        "time", "2015-06-20", "content", "本届校运会共打破三项校纪录。"))
                .put(o("id", "92", "title", "暑期社会实践启动", "keywords", "实践", "coverimg", "Uploads/head/92.jpg",
                        "time", "2015-06-18", "content", "今年共有四十支实践队伍奔赴各地。"));
        ADS = new JSONArray().put(o("aid", "81", "click_type", "1", "link", "", "src", "Uploads/ad/1.jpg"))
                .put(o("aid", "", "click_type", "2", "link", "http://www.campus.example/service/agreement.html", "src", "Uploads/ad/2.jpg"));
        BULLETINS = new JSONArray()
                .put(o("id", "71", "sid", "61", "name", "教务处", "headimg", "Uploads/agency/61.png", "title", "期末考试安排",
                        "content", "请同学们按时参加考试。", "time", "2015-06-20", "agency_type", "41"))
                .put(o("id", "72", "sid", "62", "name", "学生会", "headimg", "Uploads/agency/62.png", "title", "志愿者招募",
                        "content", "迎新晚会需要二十名志愿者。", "time", "2015-06-18", "agency_type", "47"));
        AGENCY_NEWS = new JSONArray()
                .put(o("id", "81", "sid", "62", "title", "新图书馆正式开放", "keywords", "图书馆", "coverimg", "Uploads/hot/81.jpg",
                        "likes", "0", "total_comments", "0", "updatetime", "2015-06-21", "tag", "新闻"))
                .put(o("id", "82", "sid", "62", "title", "校园歌手大赛决赛", "keywords", "歌手", "coverimg", "Uploads/hot/82.jpg",
                        "likes", "0", "total_comments", "0", "updatetime", "2015-06-19", "tag", "活动"));
        SERVICE_BUTTONS = new JSONArray()
                .put(o("name", "电费", "logo", "Uploads/service/power.png", "link", "http://www.campus.example/service/power", "category", "1", "color", "#F5A623"))
                .put(o("name", "水费", "logo", "Uploads/service/water.png", "link", "http://www.campus.example/service/water", "category", "2", "color", "#4A90E2"));

        User a = newUser("13800000001", "123456");
        fillProfile(a, "小明", "1", "1996-05-01", "热爱编程");
        User b = newUser("13800000002", "123456");
        fillProfile(b, "小红", "0", "1996-08-12", "喜欢读书");
        for (User u : new User[]{a, b}) {
            u.p.put("isapprovedidentitycard", "1");
            u.p.put("isapprovedstudentidcard", "1");
        }
    }

    static User newUser(String phone, String pwd) {
        User u = new User();
        u.pwd = pwd;
        String[] keys = {"id", "longinname", "mobilenum", "nickname", "realname", "sex", "birthday", "headimgsrc",
                "personalprofile", "love_state", "university", "universityinfoid", "campus", "campusinfoid",
                "twolevelsinfo", "twolevelsinfoid", "faculty", "facultyinfoid", "majorinfo", "majorinfoid", "cls",
                "classinfoid", "dormitoryinfoid", "province", "city", "area", "pca_provinceid", "pca_cityid",
                "pca_areaid", "inschooldatetime", "percentage", "status", "isapprovedidentitycard", "isapprovedstudentidcard",
                "identitycardno", "studentno", "id_reason", "stu_reason", "createdatetime", "backgroundsrc"};
        for (String k : keys) {
            u.p.put(k, "");
        }
        u.p.put("id", id());
        u.p.put("longinname", phone);
        u.p.put("mobilenum", phone);
        u.p.put("status", "1");
        u.p.put("percentage", "20%");
        u.p.put("isapprovedidentitycard", "2");
        u.p.put("isapprovedstudentidcard", "2");
        u.p.put("createdatetime", now());
        users.put(phone, u);
        return u;
    }

    static void fillProfile(User u, String nickname, String sex, String birthday, String signature) {
        u.p.put("nickname", nickname);
        u.p.put("sex", sex);
        u.p.put("birthday", birthday);
        u.p.put("personalprofile", signature);
        u.p.put("university", "瓦兰大学");
        u.p.put("universityinfoid", "1");
        u.p.put("campus", "主校区");
        u.p.put("campusinfoid", "11");
        u.p.put("twolevelsinfo", "本科生院");
        u.p.put("twolevelsinfoid", "3");
        u.p.put("faculty", "计算机学院");
        u.p.put("facultyinfoid", "31");
        u.p.put("majorinfo", "软件工程");
        u.p.put("majorinfoid", "311");
        u.p.put("cls", "软件1班");
        u.p.put("classinfoid", "41");
        u.p.put("dormitoryinfoid", "501");
        u.p.put("love_state", "保密");
        u.p.put("percentage", "90%");
    }

    /** Profile complete: nickname and school set ("1"), else still to fill in ("2"). */
    static String state(User u) {
        return u.p.get("nickname").isEmpty() || u.p.get("universityinfoid").isEmpty() ? "2" : "1";
    }

    // ------------------------------------------------------------------ actions

    static JSONObject route(String action, Form f) throws JSONException {
        switch (action) {
            case "checkphone": {
                String phone = f.get("phone", "");
                if (users.containsKey(phone)) {
                    return o("status", 2);
                }
                if (!phone.matches("1\\d{10}")) {
                    return o("status", 0);
                }
                codes.put(phone, Codes.sendSms(phone, 6));
                return o("status", 1);
            }
            case "checkVerifyCode": {
                String code = codes.get(f.get("phone", ""));
                return o("check_res", code != null && code.equals(f.get("code")) ? 1 : 0);
            }
            case "register": {
                String phone = f.get("phone", "");
                if (users.containsKey(phone)) {
                    return o("status", 2);
                }
                if (phone.isEmpty() || f.get("pwd", "").isEmpty()) {
                    return o("status", 0);
                }
                newUser(phone, f.get("pwd"));
                codes.remove(phone);
                return o("status", 1);
            }
            case "login": {
                User u = users.get(f.get("name", ""));
                if (u == null) {
                    return o("status", 3);
                }
                if (!u.pwd.equals(f.get("pwd"))) {
                    return o("status", 0);
                }
                if ("2".equals(u.p.get("status"))) {
                    return o("status", 2);
                }
                u.token = Long.toHexString(random.nextLong());
                return o("status", 1, "auth_token", u.token, "signature", sign(u.id() + ":" + u.token),
                        "rights", u.rights, "state", state(u), "user_info", profile(u));
            }
            case "sendCode": {
                String phone = f.get("name", "");
                if (!users.containsKey(phone)) {
                    return o("status", "2");
                }
                codes.put(phone, Codes.sendSms(phone, 6));
                return o("status", "1");
            }
            case "setPassword": {
                User u = users.get(f.get("name", ""));
                if (u == null) {
                    return o("set_result", "0", "status", "4");
                }
                String code = codes.get(f.get("name"));
                if (code == null || !code.equals(f.get("code"))) {
                    return o("set_result", "0", "status", "3");
                }
                if (f.get("new_pwd", "").isEmpty()) {
                    return o("set_result", "0", "status", "2");
                }
                u.pwd = f.get("new_pwd");
                u.token = null;
                codes.remove(f.get("name"));
                return o("set_result", "1", "status", "1");
            }
            case "errorLog":
                errorLogs.add(f.get("userid", "") + ": " + f.get("error_string", ""));
                return ok();
            default:
                break;
        }
        User me = caller(f);
        if (me == null) {
            return offline();
        }
        switch (action) {
            // -------- account and profile
            case "logout":
                me.token = null;
                return ok().put("result", "1");
            case "changePwd":
                if (!me.pwd.equals(f.get("old_pwd"))) {
                    return ok().put("change_result", "3");
                }
                if (f.get("new_pwd", "").isEmpty()) {
                    return ok().put("change_result", "2");
                }
                me.pwd = f.get("new_pwd");
                return ok().put("change_result", "1");
            case "userInfo":
                return ok().put("userInfo", profile(me));
            case "getUserInfo": {
                JSONObject info = brief(me);
                info.put("statement", String.valueOf(countStatements(me.id())));
                info.put("article", String.valueOf(countStatements(me.id())));
                info.put("gallery", String.valueOf(albumsOf(me.id()).size()));
                info.put("friend_num", String.valueOf(me.friends.size()));
                return ok().put("user_info", info);
            }
            case "userDetails": {
                User u = byId(f.get("user_id", ""));
                if (u == null) {
                    return ok().put("user_info", JSONObject.NULL);
                }
                JSONObject info = profile(u);
                info.put("is_friend", me.friends.contains(u.id()) ? "1" : "0");
                return ok().put("user_info", info);
            }
            case "getAuthentication":
                return ok().put("auth_detail", o("basic_info", state(me).equals("1") ? "1" : "2",
                        "id_card", me.p.get("isapprovedidentitycard"), "stu_card", me.p.get("isapprovedstudentidcard"),
                        "id_reason", me.p.get("id_reason"), "stu_reason", me.p.get("stu_reason")));
            case "saveUserInfo":
                for (Map.Entry<String, String> e : f.fields.entrySet()) {
                    if (me.p.containsKey(e.getKey()) && !e.getKey().equals("id") && !e.getKey().equals("mobilenum")
                            && !e.getKey().startsWith("isapproved")) {
                        me.p.put(e.getKey(), e.getValue());
                    }
                }
                // the names shown follow the ids picked
                named(me, "university", UNIVERSITIES, "universityinfoid", "name");
                named(me, "campus", CAMPUSES, "campusinfoid", "levelname");
                named(me, "cls", CLASSES, "classinfoid", "name");
                // a new user's form gives the real name, which names him until he picks a nickname
                if (me.p.get("nickname").isEmpty()) {
                    me.p.put("nickname", me.p.get("realname"));
                }
                return ok().put("state", state(me));
            case "uploadImg": {
                byte[] data = f.files.isEmpty() ? null : f.files.values().iterator().next();
                if (data == null) {
                    return ok().put("file_status", 0);
                }
                String url = store(f.get("type", "img"), data);
                if ("head".equals(f.get("type"))) {
                    me.p.put("headimgsrc", url);
                }
                return ok().put("file_status", 1).put("url", url);
            }
            case "uploadStudentCard":
                if (f.files.isEmpty()) {
                    return ok().put("save_status", "0");
                }
                me.p.put("realname", f.get("realname", me.p.get("realname")));
                me.p.put("studentno", f.get("studentno", me.p.get("studentno")));
                me.p.put("isapprovedstudentidcard", "3");
                for (byte[] data : f.files.values()) {
                    store("card", data);
                }
                return ok().put("save_status", "1");
            case "uploadIdentifyCard":
                if (f.files.isEmpty()) {
                    return ok().put("save_status", "0");
                }
                me.p.put("identitycardno", f.get("identitycardno", ""));
                me.p.put("isapprovedidentitycard", "3");
                for (byte[] data : f.files.values()) {
                    store("card", data);
                }
                return ok().put("save_status", "1");
            case "getQrCode":
                return ok().put("qrcode_url", "http://www.campus.example/Uploads/qrcode/" + me.id() + ".png");
            case "feedback":
                feedbacks.add(me.id() + ": " + f.get("content", ""));
                return ok().put("status", "1");
            case "report":
                reports.add(f.get("type", "") + "/" + f.get("id", "") + ": " + f.get("content", "") + " " + f.get("description", ""));
                return ok().put("code", "1").put("msg", "举报成功，我们会尽快处理");

            // -------- school pickers
            case "universityList":
                return ok().put("university_list", UNIVERSITIES);
            case "campusList":
                return ok().put("campus_list", filter(CAMPUSES, "university_id", f.get("university_id")));
            case "groupList":
                return ok().put("group_list", filter(GROUPS, "campusinfoid", f.get("campus_id")));
            case "classList":
                return ok().put("class_list", filter(CLASSES, "parentid", f.get("parent_id")));
            case "dormitoryList":
                return ok().put("dormitory_list", filter(DORMITORIES, "campusinfoid", f.get("campus_id", me.p.get("campusinfoid"))));

            // -------- friends
            case "search": {
                String keywords = f.get("keywords", "");
                JSONArray result = new JSONArray();
                if ("2".equals(f.get("type"))) {
                    for (int i = 0; i < ORGANIZATIONS.length(); i++) {
                        if (ORGANIZATIONS.getJSONObject(i).optString("name").contains(keywords)) {
                            result.put(ORGANIZATIONS.getJSONObject(i));
                        }
                    }
                } else {
                    for (User u : users.values()) {
                        if (u != me && !keywords.isEmpty() && (u.p.get("nickname").contains(keywords)
                                || u.p.get("mobilenum").equals(keywords))) {
                            result.put(brief(u));
                        }
                    }
                }
                return ok().put("search_result", result);
            }
            case "friendRecommend": {
                JSONArray list = new JSONArray();
                for (User u : users.values()) {
                    if (u != me && !me.friends.contains(u.id()) && !u.p.get("universityinfoid").isEmpty()
                            && u.p.get("universityinfoid").equals(me.p.get("universityinfoid"))) {
                        list.put(brief(u));
                    }
                }
                return ok().put("recommend_list", list);
            }
            case "addFriend": {
                User to = byId(f.get("friend_id", ""));
                if (to == null) {
                    return ok().put("add_friend_status", "5");
                }
                if (to == me) {
                    return ok().put("add_friend_status", "4");
                }
                if (me.friends.contains(to.id())) {
                    return ok().put("add_friend_status", "0");
                }
                Request r = new Request();
                r.id = id();
                r.from = me.id();
                r.to = to.id();
                r.msg = f.get("apply_msg", "");
                r.time = now();
                requests.add(r);
                return ok().put("add_friend_status", "1").put("apply_id", r.id);
            }
            case "newFriendList": {
                JSONArray list = new JSONArray();
                for (int i = requests.size() - 1; i >= 0; i--) {
                    Request r = requests.get(i);
                    if (r.to.equals(me.id())) {
                        JSONObject info = profile(byId(r.from));
                        list.put(o("id", r.id, "userid", r.from, "apply_msg", r.msg, "status", r.status, "user_info", info));
                    }
                }
                return ok().put("list", list);
            }
            case "addFriendDeal": {
                Request r = null;
                for (Request x : requests) {
                    if (x.id.equals(f.get("apply_id")) && x.to.equals(me.id())) {
                        r = x;
                    }
                }
                if (r == null || !"3".equals(r.status)) {
                    return ok().put("deal_result", "0");
                }
                if ("1".equals(f.get("status"))) {
                    r.status = "2";
                    User from = byId(r.from);
                    me.friends.add(from.id());
                    from.friends.add(me.id());
                    me.friendsChanged = from.friendsChanged = now();
                    return ok().put("deal_result", "1");
                }
                r.status = "4";
                return ok().put("deal_result", "4");
            }
            case "friendList":
                return ok().put("friend_list", friendsOf(me));
            case "checkFriendList":
                if (me.friendsChanged.compareTo(f.get("time", "")) > 0) {
                    return ok().put("check_res", "1").put("new_friend", friendsOf(me));
                }
                return ok().put("check_res", "2");
            case "delFriend": {
                User u = byId(f.get("friend_id", ""));
                if (u == null || !me.friends.remove(u.id())) {
                    return ok().put("del_res", "0");
                }
                u.friends.remove(me.id());
                me.friendsChanged = u.friendsChanged = now();
                return ok().put("del_res", "1");
            }

            // -------- statements, comments, likes
            case "postStatus": {
                Statement s = new Statement();
                s.id = id();
                s.pid = me.id();
                s.content = f.get("content", "");
                s.time = now();
                s.roomId = f.get("room_id");
                for (byte[] data : f.files.values()) {
                    String path = store("status", data);
                    s.images.add(new String[]{path, path});
                }
                if (s.content.isEmpty() && s.images.isEmpty()) {
                    return ok().put("post_status", "0");
                }
                statements.add(0, s);
                return ok().put("post_status", "1").put("msg_id", s.id);
            }
            case "homeStatus": {
                JSONArray all = new JSONArray();
                for (Statement s : statements) {
                    if (s.roomId == null && (s.pid.equals(me.id()) || me.friends.contains(s.pid))) {
                        all.put(statementJson(s, me));
                    }
                }
                int pages = Math.max(1, (all.length() + 9) / 10);
                return ok().put("page_count", String.valueOf(pages)).put("home_result", page(all, f, 10));
            }
            case "personalStatus": {
                String userId = f.get("userid", me.id());
                JSONArray all = new JSONArray();
                for (Statement s : statements) {
                    if (s.pid.equals(userId) && s.roomId == null) {
                        JSONObject o = statementJson(s, me);
                        o.put("time_group", s.time.substring(0, 10).replace("-", ""));
                        all.put(o);
                    }
                }
                JSONArray page = page(all, f, 10);
                return ok().put("personal_list", page.length() == 0 ? JSONObject.NULL : page);
            }
            case "getMessageDetails": {
                Statement s = statement(f.get("msgid"));
                if (s == null) {
                    return ok().put("code", -3).put("message", "该说说不存在");
                }
                JSONObject details = statementJson(s, me);
                // the statement page reads replies only in their comment's reply list; the feed (type 2), flat
                if (f.get("type") == null) {
                    JSONArray comments = details.getJSONArray("comments"), roots = new JSONArray();
                    for (int i = 0; i < comments.length(); i++) {
                        if (comments.getJSONObject(i).has("reply")) {
                            roots.put(comments.get(i));
                        }
                    }
                    details.put("comments", roots);
                }
                return ok().put("code", 1).put("msg_details", details);
            }
            case "delMessage": {
                Statement s = statement(f.get("msg_id"));
                if (s == null || !s.pid.equals(me.id())) {
                    return ok().put("message", "删除失败");
                }
                statements.remove(s);
                return ok().put("message", "删除成功");
            }
            case "Like": {
                Statement s = statement(f.get("msg_id"));
                if (s == null || !s.likes.add(me.id())) {
                    return ok().put("like_status", "0");
                }
                notify(s.pid, "3", me, s, "赞了你的说说");
                return ok().put("like_status", "1");
            }
            case "unLike": {
                Statement s = statement(f.get("msg_id"));
                return ok().put("unlike_status", s != null && s.likes.remove(me.id()) ? "1" : "0");
            }
            case "addComments":
            case "addReply": {
                Statement s = statement(f.get("msg_id"));
                boolean reply = action.equals("addReply");
                String key = reply ? "reply_status" : "comment_status";
                if (s == null || f.get("content", "").isEmpty()) {
                    return ok().put(key, "0");
                }
                Comment c = new Comment();
                c.id = id();
                c.msgId = s.id;
                c.userId = me.id();
                c.content = f.get("content");
                c.time = now();
                if (reply) {
                    c.pid = f.get("pid", "0");
                    c.toUserId = f.get("to_userid", "");
                }
                s.comments.add(c);
                String to = reply && !c.toUserId.isEmpty() ? c.toUserId : s.pid;
                notify(to, reply ? "2" : "1", me, s, c.content);
                return ok().put(key, "1").put("reply_msg", commentJson(c).toString());
            }
            case "newMessageList": {
                JSONArray list = new JSONArray();
                for (Notice n : notices) {
                    if (n.toId.equals(me.id()) && !n.read) {
                        list.put(noticeJson(n));
                        n.read = true;
                    }
                }
                return ok().put("msg_list", list);
            }
            case "newMessageHistory": {
                JSONArray all = new JSONArray();
                for (Notice n : notices) {
                    if (n.toId.equals(me.id()) && n.read) {
                        all.put(noticeJson(n));
                    }
                }
                return ok().put("history_list", page(all, f, 10));
            }

            // -------- albums
            case "getGalleries": {
                JSONArray list = new JSONArray();
                for (JSONObject album : albumsOf(f.get("uid", me.id()))) {
                    List<JSONObject> images = photos.get(album.getString("id"));
                    album.put("total", String.valueOf(images.size()));
                    String cover = images.isEmpty() ? "" : images.get(0).getString("image_src");
                    album.put("cover_image", cover).put("cover_thumb", cover);
                    list.put(album);
                }
                return ok().put("gallery_list", list);
            }
            case "createGallery": {
                if (f.get("gname", "").isEmpty()) {
                    return ok().put("create_status", "0");
                }
                JSONObject album = o("id", id(), "name", f.get("gname"), "description", f.get("description", ""),
                        "privacy", f.get("privacy", "1"), "uid", me.id());
                albumsOf(me.id()).add(album);
                photos.put(album.getString("id"), new ArrayList<JSONObject>());
                return ok().put("create_status", "1").put("gid", album.getString("id"));
            }
            case "galleryImages": {
                List<JSONObject> images = photos.get(f.get("gid", ""));
                if (images == null || images.isEmpty()) {
                    return new JSONObject().put("user_status", "2");
                }
                return ok().put("img_list", new JSONArray(images));
            }
            case "delGallery": {
                List<JSONObject> mine = albumsOf(me.id());
                for (JSONObject album : mine) {
                    if (album.getString("id").equals(f.get("gid"))) {
                        mine.remove(album);
                        photos.remove(album.getString("id"));
                        return ok().put("del_status", "1");
                    }
                }
                return ok().put("del_status", "2");
            }

            // -------- groups
            case "createGroupChat": {
                Group g = new Group();
                g.gid = f.get("group_id", "");
                if (g.gid.isEmpty() || groups.containsKey(g.gid)) {
                    return ok().put("status", "0");
                }
                g.name = f.get("group_name", "群聊");
                g.creator = me.id();
                g.createtime = g.updatetime = now();
                g.members.add(me.id());
                for (String uid : f.get("users", "").split(",")) {
                    if (byId(uid.trim()) != null) {
                        g.members.add(uid.trim());
                    }
                }
                groups.put(g.gid, g);
                return ok().put("status", "1").put("group_info", groupJson(g, me));
            }
            case "getGroupList": {
                JSONArray list = new JSONArray();
                for (Group g : groups.values()) {
                    if (g.members.contains(me.id())) {
                        list.put(groupJson(g, me));
                    }
                }
                return ok().put("group_list", list);
            }
            case "getSingleGroupInfo": {
                Group g = groups.get(f.get("gid", ""));
                if (g == null || !g.members.contains(me.id())) {
                    return new JSONObject().put("user_status", "2");
                }
                return ok().put("group_info", groupJson(g, me).toString());
            }
            case "getGroupInfo": {
                Group g = groups.get(f.get("gid", ""));
                if (g == null || !g.members.contains(me.id())) {
                    return new JSONObject().put("user_status", "2");
                }
                JSONArray list = new JSONArray();
                for (String uid : g.members) {
                    User u = byId(uid);
                    list.put(o("id", uid, "name", u.p.get("nickname"), "nickname", u.p.get("nickname"),
                            "headimgsrc", u.p.get("headimgsrc"), "mobilenum", u.p.get("mobilenum")));
                }
                return ok().put("list", list)
                        .put("curuser", o("is_creator", g.creator.equals(me.id()) ? "1" : "0",
                                "issave", g.saved.contains(me.id()) ? "1" : "0", "name", g.name, "createtime", g.createtime))
                        .put("group", o("name", g.name, "announcement", g.announcement, "createtime", g.createtime));
            }
            case "checkGroupChat": {
                Group g = groups.get(f.get("gid", ""));
                return ok().put("result", g != null && g.updatetime.compareTo(f.get("time", "")) > 0 ? "2" : "1");
            }
            case "editGroupInfo": {
                Group g = groups.get(f.get("gid", ""));
                if (g == null || !g.members.contains(me.id())) {
                    return ok().put("status", "0");
                }
                switch (f.get("flag", "")) {
                    case "1":
                        g.name = f.get("group_name", g.name);
                        break;
                    case "2":
                        g.announcement = f.get("content", "");
                        break;
                    case "4":
                        if ("1".equals(f.get("type"))) {
                            g.saved.add(me.id());
                        } else {
                            g.saved.remove(me.id());
                        }
                        break;
                    default:
                        if (f.get("gname") != null) {
                            g.name = f.get("gname");
                        }
                        break;
                }
                g.updatetime = now();
                return ok().put("status", "1");
            }
            case "addGroupMember": {
                Group g = groups.get(f.get("group_id", ""));
                if (g == null || !g.members.contains(me.id())) {
                    return ok().put("status", "0");
                }
                for (String uid : f.get("users", "").split(",")) {
                    if (byId(uid.trim()) != null) {
                        g.members.add(uid.trim());
                    }
                }
                g.updatetime = now();
                return ok().put("status", "1");
            }
            case "delGroupMember": {
                Group g = groups.get(f.get("group_id", ""));
                if (g == null) {
                    return ok().put("del_result", "0");
                }
                // the removal screen sends {"user0": id, "user1": id, ...}; leaving sends the own id
                List<String> out = new ArrayList<>();
                String users = f.get("users", "");
                if (users.startsWith("{")) {
                    JSONObject o = new JSONObject(users);
                    for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
                        out.add(o.getString(k.next()));
                    }
                } else {
                    for (String uid : users.split(",")) {
                        out.add(uid.trim());
                    }
                }
                boolean self = out.size() == 1 && out.get(0).equals(me.id());
                if (!self && !g.creator.equals(me.id())) {
                    return ok().put("del_result", "2");
                }
                g.members.removeAll(out);
                if (g.members.isEmpty() || (self && g.creator.equals(me.id()) && "1".equals(f.get("type")))) {
                    groups.remove(g.gid);
                }
                g.updatetime = now();
                return ok().put("del_result", "1");
            }

            // -------- hotspots, headlines, ads
            case "adList":
                return ok().put("slid_time", "3").put("slid_ad_list", ADS);
            case "campusHotSpot": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < HOTSPOTS.length(); i++) {
                    JSONObject h = new JSONObject(HOTSPOTS.getJSONObject(i).toString());
                    h.put("likes", String.valueOf(likes(articleLikes, h.getString("id")).size()));
                    h.put("total_comments", String.valueOf(commentsOf(h.getString("id")).size()));
                    list.put(h);
                }
                JSONArray page = page(list, f, 10);
                return ok().put("hot_status", page.length() == 0 ? "2" : "1").put("hot_list", page);
            }
            case "getHeadlines":
                return ok().put("headlines", HEADLINES);
            case "articleLike": {
                String aid = f.get("aid", "");
                Set<String> likes = likes(articleLikes, aid);
                Set<String> unlikes = likes(articleUnlikes, aid);
                if (likes.contains(me.id()) || unlikes.contains(me.id())) {
                    return ok().put("like_res", "2");
                }
                ("2".equals(f.get("type")) ? unlikes : likes).add(me.id());
                return ok().put("like_res", "1");
            }
            case "articleComments": {
                if (f.get("content", "").isEmpty()) {
                    return ok().put("res", "0");
                }
                boolean anonymous = "2".equals(f.get("privacy"));
                JSONObject c = o("id", id(), "nickname", anonymous ? "匿名用户" : me.p.get("nickname"),
                        "headimgsrc", anonymous ? "" : me.p.get("headimgsrc"), "content", f.get("content"), "time", now());
                commentsOf(f.get("aid", "")).add(0, c);
                return ok().put("res", "1").put("current_object", c.toString());
            }
            case "getArticleComments": {
                String aid = f.get("aid", "");
                JSONArray all = new JSONArray(commentsOf(aid));
                return ok().put("likes", String.valueOf(likes(articleLikes, aid).size()))
                        .put("unlikes", String.valueOf(likes(articleUnlikes, aid).size()))
                        .put("comments", page(all, f, 10));
            }

            // -------- agencies and school news
            case "senateList":
                return ok().put("senate_list", page(filter(ORGANIZATIONS, "type", f.get("type")), f, 10));
            case "getSenateInfo": {
                JSONObject org = find(ORGANIZATIONS, f.get("sid", ""));
                return org == null ? new JSONObject().put("user_status", "2") : ok().put("senate_info", org.toString());
            }
            case "getAgencyList":
                return ok().put("code", "1").put("senate_list", filter(ORGANIZATIONS, "type", f.get("type")));
            case "searchOrganization": {
                JSONArray result = new JSONArray();
                for (int i = 0; i < ORGANIZATIONS.length(); i++) {
                    JSONObject org = ORGANIZATIONS.getJSONObject(i);
                    if (org.getString("name").contains(f.get("keywords", ""))
                            && (f.get("type") == null || org.getString("type").equals(f.get("type")))) {
                        result.put(org);
                    }
                }
                return ok().put("search_result", result);
            }
            case "bulletinList": {
                JSONArray list = page(filter(BULLETINS, "agency_type", f.get("agency_type")), f, 10);
                return ok().put("code", list.length() == 0 ? "2" : "1").put("list", list);
            }
            case "agencyBulletinList":
                return ok().put("bulletin_list", page(filter(BULLETINS, "sid", f.get("sid")), f, 10));
            case "getAgencyNews":
                return ok().put("list", page(filter(AGENCY_NEWS, "sid", f.get("sid")), f, 10));
            case "agencyHomeStatus":
            case "agencyStatus": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < BULLETINS.length(); i++) {
                    JSONObject b = BULLETINS.getJSONObject(i);
                    if (f.get("sid") == null || b.getString("sid").equals(f.get("sid"))) {
                        list.put(o("id", b.getString("id"), "pid", b.getString("sid"), "content", b.getString("content"),
                                "time", b.getString("time"), "create_time", b.getString("time"), "img_list", new JSONArray(),
                                "agency_info", o("name", b.getString("name"), "headimg", b.getString("headimg"))));
                    }
                }
                JSONArray page = page(list, f, 10);
                return ok().put(action.equals("agencyStatus") ? "agency_result" : "agency_home_status", page)
                        .put("page_count", String.valueOf(Math.max(1, (list.length() + 9) / 10)));
            }

            // -------- map, buildings, rooms, dorms
            case "getSchoolMap":
                if (me.p.get("campusinfoid").isEmpty()) {
                    return ok().put("code", "3");
                }
                return ok().put("code", "2");
            case "buildingList": {
                String campus = f.get("campus_id", me.p.get("campusinfoid"));
                JSONArray buildings = filter(BUILDINGS, "campusinfoid", campus);
                if ("2".equals(f.get("type"))) {
                    return ok().put("data", buildings);
                }
                Map<String, JSONArray> byType = new LinkedHashMap<>();
                for (int i = 0; i < buildings.length(); i++) {
                    JSONObject b = buildings.getJSONObject(i);
                    String typeName = "1".equals(b.getString("type")) ? "教学楼" : "2".equals(b.getString("type")) ? "寝室楼" : "其他";
                    if (!byType.containsKey(typeName)) {
                        byType.put(typeName, new JSONArray());
                    }
                    byType.get(typeName).put(o("id", b.getString("id"), "name", b.getString("name"), "type", b.getString("type")));
                }
                JSONArray data = new JSONArray();
                for (Map.Entry<String, JSONArray> e : byType.entrySet()) {
                    data.put(o("type", e.getKey(), "data", e.getValue()));
                }
                return ok().put("data", data);
            }
            case "checkBuilding": {
                JSONObject b = find(BUILDINGS, f.get("bid", ""));
                return ok().put("check_res", b == null ? "0" : "2".equals(b.getString("type")) ? "1" : "2");
            }
            case "getBuildingInfo": {
                String bid = f.get("building_id", "");
                JSONObject dorm = find(DORMITORIES, bid);
                if (dorm != null) {
                    JSONArray floors = new JSONArray();
                    JSONArray child = dorm.getJSONArray("child");
                    for (int i = 0; i < child.length(); i++) {
                        JSONObject floor = child.getJSONObject(i);
                        JSONArray rooms = new JSONArray();
                        for (int j = 0; j < floor.getJSONArray("child").length(); j++) {
                            JSONObject r = floor.getJSONArray("child").getJSONObject(j);
                            rooms.put(o("id", r.getString("id"), "number", r.getString("number"), "floorid", floor.getString("id"),
                                    "dormitoryid", bid, "peoplenum", r.getString("peoplenum")));
                        }
                        floors.put(o("id", floor.getString("id"), "name", floor.getString("name"), "dormitoryid", bid,
                                "roomnum", String.valueOf(rooms.length()), "room_list", rooms));
                    }
                    return ok().put("floor_list", floors);
                }
                return ok().put("senate_list", filter(ORGANIZATIONS, "dormitoryhouseid", bid));
            }
            case "getRoomInfo": {
                String roomId = f.get("room_id", "");
                JSONObject room = room(roomId);
                if (room == null) {
                    return new JSONObject().put("user_status", "2");
                }
                JSONArray students = new JSONArray();
                for (User u : users.values()) {
                    if (roomId.equals(u.p.get("dormitoryinfoid"))) {
                        students.put(o("id", u.id(), "nickname", u.p.get("nickname"), "personalprofile",
                                u.p.get("personalprofile"), "headimgsrc", u.p.get("headimgsrc")));
                    }
                }
                return ok().put("room_information", room).put("student_list", students);
            }
            case "getRoomStatement": {
                JSONArray all = new JSONArray();
                for (Statement s : statements) {
                    if (f.get("room_id", "").equals(s.roomId)) {
                        all.put(statementJson(s, me));
                    }
                }
                return ok().put("statement", page(all, f, 10));
            }
            case "setRoomAnnouncement": {
                JSONObject room = room(f.get("rid", ""));
                if (room == null) {
                    return ok().put("set_res", "3");
                }
                if (!f.get("rid").equals(me.p.get("dormitoryinfoid"))) {
                    return ok().put("set_res", "2");
                }
                room.put("announcement", f.get("content", ""));
                return ok().put("set_res", "1");
            }
            case "uploadRoomBG": {
                JSONObject room = room(me.p.get("dormitoryinfoid"));
                if (room == null || f.files.isEmpty()) {
                    return ok().put("file_status", 0);
                }
                String url = store("room", f.files.values().iterator().next());
                room.put("background", url).put("background_thumb", url);
                return ok().put("file_status", 1).put("url", url);
            }
            case "getDormitoryMsg":
                return ok().put("dor_msg", page(new JSONArray(dormMessagesOf(f.get("bid", ""))), f, 10));
            case "applyMaintenance":
            case "dormitorySuggest":
            case "roomSignIn": {
                String bid = f.get("bid", buildingOfRoom(me.p.get("dormitoryinfoid")));
                String type = action.equals("applyMaintenance") ? "1" : action.equals("dormitorySuggest") ? "2" : "3";
                String content = f.get("content", action.equals("roomSignIn") ? "签到" : "");
                if (content.isEmpty() || bid == null) {
                    return ok().put("apply_res", "0").put("result", "0").put("res", bid == null ? "4" : "0");
                }
                if (type.equals("3")) {
                    for (JSONObject m : dormMessagesOf(bid)) {
                        if (m.getString("type").equals("3") && m.getString("uid").equals(me.id())
                                && m.getString("time").startsWith(now().substring(0, 10))) {
                            return ok().put("res", "3");
                        }
                    }
                }
                dormMessagesOf(bid).add(0, o("id", id(), "type", type, "uid", me.id(), "nickname", me.p.get("nickname"),
                        "headimgsrc", me.p.get("headimgsrc"), "content", content, "time", now()));
                return ok().put("apply_res", "1").put("result", "1").put("res", "1");
            }

            // -------- self-service
            case "getServiceInfo":
                return ok().put("money", "0.00").put("charge_state", "1").put("notice", "")
                        .put("recharge", "http://www.campus.example/service/recharge?")
                        .put("buttons", SERVICE_BUTTONS)
                        .put("news", o("info", o("id", "91", "title", "校运会圆满落幕"), "url",
                                o("news_view", "http://www.campus.example/service/news/view?", "news_list", "http://www.campus.example/service/news/list?")));
            case "getPayInfo": // the self-service pages' orders
                return WebRoutes.payInfo(f.get("order_id", "")).put("user_status", "1");
            case "signRequestString":
                return ok().put("signed_str", sign(f.get("str", "")));
            default:
                return new JSONObject().put("user_status", "0").put("status", 0).put("msg", "unknown action " + action);
        }
    }

    // ------------------------------------------------------------------ model helpers

    static JSONArray filter(JSONArray list, String key, String value) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (value == null || value.isEmpty() || value.equals(o.optString(key))) {
                out.put(o);
            }
        }
        return out;
    }

    static int countStatements(String userId) {
        int n = 0;
        for (Statement s : statements) {
            if (s.pid.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    static List<JSONObject> albumsOf(String userId) {
        if (!albums.containsKey(userId)) {
            albums.put(userId, new ArrayList<JSONObject>());
        }
        return albums.get(userId);
    }

    static Set<String> likes(Map<String, Set<String>> map, String aid) {
        if (!map.containsKey(aid)) {
            map.put(aid, new LinkedHashSet<String>());
        }
        return map.get(aid);
    }

    static List<JSONObject> commentsOf(String aid) {
        if (!articleComments.containsKey(aid)) {
            articleComments.put(aid, new ArrayList<JSONObject>());
        }
        return articleComments.get(aid);
    }

    static List<JSONObject> dormMessagesOf(String bid) {
        if (!dormMessages.containsKey(bid)) {
            dormMessages.put(bid, new ArrayList<JSONObject>());
        }
        return dormMessages.get(bid);
    }

    static JSONArray friendsOf(User me) throws JSONException {
        JSONArray list = new JSONArray();
        for (String id : me.friends) {
            JSONObject o = brief(byId(id));
            o.put("begintime", me.friendsChanged).put("remarkname", "");
            list.put(o);
        }
        return list;
    }

    static Statement statement(String id) {
        for (Statement s : statements) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    static JSONObject commentJson(Comment c) throws JSONException {
        User from = byId(c.userId);
        User to = c.toUserId == null || c.toUserId.isEmpty() ? null : byId(c.toUserId);
        return o("id", c.id, "msg_id", c.msgId, "pid", c.pid, "user_id", c.userId,
                "to_userid", to == null ? "" : to.id(), "f_name", from.p.get("nickname"),
                "t_name", to == null ? null : to.p.get("nickname"), "f_headimg", from.p.get("headimgsrc"),
                "content", c.content, "time", c.time, "createtime", c.time);
    }

    static JSONObject statementJson(Statement s, User viewer) throws JSONException {
        User author = byId(s.pid);
        JSONArray images = new JSONArray();
        for (String[] img : s.images) {
            images.put(o("thumb_src", img[0], "image_src", img[1], "scale", "1"));
        }
        JSONArray likeList = new JSONArray();
        for (String uid : s.likes) {
            likeList.put(o("user_id", uid, "user_name", byId(uid).p.get("nickname")));
        }
        JSONArray comments = new JSONArray();
        for (Comment c : s.comments) {
            if (!"0".equals(c.pid)) {
                continue;
            }
            JSONObject o = commentJson(c);
            JSONArray replies = new JSONArray();
            for (Comment r : s.comments) {
                if (c.id.equals(r.pid)) {
                    replies.put(commentJson(r));
                }
            }
            o.put("reply", replies);
            comments.put(o);
            for (int i = 0; i < replies.length(); i++) {
                comments.put(replies.get(i));
            }
        }
        return o("id", s.id, "pid", s.pid, "content", s.content, "time", s.time, "create_time", s.time,
                "like", String.valueOf(s.likes.size()), "like_status", s.likes.contains(viewer.id()) ? "1" : "2",
                "total_comments", String.valueOf(s.comments.size()), "img_list", images, "like_list", likeList,
                "comments", comments, "user_info", o("id", author.id(), "uid", author.id(),
                        "nickname", author.p.get("nickname"), "headimgsrc", author.p.get("headimgsrc"),
                        "percentage", author.p.get("percentage")));
    }

    static void notify(String toId, String type, User from, Statement s, String content) {
        if (toId == null || toId.equals(from.id())) {
            return;
        }
        Notice n = new Notice(toId);
        n.id = id();
        n.type = type;
        n.fromId = from.id();
        n.msgId = s.id;
        n.content = content;
        n.time = now();
        notices.add(0, n);
    }

    static JSONObject noticeJson(Notice n) throws JSONException {
        User from = byId(n.fromId);
        return o("id", n.id, "msg_id", n.msgId, "type", n.type, "user_id", n.fromId,
                "nickname", from.p.get("nickname"), "headimgsrc", from.p.get("headimgsrc"),
                "content", n.content, "time", n.time);
    }

    static JSONObject groupJson(Group g, User me) throws JSONException {
        return o("id", g.gid, "gid", g.gid, "gname", g.name, "group_name", g.name, "headimg", "",
                "creator_id", g.creator, "is_creator", g.creator.equals(me.id()) ? "1" : "0",
                "issave", g.saved.contains(me.id()) ? "1" : "0", "announcement", g.announcement,
                "createtime", g.createtime, "updatetime", g.updatetime, "uid", me.id());
    }

    static JSONObject room(String roomId) throws JSONException {
        if (roomId == null) {
            return null;
        }
        for (int d = 0; d < DORMITORIES.length(); d++) {
            JSONObject dorm = DORMITORIES.getJSONObject(d);
            JSONArray floors = dorm.getJSONArray("child");
            for (int i = 0; i < floors.length(); i++) {
                JSONArray rooms = floors.getJSONObject(i).getJSONArray("child");
                for (int j = 0; j < rooms.length(); j++) {
                    JSONObject r = rooms.getJSONObject(j);
                    if (r.getString("id").equals(roomId)) {
                        if (!r.has("building_name")) {
                            r.put("building_name", dorm.getString("name")).put("building_type", "2")
                                    .put("announcement", "").put("background", "").put("background_thumb", "");
                        }
                        int count = 0;
                        for (User u : users.values()) {
                            if (roomId.equals(u.p.get("dormitoryinfoid"))) {
                                count++;
                            }
                        }
                        r.put("student_count", String.valueOf(count));
                        return r;
                    }
                }
            }
        }
        return null;
    }

    static String buildingOfRoom(String roomId) {
        try {
            JSONObject room = room(roomId);
            return room == null ? null : room.getString("dormitoryid");
        } catch (JSONException e) {
            return null;
        }
    }

    /** The verification code last sent to the phone (a test reads it as the user would from the SMS). */
    public static synchronized String codeOf(String phone) {
        return codes.get(phone);
    }
}
