/*
 * Full-screen QR scanner that reads each decoded code and routes to an order screen or a web page.
 * The camera follows the lifecycle: started in onStart, stopped in onStop, released in onDestroy.
 * Each decode calls onScanQRCodeSuccess, which either opens another screen or calls startSpot to
 * resume recognition. JSON with an orderId and type "100" goes to receipt confirmation; other
 * types ask the server for the order's status and route by its "type" and "steps", the steps
 * through wxOrder. Text that is not JSON but matches an http or https URL pattern opens an in-app
 * web view.
 */
package com.norreno.store.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.LogUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class ZXingActivity extends ButtBaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.back_child)
    ImageView back;

    /**
     * Set on every JSON scan and read later by orderQrCode and its callback, so it always refers
     * to the most recent scan.
     */
    private String orderId;

    @Override
    public int getResId() {
        return R.layout.activity_zxing;
    }

    @Override
    protected void initViews() {
        hideActionBar();
        hideStatusBar();
        // From KitKat on, the back button's top margin is set to DisplayUtil.getBarHeight so it
        // sits below the bar area; older versions keep the layout margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams backlp = (RelativeLayout.LayoutParams)back.getLayoutParams();
            backlp.topMargin = DisplayUtil.getBarHeight(this);
            back.requestLayout();
        }
        // The activity handles the click itself in onClick.
        back.setOnClickListener(this);
        // The delegate receives decode results, camera errors and brightness changes.
        mZXingView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        String type = "";
        try{
            // Gson reads untyped JSON numbers as Double, so a numeric value such as "orderId": 12
            // arrives as 12.0 and the String cast throws ClassCastException, which is caught below
            // and restarts scanning.
            HashMap map = new Gson().fromJson(result, HashMap.class);
            type = (String) map.get("type");
            orderId = (String)map.get("orderId");
            // JSON without an orderId restarts recognition without navigating.
            if (TextUtils.isEmpty(orderId)){
                mZXingView.startSpot();
                return;
            }
            // A missing type is null, fails this check and goes to the status query.
            if (TextUtils.equals("100",type)){
                ActivityJumpManager.setConfirmReceiptActivity(this,orderId);
            }else{
                orderQrCode();
            }
        }catch (ClassCastException e){
            LogUtils.e(e.getMessage());
            mZXingView.startSpot();
        }catch (JsonSyntaxException e){
            LogUtils.e(e.getMessage());
            String regex = "^https?:\\/\\/([a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*(\\.)?)?(:\\d+)?(\\/((\\.)?(\\?)?=?&?[a-zA-Z0-9_-](\\?)?)*)*$";
            // A URL match opens the web view and closes the scanner; anything else restarts
            // recognition.
            if (Pattern.matches(regex, result)){
                ActivityJumpManager.startInformationWebViewActivity(ZXingActivity.this, result,"");
                finish();
            }else {
                mZXingView.startSpot();
            }
        }

    }
    private void orderQrCode(){
        // The progress bar is shown while the status request runs.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getQrcodeSnStatus(orderId)
                .compose(ProgressUtils.applyProgressBar(ZXingActivity.this))
                .compose(new HttpTransformer<HashMap<String,String>>(this)),new HttpObserver<HashMap<String,String>>(this) {
            @Override
            public void onSuccess(Root<HashMap<String,String>> entity) {
                HashMap<String,String> entityMap = entity.getData();
                if (entityMap!=null){
                    String type = entityMap.get("type");
                    // Type "4" routes by the work-order step, any other type opens the order
                    // detail, and null data restarts scanning.
                    if ("4".equals(type)){
                        String steps = entityMap.get("steps");//工单进度
                        wxOrder("",steps,orderId);
                    }else{
                        ActivityJumpManager.startOrderDetailActivity(ZXingActivity.this,orderId);
                    }
                }else{
                    mZXingView.startSpot();
                }
            }

            @Override
            public void onError(int enCode, int code, String message) {
                // The base observer handles the error first, then the scanner closes.
                super.onError(enCode, code, message);
                finish();
            }
        });
    }
    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startCamera();

        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        // Stopped here and started again in onStart, so coming back from a routed screen resumes
        // scanning.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; only the back button closes the scanner here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_child:
                finish();
                break;
        }
    }
    /**
     * 按工单进度跳转到对应的维修进度页面
     *
     * @param order
     */
    protected void wxOrder(String tag, String order, String orderId) {
        // Steps "0" and "1" open detection and "2" opens distribution. Step "3" opens the end page
        // with 1, "4" with 2, "5" with 4 and "7" with 3. Any other value opens nothing.
        switch (order) {
            case "0":
            case "1":
                //去故障检测
                ActivityJumpManager.startMaintenanceProgressDetectionActivity(this, orderId);
                break;
            case "2":
                //去订单分配
                ActivityJumpManager.startMaintenanceProgressDistributionActivity(this, orderId, ServiceProgressDistributionActivity.SERVICE);
                break;
            case "3":
                //去完工页面
                ActivityJumpManager.startMaintenanceProgressEndActivity(this, ActivityJumpManager.WAITING_PAY, orderId);
                break;
            case "4":
                ActivityJumpManager.startMaintenanceProgressEndActivity(this, ActivityJumpManager.FILL_SERVICE_CODE, orderId);
                break;
            case "5":
                ActivityJumpManager.startMaintenanceProgressEndActivity(this, ActivityJumpManager.END, orderId);
                break;
            case "7":
                //去方案审核页面
                ActivityJumpManager.startMaintenanceProgressEndActivity(this, ActivityJumpManager.MAINTENANCE_PLAN_REVIEW, orderId);
                break;
        }
    }
}
