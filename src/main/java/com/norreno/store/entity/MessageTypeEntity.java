/*
 * Holds one message category for display: a count, an icon resource id and a title, all set
 * together by the constructor and changeable later through setters.
 */
package com.norreno.store.entity;

public class MessageTypeEntity {
    /**
     * No check is made on count, so any int, including a negative one, is kept as given.
     */
    private int count;
    private int resid;          //图标id
    private String typename;    //标题名

    public MessageTypeEntity(int count, int resid, String typename) {
        this.count = count;
        this.resid = resid;
        this.typename = typename;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
