/*
 * Adds standard threading to a request Observable: it subscribes and unsubscribes on the IO
 * scheduler and delivers results on the Android main thread. If a lifecycle owner was supplied,
 * the stream also ends when that owner is destroyed.
 */
package com.norreno.store.http;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpTransformer<T> implements ObservableTransformer<T, T> {

    private ActivityLifecycleProvider activity;
    private FragmentLifecycleProvider rxFragment;
    private RxAppCompatDialogFragment rxDialogFragment;

    public HttpTransformer() {
    }

    public HttpTransformer(ActivityLifecycleProvider activity) {
        this.activity = activity;
    }

    public HttpTransformer(FragmentLifecycleProvider rxFragment) {
        this.rxFragment = rxFragment;
    }

    public HttpTransformer(RxAppCompatDialogFragment rxDialogFragment) {
        this.rxDialogFragment = rxDialogFragment;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Each constructor sets at most one owner, so at most one branch runs.
        if (rxFragment != null) {
            // The lifecycle binding is applied before observeOn, so the DESTROY event disposes the
            // IO-thread request.
            return upstream.subscribeOn(Schedulers.io())
                    .compose(rxFragment.<T>bindUntilEvent(FragmentEvent.DESTROY))
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }if (activity != null) {
            return upstream.subscribeOn(Schedulers.io())
                    .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY))
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }if (rxDialogFragment != null) {
            return upstream.subscribeOn(Schedulers.io())
                    .compose(rxDialogFragment.<T>bindUntilEvent(FragmentEvent.DESTROY))
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }


        // With the no-argument constructor there is no lifecycle binding, so the subscriber must
        // dispose the stream itself.
        return upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
