/*
 * Pairs an order id with a list of labour item ids; both stay null until their setters run.
 */
package com.norreno.store.request;

import java.util.List;

/**
 * 推送服务单（工时项目 id 列表）
 */
public class ServicePushRequest {
    private String orderId;
    private List<Integer> id;

    public ServicePushRequest() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setId(List<Integer> id) {
        this.id = id;
    }
}
