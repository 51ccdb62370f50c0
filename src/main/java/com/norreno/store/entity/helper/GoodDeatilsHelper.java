/*
 * Row holders for the goods-detail list, each returning a fixed view type from getItemType so the
 * list can pick a layout for each row. Every holder takes its data through the constructor and has
 * no setters; DetailsTitle carries no data at all. Each detail image becomes its own
 * DetailsContent row, while comments and specifications each arrive as a whole list inside a
 * single row.
 */
package com.norreno.store.entity.helper;

import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.EvaluationResponseEntity;
import com.norreno.store.interfacepackage.ItemType;

import java.util.List;

/**
 * 商品详情列表的行。类型：11 价格，12 轮播，13 标题，14 详情标题，15 详情图片，16 评价，
 * 20 发货时间，21 规格（35 为 VehicleAdapter）。
 */
public class GoodDeatilsHelper {
    /**
     * 价格（类型 11），金额以分为单位；technician 表示以技师身份查看
     */
    public static class Price implements ItemType {
        private int goodsprice;
        private int marketPrice;
        private boolean technician;
        private int buyNum; // 已付款人数

        /**
         * marketPrice and technician are stored but have no getter, so outside code can read back
         * only the price and the buyer count.
         */
        public Price(int goodsprice, int marketPrice, boolean technician, int buyNum) {
            this.goodsprice = goodsprice;
            this.marketPrice = marketPrice;
            this.technician = technician;
            this.buyNum = buyNum;
        }

        @Override
        public int getItemType() {
            return 11;
        }

        public int getGoodsprice() {
            return goodsprice;
        }

        public int getBuyNum() {
            return buyNum;
        }
    }

    /**
     * 轮播（类型 12）：有小视频时视频在第一页
     */
    public static class Banner implements ItemType {
        private String microvideo;
        private String images;
        private boolean match;
        private String videoImg;

        /**
         * match is stored but has no getter, so only the video, the images string and the cover
         * image can be read back.
         */
        public Banner(String microvideo, String images, boolean match, String videoImg) {
            this.microvideo = microvideo;
            this.images = images;
            this.match = match;
            this.videoImg = videoImg;
        }

        @Override
        public int getItemType() {
            return 12;
        }

        public String getMicrovideo() {
            return microvideo;
        }

        public String getImages() {
            return images;
        }

        public String getVideoImg() {
            return videoImg;
        }
    }

    /**
     * 标题（类型 13）
     */
    public static class Title implements ItemType {
        private String titlecontent;
        private String desc;
        private String sellingPoint;
        private List<AccessoriesEntity.GoodsActivity> activities;
        private String couponName;

        /**
         * activities and couponName are stored but have no getters; only the title, description
         * and selling point can be read.
         */
        public Title(String titlecontent, String desc, String sellingPoint, List<AccessoriesEntity.GoodsActivity> activities, String couponName) {
            this.titlecontent = titlecontent;
            this.desc = desc;
            this.sellingPoint = sellingPoint;
            this.activities = activities;
            this.couponName = couponName;
        }

        @Override
        public int getItemType() {
            return 13;
        }

        public String getTitlecontent() {
            return titlecontent;
        }

        public String getDesc() {
            return desc;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }
    }

    /**
     * “商品详情”标题（类型 14），没有数据
     */
    public static class DetailsTitle implements ItemType {
        /**
         * Has no state, so any two instances are interchangeable.
         */
        @Override
        public int getItemType() {
            return 14;
        }
    }

    /**
     * 一张详情图片（类型 15）
     */
    public static class DetailsContent implements ItemType {
        private String imgurl;

        /**
         * Holds one image URL per row, so a goods item with n detail images needs n of these rows.
         */
        public DetailsContent(String imgurl) {
            this.imgurl = imgurl;
        }

        @Override
        public int getItemType() {
            return 15;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    /**
     * 评价（类型 16）
     */
    public static class Evaluation implements ItemType {
        private List<EvaluationResponseEntity.ResponseCommentsBean> commentsBeans;
        private String praiseRate; // 好评率

        /**
         * praiseRate is a string and has no getter; only the comment list can be read back.
         */
        public Evaluation(List<EvaluationResponseEntity.ResponseCommentsBean> commentsBeans, String praiseRate) {
            this.commentsBeans = commentsBeans;
            this.praiseRate = praiseRate;
        }

        @Override
        public int getItemType() {
            return 16;
        }

        public List<EvaluationResponseEntity.ResponseCommentsBean> getCommentsBeans() {
            return commentsBeans;
        }
    }

    /**
     * 发货时间（类型 20）
     */
    public static class ArrivaltimeItem implements ItemType {
        private String arrivaltime;

        /**
         * The time is kept exactly as the string passed in, with no parsing.
         */
        public ArrivaltimeItem(String arrivaltime) {
            this.arrivaltime = arrivaltime;
        }

        @Override
        public int getItemType() {
            return 20;
        }

        public String getArrivaltime() {
            return arrivaltime;
        }
    }

    /**
     * 规格参数（类型 21）
     */
    public static class DetialsSpecification implements ItemType {
        private List<AccessoriesEntity.Productspecifications> productspecifications;

        /**
         * The whole specification list goes into a single row, unlike detail images.
         */
        public DetialsSpecification(List<AccessoriesEntity.Productspecifications> productspecifications) {
            this.productspecifications = productspecifications;
        }

        @Override
        public int getItemType() {
            return 21;
        }

        public List<AccessoriesEntity.Productspecifications> getProductspecifications() {
            return productspecifications;
        }
    }
}
