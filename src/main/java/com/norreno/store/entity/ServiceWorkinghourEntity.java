/*
 * Describes one work-hour item for a service provider: an id, a project name, a price and a
 * duration, plus an isUseradd flag. It is Serializable, so it can be passed as a whole.
 */
package com.norreno.store.entity;

import java.io.Serializable;

/***
     * 服务商工时实体
    * */
public class ServiceWorkinghourEntity implements Serializable{
    private int id;  //数据ID
    private String maintanenceProject;  //维修项目
    private int   price;  //价格
    /**
     * price and hours are stored separately; price is not computed from hours here.
     */
    private int  hours;  //工作时长

    /**
     * Defaults to false; the accessors isUseradd and setUseradd follow the boolean bean pattern.
     */
    private boolean isUseradd; 
    public boolean isUseradd() {
        return isUseradd;
    }

    public void setUseradd(boolean useradd) {
        isUseradd = useradd;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaintanenceProject() {
        return maintanenceProject;
    }

    public void setMaintanenceProject(String maintanenceProject) {
        this.maintanenceProject = maintanenceProject;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }
}
