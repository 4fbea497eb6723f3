package com.milanix.sports.utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class AppUtils {

    /**
     * The device identifier sent as uniqueIdentifier: the MAC address of wlan0 as
     * "AA:BB:CC:DD:EE:FF". When the system does not give it out (no wlan0, or Android 11+ hiding
     * it), the placeholder Android itself reports, "02:00:00:00:00:00".
     */
    public static String getNewMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (SocketException e) {
            LogUtils.e(e.getMessage());
        }
        return "02:00:00:00:00:00";
    }
}
