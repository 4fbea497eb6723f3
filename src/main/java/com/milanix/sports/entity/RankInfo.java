/*
 * Models a reply listing users, each with a head picture, a nickname and a step total, under a
 * code and message.
 */
package com.milanix.sports.entity;

import java.util.List;

public class RankInfo {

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

        private String userHeadPic;
        private String userNickName;
        /**
         * A double, so a whole count such as 12000 reads back as 12000.0 and must be cast to
         * display without the decimal.
         */
        private double totalSteps;

        public String getUserHeadPic() {
            return userHeadPic;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public double getTotalSteps() {
            return totalSteps;
        }
    }
}
