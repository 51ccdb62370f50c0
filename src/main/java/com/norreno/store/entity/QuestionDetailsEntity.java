/*
 * A question with its replies. The question is a QuestionListEntity with item type 22, and each
 * reply is a ReplyQuestionsBean with item type 23, so both can sit in one list and be told apart
 * by that number. A reply may carry a cart of recommended parts with prices and counts.
 * QuestionData is a separate small holder for a store id and a selection flag.
 */
package com.norreno.store.entity;

import com.norreno.store.interfacepackage.ItemType;

import java.util.List;

/**
 * 问答详情：提问及其回答
 */
public class QuestionDetailsEntity {
    private QuestionListEntity askQuestion;
    /**
     * Null when never filled; a question with no replies may have null or an empty list.
     */
    private List<ReplyQuestionsBean> replyQuestions;

    public QuestionListEntity getAskQuestion() {
        return askQuestion;
    }

    public List<ReplyQuestionsBean> getReplyQuestions() {
        return replyQuestions;
    }

    /**
     * 提问的选店 / 选购状态，-1 表示未选
     */
    public static class QuestionData {
        /**
         * Both fields use -1 for not yet chosen, so 0 is a real value and must not be read as
         * unset.
         */
        private int storeid;
        private int isSelect;

        public int getStoreid() {
            return storeid;
        }

        public int getIsSelect() {
            return isSelect;
        }
    }

    /**
     * 一条回答（问答详情列表中的类型 23）
     */
    public static class ReplyQuestionsBean implements ItemType {
        private String avatar;
        private String nickname;
        private String goldMedal;
        private int status;
        private String solution;
        /**
         * The name stands as spelled; its getter is getCreatimeTime.
         */
        private long creatimeTime;
        private String vehicleName;
        private String storeName;
        /**
         * Not computed from cart here; for example, a cart of 2 × 1500 leaves allprice as it was
         * loaded.
         */
        private int allprice;
        private List<CartBean> cart;

        @Override
        public int getItemType() {
            // A constant that must differ from the question's 22 for the two row kinds to stay
            // apart.
            return 23;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGoldMedal() {
            return goldMedal;
        }

        public int getStatus() {
            return status;
        }

        public String getSolution() {
            return solution;
        }

        public long getCreatimeTime() {
            return creatimeTime;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getAllprice() {
            return allprice;
        }

        public List<CartBean> getCart() {
            return cart;
        }

        /**
         * 回答里推荐的配件
         */
        public static class CartBean {
            private String goodsName;
            /**
             * goodsPrice and serviceCharge are ints, while goodsNumber is a count; a line total
             * would be price × number plus whatever the caller adds.
             */
            private int goodsPrice;
            private int goodsNumber;
            /**
             * An int status per recommended part, with no meaning fixed here.
             */
            private int groupStatus;
            private int serviceCharge;

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsPrice() {
                return goodsPrice;
            }

            public int getGoodsNumber() {
                return goodsNumber;
            }

            public int getGroupStatus() {
                return groupStatus;
            }

            public int getServiceCharge() {
                return serviceCharge;
            }
        }
    }
}
