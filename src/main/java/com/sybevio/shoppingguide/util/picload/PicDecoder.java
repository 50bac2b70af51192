/*
 * Turns base64 text into a Bitmap, returning null where either step finds nothing usable.
 */
package com.sybevio.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class PicDecoder {

    /** The picture in a base64 text, or null when the text holds none. */
    public static Bitmap decode(String base64) {
        // Malformed base64 throws IllegalArgumentException and gives null; well-formed bytes that
        // are no picture make decodeByteArray return null as well.
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
