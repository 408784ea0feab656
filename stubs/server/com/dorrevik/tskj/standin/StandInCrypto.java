// Stand-in for the app's backend (its server can't be had): the server side of the app's crypto.
// - Holds the stand-in's RSA key pair. The app carries the public key (EncryptionObservableTransformer,
//   ESRetrofitUtil); the private key lives only here.
// - Response envelope: the payload is AES/ECB/PKCS5Padding under a fresh 16-character key, Base64; the key
//   is encrypted with the private key (the app decrypts it with the public key) and signed SHA256withRSA.
// - Request signature (header "sign", see the app's net.http.HttpUtils): "auth-v1/{key}/{ts}/{expiration}/
//   {signed headers}/{HMAC}", where {key} is the app secret (the aesKey init handed out) encrypted with the
//   public key, Base64 with "/" written "-", and the HMAC is HMAC-SHA256(HMAC-SHA256(secret, prefix),
//   canonical request) in hex.
// - Qiniu upload tokens: "accessKey:urlsafeBase64(HMAC-SHA1(secret, policy)):policy", policy =
//   urlsafeBase64({"scope","deadline"}).
package com.dorrevik.tskj.standin;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class StandInCrypto {

    private static final String PRIVATE_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQDkuQ6e7H9gKoivs1NGYFyx2L2W7/kpqqpINT5lnZx6urbBJpU4w55OkLfcsq7wv8FDcYgm9YoB1pcKrs1/JXvj963ZlmuakpMyJ6Kt1idmOBVwDaXXQTkzVMjrZwgYHKYlVsmK34aMr/s/Vv6XxXAvFWouSOhj9aZIJB0L6cq4atLPm8aGhwXoz0B+KVulgIAjD0riNGowNT3qVWxXm8z1fArkGfT3Fj9IaEKjH2jp7kPIEKD9E0iUwq1FolKWPlQ4NsTub2uHcimo+oY+1YTQSXqwd1QE2pm94xxAwwxeO7hKEipoMoenL3FGC8+9cHrtdyC1R8zuutLv6MbwiggbAgMBAAECggEACgHs2VhItHj39RQYEy65L5Dnrrh+Quv0OmeV/NU6GQadY3MgOVUZ0p8zZEUvMVp6hsxrZCT/Llho0G9Yj3Ug6BcYtLoHqEI8jYe9bvS9UZQnn/kA5hu0+IF/rwkZihCK1nxnIhvoo7Q5fop8ZkCdyXma5T6MaH9BkMt/t9s5Yvs4YvFGja9sk13hNIsc57pJXnDrDW7iNQ4hUErr1VCyuWyiFTtnaAztBvVBKtE9lOlvTzrIDvsVwvlGz5FsthfwsfOtsd3J7gCIpECF68I6Cn8mYodEK4/XKnNKcWnI5ONMLirDG1U9TpioaPtchRBrzPYNnK9i8dbyUO5GcAoT4QKBgQD3WUPH0DncIFkOkrQM84y6jsNVJgEHh6rsZhu3A5NJSjp7zpdQ3goQV7pdVFXCwxagJWVia1gMG8k1fDRbJ3zQmGm0nQtmytbnjRiD53mDUtL9aujmtN5k+VAa2YGxeyEDif6iqZ7MyerRBlqelajzO3F6X9MZLip0UcKwiDN7oQKBgQDsuQTKLSzG+QgzOJv3+jRPW2bsBG5XA2S+qex5FxltvZ134lsrIeaivfH1MUpCupfgSLcAz60nTw5J3jW9+07bhsUxv3hNbSddW3pBKqnT+9x0Gt5moc5XpiKG2nI01wjvGHcMiNiu9elXHnUFA85qmhB9g2OBPwicaHDeRPBKOwKBgAmHoenn5uLJSEUcd91r4McrSvFT5oRAwOAcywKRG7KeLoSooAHYnDCnAKIp5qf7VjrTVgWltx24UFdEMsw0SEXNKX1w84iBVihTslcaqv7ZSRHEdba1zz+6r1BpguqwoMP/JBVmTZz8RpTJFuK3R2wfpS6e1IZK1g3nPIYKqVkhAoGAXftatnXW+Cv4oHVSHtJ8ICF2rC9aKzuSrMvDsZOFKfeE5Aq/DVHJQkVNIX5vMCzqjUXxOeY5pYiScKtDBOkYNrm74nNU7NBwN3VRBTxN7nZo4MOmFnMY+91eidGCVA4nYt2Arj5KYLQK7uaNqO8I7XO7JkmaoL6IyagBX41ZJO8CgYAEyTtOOHo3HRP9w/91lufK6WFNuaqDS5v1JTwqrmSAMkNAkP/xRs2sMCsp3kbi7tAfBTFr7VTeFcmjHbaFNMNxlRtpcOBS4CH6P9ENNgczJQRkLDfSuSSU/C1UzBSwxremvzsC5ZewXC1o8pqpcvJ+F1oIzBY3gPMF1Chz2ovVQg==";

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PrivateKey privateKey;

    StandInCrypto() {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomKey(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /** The "data" object of an encrypted envelope: {data, aesKey, sign}. */
    Map<String, String> seal(String json) throws Exception {
        String aesKey = randomKey(16);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, privateKey);
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(privateKey);
        signature.update(aesKey.getBytes(StandardCharsets.UTF_8));
        Map<String, String> sealed = new TreeMap<>();
        sealed.put("data", Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8))));
        sealed.put("aesKey", Base64.getEncoder().encodeToString(rsa.doFinal(aesKey.getBytes(StandardCharsets.UTF_8))));
        sealed.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
        return sealed;
    }

    /** The app secret carried in a sign header's key field, or null when it can't be read. */
    String secretOf(String encryptedKey) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(rsa.doFinal(Base64.getDecoder().decode(encryptedKey.replace('-', '/'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The canonical request as the app builds it: method, path, sorted query, sorted "name:value" lines. */
    static String canonicalRequest(String method, String path, String query, Map<String, String> signedHeaders) {
        List<String> queryParams = new ArrayList<>();
        if (query != null && !query.isEmpty()) {
            Collections.addAll(queryParams, query.split("&"));
            Collections.sort(queryParams);
        }
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, String> header : new TreeMap<>(signedHeaders).entrySet()) {
            lines.add(header.getKey().trim().toLowerCase() + ":" + header.getValue().trim());
        }
        return method + "\n" + path + "\n" + String.join("&", queryParams) + "\n" + String.join("\n", lines);
    }

    static String requestSignature(String secret, String authStringPrefix, String canonicalRequest) {
        return hex(hmac("HmacSHA256", hex(hmac("HmacSHA256", secret, authStringPrefix)), canonicalRequest));
    }

    static String md5Base64(byte[] body) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean sameText(String a, String b) {
        return a != null && b != null
                && MessageDigest.isEqual(a.getBytes(StandardCharsets.UTF_8), b.getBytes(StandardCharsets.UTF_8));
    }

    static String qiniuToken(String accessKey, String secret, String scope, long deadline) {
        String policy = urlSafe(("{\"scope\":\"" + scope + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + urlSafe(hmac("HmacSHA1", secret, policy)) + ":" + policy;
    }

    /** The policy JSON of a Qiniu token whose signature is right, else null. */
    static String qiniuPolicy(String token, String accessKey, String secret) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(accessKey)
                || !sameText(parts[1], urlSafe(hmac("HmacSHA1", secret, parts[2])))) {
            return null;
        }
        return new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
    }

    static String sha1UrlSafe(byte[] data) {
        try {
            return urlSafe(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlSafe(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static byte[] hmac(String algorithm, String key, String data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
