/*
 * Runs a local HTTP server with two contexts. Requests under the API path go to api, which reads
 * the query, the JSON body and the token and dispatches on method plus path. All other paths go to
 * oss, which serves an in-memory object store. Both handlers are synchronized on the class and
 * share the static maps that load fills. load also writes the data file's images into that store,
 * so API replies can link to them.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's own server (RetrofitHelper.base_url, path /bracelet/v1/) and for Aliyun
 * OSS (bucket motion-currency), on 127.0.0.1. Everything is kept in memory; the first start() begins with
 * a fresh state loaded from backend/data.json (class path) or stubs/backend/data.json (file); a start()
 * after stop() keeps the state (an outage, not a new server).
 * Replies are {"code","msg","data"}: 200 done, 11111 failed (msg says why); login also 10003 and 10004.
 * Rules chosen where the app does not tell them:
 * - All calls but getCode, register, login, bindPhone and findUserPasswd need the header
 *   "Authorization: Authorization <token>" (token from user/login). agreement.html and mall.html
 *   are the pages of the data file.
 * - SMS code: 6 random digits per (phone, type), printed as "[backend] SMS code for PHONE (type T): CODE",
 *   used up on success. getCode type 1 needs an unregistered phone, types 2 and 3 a registered one.
 * - login answers 10004 while nickName, sex or birthday is unset. bindPhone creates the phone's
 *   user (without password) when there is none and links the QQ/WeChat uid to it.
 * - synStepRecord needs the band bound to the caller and replaces (band, day); encryp is stored, not checked.
 * - Coins: a band's record for a day before today credits its syncing user floor(totalSteps/100) coins,
 *   listed in stepGCR as "步数奖励" dated the next day; coins a user's recommendations earned
 *   (data file, by the recommender's phone) are listed as "推广收益". Balance = all records - withdrawals.
 * - Rank lists users with step records in today (day), the last 7 days (week) or the last 30 days (month),
 *   steps summed, highest first.
 * - bindBracelet: 11111 if another user holds the band. Activation stays with the band; a code is used once.
 * - addIdInfo: 11111 and nothing stored when idName or id is empty or a picture address is missing;
 *   else reviewed idReviewSeconds (data file) after submission; passed (1) when id is 15 digits or
 *   17 digits + digit/X and all three pictures are objects in the storage; else 2.
 * - applyW: needs a passed ID check, a whole positive amount and enough coins; the withdrawal stays "0"
 *   (in review); nothing here examines it.
 * - myER date is "yyyyMMdd" as the app sends it (or yyyy-MM-dd); profit = coins of that day,
 *   personNumber = all users this user recommended.
 * - recommendUrl = <base>recommend?user=<userId> (a link to copy; not served).
 * - user/aliyun hands out random credentials valid 15 minutes. OSS: PUT needs a signature made with
 *   them ("OSS ak:base64(hmac-sha1(secret, VERB\nContent-MD5\nContent-Type\nDate\nx-oss-*\n/bucket/key))"
 *   with x-oss-security-token); GET and HEAD serve stored objects (signature checked only if sent),
 *   ignoring the query. Addresses: /motion-currency/key (path style) or /key (what SDK 2.9.5 sends for
 *   a host that is neither an OSS host nor an IP, and the bucket-in-host form), also as absolute URIs
 *   when the server is used as an HTTP proxy. SDK 2.9.5 cannot reach an IP endpoint (it sends a null
 *   Host header unless ClientConfiguration.setIpWithHeader is set, and then the path "//key"), and
 *   under Robolectric it takes any resolvable host (localhost too) for an IP: there use an
 *   unresolvable host (http://oss.invalid:<port>) with http.proxyHost/http.proxyPort set to this server.
 *   Images named in the data file are stored at start as solid-colour PNG objects and given out as
 *   http://<host>/motion-currency/<name>.
 */
public class BackendServer {
    private static final String BUCKET = "motion-currency";
    private static final String API = "/bracelet/v1/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    private static HttpServer server;

    private static Data data;
    private static Map<String, User> users;          // by phone
    private static Map<String, User> tokens;         // token -> user
    private static Map<String, User> thirdParty;     // QQ/WeChat uid -> user
    private static Map<String, String> codes;        // phone + "/" + type -> code
    private static Map<String, Band> bands;          // by macId
    private static Map<String, Step> steps;          // macId + "/" + date -> record
    private static Map<String, Cred> creds;          // accessKeyId -> credentials
    private static Map<String, Obj> objects;         // key in BUCKET -> object
    private static List<String> usedCodes;
    private static List<Map<String, String>> feedback;
    private static int lastId;

    static class Data {
        Map<String, String> images;
        List<String> banners;
        List<Article> articles;
        List<String> activationCodes;
        List<DataUser> users;
        List<Recommendation> recommendations;
        Map<String, String> pages;
        int idReviewSeconds;
    }

    static class Article {
        String c_id;
        int type;
        String img;
        String title;
        String date;
        String content;
    }

    static class DataUser {
        String userId;
        String nickName;
        String headPic;
        List<DaySteps> steps;
    }

    static class DaySteps {
        int daysAgo;
        int steps;
    }

    static class Recommendation {
        String recommender;
        String userId;
        int daysAgo;
        int currency;
    }

    static class User {
        String userId, phone, passWord, nickName, headPic, birthday;
        Integer sex;
        IdInfo idInfo;
        List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    static class Band {
        String owner;
        boolean active;
    }

    static class Step {
        String userId, macId, date, calories, distance, encryp;
        int steps;
    }

    static class IdInfo {
        String id, idName, pIdImg, oIdImg, hIdImg;
        long reviewedAt;
        int verdict;
    }

    static class Cred {
        String secret, token;
        long expires;
    }

    static class Obj {
        byte[] body;
        String type, etag, modified;
    }

    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            if (data == null) {
                load();
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext(API, BackendServer::api);
            server.createContext("/", BackendServer::oss);
            server.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[backend] API http://127.0.0.1:" + port + API + ", OSS objects http://127.0.0.1:" + port + "/" + BUCKET + "/<key>");
    }

    private static void load() throws IOException {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/data.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/backend/data.json"));
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        }
        users = new HashMap<>();
        tokens = new HashMap<>();
        thirdParty = new HashMap<>();
        codes = new HashMap<>();
        bands = new HashMap<>();
        steps = new HashMap<>();
        creds = new HashMap<>();
        objects = new HashMap<>();
        usedCodes = new ArrayList<>();
        feedback = new ArrayList<>();
        lastId = 100000;
        for (Map.Entry<String, String> e : data.images.entrySet()) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(e.getValue(), 16);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            store(e.getKey(), png.toByteArray(), "image/png");
        }
    }

    // ---------------------------------------------------------------- the app's API

    private static synchronized void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(API.length());
        if (data.pages.containsKey(path)) {
            send(ex, 200, "text/html; charset=utf-8", data.pages.get(path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String arg = null;
        for (String p : new String[]{"index/stepsRecord/", "index/rank/", "index/search/"}) {
            if (path.startsWith(p) && !path.equals("index/search/all")) {
                arg = path.substring(p.length());
                path = p + "*";
            }
        }
        String call = ex.getRequestMethod() + " " + path;
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject b = new JsonObject();
        byte[] raw = readAll(ex.getRequestBody());
        try {
            JsonElement j = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            b = j.isJsonObject() ? j.getAsJsonObject() : b;
        } catch (RuntimeException e) {
            System.out.println("[backend] body is not JSON: " + call);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        User u = auth == null ? null : tokens.get(auth.replaceFirst("^Authorization ", ""));
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, Object> r;
        if (auth != null && u == null) {
            r = fail("请先登录");
        } else {
            r = call(call, arg, q, b, u, host);
        }
        if (r == null) {
            send(ex, 404, "text/plain", ("no such call: " + call).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> call(String call, String arg, Map<String, String> q, JsonObject b, User u, String host) {
        switch (call) {
            case "GET user/getCode": {
                String phone = q.get("phone"), type = q.get("type");
                if (empty(phone) || type == null || !type.matches("[1-4]")) {
                    return fail("手机号或类型有误");
                }
                if (type.equals("1") && users.containsKey(phone)) {
                    return fail("该手机号已注册");
                }
                if ((type.equals("2") || type.equals("3")) && !users.containsKey(phone)) {
                    return fail("该手机号未注册");
                }
                String code = String.format("%06d", RND.nextInt(1000000));
                codes.put(phone + "/" + type, code);
                System.out.println("[backend] SMS code for " + phone + " (type " + type + "): " + code);
                return ok("验证码已发送", null);
            }
            case "POST user/register": {
                String phone = s(b, "phone"), pwd = s(b, "passWord");
                if (empty(phone) || empty(pwd)) {
                    return fail("请填写手机号和密码");
                }
                if (users.containsKey(phone)) {
                    return fail("该手机号已注册");
                }
                if (!useCode(phone, "1", s(b, "phoneCode"))) {
                    return fail("验证码错误");
                }
                User n = newUser(phone);
                n.passWord = pwd;
                return ok("注册成功", null);
            }
            case "POST user/login": {
                String account = s(b, "account"), type = s(b, "type");
                User n;
                if ("1".equals(type)) {
                    n = users.get(account);
                    if (n == null || n.passWord == null || !n.passWord.equals(s(b, "passWord"))) {
                        return fail("账号或密码错误");
                    }
                } else if ("2".equals(type) || "3".equals(type)) {
                    n = account == null ? null : thirdParty.get(account);
                    if (n == null) {
                        return envelope(10003, "账号不存在", null);
                    }
                } else {
                    return fail("登录类型有误");
                }
                String token = hex(24);
                tokens.put(token, n);
                if (n.nickName == null || n.sex == null || n.birthday == null) {
                    return envelope(10004, "请完善资料", token);
                }
                return ok("登录成功", token);
            }
            case "POST user/bindPhone": {
                String uid = s(b, "uid"), phone = s(b, "phone");
                if (empty(uid) || empty(phone)) {
                    return fail("请填写手机号");
                }
                if (!useCode(phone, "4", s(b, "phoneCode"))) {
                    return fail("验证码错误");
                }
                User n = users.containsKey(phone) ? users.get(phone) : newUser(phone);
                thirdParty.put(uid, n);
                return ok("绑定成功", null);
            }
            case "PUT user/findUserPasswd":
            case "PUT user/updateUserPassword": {
                String phone = s(b, "phone"), pwd = s(b, "newPassWord");
                boolean find = call.endsWith("findUserPasswd");
                User n = find ? users.get(phone) : u;
                if (n == null || !n.phone.equals(phone)) {
                    return fail("手机号有误");
                }
                if (empty(pwd)) {
                    return fail("请填写新密码");
                }
                if (!useCode(phone, find ? "3" : "2", s(b, "phoneCode"))) {
                    return fail("验证码错误");
                }
                n.passWord = pwd;
                return ok("修改成功", null);
            }
            default:
                break;
        }
        if (u == null) {
            return fail("请先登录");
        }
        switch (call) {
            case "GET user/myInfo": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userId", u.userId);
                d.put("nickName", u.nickName);
                d.put("recommendUrl", host + API + "recommend?user=" + u.userId);
                d.put("phone", u.phone);
                d.put("headPic", u.headPic);
                d.put("sex", u.sex);
                d.put("userBirthday", u.birthday);
                return ok("", d);
            }
            case "PUT user/perfectUser": {
                String sex = s(b, "sex");
                if (sex != null && !sex.matches("[01]")) {
                    return fail("性别有误");
                }
                if (!empty(s(b, "nickName"))) {
                    u.nickName = s(b, "nickName");
                }
                if (!empty(s(b, "headPic"))) {
                    u.headPic = s(b, "headPic");
                }
                if (!empty(s(b, "birthday"))) {
                    u.birthday = s(b, "birthday");
                }
                if (sex != null) {
                    u.sex = Integer.valueOf(sex);
                }
                return ok("保存成功", null);
            }
            case "POST user/synStepRecord": {
                String mac = s(b, "macId"), date = s(b, "recordDate");
                Band band = mac == null ? null : bands.get(mac);
                if (band == null || !u.userId.equals(band.owner)) {
                    return fail("手环未绑定");
                }
                Step st = new Step();
                try {
                    LocalDate.parse(date);
                    st.steps = (int) Double.parseDouble(s(b, "totalSteps"));
                } catch (RuntimeException e) {
                    return fail("数据有误");
                }
                st.userId = u.userId;
                st.macId = mac;
                st.date = date;
                st.calories = s(b, "totalCalories");
                st.distance = s(b, "totalDistance");
                st.encryp = s(b, "encryp");
                steps.put(mac + "/" + date, st);
                return ok("同步成功", stepJson(st, null));
            }
            case "GET index/stepsRecord/*": {
                Step today = steps.get(arg + "/" + LocalDate.now());
                Step yesterday = steps.get(arg + "/" + LocalDate.now().minusDays(1));
                return ok("", stepJson(today, String.valueOf(yesterday == null ? 0 : yesterday.steps / 100)));
            }
            case "GET index/rank/*": {
                int days = "day".equals(arg) ? 1 : "week".equals(arg) ? 7 : "month".equals(arg) ? 30 : 0;
                if (days == 0) {
                    return fail("排行类型有误");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (DataUser du : data.users) {
                    int sum = 0;
                    boolean any = false;
                    for (DaySteps ds : du.steps) {
                        if (ds.daysAgo >= 0 && ds.daysAgo < days) {
                            sum += ds.steps;
                            any = true;
                        }
                    }
                    if (any) {
                        list.add(rankRow(url(host, du.headPic), du.nickName, sum));
                    }
                }
                LocalDate from = LocalDate.now().minusDays(days - 1);
                for (User o : users.values()) {
                    int sum = 0;
                    boolean any = false;
                    for (Step st : steps.values()) {
                        LocalDate d = LocalDate.parse(st.date);
                        if (st.userId.equals(o.userId) && !d.isBefore(from) && !d.isAfter(LocalDate.now())) {
                            sum += st.steps;
                            any = true;
                        }
                    }
                    if (any) {
                        list.add(rankRow(o.headPic, o.nickName == null ? o.phone : o.nickName, sum));
                    }
                }
                list.sort((x, y) -> Integer.compare((Integer) y.get("totalSteps"), (Integer) x.get("totalSteps")));
                return ok("", list);
            }
            case "GET user/allBraceletNumber": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, Band> e : bands.entrySet()) {
                    if (u.userId.equals(e.getValue().owner)) {
                        list.add(map("macId", e.getKey(), "state", e.getValue().active ? "1" : "0"));
                    }
                }
                return ok("", list);
            }
            case "POST user/bindBracelet": {
                String mac = s(b, "macId");
                if (empty(mac)) {
                    return fail("手环地址有误");
                }
                Band band = bands.computeIfAbsent(mac, k -> new Band());
                if (band.owner != null && !band.owner.equals(u.userId)) {
                    return fail("该手环已被其他用户绑定");
                }
                band.owner = u.userId;
                return ok("绑定成功", null);
            }
            case "POST user/avtiveBracelet": {
                Band band = bands.get(String.valueOf(s(b, "macId")));
                String code = s(b, "activeCode");
                if (band == null || !u.userId.equals(band.owner)) {
                    return fail("手环未绑定");
                }
                if (band.active) {
                    return fail("手环已激活");
                }
                if (code == null || !data.activationCodes.contains(code) || usedCodes.contains(code)) {
                    return fail("激活码无效");
                }
                usedCodes.add(code);
                band.active = true;
                return ok("激活成功", null);
            }
            case "POST user/accaUntie": {
                Band band = bands.get(String.valueOf(s(b, "macAddress")));
                if (band == null || !u.userId.equals(band.owner)) {
                    return fail("手环未绑定");
                }
                band.owner = null;
                return ok("解绑成功", null);
            }
            case "GET index/img": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String img : data.banners) {
                    list.add(map("img", url(host, img)));
                }
                return ok("", list);
            }
            case "GET index/search/all": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Article a : data.articles) {
                    if (String.valueOf(a.type).equals(q.get("type"))) {
                        list.add(map("c_id", a.c_id, "img", url(host, a.img), "title", a.title, "date", a.date));
                    }
                }
                return ok("", list);
            }
            case "GET index/search/*": {
                for (Article a : data.articles) {
                    if (a.c_id.equals(arg)) {
                        return ok("", map("title", a.title, "date", a.date, "content", a.content));
                    }
                }
                return fail("内容不存在");
            }
            case "GET user/aliyun": {
                Cred c = new Cred();
                String ak = "STS." + hex(8);
                c.secret = hex(15);
                c.token = hex(32);
                c.expires = System.currentTimeMillis() + 15 * 60 * 1000;
                creds.put(ak, c);
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                iso.setTimeZone(TimeZone.getTimeZone("GMT"));
                return ok("", map("accessKeyId", ak, "accessKeySecret", c.secret, "token", c.token,
                        "expiration", iso.format(new Date(c.expires))));
            }
            case "GET user/stepGCR":
                return ok("", coins(u));
            case "GET user/myCurrency":
                return ok("", String.valueOf(balance(u)));
            case "GET user/viewIdInfo": {
                IdInfo i = u.idInfo;
                if (i == null) {
                    return ok("", null);
                }
                return ok("", map("pIdImg", i.pIdImg, "oIdImg", i.oIdImg, "hIdImg", i.hIdImg, "idName", i.idName,
                        "id", i.id, "state", idState(u)));
            }
            case "POST user/addIdInfo": {
                if (idState(u) == 0 || idState(u) == 1) {
                    return fail(idState(u) == 0 ? "审核中" : "已通过审核");
                }
                if (empty(s(b, "idName")) || empty(s(b, "id")) || empty(s(b, "pIdImg")) || empty(s(b, "oIdImg"))
                        || empty(s(b, "hIdImg"))) {
                    return fail("请填写完整的认证信息");
                }
                IdInfo i = new IdInfo();
                i.id = s(b, "id");
                i.idName = s(b, "idName");
                i.pIdImg = s(b, "pIdImg");
                i.oIdImg = s(b, "oIdImg");
                i.hIdImg = s(b, "hIdImg");
                i.reviewedAt = System.currentTimeMillis() + data.idReviewSeconds * 1000L;
                i.verdict = i.id.matches("\\d{15}|\\d{17}[\\dXx]")
                        && stored(i.pIdImg) && stored(i.oIdImg) && stored(i.hIdImg) ? 1 : 2;
                u.idInfo = i;
                return ok("提交成功", null);
            }
            case "POST user/applyW": {
                if (idState(u) != 1) {
                    return fail("实名认证通过后才能转出运动币");
                }
                int amount;
                try {
                    amount = Integer.parseInt(s(b, "currency"));
                } catch (NumberFormatException e) {
                    return fail("数量有误");
                }
                if (amount <= 0 || empty(s(b, "applyAccount"))) {
                    return fail("数量或账户有误");
                }
                if (amount > balance(u)) {
                    return fail("运动币不足");
                }
                Map<String, Object> w = map("wNumber", String.valueOf(amount), "wAccount", s(b, "applyAccount"),
                        "submitDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                        "examineDate", null, "refuseEason", null, "statue", "0", "id", String.valueOf(++lastId));
                u.withdrawals.add(0, w);
                return ok("提现申请已提交", null);
            }
            case "GET user/myWR":
                return ok("", u.withdrawals);
            case "GET user/myER": {
                String d = q.get("date");
                LocalDate day;
                try {
                    day = d.contains("-") ? LocalDate.parse(d) : LocalDate.of(Integer.parseInt(d.substring(0, 4)),
                            Integer.parseInt(d.substring(4, 6)), Integer.parseInt(d.substring(6)));
                } catch (RuntimeException e) {
                    return fail("日期有误");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                List<String> people = new ArrayList<>();
                int profit = 0;
                for (Recommendation rc : data.recommendations) {
                    if (!rc.recommender.equals(u.phone)) {
                        continue;
                    }
                    if (!people.contains(rc.userId)) {
                        people.add(rc.userId);
                    }
                    if (LocalDate.now().minusDays(rc.daysAgo).equals(day) && rc.daysAgo >= 0) {
                        DataUser du = dataUser(rc.userId);
                        list.add(map("userPic", url(host, du.headPic), "userNickName", du.nickName,
                                "getDate", day.toString(), "currency", rc.currency));
                        profit += rc.currency;
                    }
                }
                Map<String, Object> r = ok("", list);
                r.put("profit", profit);
                r.put("personNumber", people.size());
                return r;
            }
            case "POST user/addFeedBack": {
                if (empty(s(b, "feedbackContent"))) {
                    return fail("请填写反馈内容");
                }
                Map<String, String> f = new LinkedHashMap<>();
                f.put("userId", u.userId);
                f.put("userPhone", s(b, "userPhone"));
                f.put("feedbackContent", s(b, "feedbackContent"));
                feedback.add(f);
                System.out.println("[backend] feedback " + f);
                return ok("提交成功", null);
            }
            default:
                return null;
        }
    }

    private static User newUser(String phone) {
        User n = new User();
        n.userId = String.valueOf(++lastId);
        n.phone = phone;
        users.put(phone, n);
        return n;
    }

    private static boolean useCode(String phone, String type, String code) {
        String k = phone + "/" + type;
        if (code == null || !code.equals(codes.get(k))) {
            return false;
        }
        codes.remove(k);
        return true;
    }

    private static Map<String, Object> stepJson(Step st, String currency) {
        Map<String, Object> d = map("totalSteps", st == null ? 0 : st.steps, "totalCalories", st == null ? "0" : st.calories,
                "totalDistance", st == null ? "0" : st.distance);
        if (currency != null) {
            d.put("currency", currency);
        }
        return d;
    }

    private static Map<String, Object> rankRow(String pic, String name, int sum) {
        return map("userHeadPic", pic, "userNickName", name, "totalSteps", sum);
    }

    private static List<Map<String, Object>> coins(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Step st : steps.values()) {
            LocalDate d = LocalDate.parse(st.date);
            if (st.userId.equals(u.userId) && d.isBefore(LocalDate.now()) && st.steps >= 100) {
                list.add(map("source", "步数奖励", "getDate", d.plusDays(1).toString(), "number", st.steps / 100));
            }
        }
        for (Recommendation rc : data.recommendations) {
            if (rc.recommender.equals(u.phone) && rc.daysAgo >= 0) {
                list.add(map("source", "推广收益", "getDate", LocalDate.now().minusDays(rc.daysAgo).toString(),
                        "number", rc.currency));
            }
        }
        list.sort((x, y) -> ((String) y.get("getDate")).compareTo((String) x.get("getDate")));
        return list;
    }

    private static int balance(User u) {
        int sum = 0;
        for (Map<String, Object> c : coins(u)) {
            sum += (Integer) c.get("number");
        }
        for (Map<String, Object> w : u.withdrawals) {
            sum -= Integer.parseInt((String) w.get("wNumber"));
        }
        return sum;
    }

    private static int idState(User u) {
        if (u.idInfo == null) {
            return -1;
        }
        return System.currentTimeMillis() < u.idInfo.reviewedAt ? 0 : u.idInfo.verdict;
    }

    /** Path style (host/motion-currency/key) or bucket-in-host (motion-currency.host/key). */
    private static boolean stored(String address) {
        String key = address == null ? "" : address.replaceFirst("^https?://(" + BUCKET + "\\.[^/]+|[^/]+/" + BUCKET + ")/", "");
        return !key.equals(address) && objects.containsKey(key.replaceFirst("\\?.*", ""));
    }

    private static DataUser dataUser(String id) {
        for (DataUser du : data.users) {
            if (du.userId.equals(id)) {
                return du;
            }
        }
        throw new IllegalStateException("data.json: no user " + id);
    }

    private static String url(String host, String name) {
        return name == null || name.startsWith("http") ? name : host + "/" + BUCKET + "/" + name;
    }

    // ---------------------------------------------------------------- the OSS part

    private static synchronized void oss(HttpExchange ex) throws IOException {
        String m = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
        String key = path.startsWith("/" + BUCKET + "/") ? path.substring(BUCKET.length() + 2) : path.replaceFirst("^/+", "");
        Headers h = ex.getRequestHeaders();
        if (m.equals("PUT") || h.getFirst("Authorization") != null) {
            String err = verify(ex, m, key);
            if (err != null) {
                ossError(ex, 403, err, key);
                return;
            }
        }
        Obj o = objects.get(key);
        if (m.equals("PUT")) {
            // A sent Content-MD5 is not compared with the body, whereas OSS rejects a mismatch
            // with InvalidDigest. x-oss-meta-* headers are not kept either, so a GET returns none
            // of them, unlike OSS.
            o = store(key, readAll(ex.getRequestBody()), h.getFirst("Content-Type"));
            header(ex, "ETag", o.etag);
            header(ex, "x-oss-request-id", hex(12));
            send(ex, 200, null, new byte[0]);
        } else if (!m.equals("GET") && !m.equals("HEAD")) {
            ossError(ex, 405, "MethodNotAllowed", key);
        } else if (key.isEmpty() || o == null) {
            ossError(ex, 404, "NoSuchKey", key);
        } else {
            header(ex, "ETag", o.etag);
            header(ex, "Last-Modified", o.modified);
            header(ex, "x-oss-request-id", hex(12));
            // A Range header is ignored and the whole body is sent with 200, unlike OSS, which
            // answers a valid range with 206 and just that part.
            send(ex, 200, o.type, o.body);
        }
    }

    private static String verify(HttpExchange ex, String m, String key) {
        Headers h = ex.getRequestHeaders();
        String a = h.getFirst("Authorization");
        if (a == null || !a.startsWith("OSS ") || a.lastIndexOf(':') < 4) {
            return "AccessDenied";
        }
        Cred c = creds.get(a.substring(4, a.lastIndexOf(':')));
        if (c == null || c.expires < System.currentTimeMillis() || !c.token.equals(h.getFirst("x-oss-security-token"))) {
            return "InvalidAccessKeyId";
        }
        // The Date header only enters the signed string and its age is not checked, whereas OSS
        // refuses requests dated more than 15 minutes off with RequestTimeTooSkewed.
        StringBuilder s = new StringBuilder(m).append('\n');
        for (String n : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            s.append(h.getFirst(n) == null ? "" : h.getFirst(n).trim()).append('\n');
        }
        TreeMap<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : h.entrySet()) {
            if (e.getKey().toLowerCase(Locale.ROOT).startsWith("x-oss-")) {
                oss.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0).trim());
            }
        }
        for (Map.Entry<String, String> e : oss.entrySet()) {
            s.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        // The signed resource ends at the key. OSS also adds subresources such as acl or uploads
        // to the string to sign, so signatures for such requests will not match here.
        s.append('/').append(BUCKET).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(c.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sig = Base64.getEncoder().encodeToString(mac.doFinal(s.toString().getBytes(StandardCharsets.UTF_8)));
            if (MessageDigest.isEqual(sig.getBytes(StandardCharsets.UTF_8),
                    a.substring(a.lastIndexOf(':') + 1).getBytes(StandardCharsets.UTF_8))) {
                return null;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[backend] OSS signature mismatch; string to sign: " + s.toString().replace("\n", "\\n"));
        return "SignatureDoesNotMatch";
    }

    private static Obj store(String key, byte[] body, String type) {
        Obj o = new Obj();
        o.body = body;
        o.type = type == null ? "application/octet-stream" : type;
        try {
            StringBuilder md5 = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("MD5").digest(body)) {
                md5.append(String.format("%02X", x));
            }
            o.etag = md5.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SimpleDateFormat rfc = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        rfc.setTimeZone(TimeZone.getTimeZone("GMT"));
        o.modified = rfc.format(new Date());
        objects.put(key, o);
        return o;
    }

    private static void ossError(HttpExchange ex, int status, String code, String key) throws IOException {
        String id = hex(12);
        header(ex, "x-oss-request-id", id);
        // Message repeats the code here, whereas OSS puts a readable sentence there.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + code + "</Message>\n  <RequestId>" + id + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n  <Key>"
                + key.replace("&", "&amp;").replace("<", "&lt;") + "</Key>\n</Error>\n";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            header(ex, "Content-Type", type);
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            header(ex, "Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Keeps the name's case (Headers.set would send "Etag"; the OSS SDK reads "ETag" exactly). */
    private static void header(HttpExchange ex, String name, String value) {
        ex.getResponseHeaders().putAll(Collections.singletonMap(name, Collections.singletonList(value)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static String s(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return envelope(200, msg, data);
    }

    private static Map<String, Object> fail(String msg) {
        return envelope(11111, msg, null);
    }
}
