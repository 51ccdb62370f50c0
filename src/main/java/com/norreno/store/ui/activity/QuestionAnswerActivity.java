/*
 * Lets the user write a solution to a question whose id and text arrive in the starting intent,
 * and optionally pick a store before opening a goods distribution screen for that question. On
 * start it shows the question text and fetches the question's current store and selection state,
 * setting two status labels. The store picker is started for result with request code 100. A
 * returned store is sent to the server, and only on success is it stored in storeid, which gates
 * the goods row. Submitting through the right title-bar text posts the solution, closes the screen
 * and broadcasts a refresh event.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.QuestionDetailsEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ServiceEntity;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.ServiceFragment;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class QuestionAnswerActivity extends ButtBaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_program)
    EditText etProgram;
    @BindView(R.id.tv_shop_status)
    TextView tvShopStatus;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;

    /**
     * 问题id
     */
    private int askid;

    /**
     * 门店id
     */
    private int storeid = -1;

    /**
     * 选购状态
     */
    private int num = -1;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_store)
    LinearLayout llStore;

    @Override
    public int getResId() {
        return R.layout.activity_question_answer;
    }

    @Override
    protected void initViews() {
        // The right title-bar text acts as the submit button, and its taps are handled in
        // clickRightText.
        showActionBarBottomLine();
        setTitle("回答");
        tv_right.setText("提交");
        tv_right.setTextColor(ContextCompat.getColor(this,R.color.bg_fb1111));

        Intent intent = getIntent();
        // askid falls back to 0 when the extra is missing, and that 0 is then used by the fetch
        // and by the submit.
        askid = intent.getIntExtra("askid", 0);
        String questioncontent = intent.getStringExtra("questioncontent");

        tvContent.setText(questioncontent);


        getQuestion();
    }

    /**
     * 初始化时获取
     */
    protected void getQuestion(){
        // The request runs through the progress-bar transformer and then HttpTransformer.
        // onSuccess receives the payload wrapped in Root.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getQuestion(askid)
                        .compose(ProgressUtils.applyProgressBar(this))
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<QuestionDetailsEntity.QuestionData>() {
            @Override
            public void onSuccess(Root<QuestionDetailsEntity.QuestionData> response) {
                // With null data, storeid and num keep their defaults of -1 and both labels keep
                // their layout text.
                if(response.getData() != null){
                    storeid = response.getData().getStoreid();
                    // Only -1 means no store, so any other id, including 0, counts as chosen. For
                    // example, a server storeid of 12 sets the label to "selected" and makes the
                    // goods row usable.
                    if(storeid != -1){
                        tvStoreName.setText("已选择");
                    }

                    num = response.getData().getIsSelect();
                    // Only a positive count changes the label here. A count of 0 leaves the layout
                    // text, whereas onNewIntent writes "not selected" for the same value.
                    if(num > 0){
                        tvShopStatus.setText("已选购");
                    }
                }
            }

            // Failures are ignored, so storeid, num and the labels stay as they were.
            @Override
            public void onError(int code, int subCode, String msg) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean ShowRightText() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing num extra reads as 0 and shows "not selected". Unlike getQuestion, both
        // branches write the label, so a later intent can turn the status back off.
        num = intent.getIntExtra("num", 0);
        if (num>0) {
            tvShopStatus.setText("已选购");
        }else{
            tvShopStatus.setText("未选购");
        }
    }

    @Override
    public void clickRightText(View view) {
        super.clickRightText(view);
        // The check only tests for an empty string, so whitespace-only input is still submitted.
        if(TextUtils.isEmpty(etProgram.getText().toString())){
            ToastUtils.show("请输入解决方法");
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("solution", etProgram.getText().toString());
        param.put("askId", askid);

        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).answerquestion(param)
                        .compose(ProgressUtils.applyProgressBar(this))
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<String>() {
            @Override
            public void onSuccess(Root<String> response) {
                // The screen closes first, and then the refresh event is posted to subscribers of
                // RefrshQuestionDetails.
                finish();

                //刷新问题列表数值
                EventBus.getDefault().post(new EventClass.RefrshQuestionDetails(-2));

            }

            @Override
            public void onError(int code, int subCode, String msg) {

            }
        });
    }

    @OnClick({R.id.ll_goods, R.id.ll_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods:

                // The goods screen needs a chosen store. It receives askid as a string, the
                // QUESTION mode and the store id.
                if(storeid!=-1){

                    ActivityJumpManager.startMaintenanceProgressDistributionActivity(QuestionAnswerActivity.this, String.valueOf(askid), ServiceProgressDistributionActivity.QUESTION, storeid);
                }else{
                    ToastUtils.show("请选择门店");
                }

                break;
            case R.id.ll_store:

                Bundle bundle = new Bundle();

                // Opens the store picker in accessories mode with request code 100, which
                // onActivityResult matches to read the chosen store.
                bundle.putInt("mode", ServiceFragment.ACCESSORIES_MODE);
                startNext(bundle,ServiceChooseActivity.class,100);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) returns at once. Non-cancelled results with any
        // request code other than 100 also do nothing.
        if (resultCode == 0) {
            return;
        }else if(requestCode==100){
            final ServiceEntity storeEntity = (ServiceEntity) data.getSerializableExtra("data");

            HashMap params = new HashMap<>();
            // Both ids are sent as strings, and the question id goes under the key orderId.
            params.put("orderId", ""+askid);
            params.put("storeId", ""+storeEntity.getId());

            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).questionChangeStore(params)
                            .compose(ProgressUtils.applyProgressBar(this))
                            .compose(new HttpTransformer<>(this)),
                    new HttpObserver<String>() {
                @Override
                public void onSuccess(Root<String> response) {
                    tvStoreName.setText("已选择");
                    // storeid changes only after the server accepts the change, so a failed
                    // request keeps the previous store.
                    storeid = storeEntity.getId();
                }

                @Override
                public void onError(int code, int subCode, String msg) {

                }
            });
        }

    }
}
