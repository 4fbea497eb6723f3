/*
 * An observable amount entry with a selected flag. Changing the flag notifies bound views, but
 * changing the number does not.
 */
package com.milanix.sports.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class WithDrawalsInfo extends BaseObservable {
    private int number;
    private boolean isCheck;

    public WithDrawalsInfo(int number,boolean isDefault) {
        this.number = number;
        this.isCheck =isDefault;
    }

    public int getNumber() {
        return number;
    }

    /**
     * No change notice is sent here, so views bound to the number keep showing the old value until
     * something else refreshes them.
     */
    public void setNumber(int wnumber) {
        this.number = wnumber;
    }


    @Bindable
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        notifyPropertyChanged(2);
    }
}
