/*
 * Lets the user edit their name. loadData pre-fills the field from the "name" intent extra and
 * limits input to ASCII letters, digits and characters in U+4E00–U+9FA5, at most 12 characters.
 * Tapping save sends the text as "nickname" to updateAvatarOrName, behind a progress bar and the
 * shared HTTP transformer. On a 200 reply it stores the new nickname in the cached user info,
 * returns it in the "name" extra with RESULT_OK and finishes.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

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
import com.garleria.lcfn_library.utils.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateNameActivity extends ButtBaseActivity {

    @BindView(R.id.name)
    AppCompatEditText name;
    @BindView(R.id.tv_hint)
    AppCompatTextView tvHint;
    @BindView(R.id.save)
    AppCompatTextView save;

    @Override
    protected void initViews() {
        setTitle("修改姓名");
        showActionBarBottomLine();
    }

    @Override
    protected void loadData() {
        String name = getIntent().getStringExtra("name");
        // A blank extra, or one equal to the same prompt text that onViewClicked toasts, is not
        // copied in; a copied name gets the cursor placed after its last character.
        if (!TextUtils.isEmpty(name) && !TextUtils.equals("请输入姓名", name)) {
            this.name.setText(name);
            this.name.setSelection(name.length());
        }
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                // The whole inserted chunk is dropped if any character in it falls outside the
                // allowed set, so pasting "ab-c" inserts nothing rather than "abc"; returning null
                // keeps the input as typed.
                String regex = "[^a-zA-Z0-9\u4E00-\u9FA5]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(source);
                if (m.find()) {
                    return "";// 若过滤到不允许的字符，替换为空
                }
                return null;// 若没有不允许的字符，返回null，不做任何处理
            }
        };
        // The character filter runs before the 12-character LengthFilter, so an accepted paste is
        // then trimmed to the room left.
        this.name.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
    }

    @Override
    public int getResId() {
        return R.layout.activity_update_name;
    }

    @OnClick(R.id.save)
    public void onViewClicked() {
        // Only empty text is blocked here; character and length limits are left to the input
        // filters.
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.show("请输入姓名");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("nickname", name.getText().toString());
        HttpManager.request(RetrofitManager.getInstance()
                        .create(HttpService.class)
                        .updateAvatarOrName(map)
                        .compose(ProgressUtils.applyProgressBar(this))
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // Only code 200 updates the cache and closes the screen; any other code
                        // reaching onSuccess leaves the page as it is.
                        if (root.getCode() == 200) {
                            ToastUtils.show("修改成功");
                            UserInfoEntity userInfo = CacheManager.getUserInfo();
                            userInfo.setNickname(name.getText().toString());
                            CacheManager.setUserInfo(userInfo);
                            // The launching intent is reused, so its other extras go back to the
                            // caller along with the new "name".
                            Intent intent = getIntent().putExtra("name", name.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(int code, int subCode, String message) {
                    }
                });
    }
}
