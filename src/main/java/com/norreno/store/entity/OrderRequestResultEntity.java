package com.norreno.store.entity;

/**
 * 提交配件订单的返回类型（页面不读取其字段）
 */
public class OrderRequestResultEntity {
}
