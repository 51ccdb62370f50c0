/*
 * One letter in an alphabet index bar, the list position its section starts at, and a highlight
 * flag.
 */
package com.norreno.store.entity;

/**
 * 字母索引：title 为首字母，position 为该字母第一项在列表中的位置
 */
public class IndexEntity {
    private String title;
    private int position;
    private boolean isselect;

    /**
     * For example, new IndexEntity("B", 5) means the first B entry sits at index 5; isselect
     * starts false.
     */
    public IndexEntity(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
