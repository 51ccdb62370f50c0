/*
 * Full-width dialog that collects a numeric code through a VerificationCodeInputView and passes
 * completion to the listener given at construction. Touching outside the dialog or tapping the
 * close icon dismisses it.
 */
package com.norreno.store.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.widget.VerificationCodeInputView;

public class ServiceCodeInputDialog extends Dialog {
    @BindView(R.id.vciv_input)
    VerificationCodeInputView vcivInput;
    private VerificationCodeInputView.OnCompleteListener onCompleteListener;

    public ServiceCodeInputDialog(@NonNull Context context, VerificationCodeInputView.OnCompleteListener onCompleteListener) {
        super(context, R.style.CustomStyle);
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_code_input);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext());
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        vcivInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The listener is attached here and not in the constructor because the view exists only
        // after binding.
        vcivInput.setOnCompleteListener(onCompleteListener);
    }


    @Override
    public void show() {
        // super.show() comes first because on the first show it runs onCreate, which binds
        // vcivInput. After that the input is cleared on every show, so a reused dialog never
        // displays an old code.
        super.show();
        if (vcivInput != null)
            vcivInput.setTextNUll();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
