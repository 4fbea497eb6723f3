package com.milanix.sports.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * The app's folders. createInstance must run first (BaseApplication does), then getInstance
 * returns the same object.
 */
public class FileUtil {

    private static FileUtil mInstance;
    private final Context mContext;
    /**
     * 图片缓存目录
     */
    public File ImgCachePath;
    /**
     * 错误日志目录
     */
    public File ErrorLogPath;

    private FileUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static FileUtil createInstance(Context context) {
        mInstance = new FileUtil(context);
        return mInstance;
    }

    public static FileUtil getInstance() {
        return mInstance;
    }

    /**
     * Creates the folders under the app's external files folder, or its internal one when there
     * is no external storage.
     */
    public void initPath() {
        File root = mContext.getExternalFilesDir(null);
        if (root == null) {
            root = mContext.getFilesDir();
        }
        ImgCachePath = new File(root, "imgCache");
        ImgCachePath.mkdirs();
        ErrorLogPath = new File(root, "errorLog");
        ErrorLogPath.mkdirs();
    }

    /**
     * The file system path behind a file:// or content:// Uri; null if it cannot be resolved.
     */
    public String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Creates the parent folders and the empty file; failures are only logged.
     */
    public void newFileWithPath(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
    }
}
