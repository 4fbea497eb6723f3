// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI: QQ/WeChat sign-in. The
// account comes from the system property umeng.QQ / umeng.WEIXIN = "uid,name,gender,iconurl";
// unset = the user cancels.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** Umeng's action code for fetching the user's profile. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final String[] KEYS = {"uid", "name", "gender", "iconurl"};
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String account = System.getProperty("umeng." + platform.name());
        if (account == null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
            return;
        }
        String[] parts = account.split(",", KEYS.length);
        Map<String, String> info = new HashMap<String, String>();
        for (int i = 0; i < parts.length; i++) {
            info.put(KEYS[i], parts[i]);
        }
        listener.onComplete(platform, ACTION_GET_PROFILE, info);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
