/*
 * Callback that receives the chosen province, city, county and street as CityData values.
 */
package com.norreno.store.widget.dialog;

import com.norreno.store.entity.CityData;

//选择地址监听接口
public interface OnAddressSelectedListener {
    void onAddressSelected(CityData province, CityData city, CityData county,CityData street);
}
