/*
 * Application subclass that sets up process-wide services once, at start-up. onCreate first
 * prepares FileUtil, because both log methods read its ErrorLogPath. It then queues upload of
 * crash logs already on disk and installs a default uncaught-exception handler that writes new
 * ones into the same folder. After that it initializes Fresco and the Umeng share API and builds a
 * share config.
 */
package com.milanix.sports.ui;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.milanix.sports.ui.service.SendLogService;
import com.milanix.sports.utils.DateUtil;
import com.milanix.sports.utils.FileUtil;
import com.milanix.sports.utils.LogUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public class BaseApplication extends Application {


    //初始化友盟
    {
        // The instance initializer runs when the Application object is constructed, so these
        // platform keys are registered before onCreate.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first: createInstance sets up the instance that getInstance returns in
        // sendErrorLogs and writeErrorLogs.
        FileUtil.createInstance(this).initPath();
        // Sending runs before the new handler is installed, so every file found here comes from an
        // earlier run.
        sendErrorLogs();
        writeErrorLogs();
        Fresco.initialize(this);

        UMShareAPI.get(this);
        UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        //分享的时候是否打开分享的Activity
        config.isOpenShareEditActivity(true);
        //新浪微博授权的 展示方式
        config.setSinaAuthType(1);
        //facebook 授权的 展示方式
        config.setFacebookAuthType(1);
        //Linked 分享的时候分享的是连接还是分享的信息
        config.setShareToLinkedInFriendScope(0);
    }

    /**
     * 上传错误日志: each log of an earlier run goes to SendLogService, which deletes it once uploaded.
     */
    private void sendErrorLogs() {
        // listFiles returns null when the path is not a readable directory; the null check then
        // skips the loop.
        File[] logs = FileUtil.getInstance().ErrorLogPath.listFiles();
        if (logs != null) {
            for (File log : logs) {
                // One service start per file, each carrying both the absolute path and the bare
                // file name.
                startService(new Intent(this, SendLogService.class).putExtra("path", log.getAbsolutePath())
                        .putExtra("fileName", log.getName()));
            }
        }
    }

    /**
     * An exception that no code catches is written, with the time, to a new file in the error-log
     * folder, then handed on to the handler that was there before.
     */
    private void writeErrorLogs() {
        final File folder = FileUtil.getInstance().ErrorLogPath;
        // Kept so that, after writing its file, the new handler still hands the crash to whatever
        // handler was installed before.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // The file name comes from the crash time in milliseconds, e.g. 123456 gives
                // error_123456.log. Try-with-resources closes and flushes the writer before the
                // previous handler runs.
                try (PrintWriter out = new PrintWriter(new File(folder, "error_" + System.currentTimeMillis() + ".log"))) {
                    out.println(DateUtil.getCurrentDate(DateUtil.yearMonthDayTimeFormat));
                    e.printStackTrace(out);
                } catch (IOException ex) {
                    LogUtils.e(ex.getMessage());
                }
                // Null when no default handler was set before.
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }

}
