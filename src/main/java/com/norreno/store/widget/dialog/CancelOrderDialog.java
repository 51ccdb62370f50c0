package com.norreno.store.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norreno.store.R;

/**
 * Centred two-button question: a title, an optional second line, and the cancel (left) and
 * confirm (right) buttons. Cancel closes the dialog and then runs its listener; confirm only runs
 * its listener, which closes the dialog when its work is done. The views exist from the
 * constructor on, so every setter works before and after show().
 */
public class CancelOrderDialog extends AppCompatDialog {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvConfirm;

    private OnCancelListener  onCancelListener;
    private OnConfirmListener onConfirmListener;

    public CancelOrderDialog(Context context) {
        this(context, "确认取消该订单吗?");
    }

    public CancelOrderDialog(Context context, String title) {
        this(context, title, null);
    }

    public CancelOrderDialog(Context context, String title, String content) {
        super(context, R.style.CustomStyle);
        setContentView(R.layout.dialog_cancel_order);
        tvTitle = findViewById(R.id.tv_cancel_order_title);
        tvContent = findViewById(R.id.tv_cancel_order_content);
        tvCancel = findViewById(R.id.tv_cancel_order_cancel);
        tvConfirm = findViewById(R.id.tv_cancel_order_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 80 / 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    /** The title line shows this text (the window itself has no title bar). */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        tvTitle.setText(title);
    }

    public void setTitleTv(String title) {
        tvTitle.setText(title);
    }

    public void setCancelBtnText(String text) {
        tvCancel.setText(text);
    }

    public void setConfirmBtnText(String text) {
        tvConfirm.setText(text);
    }

    /** Leaves the cancel button alone across the whole width. */
    public void hideConfirmBtn() {
        tvConfirm.setVisibility(View.GONE);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
