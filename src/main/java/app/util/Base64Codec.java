package app.util;

import android.util.Base64;

/**
 * Base64 with DEFAULT flags, so encode breaks lines.
 */
public class Base64Codec {

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
