/*
 * Home screen: a three-column grid of entries loaded from the server, each of which opens a
 * feature chosen by the entry's id. loadData fetches the grid and the user info in parallel. The
 * user info is cached and used as a push alias, with a timed retry when setting the alias fails.
 * After the grid arrives, the cached user's first role sets type and decides which check runs;
 * that check can overlay a guide on one grid cell, and type then selects the announcement to show.
 * EventBus subscriptions last from initViews to onDestroy, and they handle alias failures, store
 * refreshes and unread message counts.
 */
package com.norreno.store.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.AnnouncementEntity;
import com.norreno.store.entity.HomeDataEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreEnterInfo;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.event.EventClass;
import com.norreno.store.event.JPushEvent;
import com.norreno.store.event.MessageEvent;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.CarQuestionActivity;
import com.norreno.store.ui.activity.MessageCenterActivity;
import com.norreno.store.ui.activity.OrderManagerActivity;
import com.norreno.store.ui.activity.ShopCarActivity;
import com.norreno.store.ui.activity.StoreManagerActivity;
import com.norreno.store.ui.activity.TechnicianInfoActivity;
import com.norreno.store.ui.activity.TechnicianManagementActivity;
import com.norreno.store.ui.activity.ZXingActivity;
import com.norreno.store.ui.activity.accountmanager.AccountManagerActivity;
import com.norreno.store.ui.activity.storestation.StoreInformationNeedSubmitActivity;
import com.norreno.store.ui.base.ButtLazyLoadBaseFragment;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.widget.dialog.AnnouncementDialog;
import com.norreno.store.widget.guide.MainGuide;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends ButtLazyLoadBaseFragment {


    /********************************变量*************************************/
    private BaseQuickAdapter<HomeDataEntity,BaseViewHolder> baseQuickAdapter;

    /**
     * Role code sent with the announcement request: 2 for a store manager, 3 for either kind of
     * technician. It stays at its previous value (0 at first) when the cached user has no roles.
     */
    private int type;
    /**
     * Starts from the arguments and is overwritten by each store-info response. The value 3 sends
     * the store entry to the submission screen and triggers the store guide.
     */
    private int examineState;
    /********************************控件*************************************/
    @BindView(R.id.rcv_main) RecyclerView rcvMain;
    private GridLayoutManager gridLayoutManager;
    /**
     * The guide currently shown, kept so that a tap on its highlight can remove it before opening
     * the item.
     */
    private Controller guideController;
    /**
     * Holds the pending alias retry timers so they can be released in onDestroy.
     */
    private final CompositeDisposable aliasRetryDisposables = new CompositeDisposable();

    public static MainFragment newInstance(Bundle bundle) {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViews() {

        //添加eventbus
        EventBus.getDefault().register(this);

        showActionBar();
        hideBackBtn();
        showActionBarBottomLine();
        setTitle("龙车");
        setRightImageRes(R.drawable.home_icon_inform);

        gridLayoutManager = new GridLayoutManager(getContext(),3);
        rcvMain.setLayoutManager(gridLayoutManager);

        if(getArguments() != null){
            // With no arguments, examineState keeps its default of 0.
            examineState = getArguments().getInt("examineState");
        }

        baseQuickAdapter = new BaseQuickAdapter<HomeDataEntity,BaseViewHolder>(R.layout.item_home,null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeDataEntity item) {
                ShowImageUtils.showImageView(getContext(),item.getUrl(), (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_title,item.getName());
            }
        };
        rcvMain.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickItemInPosition(position);
            }
        });

        // The message count is requested here and again in onFragmentResume, so the bell icon is
        // refreshed every time the fragment resumes.
        HttpUtils.getMessageCount();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        HttpUtils.getMessageCount();
    }

    /**
     * 点击事件
     * @param position
     */
    private void clickItemInPosition(int position){
        HomeDataEntity homeDataEntity = baseQuickAdapter.getItem(position);
        // Dispatch is by the entry's server-assigned id, not its grid position, so reordering on
        // the server does not change what an entry opens. Ids outside 1 to 10 do nothing.
        switch (homeDataEntity.getId()){
            case 1:
                //订单管理
                startNext(OrderManagerActivity.class);
                break;
            case 2:
                //店铺管理
                if(examineState==3) {
                    startNext(StoreInformationNeedSubmitActivity.class);
                }else{
                    startNext(StoreManagerActivity.class);
                }
                break;
            case 3:
                //技师管理
                startNext(TechnicianManagementActivity.class);
                break;
            case 4:
                //账户管理
                startNext(AccountManagerActivity.class);
                break;
            case 5:
                //我的购物车
                startNext(ShopCarActivity.class);
                break;
            case 6:
                //扫码
                new RxPermissions(getActivity())
                        .request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean value) {
                                if(value){
                                    startNext(ZXingActivity.class);
                                }else{
                                    ToastUtils.show("没有拍照权限");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            case 7:
                //车辆问题 1
                ActivityJumpManager.startCarQuestionActivity(getContext(),CarQuestionActivity.ALL_QUESTION);
                break;
            case 8:
                //车辆问题 2
                ActivityJumpManager.startCarQuestionActivity(getContext(),CarQuestionActivity.MY_QUESTION_ANSWER);
                break;
            case 9:
                //技师认证
                startNext(TechnicianInfoActivity.class);
                break;
            case 10:
                //推荐邀请
                ActivityJumpManager.startInformationWebViewActivity(getContext(),homeDataEntity.getLinkUrl(),"推荐邀请");
                break;
        }

    }

    @Override
    protected void loadData() {
        // The grid request and the user-info request run in parallel, so the order in which their
        // results arrive is not fixed.
        requestData();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getUserinfo().compose(new HttpTransformer<>(this)), new HttpObserver<UserInfoEntity>(this) {
            @Override
            public void onSuccess(Root<UserInfoEntity> root) {

                //保存到本地
                CacheManager.setUserInfo(root.getData());

                //绑定极光别名
                JPushInterface.setAlias(getContext(),110,""+root.getData().getId());//id非字符串
            }

            @Override
            public void onError(int errorCode,int errorSubCode, String msg) {
            }
        });
    }

    /**
     * 绑定别名失败后重新绑定
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void eventBus(JPushEvent.SetAliasErrorEvent event){

        // Each alias failure schedules one retry 25 seconds later with the alias carried by the
        // event. The timer is kept in the composite so onDestroy can dispose any retry still
        // pending. By default, Observable.timer emits on RxJava's computation scheduler, so accept
        // runs off the main thread.
        aliasRetryDisposables.add(Observable.timer(25, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        Logger.e("appdev:设置别名失败重新设置");
                        JPushInterface.setAlias(getContext(),110,event.getAlias());
                    }
                }));

    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void refrshStata(EventClass.StoreDataRefresh event){
        // A store-data refresh event reruns the role check, which can fetch the store state again
        // and show the guide.
        isCompleteInfo();
    }

    /**
     * 判断是否完善信息
     */
    private void isCompleteInfo(){
        // Reads the user info from the cache that loadData fills. Only the first role entry is
        // examined, and the checks are ordered, so a store manager takes precedence over a
        // technician, who takes precedence over a platform technician.
        UserInfoEntity userInfoEntity = CacheManager.getUserInfo();
        List<UserInfoEntity.UserAuth> userAuths = userInfoEntity.getUserAuth();
        if(!ListUtils.isNull(userAuths)){

            if(userAuths.get(0).isStoreManager()){
                //门店经理
                type = 2;
                // Store managers and technicians both get their examine state from the store info.
                // Platform technicians instead check whether their profile is complete.
                getCountStore();
            }else if(userAuths.get(0).isTechnician()){
                //技师
                type = 3;
                getCountStore();
            }else if(userAuths.get(0).isPlatformTechnician()){
                //平台技师
                type = 3;
                getPlatformTechnicianInfo();
            }
        }
    }

    /**
     * 请求公告信息
     */
    private void getAnnouncementData(){
        // type must already be set, which is why requestData calls isCompleteInfo before this
        // method.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getAnnouncement(HttpUtils.getAnnouncementUrl(type))
                .compose(new HttpTransformer<>(this)), new HttpObserver<AnnouncementEntity>() {
            @Override
            public void onSuccess(Root<AnnouncementEntity> root) {
                if(root.getData()!=null){
                    new AnnouncementDialog(getContext(),root.getData()).show();
                }
            }

            @Override
            public void onError(int errorCode,int errorSubCode, String msg) {
            }
        });
    }

    /**
     * 技师信息
     */
    private void getPlatformTechnicianInfo(){
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .isCompleteInfo().compose(new HttpTransformer<>(this)), new HttpObserver<Boolean>() {
            @Override
            public void onSuccess(Root<Boolean> root) {
                boolean result=root.getData();
                // A false result means the technician profile is incomplete. The guide is then
                // placed over every grid entry whose id is 9.
                if(!result){
                    List<HomeDataEntity> list=baseQuickAdapter.getData();
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getId()==9){
                            showGuide(i,"您需要完善技师资料才可以成为技师哦！");
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode,int errorSubCode, String msg) {
            }
        });
    }

    /**
     * 获取门店信息
     */
    private void getCountStore() {
        HttpUtils.getCountStore(getActivity(), new HttpObserver<StoreEnterInfo>(this) {
            @Override
            public void onSuccess(Root<StoreEnterInfo> root) {
                StoreEnterInfo storeInfo = root.getData();
                // The stored state is replaced before the check, so later taps on the store entry
                // follow the latest server value.
                examineState = storeInfo.getExamineState();
                if(examineState==3){
                    List<HomeDataEntity> list=baseQuickAdapter.getData();
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getId()==2){
                            showGuide(i,"您需要完善门店信息才可以开店哟！");
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode,int errorSubCode, String msg) {
                // A failure here replaces the whole screen with the retry view, even though the
                // grid itself has already loaded.
                showRetry();
            }
        });
    }


    @Override
    public boolean ShowRightImg() {
        // Returning true makes the base fragment show the right-hand image, which is the message
        // bell set in initViews.
        return true;
    }

    @Override
    public void Click_Right_Img(View v) {
        startNext(MessageCenterActivity.class);
    }

    /**
     * 请求主界面数据
     */
    private void requestData(){
        // Shows the loading view until the grid response arrives. After a successful load the role
        // check runs first and the announcement request second, because the announcement URL
        // depends on the type that the check sets.
        showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getHomeData().compose(new HttpTransformer<>(this)), new HttpObserver<List<HomeDataEntity>>(this) {
            @Override
            public void onSuccess(Root<List<HomeDataEntity>> root) {
                showContent();
                baseQuickAdapter.setNewData(root.getData());
                isCompleteInfo();
                //请求公告数据
                getAnnouncementData();
            }

            @Override
            public void onError(int errorCode,int errorSubCode, String msg) {
                showRetry();
            }
        });
    }

    /**
     * Highlights the grid cell at position and attaches a tip view below it. Tapping the highlight
     * removes the guide and then performs the same action as tapping that cell.
     */
    private void showGuide(int position, String tips) {

        //延时显示遮罩
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                HighlightOptions options = new HighlightOptions.Builder()
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(guideController!=null){
                                    guideController.remove();
                                }
                                clickItemInPosition(position);
                            }
                        })
                        .setRelativeGuide(new MainGuide(R.layout.view_guide, Gravity.BOTTOM,gridLayoutManager.findViewByPosition(position),position,tips))
                        .build();
                guideController = NewbieGuide.with(getActivity())
                        .setLabel("guide1")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLightWithOptions(gridLayoutManager.findViewByPosition(position), HighLight.Shape.ROUND_RECTANGLE,
                                        DisplayUtil.dip2px(getContext(),14),10,options))
                        .build();
                guideController.show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onMessageChanged(MessageEvent.Count count) {
        // Any positive count switches the bell to the icon with a dot, and zero restores the plain
        // icon.
        setRightImageRes(count.getCounts() > 0 ? R.drawable.home_icon_inform_dot : R.drawable.home_icon_inform);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // clear disposes every pending alias-retry timer, so none of them fires after the fragment
        // is destroyed.
        aliasRetryDisposables.clear();
    }
}
