/*
 * Two setter-filled request bodies for service screens. Detection submits an inspection of an
 * order with mileage, image and description. Store describes a paged store-list query by location,
 * brand and province. Both start empty from their no-argument constructors.
 */
package com.norreno.store.request;

/**
 * 服务相关请求
 */
public class ServiceRequest {

    /**
     * 检测提交
     */
    public static class Detection {
        private String orderId;
        /**
         * A boxed Double, so mileage left unset stays null instead of 0.0.
         */
        private Double mileage;
        private String img;
        private String description;

        public Detection() {
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setMileage(Double mileage) {
            this.mileage = mileage;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * 门店列表查询
     */
    public static class Store {
        private String brandid;
        /**
         * Coordinates travel as strings, not numbers; nothing here parses them or checks their
         * range.
         */
        private String latitude;
        private String longitude;
        private String sequence;
        /**
         * page and pageSize stay 0 when their setters are not called.
         */
        private int page;
        private int pageSize;
        private String provinceCode;

        public Store() {
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }
    }
}
