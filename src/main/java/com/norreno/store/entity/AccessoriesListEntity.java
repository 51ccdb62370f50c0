/*
 * One accessory as listed for sale, with its price in fen, text, images, category and vehicle-fit
 * data. The cart quantity is the only field with a setter. ItemType returns the fixed number 8,
 * which lets a mixed list tell this row kind apart from others.
 */
package com.norreno.store.entity;

import com.norreno.store.interfacepackage.ItemType;

import java.io.Serializable;

/**
 * 配件列表项，也是配件详情 AccessoriesEntity 的父类。价格以分为单位。
 * 在确认订单列表里作为“立即购买”的商品行（类型 8）。
 */
public class AccessoriesListEntity implements ItemType, Serializable {
    private int id;
    private String name;
    private String title;
    private String thumb;
    private String images;
    /**
     * Integer fen, so 1999 means 19.99 yuan; formatting for display must divide by 100.
     */
    private int price; // 分
    private String sellingPoint;
    private int num; // 购物车中的数量
    private int catId;
    private int isAddCar;
    private String adapterBrandName;
    /**
     * Because the class is Serializable, a non-null vehicleAdapter must itself be serializable, or
     * writing the object throws NotSerializableException.
     */
    private VehicleAdapter vehicleAdapter;

    @Override
    public int getItemType() {
        // A constant for every instance; other ItemType classes here use 1001, 22 and 23, so 8
        // must stay distinct from those.
        return 8;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImages() {
        return images;
    }

    public int getPrice() {
        return price;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public int getNum() {
        return num;
    }

    /**
     * This is the only mutator, so a count changed locally stays out of step with the server until
     * something sends it back.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getCatId() {
        return catId;
    }

    public int getIsAddCar() {
        return isAddCar;
    }

    public String getAdapterBrandName() {
        return adapterBrandName;
    }

    public VehicleAdapter getVehicleAdapter() {
        return vehicleAdapter;
    }
}
