/*
 * Shows the cached user's name, phone and avatar, and lets the user change the avatar or open a
 * name editor. loadData fills the views from CacheManager. A click on the avatar row opens a
 * two-choice dialog that starts the camera or the gallery through PictureSelectorUtils. A click on
 * the name row starts UpdateNameActivity for a result. onActivityResult shows a returned name at
 * once, and for a chosen image it uploads the file, sends the returned URL as the new avatar, then
 * updates the view, the cache and EventBus listeners, with the fields args and path carrying that
 * state across the two nested requests.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.LogUtils;
import com.norreno.store.utils.PictureSelectorUtils;
import com.norreno.store.widget.dialog.ImgBottomChooseDialog;
import com.norreno.store.widget.drawable.CircleDrawable;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends ButtBaseActivity {

    /**
     * Request code handed to startNext and matched in onActivityResult, so a result coming back
     * from the name editor can be told apart from the picture picker's.
     */
    public static final int REQUEST_UPDATENAME = 200;

    @BindView(R.id.img_avatar)
    AppCompatImageView imgAvatar;
    @BindView(R.id.tv_avatar)
    AppCompatTextView tvAvatar;
    @BindView(R.id.next1)
    AppCompatImageView next1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.name_conent)
    AppCompatTextView nameConent;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.phone_conent)
    AppCompatTextView phoneConent;
    @BindView(R.id.line3)
    View line3;

    /**
     * Built in the upload callback and read again in the inner update callback, so the avatar URL
     * is still available after the second request returns.
     */
    private HashMap<String, String> args;
    /**
     * Local cropped-image path, set before the upload; after the update succeeds it is shown in
     * imgAvatar, so the new picture appears without loading the URL.
     */
    private String path;

    @Override
    public int getResId() {
        return R.layout.activity_uers_info;
    }

    @Override
    protected void initViews() {
        setTitle("个人信息");
        showActionBarBottomLine();
    }

    @Override
    protected void loadData() {
        // With no cached user the views keep whatever the layout gives them.
        UserInfoEntity userInfo = CacheManager.getUserInfo();
        if (userInfo != null) {
            // An empty or null nickname shows the prompt text instead; that prompt is also what
            // gets passed on if the user then opens the name editor.
            nameConent.setText(TextUtils.isEmpty(userInfo.getNickname())
                    ? "请输入姓名" : userInfo.getNickname());
            phoneConent.setText(userInfo.getPhone());
            // Only the first auth entry is checked; store managers get one default circle drawable
            // and everyone else the technician one, passed along with the avatar URL.
            if (userInfo.getUserAuth().get(0).isStoreManager()) {
                //店长
                ShowImageUtils.showImageViewToCircle(this,
                        new CircleDrawable(BitmapFactory.decodeResource(getResources(),
                                R.drawable.icon_defalut_avater)),
                        userInfo.getAvatar(), imgAvatar);
            } else {
                //技术员
                ShowImageUtils.showImageViewToCircle(this,
                        new CircleDrawable(BitmapFactory.decodeResource(getResources(),
                                R.drawable.icon_technician_default_avatar)),
                        userInfo.getAvatar(), imgAvatar);
            }
        }
    }

    /**
     * The phone views are listed too but fall through to default, so tapping them does nothing.
     */
    @OnClick({R.id.img_avatar, R.id.tv_avatar, R.id.next1, R.id.tv_name, R.id.name_conent,
            R.id.tv_phone, R.id.phone_conent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
            case R.id.tv_avatar:
            // All three avatar-row views share the same action.
            case R.id.next1:
                //选择头像
                ImgBottomChooseDialog imgCarBottomChooseDialog = new ImgBottomChooseDialog(this, new ImgBottomChooseDialog.ChooseCallBack() {
                    @Override
                    public void choose1Back() {
                        // choose1Back opens the camera and choose2Back the single-image gallery;
                        // both ask PictureSelectorUtils for an avatar-style selection, and the
                        // picked image comes back through onActivityResult.
                        PictureSelectorUtils.openCameraAvatar(UserInfoActivity.this, true, true);
                    }

                    @Override
                    public void choose2Back() {
                        PictureSelectorUtils.openGallerySingleAvatar(UserInfoActivity.this, true, true);
                    }
                });
                imgCarBottomChooseDialog.show();
                break;
            case R.id.tv_name:
            case R.id.name_conent:
                Bundle bundle = new Bundle();
                // Sends whatever is shown, so a user without a nickname passes the placeholder
                // text to the editor.
                bundle.putString("name", nameConent.getText().toString());
                startNext(bundle, UpdateNameActivity.class, REQUEST_UPDATENAME);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_UPDATENAME:
                    // The editor returns the new name under the same "name" key used to send it;
                    // only the label changes here, not the cache.
                    String name = data.getStringExtra("name");
                    nameConent.setText(name);
                    break;
                // 图片选择/裁剪结果
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectListAvatar = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used, and its crop output path is what gets
                    // uploaded.
                    path = selectListAvatar.get(0).getCutPath();
                    // The path returned here, not path itself, is the file placed in the upload
                    // body; path is kept for display.
                    String fileisNeedcompressAvatar = PictureSelectorUtils.getFileisNeedcompress(path);
                    LogUtils.e(path);
                    RequestBody requestBodyAvatar = RequestBody.create(MediaType.parse("multipart/form-data"), new File(fileisNeedcompressAvatar));
                    // Sent as form field "file" with the file's own name.
                    MultipartBody.Part bodyAvatar = MultipartBody.Part.createFormData("file", new File(fileisNeedcompressAvatar).getName(), requestBodyAvatar);
                    // Two requests run in sequence: the upload returns a URL string in data, and
                    // only a non-empty URL triggers the profile update. Only the upload shows a
                    // progress bar.
                    HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                            .imgUpload(bodyAvatar)
                            .compose(ProgressUtils.applyProgressBar(this))
                            .compose(new HttpTransformer<String>(this)), new HttpObserver<String>(this) {
                        @Override
                        public void onSuccess(Root<String> entity) {
                            if (!TextUtils.isEmpty(entity.getData())) {
                                args = new HashMap<>();
                                args.put("avatar", entity.getData());
                                HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                                        .updateAvatarOrName(args)
                                        .compose(new HttpTransformer<Root<String>>(UserInfoActivity.this)), new HttpObserver<String>(UserInfoActivity.this) {
                                    @Override
                                    public void onSuccess(Root<String> entity) {
                                        // Shows the local file rather than the returned URL; -1 is
                                        // given as the placeholder argument.
                                        ShowImageUtils.showImageViewToCircle(UserInfoActivity.this, -1, path, imgAvatar);
                                        // Read, change, write back, so the cached user keeps its
                                        // other fields; the posted String lets EventBus
                                        // subscribers for String events refresh the avatar
                                        // elsewhere.
                                        UserInfoEntity userInfoEntity = CacheManager.getUserInfo();
                                        userInfoEntity.setAvatar(args.get("avatar"));
                                        CacheManager.setUserInfo(userInfoEntity);
                                        EventBus.getDefault().post(args.get("avatar"));
                                    }

                                    // A failed update leaves the old avatar shown and the cache
                                    // unchanged.
                                    @Override
                                    public void onError(int enCode, int code, String message) {
                                    }
                                });
                            }
                        }

                        // A failed upload stops here, so no update request is sent.
                        @Override
                        public void onError(int enCode, int code, String message) {
                        }
                    });
                    break;
            }
        }
    }
}
