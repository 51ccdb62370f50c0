/*
 * Holds a provider's store-entry application: image strings for the business license, both sides
 * of an ID card, a maintenance permit and halfCard, a review state, an application flag, and one
 * rejection reason for each of three checks. The reasons are independent strings, and nothing here
 * clears them when examineState changes, so a reason should be read together with the state.
 */
package com.norreno.store.entity;

/***

   * 服务商入驻

*/
public class StoreEnterInfo {
    private int id;
    private String businessLicense;//营业执照
    private String backCard; //证件的反面
    private String facadeCard;//证件正面
    private String maintenancePermit;//证件
    /**
     * A bare int code; this class defines no constants for its values, and it reads 0 when unset.
     */
    private int examineState;// 店铺审核状态


    private String cardNotBecause;//证件未通过原因

    private String businessNotBecause;//营业执照未通过原因
    private String maintenanceNotBecause;//服务项目未通过审核原因

    /**
     * Kept as an int rather than a boolean, so any value may arrive; 0 is the default when unset.
     */
    private int isAdmission; //是否申请入驻
    /**
     * Stored like the other document strings and null until set.
     */
    private String halfCard;

    public String getHalfCard() {
        return halfCard;
    }

    public void setHalfCard(String halfCard) {
        this.halfCard = halfCard;
    }

    public int getIsAdmission() {
        return isAdmission;
    }

    public void setIsAdmission(int isAdmission) {
        this.isAdmission = isAdmission;
    }
    /**
     * Accessors are grouped by document, each image getter next to the reason for that check, but
     * the fields are fully independent.
     */
    public String getBusinessLicense() {
        return businessLicense;
    }
    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }
    public String getBusinessNotBecause() {
        return businessNotBecause;
    }
    public void setBusinessNotBecause(String businessNotBecause) {
        this.businessNotBecause = businessNotBecause;
    }
    public String getBackCard() {
        return backCard;
    }
    public void setBackCard(String backCard) {
        this.backCard = backCard;
    }
    public String getCardNotBecause() {
        return cardNotBecause;
    }
    public void setCardNotBecause(String cardNotBecause) {
        this.cardNotBecause = cardNotBecause;
    }

    public String getMaintenancePermit() {
        return maintenancePermit;
    }
    public void setMaintenancePermit(String maintenancePermit) {
        this.maintenancePermit = maintenancePermit;
    }
    public String getMaintenanceNotBecause() {
        return maintenanceNotBecause;
    }
    public void setMaintenanceNotBecause(String maintenanceNotBecause) {
        this.maintenanceNotBecause = maintenanceNotBecause;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    /**
     * The setter accepts any int; no check ties it to which reason fields are filled.
     */
    public int getExamineState() {
        return examineState;
    }
    public void setExamineState(int examineState) {
        this.examineState = examineState;
    }
    public String getFacadeCard() {
        return facadeCard;
    }
    public void setFacadeCard(String facadeCard) {
        this.facadeCard = facadeCard;
    }
}
