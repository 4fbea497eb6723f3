/*
 * Models one news reply: a code and message around a record that holds a title, date and content.
 */
package com.milanix.sports.entity;

public class NewsDetailInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String date;
        /**
         * HTML.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        /**
         * Returned unchanged, so any rendering or escaping of the markup is left to the caller.
         */
        public String getContent() {
            return content;
        }
    }
}
