package com.norreno.store.entity;

/**
 * 洗车美容订单（列表接口的返回类型，页面不读取其字段）
 */
public class CarWashBeautyOrderEntity {
}
