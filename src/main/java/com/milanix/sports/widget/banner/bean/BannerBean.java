package com.milanix.sports.widget.banner.bean;

/**
 * One banner page: the picture address, its description and the target it leads to.
 */
public class BannerBean {
    private String url;
    private String desc;
    private String type;
    private String targetId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }
}
