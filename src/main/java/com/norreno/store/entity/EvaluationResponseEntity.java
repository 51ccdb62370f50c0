/*
 * Evaluation list wrapper holding the review entries. Each entry carries the reviewer's avatar and
 * phone, vehicle name, text, product image, two separate scores and a creation time. Entries are
 * Serializable so they can be written along with objects that contain them.
 */
package com.norreno.store.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评价列表
 */
public class EvaluationResponseEntity {
    /**
     * Null when never filled; callers should check before iterating.
     */
    private List<ResponseCommentsBean> responseComments;

    public List<ResponseCommentsBean> getResponseComments() {
        return responseComments;
    }

    /**
     * 一条评价（随商品详情序列化，所以是 Serializable）
     */
    public static class ResponseCommentsBean implements Serializable {
        private String avatar;
        private String phone;
        private String vehicleName;
        private String content;
        private String productImage;
        /**
         * commScore and commPartsScore are two independent ints; neither is derived from the other
         * here.
         */
        private int commScore;
        private int commPartsScore;
        /**
         * A long with no unit fixed in this class.
         */
        private long createTime;

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public String getContent() {
            return content;
        }

        public String getProductImage() {
            return productImage;
        }

        public int getCommScore() {
            return commScore;
        }

        public int getCommPartsScore() {
            return commPartsScore;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
