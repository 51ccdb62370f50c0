/*
 * Carries a store's onboarding data in two steps. UploadStoreLicense sends the licence and
 * identity images for an application, with every field fixed at construction. UploadStoreInfo then
 * holds the fuller store profile: location, hours, bank details, brands and gallery images, filled
 * and read through bean accessors. Only UploadStoreInfo has getters, and even it has none for
 * cloum1, storeTime and closedShopTime, which can be set but not read back.
 */
package com.norreno.store.request;

import com.norreno.store.entity.BrandEntity;
import com.norreno.store.entity.StoreImageEntity;

import java.util.List;

/**
 * 店铺入驻资料上传
 */
public class UploadInfoRequest {

    /**
     * 审核通过后完善店铺信息
     */
    public static class UploadStoreInfo {
        private String name;
        private String address;
        private String latitude;
        private String longitude;
        /**
         * The area id is kept as a string, like the coordinates, with no format check.
         */
        private String areaId;
        private String taxRegistrationCertificate;
        private String photo;
        /**
         * cloum1 is the only int field in UploadStoreInfo, so it reads 0 until setCloum1 runs;
         * every other field starts null.
         */
        private int cloum1;
        private String descriptions;
        /**
         * Opening and closing times are free strings; nothing here checks their order or format.
         */
        private String storeTime;
        private String closedShopTime;
        private String accountNumber;
        private String openBankName;
        /**
         * The brand list is stored as passed, so later changes to the caller's list show through
         * this object.
         */
        private List<BrandEntity> brands;
        /**
         * Gallery images, kept alongside the single photo field. The list is shared by reference
         * like brands and stays null until set.
         */
        private List<StoreImageEntity> photoDetailsList;

        public UploadStoreInfo() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getTaxRegistrationCertificate() {
            return taxRegistrationCertificate;
        }

        public void setTaxRegistrationCertificate(String taxRegistrationCertificate) {
            this.taxRegistrationCertificate = taxRegistrationCertificate;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setCloum1(int cloum1) {
            this.cloum1 = cloum1;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public void setStoreTime(String storeTime) {
            this.storeTime = storeTime;
        }

        public void setClosedShopTime(String closedShopTime) {
            this.closedShopTime = closedShopTime;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getOpenBankName() {
            return openBankName;
        }

        public void setOpenBankName(String openBankName) {
            this.openBankName = openBankName;
        }

        /**
         * Returns the stored list itself, so a caller that edits it changes this request.
         */
        public List<BrandEntity> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandEntity> brands) {
            this.brands = brands;
        }

        public List<StoreImageEntity> getPhotoDetailsList() {
            return photoDetailsList;
        }

        public void setPhotoDetailsList(List<StoreImageEntity> photoDetailsList) {
            this.photoDetailsList = photoDetailsList;
        }
    }

    /**
     * 申请入驻：营业执照、身份证正反面、半身照
     */
    public static class UploadStoreLicense {
        /**
         * id is a primitive int, so it cannot be absent; the four image fields are strings and may
         * be null.
         */
        private int id;
        private String businessLicense;
        private String facadeCard;
        private String backCard;
        private String halfCard;

        public UploadStoreLicense(int id, String businessLicense, String facadeCard, String backCard, String halfCard) {
            this.id = id;
            this.businessLicense = businessLicense;
            this.facadeCard = facadeCard;
            this.backCard = backCard;
            this.halfCard = halfCard;
        }
    }
}
