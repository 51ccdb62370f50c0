/*
 * Outer holder for the order-item base type. OrderItemEntity extends ItemsBean, so these four
 * fields appear on every order item.
 */
package com.norreno.store.entity;

/**
 * 订单（按 id 查询的返回类型）
 */
public class MyOrderEntity {
    /**
     * 订单里的一件商品
     */
    public static class ItemsBean {
        private String title;
        private String onlyid;
        private String picPath;
        /**
         * An int return state per item, separate from the order's own status.
         */
        private int returnStatus;

        public String getTitle() {
            return title;
        }

        public String getOnlyid() {
            return onlyid;
        }

        public String getPicPath() {
            return picPath;
        }

        public int getReturnStatus() {
            return returnStatus;
        }
    }
}
