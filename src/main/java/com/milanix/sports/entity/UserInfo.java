/*
 * Holds a user-profile response: a status code and a data object with the user's id, nickname,
 * recommend URL, phone, head picture, sex and birthday, exposed through getters only.
 */
package com.milanix.sports.entity;

public class UserInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String nickName;
        private String recommendUrl;
        private String phone;
        private String headPic;
        /**
         * The only numeric profile field; the meaning of each value is not set in this class.
         */
        private int sex;
        private String userBirthday;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRecommendUrl() {
            return recommendUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getSex() {
            return sex;
        }

        public String getUserBirthday() {
            return userBirthday;
        }
    }
}
