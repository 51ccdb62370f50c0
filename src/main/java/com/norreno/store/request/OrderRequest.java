/*
 * Request bodies for order calls. AddShopCarRequest carries one goods line for the cart and is
 * filled through setters after its empty constructor. ChangeOrderCar pairs an order id with a new
 * vehicle id, both fixed at construction. Neither class has getters, so nothing in this code reads
 * back a value once it is set.
 */
package com.norreno.store.request;

/**
 * 订单相关请求
 */
public class OrderRequest {

    /**
     * 加入购物车
     */
    public static class AddShopCarRequest {
        private int goodsId;
        private String goodsName;
        private int goodsNumber;
        /**
         * Price is an int, like serviceCharge. Numeric fields left unset read 0, not null, while
         * goodsName and mode start null.
         */
        private int goodsPrice;
        private String mode;
        private int serviceCharge;
        private int receivingType;
        private int storeId;

        public AddShopCarRequest() {
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setServiceCharge(int serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setReceivingType(int receivingType) {
            this.receivingType = receivingType;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }
    }

    /**
     * 修改订单车型
     */
    public static class ChangeOrderCar {
        private String vehicleId;
        private String orderId;

        public ChangeOrderCar(String vehicleId, String orderId) {
            this.vehicleId = vehicleId;
            this.orderId = orderId;
        }
    }
}
