package com.flipkart.shopsy.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.log.Logger2;

public class HashUtils {


    /**
     * Method to generate the MD5 hash for the string input passed in to it
     * Returns null if the string input is null
     */
    public static String md5(String string) {
        if (string == null)
            return null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes(Charset.forName("UTF-8")));
            byte[] byteData = md.digest();


            StringBuilder sb = new StringBuilder();
            for (byte aByteData : byteData) {
                // Masking turns the signed byte into 0–255, so -1 becomes "ff" rather than
                // "ffffffff".
                StringBuilder hexString = new StringBuilder(Integer.toHexString(0xFF & aByteData));
                // Pads each byte to two digits (0x0a gives "0a"), so the result is always 32
                // lowercase hex characters.
                while (hexString.length() < 2) {
                    hexString.insert(0, "0");
                }
                sb.append(hexString);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

}
