/*
 * DES in CBC mode with PKCS5 padding: encrypt turns UTF-8 text into Base64 ciphertext, and decrypt
 * reverses it. Both go through doCipher, which uses the pass bytes as both key and IV and returns
 * null on a caught cryptographic failure. generateKey separately yields a random DES key.
 */
package com.briretix.plasoliveclassandroidsdk.util;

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

/**
 * DES工具类
 *
 */
public class SecretUtils {

    /**
     * generateKey
     *
     * @return byte[] DES密钥，失败时返回null
     */
    public static byte[] generateKey() {

        try {
            // Get the KeyGenerator

            KeyGenerator keyGen = KeyGenerator.getInstance("DES");
            // getEncoded returns the 8-byte key including parity bits; the method returns null
            // only when DES is unavailable.
            keyGen.init(56);

            SecretKey key = keyGen.generateKey();

            return key.getEncoded();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;

    }


    public static String encrypt(String value, String pass) {
        try {
            byte[] bytes = doCipher(value.getBytes("UTF-8"), pass.getBytes("UTF-8"), Cipher.ENCRYPT_MODE);
            // Base64.DEFAULT inserts line breaks in long output, and decrypt accepts them.
            return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String value, String pass) {
        try {
            // Invalid Base64 throws IllegalArgumentException, which is not caught here; the
            // decrypted bytes are turned into text with the platform default charset.
            byte[] bytes = doCipher(Base64.decode(value, Base64.DEFAULT), pass.getBytes("UTF-8"), Cipher.DECRYPT_MODE);
            return bytes == null ? null : new String(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    private static byte[] doCipher(byte[] data, byte[] pass, int opmode) {

        try {
            // pass must be exactly 8 bytes: fewer make the key invalid, more make the IV the wrong
            // length, and either way the method returns null.
            SecretKeySpec key = new SecretKeySpec(pass, "DES");
            IvParameterSpec params = new IvParameterSpec(pass);
            Cipher cipher = null;
            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            // Encrypt or decrypt the data
            cipher.init(opmode, key, params);
            // doFinal processes the whole input at once; a wrong key or damaged ciphertext usually
            // surfaces as BadPaddingException, which yields null.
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

        return null;
    }

}
