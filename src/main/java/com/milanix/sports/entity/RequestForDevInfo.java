/*
 * Holds a device-list response: a status code, a message and a list of entries. Each entry has a
 * MAC id, an activation state string and a check flag.
 */
package com.milanix.sports.entity;

import java.util.List;

public class RequestForDevInfo {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String macId;
        /**
         * "0" not activated, "1" activated.
         */
        private String state;
        /**
         * UI flag only, not sent by the server.
         */
        private boolean check;

        public String getMacId() {
            return macId;
        }

        public String getState() {
            return state;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The only setter in the file; every other field is read through getters only.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
