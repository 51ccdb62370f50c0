/*
 * A posted question with id, reply id, text, image, asker avatar and phone, reward points,
 * creation time and an int flag. ItemType returns the fixed number 22.
 */
package com.norreno.store.entity;

import com.norreno.store.interfacepackage.ItemType;

/**
 * 提问（问答详情列表中的类型 22）
 */
public class QuestionListEntity implements ItemType {
    private int id;
    /**
     * Kept apart from id; the two are separate numbers.
     */
    private int replyId;
    private String question;
    private String image;
    private String avatar;
    private String phone;
    private int integral; // 悬赏积分
    /**
     * A long time value; the name stands as spelled.
     */
    private long createtime;
    /**
     * An int flag; its meaning is decided where it is read.
     */
    private int isAny;

    @Override
    public int getItemType() {
        return 22;
    }

    public int getId() {
        return id;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getQuestion() {
        return question;
    }

    public String getImage() {
        return image;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getIntegral() {
        return integral;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getIsAny() {
        return isAny;
    }
}
