package com.welvotor.english.listening.speaking.practice.helper;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes the text fields the lesson database stores encrypted: Base64 of AES/ECB/PKCS5Padding
 * ciphertext under a default 16-byte key, UTF-8 plain text.
 */
public final class Encryption {
    public static final Companion Companion = new Companion();

    private static final String DEFAULT_KEY = "ListeningV24Key!";

    public static final class Companion {
        private Companion() {
        }

        /**
         * Input that is not Base64 of such ciphertext (null, "", plain text) comes back unchanged.
         */
        public final String decryptDefault(String str) {
            Intrinsics.checkParameterIsNotNull(str, "str");
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DEFAULT_KEY.getBytes("UTF-8"), "AES"));
                return new String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)), "UTF-8");
            } catch (Exception e) {
                return str;
            }
        }
    }
}
