package com.norreno.store.entity;

/**
 * 配件二级评价（接口返回类型，页面不读取其字段）
 */
public class EvaluateEntity {
}
