package com.solsatra.android.GAND.GloftD4SS.GLUtils;

import android.util.Base64;

import com.solsatra.android.GAND.GloftD4SS.Keyboard;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the 16-byte Keyboard.encryptionKey, given as URL-safe Base64 without line breaks.
 */
public class Encrypter
{
    /**
     * null if the encryption fails.
     */
    public static String crypt(String s)
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Keyboard.encryptionKey.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(s.getBytes("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
        }
        catch (Exception e) {
            return null;
        }
    }
}
