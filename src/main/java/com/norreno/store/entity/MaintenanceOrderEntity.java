package com.norreno.store.entity;

/**
 * 保养订单（列表接口的返回类型，页面不读取其字段）
 */
public class MaintenanceOrderEntity {
}
