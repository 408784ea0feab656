/*
 * Applies an RSA public key given as Base64 X.509 DER, parsing it again on every call. Encryption
 * and decryption share the PKCS#1 cipher, and signature checks use SHA256withRSA. Both cipher
 * directions go through doFinalInBlocks, which slices the input into blocks sized from the key's
 * modulus, so data longer than one RSA block still works.
 */
package com.dorrevik.tskj.net.http;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥运算（公钥为 Base64 编码的 X.509 DER）：
 * 加密上行的密钥、解密服务端用私钥加密的 aesKey、校验服务端对 aesKey 的签名。
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private static RSAPublicKey getPublicKey(String publicKey) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey));
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * 公钥加密，超过一块（密钥字节数 - 11）时分段
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        RSAPublicKey key = getPublicKey(publicKey);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding takes 11 bytes per block, so a 2048-bit key allows 256 - 11 = 245
        // plaintext bytes per block.
        return doFinalInBlocks(cipher, data, key.getModulus().bitLength() / 8 - 11);
    }

    /**
     * 公钥解密（服务端私钥加密的数据），按密钥字节数分段
     */
    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        RSAPublicKey key = getPublicKey(publicKey);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Each ciphertext block is a full modulus length, for example 256 bytes for a 2048-bit
        // key, so the input length must be a multiple of it.
        return doFinalInBlocks(cipher, data, key.getModulus().bitLength() / 8);
    }

    /**
     * 校验服务端签名，sign 为 Base64 编码；签名缺失或不符返回 false
     */
    public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
        // A missing signature returns false before the key is parsed, so a malformed key goes
        // unreported in that case.
        if (sign == null || sign.isEmpty()) {
            return false;
        }
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(getPublicKey(publicKey));
        signature.update(data);
        try {
            return signature.verify(Base64.decode(sign));
        } catch (IllegalArgumentException | SignatureException e) {
            // 不是合法的 Base64 或长度不符的签名，同样视为校验失败
            return false;
        }
    }

    private static byte[] doFinalInBlocks(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For example, 300 bytes with blockSize 245 are processed as 245 then 55, and with a
        // 2048-bit key the output is 512 bytes; empty input yields an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
