package com.milanix.sports.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {

    /**
     * Decodes the picture down-sampled to fit within 480x800.
     */
    public static Bitmap getSmallBitmap(String path) {
        return decode(path, 480, 800);
    }

    /**
     * Decodes the picture down-sampled to fit within maxWidth x maxHeight; with exact set it is
     * then scaled to fit them exactly. Null when it cannot be decoded.
     */
    public static Bitmap getBitmapByPath(String path, int maxWidth, int maxHeight, boolean exact) {
        Bitmap bitmap = decode(path, maxWidth, maxHeight);
        if (exact && bitmap != null) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG of quality 80.
     */
    public static void saveBimap(Bitmap bitmap, String path) {
        save(bitmap, path, Bitmap.CompressFormat.JPEG, 80);
    }

    public static void savePngBimap(Bitmap bitmap, String path) {
        save(bitmap, path, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Halves the size until the picture fits within reqWidth x reqHeight.
     */
    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > reqWidth || options.outHeight / sampleSize > reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Failures are only logged.
     */
    private static void save(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    }
}
