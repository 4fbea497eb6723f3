package com.milanix.sports.ui;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.milanix.sports.utils.FileUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

public class BaseApplication extends Application {


    //初始化友盟
    {
        // Instance initializer: it runs before onCreate, so the share platform keys are in place
        // before UMShareAPI.get is called below.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FileUtil.createInstance(this).initPath();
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

}
