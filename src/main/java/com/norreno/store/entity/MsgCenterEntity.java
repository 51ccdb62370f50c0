/*
 * Carries message-center data: separate order and bulletin counts plus a MessageCenterEntity
 * holding the message payload. The counts default to 0 and responseMessage stays null until set,
 * so readers must check it before use.
 */
package com.norreno.store.entity;

/***

 * 消息中心实体
*/
public class MsgCenterEntity {
    private int orderCount; //订单消息数量
    private int bulletinCount;  //公告消息数量

    private MessageCenterEntity responseMessage;  //消息数据列表

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getBulletinCount() {
        return bulletinCount;
    }

    public void setBulletinCount(int bulletinCount) {
        this.bulletinCount = bulletinCount;
    }

    public MessageCenterEntity getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(MessageCenterEntity responseMessage) {
        this.responseMessage = responseMessage;
    }
}
