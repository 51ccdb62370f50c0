/*
 * Hands the application context to the library's Utils and to AndroidUtilCode's Utils at start-up.
 * It then mirrors each activity's creation and destruction into ActivityStackManager, so its list
 * follows the live activities in creation order.
 */
package com.norreno.store;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garleria.lcfn_library.ActivityStackManager;
import com.garleria.lcfn_library.utils.Utils;

/**
 * Gives the lcfn library and the AndroidUtilCode stand-in the application, and feeds
 * ActivityStackManager the running activities.
 */
public class StoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity exists, so helpers such as ToastUtils have a context from the
        // first screen on.
        Utils.init(this);
        com.blankj.utilcode.util.Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // After killAllActivity has cleared the list, this removal finds nothing and
                // leaves the list unchanged.
                ActivityStackManager.getInstance().removeActivity(activity);
            }
        });
    }
}
