/*
 * Holds a banner reply: a numeric code and a list of entries, each carrying one image string; a
 * missing data array leaves getData null.
 */
package com.milanix.sports.entity;

import java.util.List;

public class BannerInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
