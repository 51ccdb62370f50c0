/*
 * A list entry for the BaseRecyclerViewAdapterHelper section adapter: either a letter header or
 * one BrandEntity, each tagged with indexpos, the index of its pinyin initial.
 */
package com.norreno.store.entity;

import android.util.Log;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BrandSection  extends SectionEntity<BrandEntity> {

    private int indexpos;

    /**
     * 拼音首字母 indexpos  使用此index可以判断包含的品牌的首字母
     * @param isHeader
     * @param header
     * @param indexpos  index从0开始,第一个拼音首字 indexpos是0
     */
        public BrandSection(boolean isHeader, String header,int indexpos) {
            super(isHeader, header);
            this.indexpos=indexpos;
            // Logs the index of every header built, at error level under the tag "TAG".
            Log.e("TAG", "BrandSection: "+indexpos );
        }
        public BrandSection(BrandEntity brandEntity, int indexpos) {
            super(brandEntity);
            this.indexpos=indexpos;
        }

    public int getIndexpos() {
        return indexpos;
    }

    public void setIndexpos(int indexpos) {
        this.indexpos = indexpos;
    }

    /**
     * These two constructors leave indexpos at 0, the same value as the first initial, so their
     * entries cannot be told apart from that group.
     */
    public BrandSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BrandSection(BrandEntity brandEntity) {
        super(brandEntity);
    }


}
