/*
 * Consumes replies wrapped in `Root`, splitting them into success (code 200 or 0) and failure. It
 * also drives list or status views from the result. Successful list data goes through the
 * `setList` hook into the adapter. The `page` field decides whether that data replaces or extends
 * the adapter's contents, and also switches the empty, content and no-more-data states. Transport
 * exceptions become localized messages shown in a toast and in the error views. Subclasses receive
 * results through `onSuccess` and `onError(int,int,String)`. `logout` clears the stored session
 * and opens the login screen.
 */
package com.norreno.store.http;

import android.content.Intent;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParseException;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.entity.Root;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.utils.HxIMUtils;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.widget.dialog.NewVersionDialog;
import com.garleria.lcfn_library.ActivityStackManager;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.garleria.lcfn_library.utils.Utils;
import com.garleria.lcfn_library.widget.status.IStatusViewContainer;
import com.garleria.lcfn_library.widget.status.StatusViewContainer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import retrofit2.HttpException;

public class HttpObserver<T> implements Observer<Root<T>> {

    /**
     * Starts at 1 and is overwritten with the HTTP status on an `HttpException`. Other exceptions
     * pass the last stored value as the first argument of the error hook.
     */
    private int errorNet = 1;
    /**
     * Page 1 replaces adapter data and may show the empty view. Any other page appends.
     */
    private int page = 1;
    /**
     * When true, errors switch the whole view to its error or retry state instead of only ending
     * the load.
     */
    private boolean isFirst = false;
    private BaseQuickAdapter childBaseQuickAdapter;
    private SwipeRecyclerView swipeRecyclerView;
    private StatusViewContainer statusController;

    public HttpObserver() {

    }
    /**
     * This constructor leaves `isFirst` false. As a result, `onError` sets the error text here but
     * never calls `showError`.
     */
    public HttpObserver(  IStatusViewContainer statusController) {
        this.statusController = statusController.getStatusViewContainer();
    }

    public HttpObserver(boolean isFirst, int page, SwipeRecyclerView swipeRecyclerView, BaseQuickAdapter childBaseQuickAdapter) {
        this.swipeRecyclerView = swipeRecyclerView;
        // When `isFirst` is true, `swipeRecyclerView` must be non-null, because the loading state
        // is shown immediately.
        if (isFirst)
            this.swipeRecyclerView.showLoading();
        this.isFirst = isFirst;
        this.childBaseQuickAdapter = childBaseQuickAdapter;
        this.page = page;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Root<T> tRoot) {
        if (tRoot.getCode() == 200 || tRoot.getCode() == 0) {
            onSuccess(tRoot);
        } else {
            // For failed replies, the version dialog runs first, then the error hook, then the
            // toast when either code is -1. The toast is only shown on the main thread.
            showDialog(tRoot);
            onError(tRoot.getCode(), tRoot.getErrorCode(), tRoot.getMsg());
            if ((tRoot.getErrorCode() == -1 || tRoot.getCode() == -1)) {
                if ( isMainThread() ) ToastUtils.show(tRoot.getMsg());
            }
        }
    }

    public void onSuccess(Root<T> tRoot){

        // Without a `SwipeRecyclerView` the default does nothing; subclasses override it to use
        // the data.
        if (swipeRecyclerView == null) return;
        // List data fills the adapter, and null data shows the empty view. Any other non-null data
        // is left to subclasses.
        if (tRoot.getData() instanceof List) {
            List list = (List) tRoot.getData();
            setAdapterData(list);
            changeViewStatus(list);
            // An `isMore` of 0 marks the end of paging; any other value allows more loads.
            swipeRecyclerView.setNoMoreData(tRoot.getIsMore() == 0 ? true : false);
        } else if (tRoot.getData() == null) {
            swipeRecyclerView.showEmpty();
        }
    }

    public boolean isMainThread(){
        return (Looper.getMainLooper() == Looper.myLooper());
    }


    public void showDialog(Root<T> tRoot){
        // Code 300 opens a `NewVersionDialog` over the top activity with the reply's intercept
        // value. Any exception is printed and swallowed.
        if (tRoot.getCode() == 300) {
            try {

                (new NewVersionDialog(ActivityStackManager.getInstance().getTopActivity(),tRoot.getIntercept())).show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // Branch order sets the message. `SocketTimeoutException` extends
        // `InterruptedIOException`, so timeouts get the timeout message.
        if (e instanceof HttpException) {
            msg = onException(ExceptionReason.BAD_NETWORK);
            errorNet = ((HttpException) e).code();
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            msg = onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            msg = onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            msg = onException(ExceptionReason.PARSE_ERROR);
        } else {
            msg = onException(ExceptionReason.UNKNOWN_ERROR);
        }

        if ( isMainThread() ) ToastUtils.show(msg);
        // The hint is appended after the toast. The toast shows the bare message, while the views
        // and the error hook get the text with the hint.
        msg += "\n"+ "点击可重试";
        if ( statusController != null ) {
            statusController.setErrorText(msg);
            if ( isFirst )
                statusController.showError();
        }
        if ( swipeRecyclerView != null ) {
            swipeRecyclerView.setErrorText(msg);
            swipeRecyclerView.loadComplete();
            if ( isFirst ){
                swipeRecyclerView.showRetry();
            }
        }
        // Forwards the status together with -1 as the data error code.
        onError(errorNet, -1, msg);
    }

    @Override
    public void onComplete() {
    }

    public String onException(ExceptionReason reason) {
        int msg;
        switch (reason) {
            case PARSE_ERROR:
                msg = R.string.parse_error;
                break;
            case CONNECT_ERROR:
                msg = R.string.connect_error;
                break;
            case CONNECT_TIMEOUT:
                msg = R.string.connect_timeout;
                break;
            case BAD_NETWORK:
                msg = R.string.bad_network;
                break;
            case UNKNOWN_ERROR:
            default:
                msg = R.string.unknown_error;
                break;
        }
        // The message is resolved through the application context, so an activity is not needed.
        // `UNKNOWN_ERROR` and any unlisted reason share one message.
        return Utils.getContext().getResources().getString(msg);
    }

    public enum ExceptionReason {
        PARSE_ERROR,
        BAD_NETWORK,
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR,
    }

    private void setAdapterData(List list) {
        // With no adapter, the list is not stored at all, though `changeViewStatus` still updates
        // the view.
        if (childBaseQuickAdapter == null) return;
        list = setList(list );
        if (page == 1) {
            childBaseQuickAdapter.setNewData(list);
        } else {
            childBaseQuickAdapter.addData(list);
        }
    }

    /**
     * Identity by default. Subclasses can override it to filter or transform each page before it
     * reaches the adapter.
     */
    public List setList(List list) {
        return list;
    }

    private void changeViewStatus(List list) {
        if (swipeRecyclerView == null) return;
        // Only an empty first page shows the empty view. An empty later page keeps the existing
        // items visible.
        if (page == 1 && list.isEmpty()) {
            swipeRecyclerView.showEmpty();
        } else {
            swipeRecyclerView.showContent();
        }
    }

    public StatusViewContainer getStatusController() {
        return statusController;
    }

    public void onError(int errorNet, int errorData, String msg) {
    }

    public void logout(){
        try {
            CacheManager.loginOut();
            TokenManager.removeToken();
            HxIMUtils.logout();
            // Started from the application context, which is why `FLAG_ACTIVITY_NEW_TASK` is
            // added. Any failure in the steps is only logged.
            Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getContext().startActivity(intent);
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }

    }

}
