/*
 * Turns text into Base64 ciphertext and back with the DES cipher, using the UTF-8 bytes of a
 * caller-supplied string as the key. generateKey separately produces a random DES key. encrypt and
 * decrypt convert their input to bytes and hand it to doCipher, which builds the key and IV specs
 * and runs a single doFinal. Each caught failure is printed and turned into a null result instead
 * of being thrown.
 */
package cn.briretix.yxt.util.string;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * 随机生成密钥
     * @return 密钥
     */
    public static byte[] generateKey() {
        // 声明一个KeyGenerator变量
        KeyGenerator keyGen = null;
        // A 56-bit DES key encodes to 8 bytes, parity bits included. Null comes back only when the
        // platform has no DES key generator.
        try {
            // 实例化DES算法的密钥生成器
            keyGen = KeyGenerator.getInstance("DES");
            // 初始化密钥长度为56位
            keyGen.init(56);
            // 生成密钥
            SecretKey key = keyGen.generateKey();
            // 返回密钥的编码
            return key.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加密
     * @param pt 明文
     * @param key 密钥
     * @return 加密后的字符串
     */
    public static String encrypt(String pt, String key) {
        try {
            // A null pt or key throws NullPointerException here, since only
            // UnsupportedEncodingException is caught.
            byte[] data = doCipher(pt.getBytes("UTF-8"), key.getBytes("UTF-8"), Cipher.ENCRYPT_MODE);
            if (data == null) {
                return null;
            }
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so the
            // returned text can contain newlines.
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     * @param ot 加密字符串
     * @param key 密钥
     * @return 解密后的字符串
     */
    public static String decrypt(String ot, String key) {
        try {
            byte[] data = doCipher(Base64.decode(ot, Base64.DEFAULT), key.getBytes("UTF-8"), Cipher.DECRYPT_MODE);
            if (data == null) {
                return null;
            }
            // The plaintext bytes are turned back into text with the platform default charset.
            return new String(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] doCipher(byte[] data, byte[] key, int mode) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES/CBC/PKCS5Padding");
            // The same key bytes feed both the key spec and the IV, so the key length also fixes
            // the IV length.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(key);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(mode, secretKeySpec, ivParameterSpec);

            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions. Runtime exceptions from doFinal or the
        // spec constructors pass through to the caller.
        return null;
    }
}
