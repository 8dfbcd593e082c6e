// Stand-in for the ad platform's config/stats server (which cannot be had here), loopback only.
// Serves the init and position answers from a data file (stubs/adserver/ads.json), encrypted the way
// StatsReporter.decrypt opens them, and keeps the stats uploads and reward callbacks it receives.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.JsonUtils;

public class ConfigServer {
    private final HttpServer server;
    private final Map data;
    private final String aesKey, aesIv;
    private final List<Map<String, Object>> stats = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> rewards = new CopyOnWriteArrayList<>();

    private ConfigServer(int port, String dataFile, String aesKey, String aesIv) throws IOException {
        this.data = JsonUtils.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Map.class);
        this.aesKey = aesKey;
        this.aesIv = aesIv;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static ConfigServer start(int port, String dataFile, String aesKey, String aesIv) throws IOException {
        return new ConfigServer(port, dataFile, aesKey, aesIv);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The decrypted stats rows received, in order. */
    public List<Map<String, Object>> stats() {
        return stats;
    }

    /** The reward callback bodies received, in order. */
    public List<Map<String, Object>> rewards() {
        return rewards;
    }

    public void stop() {
        server.stop(0);
    }

    /** Points NetworkClient and StatsReporter (ads.* system properties) at this server and its key. */
    public ConfigServer pointSettingsHere() {
        System.setProperty("ads.configUrl", baseUrl());
        System.setProperty("ads.statsUrl", baseUrl() + "/dataActions/upload/v1");
        System.setProperty("ads.rewardUrl", baseUrl() + "/callbacks/v1/reward");
        System.setProperty("ads.aesKey", aesKey);
        System.setProperty("ads.aesIv", aesIv);
        return this;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> answer = new HashMap<>();
        int status = 200;
        try {
            switch (ex.getRequestURI().getPath()) {
                case "/sets/init":
                    answer = found((Map) data.get("apps"), query.get("appId"), "应用不存在");
                    break;
                case "/sets/v1/position":
                    answer = found((Map) data.get("positions"), query.get("positionId"), "广告位不存在");
                    break;
                case "/dataActions/upload/v1":
                    String json = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder()
                            .decode((String) JsonUtils.fromJson(body, Map.class).get("data"))), StandardCharsets.UTF_8);
                    stats.add(JsonUtils.fromJson(json, Map.class));
                    answer.put("code", 1);
                    break;
                case "/callbacks/v1/reward":
                    rewards.add(JsonUtils.fromJson(body, Map.class));
                    answer.put("code", 1);
                    break;
                default:
                    status = 404;
                    answer.put("code", 0);
                    answer.put("msg", "unknown path");
            }
        } catch (Exception e) {
            answer.put("code", 0);
            answer.put("msg", "bad request: " + e);
        }
        byte[] out = JsonUtils.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** {"code":1,"data":enc(entry)} for a known id, else {"code":0,"msg":…}. */
    private Map<String, Object> found(Map table, String id, String missing) throws Exception {
        Map<String, Object> answer = new HashMap<>();
        Object entry = id == null || table == null ? null : table.get(id);
        if (entry instanceof Map) {
            answer.put("code", 1);
            String json = JsonUtils.toJson((Map) entry);
            answer.put("data", Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8))));
        } else {
            answer.put("code", 0);
            answer.put("msg", missing + ": " + id);
        }
        return answer;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey.getBytes(), "AES"), new IvParameterSpec(aesIv.getBytes()));
        return cipher;
    }

    /** Args: [port, default 8084] [data file, default stubs/adserver/ads.json] [aesKey aesIv, default random]. */
    public static void main(String[] args) throws IOException {
        String key = args.length > 3 ? args[2] : UUID.randomUUID().toString().substring(0, 16);
        String iv = args.length > 3 ? args[3] : UUID.randomUUID().toString().substring(0, 16);
        ConfigServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8084,
                args.length > 1 ? args[1] : "stubs/adserver/ads.json", key, iv);
        System.out.println("ConfigServer on " + server.baseUrl() + "  -Dads.configUrl=" + server.baseUrl()
                + " -Dads.statsUrl=" + server.baseUrl() + "/dataActions/upload/v1 -Dads.rewardUrl="
                + server.baseUrl() + "/callbacks/v1/reward -Dads.aesKey=" + key + " -Dads.aesIv=" + iv);
    }
}
