/*
 * Hosts the app's three main tabs: a radio group drives a non-swiping pager of home, mall and
 * profile fragments, and choosing the profile tab also posts a refresh event. On start it
 * registers with EventBus and asks for storage and phone-state permissions. It starts MusicService
 * three seconds later and, once the main thread first goes idle, fetches pop-up entries that may
 * open a new-version dialog. It also routes order notification intents, answers EventBus requests
 * to place a call or start music, and closes every activity only after two back presses within two
 * seconds.
 */
package com.norreno.store.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.entity.HomeUpdateEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.service.MusicService;
import com.norreno.store.ui.adapter.MyFragmentStateAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.ui.fragment.MainFragment;
import com.norreno.store.ui.fragment.MallFragment;
import com.norreno.store.ui.fragment.MineFragment;
import com.norreno.store.utils.CallPhoneUtils;
import com.norreno.store.widget.dialog.NewVersionDialog;
import com.norreno.store.widget.viewpager.NoScrollViewPager;
import com.garleria.lcfn_library.ActivityStackManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ButtBaseActivity {

    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.fl_container)
    NoScrollViewPager vpMain;

    /**
     * Time of the last back press that showed the exit hint; it starts at zero, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    private int lastCheckedId = R.id.rb_1;

    @Override
    public boolean ShowRightImg() {
        return true;
    }

    @Override
    public int getResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        hideActionBar();
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Only the home fragment receives the launch extras.
        fragments.add(MainFragment.newInstance(getIntent().getExtras()));
        fragments.add(new MallFragment());
        fragments.add(new MineFragment());
        // The limit is above the page count of three, so each fragment stays attached once it has
        // been created.
        vpMain.setOffscreenPageLimit(4);
        vpMain.setAdapter(new MyFragmentStateAdapter(getSupportFragmentManager(), fragments));

        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to pager indexes 0, 1 and 2; any other id leaves the page
                // unchanged but is still stored in lastCheckedId.
                switch (checkedId) {
                    case R.id.rb_1:
                        vpMain.setCurrentItem(0);
                        break;
                    case R.id.rb_3:
                        vpMain.setCurrentItem(1);
                        break;
                    case R.id.rb_5:
                        vpMain.setCurrentItem(2);
                        // Posted after the switch, so the profile screen reloads user info each
                        // time its tab is chosen.
                        EventBus.getDefault().post(new EventClass.UserInfoRefrshData());
                        break;

                }
                lastCheckedId = checkedId;
            }
        });
        requestLocationPermission();

        // Posted on the decor view, so the service start runs on the main thread about three
        // seconds after initViews.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, MusicService.class);
                MainActivity.this.startService(intent);
            }
        }, 3000);

        // Returning false removes the handler after its first run, so the pop-up request is made
        // once, the first time the main queue has nothing to do.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                getAdpop();
                return false;
            }
        });

    }

    //请求存储和电话状态权限
    private void requestLocationPermission() {
        // Every result is ignored; the request only prompts the user, and the screen carries on
        // whether or not access is granted.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean testPermissionEntity) {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "MAINTAG" of 300 opens the order screen with 4 and 400 opens it with 3; the default of
        // 1 and any other value do nothing.
        int table = intent.getIntExtra("MAINTAG", 1);
        switch (table) {
            case 300:
                ActivityJumpManager.startMyOrderActivity(this, 4);
                break;
            case 400:
                ActivityJumpManager.startMyOrderActivity(this, 3);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a press counts, so holding the key does not fire exit
        // repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cellphome(String string) {
        if (TextUtils.equals(string, "callphone")) {
            CallPhoneUtils.callPhone(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseCar(VehicleBean vehicleBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMusic(EventClass.ServiceStart start){
        Intent intent = new Intent(this, MusicService.class);
        this.startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
    }

    public void exit() {
        // Example: presses at 10 000 ms and 11 500 ms are 1500 ms apart, so the second press
        // closes all activities; a second press at 13 000 ms would instead show the hint again and
        // reset the time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityStackManager.getInstance().killAllActivity();
        }
    }

    private void getAdpop() {
        // The response goes through HttpTransformer, bound to this activity, before HttpObserver
        // unwraps Root; only onSuccess is handled here.
        RetrofitManager.getInstance().create(HttpService.class).getHomeCheckeVersion("http://user.shop.example/home/v16/adpop")
                .compose(new HttpTransformer<Root<List<HomeUpdateEntity>>>(this))
                .subscribe(new HttpObserver<List<HomeUpdateEntity>>() {
                    @Override
                    public void onSuccess(Root<List<HomeUpdateEntity>> root) {
                        List<HomeUpdateEntity> tipsbean = root.getData();
                        showNewVersion(tipsbean);
                    }
                });
    }

    private void showNewVersion(List<HomeUpdateEntity> tipsbean) {
        // Entries with status 0 are skipped. A dialog opens for each type-1 entry whose version
        // data has show == 1, so several matches open several dialogs.
        for (HomeUpdateEntity item : tipsbean) {
            if (item.getStatus() == 0) {
                continue;
            }
            if(item.getType() == 1 && item.getAppVersionDto() != null && item.getAppVersionDto().getShow() == 1){
                new NewVersionDialog(this,item.getAppVersionDto()).show();
            }
        }
    }
}
