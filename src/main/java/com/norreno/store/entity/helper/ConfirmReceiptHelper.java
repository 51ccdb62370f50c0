/*
 * Row holders for the confirm-receipt list, each returning a fixed view type; no holder for type
 * 1001 is defined in this class. OrderTop carries the order detail, CircleRadius marks whether it
 * caps the top or the bottom of a card, and Hint carries one line of text.
 */
package com.norreno.store.entity.helper;

import com.norreno.store.entity.OrderDetailEntity;
import com.norreno.store.interfacepackage.ItemType;

/**
 * 确认收货列表的行。类型：1000 订单头，1001 商品（OrderItemEntity），1002 圆角，1003 提示文字。
 */
public class ConfirmReceiptHelper {
    /**
     * 订单头（类型 1000）
     */
    public static class OrderTop implements ItemType {
        private OrderDetailEntity orderDetailEntity;

        /**
         * Keeps the reference as passed; a null order detail is not checked.
         */
        public OrderTop(OrderDetailEntity orderDetailEntity) {
            this.orderDetailEntity = orderDetailEntity;
        }

        @Override
        public int getItemType() {
            return 1000;
        }

        public OrderDetailEntity getOrderDetailEntity() {
            return orderDetailEntity;
        }
    }

    /**
     * 白色卡片的圆角端（类型 1002）：position 为 TOP 时是上端，BOTTOM 时是下端
     */
    public static class CircleRadius implements ItemType {
        public static final int TOP = 1;
        public static final int BOTTOM = 2;

        private int position;

        /**
         * position is stored as given. A value other than TOP or BOTTOM makes both isTopRadius and
         * isBottomRadius return false.
         */
        public CircleRadius(int position) {
            this.position = position;
        }

        public boolean isTopRadius() {
            return position == TOP;
        }

        public boolean isBottomRadius() {
            return position == BOTTOM;
        }

        @Override
        public int getItemType() {
            return 1002;
        }
    }

    /**
     * 提示文字（类型 1003）
     */
    public static class Hint implements ItemType {
        private String hintmsg;

        public Hint(String hintmsg) {
            this.hintmsg = hintmsg;
        }

        @Override
        public int getItemType() {
            return 1003;
        }

        public String getHintmsg() {
            return hintmsg;
        }
    }
}
