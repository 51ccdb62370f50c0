package com.norreno.store.entity;

/**
 * 订单状态字典，缓存在 CacheManager（页面不读取其字段）
 */
public class OrderStatusEntity {
}
