package com.norreno.store.entity;

/**
 * 公告
 */
public class AnnouncementEntity {
    private int id;
    private String name;
    private String content;
    private int isRead;
    private int createTime; // 秒

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getCreateTime() {
        return createTime;
    }
}
