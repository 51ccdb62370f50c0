/*
 * Static helper that returns an Rx transformer tying a progress dialog to a stream's lifetime: the
 * dialog is shown on subscribe and dismissed in doFinally. Both dialog calls go through
 * DialogUtils using the given Activity.
 */
package com.norreno.store.http;

import android.app.Activity;

import com.norreno.store.widget.dialog.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 请求期间显示加载框
 */
public class ProgressUtils {

    /**
     * Private constructor, because the class only offers static methods.
     */
    private ProgressUtils() {
    }

    /**
     * 订阅时显示加载框，结束（成功、失败或取消）时关闭。
     * 订阅可能发生在 io 线程（后面的 HttpTransformer 会 subscribeOn(io)），所以显示和关闭都切到主线程。
     * 调用处会写 ProgressUtils.<X>applyProgressBar(...)，X 各不相同，因此这里不带泛型，返回原始类型。
     */
    @SuppressWarnings("unchecked")
    public static ObservableTransformer applyProgressBar(final Activity activity) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // doFinally runs once on complete, error or dispose, so the dialog is closed on
                // every ending path; emitted items pass through unchanged.
                return upstream
                        .doOnSubscribe(disposable -> AndroidSchedulers.mainThread()
                                .scheduleDirect(() -> DialogUtils.showProgress(activity)))
                        .doFinally(() -> AndroidSchedulers.mainThread()
                                .scheduleDirect(DialogUtils::dismissProgress));
            }
        };
    }
}
