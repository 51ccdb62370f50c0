/*
 * Shows a repaired order's stage after quoting and lets the technician close the order with the
 * owner's service code. initViews reads the extras and renders at once from fromWhere. loadData
 * then fetches the order and, for a recognised step, overwrites fromWhere and renders again, so
 * setDisplay always works from that one field. A correct code posts a ServiceEvent, closes the
 * dialog and reloads the order, so the screen then shows whatever stage the server reports.
 */
package com.norreno.store.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garleria.lcfn_library.utils.ToastUtils;
import com.norreno.store.R;
import com.norreno.store.entity.OrderDetailEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.event.ServiceEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.widget.MaintenanceProgressView;
import com.norreno.store.widget.VerificationCodeInputView;
import com.norreno.store.widget.dialog.ServiceCodeInputDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 维修进度（报价之后）: extras fromWhere (ActivityJumpManager WAITING_PAY, FILL_SERVICE_CODE,
 * MAINTENANCE_PLAN_REVIEW or END) and orderId. Shows the stage, then the one of the order's steps; at
 * FILL_SERVICE_CODE the technician enters the owner's service code, which completes the order.
 */
public class ServiceProgressEndActivity extends ButtBaseActivity {
    @BindView(R.id.mpv)
    MaintenanceProgressView mpv;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_service_code)
    TextView tvServiceCode;

    /**
     * Starts from the intent, defaulting to END, and is replaced by the server's step whenever
     * that step maps to a stage.
     */
    private int fromWhere;
    private String orderId;
    private ServiceCodeInputDialog serviceCodeInputDialog;

    @Override
    public int getResId() {
        return R.layout.activity_service_progress_end;
    }

    @Override
    protected void initViews() {
        setTitle("维修进度");
        showActionBarBottomLine();
        fromWhere = getIntent().getIntExtra("fromWhere", ActivityJumpManager.END);
        orderId = getIntent().getStringExtra("orderId");
        // The listener reads serviceCodeInputDialog only after a code is entered, by which time
        // this assignment has finished.
        serviceCodeInputDialog = new ServiceCodeInputDialog(this, new VerificationCodeInputView.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                // Sends the entered code for this order. Only the success path is handled here, so
                // on any other outcome the dialog stays open.
                HttpUtils.updateServiceCode(ServiceProgressEndActivity.this, orderId, code, new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> root) {
                        EventBus.getDefault().post(new ServiceEvent());
                        ToastUtils.show("服务码填写成功，该订单已完成");
                        serviceCodeInputDialog.dismiss();
                        loadData();
                    }
                });
            }
        });
        // Renders from the extras before the network answer arrives.
        setDisplay();
    }

    /** The stage follows the order's steps (as startServiceOrderSchedule maps them) once the order has arrived. */
    @Override
    protected void loadData() {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getOrderInfo("http://api.store.example/rest/order/V4/" + orderId)
                .compose(new HttpTransformer<Root<OrderDetailEntity>>(this)), new HttpObserver<OrderDetailEntity>(this) {
            @Override
            public void onSuccess(Root<OrderDetailEntity> root) {
                // The index is the order's step: 3 is waiting for payment, 4 is fill service code,
                // 5 is end and 7 is plan review. A 0 entry means that step sets no stage.
                int[] stages = {0, 0, 0, ActivityJumpManager.WAITING_PAY, ActivityJumpManager.FILL_SERVICE_CODE,
                        ActivityJumpManager.END, 0, ActivityJumpManager.MAINTENANCE_PLAN_REVIEW};
                int steps = root.getData().getSteps();
                // Steps with no stage, or steps of 8 and above, leave fromWhere as it was. For
                // example, step 4 sets FILL_SERVICE_CODE and shows the code row.
                if (steps < stages.length && stages[steps] != 0) fromWhere = stages[steps];
                setDisplay();
            }

            @Override
            public void onError(int code, int subCode, String msg) {
            }
        });
    }

    private void setDisplay() {
        // Steps 0-3 are done; the last one is current until the order ends.
        mpv.setProgress(fromWhere == ActivityJumpManager.END ? 5 : 4);
        // Any value other than the three named stages, END included, shows the finished text.
        switch (fromWhere) {
            case ActivityJumpManager.WAITING_PAY:
                tvStatus.setText("报价已提交，等待车主付款");
                break;
            case ActivityJumpManager.FILL_SERVICE_CODE:
                tvStatus.setText("车主已付款，维修完成后请填写车主提供的服务码");
                break;
            case ActivityJumpManager.MAINTENANCE_PLAN_REVIEW:
                tvStatus.setText("维修方案已提交，等待车主确认");
                break;
            default:
                tvStatus.setText("服务已完成");
                break;
        }
        // The code entry row appears only while the order awaits the service code.
        tvServiceCode.setVisibility(fromWhere == ActivityJumpManager.FILL_SERVICE_CODE ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_service_code, R.id.tv_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service_code:
                // The row is gone outside FILL_SERVICE_CODE, so the dialog can open only at that
                // stage.
                serviceCodeInputDialog.show();
                break;
            case R.id.tv_order_detail:
                ActivityJumpManager.startOrderDetailActivity(this, orderId);
                break;
        }
    }
}
