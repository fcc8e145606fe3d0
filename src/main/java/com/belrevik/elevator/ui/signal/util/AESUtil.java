package com.belrevik.elevator.ui.signal.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the signal server's auth query: AES-128/CBC/PKCS5Padding of the UTF-8 text under
 * KEY and IV, then URL-safe Base64 without padding or line breaks (it goes into a query string).
 */
public class AESUtil {

    private static final String KEY = "belrevikElevator";
    private static final String IV = "signalAuthVector";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** The cipher text of the key, or "" when the key is empty or encryption fails. */
    public static String authEncrypt(String content) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(UTF_8)));
            byte[] data = cipher.doFinal(content.getBytes(UTF_8));
            return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
