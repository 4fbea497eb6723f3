/*
 * Models a news list reply: a code, a message and one entry per article with an id, image, title
 * and date.
 */
package com.milanix.sports.entity;

import java.util.List;

public class NewsInfo {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stays null when the reply has no data array.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String, since NewsActivity reads the "id" extra with getStringExtra.
         */
        private String c_id;
        private String img;
        private String title;
        private String date;

        /**
         * The getter keeps the underscore from the field name c_id.
         */
        public String getC_id() {
            return c_id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }
    }
}
