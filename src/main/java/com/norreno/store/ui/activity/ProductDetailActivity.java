/*
 * Shows one product's details. initViews reads the product id, vehicle and mode from the Intent,
 * decides the role and the bottom-bar visibility, and places a GoodsDetailFragment in the frame.
 * loadData fetches the product using the role and vehicle and passes the result to that fragment.
 * Buying and reserving both go through ConfirmOrderDialog, which either opens the confirm-order
 * screen or posts a cart add; the cart badge is refreshed in onResume and after each add. EventBus
 * events switch between the detail and evaluation fragments, and isshowEvaluation lets the back
 * key return to the details.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.request.OrderRequest;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.GoodsDetailFragment;
import com.norreno.store.ui.fragment.GoodsEvaluationFragment;
import com.norreno.store.utils.HxIMUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.dialog.ConfirmOrderDialog;
import com.norreno.store.widget.dialog.DialogUtils;
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */
public class ProductDetailActivity extends ButtBaseActivity {
    
    /**
     * The mode extra defaults to SUPER_MODE, and only that mode shows the bottom bar.
     */
    public static final int SUPER_MODE = 1;       //超级模式
    /**
     * Technician mode always sets role to 0 and hides the bottom bar.
     */
    public static final int TECHNICIAN_MODE = 2;    //技师模式
    
    
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;
    
    
    private GoodsDetailFragment goodsDetailFragment;
    private AccessoriesEntity accessoriesEntity;
    private ConfirmOrderDialog buyDialog;
    /**
     * Replaced in initViews by the Intent extra, which may be null. loadData then fills an empty
     * value from the cached vehicle, or uses "0" when nothing is cached.
     */
    private String vehicleId = "0";             //车型id
    private String vehicleName;
    private int accessoriesId;      //配件Id
    /**
     * True while the evaluation fragment is shown over the hidden detail fragment; onKeyDown reads
     * it.
     */
    private boolean isshowEvaluation = false;
    
    @Override
    public int getResId() {
        return R.layout.activity_accessories_detail;
    }
    
    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open. Otherwise
        // all videos are released and the saved progress for this product's video is cleared
        // before the normal back handling.
        if (Jzvd.backPress()) {
            return;
        }
        Jzvd.releaseAllVideos();
        if (accessoriesEntity != null && !TextUtils.isEmpty(accessoriesEntity.getMicrovideo()))
            Jzvd.clearSavedProgress(this, accessoriesEntity.getMicrovideo());
        super.onBackPressed();
    }
    
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.rl_shop_car)
    RelativeLayout shopcar;
    @BindView(R.id.bttom)
    ConstraintLayout bttom;
    
    @Override
    protected void initViews() {
        showLoading();
        EventBus.getDefault().register(this);
        accessoriesId = getIntent().getIntExtra("accessoriesId", 0);
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        int mode = getIntent().getIntExtra("mode", SUPER_MODE);
        hideActionBar();
        hideStatusBar();
        tvShopNum.setVisibility(View.GONE);
        // Reuses a fragment already in the container, for example one restored by the fragment
        // manager, so a second detail fragment is not added.
        goodsDetailFragment = (GoodsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.framelayout);
        if (goodsDetailFragment == null) {
            goodsDetailFragment = new GoodsDetailFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.framelayout, goodsDetailFragment, GoodsDetailFragment.class.getSimpleName());
            transaction.commit();
        }
        Jzvd.releaseAllVideos();
        // Outside technician mode the bar can still be hidden below when the user is not a store
        // manager.
        bttom.setVisibility(mode == SUPER_MODE ? View.VISIBLE : View.GONE);
        
        UserInfoEntity userinfo = CacheManager.getUserInfo();
        if (mode == TECHNICIAN_MODE) {
            //技师
            role = 0;
        } else {
            // Expects cached user info with at least one auth entry; only the first entry decides
            // between role 1 and role 0.
            if (userinfo.getUserAuth().get(0).isStoreManager()) {
                role = 1;
            } else {
                bttom.setVisibility(View.GONE);
                role = 0;
            }
            
        }
        
 
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the product id is refreshed. Vehicle, mode and role keep their first-launch values
        // when the new details load.
        accessoriesId = intent.getIntExtra("accessoriesId", 0);
        loadData();
    }
    
    /**
     * 用户角色
     * 0 非店主 1 店主(销售)
     */
    private int role = 1;
    
    /**
     * 商品详解入口
     */
    @Override
    protected void loadData() {
        //没有车型信息时使用缓存的车型
        if(TextUtils.isEmpty(vehicleId)) {
            // The cached vehicle supplies both the id and the name, so addShopCar's mode field
            // also comes from the cache on this path.
            VehicleBean bean = CacheManager.get(CacheManager.CacheTag.CAR_TAG, VehicleBean.class);
            if (bean != null) {
                vehicleId = bean.getVehicleId();
                vehicleName = bean.getVehicleName();
            } else vehicleId = "0";
        }
        
        showLoading();
        

        
        //获取配件详情
        HttpService api = RetrofitManager.getInstance().create(HttpService.class);
        
        // Sends the product id, two constant float arguments, the vehicle id and the role in one
        // request.
        HttpManager.request(api.getAccessoriesDetails(HttpUtils.getGoodsDetails(accessoriesId, 106.48847F, 29.486265F, vehicleId, role))
                .compose(new HttpTransformer<>(this)), new HttpObserver<AccessoriesEntity>(this) {
            @Override
            public void onSuccess(Root<AccessoriesEntity> root) {
                if (root.getData() != null) {
                    showContent();
                    accessoriesEntity = root.getData();
                    // Newly loaded data discards the existing buy dialog, so the next clickBuy
                    // builds one bound to the fresh entity.
                    if (buyDialog != null && buyDialog.isShowing()) buyDialog.dismiss();
                    buyDialog = null;
                    // The chosen vehicle is stored on the entity so the confirm-order screen
                    // receives it with the count and delivery choice.
                    accessoriesEntity.setVehicleId(vehicleId);
                    goodsDetailFragment.setAccessoriesData(root,role);
                } else {
                    showEmpty();
                }
            }
    
            @Override
            public void onError(int errorType, int errorCode, String message) {
                showRetry();
            }

        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        getShopCarNum();
    }
    
    private void getShopCarNum() {
        HttpUtils.queryShopCarNum(this, new HttpObserver<Integer>(ProductDetailActivity.this) {

            @Override
            public void onSuccess(Root<Integer> root) {
                // The badge appears only for a non-null, non-zero count; a zero count, a null body
                // or a failed request all hide it.
                if (root != null && root.getData() != null && !root.getData().equals(0)) {
                    tvShopNum.setText(String.valueOf(root.getData()));
                    tvShopNum.setVisibility(View.VISIBLE);
                } else {
                    tvShopNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorType, int errorCode, String message) {
                tvShopNum.setVisibility(View.GONE);
            }
        });
    }
    
    @OnClick({R.id.btn_buy, R.id.iv_shop_car, R.id.img_customerservice_normal, R.id.rl_shop_car, R.id.reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Both buy and reservation reset the join-activity flag to -1 first.
                // joinThisGroupBy calls buyJudgment without this reset and so keeps the entity's
                // current value.
                accessoriesEntity.setUserJoinActivity(-1);
                buyJudgment(false);
                break;
            case R.id.reservation:
                accessoriesEntity.setUserJoinActivity(-1);
                buyJudgment(true);
                break;
            case R.id.iv_shop_car:
            case R.id.rl_shop_car:
                startNext(ShopCarActivity.class);
                break;

                
            case R.id.img_customerservice_normal:
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("thumb", accessoriesEntity.getThumb());
                map.put("title", accessoriesEntity.getTitle());
                map.put("name", accessoriesEntity.getName());
                map.put("goodsid", accessoriesEntity.getId() + "");
                // A zero price is sent to the chat as a fixed no-price label. Otherwise the price
                // is divided by 100, so 9900 becomes 99.0 before rounding.
                if (accessoriesEntity.getPrice() == 0) {
                    map.put("price", "无价格");
                } else {
                    map.put("price", "¥" + MathUtil.rount2(accessoriesEntity.getPrice() / 100d));
                }
                HxIMUtils.goToIMService(this, map);
                break;

        }
    }
    
    private boolean isaddcar = false;
    
    /**
     * The flag is stored in a field that the dialog callback reads when the user commits. A dialog
     * built earlier therefore follows the button most recently pressed.
     */
    private void buyJudgment(boolean isaddcar) {
        this.isaddcar = isaddcar;
        clickBuy();
    }
    
    /**
     * 选择规格
     */
    private void clickBuy() {
        // A zero-price product opens DialogUtils' confirm dialog instead of the order dialog.
        if (accessoriesEntity.getPrice() == 0) {
            DialogUtils.showConfirmDialog(this);
            return;
        }
        // The dialog is built once per loaded entity and keeps the entity it received.
        if (buyDialog == null) {
            buyDialog = new ConfirmOrderDialog(this, new ConfirmOrderDialog.CommitCallBack() {
                @Override
                public void onCommit(int count, boolean homeDistribution) {
                    // The cart path closes the dialog and posts the add with the chosen count. The
                    // order path writes the count and delivery choice (1 for home distribution, 0
                    // otherwise) into the entity before opening confirm order.
                    if (isaddcar) {
                        buyDialog.dismiss();
                        addShopCar(count);
                    } else {
                        accessoriesEntity.setCount(count);
                        accessoriesEntity.setDeliver(homeDistribution ? 1 : 0);
                        ActivityJumpManager.startAccessoriesConfirmOrderActivity(ProductDetailActivity.this, accessoriesEntity);
                        buyDialog.dismiss();
                    }
                    
                }
            }, accessoriesEntity);
        }
        buyDialog.show();
    }
    
    private void addShopCar(int count) {
        // Service charge, receiving type and store id are always 0 here, and the mode field
        // carries the vehicle name, which may be null.
        OrderRequest.AddShopCarRequest request = new OrderRequest.AddShopCarRequest();
        request.setGoodsNumber(count);
        request.setGoodsId(accessoriesEntity.getId());
        request.setGoodsName(accessoriesEntity.getTitle());
        request.setGoodsPrice(accessoriesEntity.getPrice());
        request.setMode(vehicleName);
        request.setServiceCharge(0);
        request.setReceivingType(0);
        request.setStoreId(0);
    
        HttpService api = RetrofitManager.getInstance().create(HttpService.class);
    
        HttpManager.request(api.addShopCarByGoods("http://user.shop.example/rest/shopcar/v4/add", request)
                .compose(ProgressUtils.applyProgressBar(this)).compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {

            @Override
            public void onSuccess(Root<String> root) {
                ToastUtils.show("加入购物车成功");
                // A successful add reloads the badge count from the server instead of incrementing
                // it locally.
                getShopCarNum();
            }

            @Override
            public void onError(int errorType, int errorCode, String message) {
    
            }
        });
        
    }
    
    /**
     * 进入评论页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAllevaluate(EventClass.ShowGoogsEvaluation evaluation) {
        // Each event adds a new evaluation fragment under its class-name tag and hides the detail
        // fragment rather than removing it, so the details keep their state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(goodsDetailFragment);
        transaction.add(R.id.framelayout, GoodsEvaluationFragment.newInstance(accessoriesId), GoodsEvaluationFragment.class.getSimpleName());
        transaction.commit();
        isshowEvaluation = true;
    }
    
    /**
     * 去商品详细
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAllevaluate(EventClass.EvaluationToGoodDetails evaluation) {
        showProductFragment();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinThisGroupBy(EventClass.GoodsJoinGroupBy joinGroupBy) {
        buyJudgment(false);
    }
    
    @Override
    protected void onDestroy() {
        // Dismisses an open buy dialog before the activity is destroyed so its window is not left
        // attached to the destroyed activity.
        if (buyDialog != null && buyDialog.isShowing()) buyDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While evaluations are shown, back returns to the details and consumes the key; otherwise
        // normal handling, including onBackPressed's video checks, applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isshowEvaluation) {
                showProductFragment();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    private void showProductFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Finds the evaluation fragment by the tag used in showAllevaluate, so it expects that
        // fragment to have been added first.
        transaction.hide(getSupportFragmentManager().findFragmentByTag(GoodsEvaluationFragment.class.getSimpleName()));
        transaction.show(goodsDetailFragment);
        transaction.commit();
        isshowEvaluation = false;
    }
}
