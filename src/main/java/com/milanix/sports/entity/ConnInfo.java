/*
 * A mutable holder for a single integer status code, set at construction and changeable later
 * through the setter.
 */
package com.milanix.sports.entity;

public class ConnInfo {
    private int CURRENT_STATUS;

    public ConnInfo(int status) {
        this.CURRENT_STATUS=status;
    }

    public int getCURRENT_STATUS() {
        return CURRENT_STATUS;
    }

    public void setCURRENT_STATUS(int CURRENT_STATUS) {
        this.CURRENT_STATUS = CURRENT_STATUS;
    }
}
