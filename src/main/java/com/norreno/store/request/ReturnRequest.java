/*
 * Two request bodies for returns. SaveLogistics records shipment details against a return record,
 * and Submit opens a return for one part of an order. Each takes every field in its constructor
 * and has no setters or getters.
 */
package com.norreno.store.request;

/**
 * 退货请求
 */
public class ReturnRequest {

    /**
     * 保存退货物流：退货单 id、物流公司、物流单号、联系电话
     */
    public static class SaveLogistics {
        /**
         * A boxed Integer, so it may be null, unlike the int ids in other requests.
         */
        private Integer id;
        private String logisticsCompany;
        private String shipmentNumber;
        private String logisticsPhone;

        public SaveLogistics(Integer id, String logisticsCompany, String shipmentNumber, String logisticsPhone) {
            this.id = id;
            this.logisticsCompany = logisticsCompany;
            this.shipmentNumber = shipmentNumber;
            this.logisticsPhone = logisticsPhone;
        }
    }

    /**
     * 申请退货：订单 id、配件 id、退货说明、图片（逗号分隔）
     */
    public static class Submit {
        private String orderId;
        private String accessoriesId;
        private String message;
        private String images;

        public Submit(String orderId, String accessoriesId, String message, String images) {
            this.orderId = orderId;
            this.accessoriesId = accessoriesId;
            this.message = message;
            this.images = images;
        }
    }
}
