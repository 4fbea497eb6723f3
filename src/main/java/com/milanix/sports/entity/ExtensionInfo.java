/*
 * Models a reply with a status code and message, two totals and one entry per person. Each entry
 * holds a picture, nickname, date and currency string.
 */
package com.milanix.sports.entity;

import java.util.List;

/**
 * Reply of user/myER: profit and personNumber sit beside data.
 */
public class ExtensionInfo {

    private int code;
    private String msg;
    /**
     * Both totals arrive as strings, so a caller must parse them before doing any arithmetic.
     */
    private String profit;
    private String personNumber;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getProfit() {
        return profit;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userPic;
        private String userNickName;
        /**
         * The field is named getDate, which makes its getter the doubled name getGetDate.
         */
        private String getDate;
        private String currency;

        public String getUserPic() {
            return userPic;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getGetDate() {
            return getDate;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
