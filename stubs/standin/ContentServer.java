// Stand-in for the app's content server, which cannot be had. A small HTTP server (the JDK's HttpServer)
// answering the app's calls (api/<method> form posts, the URLs it hands out, the old OkGo calls under old/)
// from an in-memory state loaded from content.json beside this class; it also serves placeholder images,
// seek-preview sprites and a small generated HLS stream (see Media).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in content server. Start it with {@link #start(int)}; the app reaches it through the system property
 * "dravara.server" set to {@link #baseUrl()}. Billing never completes here: only {@link #markPaid} (not reachable
 * over HTTP) makes a title paid.
 */
public final class ContentServer {

    static final String OK = "0";
    static final String SESSION_TIMEOUT = "0x800A1000";
    static final String PROFILE_NOT_EXIST = "0x800A3002";
    // codes of this stand-in (the real server's are not known)
    static final String BAD_INPUT = "0x800A0400";
    static final String WRONG_CREDENTIALS = "0x800A0401";
    static final String NOT_PAID = "0x800A0402";
    static final String NOT_FOUND = "0x800A0404";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, String> XML_ROOTS = new HashMap<>();

    static {
        XML_ROOTS.put("getUserProfile", "userProfile");
        XML_ROOTS.put("updateUserProfile", "userProfile");
        XML_ROOTS.put("getUserInfo", "userinfo");
        XML_ROOTS.put("changePassword", "password");
        XML_ROOTS.put("getMessageList", "message");
        XML_ROOTS.put("readMessage", "message");
        XML_ROOTS.put("ratingMovie", "rating");
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    // state, guarded by this
    private JsonObject data;
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> liveTokens = new HashMap<>();
    private final Map<String, String> issuedTokens = new HashMap<>();
    private final Map<String, Map<String, Integer>> scores = new HashMap<>();
    private int nextProfileId;
    private long clock;

    private ContentServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every request so far: "METHOD /path?query", then a space and the form fields (sorted, decoded) if any. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Reloads content.json: a fresh state, no sessions, an empty request log. */
    public synchronized void reset() {
        try (InputStream in = ContentServer.class.getResourceAsStream("content.json")) {
            if (in == null) throw new IllegalStateException("standin/content.json is not on the class path");
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        programs.clear();
        accounts.clear();
        liveTokens.clear();
        issuedTokens.clear();
        scores.clear();
        requests.clear();
        nextProfileId = 1;
        clock = 0;
        for (JsonElement e : data.getAsJsonArray("programs")) {
            programs.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            Account a = new Account(e.getAsJsonObject());
            for (JsonElement pe : e.getAsJsonObject().getAsJsonArray("profiles")) {
                a.profiles.add(new Profile(nextProfileId++, pe.getAsJsonObject()));
            }
            accounts.put(a.mobileno, a);
        }
    }

    /** Billing stand-in: marks a title (program, season or episode guid) as paid for an account. */
    public synchronized void markPaid(String mobileno, String programGuid) {
        Account a = accounts.get(mobileno);
        if (a == null || byGuid(programGuid) == null) {
            throw new IllegalArgumentException("unknown account or title: " + mobileno + ", " + programGuid);
        }
        a.paid.add(programGuid);
    }

    /** Sets a flag of a title: "noOrder" serves a movie's detail without its order object, "cinema" false withdraws it from the private cinema. */
    public synchronized void flag(String id, String key, boolean on) {
        programs.get(id).addProperty(key, on);
    }

    /** Ends every session: the tokens given out so far get the session timeout (autoLogin still knows them). */
    public synchronized void expireSessions() {
        liveTokens.clear();
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            requests.add(r.logLine());
            Reply rep;
            try {
                rep = route(r);
            } catch (RuntimeException e) {
                rep = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", rep.type);
            ex.sendResponseHeaders(rep.status, rep.body.length == 0 ? -1 : rep.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(rep.body);
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(Req r) {
        String[] seg = r.path.split("/");
        switch (seg[0]) {
            case "api":
                if (seg.length == 2 && "POST".equals(r.method)) return api(r, seg[1]);
                if (seg.length == 3) return apiGet(r, seg[1], seg[2]);
                break;
            case "media":
                if (seg.length == 3) {
                    String[] info = mediaInfo(seg[1]);
                    byte[] body = info == null ? null : Media.file(seg[2], Integer.parseInt(info[0]), info[1]);
                    if (body != null) return new Reply(200, Media.type(seg[2]), body);
                }
                break;
            case "preview":
                if (seg.length == 3 && seg[2].matches("pre_\\d+\\.jpg")) return new Reply(200, "image/png", Media.sprite());
                break;
            case "img":
                if (seg.length == 3) return new Reply(200, "image/png", Media.placeholder(seg[1], seg[2]));
                break;
            case "web":
                return new Reply(200, "text/html; charset=utf-8", ("<html><body><p>Stand-in page " + r.path
                        + ": this server takes no payment and no registration.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            case "old":
                if (seg.length >= 2) return old(r, seg);
                break;
            default:
        }
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---- form calls (POST api/<name>) ----

    private synchronized Reply api(Req r, String name) {
        switch (name) {
            case "login":
                return xml("login", login(r));
            case "autoLogin":
                return json(autoLogin(r));
            case "getHomeCategoryList":
                return json(home(r));
            case "getHomeBannerList":
                return json(ok("data", m("bannerList", banners(r, true))));
            case "getAvatarIcons": {
                List<Object> urls = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("avatars")) urls.add(img(r, "avatar", e.getAsString()));
                return json(ok("data", urls));
            }
            case "search":
                return json(search(r));
            case "movie6RatingComments":
                return json(movie6(r));
            case "getGenraList": {
                List<Object> items = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("genres")) {
                    items.add(m("genraID", s(e.getAsJsonObject(), "id"), "genraName", s(e.getAsJsonObject(), "name")));
                }
                return xml("genra", ok("genraList", items));
            }
            case "getRating":
                return xml("rating", rating(r.p("programGuid"), account(r), "", null));
            default:
        }
        Account a = account(r);
        String root = XML_ROOTS.get(name);
        if (a == null) {
            Map<String, Object> f = fail(SESSION_TIMEOUT, "Session timeout, please log in again");
            return root != null ? xml(root, f) : json(f);
        }
        switch (name) {
            case "getUserProfile":
                return xml(root, ok("profile", new LinkedHashMap<>(a.userProfile)));
            case "updateUserProfile":
                return xml(root, updateUserProfile(r, a));
            case "getUserInfo": {
                Map<String, Object> res = ok();
                res.putAll(a.userInfo);
                return xml(root, res);
            }
            case "changePassword":
                return xml(root, changePassword(r, a));
            case "getMessageList":
                return xml(root, messages(r, a));
            case "readMessage":
                for (String id : r.p("messageIDs", "").split(",")) {
                    if (a.messages.containsKey(id.trim())) a.read.add(id.trim());
                }
                return xml(root, ok("message", "Messages marked as read"));
            case "ratingMovie":
                return xml(root, rateMovie(r, a));
            case "getProfileList":
                return json(profileList(r, a));
            case "createProfile":
                return json(createProfile(r, a));
            case "payPlay":
                return json(payPlay(r, a));
            case "setupPaypal":
                return json(setupPaypal(r, a));
            default:
        }
        if (!Arrays.asList("updateProfile", "getProfileGenraList", "updateProfileGenra", "addProfileFavorite",
                "removeProfileFavorite", "getProfileFavoriteList", "getWatchedList", "getProfileBookMark",
                "setProfileBookMark", "getLastWatched", "checkParentPasscode", "saveParentPassCode").contains(name)) {
            return json(fail(NOT_FOUND, "Unknown call " + name));
        }
        Profile pf = a.profile(r.p("profileId"));
        if (pf == null) {
            Map<String, Object> gone = ok("message", "This profile no longer exists");
            gone.put("errorCode", PROFILE_NOT_EXIST);
            gone.put("list", new ArrayList<>());
            return json(gone);
        }
        return json(profileCall(r, a, pf, name));
    }

    private Map<String, Object> profileCall(Req r, Account a, Profile pf, String name) {
        String programId = r.p("programId");
        switch (name) {
            case "updateProfile":
                if (r.p("name") != null) {
                    if (r.p("name").trim().isEmpty()) return fail(BAD_INPUT, "Please enter a profile name");
                    pf.name = r.p("name").trim();
                }
                if (r.p("avatar") != null && !r.p("avatar").isEmpty()) pf.avatar = r.p("avatar");
                if (r.p("childrenModel") != null) pf.kids = Boolean.parseBoolean(r.p("childrenModel"));
                return ok("message", "Profile updated");
            case "getProfileGenraList": {
                List<Object> list = new ArrayList<>();
                for (int id : pf.genres) list.add(genre(r, id));
                return ok("list", list);
            }
            case "updateProfileGenra": {
                List<Integer> ids = new ArrayList<>();
                for (String s : r.p("selectedGenraIDs", "").split(",")) {
                    if (s.trim().isEmpty()) continue;
                    int id = s.trim().matches("\\d+") ? Integer.parseInt(s.trim()) : -1;
                    if (genreData(id) == null) return fail(BAD_INPUT, "Unknown genre " + s);
                    if (!ids.contains(id)) ids.add(id);
                }
                if (ids.size() > 3) return fail(BAD_INPUT, "Choose at most 3 genres");
                pf.genres = ids;
                return ok("message", "Movie preferences updated");
            }
            case "addProfileFavorite":
                if (prog(programId) == null) return fail(NOT_FOUND, "Title not found");
                pf.favorites.remove(programId);
                pf.favorites.add(programId);
                return ok("message", "Added to favourites");
            case "removeProfileFavorite":
                pf.favorites.remove(programId);
                return ok("message", "Removed from favourites");
            case "getProfileFavoriteList": {
                List<String> ids = new ArrayList<>(pf.favorites);
                Collections.reverse(ids);
                return ok("list", page(myItems(r, pf, ids), r));
            }
            case "getWatchedList": {
                List<String> ids = new ArrayList<>();
                for (Mark mk : pf.latestPerProgram()) ids.add(mk.programId);
                return ok("list", page(myItems(r, pf, ids), r));
            }
            case "getProfileBookMark": {
                Mark mk = pf.marks.get(programId + "|" + r.p("episode", ""));
                return ok("position", String.valueOf(mk == null ? 0 : mk.position));
            }
            case "setProfileBookMark": {
                JsonObject p = prog(programId);
                String episode = r.p("episode", "");
                String pos = r.p("position", "");
                if (p == null || !episode.isEmpty() && episode(p, episode) == null) return fail(NOT_FOUND, "Title not found");
                if (!pos.matches("\\d+")) return fail(BAD_INPUT, "Bad position");
                Mark mk = new Mark(programId, episode, Integer.parseInt(pos), ++clock);
                pf.marks.put(programId + "|" + episode, mk);
                return ok("position", pos);
            }
            case "getLastWatched": {
                Mark last = null;
                for (Mark mk : pf.marks.values()) {
                    if (mk.programId.equals(programId) && (last == null || mk.seq > last.seq)) last = mk;
                }
                Map<String, Object> res = ok();
                if (last != null) {
                    String tag = last.episode.isEmpty() ? (zh(r) ? "繼續觀看" : "Continue")
                            : (zh(r) ? "繼續觀看 第" + last.episode + "集" : "Continue EP" + last.episode);
                    res.put("data", m("continueTag", tag, "episode", last.episode, "position", String.valueOf(last.position),
                            "programId", programId));
                }
                return res;
            }
            case "checkParentPasscode":
                return pf.passcode.equals(r.p("parentalCode")) ? ok("message", "Passcode accepted")
                        : fail(WRONG_CREDENTIALS, "Incorrect parental passcode");
            default: { // saveParentPassCode
                String code = r.p("newPasscode", "");
                if (!pf.passcode.equals(r.p("oldPasscode"))) return fail(WRONG_CREDENTIALS, "Incorrect parental passcode");
                if (!code.equals(r.p("confirmPasscode"))) return fail(BAD_INPUT, "The new passcodes do not match");
                if (!code.matches("\\d{4}")) return fail(BAD_INPUT, "The passcode must be 4 digits");
                pf.passcode = code;
                return ok("message", "Parental Control Updated Successfully");
            }
        }
    }

    private Map<String, Object> login(Req r) {
        Account a = accounts.get(r.p("mobileno", ""));
        String area = r.p("areaCode", "");
        if (a == null || !a.password.equals(r.p("password")) || !area.isEmpty() && !area.equals(a.areaCode)) {
            return fail(WRONG_CREDENTIALS, "Incorrect mobile number, password or region");
        }
        Map<String, Object> res = ok("message", "Login Successful", "partner", a.userProfile.get("partner"), "token", issue(a));
        if (a.plan != null) res.put("plan", map(a.plan));
        return res;
    }

    /** A fresh token for the account named by mobileno, given a token once issued to it (expired or not). */
    private Map<String, Object> autoLogin(Req r) {
        Account a = accounts.get(r.p("mobileno", ""));
        String old = r.token();
        String area = r.p("areaCode", "");
        if (a == null || old == null || !a.mobileno.equals(issuedTokens.get(old)) || !area.isEmpty() && !area.equals(a.areaCode)) {
            return fail(SESSION_TIMEOUT, "Please log in again");
        }
        return ok("message", "Auto login successful", "partner", a.userProfile.get("partner"), "token", issue(a));
    }

    private String issue(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        liveTokens.put(token, a.mobileno);
        issuedTokens.put(token, a.mobileno);
        return token;
    }

    private Account account(Req r) {
        String token = r.token();
        return token == null ? null : accounts.get(liveTokens.get(token));
    }

    private Map<String, Object> updateUserProfile(Req r, Account a) {
        String name = r.p("name", "").trim();
        String email = r.p("email", "").trim();
        if (name.isEmpty() || email.isEmpty()) return fail(BAD_INPUT, "Name and email are required");
        a.userProfile.put("name", name);
        a.userProfile.put("email", email);
        for (String k : new String[]{"gender", "birthday", "acceptPublicize"}) {
            if (r.p(k) != null) a.userProfile.put(k, r.p(k));
        }
        return ok("message", "User profile updated successfully");
    }

    private Map<String, Object> changePassword(Req r, Account a) {
        String pw = r.p("newPassword", "");
        if (!a.password.equals(r.p("password"))) return fail(WRONG_CREDENTIALS, "The current password is incorrect");
        if (pw.isEmpty() || !pw.equals(r.p("confirmPassword"))) return fail(BAD_INPUT, "The new passwords do not match");
        a.password = pw;
        return ok("message", "Password Updated Successfully");
    }

    private Map<String, Object> messages(Req r, Account a) {
        List<Object> list = new ArrayList<>();
        int unread = 0;
        for (JsonObject msg : a.messages.values()) {
            boolean read = a.read.contains(s(msg, "id"));
            if (!read) unread++;
            list.add(m("imageURL", img(r, "message", s(msg, "id")), "title", s(msg, "title"), "description",
                    s(msg, "description"), "messageID", s(msg, "id"), "read", read, "dateTime", s(msg, "dateTime")));
        }
        Map<String, Object> res = ok("msgTotalNo", String.valueOf(list.size()), "unreadMsgNo", String.valueOf(unread));
        if (!"true".equals(r.p("numberOnly"))) res.put("messageList", list);
        return res;
    }

    /** Ratings average every score given: the data file's and the accounts'. */
    private Map<String, Object> rating(String key, Account a, String message, Integer newScore) {
        JsonObject p = byKey(key);
        if (p == null) return fail(NOT_FOUND, "Title not found");
        Map<String, Integer> given = scores.computeIfAbsent(s(p, "id"), k -> new HashMap<>());
        if (newScore != null) given.put(a.mobileno, newScore);
        List<Integer> all = new ArrayList<>(given.values());
        if (p.has("ratings")) for (JsonElement e : p.getAsJsonArray("ratings")) all.add(e.getAsInt());
        double avg = all.stream().mapToInt(Integer::intValue).average().orElse(0);
        Integer mine = a == null ? null : given.get(a.mobileno);
        return ok("message", message, "movieScore", String.format(Locale.ROOT, "%.1f", avg),
                "userScore", mine == null ? "0" : String.valueOf(mine), "userCount", String.valueOf(all.size()));
    }

    private Map<String, Object> rateMovie(Req r, Account a) {
        String score = r.p("score", "");
        if (!score.matches("[1-5]")) return fail(BAD_INPUT, "The score must be 1 to 5");
        return rating(r.p("programGuid"), a, "Thank you for rating", Integer.parseInt(score));
    }

    private Map<String, Object> movie6(Req r) {
        JsonObject p = byKey(r.p("programGuid"));
        if (p == null) return fail(NOT_FOUND, "Title not found");
        List<Object> comments = new ArrayList<>();
        if (p.has("comments")) for (JsonElement e : p.getAsJsonArray("comments")) comments.add(map(e.getAsJsonObject()));
        return ok("rating", rating(s(p, "id"), null, "", null).get("movieScore"), "comments", comments);
    }

    private Map<String, Object> profileList(Req r, Account a) {
        List<Object> list = new ArrayList<>();
        for (Profile pf : a.profiles) list.add(profileMap(r, pf));
        return ok("data", m("profiles", list, "addProfile", a.profiles.size() < data.get("maxProfiles").getAsInt()));
    }

    private Map<String, Object> profileMap(Req r, Profile pf) {
        List<Object> genres = new ArrayList<>();
        for (int id : pf.genres) genres.add(genre(r, id));
        return m("profileId", pf.id, "name", pf.name, "avatar", pf.avatar.startsWith("http") ? pf.avatar : img(r, "avatar", pf.avatar),
                "genraList", genres, "childrenModel", pf.kids, "lang", pf.lang);
    }

    private Map<String, Object> createProfile(Req r, Account a) {
        String name = r.p("name", "").trim();
        if (name.isEmpty()) return fail(BAD_INPUT, "Please enter a profile name");
        if (a.profiles.size() >= data.get("maxProfiles").getAsInt()) return fail(BAD_INPUT, "No more profiles can be added");
        JsonObject init = new JsonObject();
        init.addProperty("name", name);
        init.addProperty("avatar", r.p("avatar", "avatar1"));
        init.addProperty("childrenModel", Boolean.parseBoolean(r.p("childrenModel")));
        init.addProperty("passcode", "0000");
        init.addProperty("lang", zh(r) ? 1 : 2);
        Profile pf = new Profile(nextProfileId++, init);
        a.profiles.add(pf);
        return ok("message", "Profile created", "data", profileMap(r, pf));
    }

    // ---- catalogue ----

    /** The tabs; pattern "children" keeps the kids tabs, parentalCode "on" hides category III. */
    private Map<String, Object> home(Req r) {
        String f = filter(r);
        List<Object> tabs = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            if (f.contains("pattern=children") && !bool(t, "kids")) continue;
            Map<String, Object> tab = m("tabId", s(t, "id"), "tabName", tr(r, t, "name"), "type", s(t, "type"));
            if (t.has("program")) {
                JsonObject p = prog(s(t, "program"));
                JsonObject pay = p.getAsJsonObject("paypal");
                tab.put("program", m("vodType", s(p, "vodType"), "programGuid", s(p, "guid"),
                        "detailURL", r.base + "api/cinemaDetail/" + s(p, "id") + "?" + f,
                        "google_product_id", "", "apple_product_id", "", "register_url", r.base + "web/register",
                        "cinema_mini_site", r.base + "web/cinema", "paypal_data",
                        m("currency", s(pay, "currency"), "payment", s(pay, "payment"))));
            }
            List<Object> main = new ArrayList<>();
            for (JsonElement c : t.getAsJsonArray("mainList")) {
                if (visible(cat(c.getAsString()), f)) main.add(catItem(r, c.getAsString(), f));
            }
            tab.put("mainList", main);
            tabs.add(tab);
        }
        return ok("tabList", tabs);
    }

    private List<Object> banners(Req r, boolean live) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject p = prog(e.getAsString());
            String id = s(p, "id");
            String url = detailUrl(r, p, "pattern=normal&parentalCode=off");
            list.add(live ? m("bannerType", "hmvod", "bannerImage", img(r, "banner", id), "movieId", id, "url", url)
                    : m("title", tr(r, p, "title"), "content", tr(r, p, "description"), "action_in_app", "detail",
                    "programGuid", s(p, "guid"), "image", img(r, "banner", id), "app_image", img(r, "banner", id),
                    "mobile_image", img(r, "banner", id), "detailURL", url));
        }
        return list;
    }

    private Map<String, Object> search(Req r) {
        String q = r.p("title", "").trim().toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (JsonObject p : programs.values()) {
            if (q.isEmpty() || bool(p, "cinema")) continue;
            if (s(p, "title").toLowerCase(Locale.ROOT).contains(q) || p.has("title_zh") && s(p, "title_zh").contains(q)) {
                list.add(programItem(r, p, "pattern=normal&parentalCode=off"));
            }
        }
        return ok("programList", page(list, r));
    }

    private synchronized Reply apiGet(Req r, String kind, String id) {
        String f = filter(r);
        Account a = account(r);
        JsonObject p = prog(id);
        JsonObject c = cat(id);
        List<Object> list = new ArrayList<>();
        switch (kind) {
            case "category":
                if (c == null || !c.has("children")) return json(fail(NOT_FOUND, "Category not found"));
                for (JsonElement e : c.getAsJsonArray("children")) {
                    if (visible(cat(e.getAsString()), f)) list.add(catItem(r, e.getAsString(), f));
                }
                return json(ok("list", list));
            case "programs":
                if (c == null || !c.has("programs")) return json(fail(NOT_FOUND, "Category not found"));
                for (JsonElement e : c.getAsJsonArray("programs")) {
                    JsonObject o = prog(e.getAsString());
                    if (o == null) { // a sub-category listed among the titles
                        if (visible(cat(e.getAsString()), f)) list.add(catItem(r, e.getAsString(), f));
                    } else if (visible(o, f)) list.add(programItem(r, o, f));
                }
                return json(ok("list", list));
            case "similar": // movies sharing a genre (the app opens them all as movies)
                if (p == null) return json(fail(NOT_FOUND, "Title not found"));
                for (JsonObject o : programs.values()) {
                    boolean related = !Collections.disjoint(ints(o, "genres"), ints(p, "genres"));
                    if (o != p && related && !isSeason(o) && !bool(o, "cinema") && visible(o, f)) {
                        list.add(programItem(r, o, f));
                    }
                }
                return json(ok("list", list));
            case "movieDetail":
                return json(p == null || isSeason(p) || bool(p, "cinema") ? fail(NOT_FOUND, "Title not found") : movieDetail(r, a, p, f));
            case "seasonDetail":
                return json(p == null || !isSeason(p) ? fail(NOT_FOUND, "Title not found") : seasonDetail(r, a, p));
            case "checkPlay":
                return json(p == null ? fail(NOT_FOUND, "Title not found") : checkPlay(r, a, p));
            case "playback":
                return json(p == null ? fail(NOT_FOUND, "Title not found") : playback(r, a, p));
            case "cinemaDetail":
                return json(p == null || !bool(p, "cinema") ? fail(NOT_FOUND, "Title not found") : cinemaDetail(r, a, p));
            case "checkPlayCinema":
                return json(p == null || !bool(p, "cinema") ? fail(NOT_FOUND, "Title not found") : checkPlayCinema(r, a, p));
            default:
                return json(fail(NOT_FOUND, "Unknown call " + kind));
        }
    }

    private Map<String, Object> movieDetail(Req r, Account a, JsonObject p, String f) {
        String id = s(p, "id");
        Profile pf = a == null ? null : a.profile(r.p("profileId"));
        return ok("program", m("programId", id, "programGuid", s(p, "guid"), "title", tr(r, p, "title"),
                "title_zh", s(p, "title_zh"), "title_en", s(p, "title"), "hashtag", s(p, "hashtag"),
                "description", s(p, "description"), "director", s(p, "director"), "actor", s(p, "actor"),
                "myFavorite", pf != null && pf.favorites.contains(id), "restriction", s(p, "restriction"),
                "warning", s(p, "warning"), "releaseYear", s(p, "releaseYear"), "locale", s(p, "locale"),
                "duration", s(p, "duration"), "maxResolution", s(p, "maxResolution"), "audioChannel", s(p, "audioChannel"),
                "highestQuality", s(p, "maxResolution"), "imageURL", img(r, "poster", id), "highImageURL", img(r, "poster_hd", id),
                "keyartImageURL", img(r, "keyart", id), "gCastImageURL", img(r, "cast", id), "vodType", s(p, "vodType"),
                "price", s(p, "price"), "trailer", bool(p, "trailer") ? m("orderURL", mediaUrl(r, id + "-trailer", "trailer")) : null,
                "movie", bool(p, "noOrder") ? null : m("orderURL", r.base + "api/checkPlay/" + id + "?kind=movie", "previewURL", r.base + "preview/" + id + "/"),
                "similarRcmd", r.base + "api/similar/" + id + "?" + f));
    }

    private Map<String, Object> seasonDetail(Req r, Account a, JsonObject p) {
        String id = s(p, "id");
        Profile pf = a == null ? null : a.profile(r.p("profileId"));
        List<Object> dramas = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject();
            String key = id + "-e" + s(ep, "episode");
            dramas.add(m("episode", s(ep, "episode"), "programGuid", s(ep, "guid"), "title", tr(r, ep, "title"),
                    "title_zh", s(ep, "title_zh"), "title_en", s(ep, "title"), "description", s(ep, "description"),
                    "restriction", s(p, "restriction"), "imageURL", img(r, "poster", key), "highImageURL", img(r, "poster_hd", key),
                    "keyartImageURL", img(r, "keyart", key), "gCastImageURL", img(r, "cast", key), "price", s(ep, "price"),
                    "vodType", s(ep, "vodType"), "startShowPoint", s(ep, "startShowPoint"),
                    "nextSentenceStartPlayTime", s(ep, "nextSentenceStartPlayTime"), "startPosition", s(ep, "startPosition"),
                    "endPosition", s(ep, "endPosition"), "movie", m("orderURL", r.base + "api/checkPlay/" + id + "?episode="
                            + s(ep, "episode"), "previewURL", r.base + "preview/" + key + "/")));
        }
        return ok("program", m("programId", id, "programGuid", s(p, "guid"), "seriesId", s(p, "seriesId"),
                "title", tr(r, p, "title"), "title_zh", s(p, "title_zh"), "title_en", s(p, "title"), "hashtag", s(p, "hashtag"),
                "description", s(p, "description"), "director", s(p, "director"), "actor", s(p, "actor"),
                "myFavorite", pf != null && pf.favorites.contains(id), "restriction", s(p, "restriction"),
                "warning", s(p, "warning"), "releaseYear", s(p, "releaseYear"), "locale", s(p, "locale"),
                "imageURL", img(r, "poster", id), "highImageURL", img(r, "poster_hd", id), "keyartImageURL", img(r, "keyart", id),
                "gCastImageURL", img(r, "cast", id), "price", s(p, "price"), "showTag", tr(r, p, "showTag"),
                "paid", String.valueOf(a != null && entitled(a, p, null)), "vodType", s(p, "vodType"),
                "orderURL", r.base + "api/checkPlay/" + id + "?season=all",
                "trailer", bool(p, "trailer") ? m("orderURL", mediaUrl(r, id + "-trailer", "trailer")) : null, "dramaList", dramas));
    }

    /**
     * Entitlement check of a movie (kind=movie), an episode (episode=N) or a whole season (season=all). A playable
     * title gets a redirectURL on api/playback; a guest on a free title gets the stream itself (AVOD).
     */
    private Map<String, Object> checkPlay(Req r, Account a, JsonObject p) {
        String id = s(p, "id");
        String epNo = r.p("episode");
        JsonObject ep = epNo == null ? null : episode(p, epNo);
        boolean season = "all".equals(r.p("season"));
        if (isSeason(p) ? ep == null && !season : epNo != null || bool(p, "cinema")) return fail(NOT_FOUND, "Title not found");
        JsonObject item = ep != null ? ep : p;
        Map<String, Object> res = ok("programGuid", s(item, "guid"), "resourceId", "R-" + s(item, "guid"), "bitrate", "2000",
                "freePlayable", String.valueOf(free(item)), "payment", free(item) ? "0" : s(item, "price"));
        if (a == null) {
            if (!free(item)) return fail(SESSION_TIMEOUT, "Please log in to watch this title");
            res.put("message", "Free to watch");
            res.put("redirectURL", mediaUrl(r, ep != null ? id + "-e" + epNo : id, "avod"));
        } else if (entitled(a, p, ep)) {
            res.put("message", "Enjoy the show");
            res.put("redirectURL", playbackUrl(r, p, ep));
        } else {
            res.put("message", "“" + tr(r, item, "title") + "” costs " + s(item, "price") + ". Confirm to pay and watch.");
            res.put("suggestedAction", "");
            res.put("suggestedDesc", "Rent it to watch for 48 hours");
        }
        return res;
    }

    /** Billing stand-in: nothing is charged; an already entitled title plays. */
    private Map<String, Object> payPlay(Req r, Account a) {
        JsonObject p = prog(r.p("programId"));
        String epNo = r.p("episode", "");
        JsonObject ep = p == null || epNo.isEmpty() ? null : episode(p, epNo);
        if (p == null || !epNo.isEmpty() && ep == null) return fail(NOT_FOUND, "Title not found");
        if (!entitled(a, p, ep)) {
            Map<String, Object> res = fail(NOT_PAID, "Payment is not available on this server; nothing was charged");
            res.put("playable", "false");
            return res;
        }
        return ok("message", "Already purchased", "playable", "true", "redirectURL", playbackUrl(r, p, ep));
    }

    private Map<String, Object> playback(Req r, Account a, JsonObject p) {
        if (a == null) return fail(SESSION_TIMEOUT, "Session timeout, please log in again");
        String epNo = r.p("episode");
        JsonObject ep = epNo == null ? null : episode(p, epNo);
        if (isSeason(p) != (ep != null)) return fail(NOT_FOUND, "Title not found");
        if (!entitled(a, p, ep)) return fail(NOT_PAID, "You are not entitled to watch this title");
        String key = ep == null ? s(p, "id") : s(p, "id") + "-e" + epNo;
        return ok("url", mediaUrl(r, key, "playback"), "previewUrl", r.base + "preview/" + key + "/");
    }

    private Map<String, Object> cinemaDetail(Req r, Account a, JsonObject p) {
        String id = s(p, "id");
        boolean paid = a != null && a.paid.contains(s(p, "guid"));
        List<Object> orders = new ArrayList<>();
        orders.add(m("isPaid", "false", "displayType", "trailer", "programGuid", s(p, "guid") + "-T", "programId", id,
                "price", "", "orderURL", mediaUrl(r, id + "-trailer", "trailer")));
        orders.add(m("isPaid", String.valueOf(paid), "displayType", "1080", "programGuid", s(p, "guid"), "programId", id,
                "price", s(p, "price"), "orderURL", r.base + "api/checkPlayCinema/" + id + "?kind=cinema"));
        return ok("program", m("programId", id, "title", tr(r, p, "title"), "actor", s(p, "actor"), "director", s(p, "director"),
                "className", s(p, "restriction"), "year", s(p, "releaseYear"), "locale", s(p, "locale"),
                "imageURL", img(r, "poster", id), "description", s(p, "description"), "startPosition", s(p, "startPosition"),
                "endPosition", s(p, "endPosition"), "startShowPoint", s(p, "startShowPoint"),
                "nextSentenceStartPlayTime", s(p, "nextSentenceStartPlayTime"), "isR18", isIII(p), "orderList", orders));
    }

    private Map<String, Object> checkPlayCinema(Req r, Account a, JsonObject p) {
        Map<String, Object> res;
        if (a == null) {
            res = fail(SESSION_TIMEOUT, "Please log in to watch this title");
        } else if (a.paid.contains(s(p, "guid"))) {
            res = ok("type", "PLAYBACK", "redirectURL", playbackUrl(r, p, null));
        } else {
            res = ok("type", "PAYMENT", "suggestedAction", "paypal", "suggestedDesc", "Pay with PayPal to watch", "button", "Buy");
        }
        res.put("playable", String.valueOf(a != null && a.paid.contains(s(p, "guid"))));
        res.put("payment", s(p.getAsJsonObject("paypal"), "payment"));
        res.put("freePlayable", "false");
        res.put("shouldPromptForPreview", "false");
        return res;
    }

    /** The PayPal stand-in: a payment page on this server that does nothing. */
    private Map<String, Object> setupPaypal(Req r, Account a) {
        String guid = r.p("programGuid", "");
        if (byGuid(guid) == null) return fail(NOT_FOUND, "Title not found");
        return ok("message", "Stand-in PayPal page: nothing is charged", "paymentUrl", r.base + "web/paypal?programGuid="
                + enc(guid) + "&currency=" + enc(r.p("currency", "")) + "&payment=" + enc(r.p("payment", "")));
    }

    // ---- old OkGo calls (GET old/<name>, parameters in the query) ----

    private synchronized Reply old(Req r, String[] seg) {
        Account a = account(r);
        JsonObject p = seg.length > 2 ? prog(seg[2]) : null;
        switch (seg[1]) {
            case "banner":
                return json(ok("startDate", "2024-01-01", "endDate", "2030-12-31", "item", banners(r, false)));
            case "login":
                return xml("login", login(r));
            case "checkPlay": {
                if (p == null) return xml("checkPlay", fail(NOT_FOUND, "Title not found"));
                Map<String, Object> res = checkPlay(r, a, p);
                String redirect = (String) res.get("redirectURL");
                boolean play = redirect != null && redirect.contains("api/playback/");
                return xml("checkPlay", m("result", res.get("result"), "message", res.get("message"),
                        "errorCode", OK.equals(res.get("errorCode")) ? null : res.get("errorCode"), "type", play ? "PLAYBACK" : "PAYMENT",
                        "playable", play, "redirectURL", play ? redirect.replace("api/playback/", "old/playback/") : null,
                        "payment", res.get("payment"), "suggestedAction", res.get("suggestedAction"),
                        "suggestedDesc", res.get("suggestedDesc"), "button", play ? "Play" : "Buy", "shouldPromptForPreview", "false"));
            }
            case "payPlay": {
                Object[] hit = byGuid(r.p("programGuid", ""));
                if (a == null || hit == null) {
                    return xml("payPlay", a == null ? fail(SESSION_TIMEOUT, "Session timeout") : fail(NOT_FOUND, "Title not found"));
                }
                boolean play = entitled(a, (JsonObject) hit[0], (JsonObject) hit[1]);
                String redirect = playbackUrl(r, (JsonObject) hit[0], (JsonObject) hit[1]).replace("api/playback/", "old/playback/");
                return xml("payPlay", play ? ok("message", "Already purchased", "playable", true, "redirectURL", redirect)
                        : fail(NOT_PAID, "Payment is not available on this server; nothing was charged"));
            }
            case "playback": {
                Map<String, Object> res = p == null ? fail(NOT_FOUND, "Title not found") : playback(r, a, p);
                return xml("playback", m("result", res.get("result"), "message", res.get("message"),
                        "errorCode", OK.equals(res.get("errorCode")) ? null : res.get("errorCode"), "url", res.get("url")));
            }
            case "setBookmark":
            case "getBookmark": {
                Object[] hit = byGuid(r.p("programGuid", ""));
                if (a == null || hit == null || a.profiles.isEmpty()) {
                    return xml("bookmark", m("result", "FAILED", "message", a == null ? "Session timeout" : "Title not found",
                            "errorCode", a == null ? SESSION_TIMEOUT : NOT_FOUND));
                }
                Profile pf = a.profiles.get(0);
                String key = s((JsonObject) hit[0], "id");
                String episode = hit[1] == null ? "" : s((JsonObject) hit[1], "episode");
                if (seg[1].equals("setBookmark")) {
                    String pos = r.p("position", "");
                    if (!pos.matches("\\d+")) return xml("bookmark", fail(BAD_INPUT, "Bad position"));
                    pf.marks.put(key + "|" + episode, new Mark(key, episode, Integer.parseInt(pos), ++clock));
                }
                Mark mk = pf.marks.get(key + "|" + episode);
                return xml("bookmark", m("result", "SUCCESS", "message", "", "position", mk == null ? 0 : mk.position));
            }
            default:
                return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- entries and helpers ----

    private Map<String, Object> catItem(Req r, String id, String f) {
        JsonObject c = cat(id);
        String cls = s(c, "classify");
        boolean lists = "rolling".equals(cls) || "category".equals(cls);
        return m("categoryId", id, "sortBy", s(c, "sortBy"), "programClassify", cls,
                "detailURL", r.base + "api/" + (lists ? "category/" : "programs/") + id + "?" + f, "title", tr(r, c, "title"),
                "restriction", s(c, "restriction"), "warning", s(c, "warning"), "imageURL", img(r, "category", id));
    }

    private Map<String, Object> programItem(Req r, JsonObject p, String f) {
        String id = s(p, "id");
        return m("programId", id, "programGuid", s(p, "guid"), "vodType", s(p, "vodType"), "imageURL", img(r, "poster", id),
                "programClassify", s(p, "type"), "detailURL", detailUrl(r, p, f), "title", tr(r, p, "title"),
                "director", s(p, "director"), "actor", s(p, "actor"), "releaseYear", s(p, "releaseYear"),
                "duration", s(p, "duration"), "restriction", s(p, "restriction"));
    }

    /** The favourite or watched entries of these titles; cinema titles open only from the private cinema. */
    private List<Object> myItems(Req r, Profile pf, List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            if (!bool(prog(id), "cinema")) list.add(myItem(r, pf, prog(id)));
        }
        return list;
    }

    /** An entry of the favourite and watched lists, with viewPercentage from the last bookmark. */
    private Map<String, Object> myItem(Req r, Profile pf, JsonObject p) {
        Map<String, Object> item = programItem(r, p, "pattern=normal&parentalCode=off");
        Mark last = null;
        for (Mark mk : pf.marks.values()) {
            if (mk.programId.equals(s(p, "id")) && (last == null || mk.seq > last.seq)) last = mk;
        }
        int seconds = last == null ? 0 : mediaSeconds(p, last.episode.isEmpty() ? null : episode(p, last.episode));
        item.put("viewPercentage", String.valueOf(seconds == 0 ? 0 : Math.min(100, last.position * 100 / seconds)));
        item.put("viewCount", String.valueOf(pf.marks.values().stream().filter(mk -> mk.programId.equals(s(p, "id"))).count()));
        return item;
    }

    private Map<String, Object> genre(Req r, int id) {
        JsonObject g = genreData(id);
        return m("id", id, "name", s(g, "name"), "description", s(g, "description"), "imgUrl", img(r, "genre", String.valueOf(id)));
    }

    private JsonObject genreData(int id) {
        for (JsonElement e : data.getAsJsonArray("genres")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A title is playable when free or paid for; billing answers unpaid, so only markPaid pays. */
    private static boolean entitled(Account a, JsonObject p, JsonObject ep) {
        if (ep != null ? free(ep) : free(p) && !isSeason(p)) return true;
        return a.paid.contains(s(p, "guid")) || ep != null && a.paid.contains(s(ep, "guid"));
    }

    /** [seconds, title] of a stream key: a program id, "id-eN" for an episode, "id-trailer"; null if none. */
    private synchronized String[] mediaInfo(String key) {
        String[] part = key.split("-", 2);
        JsonObject p = prog(part[0]);
        if (p == null) return null;
        if (part.length == 1) return isSeason(p) ? null : new String[]{String.valueOf(mediaSeconds(p, null)), s(p, "title")};
        if (part[1].equals("trailer")) return bool(p, "trailer") ? new String[]{"32", s(p, "title") + " (trailer)"} : null;
        JsonObject ep = part[1].startsWith("e") ? episode(p, part[1].substring(1)) : null;
        return ep == null ? null : new String[]{String.valueOf(mediaSeconds(p, ep)), s(ep, "title")};
    }

    private static int mediaSeconds(JsonObject p, JsonObject ep) {
        JsonObject o = ep != null ? ep : p;
        return o.has("mediaSeconds") ? o.get("mediaSeconds").getAsInt() : 120;
    }

    /** The api/playback URL of a movie, an episode, or for a whole season its first episode. */
    private static String playbackUrl(Req r, JsonObject p, JsonObject ep) {
        if (!isSeason(p)) return r.base + "api/playback/" + s(p, "id") + "?kind=" + (bool(p, "cinema") ? "cinema" : "movie");
        JsonObject e = ep != null ? ep : p.getAsJsonArray("episodes").get(0).getAsJsonObject();
        return r.base + "api/playback/" + s(p, "id") + "?episode=" + s(e, "episode");
    }

    private static String mediaUrl(Req r, String key, String src) {
        return r.base + "media/" + key + "/master.m3u8?src=" + src;
    }

    private static String detailUrl(Req r, JsonObject p, String f) {
        return r.base + "api/" + (isSeason(p) ? "seasonDetail/" : "movieDetail/") + s(p, "id") + "?" + f;
    }

    private static String img(Req r, String kind, String name) {
        return r.base + "img/" + kind + "/" + name + ".png";
    }

    private static String filter(Req r) {
        return "pattern=" + ("children".equals(r.p("pattern")) ? "children" : "normal")
                + "&parentalCode=" + ("on".equals(r.p("parentalCode")) ? "on" : "off");
    }

    /** Category III is hidden with the parental lock on or for kids; kids see only kids titles. */
    private static boolean visible(JsonObject o, String f) {
        if (isIII(o) && (f.contains("parentalCode=on") || f.contains("pattern=children"))) return false;
        return !(f.contains("pattern=children") && o.has("type") && !bool(o, "kids"));
    }

    private static List<Object> page(List<Object> list, Req r) {
        String page = r.p("page", "1");
        String size = r.p("pageSize", "");
        if (!page.matches("\\d+") || !size.matches("\\d+")) return list;
        int from = Math.max(0, Integer.parseInt(page) - 1) * Integer.parseInt(size);
        int to = Math.min(list.size(), from + Integer.parseInt(size));
        return from >= to ? new ArrayList<>() : new ArrayList<>(list.subList(from, to));
    }

    private JsonObject prog(String id) {
        return id == null ? null : programs.get(id);
    }

    private JsonObject cat(String id) {
        JsonObject cats = data.getAsJsonObject("categories");
        return id != null && cats.has(id) ? cats.getAsJsonObject(id) : null;
    }

    /** A program by id or guid (the app sends either as "programGuid"). */
    private JsonObject byKey(String key) {
        Object[] hit = byGuid(key == null ? "" : key);
        return prog(key) != null ? prog(key) : hit == null ? null : (JsonObject) hit[0];
    }

    /** {program, episode or null} of a program, season or episode guid; null if none. */
    private Object[] byGuid(String guid) {
        for (JsonObject p : programs.values()) {
            if (guid.equals(s(p, "guid"))) return new Object[]{p, null};
            if (isSeason(p)) {
                for (JsonElement e : p.getAsJsonArray("episodes")) {
                    if (guid.equals(s(e.getAsJsonObject(), "guid"))) return new Object[]{p, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private static JsonObject episode(JsonObject p, String no) {
        if (!isSeason(p)) return null;
        for (JsonElement e : p.getAsJsonArray("episodes")) {
            if (s(e.getAsJsonObject(), "episode").equals(no)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean isSeason(JsonObject p) {
        return "tv".equals(s(p, "type"));
    }

    private static boolean free(JsonObject o) {
        return "free to watch".equalsIgnoreCase(s(o, "vodType"));
    }

    private static boolean isIII(JsonObject o) {
        return "III".equalsIgnoreCase(s(o, "restriction"));
    }

    private static boolean zh(Req r) {
        return r.p("language", r.header("language") == null ? "" : r.header("language")).toLowerCase(Locale.ROOT).startsWith("zh");
    }

    /** The "_zh" variant of a text for Chinese requests, when the data has one. */
    private static String tr(Req r, JsonObject o, String key) {
        return zh(r) && o.has(key + "_zh") ? s(o, key + "_zh") : s(o, key);
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsInt());
        return list;
    }

    private static Map<String, Object> map(JsonObject o) {
        Map<String, Object> res = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) res.put(e.getKey(), e.getValue().getAsString());
        return res;
    }

    /** An ordered map of key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> res = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) res.put((String) kv[i], kv[i + 1]);
        return res;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> res = m("result", "SUCCESS", "message", "", "errorCode", OK);
        res.putAll(m(kv));
        return res;
    }

    private static Map<String, Object> fail(String code, String message) {
        return m("result", "FAILED", "message", message, "errorCode", code);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Reply json(Object body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Elements named after the keys; a map nests, a list gives one "item" element per entry; null is left out. */
    private static Reply xml(String root, Map<String, Object> body) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        element(sb, root, body);
        return new Reply(200, "application/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void element(StringBuilder sb, String name, Object value) {
        if (value == null) return;
        sb.append('<').append(name).append('>');
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) element(sb, (String) e.getKey(), e.getValue());
        } else if (value instanceof List) {
            for (Object o : (List<?>) value) element(sb, "item", o);
        } else {
            sb.append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        sb.append("</").append(name).append('>');
    }

    // ---- types ----

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Req {
        final String method;
        final String path;
        final String rawQuery;
        final String base;
        final Map<String, String> query;
        final Map<String, String> form;
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            URI u = ex.getRequestURI();
            path = u.getPath().substring(1);
            rawQuery = u.getRawQuery();
            query = parse(rawQuery);
            form = "POST".equals(method) ? parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : new TreeMap<>();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        }

        /** A form field, else a query parameter. */
        String p(String key) {
            return form.containsKey(key) ? form.get(key) : query.get(key);
        }

        String p(String key, String dflt) {
            String v = p(key);
            return v == null ? dflt : v;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The session token: the form's or query's "token" unless "UNKNOWN", else the "token" header. */
        String token() {
            String t = p("token");
            return t != null && !t.isEmpty() && !"UNKNOWN".equals(t) ? t : header("token");
        }

        String logLine() {
            StringBuilder sb = new StringBuilder(method).append(" /").append(path);
            if (rawQuery != null) sb.append('?').append(rawQuery);
            if (!form.isEmpty()) {
                sb.append(' ');
                form.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        }

        private static Map<String, String> parse(String s) {
            Map<String, String> res = new TreeMap<>();
            if (s == null || s.isEmpty()) return res;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                res.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
            return res;
        }
    }

    private static final class Account {
        final String mobileno;
        final String areaCode;
        String password;
        final JsonObject plan;
        final Map<String, String> userProfile = new LinkedHashMap<>();
        final Map<String, String> userInfo = new LinkedHashMap<>();
        final List<Profile> profiles = new ArrayList<>();
        final Map<String, JsonObject> messages = new LinkedHashMap<>();
        final Set<String> read = new HashSet<>();
        final Set<String> paid = new HashSet<>();

        Account(JsonObject o) {
            mobileno = s(o, "mobileno");
            areaCode = s(o, "areaCode");
            password = s(o, "password");
            plan = o.getAsJsonObject("plan");
            o.getAsJsonObject("userProfile").entrySet().forEach(e -> userProfile.put(e.getKey(), e.getValue().getAsString()));
            o.getAsJsonObject("userInfo").entrySet().forEach(e -> userInfo.put(e.getKey(), e.getValue().getAsString()));
            for (JsonElement e : o.getAsJsonArray("messages")) {
                JsonObject msg = e.getAsJsonObject();
                messages.put(s(msg, "id"), msg);
                if (bool(msg, "read")) read.add(s(msg, "id"));
            }
        }

        /** The profile of an id, the first one when no id is given, null when the id is unknown. */
        Profile profile(String id) {
            if (id == null || id.isEmpty()) return profiles.isEmpty() ? null : profiles.get(0);
            for (Profile pf : profiles) {
                if (String.valueOf(pf.id).equals(id)) return pf;
            }
            return null;
        }
    }

    private static final class Profile {
        final int id;
        String name;
        String avatar;
        String passcode;
        boolean kids;
        final int lang;
        List<Integer> genres;
        final Set<String> favorites = new LinkedHashSet<>();
        final Map<String, Mark> marks = new HashMap<>();

        Profile(int id, JsonObject o) {
            this.id = id;
            name = s(o, "name");
            avatar = s(o, "avatar");
            passcode = s(o, "passcode");
            kids = bool(o, "childrenModel");
            lang = o.has("lang") ? o.get("lang").getAsInt() : 2;
            genres = ints(o, "genres");
        }

        /** The last bookmark of each program, newest first. */
        List<Mark> latestPerProgram() {
            Map<String, Mark> last = new HashMap<>();
            for (Mark mk : marks.values()) last.merge(mk.programId, mk, (x, y) -> x.seq > y.seq ? x : y);
            List<Mark> list = new ArrayList<>(last.values());
            list.sort(Comparator.comparingLong((Mark mk) -> mk.seq).reversed());
            return list;
        }
    }

    private static final class Mark {
        final String programId;
        final String episode;
        final int position;
        final long seq;

        Mark(String programId, String episode, int position, long seq) {
            this.programId = programId;
            this.episode = episode;
            this.position = position;
            this.seq = seq;
        }
    }
}
