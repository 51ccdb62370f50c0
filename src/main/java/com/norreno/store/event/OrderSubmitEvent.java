/*
 * Carries the order's step after a successful submit.
 */
package com.norreno.store.event;

/**
 * 订单提交事件
 */
public class OrderSubmitEvent {

    /**
     * 提交成功，steps 为订单当前步骤
     */
    public static class SubmitSuccess {
        private Integer steps;

        public SubmitSuccess(Integer steps) {
            this.steps = steps;
        }

        /**
         * Unboxes the Integer field, so an event built with null steps throws NullPointerException
         * here.
         */
        public int getSteps() {
            return steps;
        }
    }
}
