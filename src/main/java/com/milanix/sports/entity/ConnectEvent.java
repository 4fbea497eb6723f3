/*
 * Carries one MAC address string in a public field, set at construction.
 */
package com.milanix.sports.entity;

public class ConnectEvent {
    public String mac;

    public ConnectEvent(String mac) {
        this.mac=mac;
    }
}
