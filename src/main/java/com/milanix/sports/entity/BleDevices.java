/*
 * Describes one scanned band by its name, address, signal strength and bind flag, plus a selection
 * flag that notifies observers when it changes.
 */
package com.milanix.sports.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * A band found by the scan. check is observed by ItemCheckDevBinding (BR.check = 2).
 */
public class BleDevices extends BaseObservable {

    private String name;
    private String address;
    private int rssi;
    private boolean bind;
    /**
     * Starts false, because the constructor never sets it.
     */
    private boolean isCheck;

    public BleDevices(String name, String address, int rssi, boolean bind) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.bind = bind;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isBind() {
        return bind;
    }

    /**
     * Unlike setCheck, this notifies nobody, so an observer sees the new value only on its next
     * read.
     */
    public void setBind(boolean bind) {
        this.bind = bind;
    }

    @Bindable
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Notifies on every call, even when the value is unchanged.
     */
    public void setCheck(boolean check) {
        isCheck = check;
        notifyPropertyChanged(2);
    }
}
