// Small working replacement for com.linchaolong.android.imagepicker.ImagePicker (served by no
// registry): picks a picture from the gallery or the camera through the phone's own intents and
// centre-crops it to the configured aspect ratio, scaled to fit the requested size.
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * startChooser stores the callback and asks for any missing permissions; the host activity must
 * forward its onRequestPermissionsResult and onActivityResult calls here, and the request codes
 * make both skip results that belong to other requests. The pick is reported as a URI, then, with
 * cropping on, cut in code to the builder's settings with no crop screen and saved as a second
 * cache file.
 */
public class ImagePicker {
    private static final int REQUEST_PICK = 0x3A10;
    private static final int REQUEST_PERMISSION = 0x3A11;
    private String title;
    private boolean cropImage;
    private Callback callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    /** Asks for the camera (and, below API 33, storage) permission first when not yet granted. */
    public void startChooser(Activity activity, Callback callback) {
        this.callback = callback;
        List<String> missing = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.CAMERA);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (missing.isEmpty()) {
            openChooser(activity);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    /** Gallery chooser with the camera as an extra choice; the camera returns its "data" thumbnail. */
    private void openChooser(Activity activity) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        activity.startActivityForResult(chooser, REQUEST_PICK);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION || callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            openChooser(activity);
        } else {
            callback.onPermissionDenied(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || callback == null) {
            return;
        }
        try {
            Uri picked = data.getData();
            Bitmap bitmap;
            if (picked != null) {
                InputStream in = activity.getContentResolver().openInputStream(picked);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else {
                bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    picked = save(activity, bitmap, "camera");
                }
            }
            if (bitmap == null) {
                return;
            }
            callback.onPickImage(picked);
            if (cropImage) {
                CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder();
                callback.cropConfig(builder);
                callback.onCropImage(save(activity, crop(bitmap, builder), "cropped"));
            }
        } catch (IOException e) {
            Log.e("ImagePicker", "picture not read or written", e);
        }
    }

    private static Bitmap crop(Bitmap source, CropImage.ActivityBuilder options) {
        int width = source.getWidth();
        int height = source.getHeight();
        int x = options.aspectRatioX;
        int y = options.aspectRatioY;
        if (x > 0 && y > 0) {
            // For a 400x300 picture at 1:1, 400 > 300 so width becomes 300 and the crop starts at
            // x 50; a requested size of 150x200 then scales by min(0.5, 0.67) to 150x150.
            if ((long) width * y > (long) height * x) {
                width = Math.max(1, height * x / y);
            } else {
                height = Math.max(1, width * y / x);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        if (options.requestedWidth > 0 && options.requestedHeight > 0) {
            float scale = Math.min((float) options.requestedWidth / width, (float) options.requestedHeight / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }

    /** Writes the picture as JPEG to a new, uniquely named file in the cache dir. */
    private static Uri save(Activity activity, Bitmap bitmap, String prefix) throws IOException {
        File file = new File(activity.getCacheDir(), prefix + System.nanoTime() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }

    public abstract static class Callback {
        public abstract void onPickImage(Uri imageUri);

        public abstract void onCropImage(Uri imageUri);

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }

        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
