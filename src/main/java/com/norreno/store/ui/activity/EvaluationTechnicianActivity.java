/*
 * Screen for writing a text review, with a rating bar, opened with a "msgId" extra. initViews logs
 * that id and turns the title bar's right-hand text into a submit action, with its own colour and
 * size. Pressing it checks that the review text is not empty and shows a toast if it is.
 */
package com.norreno.store.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.LogUtils;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.willy.ratingbar.BaseRatingBar;

/**
 * 服务评价（给技师）
 */

public class EvaluationTechnicianActivity extends ButtBaseActivity {

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.service_shop_rating)
    BaseRatingBar serviceShopRating;
    @BindView(R.id.content)
    EditText content;
    private String msgId;

    @Override
    protected void initViews() {
        msgId = getIntent().getStringExtra("msgId");
        LogUtils.e(msgId);
        setTitle("评价");
        tv_right.setText("提交");
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.bg_fb1111));
        // Sized in scaled pixels, so the text follows the user's font-size setting.
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    protected void loadData() {
    }


    @Override
    public int getResId() {
        return R.layout.activity_evaluation_technician;
    }

    @OnClick(R.id.content)
    public void onViewClicked() {
    }

    @Override
    public boolean ShowRightText() {
        return true;
    }

    @Override
    public void clickRightText(View view) {
        super.clickRightText(view);
        // Only a fully empty box is rejected; text made only of spaces passes this check.
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtils.show("请填写评价内容");
            return;
        }

    }
}
