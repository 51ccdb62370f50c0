// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a sectioned list: either a header (isHeader, header text) or an item (t).
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
