/*
 * Represents one store photo as a list entry: a type code, either a local resource id or an image
 * url, and a review status. Gson fills imgurl and imgStatus from the JSON keys image and status,
 * and getStatusText turns the status into a display label. Equality and hashing use imgurl alone,
 * so hash-based collections keep only one entry per url.
 */
package com.norreno.store.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**

 * 店铺图片实体
*/

public class StoreImageEntity implements Serializable{

    /**
     * Review states for imgStatus; getStatusText has labels only for 0, 1 and 2, so IMAG_STATUS_NO
     * (4) shows an empty label.
     */
    public static final int IMAG_STATUS_UNDER_REVIEW =  0;//0审核中
    public static final int IMAG_STATUS_AUDIT_FAILURE = 1;//1审核失败
    public static final int IMAG_STATUS_SUCCESSFUL_REVIEW = 2; //2审核成功
    public static final int IMAG_STATUS_NO = 4;
    public static final int IMGTYPE = 2;
    public static final int ADD_TYPE = 1;

    /**
     * Builds an entry from a resource id; imgurl stays null and imgStatus stays 0, which
     * getStatusText reads as under review.
     */
    public StoreImageEntity(int type, int resId){
        this.type = type;
        this.resId = resId;
    }

    public StoreImageEntity(int type, String imgurl, int imgStatus){
        this.type = type;
        this.imgurl = imgurl;
        this.imgStatus = imgStatus;

    }

    public StoreImageEntity(int type,String imgurl){
        this.type = type;
        this.imgurl = imgurl;
    }

    /**
     * Checks 0, 1 and 2 in turn; any other value, such as 4 or -1, falls through to an empty
     * string.
     */
    public String getStatusText(){
        if (imgStatus == IMAG_STATUS_UNDER_REVIEW){
            return "审核中";
        }else if (imgStatus == IMAG_STATUS_AUDIT_FAILURE){
            return "审核失败";
        }else if (imgStatus == IMAG_STATUS_SUCCESSFUL_REVIEW){
            return "审核成功";
        }
        return "";
    }

    private int type;
    private int resId;
    /**
     * Gson reads and writes these two fields under the names image and status, not under the Java
     * field names.
     */
    @SerializedName(value = "image")
    private String imgurl;
    @SerializedName(value = "status")
    private int imgStatus;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getImgStatus() {
        return imgStatus;
    }

    public void setImgStatus(int imgStatus) {
        this.imgStatus = imgStatus;
    }

    /***
     * 判断对象是否相同
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        if (this==o){
            return true;
        }
        // Uses getClass instead of instanceof, so an instance of a subclass is never equal to a
        // plain StoreImageEntity.
        if (o==null||getClass()!=o.getClass()){
            return false;
        }
        StoreImageEntity that = (StoreImageEntity) o;
        // type, resId and imgStatus are ignored: a url entry with status 0 equals one with status
        // 2, and two entries built from resource ids, both with null urls, are equal.
        return imgurl!=null?imgurl.equals(that.imgurl):that.imgurl==null;
    }


    @Override
    public int hashCode() {
        // Agrees with equals: equal urls give equal hashes, and a null url hashes to 0.
        return imgurl!=null?imgurl.hashCode():0;
    }

    public static int getAddType(){
        return ADD_TYPE;
    }

    public static int getIMGTYPE(){
        return IMGTYPE;
    }
}
