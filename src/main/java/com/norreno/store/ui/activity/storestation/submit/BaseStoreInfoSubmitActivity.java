package com.norreno.store.ui.activity.storestation.submit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;

/**
 * 门店资料填写/上传页的基类: a heading ("填写" + what is asked for), a hint, the subclass's form
 * (getChildResId) and the finish button. A finish click reaches onClick, where each subclass
 * checks R.id.finish and submits.
 */
public abstract class BaseStoreInfoSubmitActivity extends ButtBaseActivity {

    @BindView(R.id.tv_upload)
    protected TextView tvUpload;
    @BindView(R.id.tv_upload_content)
    protected TextView tvUploadContent;
    @BindView(R.id.tv_hint_content)
    protected TextView tvHintContent;
    @BindView(R.id.finish)
    protected TextView tvfinish;

    public abstract int getChildResId();

    @Override
    public int getResId() {
        return R.layout.activity_base_store_info_submit;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // The form goes in before the views are bound, so the subclass bindings find its ids.
        getLayoutInflater().inflate(getChildResId(), (ViewGroup) findViewById(R.id.fl_child_content), true);
    }

    @Override
    protected void initViews() {
        showActionBarBottomLine();
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.finish)
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
