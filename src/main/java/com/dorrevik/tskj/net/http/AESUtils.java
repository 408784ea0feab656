/*
 * Turns a response's Base64 data field into plaintext: it decodes the Base64, AES-decrypts the
 * bytes with the key string's UTF-8 bytes, and reads the result as UTF-8.
 */
package com.dorrevik.tskj.net.http;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 解密：接口返回的 data 是 Base64 编码的 AES/ECB/PKCS5Padding 密文，
 * 密钥为响应里 aesKey 解出的字符串（16/24/32 个 ASCII 字符）。
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String decrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's byte count selects AES-128, 192 or 256; any other length makes init throw.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(data)), StandardCharsets.UTF_8);
    }
}
