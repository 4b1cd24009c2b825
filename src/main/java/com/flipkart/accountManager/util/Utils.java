/*
 * Static helpers for the sync code: quote escaping for SQL text, reading a SyncableObject field as
 * text through SyncableObjectCache, deriving the integer key SyncTransaction matches rows by, and
 * an MD5 hex digest.
 */
package com.flipkart.accountManager.util;

import com.flipkart.accountManager.cache.SyncableObjectCache;
import com.flipkart.accountManager.model.SyncableObject;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Utils class
 * <p>
 * Utility helper class for all common code.
 */
public class Utils {

    public static String encodeForDB(String s) {
        // Doubles each single and double quote, so it's becomes it''s; a null argument throws.
        return s.replaceAll("'", "''").replaceAll("\"", "\"\"");
    }

    public static String getColumnValue(SyncableObject syncableObject, String fieldName) {
        try {
            SyncableObjectCache syncableObjectCache = SyncableObjectCache.getInstance(
                    syncableObject.getClass());
            Field field = syncableObjectCache.getField(fieldName);
            field.setAccessible(true);
            // Enum fields are read as their constant name; any other field is cast to String, and
            // an IllegalAccessException yields null.
            if (field.getType().isEnum()) {
                Enum fieldEnum = (Enum) field.get(syncableObject);
                return fieldEnum != null ? fieldEnum.name() : null;
            }
            return (String) field.get(syncableObject);
        } catch (IllegalAccessException exception) {
        }
        return null;
    }

    public static Integer getUniqueIdentifier(SyncableObject syncableObject) {
        String hashString = "";
        SyncableObjectCache syncableObjectCache = SyncableObjectCache.getInstance(
                syncableObject.getClass());
        List<String> hashFields = syncableObjectCache.getUniqueColumns();
        for (String columnName : hashFields) {
            String columnValue = getColumnValue(syncableObject, columnName);
            if (columnValue != null) {
                // Non-null values are joined by underscores in unique-column order, so a then b
                // gives a_b while null then b gives b; values such as x_y plus z and x plus y_z
                // give the same text and the same key.
                hashString += (hashString.equals("") ? "" : "_") + columnValue;
            }
        }
        // String.hashCode folds the joined text to an int, so different texts can share one key.
        return hashString.hashCode();
    }

    public static boolean isNullOrEmpty(String param) {
        return param == null || param.isEmpty();
    }

    public static String md5(String plainText) {
        // Null or empty input returns null before any hashing.
        if (isNullOrEmpty(plainText)) return null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            // getBytes uses the platform default charset, so the same text can hash differently
            // across charsets.
            md.update(plainText.getBytes());
            byte[] digest = md.digest();
            BigInteger bigInt = new BigInteger(1, digest);
            //pad with leading zeros
            String hashtext = bigInt.toString(16);
            // BigInteger drops leading zero digits, so a digest whose first byte is 0x0f prints as
            // 31 hex digits and gets one zero added to make 32.
            while (hashtext.length() < 32 ) {
                hashtext = "0" + hashtext;
            }
            return hashtext;
        } catch (NoSuchAlgorithmException exception) {
        }
        return null;
    }
}
