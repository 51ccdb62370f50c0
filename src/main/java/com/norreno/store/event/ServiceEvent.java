package com.norreno.store.event;

/**
 * 服务订单状态变化
 */
public class ServiceEvent {
}
