/*
 * Holds a credential response: under data, an access key id, a secret, a session token and an
 * expiration time, all as strings with getters only.
 */
package com.milanix.sports.entity;

/**
 * Short-lived storage credentials from user/aliyun.
 */
public class ResultForAliyun {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessKeyId;
        private String accessKeySecret;
        private String token;
        /**
         * ISO-8601.
         */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getToken() {
            return token;
        }

        /**
         * Returned as the raw string; nothing here parses it into a date.
         */
        public String getExpiration() {
            return expiration;
        }
    }
}
