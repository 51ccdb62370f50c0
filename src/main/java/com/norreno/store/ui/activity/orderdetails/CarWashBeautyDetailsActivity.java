package com.norreno.store.ui.activity.orderdetails;

import com.norreno.store.ui.base.BaseOrderDetailActivity;

/**
 * 洗车美容详情
 */
public class CarWashBeautyDetailsActivity extends BaseOrderDetailActivity {

}
