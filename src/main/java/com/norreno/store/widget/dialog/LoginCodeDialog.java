/*
 * Shows a centred dialog with a slide puzzle. The user drags a SeekBar, whose progress moves the
 * piece in RxSwipeCaptcha, and releasing the bar asks the captcha to check the match. The result
 * comes back through OnCaptchaMatchCallback. On success, it shows a toast, dismisses the dialog
 * and passes the stored code to LoginCodeListener. On failure, it shows a toast, loads one of two
 * images at random, builds a new puzzle and resets the bar.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.widget.RxSwipeCaptcha;
import com.garleria.lcfn_library.utils.ToastUtils;

public class LoginCodeDialog extends AppCompatDialog {
    @BindView(R.id.img_close)
    ImageView         imgClose;
    @BindView(R.id.swipeCaptchaView)
    RxSwipeCaptcha    mRxSwipeCaptcha;
    @BindView(R.id.dragBar)
    SeekBar           seekBar;


    private LoginCodeListener loginCodeListener;
    /**
     * Given in the constructor and returned unchanged on success; nothing here reads its content.
     */
    private String            code;

    public LoginCodeDialog(Context context, String code, LoginCodeListener loginCodeListener) {
        super(context, R.style.CustomStyle);
        this.code = code;
        this.loginCodeListener = loginCodeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logincode);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 80% of the screen width; 1080 px gives 864. Multiplying before dividing
        // keeps integer division from cutting the share to 0.
        lp.width = DisplayUtil.getScreenWidth(getContext())*80/100;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // The match callback is installed before the first puzzle is built, so every later check
        // reaches it.
        mRxSwipeCaptcha.setOnCaptchaMatchCallback(new RxSwipeCaptcha.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(RxSwipeCaptcha p0) {
                ToastUtils.show("验证成功");
                dismiss();
                // dismiss comes before the listener call, so the dialog is already closing when
                // the listener receives code.
                loginCodeListener.matchSuccess(code);
            }
            @Override
            public void matchFailed(RxSwipeCaptcha p0) {
                ToastUtils.show("验证失败,请重试");
                // Math.random() > 0.5 picks either image with about equal odds. A new puzzle is
                // built on it and the bar goes back to 0 so the piece starts over.
                mRxSwipeCaptcha.setImageResource(Math.random() > 0.5 ? R.drawable.login_1 : R.drawable.login_2);
                mRxSwipeCaptcha.createCaptcha();
                seekBar.setProgress(0);
            }
        });
        // Builds the first puzzle the same way as after a failure.
        mRxSwipeCaptcha.setImageResource(Math.random() > 0.5 ? R.drawable.login_1 : R.drawable.login_2);
        mRxSwipeCaptcha.createCaptcha();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress step is passed as a swipe value, so the piece follows the bar
                // while it is dragged.
                mRxSwipeCaptcha.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The maximum is read from the captcha at each touch start, so progress runs in
                // the captcha's own swipe units.
                seekBar.setMax(mRxSwipeCaptcha.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The match is checked only on release, not while dragging.
                mRxSwipeCaptcha.matchCaptcha();
            }
        });
    }

    @OnClick(R.id.img_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Closing dismisses the dialog without calling the listener.
                dismiss();
                break;
        }
    }

    /**
     * Receives the constructor's code after a successful match.
     */
    public interface LoginCodeListener {
        void matchSuccess(String code);
    }
}
