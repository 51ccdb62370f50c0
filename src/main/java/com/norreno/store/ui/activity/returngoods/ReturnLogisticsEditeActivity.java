/*
 * Collects the return shipment's company, tracking number and contact phone, and enables the next
 * button only while all three fields are filled. On click it posts them together with the "id"
 * intent extra. On success it reports RESULT_OK to the caller and closes; on failure finish is not
 * called, so the screen stays open with the input kept.
 */
package com.norreno.store.ui.activity.returngoods;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.request.ReturnRequest;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.garleria.lcfn_library.utils.ToastUtils;

/**
 * 填写物流
 */
public class ReturnLogisticsEditeActivity extends ButtBaseActivity {


    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Holds the "id" extra, which submitLogistics parses with Integer.valueOf; that call throws
     * NumberFormatException if the extra is missing or is not a decimal integer.
     */
    private String id;

    @Override
    public int getResId() {
        return R.layout.activity_return_logistics_edite;
    }

    @Override
    protected void initViews() {
        setTitle("填写物流");
        id = getIntent().getStringExtra("id");
        // Starts disabled because all three fields are empty when the screen opens.
        tvNext.setClickable(false);
        // One watcher is shared by the three fields, so an edit in any of them re-checks all three
        // and sets the clickable and selected states together.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isAllNotEmpty()) {
                    tvNext.setClickable(true);
                    tvNext.setSelected(true);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setSelected(false);
                }
            }
        };
        etCompany.addTextChangedListener(textWatcher);
        etNumber.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Repeats the emptiness check, so a click that still arrives with a blank field shows a
        // toast instead of sending the request.
        if (!isAllNotEmpty()) {
            ToastUtils.show("输入框不能为空");
            return;
        }
        submitLogistics();
    }

    private void submitLogistics() {
        // The company field's text is sent as the code argument of SaveLogistics.
        String code = etCompany.getText().toString();
        String logisticsNum = etNumber.getText().toString();
        String contact = etPhone.getText().toString();
        HttpManager.request(
                RetrofitManager.getInstance()
                        .create(HttpService.class)
                        .saveLogistics("https://user.store.example/rest/returnProcess/saveLogistics",
                                new ReturnRequest.SaveLogistics(Integer.valueOf(id), code, logisticsNum, contact))
                        .compose(ProgressUtils.<Root<String>>applyProgressBar(this))
                        .compose(new HttpTransformer<Root<String>>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // Tells an activity that started this one for a result that the logistics
                        // were saved.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int error, int code, String msg) {

                    }
                });
    }

    private boolean isAllNotEmpty() {
        String code = etCompany.getText().toString();
        String logisticsNum = etNumber.getText().toString();
        String contact = etPhone.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so a field holding just spaces
        // counts as filled.
        return !TextUtils.isEmpty(code) && !TextUtils.isEmpty(logisticsNum) && !TextUtils.isEmpty(contact);
    }
}
