/*
 * Keeps one shared progress dialog in a static field and shows or hides it for a given Context. A
 * new dialog is built when none exists or when its getContext() is not the same object as the one
 * passed in; the old one is dismissed first. Otherwise the existing dialog is shown if it is
 * hidden.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;

import com.norreno.store.R;

public class DialogUtils {

    private DialogUtils() {
    }

    private static CustomProgressDialog mProgressDialog;

    /**
     * 显示加载框，在onPause()和onStop()方法中，调用dismissProgress()方法以解决窗体泄漏
     */
    public static void showProgress(Context mContext, String msg) {

        // Compares by reference with the dialog's getContext(); the previous dialog is dismissed
        // before the field is replaced.
        if (mProgressDialog == null || mProgressDialog.getContext() != mContext) {
            dismissProgress();
            mProgressDialog = new CustomProgressDialog.Builder(mContext)
                    .setTheme(R.style.ProgressDialogStyle)
                    .setMessage(msg)
                    .build();
        }
        // show is skipped while the dialog is already showing, so repeated calls do not show it
        // twice.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public static void showProgress(Context mContext) {

        if (mProgressDialog == null || mProgressDialog.getContext() != mContext) {
            dismissProgress();
            mProgressDialog = new CustomProgressDialog.Builder(mContext)
                    .setTheme(R.style.ProgressDialogStyle)
                    .build();
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public static void dismissProgress() {
        // Does nothing when no dialog exists or it is hidden; the reference is kept in either
        // case.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public static void showConfirmDialog(Context context) {
        // The buttons are changed after show, which leaves one button labelled with the given text
        // and hides the confirm button.
        CancelOrderDialog dialog = new CancelOrderDialog(context, "获取不到价格，请联系客服");
        dialog.show();
        dialog.hideConfirmBtn();
        dialog.setCancelBtnText("确定");
    }
}
