package com.norreno.store.ui.activity.orderdetails;

import com.norreno.store.ui.base.BaseOrderDetailActivity;

/**
 * 配件订单详情
 */
public class AccessoriesOrderDetailActivity extends BaseOrderDetailActivity {
}
