/*
 * Request bodies for accessory lookups; Search takes its three values only through the constructor
 * and has no getters.
 */
package com.norreno.store.request;

/**
 * 配件请求
 */
public class AccessoriesRequest {

    /**
     * 配件搜索：关键字、车型 id、订单 id
     */
    public static class Search {
        private String keyword;
        private String vehicleId;
        private String orderId;

        public Search(String keyword, String vehicleId, String orderId) {
            this.keyword = keyword;
            this.vehicleId = vehicleId;
            this.orderId = orderId;
        }
    }
}
