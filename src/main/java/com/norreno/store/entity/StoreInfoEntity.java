/*
 * Holds a store's profile as one Serializable object: name, avatar, opening and closing times,
 * address and coordinates, six thumbnail slots each paired with a review status, a shared
 * thumbnail rejection reason, descriptions, a review state, brands, a rescue phone and a nested
 * ServiceStoreName record. Photos come in two forms, the photoDetails string and the
 * photoDetailsList of StoreImageEntity, which this class keeps independently and never converts
 * between. Each thumbnail status getter turns a missing value into 0, so callers get an int
 * without checking for null. The nested classes ServiceStoreName and PhotoClass hold smaller id
 * and status records.
 */
package com.norreno.store.entity;

import java.io.Serializable;
import java.util.List;

/**

 * 店铺实体
*/
public class StoreInfoEntity implements Serializable {

    /**
     * id : 1
     * name : 店铺名
     * storeTime : 开店时间
     * closedShopTime : 关店时间
     * address : 店铺详细地址
     * photo : 头像
     * longitude : 经度
     * latitude : 纬度
     */
    private int id;
    private String name;
    private String photo;
    /**
     * Opening and closing times are plain strings; this class does not parse or compare them.
     */
    private String storeTime;
    private String closedShopTime;
    /**
     * Coordinates are strings, so a caller needing numbers must parse them and handle a null or
     * malformed value itself.
     */
    private String longitude;
    private String latitude;
    private String address;
    /**
     * thumb1 to thumb6 each pair with the status field that follows; a slot's url and status are
     * set separately, so one may be present without the other.
     */
    private String thumb1;
    /**
     * The statuses are boxed so they can be null when absent; the getters below map null to 0, but
     * the setters take an int, so a status cannot be set back to null through them.
     */
    private Integer thumb1Status;
    private String thumb2;
    private Integer thumb2Status;
    private String thumb3;
    private Integer thumb3Status;
    private String thumb4;
    private Integer thumb4Status;
    private String thumb5;
    private Integer thumb5Status;
    private String thumb6;
    private Integer thumb6Status;
    private String thumbNotBecause;//店铺审核未通过原因
    /**
     * descriptions and examineState have no checks here; examineState reads 0 when unset.
     */
    private String descriptions;
    private int examineState;
    private int cloum1;
    /**
     * Independent of photoDetailsList below; filling one does not fill the other.
     */
    private String photoDetails;
    //救援电话
    private String rescueCall;

    /**
     * Stored and returned by reference and null until set.
     */
    private List<BrandEntity> brands;

    /**
     * The name in ServiceStoreName is separate from this class's name field; both are kept and
     * neither updates the other.
     */
    public ServiceStoreName getServiceStoreName() {
        return serviceStoreName;
    }

    public void setServiceStoreName(ServiceStoreName serviceStoreName) {
        this.serviceStoreName = serviceStoreName;
    }

    /**
     * Declared below its accessors; Java field order does not change behavior. Null until set, so
     * check it before reading its status or reason.
     */
    private ServiceStoreName serviceStoreName;

    /**
     * Returns the stored list itself, so edits through it change this entity; null until set.
     */
    public List<StoreImageEntity> getPhotoDetailsList() {
        return photoDetailsList;
    }

    public void setPhotoDetailsList(List<StoreImageEntity> photoDetailsList) {
        this.photoDetailsList = photoDetailsList;
    }

    private List<StoreImageEntity> photoDetailsList;

    public int getCloum1() {
        return cloum1;
    }

    public void setCloum1(int cloum1) {
        this.cloum1 = cloum1;
    }

    public String getPhotoDetails() {
        return photoDetails;
    }

    public void setPhotoDetails(String photoDetails) {
        this.photoDetails = photoDetails;
    }


    public String getRescueCall() {

        return rescueCall;
    }

    public void setRescueCall(String rescueCall) {
        this.rescueCall = rescueCall;
    }


    public void setBrands(List<BrandEntity> brands) {
        this.brands = brands;
    }

    public List<BrandEntity> getBrands() {
        return brands;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public void setStoreTime(String storeTime) {
        this.storeTime = storeTime;
    }

    public String getClosedShopTime() {
        return closedShopTime;
    }

    public void setClosedShopTime(String closedShopTime) {
        this.closedShopTime = closedShopTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getThumb1() {
        return thumb1;
    }

    public void setThumb1(String thumb1) {
        this.thumb1 = thumb1;
    }

    /**
     * Example: a status that was never filled reads 0 here, and setThumb1Status(2) makes it read
     * 2.
     */
    public int getThumb1Status() {
        return thumb1Status==null?0:thumb1Status;
    }

    /**
     * The int argument is autoboxed into the Integer field.
     */
    public void setThumb1Status(int thumb1Status) {
        this.thumb1Status = thumb1Status;
    }

    public String getThumb2() {
        return thumb2;
    }

    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }

    public int getThumb2Status() {
        // Same null-to-0 rule as thumb1; the six status getters are written alike.
        return thumb2Status==null?0:thumb2Status;
    }

    public void setThumb2Status(int thumb2Status) {
        this.thumb2Status = thumb2Status;
    }

    public String getThumb3() {
        return thumb3;
    }

    public void setThumb3(String thumb3) {
        this.thumb3 = thumb3;
    }

    public int getThumb3Status() {
        // A null status and a status of 0 read the same, so callers cannot tell them apart through
        // this getter.
        return thumb3Status==null?0:thumb3Status;
    }

    public void setThumb3Status(int thumb3Status) {
        this.thumb3Status = thumb3Status;
    }

    public String getThumb4() {
        return thumb4;
    }

    public void setThumb4(String thumb4) {
        this.thumb4 = thumb4;
    }

    public int getThumb4Status() {
        // Same null-to-0 rule as the other slots.
        return thumb4Status==null?0:thumb4Status;
    }

    public void setThumb4Status(int thumb4Status) {
        this.thumb4Status = thumb4Status;
    }

    public String getThumb5() {
        return thumb5;
    }

    public void setThumb5(String thumb5) {
        this.thumb5 = thumb5;
    }

    public int getThumb5Status() {
        // Same null-to-0 rule as the other slots.
        return thumb5Status==null?0:thumb5Status;
    }

    public void setThumb5Status(int thumb5Status) {
        this.thumb5Status = thumb5Status;
    }

    public String getThumb6() {
        return thumb6;
    }

    public void setThumb6(String thumb6) {
        this.thumb6 = thumb6;
    }

    public int getThumb6Status() {
        // Last of the six slots; the same null-to-0 rule applies.
        return thumb6Status==null?0:thumb6Status;
    }

    public void setThumb6Status(int thumb6Status) {
        this.thumb6Status = thumb6Status;
    }

    /**
     * One shared reason for all six thumbnails, not one per slot.
     */
    public String getThumbNotBecause() {
        return thumbNotBecause;
    }

    public void setThumbNotBecause(String thumbNotBecause) {
        this.thumbNotBecause = thumbNotBecause;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public int getExamineState() {
        return examineState;
    }

    public void setExamineState(int examineState) {
        this.examineState = examineState;
    }

    /**
     * Review record for the store name: its own id, a status, a rejection reason and the name
     * under review; it is Serializable so the outer entity stays serializable with it set.
     */
    public static class ServiceStoreName implements Serializable {
        private  int id;  //id
        private int status;  // 认证状态
        private String reason;  //驳回原因
        private String name;  // 店铺名称
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A bare int with no defined constants here; 0 when unset.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /**
     * Holds an image string and an int status under the same two names that StoreImageEntity maps
     * from JSON; unlike the other nested class it does not implement Serializable.
     */
    public static class PhotoClass{
        private String image ;
        private int status;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
