/*
 * Lets the user apply to return one ordered accessory, showing the item from intent extras and
 * hosting a ServiceMessageFragment for an optional note and images. On submit it sends the order
 * id, accessory id, note and a comma-joined image list. A successful submit opens the return
 * result screen with status 1 and closes this screen. The right title image opens the customer
 * service chat, and the announcement text opens the returns notice in a web view.
 */
package com.norreno.store.ui.activity.returngoods;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.ReturnRequest;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.ServiceMessageFragment;
import com.norreno.store.utils.HxIMUtils;
import com.norreno.store.widget.ReturnGoodsInfoView;

import java.util.List;

/**
 * 申请退货
 */
public class ReturnRequestActivity extends ButtBaseActivity {


    @BindView(R.id.view_goodsinfo)
    ReturnGoodsInfoView viewGoodsinfo;
    @BindView(R.id.submit)
    AppCompatTextView submit;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.announcement)
    TextView announcement;
    @BindView(R.id.ll_announcement)
    LinearLayout llAnnouncement;
    /**
     * Either restored by the FragmentManager or created in initViews; submitReturnOrder reads the
     * note and images from it.
     */
    private ServiceMessageFragment serviceMessageFragment;
    private String orderId;
    private String accessoriesId;

    @Override
    public boolean ShowRightImg() {
        // Returns true so the right title image is used; initViews sets its drawable and
        // clickRightImg handles its clicks.
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("申请退货");
        tv_righ_img.setImageResource(R.drawable.repair_search_list_service);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Looks up an existing fragment first, so after the activity is recreated the restored
        // copy is reused and a second one is not added to fl_container.
        serviceMessageFragment = (ServiceMessageFragment) supportFragmentManager.findFragmentById(R.id.fl_container);
        if (serviceMessageFragment == null) {
            serviceMessageFragment = ServiceMessageFragment.newInstance("退货说明", "选填");
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, serviceMessageFragment)
                    .commit();
        }
        // orderId and accessoriesId are kept for the submit request, while the title and image
        // extras only fill the goods info view.
        orderId = getIntent().getStringExtra("orderId");
        String title = getIntent().getStringExtra("title");
        String accessoriesImg = getIntent().getStringExtra("accessoriesImg");
        viewGoodsinfo.setImage(accessoriesImg);
        viewGoodsinfo.setOrderId(orderId);
        viewGoodsinfo.setTitle(title);
        accessoriesId = getIntent().getStringExtra("accessoriesId");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_return_request;
    }

    /**
     * 跳转回话界面-商城
     */
    @Override
    public void clickRightImg(View view) {
        HxIMUtils.goToIMService(ReturnRequestActivity.this);
    }

    private void submitReturnOrder() {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> images = serviceMessageFragment.getImages();
        // Joins the paths with commas and no trailing comma: [a, b, c] becomes "a,b,c", a single
        // image stays as it is, and no images gives an empty string.
        for (int j = 0; j < images.size(); j++) {
            if (j != images.size() - 1) {
                stringBuilder.append(images.get(j)).append(",");
            } else {
                stringBuilder.append(images.get(j));
            }
        }
        String allImage = stringBuilder.toString();
        HttpManager.request(
                RetrofitManager.getInstance()
                        .create(HttpService.class)
                        .returnProcess("https://user.store.example/rest/returnProcess/updateStatus",
                                new ReturnRequest.Submit(orderId, accessoriesId, serviceMessageFragment.getLeaveMsg(), allImage))
                        .compose(ProgressUtils.<Root<String>>applyProgressBar(this))
                        .compose(new HttpTransformer<Root<String>>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // Status 1 is the same value for which the order detail screen opens this
                        // result screen when an item's returnStatus is 1.
                        ActivityJumpManager.startReturnRequestResultActivity(ReturnRequestActivity.this,1);
                        finish();
                    }

                    @Override
                    public void onError(int error, int code, String msg) {

                    }
                });
    }

    @OnClick({R.id.announcement, R.id.submit})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.announcement:
                //公告
                ActivityJumpManager.startInformationWebViewActivity(this, "https://img.store.example/xeyi/returnGoods.html", "退换货公告");
                break;
            case R.id.submit:
                //确认退货
                submitReturnOrder();
                break;
        }
    }
}
