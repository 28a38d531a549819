package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stand-in for the dictionary app's REST server, which can't be had here: it answers the calls of
 * io.arabic.dictionary.data.api.ApiService (accounts and password reset, tasrif, subscription,
 * favourites sync, shared translations, article suggestions) on 127.0.0.1, keeping all state in
 * memory. Not part of the app: a test source, started in-process by tests and the start with
 * {@link #start(int)} / {@link #stop()}.
 *
 * Nothing leaves the machine: password-reset codes are kept for tests ({@link #lastResetCode}) and,
 * with pushes, written to System.out.
 *
 * Contract: success is HTTP 200; a failure is 400 with {"error": "<AuthErrorType>"}; a missing or
 * unknown bearer token where one is needed is 401 ("Bearer " with nothing after it is anonymous);
 * changing another user's shared translation request needs EDIT_SHARED_TRANSLATIONS, else 403.
 */
public final class ApiServer {

    public static final int DEFAULT_PORT = 8089;
    /** A subscription SKU is any SKU with this prefix and a period suffix. */
    public static final String SUBSCRIPTION_SKU_PREFIX = "subscription_";

    /** A password-reset code the server "sent" by mail. */
    public static final class ResetCode {
        public final String email;
        public final String code;
        public final long sentAt;

        ResetCode(String email, String code, long sentAt) {
            this.email = email;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** A push the server would have sent through Firebase; `to` is a device token or /topics/name. */
    public static final class Push {
        public final String to;
        public final String username;
        public final String title;
        public final String body;
        public final Map<String, String> data;

        Push(String to, String username, String title, String body, Map<String, String> data) {
            this.to = to;
            this.username = username;
            this.title = title;
            this.body = body;
            this.data = Collections.unmodifiableMap(data);
        }
    }

    /** A stored `article` suggestion, as the app sent it; username is null for an anonymous sender. */
    public static final class ArticleSuggestion {
        public final String username;
        public final JsonObject article;

        ArticleSuggestion(String username, JsonObject article) {
            this.username = username;
            this.article = article;
        }
    }

    private static final long RESET_CODE_LIFETIME_MS = 60 * 60 * 1000L;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern USERNAME = Pattern.compile("[\\p{L}\\p{N}_.\\-]{3,32}");
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final Pattern SKU_PERIOD = Pattern.compile("(\\d+)_(week|month|year)s?$");
    private static final Pattern ARABIC = Pattern.compile("[\\p{InArabic}]+");

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error;

        ApiError(int status, String error) {
            super(status + " " + error, null, false, false);
            this.status = status;
            this.error = error;
        }
    }

    private static final class User {
        final int id;
        final String email;
        final String username;
        byte[] salt;
        byte[] hash;
        final Set<String> firebaseTokens = new LinkedHashSet<>();

        User(int id, String email, String username) {
            this.id = id;
            this.email = email;
            this.username = username;
        }
    }

    private static final class StoredPurchase {
        final String sku;
        final String purchaseToken;
        final int userId;
        final long expiresAt;

        StoredPurchase(String sku, String purchaseToken, int userId, long expiresAt) {
            this.sku = sku;
            this.purchaseToken = purchaseToken;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** FavoriteCollectionJson / FavoriteJson / CollectionResponse of the app. */
    private static final class Coll {
        Long id;
        String name;
        long editedAt;
        boolean isArchived;
        List<Fav> favorites = new ArrayList<>();
    }

    private static final class Fav {
        long articleId;
        long collectionId;
        long editedAt;
        String customMeaning;
    }

    private static final class CollectionsBody {
        List<Coll> collections = new ArrayList<>();
        Long deviceTime;
    }

    private static final class SyncState {
        Long lastSync;
        List<Coll> collections = new ArrayList<>();
    }

    private static final class Req {
        final long id;
        final int userId;
        final String username;
        final Instant createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        String text;
        String from;
        String to;
        Long correctAnswerId;

        Req(long id, int userId, String username) {
            this.id = id;
            this.userId = userId;
            this.username = username;
        }
    }

    private static final class Answer {
        final long id;
        final long requestId;
        final String username;
        /** The requester's own translation, shown apart from the other answers. */
        final boolean own;
        final Instant createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        String text;

        Answer(long id, long requestId, String username, boolean own, String text) {
            this.id = id;
            this.requestId = requestId;
            this.username = username;
            this.own = own;
            this.text = text;
        }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Set<String> editors = new HashSet<>();
    private final Map<String, ResetCode> pendingCodes = new HashMap<>();
    private final List<ResetCode> sentCodes = new ArrayList<>();
    private final Map<String, StoredPurchase> purchases = new LinkedHashMap<>();
    private final Map<Integer, SyncState> syncs = new HashMap<>();
    private final TreeMap<Long, Req> requests = new TreeMap<>();
    private final TreeMap<Long, Answer> answers = new TreeMap<>();
    /** answer id -> user id -> THUMB_UP / THUMB_DOWN */
    private final Map<Long, Map<Integer, String>> votes = new HashMap<>();
    private final List<ArticleSuggestion> suggestions = new ArrayList<>();
    private int nextUserId = 1;
    private long nextRequestId = 1;
    private long nextAnswerId = 1;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); subscription SKUs by {@link #SUBSCRIPTION_SKU_PREFIX}. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** Gives EDIT_SHARED_TRANSLATIONS to the user of that name (now or when registered later). */
    public synchronized void grantEditSharedTranslations(String username) {
        editors.add(username.toLowerCase(Locale.ROOT));
    }

    /** The last reset code sent to that address, or null. */
    public synchronized String lastResetCode(String email) {
        for (int i = sentCodes.size() - 1; i >= 0; i--) {
            if (sentCodes.get(i).email.equalsIgnoreCase(email.trim())) return sentCodes.get(i).code;
        }
        return null;
    }

    public synchronized List<ArticleSuggestion> articleSuggestions() {
        return new ArrayList<>(suggestions);
    }

    /** Queues the daily-article push to topic "common", in the data shape the app's push service reads. */
    public synchronized Push queueDailyArticle(long articleId, String arabic, String translation, String shortDescription) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("target", "daily_article");
        data.put("articleId", String.valueOf(articleId));
        data.put("arabic", arabic);
        data.put("translation", translation);
        if (shortDescription != null) data.put("shortDescription", shortDescription);
        return queuePush(new Push("/topics/common", null, arabic, translation, data));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int status = 200;
        String out;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Object result;
            synchronized (this) {
                result = route(method, path, ex.getRequestURI().getRawQuery(), raw, auth);
            }
            out = result == null ? null : gson.toJson(result);
        } catch (ApiError e) {
            status = e.status;
            out = error(e.error);
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException | ClassCastException
                | UnsupportedOperationException e) {
            status = 400; // a body that doesn't have the contract's shape
            out = error("UNKNOWN");
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = error("UNKNOWN");
        }
        System.out.println("[server] " + method + " /" + path + " -> " + status);
        byte[] bytes = out == null ? new byte[0] : out.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private static String error(String type) {
        return "{\"error\":\"" + type + "\"}";
    }

    private Object route(String method, String path, String query, byte[] raw, String auth) {
        switch (method + " " + path) {
            case "POST login": return login(json(raw));
            case "POST register": return register(json(raw));
            case "POST password/request-code": return requestCode(form(new String(raw, StandardCharsets.UTF_8)));
            case "POST password/validate-code": return validateCode(form(new String(raw, StandardCharsets.UTF_8)));
            case "POST password/change": return changePassword(json(raw));
            case "POST logout": return logout(user(auth, true), bearer(auth), json(raw));
            case "POST tasrif": {
                JsonObject body = json(raw);
                return Tasrif.conjugate(str(body, "verb"), str(body, "futureType"));
            }
            case "GET check-subscription": return checkSubscription(user(auth, true));
            case "POST create-purchase": return createPurchase(user(auth, true), json(raw));
            case "GET collections/last-sync": return lastSync(user(auth, true));
            case "GET collections": return getCollections(user(auth, true));
            case "POST collections": return putCollections(user(auth, true), raw, false);
            case "PUT collections": return putCollections(user(auth, true), raw, true);
            case "GET shared-translation": return listRequests(form(query));
            case "POST shared-translation-request": return saveRequest(user(auth, true), null, json(raw));
            case "POST shared-translation-answer": return createAnswer(user(auth, true), json(raw));
            case "POST shared-translation-answer/check": return checkAnswer(user(auth, true), json(raw));
            case "POST shared-translation-answer/thumb": return thumb(user(auth, true), json(raw), true);
            case "DELETE shared-translation-answer/thumb": return thumb(user(auth, true), json(raw), false);
            case "POST article": return addArticle(user(auth, false), json(raw));
            default:
        }
        Matcher m;
        if ((m = Pattern.compile("GET shared-translation/thumb/(\\d+)").matcher(method + " " + path)).matches()) {
            return userThumbs(user(auth, false), Long.parseLong(m.group(1)));
        }
        if ((m = Pattern.compile("GET shared-translation/(\\d+)").matcher(method + " " + path)).matches()) {
            return requestDetail(Long.parseLong(m.group(1)));
        }
        if ((m = Pattern.compile("DELETE shared-translation/(\\d+)").matcher(method + " " + path)).matches()) {
            return deleteRequest(user(auth, true), Long.parseLong(m.group(1)));
        }
        if ((m = Pattern.compile("PATCH shared-translation-request/(\\d+)").matcher(method + " " + path)).matches()) {
            return saveRequest(user(auth, true), Long.parseLong(m.group(1)), json(raw));
        }
        throw new ApiError(404, "UNKNOWN");
    }

    /** The user of the bearer token; null when anonymous and not required. */
    private User user(String authorization, boolean required) {
        String token = bearer(authorization);
        User user = token.isEmpty() ? null : sessions.get(token);
        if (user == null && required) throw new ApiError(401, "NOT_AUTHORIZED");
        return user;
    }

    private static String bearer(String authorization) {
        String token = authorization == null ? "" : authorization.trim();
        return token.startsWith("Bearer") ? token.substring("Bearer".length()).trim() : token;
    }

    private static ApiError bad(String type) {
        return new ApiError(400, type);
    }

    private static JsonObject json(byte[] raw) {
        JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw bad("UNKNOWN");
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> out = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return out;
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- accounts

    private Object register(JsonObject body) {
        String username = str(body, "username");
        String email = str(body, "email");
        String password = str(body, "password");
        String confirm = str(body, "passwordConfirm");
        username = username == null ? "" : username.trim();
        email = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        if (!USERNAME.matcher(username).matches()) throw bad("WRONG_USERNAME_FORMAT");
        if (!EMAIL.matcher(email).matches()) throw bad("WRONG_EMAIL_FORMAT");
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) throw bad("WRONG_PASSWORD_FORMAT");
        if (!password.equals(confirm)) throw bad("PASSWORDS_NOT_MATCH");
        if (usersByEmail.containsKey(email) || userByName(username) != null) throw bad("USER_ALREADY_EXISTS");
        User user = new User(nextUserId++, email, username);
        setPassword(user, password);
        usersByEmail.put(email, user);
        return null;
    }

    private Object login(JsonObject body) {
        String email = str(body, "email");
        String password = str(body, "password");
        User user = email == null ? null : usersByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (user == null || password == null || !MessageDigest.isEqual(user.hash, hash(password, user.salt))) {
            throw bad("NOT_AUTHORIZED");
        }
        String firebaseToken = str(body, "firebaseToken");
        if (!blank(firebaseToken)) {
            // a device gets the pushes of the user last signed in on it
            for (User other : usersByEmail.values()) other.firebaseTokens.remove(firebaseToken);
            user.firebaseTokens.add(firebaseToken);
        }
        String token = randomHex(32);
        sessions.put(token, user);
        JsonObject out = new JsonObject();
        out.addProperty("id", user.id);
        out.addProperty("email", user.email);
        out.addProperty("username", user.username);
        out.addProperty("token", token);
        JsonArray permissions = new JsonArray();
        permissions.add("REGULAR");
        if (canEditAll(user)) permissions.add("EDIT_SHARED_TRANSLATIONS");
        out.add("permissions", permissions);
        return out;
    }

    /** Ends this session only; the user's other devices stay signed in. */
    private Object logout(User user, String token, JsonObject body) {
        String firebaseToken = str(body, "firebaseToken");
        if (firebaseToken != null) user.firebaseTokens.remove(firebaseToken);
        sessions.remove(token);
        return null;
    }

    private Object requestCode(Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(email).matches()) throw bad("WRONG_EMAIL_FORMAT");
        if (!usersByEmail.containsKey(email)) throw bad("UNKNOWN");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        ResetCode sent = new ResetCode(email, code, System.currentTimeMillis());
        pendingCodes.put(email, sent);
        sentCodes.add(sent);
        System.out.println("[server] password reset code for " + email + ": " + code);
        return null;
    }

    private ResetCode validCode(String email, String code) {
        ResetCode pending = email == null ? null : pendingCodes.get(email.trim().toLowerCase(Locale.ROOT));
        if (pending == null || code == null || !pending.code.equals(code.trim())
                || System.currentTimeMillis() - pending.sentAt > RESET_CODE_LIFETIME_MS) {
            throw bad("UNKNOWN");
        }
        return pending;
    }

    private Object validateCode(Map<String, String> form) {
        validCode(form.get("email"), form.get("code"));
        return null;
    }

    private Object changePassword(JsonObject body) {
        ResetCode pending = validCode(str(body, "email"), str(body, "code"));
        String password = str(body, "password");
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) throw bad("WRONG_PASSWORD_FORMAT");
        setPassword(usersByEmail.get(pending.email), password);
        pendingCodes.remove(pending.email);
        return null;
    }

    private User userByName(String username) {
        for (User u : usersByEmail.values()) if (u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    private User userById(int id) {
        for (User u : usersByEmail.values()) if (u.id == id) return u;
        return null;
    }

    private boolean canEditAll(User user) {
        return editors.contains(user.username.toLowerCase(Locale.ROOT));
    }

    private void setPassword(User user, String password) {
        user.salt = new byte[16];
        random.nextBytes(user.salt);
        user.hash = hash(password, user.salt);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 20000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- subscription

    /** The expiry of a purchase of that SKU made now, or null when the SKU is no subscription SKU. */
    private Long expiry(String sku, long purchasedAt) {
        if (sku == null) return null;
        if (!sku.startsWith(SUBSCRIPTION_SKU_PREFIX)) return null;
        Matcher m = SKU_PERIOD.matcher(sku);
        if (!m.find()) return null;
        int n = Integer.parseInt(m.group(1));
        ZonedDateTime start = Instant.ofEpochMilli(purchasedAt).atZone(ZoneOffset.UTC);
        ZonedDateTime end = "week".equals(m.group(2)) ? start.plusWeeks(n)
                : "month".equals(m.group(2)) ? start.plusMonths(n) : start.plusYears(n);
        return end.toInstant().toEpochMilli();
    }

    /** The user's purchase that runs longest, active or not; null if none. */
    private StoredPurchase currentPurchase(User user) {
        StoredPurchase best = null;
        for (StoredPurchase p : purchases.values()) {
            if (p.userId == user.id && (best == null || p.expiresAt > best.expiresAt)) best = p;
        }
        return best;
    }

    private static boolean active(StoredPurchase p) {
        return p != null && p.expiresAt > System.currentTimeMillis();
    }

    private Object checkSubscription(User user) {
        StoredPurchase p = currentPurchase(user);
        JsonObject out = new JsonObject();
        out.addProperty("isActive", active(p));
        if (p == null) {
            out.add("purchase", null);
        } else {
            JsonObject purchase = new JsonObject();
            purchase.addProperty("sku", p.sku);
            purchase.addProperty("purchaseToken", p.purchaseToken);
            out.add("purchase", purchase);
        }
        return out;
    }

    private Object createPurchase(User user, JsonObject body) {
        String sku = str(body, "sku");
        String token = str(body, "purchaseToken");
        Long expiresAt = expiry(sku, System.currentTimeMillis());
        if (expiresAt == null || blank(token)) throw bad("UNKNOWN");
        StoredPurchase p = purchases.get(token);
        if (p != null && p.userId != user.id) throw bad("UNKNOWN"); // someone else's purchase
        if (p == null) { // the same token sent again is the same purchase: its time stays
            p = new StoredPurchase(sku, token, user.id, expiresAt);
            purchases.put(token, p);
        }
        Map<String, Boolean> out = new LinkedHashMap<>();
        out.put("isActive", active(p));
        return out;
    }

    // ---------------------------------------------------------------- favourites sync

    private SyncState sync(User user) {
        SyncState s = syncs.get(user.id);
        if (s == null) syncs.put(user.id, s = new SyncState());
        return s;
    }

    private Object lastSync(User user) {
        Map<String, Long> out = new LinkedHashMap<>();
        out.put("lastSync", sync(user).lastSync);
        out.put("serverTime", System.currentTimeMillis());
        return out;
    }

    private Object getCollections(User user) {
        SyncState s = sync(user);
        CollectionsBody out = new CollectionsBody();
        out.collections = s.collections;
        out.deviceTime = s.lastSync == null ? 0L : s.lastSync;
        return out;
    }

    /** PUT replaces the user's set, POST merges into it; both take deviceTime as the new lastSync. */
    private Object putCollections(User user, byte[] raw, boolean replace) {
        CollectionsBody body = gson.fromJson(new String(raw, StandardCharsets.UTF_8), CollectionsBody.class);
        if (body == null || body.deviceTime == null) throw bad("UNKNOWN");
        SyncState s = sync(user);
        List<Coll> merged = replace ? new ArrayList<>() : s.collections;
        merge(merged, body.collections);
        s.collections = merged;
        s.lastSync = body.deviceTime;
        return null;
    }

    /**
     * Collections are matched by name (unique on the client), the default collection by its id 0;
     * a new collection keeps its id unless another collection holds it. Favourites are kept under
     * their collection's id, one per (articleId, customMeaning); of two, the newer editedAt stays.
     */
    private static void merge(List<Coll> store, List<Coll> incoming) {
        if (incoming == null) return;
        for (Coll in : incoming) {
            if (in == null || blank(in.name)) throw bad("UNKNOWN");
            Coll target = in.id != null && in.id == 0L ? byId(store, 0L) : null;
            if (target == null) {
                for (Coll c : store) if (c.name.equals(in.name)) target = c;
            }
            if (target == null) {
                target = new Coll();
                target.id = in.id != null && byId(store, in.id) == null ? in.id : nextId(store);
                target.name = in.name;
                target.editedAt = in.editedAt;
                target.isArchived = in.isArchived;
                store.add(target);
            } else if (in.editedAt > target.editedAt) {
                target.editedAt = in.editedAt;
                target.isArchived = in.isArchived;
            }
            if (in.favorites == null) continue;
            for (Fav f : in.favorites) {
                if (f == null) continue;
                String meaning = f.customMeaning == null ? "" : f.customMeaning;
                Fav old = null;
                for (Fav g : target.favorites) if (g.articleId == f.articleId && g.customMeaning.equals(meaning)) old = g;
                if (old == null) {
                    Fav fav = new Fav();
                    fav.articleId = f.articleId;
                    fav.collectionId = target.id;
                    fav.editedAt = f.editedAt;
                    fav.customMeaning = meaning;
                    target.favorites.add(fav);
                } else if (f.editedAt > old.editedAt) {
                    old.editedAt = f.editedAt;
                }
            }
        }
    }

    private static Coll byId(List<Coll> store, long id) {
        for (Coll c : store) if (c.id == id) return c;
        return null;
    }

    private static long nextId(List<Coll> store) {
        long max = 0;
        for (Coll c : store) max = Math.max(max, c.id);
        return max + 1;
    }

    // ---------------------------------------------------------------- shared translations

    private Req request(long id) {
        Req r = requests.get(id);
        if (r == null) throw bad("UNKNOWN");
        return r;
    }

    private void mayChange(User user, Req r) {
        if (r.userId != user.id && !canEditAll(user)) throw new ApiError(403, "NOT_AUTHORIZED");
    }

    private List<Answer> answersOf(long requestId) {
        List<Answer> out = new ArrayList<>();
        for (Answer a : answers.values()) if (a.requestId == requestId) out.add(a);
        return out;
    }

    private Answer ownAnswer(long requestId) {
        for (Answer a : answersOf(requestId)) if (a.own) return a;
        return null;
    }

    private int count(long answerId, String vote) {
        int n = 0;
        Map<Integer, String> byUser = votes.get(answerId);
        if (byUser != null) for (String v : byUser.values()) if (v.equals(vote)) n++;
        return n;
    }

    private JsonObject answerJson(Answer a) {
        int up = count(a.id, "THUMB_UP"), down = count(a.id, "THUMB_DOWN");
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("text", a.text);
        o.addProperty("username", a.username);
        o.addProperty("translationRequestId", a.requestId);
        o.addProperty("rating", up - down);
        o.addProperty("thumbUp", up);
        o.addProperty("thumbDown", down);
        o.addProperty("createdAt", a.createdAt.toString());
        return o;
    }

    /** rating: the sum of its answers' ratings; answersCount: the answers besides the requester's own. */
    private JsonObject requestJson(Req r) {
        int rating = 0, count = 0;
        for (Answer a : answersOf(r.id)) {
            rating += count(a.id, "THUMB_UP") - count(a.id, "THUMB_DOWN");
            if (!a.own) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("text", r.text);
        o.addProperty("from", r.from);
        o.addProperty("to", r.to);
        o.addProperty("rating", rating);
        o.addProperty("username", r.username);
        o.addProperty("createdAt", r.createdAt.toString());
        o.addProperty("correctAnswerId", r.correctAnswerId);
        o.addProperty("answersCount", count);
        return o;
    }

    /** Newest first; limit is the page size, offset the number skipped. */
    private Object listRequests(Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("limit", "30"));
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        if (limit < 0 || offset < 0) throw bad("UNKNOWN");
        JsonArray out = new JsonArray();
        int skipped = 0;
        for (Req r : requests.descendingMap().values()) {
            if (out.size() >= limit) break;
            if (skipped++ < offset) continue;
            out.add(requestJson(r));
        }
        return out;
    }

    private Object requestDetail(long id) {
        Req r = request(id);
        JsonObject out = new JsonObject();
        out.add("request", requestJson(r));
        JsonArray list = new JsonArray();
        Answer own = null;
        for (Answer a : answersOf(id)) {
            if (a.own) own = a;
            else list.add(answerJson(a));
        }
        out.add("answers", list);
        out.add("ownTranslation", own == null ? null : answerJson(own));
        return out;
    }

    /** Create (id null) or update a request; the requester's own translation is kept as an answer of theirs. */
    private Object saveRequest(User user, Long id, JsonObject body) {
        JsonObject tr = body.getAsJsonObject("translationRequest");
        if (tr == null) throw bad("UNKNOWN");
        String text = str(tr, "text"), from = str(tr, "from"), to = str(tr, "to");
        List<String> languages = Arrays.asList("AR", "RU");
        if (blank(text) || !languages.contains(from) || !languages.contains(to)) throw bad("UNKNOWN");
        JsonElement ownElement = body.get("ownTranslation");
        String ownText = ownElement == null || ownElement.isJsonNull() ? null : str(ownElement.getAsJsonObject(), "text");
        Req r;
        if (id == null) {
            r = new Req(nextRequestId++, user.id, user.username);
            requests.put(r.id, r);
        } else {
            r = request(id);
            mayChange(user, r);
        }
        r.text = text.trim();
        r.from = from;
        r.to = to;
        Answer own = ownAnswer(r.id);
        if (!blank(ownText)) {
            if (own == null) answers.put(nextAnswerId, new Answer(nextAnswerId++, r.id, r.username, true, ownText.trim()));
            else own.text = ownText.trim();
        } else if (own != null) {
            removeAnswer(r, own);
        }
        return null;
    }

    private void removeAnswer(Req r, Answer a) {
        answers.remove(a.id);
        votes.remove(a.id);
        if (r.correctAnswerId != null && r.correctAnswerId == a.id) r.correctAnswerId = null;
    }

    private Object deleteRequest(User user, long id) {
        Req r = request(id);
        mayChange(user, r);
        for (Answer a : answersOf(id)) removeAnswer(r, a);
        requests.remove(id);
        return null;
    }

    /** The author is the token's user (the body's username is not trusted); the requester gets a push. */
    private Object createAnswer(User user, JsonObject body) {
        Long requestId = num(body, "translationRequestId");
        String text = str(body, "text");
        if (requestId == null || blank(text)) throw bad("UNKNOWN");
        Req r = request(requestId);
        Answer a = new Answer(nextAnswerId++, r.id, user.username, false, text.trim());
        answers.put(a.id, a);
        User requester = userById(r.userId);
        if (requester != null && requester.id != user.id) {
            for (String device : requester.firebaseTokens) {
                Map<String, String> data = new LinkedHashMap<>();
                data.put("target", "shared_translation");
                data.put("sharedTranslationRequestId", String.valueOf(r.id));
                queuePush(new Push(device, requester.username, r.text, user.username + ": " + a.text, data));
            }
        }
        return null;
    }

    private Push queuePush(Push push) {
        System.out.println("[server] push to " + push.to + ": " + push.data);
        return push;
    }

    /** Sets, or with a null correctAnswerId clears, the request's correct answer. */
    private Object checkAnswer(User user, JsonObject body) {
        Long requestId = num(body, "requestId");
        if (requestId == null) throw bad("UNKNOWN");
        Req r = request(requestId);
        mayChange(user, r);
        Long answerId = num(body, "correctAnswerId");
        if (answerId != null) {
            Answer a = answers.get(answerId);
            if (a == null || a.requestId != r.id) throw bad("UNKNOWN");
        }
        r.correctAnswerId = answerId;
        return null;
    }

    /** One vote per user per answer: a new vote replaces the old; removing takes it back if it is that type. */
    private Object thumb(User user, JsonObject body, boolean add) {
        Long answerId = num(body, "answerId");
        String type = str(body, "type");
        if (answerId == null || !answers.containsKey(answerId) || !("THUMB_UP".equals(type) || "THUMB_DOWN".equals(type))) {
            throw bad("UNKNOWN");
        }
        Map<Integer, String> byUser = votes.get(answerId);
        if (byUser == null) votes.put(answerId, byUser = new HashMap<>());
        if (add) byUser.put(user.id, type);
        else if (type.equals(byUser.get(user.id))) byUser.remove(user.id);
        return null;
    }

    /** This user's votes on the request's answers, keyed by answer id; empty for an anonymous caller. */
    private Object userThumbs(User user, long requestId) {
        request(requestId);
        Map<String, String> out = new LinkedHashMap<>();
        if (user == null) return out;
        for (Answer a : answersOf(requestId)) {
            Map<Integer, String> byUser = votes.get(a.id);
            String vote = byUser == null ? null : byUser.get(user.id);
            if (vote != null) out.put(String.valueOf(a.id), vote);
        }
        return out;
    }

    // ---------------------------------------------------------------- article suggestions

    /** Stores a new-article suggestion for moderation: Arabic headword and at least one translation. */
    private Object addArticle(User user, JsonObject body) {
        String word = str(body, "arabicWord");
        JsonElement translations = body.get("translations");
        boolean hasTranslation = false;
        if (translations != null && translations.isJsonArray()) {
            for (Iterator<JsonElement> it = translations.getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement t = it.next();
                if (!t.isJsonNull() && !blank(t.getAsString())) hasTranslation = true;
            }
        }
        if (word == null || !ARABIC.matcher(word.trim()).matches() || !hasTranslation) throw bad("UNKNOWN");
        suggestions.add(new ArticleSuggestion(user == null ? null : user.username, body.deepCopy()));
        return null;
    }
}
