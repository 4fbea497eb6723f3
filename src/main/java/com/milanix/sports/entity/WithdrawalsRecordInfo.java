/*
 * A response envelope holding a message, a numeric code and a list of withdrawal records; data
 * stays null until it is set. Each record's amount and address getters return display text with a
 * Chinese prefix rather than the raw field, so the stored values cannot be read back through those
 * getters.
 */
package com.milanix.sports.entity;

import java.util.List;

public class WithdrawalsRecordInfo {

    private String msg;
    private int code;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String wNumber;
        private String wAccount;
        private String submitDate;
        /**
         * examineDate and refuseEason are typed Object and returned exactly as stored, so callers
         * must check their runtime type themselves.
         */
        private Object examineDate;
        private Object refuseEason;
        private String statue;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The prefix is prepended on every call. A null wNumber yields the prefix followed by
         * "null", because string concatenation turns null into that text.
         */
        public String getWNumber() {
            return "提币"+wNumber;
        }

        public void setWNumber(String wnumber) {
            this.wNumber = wnumber;
        }

        public String getWAccount() {
            // The address is prefixed in the same way, so a null wAccount also returns the label
            // followed by "null".
            return "提币地址:"+wAccount;
        }

        public void setWAccount(String waccount) {
            this.wAccount = waccount;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(String submitdate) {
            this.submitDate = submitdate;
        }

        public Object getExamineDate() {
            return examineDate;
        }

        public void setExamineDate(Object examinedate) {
            this.examineDate = examinedate;
        }

        public Object getRefuseEason() {
            return refuseEason;
        }

        public void setRefuseEason(Object refuseeason) {
            this.refuseEason = refuseeason;
        }

        public String getStatue() {
            return statue;
        }

        public void setStatue(String statue) {
            this.statue = statue;
        }


    }
}
