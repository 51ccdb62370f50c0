/*
 * Form row whose label, status text and done flag are set at construction. The done flag, status
 * text and error text can be changed later as the row is updated.
 */
package com.norreno.store.entity;

import java.util.List;

/**
 * 门店资料填写页的一行：项目名、状态文字、是否已完成及错误提示。itemId 用来区分各行。
 */
public class StoreReviewEntity {
    private int itemId;
    private boolean ok;
    private String projectName;
    private String status;
    private String tvError;
    private List<BrandEntity> list;

    public StoreReviewEntity(boolean ok, String projectName, String status) {
        this.ok = ok;
        this.projectName = projectName;
        this.status = status;
    }

    public StoreReviewEntity(int itemId, boolean ok, String projectName, String status) {
        // Chains to the three-argument constructor first. Rows built with that constructor keep
        // itemId at 0, so two of them cannot be told apart by id.
        this(ok, projectName, status);
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTvError() {
        return tvError;
    }

    public void setTvError(String tvError) {
        this.tvError = tvError;
    }

    /**
     * The brand list can be set, but this class has no getter for it.
     */
    public void setList(List<BrandEntity> list) {
        this.list = list;
    }
}
