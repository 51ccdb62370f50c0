/*
 * Shows a centered, screen-wide agreement dialog whose text holds one tappable link that opens a
 * web page, plus cancel and confirm buttons. onCreate inflates the layout, binds views through
 * ButterKnife, sizes the window and builds the styled text. Button taps arrive in onViewClicked,
 * which forwards them to the listeners set through the two setters. Confirm also dismisses the
 * dialog, while cancel leaves closing to its listener.
 */
package com.norreno.store.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.SpanUtils;

import io.reactivex.annotations.NonNull;

public class UserAgreementDialog extends AppCompatDialog {
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * The activity is kept so the link's click handler can start the web view from it.
     */
    private Activity context;

    public UserAgreementDialog(@NonNull Activity context) {
        super(context, R.style.CustomStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        // Must run before any use of tvContent, which stays null until bound.
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext());
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("欢迎使用示例PP，在你使用时，需要连接数据网络或者WLAN网络。示例非常重视你的隐私保护和个人信息保护。在你使用示例APP服务前，请认真阅读");
        // Only this middle piece gets the red colour and the click handler; the text before and
        // after it stays plain.
        spanUtils.append("《隐私政策》").setForegroundColor(Color.parseColor("#ff3c3c")).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityJumpManager.startInformationWebViewActivity(context, "http://suo.im/5N3EKs", "示例");
            }
        });
        spanUtils.append("全部条款，你同意并接受全部条款后再开始使用我们的服务。");
        tvContent.setText(spanUtils.create());
        // Without this movement method the TextView ignores taps on the ClickableSpan, so the link
        // would not open.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());


    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // With a null listener, cancel does nothing at all, since this branch never
                // dismisses.
                if (null != onCancelClickListener) {
                    onCancelClickListener.onClick(view);
                }
                break;
            case R.id.tv_confirm:
                if (null != onConfrimClickListener) {
                    onConfrimClickListener.onClick(view);
                }
                // Dismisses after the listener runs, and also when no listener is set.
                dismiss();
                break;
        }
    }

    private View.OnClickListener onConfrimClickListener;

    public void setOnConfrimClickListener(View.OnClickListener listener) {
        this.onConfrimClickListener = listener;
    }

    private View.OnClickListener onCancelClickListener;

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.onCancelClickListener = listener;
    }
}
