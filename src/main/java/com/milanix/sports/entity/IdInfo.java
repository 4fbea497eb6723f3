/*
 * Models an identity reply: a code and one record with three image strings, a name, an id and a
 * state.
 */
package com.milanix.sports.entity;

public class IdInfo {

    private int code;
    /**
     * Stays null when the reply has no data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pIdImg;
        private String oIdImg;
        private String hIdImg;
        private String idName;
        private String id;
        /**
         * 0 in review, 1 passed, 2 refused.
         */
        private double state;

        public String getPIdImg() {
            return pIdImg;
        }

        public String getOIdImg() {
            return oIdImg;
        }

        public String getHIdImg() {
            return hIdImg;
        }

        public String getIdName() {
            return idName;
        }

        public String getId() {
            return id;
        }

        /**
         * If the reply omits state, it stays 0.0, which reads the same as the in-review value;
         * whole values such as 1 compare equal to 1.0.
         */
        public double getState() {
            return state;
        }
    }
}
