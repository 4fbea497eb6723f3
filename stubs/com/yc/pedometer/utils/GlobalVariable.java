// Stand-in for the wristband SDK's com.yc.pedometer.utils.GlobalVariable.
package com.yc.pedometer.utils;

public class GlobalVariable {
    /** Name of the SDK's SharedPreferences file. */
    public static final String SettingSP = "SettingSharedPreferences";
    public static boolean BLE_UPDATE = false;
}
