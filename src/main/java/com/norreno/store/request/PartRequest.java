/*
 * Holds either one ItemBean for an immediate purchase or a list of cart ids, plus a submit flag
 * and a vehicle id. Only parame can be read back, through getParame, so a caller can change the
 * item's store with setStoreId after building it.
 */
package com.norreno.store.request;

import java.util.List;

/**
 * 配件价格请求：立即购买时带 parame，购物车结算时带 cartIds
 */
public class PartRequest {
    private int submit;
    private ItemBean parame;
    private List<Integer> cartIds;
    private String vehicleId;

    public PartRequest() {
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public ItemBean getParame() {
        return parame;
    }

    public void setParame(ItemBean parame) {
        this.parame = parame;
    }

    public void setCartIds(List<Integer> cartIds) {
        this.cartIds = cartIds;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public static class ItemBean {
        private int storeId;
        private int deliver;
        private int goodsId;
        private int count;
        private int type;

        /**
         * Every ItemBean field is fixed here except storeId, which is the only one with a setter.
         */
        public ItemBean(int storeId, int deliver, int goodsId, int count, int type) {
            this.storeId = storeId;
            this.deliver = deliver;
            this.goodsId = goodsId;
            this.count = count;
            this.type = type;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }
    }
}
