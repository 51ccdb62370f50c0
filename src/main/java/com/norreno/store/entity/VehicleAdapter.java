/*
 * Models a brand-ranking section as one list item: a title, a result message and a list of ranked
 * brands, with four boolean flags recording whether the section, title, message and rank are
 * shown. It reports item type 35 through ItemType, and both it and the nested BrandAdapterListBean
 * implement Serializable.
 */
package com.norreno.store.entity;

import com.norreno.store.interfacepackage.ItemType;

import java.io.Serializable;
import java.util.List;

/***

 * 品牌排行的实体
*/

public class VehicleAdapter implements ItemType , Serializable{

    /**
     * All four show flags default to false, so an instance built without setters has every part
     * marked as hidden.
     */
    private boolean adapterIsShow;
    private String title;
    private boolean titleIsShow;
    private String resultMsg;
    private boolean resultMsgIsShow;
    private boolean rankIsShow;
    /**
     * Stored and returned by reference and null until set.
     */
    private List<BrandAdapterListBean> brandAdapterList;

    public boolean isAdapterIsShow() {
        return adapterIsShow;
    }

    public void setAdapterIsShow(boolean adapterIsShow) {
        this.adapterIsShow = adapterIsShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTitleIsShow() {
        return titleIsShow;
    }

    public void setTitleIsShow(boolean titleIsShow) {
        this.titleIsShow = titleIsShow;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public boolean isResultMsgIsShow() {
        return resultMsgIsShow;
    }

    public void setResultMsgIsShow(boolean resultMsgIsShow) {
        this.resultMsgIsShow = resultMsgIsShow;
    }

    public boolean isRankIsShow() {
        return rankIsShow;
    }

    public void setRankIsShow(boolean rankIsShow) {
        this.rankIsShow = rankIsShow;
    }

    public List<BrandAdapterListBean> getBrandAdapterList() {
        return brandAdapterList;
    }

    public void setBrandAdapterList(List<BrandAdapterListBean> brandAdapterList) {
        this.brandAdapterList = brandAdapterList;
    }

    /**
     * Every instance reports 35; OrderPriceResult in this package reports 7, so the value
     * separates the two row kinds.
     */
    @Override
    public int getItemType() {
        return 35;
    }

    /**
     * One brand in the ranking: an id, a name, a rank and a flag marking the user's own brand.
     */
    public static class BrandAdapterListBean implements Serializable {

        /**
         * brandId is a String, so compare it with equals rather than ==.
         */
        private String brandId;
        private String brandName;  //品牌名称
        /**
         * rank is a String, so ordering by it compares text: "10" sorts before "9" unless it is
         * first turned into a number.
         */
        private String rank;   //品牌排名
        private boolean me;   //是否为用户所在品牌

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        /**
         * The accessor pair isMe and setMe follows the boolean bean pattern; the flag defaults to
         * false.
         */
        public boolean isMe() {
            return me;
        }

        public void setMe(boolean me) {
            this.me = me;
        }
    }
}
