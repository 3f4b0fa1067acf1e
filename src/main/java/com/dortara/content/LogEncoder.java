package com.dortara.content;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a log line with the key material of ByteTables; table picks which one.
 */
final class LogEncoder {
    static String encode(String text, int table) {
        byte[] key = table == 0 ? ByteTables.firstTable : table == 1 ? ByteTables.secondTable : ByteTables.thirdTable;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            DebugLog.log(DebugLog.ENCODE, e.getMessage(), e);
            return "";
        }
    }
}
