/*
 * One message-centre entry with id, order number, title, body, image, type, read flag and creation
 * time. The read flag is the only field with a setter, so a list can mark an entry read locally.
 */
package com.norreno.store.entity;

/**
 * 消息中心的一条消息
 */
public class MessageCenterEntity {
    /**
     * The id is a string here, unlike the int ids of most other entities.
     */
    private String id;
    private String sn; // 订单号
    private String title;
    private String content;
    private String imageUrl;
    /**
     * An int category code; what each value means is decided where it is read.
     */
    private int messageType;
    private int isRead;
    private long createTime; // 毫秒

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMessageType() {
        return messageType;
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
