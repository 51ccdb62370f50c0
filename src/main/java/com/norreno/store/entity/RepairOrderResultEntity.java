/*
 * Holds one work order as returned for a service provider: ids, type and status codes, the
 * maintenance title, time and picture, a parts list, an allocate string, a settlement amount and a
 * service fee. Each field has plain accessors, and the status codes isDistribution, orderStatus,
 * repairStatus and repairStatusNode are independent ints that this class never ties together. The
 * two amounts are boxed Integers and are read differently: getServiceFee hides null, getSumPrice
 * does not.
 */
package com.norreno.store.entity;

import java.util.List;

/***

 * 服务商的工单实体类
*/
public class RepairOrderResultEntity {
    /**
     *状态
     */
    private int isDistribution;
    private int id;
    private String orderId;
    private int type;
    private int orderStatus;
    private String maintainTitle;
    private String maintainTime;
    private String maintainPic;
    /**
     * Stored and returned by reference, so changes made through the list a caller holds are
     * visible here too; it is null until set.
     */
    private List<RepairPartsEntiy> repairPartsEntiys;
    private Integer sumPrice; //结算金额
    private String allocate;
    private int repairStatus; //工单状态

    private Integer serviceFee;//服务费

    /**
     * Never returns null: a fee that was never set, or was set to null, reads as 0, while the
     * stored field itself stays null.
     */
    public Integer getServiceFee() {
        return null == serviceFee?0:serviceFee;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Declared between methods; Java field order does not affect behavior, so it is initialized
     * like the others, to 0.
     */
    private int repairStatusNode; //工单状态节点

    public void setAllocate(String allocate){
        this.allocate=allocate;
    }

    public String getAllocate(){
        return allocate;
    }


    public int getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(int repairStatus) {
        this.repairStatus = repairStatus;
    }

    public int getRepairStatusNode() {
        return repairStatusNode;
    }

    public void setRepairStatusNode(int repairStatusNode) {
        this.repairStatusNode = repairStatusNode;
    }

    /**
     * Unlike getServiceFee, returns the stored value as is, so it may be null; unboxing it into an
     * int without a check throws NullPointerException.
     */
    public Integer getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(Integer sumPrice) {
        this.sumPrice = sumPrice;
    }

    public int getIsDistribution() {
        return isDistribution;
    }

    public void setIsDistribution(int isDistribution) {
        this.isDistribution = isDistribution;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMaintainTitle() {
        return maintainTitle;
    }

    public void setMaintainTitle(String maintainTitle) {
        this.maintainTitle = maintainTitle;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    public String getMaintainPic() {
        return maintainPic;
    }

    public void setMaintainPic(String maintainPic) {
        this.maintainPic = maintainPic;
    }

    public List<RepairPartsEntiy> getRepairPartsEntiys() {
        return repairPartsEntiys;
    }

    public void setRepairPartsEntiys(List<RepairPartsEntiy> repairPartsEntiys) {
        this.repairPartsEntiys = repairPartsEntiys;
    }

    /**
     * Prints isDistribution under the label detailsStatus and leaves out allocate, repairStatus,
     * repairStatusNode and serviceFee. The parts list is printed through each element's own
     * toString.
     */
    @Override
    public String toString() {
        return "RepairOrderResultEntity{" +
                "detailsStatus=" + isDistribution +
                ", id=" + id +
                ", orderId='" + orderId + '\'' +
                ", type=" + type +
                ", orderStatus=" + orderStatus +
                ", maintainTitle='" + maintainTitle + '\'' +
                ", maintainTime='" + maintainTime + '\'' +
                ", maintainPic='" + maintainPic + '\'' +
                ", repairPartsEntiys=" + repairPartsEntiys +
                ", sumPrice=" + sumPrice +
                '}';
    }
}
