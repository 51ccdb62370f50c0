/*
 * Shows a full-width sheet at the bottom of the screen. Confirm dismisses it and then calls
 * untied; cancel or a touch outside only dismisses it. chooseCallBack must be non-null, because
 * confirm calls it without a check.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.norreno.store.R;

/**
 * Asks whether to unbind a bank card. "解除绑定" closes the dialog and calls back; "取消" only
 * closes it.
 */
public class BankUntiedDialog extends AppCompatDialog {

    public BankUntiedDialog(Context context, final ChooseCallBack chooseCallBack) {
        super(context, R.style.CustomStyle);
        setContentView(R.layout.dialog_bank_untied);
        findViewById(R.id.tv_bank_untied_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_bank_untied_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first takes the sheet off the screen before the callback's work
                // starts.
                dismiss();
                chooseCallBack.untied();
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The sheet spans the full screen width and is pinned to the bottom; its height is left to
        // the style and layout.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // A touch outside closes the sheet the same way cancel does, without calling back.
        setCanceledOnTouchOutside(true);
    }

    public interface ChooseCallBack {
        void untied();
    }
}
