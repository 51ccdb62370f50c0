/*
 * Holds the price breakdown for the service order page as one list row: goods price, postage,
 * service fee, discounts, a coupon id, the unpaid-order uuId and a plate number. It reports the
 * fixed row type 7 through ItemType. No amount is derived here: totolPrice is stored as given, not
 * summed from price, postage, serivcePrice and the discounts. copy moves this object's amounts
 * onto another instance, so an existing row can be refreshed in place.
 */
package com.norreno.store.entity;

import com.norreno.store.interfacepackage.ItemType;

/***

 * 服务下单页面item实体
*/
public class OrderPriceResult implements ItemType{
    private int totolPrice;  //总价
    private int price; //   商品总价
    private int postage; //运费

    private int serivcePrice; //工时费
    private int preferential;//    优惠金额
    private int couponId;  //优惠券Id
    private String uuId; // 未付款订单Id
    /**
     * Kept as an int, not a boolean, and no values are checked here; it is stored separately from
     * postage, so a nonzero postage with isPostage 0 is possible.
     */
    private int isPostage;// 是否有运费
    private int eventOffer;//营销活动优惠金额

    private String numberPlate; //车牌号

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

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
     * Writes onto the argument, not onto this object, eight fields: totolPrice, price,
     * serivcePrice, preferential, uuId, eventOffer, postage and isPostage. The argument's couponId
     * and numberPlate keep their own values. A null argument throws NullPointerException.
     */
    public void copy(OrderPriceResult orderPriceResult){
        orderPriceResult.setTotolPrice(totolPrice);
        orderPriceResult.setPrice(price);
        orderPriceResult.setSerivcePrice(serivcePrice);
        orderPriceResult.setPreferential(preferential);
        orderPriceResult.setUuId(uuId);
        orderPriceResult.setEventOffer(eventOffer);
        orderPriceResult.setPostage(postage);
        orderPriceResult.setIsPostage(isPostage);
    }

    public int getEventOffer() {
        return eventOffer;
    }

    public void setEventOffer(int eventOffer) {
        this.eventOffer = eventOffer;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getTotolPrice() {
        return totolPrice;
    }

    public void setTotolPrice(int totolPrice) {
        this.totolPrice = totolPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSerivcePrice() {
        return serivcePrice;
    }

    public void setSerivcePrice(int serivcePrice) {
        this.serivcePrice = serivcePrice;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    @Override
    public int getItemType() {
        // Every instance reports 7, whatever its field values.
        return 7;
    }
}
