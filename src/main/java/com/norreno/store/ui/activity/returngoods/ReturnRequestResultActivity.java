/*
 * Shows the outcome screen for a return request, keeping the layout's default icon and hint unless
 * the launching intent carries returnStatus 3, which swaps in the audit-failure icon and message.
 */
package com.norreno.store.ui.activity.returngoods;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;

public class ReturnRequestResultActivity extends ButtBaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public int getResId() {
        return R.layout.activity_return_request_result;
    }

    @Override
    protected void initViews() {
        setTitle("申请退货");
        // A missing extra defaults to 1, so only an explicit 3 changes the view; every other value
        // leaves the layout defaults.
        if (getIntent().getIntExtra("returnStatus", 1) == 3) {
            ivIcon.setImageResource(R.drawable.fill_info_business_audit_fail);
            tvHint.setText("审核失败，具体问题请咨询客服！");
        }
    }

    @Override
    protected void loadData() {

    }
}
