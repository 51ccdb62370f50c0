/*
 * Hosts an AMap 2D map whose camera centre is the chosen point, and the right-hand action bar text
 * returns that point with the typed address as the activity result. ButtBaseActivity's onCreate
 * inflates and binds the views and then calls initViews and loadData. This class forwards each
 * lifecycle step to the MapView.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;

/**
 * 门店地址选点: the user moves the map under the centre pin and types the detailed address;
 * "确定" returns the pin's longitude/latitude and the address (RESULT_OK). There is no address
 * search here, so the two result lists stay hidden and no adCode is returned.
 */
public class MapActivity extends ButtBaseActivity {

    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rv_address)
    SwipeRecyclerView rvAddress;
    @BindView(R.id.rv_search_result)
    SwipeRecyclerView rvSearchResult;
    @BindView(R.id.img_mapcenter)
    ImageView imgMapcenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because mMapView is bound inside the base onCreate and
        // is still null before it.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initViews() {
        setTitle("门店位置");
        showActionBarBottomLine();
        tv_right.setText("确定");
        rvAddress.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean ShowRightText() {
        return true;
    }

    @Override
    public void clickRightText(View v) {
        // The text is trimmed, so an address of only spaces counts as empty and the page stays
        // open with a toast.
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show("请填写门店详细地址");
            return;
        }
        // The camera target is the map point at the centre of the view, and dragging the map moves
        // it.
        LatLng centre = mMapView.getMap().getCameraPosition().target;
        Intent intent = new Intent();
        // Both coordinates go out as doubles, so the caller must read them with getDoubleExtra.
        intent.putExtra("longitude", centre.longitude);
        intent.putExtra("latitude", centre.latitude);
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the host's resume, pause, save and destroy calls forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the view reference is still set.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
