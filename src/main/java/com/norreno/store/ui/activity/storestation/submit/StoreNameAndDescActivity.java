/*
 * Screen for editing one piece of text, a store name, a store description or a work history,
 * picked by the "PageMode" intent extra. initViews reads the extras, fills the field, and sets the
 * hint, the length limit and the finish button. A text watcher keeps the finish button enabled
 * only while the field has text. On finish, onClick either sends a description update, sends a
 * name-change request, or returns the text to the calling screen. namemode and id are set in
 * initViews and read in onClick, so initViews must run before any click.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改门店名称 门店简介 工作履历
 */
public class StoreNameAndDescActivity extends BaseStoreInfoSubmitActivity {
    /**
     * Values for the "PageMode" extra; STORE_NAME is the default when the extra is absent. Only
     * STORE_DESC with a non-zero id and STORE_NAME_CHANGE make a network call in onClick; the
     * other modes hand the text back to the caller.
     */
    public static final int STORE_NAME = 0;
    public static final int STORE_DESC = 1;
    public static final int WORK_DESC = 2;
    public static final int STORE_NAME_CHANGE = 3;
    @BindView(R.id.storename)
    EditText tvstorename;
    private int namemode;
    /**
     * Stays 0 when the "Id" extra is missing, and in STORE_DESC mode that makes onClick return the
     * text to the caller instead of calling updateStoreDetails.
     */
    private int id; // 修改门店简介 id

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("TITLE");
        setTitle(title);
        namemode = getIntent().getIntExtra("PageMode", STORE_NAME);
        id = getIntent().getIntExtra("Id", 0);
        String data = getIntent().getStringExtra("data");
        // Prefill only when the caller passed text; putting the cursor at the end lets the user
        // keep typing after the existing value.
        if (!TextUtils.isEmpty(data)) {
            tvstorename.setText(data);
            tvstorename.setSelection(data.length());//将光标移至文字末尾
        }
        // Set the finish button once for the prefilled text, because the watcher added below only
        // reacts to later edits.
        if (TextUtils.isEmpty(tvstorename.getText().toString())) {
            tvfinish.setSelected(false);
            tvfinish.setClickable(false);
        } else {
            tvfinish.setSelected(true);
            tvfinish.setClickable(true);
        }
        // Only STORE_DESC caps input here, at 300 characters; WORK_DESC gets a hint but no filter,
        // and an unknown mode leaves the hint panel as the layout defines it.
        if (namemode == STORE_NAME || namemode == STORE_NAME_CHANGE) {
            tvHintContent.setVisibility(View.GONE);
        } else if (namemode == STORE_DESC) {
            tvHintContent.setVisibility(View.VISIBLE);
            tvstorename.setHint("填写门店简介");
            tvstorename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        } else if (namemode == WORK_DESC) {
            tvHintContent.setVisibility(View.VISIBLE);
            tvstorename.setHint("填写工作履历");
        }
        tvUploadContent.setText(title);
        tvUpload.setText("填写");
        tvstorename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvfinish.setSelected(false);
                    tvfinish.setClickable(false);
                } else {
                    tvfinish.setSelected(true);
                    tvfinish.setClickable(true);
                }
            }
        });
        // Lets long text scroll inside the field rather than growing past its bounds.
        tvstorename.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click first; the branch below handles only the finish
        // button.
        super.onClick(v);
        if (v.getId() == R.id.finish) {
            String name = tvstorename.getText().toString();
            // Repeats the non-empty rule in case a click arrives while the field is empty.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("输入框不能为空");
                return;
            }
            // STORE_DESC with an id sends id and descriptions as a JSON body; Gson writes HashMap
            // entries through its map adapter, so the Expose filter does not drop these keys.
            if (namemode == STORE_DESC && id != 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(id));
                params.put("descriptions", tvstorename.getText().toString());
                String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(params);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // A progress bar is shown while the request runs; on success a toast confirms the
                // update and the screen closes.
                HttpManager.request(
                        RetrofitManager.getInstance().create(HttpService.class)
                                .updateStoreDetails(requestBody)
                                .compose(ProgressUtils.applyProgressBar(this))
                                .compose(new HttpTransformer<String>(this)),
                        new HttpObserver<String>(this) {
                            @Override
                            public void onSuccess(Root<String> root) {
                                ToastUtils.show("门店简介更新成功");
                                finish();
                            }

                            // No action on error, so the screen stays open with the typed text
                            // kept for another try.
                            @Override
                            public void onError(int status, int code, String message) {

                            }
                        }
                );
            } else if (namemode == STORE_NAME_CHANGE) {
                // STORE_NAME_CHANGE sends the new name as a map to updateStoreName; success only
                // means the request was accepted for review, and the screen then closes.
                HashMap<String, String> params = new HashMap<>();
                params.put("name", tvstorename.getText().toString());
                HttpManager.request(
                        RetrofitManager.getInstance().create(HttpService.class)
                                .updateStoreName(params)
                                .compose(ProgressUtils.applyProgressBar(this))
                                .compose(new HttpTransformer<String>(this)),
                        new HttpObserver<String>(this) {
                            @Override
                            public void onSuccess(Root<String> root) {
                                ToastUtils.show("申请成功,请等待审核");
                                finish();
                            }
                        }
                );
            } else {
                // All remaining cases, STORE_NAME, WORK_DESC and STORE_DESC without an id, return
                // the text under "result" with RESULT_OK for the caller to read.
                Intent intent = new Intent();
                intent.putExtra("result", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public int getChildResId() {
        // Layout placed inside the base submit screen; it must provide the storename field bound
        // below.
        return R.layout.activitiy_store_name_desc;
    }
}
