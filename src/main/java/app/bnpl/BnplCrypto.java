/*
 * Encrypts a string with a new AES key and then encrypts that key with an RSA public key given as
 * Base64 text. Each entry point generates the key, wraps it with RSA, optionally gzips the UTF-8
 * text, and encrypts it with AES in CBC mode. The two entry points differ only in the Base64 flags
 * used to decode the public key and to encode the wrapped key. Any exception is logged and becomes
 * a null result.
 */
package app.bnpl;

import android.util.Base64;

import app.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class BnplCrypto {


    /**
     * Decodes keyText with the same flags later used to encode the output, so a URL-safe caller
     * must pass a URL-safe key. The 16 encoded bytes of the 128-bit AES key are encrypted with
     * PKCS#1 v1.5 padding, giving one modulus-sized block, e.g. 256 bytes for a 2048-bit RSA key.
     */
    private static String rsaEncryptKey(String keyText, SecretKey secretKey, int urlFlag) throws
            NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException,
            IllegalBlockSizeException, InvalidKeyException, InvalidKeySpecException {

        byte[] publicKeyBytes = Base64.decode(keyText.getBytes(Charset.forName("UTF-8")), urlFlag);

        // The decoded bytes are an X.509 encoded RSA public key
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        PublicKey publickey = KeyFactory.getInstance("RSA").generatePublic(keySpec);

        byte[] data = secretKey.getEncoded();

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publickey);
        return Base64.encodeToString(cipher.doFinal(data), urlFlag);
    }

    /**
     * PKCS7 padding rounds the output up to the next multiple of 16 bytes: 20 input bytes give 32,
     * and exactly 16 also give 32 because a full padding block is added.
     */
    private static byte[] aesEncrypt(SecretKey secretKey, byte[] dataToSend) throws
            InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException, InvalidKeyException,
            UnsupportedEncodingException {

        byte[] initVector = {'v', 'a', 'r', 'y', 's', 'B', 'y', 't', 'e', 's', 'I', 'n', 'i', 't', 'V', 'R'};

        IvParameterSpec initParamSpec = new IvParameterSpec(initVector);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, initParamSpec);

        return cipher.doFinal(dataToSend);
    }

    private static SecretKey generateAesKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // 0x80 is 128, so each call makes a new 128-bit key.
        generator.init(0x80);
        return generator.generateKey();
    }

    /**
     * The text length is only an initial buffer capacity. close must come before toByteArray,
     * because it flushes the remaining compressed data and writes the gzip trailer.
     */
    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(text.getBytes(Charset.forName("UTF-8")));
        gzip.close();
        byte[] result = out.toByteArray();
        out.close();
        return result;
    }

    public static EncryptedPayload encryptNoWrap(String keyString, String dataToSend, boolean flagKey) {
        try {
            SecretKey mSecretKey = generateAesKey();
            String mWrappedKey = rsaEncryptKey(keyString, mSecretKey, Base64.NO_WRAP);
            // flagKey true gzips the UTF-8 text before encryption, and false encrypts the plain
            // UTF-8 bytes.
            byte[] strToEncrypt = flagKey ? gzip(dataToSend) : dataToSend.getBytes(Charset.forName("UTF-8"));
            byte[] mCipherText = aesEncrypt(mSecretKey, strToEncrypt);
            return new EncryptedPayload(mWrappedKey, mCipherText);
        } catch (Exception ex) {
            Logger2.printStackTrace(ex);
        }
        return null;
    }

    public static EncryptedPayload encryptNoWrapUrlSafe(String keyString, String dataToSend, boolean flagKey) {
        try {
            SecretKey mSecretKey = generateAesKey();
            // Adding URL_SAFE swaps '+' and '/' for '-' and '_' when decoding the key and encoding
            // the wrapped key.
            String mWrappedKey = rsaEncryptKey(keyString, mSecretKey, Base64.NO_WRAP | Base64.URL_SAFE);
            byte[] strToEncrypt = flagKey ? gzip(dataToSend) : dataToSend.getBytes(Charset.forName("UTF-8"));
            byte[] mCipherText = aesEncrypt(mSecretKey, strToEncrypt);
            return new EncryptedPayload(mWrappedKey, mCipherText);
        } catch (Exception ex) {
            Logger2.printStackTrace(ex);
        }
        return null;
    }

    public static class EncryptedPayload {

        public String wrappedKey;
        public byte[] cipherText;

        EncryptedPayload(String mWrappedKey, byte[] mCipherText) {
            this.wrappedKey = mWrappedKey;
            this.cipherText = mCipherText;
        }
    }


}
