/*
 * Lets the user pick a store address on a map screen, add detail text, and return both to the
 * caller. initViews seeds the coordinates, address and area code from the launching intent.
 * Tapping the province text opens MapActivity with request code 1010, and onActivityResult
 * replaces those four fields from its reply. The finish button is enabled only while an address is
 * held, and onClick returns the address with its detail text, coordinates and area code under
 * RESULT_OK.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.utils.LogUtils;
import com.garleria.lcfn_library.utils.ToastUtils;

public class StoreAddressActivity extends BaseStoreInfoSubmitActivity {

    @BindView(R.id.tv_province_content)
    TextView tvProvinceContent;
    @BindView(R.id.et_address)
    TextView etAddress;

    private String address;
    private String adCode;
    private double longitude;
    private double latitude;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("门店地址");
        tvUpload.setText("填写");
        tvUploadContent.setText("门店地址");
        tvHintContent.setVisibility(View.GONE);
        tvfinish.setClickable(false);
        tvfinish.setSelected(false);


        try {

            // The coordinates arrive as strings, so a missing or non-numeric extra throws here, is
            // caught and logged below, and leaves the finish button disabled.
            longitude = Double.valueOf(getIntent().getStringExtra("longitude"));
            latitude = Double.valueOf(getIntent().getStringExtra("latitude"));
            address = getIntent().getStringExtra("data");
            adCode = getIntent().getStringExtra("adCode");
            // Zero in either coordinate counts as no location, e.g. a longitude of 0 keeps finish
            // disabled even when an address is present.
            if (longitude != 0 && latitude != 0 && !TextUtils.isEmpty(address)) {
                tvfinish.setClickable(true);
                tvfinish.setSelected(true);
                tvProvinceContent.setText(address);

            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.finish) {
            if (TextUtils.isEmpty(address)) {
                ToastUtils.show("请填写门店地址");
                return;
            }
            Intent intent = new Intent();
            // The detail text is appended with no separator, e.g. "Main St" plus "No. 5" gives
            // "Main StNo. 5".
            intent.putExtra("result", address + etAddress.getText().toString());
            intent.putExtra("longitude",longitude);
            intent.putExtra("latitude",latitude);
            intent.putExtra("adCode",adCode);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getChildResId() {
        return R.layout.activity_store_address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK updates the fields, and missing coordinate extras
        // default to 0.
        if (resultCode == RESULT_OK) {
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);
            address = data.getStringExtra("address");
            adCode = data.getStringExtra("adCode");
            tvProvinceContent.setText(address);
            if (TextUtils.isEmpty(address)) {
                tvfinish.setSelected(false);
                tvfinish.setClickable(false);
            } else {
                tvfinish.setSelected(true);
                tvfinish.setClickable(true);
            }
        }
    }

    @OnClick(R.id.tv_province_content)
    public void onViewClicked() {
        startNext(MapActivity.class, 1010);
    }
}
