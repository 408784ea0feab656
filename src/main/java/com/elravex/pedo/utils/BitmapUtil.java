/*
 * Decodes in two passes: bounds only, then pixels at a power-of-two sample size chosen from those
 * bounds.
 */
package com.elravex.pedo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * Decodes the image file at no less than reqWidth × reqHeight, skipping every other row and
     * column as long as both sides stay at least that large, so a large photo is not loaded whole.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap loadBitMapFromFilePath(String path, int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating any pixels.
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        // The size doubles while one more halving keeps both sides at or above the request. For a
        // 4000×3000 file and a 1000×1000 request it stops at 2, because 4000/4 = 1000 but 3000/4 =
        // 750 < 1000, so 2000×1500 is decoded.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, options);
    }
}
