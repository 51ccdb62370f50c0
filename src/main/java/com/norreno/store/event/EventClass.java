/*
 * Event types posted through EventBus. Most are empty markers whose class alone carries the
 * meaning; only RefrshQuestionDetails adds a payload.
 */
package com.norreno.store.event;

/**
 * EventBus 事件
 */
public class EventClass {

    /**
     * 商品评价页跳回商品详情
     */
    public static class EvaluationToGoodDetails {
    }

    /**
     * 商品参团
     */
    public static class GoodsJoinGroupBy {
    }

    /**
     * 刷新消息列表
     */
    public static class MsgRefresh {
    }

    /**
     * 刷新问题详情
     */
    public static class RefrshQuestionDetails {
        private int replyId;

        /**
         * replyId is fixed at construction, since the class has no setter for it.
         */
        public RefrshQuestionDetails(int replyId) {
            this.replyId = replyId;
        }

        public int getReplyId() {
            return replyId;
        }
    }

    /**
     * 启动提示音服务
     */
    public static class ServiceStart {
    }

    /**
     * 显示商品评价
     */
    public static class ShowGoogsEvaluation {
    }

    /**
     * 刷新店铺数据
     */
    public static class StoreDataRefresh {
    }

    /**
     * 刷新用户信息
     */
    public static class UserInfoRefrshData {
    }
}
