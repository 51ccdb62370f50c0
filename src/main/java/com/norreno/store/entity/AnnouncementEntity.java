/*
 * One announcement with id, title, body, read flag and creation time. The read flag is the only
 * field with a setter, so a list can mark an item read locally.
 */
package com.norreno.store.entity;

/**
 * 公告
 */
public class AnnouncementEntity {
    private int id;
    private String name;
    private String content;
    /**
     * An int flag, not a boolean; which values mean read is settled by the code that compares it.
     */
    private int isRead;
    private long createTime; // 毫秒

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

    public long getCreateTime() {
        return createTime;
    }
}
