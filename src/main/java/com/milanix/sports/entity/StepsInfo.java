/*
 * Holds a step-summary response: a status code, a message and a data object whose steps, calories,
 * distance and currency totals are all kept as strings.
 */
package com.milanix.sports.entity;

public class StepsInfo {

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

        /**
         * The totals are strings, so callers must parse them before doing any arithmetic.
         */
        private String totalSteps;
        private String totalCalories;
        private String totalDistance;
        private String currency;

        public String getTotalSteps() {
            return totalSteps;
        }

        public String getTotalCalories() {
            return totalCalories;
        }

        public String getTotalDistance() {
            return totalDistance;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
