package com.dortara.content;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a log line with the key material of ByteTables; n picks the table.
 */
final class LogEncoder {
    static String encode(String text, int n) {
        byte[] key = n == 0 ? ByteTables.firstTable : n == 1 ? ByteTables.secondTable : ByteTables.thirdTable;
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
