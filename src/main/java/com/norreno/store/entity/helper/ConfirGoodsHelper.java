/*
 * Holders for confirm-order rows other than store, goods and price. Three of them implement
 * ItemType with fixed view types; Address is a plain holder outside that scheme. The contact and
 * message rows have setters, so edits can be written back into them, while the coupon amount is
 * fixed at construction.
 */
package com.norreno.store.entity.helper;

import com.norreno.store.interfacepackage.ItemType;

/**
 * 确认订单列表里除门店 / 商品 / 价格以外的行。类型：4 联系人，5 优惠券，6 留言。
 */
public class ConfirGoodsHelper {
    /**
     * 收货地址
     */
    public static class Address {
        private String shippingaddress;

        /**
         * Address is write-only here: it has a setter and no getter, and it does not implement
         * ItemType.
         */
        public void setShippingaddress(String shippingaddress) {
            this.shippingaddress = shippingaddress;
        }
    }

    /**
     * 联系人行（类型 4）
     */
    public static class OrderConTact implements ItemType {
        private String custName;
        private String custPhone;

        @Override
        public int getItemType() {
            return 4;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustPhone() {
            return custPhone;
        }

        public void setCustPhone(String custPhone) {
            this.custPhone = custPhone;
        }
    }

    /**
     * 优惠券行（类型 5），preferential 为优惠金额（分）
     */
    public static class OrderCoupin implements ItemType {
        private int preferential;

        /**
         * The amount is set once here; there is no getter or setter for it.
         */
        public OrderCoupin(int preferential) {
            this.preferential = preferential;
        }

        @Override
        public int getItemType() {
            return 5;
        }
    }

    /**
     * 买家留言行（类型 6），输入框的内容随时写回 msg
     */
    public static class LeaveMsg implements ItemType {
        private String msg;

        @Override
        public int getItemType() {
            return 6;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
