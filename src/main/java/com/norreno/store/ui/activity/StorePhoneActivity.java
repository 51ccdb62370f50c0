/*
 * Lets the user enter one of three values (store phone, business phone or a name, chosen by the
 * "fromWhere" extra) and hands it back to the caller. `initViews` relabels the shared submit
 * layout for the chosen mode, pre-fills any "data" extra and attaches a watcher that enables the
 * finish button only for acceptable input. `onClick` on finish returns the text directly for
 * business phone and name. In store-phone mode it first posts the number with the store "Id" to
 * the server and returns it only after the update succeeds.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreInfoEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.activity.storestation.submit.BaseStoreInfoSubmitActivity;
import com.garleria.lcfn_library.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StorePhoneActivity extends BaseStoreInfoSubmitActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Mode chosen by the caller; any value other than 1 or 2 falls through to the store-phone
     * branch in both `initViews` and `onClick`.
     */
    private int fromWhere = 0;//0 门店电话 1业务电话  2 姓名
    /**
     * Store id sent with the store-phone update; defaults to 0 when the caller passes no "Id"
     * extra.
     */
    private int id;

    @Override
    protected void initViews() {
        // Runs first so the base class has set up the shared views that the lines below relabel.
        super.initViews();
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        tvUpload.setText("填写");
        if (fromWhere == 1) {
            setTitle("业务电话");
            tvUploadContent.setText("业务电话");
            tvHintContent.setText("如是座机，请加上区号，如023-12345678");
        } else if (fromWhere == 2) {
            setTitle("姓名");
            tvUploadContent.setText("填写姓名");
            tvHintContent.setText("");
            tvPhone.setText("姓名");
            etPhone.setHint("请输入姓名");
            // Name mode switches to plain text input and caps the entry at 10 characters, so the
            // 11- and 12-character phone rules in the watcher do not apply to it.
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            setTitle("门店电话");
            tvUploadContent.setText("门店电话");
            tvHintContent.setText("如是座机，请加上区号，如023-12345678");
        }
        String data = getIntent().getStringExtra("data");
        id = getIntent().getIntExtra("Id", 0);

        // A pre-filled value enables finish straight away, whatever its length; the length rules
        // apply only after the first edit.
        if (!TextUtils.isEmpty(data)) {
            etPhone.setText(data);
            etPhone.setSelection(data.length());
            tvfinish.setSelected(true);
            tvfinish.setClickable(true);
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone rule: 11 characters, as in "13800138000", passes. 12 characters pass only
                // with a dash, as in "023-12345678". Any other length passes only in name mode and
                // only when not empty.
                String phone = etPhone.getText().toString();
                if (phone.length() == 11) {
                    tvfinish.setSelected(true);
                    tvfinish.setClickable(true);
                } else if (phone.length() == 12) {
                    if (phone.contains("-")) {
                        tvfinish.setSelected(true);
                        tvfinish.setClickable(true);
                    } else {
                        tvfinish.setSelected(false);
                        tvfinish.setClickable(false);
                    }
                } else {
                    if (fromWhere == 2 && !TextUtils.isEmpty(etPhone.getText().toString())) {
                        tvfinish.setSelected(true);
                        tvfinish.setClickable(true);
                    } else {
                        tvfinish.setSelected(false);
                        tvfinish.setClickable(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.finish) {
            // Business phone and name are not sent anywhere here; the caller gets the raw text
            // under "result".
            if (fromWhere == 1 || fromWhere == 2) {
                Intent intent = new Intent();
                intent.putExtra("result", etPhone.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show("请填写门店电话");
                    return;
                }
                // Builds a JSON body with only the rescue-call number and the store id set, then
                // sends it with a progress bar shown for the duration of the request.
                StoreInfoEntity requestEntity = new StoreInfoEntity();
                requestEntity.setRescueCall(etPhone.getText().toString());
                requestEntity.setId(id);
                String result = new Gson().toJson(requestEntity);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result);
                HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                        .updateStoreDetails(body)
                        .compose(ProgressUtils.applyProgressBar(this))
                        .compose(new HttpTransformer<>(this)), new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> data) {
                        ToastUtils.show("业务电话更新成功");
                        Intent intent = new Intent();
                        // Store-phone mode returns its value under "phone" rather than "result",
                        // so callers must read the key that matches the mode they opened.
                        intent.putExtra("phone", etPhone.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(int httpResultCode, int exceptionType, String message) {

                    }
                });
            }
        }
    }

    @Override
    public int getChildResId() {
        return R.layout.activity_store_phone;
    }
}
