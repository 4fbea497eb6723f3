// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareConfig: the sharing options have
// no effect on the stand-in's sign-in.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }

    public UMShareConfig isOpenShareEditActivity(boolean open) {
        return this;
    }

    public UMShareConfig setSinaAuthType(int type) {
        return this;
    }

    public UMShareConfig setFacebookAuthType(int type) {
        return this;
    }

    public UMShareConfig setShareToLinkedInFriendScope(int scope) {
        return this;
    }
}
