/*
 * Shows an app update prompt filled from an AppVersionEntity and, when the user accepts, opens an
 * app market page. onCreate binds the layout, sizes the window, loads the header image and sets
 * the texts, then switches to a forced mode when getForceIsShow() is 1. onViewClicked handles both
 * buttons, and the same entity decides whether accepting also closes the dialog. downloadOrInstall
 * is a separate path for an APK in the external cache: it reports a running download, installs a
 * finished one or queues a new one.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.norreno.store.R;
import com.norreno.store.entity.AppVersionEntity;
import com.norreno.store.ui.NotificationSampleListener;
import com.norreno.store.utils.AppMarketUtils;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.GlideTestTransform;
import com.norreno.store.utils.MD5Utils;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

import java.io.File;

public class NewVersionDialog extends AppCompatDialog {
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    private AppVersionEntity appVersionEntity;
    public NewVersionDialog(Context context, AppVersionEntity appVersionEntity) {
        super(context,  R.style.CustomStyle);
        this.appVersionEntity = appVersionEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newversion);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The multiplication happens before the division, so a 1080-pixel screen gives 1080 * 64 =
        // 69120 and then a width of 691 pixels.
        params.width = DisplayUtil.getScreenWidth(getContext()) * 64 / 100;
        getWindow().setAttributes(params);
        GlideTestTransform glideTestTransform = new GlideTestTransform(getContext(), 6);
        glideTestTransform.setLeftTop(true);
        glideTestTransform.setRightTop(true);
        // Center-crop runs first, and the custom transform with its left-top and right-top flags
        // is then applied to the cropped bitmap.
        Glide.with(getContext())
                .load(R.drawable.icon_newversion)
                .dontAnimate()
                .error(-1)
                .placeholder(-1)
                .transform(new CenterCrop(getContext()), glideTestTransform)
                .into(imgTop);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(appVersionEntity.getContext());
        // A null or empty cancel label keeps the text from the layout, and the OK label below
        // follows the same rule.
        if (!TextUtils.isEmpty(appVersionEntity.getCancelValue()))
        tvClose.setText(appVersionEntity.getCancelValue());
        if (!TextUtils.isEmpty(appVersionEntity.getOkValue()))
        tvUpdate.setText(appVersionEntity.getOkValue());
        if (appVersionEntity.getForceIsShow()==1){
            // Forced update: swallow all keys so the dialog cannot be dismissed
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    return true;
                }
            });

            tvClose.setVisibility(View.GONE);
            tvUpdate.setBackgroundResource(R.drawable.shape_gredien_08_newversion_must);
            // This runs after the OK label is set, so in forced mode the force label replaces it.
            tvUpdate.setText(appVersionEntity.getForceValue());
        }
    }

    @OnClick({R.id.tv_close, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_update:
                // Only a value of 0 closes the dialog before the market opens, and any other value
                // keeps it up, so a forced prompt is still showing when the user comes back.
                if (appVersionEntity.getForceIsShow()==0)
                dismiss();
                AppMarketUtils.gotoMarket(getContext(),"https://a.app.qq.com/o/simple.jsp?pkgname=com.norreno.store&g_f=undefined");
                break;
        }
    }


    public void downloadOrInstall(final String downloadUrl) {
        // The cache file name is derived from the URL, so the status lookup, the existence check
        // and the download all use the same path.
        String filename = MD5Utils.ecode(downloadUrl);
        StatusUtil.Status status = StatusUtil.getStatus(downloadUrl, getContext().getExternalCacheDir().getAbsolutePath(), filename + ".apk");

        // A running task only shows a toast asking the user to wait, so calling this again does
        // not queue a second download.
        if (status == StatusUtil.Status.RUNNING) {
            //下载中
            ToastUtils.show("正在下载请稍候~");
        } else {
            String filePath = getContext().getExternalCacheDir().getAbsolutePath() + "/" + filename + ".apk";
            File file = new File(filePath);
            // Installing needs both an existing file and a COMPLETED status, and anything else
            // leads to a new download.
            if (file.exists() && status == StatusUtil.Status.COMPLETED) {
                getContext().startActivity(AppMarketUtils.getInstall(getContext(), file));
            } else {
                // Progress callbacks come at most once every 3000 ms, and a task whose file is
                // already complete ends without downloading again.
                DownloadTask task = new DownloadTask.Builder(downloadUrl, getContext().getExternalCacheDir().getAbsolutePath(), filename + ".apk")
                        .setMinIntervalMillisCallbackProcess(3000)
                        .setPassIfAlreadyCompleted(true)
                        .build();
                NotificationSampleListener listener = new NotificationSampleListener(getContext());
                listener.initNotification();
                task.enqueue(listener);
            }
        }
    }
}
