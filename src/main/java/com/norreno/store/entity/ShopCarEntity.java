/*
 * Shopping cart model nested three deep: stores, then vehicle-model groups inside each store, then
 * cart items inside each group. Only the store level implements ItemType, so only stores can
 * appear directly as rows of a typed list. After loading, outside code can change just three
 * values: a store's address, an item's quantity and an item's checked flag. Everything else is
 * exposed through getters only.
 */
package com.norreno.store.entity;

import com.norreno.store.interfacepackage.ItemType;

import java.util.List;

/**
 * 购物车：按门店分组，门店下按车型分组（金额以分为单位）
 */
public class ShopCarEntity {
    private List<HomeBean> home;
    /**
     * Cart-wide total kept as an int, while each item's goodsPrice is a double.
     */
    private int goodsAmount;

    public List<HomeBean> getHome() {
        return home;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    /**
     * 一个门店（确认订单列表中的类型 1）。type 为 1 时需要收货地址。
     */
    public static class HomeBean implements ItemType {
        private String sotreName;
        /**
         * Comes with the data and may differ per store, unlike getItemType, which never changes.
         */
        private int type;
        private String address;
        private List<CartsInfoBean> cartsInfo;

        /**
         * Always returns 1, whatever the type field holds, so every store row maps to the same
         * view type.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        public String getSotreName() {
            return sotreName;
        }

        public int getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        /**
         * The only setter on a store, which lets the address be filled in after the cart is
         * loaded.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public List<CartsInfoBean> getCartsInfo() {
            return cartsInfo;
        }

        /**
         * 门店下的一个车型
         */
        public static class CartsInfoBean {
            private String modeName;
            private List<CartsBean> carts;

            public String getModeName() {
                return modeName;
            }

            public List<CartsBean> getCarts() {
                return carts;
            }

            /**
             * 购物车里的一件商品。checked 只在本地勾选时使用。
             */
            public static class CartsBean {
                private int id;
                private int goodsId;
                private String goodsName;
                private double goodsPrice;
                private int goodsNumber;
                private String thumb;
                private String sellingPoint;
                private int serviceCharge;
                private int isSale;
                private boolean checked;

                public int getId() {
                    return id;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public double getGoodsPrice() {
                    return goodsPrice;
                }

                public int getGoodsNumber() {
                    return goodsNumber;
                }

                /**
                 * No bound is checked, so a zero or negative count is stored as given.
                 */
                public void setGoodsNumber(int goodsNumber) {
                    this.goodsNumber = goodsNumber;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getSellingPoint() {
                    return sellingPoint;
                }

                public int getServiceCharge() {
                    return serviceCharge;
                }

                public int getIsSale() {
                    return isSale;
                }

                public boolean isChecked() {
                    return checked;
                }

                /**
                 * Flipping this changes only this object; no request or recalculation is triggered
                 * here.
                 */
                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
