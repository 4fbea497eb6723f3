/*
 * String constants shared by UI code: a Weixin app id, key names for a Weixin action and result
 * message, an app id, and key names grouped under ShowMsgActivity.
 */
package com.milanix.sports.ui.base;

public class AppConstants {


    /******************************************** 微信 ********************************************/
    public static final String  WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String  WX_ACTION = "action";
    public static final String  WX_RESULT = "result";
    public static final String  WX_RESULT_MSG = "msg";
    public static final String  WX_RESULT_CODE = "ret";

    public static final String  WX_ACTION_INVITE = "invite";


    public static final String  APP_ID  = "222222";
    public static class ShowMsgActivity {
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }
}
