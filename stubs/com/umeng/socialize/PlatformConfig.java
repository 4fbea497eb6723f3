// Stand-in for the Umeng share SDK's com.umeng.socialize.PlatformConfig (served by no registry).
// The stand-in signs in without the platforms, so the keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
