/*
 * Stand-in for the wallet/user-centre server, the advert server, the promotions server and the
 * app-update server, which can't be had here. Bound on 127.0.0.1; the code's host names
 * (wallet.example, www.banner-host.example, cloud-vendor.example, update.example) are pointed at
 * this machine by stubs/hosts, given to the JVM as -Djdk.net.hosts.file.
 *
 * Port 8079: POST /wallet/  JSON {"method", "userId", "password", "mobilephone", "common"}
 *              queryWallet, createWallet, updateUserUUID, queryHistoryWallet; users and wallets
 *              kept in memory (a user exists once createWallet has been called for it).
 *            GET /update/version.json  the current version info of the app.
 *            GET /update/welvaRio.apk  the package that version info names (a placeholder).
 * Port 80:   GET /index.php?route=app/banner     advert: none to show.
 *            GET /index.php?route=app/banner/v2  promotions: an empty list.
 */
package com.welvario.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StubServer {

    /** No wallet for this user (the client shows "not identified" and a zero balance). */
    static final int ERR_NO_WALLET = -71;
    /** The password hash does not match the one the wallet was created with. */
    static final int ERR_PASSWORD = -72;
    /** Unknown method or malformed request. */
    static final int ERR_BAD_REQUEST = -1;

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer walletServer;
    private static HttpServer bannerServer;

    /** userId -> wallet. */
    private static final Map<String, Wallet> wallets = new HashMap<>();
    private static int nextWalletId = 1;

    /** The version the update check reports: the app as built. */
    private static final Map<String, Object> versionInfo = new LinkedHashMap<>();

    static {
        versionInfo.put("versionCode", 1);
        versionInfo.put("versionName", "1.0");
        versionInfo.put("url", "http://update.example:8079/update/welvaRio.apk");
    }

    private StubServer() {
    }

    static final class Wallet {
        String id;
        String userId;
        String password;
        String mobilephone;
        String relateuserid;
        String createtime;
        /** Invite codes. */
        List<String> uuid = new ArrayList<>();
        /** Balances per currency, the five entries the client reads. */
        List<Integer> wallet = new ArrayList<>(List.of(0, 0, 0, 0, 0));
        /** Record id -> [time, uuid, money, status, inComeStatus]. */
        Map<String, List<Object>> history = new LinkedHashMap<>();
    }

    /** Binds 127.0.0.1:8079 and 127.0.0.1:80; does nothing when already running. */
    public static synchronized void start() throws IOException {
        if (walletServer != null) {
            return;
        }
        HttpServer wallet = HttpServer.create(new InetSocketAddress("127.0.0.1", 8079), 0);
        wallet.createContext("/wallet/", StubServer::handleWallet);
        wallet.createContext("/update/version.json", StubServer::handleVersion);
        wallet.createContext("/update/welvaRio.apk", e -> send(e, 200, "placeholder package"));
        HttpServer banner;
        try {
            banner = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (IOException e) {
            wallet.stop(0);
            throw e;
        }
        banner.createContext("/index.php", StubServer::handleBanner);
        wallet.start();
        banner.start();
        walletServer = wallet;
        bannerServer = banner;
    }

    /** Stops both servers and forgets every wallet. */
    public static synchronized void stop() {
        if (walletServer != null) {
            walletServer.stop(0);
            bannerServer.stop(0);
            walletServer = null;
            bannerServer = null;
        }
        synchronized (wallets) {
            wallets.clear();
            nextWalletId = 1;
        }
    }

    private static void handleWallet(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "");
            return;
        }
        Map<String, Object> resp;
        try {
            JsonObject req = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
            synchronized (wallets) {
                resp = answer(req);
            }
        } catch (RuntimeException e) {
            resp = error(ERR_BAD_REQUEST);
        }
        send(exchange, 200, GSON.toJson(resp));
    }

    private static Map<String, Object> answer(JsonObject req) {
        String method = string(req, "method");
        String userId = string(req, "userId");
        String password = string(req, "password");
        if (method == null || userId == null || password == null) {
            return error(ERR_BAD_REQUEST);
        }
        Wallet w = wallets.get(userId);
        if ("createWallet".equals(method)) {
            if (w == null) {
                w = new Wallet();
                w.id = String.valueOf(nextWalletId++);
                w.userId = userId;
                w.password = password;
                w.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                wallets.put(userId, w);
            } else if (!w.password.equals(password)) {
                return error(ERR_PASSWORD);
            }
            w.mobilephone = string(req, "mobilephone");
            return ok();
        }
        if (w == null) {
            return "queryWallet".equals(method) || "updateUserUUID".equals(method)
                    || "queryHistoryWallet".equals(method) ? error(ERR_NO_WALLET) : error(ERR_BAD_REQUEST);
        }
        if (!w.password.equals(password)) {
            return error(ERR_PASSWORD);
        }
        switch (method) {
            case "queryWallet": {
                Map<String, Object> resp = ok();
                resp.put("id", w.id);
                resp.put("relateuserid", w.relateuserid);
                resp.put("createtime", w.createtime);
                resp.put("mobilephone", w.mobilephone);
                resp.put("uuid", w.uuid);
                resp.put("wallet", w.wallet);
                return resp;
            }
            case "updateUserUUID": {
                JsonObject common = req.has("common") && req.get("common").isJsonObject()
                        ? req.getAsJsonObject("common") : null;
                if (common == null || !"add".equals(string(common, "update"))) {
                    return error(ERR_BAD_REQUEST);
                }
                String code = newInviteCode();
                w.uuid.add(code);
                Map<String, Object> resp = ok();
                resp.put("uuid", code);
                return resp;
            }
            case "queryHistoryWallet": {
                Map<String, Object> resp = ok();
                resp.put("common", w.history);
                return resp;
            }
            default:
                return error(ERR_BAD_REQUEST);
        }
    }

    /** Eight characters from an alphabet without look-alikes, unique among all wallets. */
    private static String newInviteCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
            }
            String code = sb.toString();
            boolean used = false;
            for (Wallet w : wallets.values()) {
                used |= w.uuid.contains(code);
            }
            if (!used) {
                return code;
            }
        }
    }

    private static void handleVersion(HttpExchange exchange) throws IOException {
        send(exchange, 200, GSON.toJson(versionInfo));
    }

    private static void handleBanner(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if ("route=app/banner".equals(query)) {
            // AdvertLogic: status false means there is no advert to show.
            send(exchange, 200, "{\"status\":false}");
        } else if ("route=app/banner/v2".equals(query)) {
            // PromotionLogic -> GetPromotionInfoResp: no promotions.
            send(exchange, 200, "{\"code\":200,\"data\":[]}");
        } else {
            send(exchange, 404, "");
        }
    }

    private static Map<String, Object> ok() {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("success", true);
        resp.put("errcode", 0);
        return resp;
    }

    private static Map<String, Object> error(int errcode) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("success", false);
        resp.put("errcode", errcode);
        return resp;
    }

    private static String string(JsonObject obj, String name) {
        return obj.has(name) && obj.get(name).isJsonPrimitive() ? obj.get(name).getAsString() : null;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
