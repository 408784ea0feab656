// Stand-in for the app's backend (its server can't be had): a small HTTP server (JDK HttpServer + Gson)
// on the loopback address, answering the endpoints the app's jobs call, the way the app expects:
// - /encrypt/...        EncrptionApiService: form parts in, the encrypted envelope out ({code, msg,
//                       data: {data, aesKey, sign}}, see StandInCrypto). Every call but configure/init must
//                       carry a valid "sign" header made with the aesKey init handed out (else code 403);
//                       calls for a user take the token from "Authorization" (else 401/402/404).
// - /api/lb/fitness/... ApiService fitness calls, BaseResponseXY ({code 200, msg, data}); they carry the
//                       token only when signed in, so a finished training is recorded under the user or as a guest's.
// - spread/common/updateToutiaoMonitoring, activate, api/v2/conversion, list: BaseResponse ({code 0}),
//                       the ad-platform reports are recorded.
// - v3/ip, ipquery/index: the IP-location answers.
// - qiniu/upload: Qiniu's form upload (token, key, file, crc32 → {"hash","key"}); qiniu/files/{key} serves
//                       the uploaded files; files/... serves the action animations and sounds, ad images and
//                       pages and the update package it names itself.
// Run alone: java -cp target/test-classes:<gson jar> com.dorrevik.tskj.standin.StandInServer [port]
package com.dorrevik.tskj.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {

    /** One endpoint: its answer (the envelope's data), or Refused for an error code. */
    interface Endpoint {
        Object answer(Call call) throws StandInState.Refused;
    }

    /** One request: its form fields and the token it carries. */
    static final class Call {
        final Map<String, String> params;
        private final String token;
        private final StandInState state;

        Call(Map<String, String> params, String token, StandInState state) {
            this.params = params;
            this.token = token;
            this.state = state;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name) throws StandInState.Refused {
            return (int) longParam(name);
        }

        long longParam(String name) throws StandInState.Refused {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new StandInState.Refused(StandInState.FAILED, "参数错误：" + name);
            }
        }

        double doubleParam(String name) throws StandInState.Refused {
            try {
                return Double.parseDouble(params.get(name));
            } catch (NullPointerException | NumberFormatException e) {
                throw new StandInState.Refused(StandInState.FAILED, "参数错误：" + name);
            }
        }

        /** The signed-in user, or Refused with the token code (401/402/404). */
        StandInState.User user() throws StandInState.Refused {
            return state.userByToken(token);
        }
    }

    private static final Map<String, String> EMPTY = new HashMap<>();
    private static final int SIGN_REFUSED = 403;
    private static final long MAX_SIGN_EXPIRATION = 3600;
    private static final String QINIU_ACCESS_KEY = "standin-ak";
    private static final String ACTION_ANIMATION = "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":200,\"h\":200,"
            + "\"nm\":\"action\",\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":4,\"nm\":\"dot\",\"sr\":1,"
            + "\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[100,100,0]},"
            + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,\"shapes\":["
            + "{\"ty\":\"el\",\"p\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[80,80]},\"nm\":\"e\"},"
            + "{\"ty\":\"fl\",\"c\":{\"a\":0,\"k\":[0.2,0.6,0.9,1]},\"o\":{\"a\":0,\"k\":100},\"nm\":\"f\"}],"
            + "\"ip\":0,\"op\":60,\"st\":0,\"bm\":0}]}";

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final StandInState state;
    private final StandInCrypto crypto = new StandInCrypto();
    private final Gson gson = new Gson();
    private final String qiniuSecret = StandInCrypto.randomKey(32);
    private final Map<String, Endpoint> encrypted = new HashMap<>();
    private final Map<String, Endpoint> fitness = new HashMap<>();

    /** Starts on the loopback address; port 0 picks a free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    private StandInServer(HttpServer http) {
        this.http = http;
        InetSocketAddress address = http.getAddress();
        baseUrl = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
        state = new StandInState(baseUrl);
        routes();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The API host the app is pointed at (system property tskj.api.host), ending with "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public StandInState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.baseUrl() + " (start the app with -Dtskj.api.host="
                + server.baseUrl() + ")");
    }

    private void routes() {
        encrypted.put("configure/init", c -> state.init());
        encrypted.put("spread/common/mark", c -> state.channel());
        encrypted.put("feedback/is-red-device", c -> state.isRedDevice(c.param("deviceId"), c.param("oaid")));
        encrypted.put("feedback/upload-user-device", c -> {
            state.recordDevice(c.params);
            return EMPTY;
        });
        encrypted.put("spread/common/checkVersion", c -> state.checkVersion(c.intParam("versionCode")));
        encrypted.put("spread/common/ad-list", c -> state.adList(c.param("packageName"), c.param("adPosition")));
        encrypted.put("spread/common/updateAdLookOrClick", c -> {
            state.adLookOrClick(c.longParam("id"), c.intParam("type"));
            return EMPTY;
        });
        encrypted.put("spread/common/app-login", c -> state.wechatLogin(c.param("code"), c.param("channelNumber")));
        encrypted.put("spread/common/key-phone-login", c -> state.keyPhoneLogin(c.param("code"), c.param("channelNumber")));
        encrypted.put("spread/common/get-login-phone-code", c -> {
            state.sendSmsCode(c.param("phone"));
            return EMPTY;
        });
        encrypted.put("spread/common/phone-login",
                c -> state.phoneLogin(c.param("phone"), c.param("code"), c.param("channelNumber")));
        encrypted.put("user/info", c -> state.userInfo(c.user(), c.intParam("checkpoint")));
        encrypted.put("user/restoreAccount", c -> {
            state.restoreAccount(c.user());
            return EMPTY;
        });
        encrypted.put("user/cancellation", c -> {
            state.cancellation(c.user());
            return EMPTY;
        });
        encrypted.put("user/update-nickname", c -> {
            state.updateNickname(c.user(), c.param("nickname"));
            return EMPTY;
        });
        encrypted.put("user/get-qq-group-info", c -> state.qqGroup());
        encrypted.put("user/get-phone-code", c -> {
            c.user();
            state.sendSmsCode(c.param("phone"));
            return EMPTY;
        });
        encrypted.put("user/bind-phone", c -> {
            state.bindPhone(c.user(), c.param("phone"), c.param("code"));
            return EMPTY;
        });
        encrypted.put("user/get-upload-token", c -> {
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("token", StandInCrypto.qiniuToken(QINIU_ACCESS_KEY, qiniuSecret, "feedback",
                    System.currentTimeMillis() / 1000 + 3600));
            resp.put("domain", uploadDomain());
            return resp;
        });
        encrypted.put("feedback/upload-feedback", c -> {
            state.feedback(c.user(), c.params, uploadDomain());
            return EMPTY;
        });
        encrypted.put("feedback/upload-feedback-noLogin", c -> {
            state.feedback(null, c.params, uploadDomain());
            return EMPTY;
        });
        encrypted.put("task/getTodayTaskSettings", c -> state.todayTasks(c.user(), c.param("type")));
        encrypted.put("task/getTodayTaskPrize", c -> state.takeTaskPrize(c.user(), c.longParam("taskSettingId")));
        encrypted.put("walk/get-today-walk-info", c -> state.todayWalkInfo(c.user()));
        encrypted.put("spread/common/getToutiaoMonitoring", c -> state.touTiaoClick(c.param("imei"), c.param("oaid")));
        encrypted.put("spread/common/updateToutiaoMonitoring", c -> {
            state.touTiaoConverted(c.param("unique_id"), c.intParam("type"), c.param("userid"));
            return EMPTY;
        });
        encrypted.put("user/check-touTiao-behavior", c -> state.touTiaoBehavior(c.user()));

        fitness.put("getFitnessCourseList", c -> state.courseList(c.intParam("category"), c.param("title"),
                c.intParam("page"), c.intParam("pagesize")));
        fitness.put("getFitnessCourseDetail", c -> state.courseDetail(c.longParam("courseId")));
        fitness.put("participateFitnessCourse", c -> {
            state.participate(c.longParam("courseId"));
            return EMPTY;
        });
        fitness.put("unlockFitnessCourse", c -> {
            state.unlock(c.longParam("courseId"));
            return EMPTY;
        });
        fitness.put("addFitnessRecord", c -> state.addFitnessRecord(c.token == null ? null : c.user(),
                c.longParam("courseId"), c.longParam("time"), c.doubleParam("calories"),
                c.longParam("fitnessNumber")));
    }

    private String uploadDomain() {
        return baseUrl + "qiniu/files";
    }

    // ---------------- dispatch ----------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("encrypt/") && encrypted.containsKey(path.substring(8))) {
                encryptedCall(ex, path.substring(8), body);
            } else if (path.startsWith("api/lb/fitness/") && fitness.containsKey(path.substring(15))) {
                fitnessCall(ex, path.substring(15), body);
            } else if (path.equals("spread/common/updateToutiaoMonitoring")) {
                plainToutiaoCall(ex, body);
            } else if (path.equals("activate") || path.equals("api/v2/conversion") || path.equals("list")) {
                state.report(path + " " + new String(body, StandardCharsets.UTF_8));
                Map<String, Object> resp = new LinkedHashMap<>();
                resp.put("code", 0);
                resp.put("msg", "success");
                sendJson(ex, 200, resp);
            } else if (path.equals("v3/ip") || path.equals("ipquery/index")) {
                locationCall(ex, path);
            } else if (path.equals("qiniu/upload") && ex.getRequestMethod().equals("POST")) {
                qiniuUpload(ex, body);
            } else if (path.startsWith("qiniu/files/") && state.upload(decode(path.substring(12))) != null) {
                send(ex, 200, "application/octet-stream", state.upload(decode(path.substring(12))));
            } else if (path.startsWith("files/")) {
                file(ex, path.substring(6));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void encryptedCall(HttpExchange ex, String name, byte[] body) throws Exception {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            if (!name.equals("configure/init")) {
                checkSignature(ex, body);
            }
            Object answer = encrypted.get(name).answer(call(ex, body));
            envelope.put("code", 0);
            envelope.put("msg", "success");
            envelope.put("data", crypto.seal(gson.toJson(answer)));
        } catch (StandInState.Refused refused) {
            envelope.put("code", refused.code);
            envelope.put("msg", refused.getMessage());
        }
        sendJson(ex, 200, envelope);
    }

    private void fitnessCall(HttpExchange ex, String name, byte[] body) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            envelope.put("data", fitness.get(name).answer(call(ex, body)));
            envelope.put("code", 200);
            envelope.put("msg", "success");
        } catch (StandInState.Refused refused) {
            envelope.put("code", refused.code);
            envelope.put("msg", refused.getMessage());
        }
        sendJson(ex, 200, envelope);
    }

    private void plainToutiaoCall(HttpExchange ex, byte[] body) throws IOException {
        Call call = call(ex, body);
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            state.touTiaoConverted(call.param("unique_id"), call.intParam("type"), call.param("userid"));
            envelope.put("code", 0);
            envelope.put("msg", "success");
        } catch (StandInState.Refused refused) {
            envelope.put("code", refused.code);
            envelope.put("msg", refused.getMessage());
        }
        sendJson(ex, 200, envelope);
    }

    private void locationCall(HttpExchange ex, String path) throws IOException {
        Map<String, String> query = urlEncoded(ex.getRequestURI().getRawQuery());
        // Any non-empty key is accepted here. AMap's IP service instead checks the key itself and
        // answers INVALID_USER_KEY for one it does not know.
        boolean hasKey = query.get("key") != null && !query.get("key").isEmpty();
        Map<String, Object> resp = new LinkedHashMap<>();
        if (path.equals("v3/ip")) {
            if (hasKey) {
                resp = state.amapLocation();
            } else {
                // AMap's web service gives status as the string "0" or "1" and adds an infocode.
                // This stub sends the number 0 and no infocode.
                resp.put("status", 0);
                resp.put("info", "INVALID_USER_KEY");
            }
        } else if (hasKey) {
            resp = state.tianQiLocation();
        } else {
            resp.put("code", 10001);
            resp.put("msg", "key error");
        }
        sendJson(ex, 200, resp);
    }

    private Call call(HttpExchange ex, byte[] body) {
        Map<String, String> params = new HashMap<>();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            for (Map.Entry<String, Part> part : multipart(contentType, body).entrySet()) {
                params.put(part.getKey(), new String(part.getValue().data, StandardCharsets.UTF_8));
            }
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(urlEncoded(new String(body, StandardCharsets.UTF_8)));
        }
        return new Call(params, ex.getRequestHeaders().getFirst("Authorization"), state);
    }

    /** The check a server makes of the app's "sign" header (see StandInCrypto). */
    private void checkSignature(HttpExchange ex, byte[] body) throws StandInState.Refused {
        StandInState.Refused refused = new StandInState.Refused(SIGN_REFUSED, "签名校验失败");
        String sign = ex.getRequestHeaders().getFirst("sign");
        String[] parts = sign == null ? new String[0] : sign.split("/");
        if (parts.length != 6 || !parts[0].equals("auth-v1")) {
            throw refused;
        }
        String secret = crypto.secretOf(parts[1]);
        if (!state.isIssuedSecret(secret)) {
            throw refused;
        }
        long timestamp;
        long expiration;
        try {
            timestamp = Long.parseLong(parts[2]);
            expiration = Math.min(Long.parseLong(parts[3]), MAX_SIGN_EXPIRATION);
        } catch (NumberFormatException e) {
            throw refused;
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > expiration) {
            throw refused;
        }
        Map<String, String> signedHeaders = new TreeMap<>();
        for (String name : parts[4].split(";")) {
            String value = ex.getRequestHeaders().getFirst(name);
            if (value == null) {
                throw refused;
            }
            signedHeaders.put(name, value);
        }
        boolean bodyIntact = signedHeaders.containsKey("host")
                && String.valueOf(body.length).equals(signedHeaders.getOrDefault("content-length", "0"))
                && (body.length == 0 || StandInCrypto.md5Base64(body).equals(signedHeaders.get("content-md5")));
        String prefix = parts[0] + "/" + parts[1] + "/" + parts[2] + "/" + parts[3];
        String canonical = StandInCrypto.canonicalRequest(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                ex.getRequestURI().getRawQuery(), signedHeaders);
        if (!bodyIntact || !StandInCrypto.sameText(parts[5], StandInCrypto.requestSignature(secret, prefix, canonical))) {
            throw refused;
        }
    }

    // ---------------- Qiniu form upload ----------------

    private void qiniuUpload(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String policy = StandInCrypto.qiniuPolicy(text(parts, "token"), QINIU_ACCESS_KEY, qiniuSecret);
        Map<String, Object> resp = new LinkedHashMap<>();
        Part file = parts.get("file");
        // Only the token's signature and deadline are checked before storing. A missing token also
        // ends here as 401 "bad token", where Qiniu rejects the upload for lacking a token.
        if (policy == null) {
            resp.put("error", "bad token");
            sendJson(ex, 401, resp);
            return;
        }
        Number deadline = (Number) gson.fromJson(policy, Map.class).get("deadline");
        if (deadline == null || System.currentTimeMillis() / 1000 > deadline.longValue()) {
            resp.put("error", "expired token");
            sendJson(ex, 401, resp);
            return;
        }
        if (file == null) {
            resp.put("error", "file is missing");
            sendJson(ex, 400, resp);
            return;
        }
        String crc32 = text(parts, "crc32");
        CRC32 crc = new CRC32();
        crc.update(file.data);
        if (crc32 != null && !crc32.equals(String.valueOf(crc.getValue()))) {
            resp.put("error", "crc32 not match");
            sendJson(ex, 406, resp);
            return;
        }
        String hash = StandInCrypto.sha1UrlSafe(file.data);
        String key = text(parts, "key") != null ? text(parts, "key") : hash;
        if (!state.storeUpload(key, file.data)) {
            resp.put("error", "file exists");
            sendJson(ex, 614, resp);
            return;
        }
        resp.put("hash", hash);
        resp.put("key", key);
        sendJson(ex, 200, resp);
    }

    // ---------------- files it serves ----------------

    private void file(HttpExchange ex, String name) throws IOException {
        if (name.startsWith("fitness/") && state.actionOfFile(name.substring(8)) != null) {
            if (name.endsWith(".json")) {
                send(ex, 200, "application/json", ACTION_ANIMATION.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "audio/wav", silentWav(500));
            }
        } else if (name.matches("ad/[0-9]+\\.(png|html)") && state.ad(Long.parseLong(name.replaceAll("[^0-9]", ""))) != null) {
            StandInState.Ad ad = state.ad(Long.parseLong(name.replaceAll("[^0-9]", "")));
            if (name.endsWith(".png")) {
                send(ex, 200, "image/png", solidPng(360, 150, 0x3F8EFC + (int) (ad.id * 0x202000)));
            } else {
                send(ex, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + ad.adName + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } else if (name.equals("app/jibuq-" + state.latestVersion() + ".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", updatePackage(state.latestVersion()));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 8 kHz, 8-bit mono silence. */
    static byte[] silentWav(int millis) {
        int samples = 8000 * millis / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    static byte[] solidPng(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                deflate.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2);
        pngChunk(png, "IHDR", header.array());
        pngChunk(png, "IDAT", pixels.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** The update package it names in checkVersion: an archive carrying its version. */
    private static byte[] updatePackage(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---------------- HTTP helpers ----------------

    private static final class Part {
        final byte[] data;

        Part(byte[] data) {
            this.data = data;
        }
    }

    /** multipart/form-data parts by name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                int nameAt = headers.indexOf("name=\"");
                if (nameAt >= 0) {
                    String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                    byte[] data = new byte[Math.max(next - 2 - (headerEnd + 4), 0)];
                    System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                    parts.put(name, new Part(data));
                }
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? null : new String(part.data, StandardCharsets.UTF_8);
    }

    private static Map<String, String> urlEncoded(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
