/*
 * Stand-in for the app's backend server (test tool, not shipped): the in-memory data of the stub
 * server. Content (courses, institutions, ...) comes from the seed file; users, codes, orders and
 * every per-user record are created by the requests. Tests read it through StubServer.store() and may
 * change it (for example mark a user VIP or a course paid); the server itself never marks anything paid.
 */
package com.elrenor.wszt.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** One account, shared by both API generations (form: member_id + api_token, JSON: studentId = id). */
    public static class User {
        public String id;
        public String phone;
        public String username;
        public String name;
        public String avatar;
        /** MD5 hex as sent by the app; null while the account has only signed in by SMS. */
        public String password;
        /** "0" ordinary, "1" VIP, "2" 高级校区, "3" 特约校区, "4" 入驻机构. Only tests change it. */
        public String level = "0";
        public String inviteCode;
        /** Id of the user whose invite code this user bound, or null. */
        public String referrerId;
        public String apiToken;
        public final Set<String> oldTokens = new HashSet<>();
        public BigDecimal balance = new BigDecimal("0.00");
        public BigDecimal educationFund = new BigDecimal("0.00");
        public BigDecimal learnCurrency = new BigDecimal("0.00");
        public String email = "";
        public String description = "";
        public String gender = "";
        public String birthday = "";
        public String gradeId = "";
        public String alipayMan = "";
        public String alipayAccount = "";
        public String openid;
        public String qqid;
        public String createTime;
        /** Course ids this user has paid for. Only tests add to it. */
        public final Set<String> paidCourses = new LinkedHashSet<>();
        /** Stable codes, made on first request. */
        public String activationCode;
        public String pdcCode;
        /** collectVideo (type "1") source ids, newest last. */
        public final List<String> videoCollects = new ArrayList<>();
        /** collectZTVideo rows: sourceId -> setCode, newest last. */
        public final Map<String, String> ztCollects = new LinkedHashMap<>();
        /** uploadReadTestInfo rows (all fields as sent plus create_time). */
        public final List<Map<String, String>> tests = new ArrayList<>();
        /** uploadStudyProcess rows (all fields as sent plus statusTime). */
        public final List<Map<String, String>> studyRecords = new ArrayList<>();
        public final List<Map<String, String>> feedback = new ArrayList<>();
        /**
         * Account records (RecordsBean fields): type "1" balance / "2" points, financeType "1" income
         * else expense, account and accountLeft whole cents for balance records.
         */
        public final List<Map<String, String>> records = new ArrayList<>();
        /** Withdrawal requests: money, alipay_number, status "pending", createTime. */
        public final List<Map<String, String>> withdrawals = new ArrayList<>();
    }

    /** An SMS code sent to a phone. */
    public static class SmsCode {
        public String code;
        public long sentAt;
        /** Set by checkCode; a form login needs it. */
        public boolean verified;
    }

    /** An order: never paid by the server (status stays "unpaid" unless a test changes it). */
    public static class Order {
        public String number;
        public String userId;
        /** "vip", "class" or "recharge". */
        public String kind;
        public String courseId;
        public BigDecimal amount;
        /** Form API: "1" WeChat, "2" Alipay. Recharge (JSON): "1" Alipay, "2" WeChat. */
        public String payType;
        /** "alipay" or "wechat", from payType. */
        public String channel;
        public String status = "unpaid";
        public String createTime;
    }

    public static class Comment {
        public String id;
        public String sourceId;
        public String userId;
        public String comment;
        public String createTime;
    }

    public static class Upload {
        public String name;
        public String contentType;
        public byte[] bytes;
        public String url;
    }

    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private int nextCommentId = 1;

    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** Comments on stand-alone videos (commentVideo) and on course videos (commentZTVideo). */
    public final List<Comment> videoComments = new ArrayList<>();
    public final List<Comment> ztComments = new ArrayList<>();
    /** addMachine applications (all fields as sent plus userId, status "pending"). */
    public final List<Map<String, String>> machineApplications = new ArrayList<>();
    /** Uploaded files by file name (served under /files/upload/). */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Per-user count of getTestBook calls (the book served rotates). */
    final Map<String, Integer> bookTurns = new LinkedHashMap<>();

    /** The seed file's content (read-only by convention). */
    public final JsonObject seed;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    static JsonObject readSeed(String path) throws IOException {
        File file = new File(path);
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    // ---- accounts ----

    /** The user with this phone, or null. */
    public synchronized User user(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    public synchronized User userById(String id) {
        if (id == null) return null;
        for (User u : usersByPhone.values()) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : usersByPhone.values()) {
            if (token.equals(u.apiToken)) return u;
        }
        return null;
    }

    synchronized boolean isOldToken(String token) {
        for (User u : usersByPhone.values()) {
            if (u.oldTokens.contains(token)) return true;
        }
        return false;
    }

    public synchronized User userByInviteCode(String code) {
        if (code == null) return null;
        for (User u : usersByPhone.values()) {
            if (u.inviteCode.equalsIgnoreCase(code.trim())) return u;
        }
        return null;
    }

    public synchronized Collection<User> users() {
        return new ArrayList<>(usersByPhone.values());
    }

    /** The last SMS code sent to this phone (what the log printed), or null. */
    public synchronized String smsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    synchronized User createUser(String phone) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.username = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.name = "";
        u.avatar = "";
        u.inviteCode = newInviteCode();
        u.createTime = now();
        usersByPhone.put(phone, u);
        return u;
    }

    /** Gives the user a fresh api_token; the previous one becomes stale ("TOKEN过期"). */
    synchronized String issueToken(User u) {
        if (u.apiToken != null) u.oldTokens.add(u.apiToken);
        u.apiToken = randomHex(16);
        return u.apiToken;
    }

    private String newInviteCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            if (userByInviteCode(sb.toString()) == null) return sb.toString();
        }
    }

    /** Direct referrals of the user (their referrer is this user). */
    public synchronized List<User> directReferrals(User u) {
        List<User> list = new ArrayList<>();
        for (User x : usersByPhone.values()) {
            if (u.id.equals(x.referrerId)) list.add(x);
        }
        return list;
    }

    /** Second-level referrals (their referrer's referrer is this user). */
    public synchronized List<User> indirectReferrals(User u) {
        List<User> list = new ArrayList<>();
        for (User d : directReferrals(u)) list.addAll(directReferrals(d));
        return list;
    }

    synchronized String sendCode(String phone, int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        SmsCode c = new SmsCode();
        c.code = sb.toString();
        c.sentAt = System.currentTimeMillis();
        smsCodes.put(phone, c);
        return c.code;
    }

    /** null when the code matches and is fresh, else the reason. */
    synchronized String checkCode(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null) return "请先获取验证码";
        if (System.currentTimeMillis() - c.sentAt > CODE_LIFETIME_MS) return "验证码已过期";
        if (code == null || !c.code.equals(code.trim())) return "验证码错误";
        return null;
    }

    // ---- orders ----

    synchronized Order newOrder(User u, String kind, BigDecimal amount, String payType, String channel,
                                String courseId) {
        Order o = new Order();
        o.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (100000 + random.nextInt(900000));
        o.userId = u.id;
        o.kind = kind;
        o.amount = amount;
        o.payType = payType;
        o.channel = channel;
        o.courseId = courseId;
        o.createTime = now();
        orders.add(o);
        return o;
    }

    public synchronized Order order(String number) {
        for (Order o : orders) {
            if (o.number.equals(number)) return o;
        }
        return null;
    }

    synchronized Comment addComment(List<Comment> list, User u, String sourceId, String text) {
        Comment c = new Comment();
        c.id = String.valueOf(nextCommentId++);
        c.sourceId = sourceId;
        c.userId = u.id;
        c.comment = text;
        c.createTime = now();
        list.add(c);
        return c;
    }

    // ---- seed lookups ----

    JsonArray seedArray(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject course(String id) {
        for (JsonElement e : seedArray("courses")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Every course video, with "class_id" (its course id) added. */
    List<JsonObject> allVideos() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : seedArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            for (JsonElement v : course.getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject().deepCopy();
                video.addProperty("class_id", str(course, "id"));
                list.add(video);
            }
        }
        return list;
    }

    JsonObject video(String id) {
        for (JsonObject v : allVideos()) {
            if (str(v, "id").equals(id)) return v;
        }
        return null;
    }

    JsonObject institution(String id) {
        for (JsonElement e : seedArray("institutions")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Whole cents, as the JSON API's account fields carry money. */
    static String cents(BigDecimal v) {
        return v.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
