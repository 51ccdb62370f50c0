/*
 * One home-screen banner or entry with id, name, and two separate address strings, url and
 * linkUrl.
 */
package com.norreno.store.entity;

/**
 * 首页轮播 / 入口
 */
public class HomeDataEntity {
    private int id;
    private String name;
    private String url;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
