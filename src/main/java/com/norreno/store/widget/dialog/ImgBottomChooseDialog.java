/*
 * Shows a full-width sheet at the bottom of the screen with two choice buttons and a cancel
 * button, and reports the choice through ChooseCallBack. Each button dismisses the dialog first;
 * the two choice buttons then call the matching callback method, while cancel only dismisses.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;

public class ImgBottomChooseDialog extends AppCompatDialog {

    @BindView(R.id.choose1)
    AppCompatButton choose1;
    @BindView(R.id.choose2)
    AppCompatButton choose2;

    /**
     * Must be non-null for the two choice buttons, which call it with no check.
     */
    private ChooseCallBack         chooseCallBack;

    public ImgBottomChooseDialog(@NonNull Context context, ChooseCallBack chooseCallBack) {
        super(context, R.style.CustomStyle);
        this.chooseCallBack = chooseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_choose);
        ButterKnife.bind(this);
        // Sets the width to the screen width and the gravity to bottom, so the dialog spans the
        // screen at its lower edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtil.getScreenWidth(getContext());
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // Touching outside the sheet cancels it, just as the cancel button does, and neither calls
        // the callback.
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.choose1, R.id.choose2, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose1:
                // dismiss runs before the callback, so the sheet is already closing when the
                // caller reacts.
                dismiss();
                chooseCallBack.choose1Back();
                break;
            case R.id.choose2:
                dismiss();
                chooseCallBack.choose2Back();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * choose1Back and choose2Back match the choose1 and choose2 buttons.
     */
    public interface ChooseCallBack {
        void choose1Back();
        void choose2Back();
    }
}
