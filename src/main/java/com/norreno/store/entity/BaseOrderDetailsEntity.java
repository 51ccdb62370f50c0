/*
 * Holds the details of one repair or service order: ids, status and contact strings at the top
 * level, plus nested holders for order info, price totals, a customer comment and a left message,
 * and lists of maintenance items, parts and working hours. All members are plain fields with
 * getters and setters and no validation. The only logic is in RepariPrice, whose Integer getters
 * report a missing value as 0, so callers can do arithmetic on totals without null checks.
 * MaintenanceClass groups ChildItem rows into a two-level list of base items and sub-items.
 */
package com.norreno.store.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable. Among its nested classes, only MaintenanceClass and
 * ChildItem implement Serializable; RepariOrderInfo, RepariPrice, RepariComment and ReparilMessage
 * do not.
 */
public class BaseOrderDetailsEntity {
    private String orderId;
    private String orderTime;
    private String orderStatus;
    /**
     * mileage, description and model also appear as fields in RepariOrderInfo. The two copies are
     * separate, and nothing here keeps them in step.
     */
    private String mileage;
    private String description;
    private String name;
    private String phone;
    private RepariOrderInfo repariOrderInfo;
    private RepariComment repariComment;
    private ReparilMessage reparilMessage;

    private String type;//维修服务类型

    private String maintainTime;
    /**
     * Declared as Object, so it holds whatever value is set and getPrice returns it unchanged.
     * Callers must check its runtime type before treating it as a number or as text.
     */
    private Object price;
    private String model;

    private List<MaintenanceClass> orderMaintProgram;
    private String payType;
    private RepariPrice repariPrice;
    /**
     * The list fields stay null until their setters run. Each getter returns the stored list
     * itself, so changes made through the returned list affect this object.
     */
    private  List<RepairPartsEntiy> repairPartsEntiys;
    private String logistics;
    private String logisticsNum;

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    /**
     * Held as a single String, not as a list like the other parts data.
     */
    private String unmatchedParts;

    public String getUnmatchedParts() {
        return unmatchedParts;
    }

    public void setUnmatchedParts(String unmatchedParts) {
        this.unmatchedParts = unmatchedParts;
    }

    /**
     * Working-hour rows, kept apart from the maintenance items in orderMaintProgram.
     */
    private List<ServiceWorkinghourEntity> lcfnWorkingHours;

    public List<ServiceWorkinghourEntity> getLcfnWorkingHours() {
        return lcfnWorkingHours;
    }

    public void setLcfnWorkingHours(List<ServiceWorkinghourEntity> lcfnWorkingHours) {
        this.lcfnWorkingHours = lcfnWorkingHours;
    }

    public List<MaintenanceClass> getOrderMaintProgram() {
        return orderMaintProgram;
    }

    public void setOrderMaintProgram(List<MaintenanceClass> orderMaintProgram) {
        this.orderMaintProgram = orderMaintProgram;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public RepariOrderInfo getRepariOrderInfo() {
        return repariOrderInfo;
    }

    public void setRepariOrderInfo(RepariOrderInfo repariOrderInfo) {
        this.repariOrderInfo = repariOrderInfo;
    }

    public RepariPrice getRepariPrice() {
        return repariPrice;
    }

    public void setRepariPrice(RepariPrice repariPrice) {
        this.repariPrice = repariPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public RepariComment getRepariComment() {
        return repariComment;
    }

    public void setRepariComment(RepariComment repariComment) {
        this.repariComment = repariComment;
    }

    public ReparilMessage getReparilMessage() {
        return reparilMessage;
    }

    public void setReparilMessage(ReparilMessage reparilMessage) {
        this.reparilMessage = reparilMessage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getMaintainTime() {
        return maintainTime;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<RepairPartsEntiy> getRepairPartsEntiys() {
        return repairPartsEntiys;
    }

    public void setRepairPartsEntiys(List<RepairPartsEntiy> repairPartsEntiys) {
        this.repairPartsEntiys = repairPartsEntiys;
    }

    /**
     * One base maintenance item with its child items. orderMaintProgram is a list of these, which
     * gives a two-level list.
     */
    public static class MaintenanceClass implements Serializable {
        private String baseItemName;//	string	基本项目名称
        private List<ChildItem> orderMaintItem;//	orderMaintItem	子项目节点

        public String getBaseItemName() {
            return baseItemName;
        }

        public void setBaseItemName(String baseItemName) {
            this.baseItemName = baseItemName;
        }

        public List<ChildItem> getOrderMaintItem() {
            return orderMaintItem;
        }

        public void setOrderMaintItem(List<ChildItem> orderMaintItem) {
            this.orderMaintItem = orderMaintItem;
        }

        /**
         * One sub-item row. Its fields are boxed Integers with plain getters, so unlike
         * RepariPrice they return null when unset. Unboxing such a null into an int throws
         * NullPointerException.
         */
        public static class ChildItem implements Serializable {
            private String baseItemName;
            private String imageUrl;
            private Integer sysPrice;
            private Integer num;
            private Integer hourPrice;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getBaseItemName() {
                return baseItemName;
            }

            public void setBaseItemName(String baseItemName) {
                this.baseItemName = baseItemName;
            }

            public Integer getSysPrice() {
                return sysPrice;
            }

            public void setSysPrice(Integer sysPrice) {
                this.sysPrice = sysPrice;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public Integer getHourPrice() {
                return hourPrice;
            }

            public void setHourPrice(Integer hourPrice) {
                this.hourPrice = hourPrice;
            }
        }
    }

    /**
     * A nested order summary whose three fields mirror description, mileage and model on the outer
     * class.
     */
    public static class RepariOrderInfo {
        private String description;
        private String mileage;
        private String model;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    /**
     * Price totals for the order. The four totals are boxed Integers, so an absent value stays
     * null in the field, but their getters report it as 0. isPostage and postage are primitive
     * ints and default to 0.
     */
    public static class RepariPrice{

        private Integer allPartsPrice;
        private Integer allPrice;
        private Integer allServicePrice;//工时费
        private Integer preferential;
        /**
         * isPostage is an int, not a boolean, and this class attaches no meaning to its values.
         */
        private int isPostage;
        private int postage;

        public int getIsPostage() {
            return isPostage;
        }

        public void setIsPostage(int isPostage) {
            this.isPostage = isPostage;
        }

        public int getPostage() {
            return postage;
        }

        public void setPostage(int postage) {
            this.postage = postage;
        }

        /**
         * Null becomes 0: an unset allPartsPrice reads as 0, and a value of 1500 reads as 1500.
         * The same rule holds for allPrice, allServicePrice and preferential, so arithmetic on
         * these four getters never unboxes a null.
         */
        public Integer getAllPartsPrice() {
            return allPartsPrice==null?0:allPartsPrice;
        }

        public void setAllPartsPrice(Integer allPartsPrice) {
            this.allPartsPrice = allPartsPrice;
        }

        public Integer getAllPrice() {
            return allPrice==null?0:allPrice;
        }

        public void setAllPrice(Integer allPrice) {
            this.allPrice = allPrice;
        }

        public Integer getAllServicePrice() {
            return allServicePrice==null?0:allServicePrice;
        }

        public void setAllServicePrice(Integer allServicePrice) {
            this.allServicePrice = allServicePrice;
        }

        public Integer getPreferential() {
            return preferential==null?0:preferential;
        }

        public void setPreferential(Integer preferential) {
            this.preferential = preferential;
        }
    }
    /**
     * A customer comment. commScore is kept as a String, so callers must parse it if they need a
     * number.
     */
    public static class RepariComment {
        private String content;
        private String createTime;
        private String avatar;
        private String productImage;
        private String commScore;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getCommScore() {
            return commScore;
        }

        public void setCommScore(String commScore) {
            this.commScore = commScore;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * A left message with its text and an image reference, both held as Strings.
     */
    public static class ReparilMessage {

        private String leaveMessage;
        private String leaveImage;

        public String getLeaveImage() {
            return leaveImage;
        }

        public void setLeaveImage(String leaveImage) {
            this.leaveImage = leaveImage;
        }

        public String getLeaveMessage() {
            return leaveMessage;
        }

        public void setLeaveMessage(String leaveMessage) {
            this.leaveMessage = leaveMessage;
        }
    }


}
