/*
 * Technician record that is Serializable, so it can be put into a Bundle whole. Name, phone,
 * status and password have setters; id, photo and service count do not.
 */
package com.norreno.store.entity;

import java.io.Serializable;

/**
 * 门店技师（通过 Bundle 传给编辑页，也作为新增 / 修改的请求体）
 */
public class TechnicianInfoEntity implements Serializable {
    private int id; // 修改时随实体原样带回服务器
    private String name;
    private String phone;
    private String photo;
    private int status; // 0 启用，1 停用
    private String passwd;
    private int num; // 服务次数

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

    public String getPhoto() {
        return photo;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stored unchecked; only 0 and 1 have meanings noted on the field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Write-only: this class has no getter for the password.
     */
    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getNum() {
        return num;
    }
}
