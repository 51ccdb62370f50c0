/*
 * Shows the profile tab: avatar, formatted phone number, and rows for user info, orders, settings
 * and a contact page. loadData reads the cached user and lets the role on its first auth entry
 * choose the default avatar and whether the orders row shows; an avatar String posted on EventBus
 * redraws the avatar by the same rule. A UserInfoRefrshData event fetches user info from the
 * server and only writes it to the cache, without touching the views. The fragment is registered
 * on the default bus from initViews until onDestroy.
 */
package com.norreno.store.ui.fragment;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.MyOrderActivity;
import com.norreno.store.ui.activity.SettingActivity;
import com.norreno.store.ui.activity.UserInfoActivity;
import com.norreno.store.ui.base.ButtLazyLoadBaseFragment;
import com.norreno.store.widget.drawable.CircleDrawable;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends ButtLazyLoadBaseFragment {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.ll_contactus)
    LinearLayout llContactus;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_my_order)
    LinearLayout llmyorder;

    /**
     * Set in loadData and read again by fefrshavatar to choose the role's default avatar.
     */
    private UserInfoEntity userInfoEntity;

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        hideStatusBar();
    }

    @Override
    protected void loadData() {
        showContent();
        userInfoEntity = CacheManager.getUserInfo();
        // Store managers get the manager default avatar and the orders row; everyone else gets the
        // technician default and the row is removed from the layout with GONE.
        if (userInfoEntity.getUserAuth().get(0).isStoreManager()) {
            ShowImageUtils.showImageViewToCircle(getContext(), new CircleDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_defalut_avater)), userInfoEntity.getAvatar(), avatar);
            llmyorder.setVisibility(View.VISIBLE);
        } else {
            ShowImageUtils.showImageViewToCircle(getContext(), new CircleDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_technician_default_avatar)), userInfoEntity.getAvatar(), avatar);
            llmyorder.setVisibility(View.GONE);
        }
        // The phone number is shown through Utils.getMobileFormat.
        tvName.setText(Utils.getMobileFormat(userInfoEntity.getPhone()));
    }

    @Override
    public int getResId() {
        return R.layout.fragment_mine;
    }

    /**
     * The settings row uses this no-argument overload; every other clickable view goes to the
     * overload below.
     */
    @OnClick({R.id.ll_setting})
    public void onViewClicked() {
        startNext(SettingActivity.class);
    }

    /**
     * 用户相关操作
     *
     * @param view
     */
    @OnClick({R.id.avatar, R.id.tv_name, R.id.ll_my_order, R.id.ll_contactus, R.id.tv_hint})
    public void onViewClicked(View view) {
        // Avatar, hint and name all open the user info screen.
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.tv_hint:
            case R.id.tv_name://用户信息
                startNext(UserInfoActivity.class);
                break;
            case R.id.ll_my_order://我的订单
                startNext(MyOrderActivity.class);
                break;
            case R.id.ll_contactus://关于我们
                // The contact page opens in the in-app web view with the title About us.
                ActivityJumpManager.startInformationWebViewActivity(getContext(), "https://img.shop.example/xeyi/connectUS.html", "关于我们");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus dispatches by event type, so every String posted on the default bus arrives here
     * and is used as the new avatar URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fefrshavatar(String avatar) {
        if (userInfoEntity.getUserAuth().get(0).isStoreManager()) {
            ShowImageUtils.showImageViewToCircle(getContext(), new CircleDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_defalut_avater)), avatar, this.avatar);
            llmyorder.setVisibility(View.VISIBLE);
        } else {
            ShowImageUtils.showImageViewToCircle(getContext(), new CircleDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_technician_default_avatar)), avatar, this.avatar);
            llmyorder.setVisibility(View.GONE);
        }
    }

    /**
     * Only reloads the cached user; the shown name and avatar are not redrawn by this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInoNew(EventClass.UserInfoRefrshData refrsh) {
        getUserInfodata();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfodata() {
        // On success the fetched user replaces the cached one; errors are ignored.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                        .getUserinfo()
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<UserInfoEntity>(this) {
                    @Override
                    public void onSuccess(Root<UserInfoEntity> userInfoEntityRoot) {
                        CacheManager.setUserInfo(userInfoEntityRoot.getData());
                    }

                    @Override
                    public void onError(int erroCode, int netCode, String errorMsg) {

                    }
                });
    }
}
