/*
 * Builds the parts of the sign request header, meant to be called in order: hash the body, collect
 * the signed headers, form the prefix, derive the signing key from the prefix, sign the canonical
 * request, then join the pieces with getAuthString. One SortedMap feeds getSignedHeaders,
 * getCanonicalRequest and addRequestHeader, so the names listed, the lines signed and the headers
 * sent share a single order. Both HMAC steps go through hmacSha256Hex, and its hex output is
 * itself used as the key of the second step.
 */
package com.dorrevik.tskj.net.http;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okio.Buffer;

/**
 * 请求签名：
 * authStringPrefix = "auth-v1/{RSA 加密后的密钥}/{时间戳(秒)}/{有效期(秒)}"
 * signingKey       = HEX(HMAC-SHA256(aesKey, authStringPrefix))
 * canonicalRequest = 方法 + "\n" + 路径 + "\n" + 排序后的查询串 + "\n" + 排序后的 "头名:值" 逐行拼接
 * signature        = HEX(HMAC-SHA256(signingKey, canonicalRequest))
 * 请求头 sign      = authStringPrefix + "/" + 参与签名的头名(";" 分隔) + "/" + signature
 * 参与签名的头为 host、content-length、content-md5（请求体 MD5 的 Base64），服务端据此校验请求体未被篡改。
 */
public class HttpUtils {

    public static final String AUTH_VERSION = "auth-v1";
    /**
     * 签名有效期（秒）
     */
    public static final int EXPIRATION_SECONDS = 1800;

    /**
     * readByteString drains the buffer, so hash a copy when the body bytes are still needed
     * afterwards.
     */
    public static String get128MD5ToBase64(Buffer buffer) {
        return buffer.readByteString().md5().base64();
    }

    public static String getAuthStringPrefix(String accessKey, String timestamp) {
        return AUTH_VERSION + "/" + accessKey + "/" + timestamp + "/" + EXPIRATION_SECONDS;
    }

    /**
     * 参与签名的请求头（小写头名，按名排序）；空值的头不参与
     */
    public static SortedMap<String, String> getHeaderParameters(String host, String contentLength, String contentMd5) {
        // The TreeMap keeps names sorted, for example content-length, content-md5, host, whatever
        // the insertion order.
        SortedMap<String, String> headers = new TreeMap<>();
        putIfNotEmpty(headers, "host", host);
        putIfNotEmpty(headers, "content-length", contentLength);
        putIfNotEmpty(headers, "content-md5", contentMd5);
        return headers;
    }

    public static String getSignedHeaders(SortedMap<String, String> headers) {
        // With all three headers present this yields content-length;content-md5;host.
        return TextUtils.join(";", headers.keySet());
    }

    public static String getCanonicalRequest(String method, String path, String query, SortedMap<String, String> headers) {
        List<String> queryParams = new ArrayList<>();
        // A null or empty query still leaves an empty third line, so the result always has the
        // same sections. Sorting compares whole key=value strings, so b=2&a=1 becomes a=1&b=2.
        if (query != null && !query.isEmpty()) {
            queryParams.addAll(Arrays.asList(query.split("&")));
            Collections.sort(queryParams);
        }
        List<String> headerLines = new ArrayList<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerLines.add(entry.getKey().trim().toLowerCase() + ":" + entry.getValue().trim());
        }
        // For example, POST, path /p, no query and a single host header h give four lines: POST,
        // /p, an empty line, host:h.
        return method + "\n" + path + "\n" + TextUtils.join("&", queryParams) + "\n" + TextUtils.join("\n", headerLines);
    }

    public static String getSigningKey(String authStringPrefix, String secret) {
        // The secret is the HMAC key and the prefix is the message; the 64-character lowercase hex
        // result becomes the key passed to getSignature.
        return hmacSha256Hex(secret, authStringPrefix);
    }

    public static String getSignature(String canonicalRequest, String signingKey) {
        return hmacSha256Hex(signingKey, canonicalRequest);
    }

    public static String getAuthString(String authStringPrefix, String signedHeaders, String signature) {
        return authStringPrefix + "/" + signedHeaders + "/" + signature;
    }

    public static void addRequestHeader(Request.Builder builder, SortedMap<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header() replaces any existing value of the same name, so the values sent match the
            // ones that were signed.
            builder.header(entry.getKey(), entry.getValue());
        }
    }

    private static void putIfNotEmpty(SortedMap<String, String> headers, String name, String value) {
        // A skipped header also drops out of the signed-header list and the canonical lines, so
        // the server checks only what was actually sent.
        if (value != null && !value.isEmpty()) {
            headers.put(name, value);
        }
    }

    private static String hmacSha256Hex(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes as two hex digits, giving 64 characters
                // for the 32-byte digest.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // A missing algorithm is turned into an unchecked exception here, so the signing
            // methods declare no checked exceptions.
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }
}
