/*
 * Models a reply with a code, a message and a list of entries, each holding a source, a date and a
 * number.
 */
package com.milanix.sports.entity;

import java.util.List;

public class GoldInfo {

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

        private String source;
        private String getDate;
        /**
         * Kept as text, so summing or sorting by it needs parsing first.
         */
        private String number;

        public String getSource() {
            return source;
        }

        public String getGetDate() {
            return getDate;
        }

        public String getNumber() {
            return number;
        }
    }
}
