/*
 * Runs one screen that either adds a new technician or edits an existing one, chosen by the
 * boolean PageMode intent extra. initViews picks the mode and fills or hides fields. It then
 * attaches text watchers that split the phone into groups with tab characters and call
 * inputjudgment after every edit, which enables or disables the right-hand 完成 text. Tapping that
 * text runs submitData. It validates the inputs, copies them into the shared request entity and
 * sends it to addTechnician or updateTechnician, closing the screen on success.
 */
package com.norreno.store.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.TechnicianInfoEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.Des3;
import com.norreno.store.widget.bottom.SwitchButton;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 根据数据传递过来的标识  来判断是 添加技师 还是 编辑技师页面
 * true 添加技师 false 编辑技师
 * 编辑技师 同时还需要把数据传递过来 一并装填在页面上 方便帮助技师修改和保存
 */

public class TechnicianAddEditActivity extends ButtBaseActivity {

    @BindView(R.id.tv_child_title)
    TextView tvChildTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_name)
    ImageView imgName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_chinacode)
    TextView tvChinacode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.switch_ios)
    SwitchButton switchIos;
    @BindView(R.id.ll_online)
    RelativeLayout llOnline;
    @BindView(R.id.line4)
    View line4;

    /**
     * Set once in initViews and read by inputjudgment and submitData to choose between the add
     * rules and the edit rules.
     */
    private boolean pageMoed; //页面模式  true 添加  false 编辑
    /**
     * In add mode this fresh entity is filled and sent. In edit mode editTechnicianInfo replaces
     * it with the intent's data object. submitData first compares the form against that object's
     * original name, phone and status, then changes the same object for the update.
     */
    private TechnicianInfoEntity request = new TechnicianInfoEntity(); //需要给接口传递数据集合的实体类


    @Override
    protected void initViews() {
        hideActionBarBottomLine();
        tv_right.setText("完成");
        tv_right.setTextColor(ContextCompat.getColorStateList(TechnicianAddEditActivity.this, R.color.selector_text_color_technician));
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        pageMoed = getIntent().getBooleanExtra("PageMode", true);//默认为 true是 添加 false 是编辑 防止传递错误 默认 是 添加
        // The submit text starts disabled. Only inputjudgment, or a complete prefill in
        // editTechnicianInfo, turns it on.
        tv_right.setClickable(false);

        // Mode setup runs before the watchers below are attached, so text prefilled in edit mode
        // does not trigger inputjudgment.
        if (pageMoed) {
           setAddTechnician();// 设置添加技师需要处理的东西
        }else {
            editTechnicianInfo();//设置编辑 业务逻辑
        }

        //技师姓名
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputjudgment();
            }
        });

        //技师电话 设置输入 格式 3-4-4
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {
                String str = charSequence.toString();
                // Thirteen characters is 11 digits plus the two tab separators, e.g.
                // 138\t1234\t5678. Longer input is cut to that length and the cursor is moved to
                // the end.
                if (str.length() > 13) {
                    str = str.substring(0, 13);
                    etPhone.setText(str);
                    etPhone.setSelection(13);
                } else if ((str.length() == 3 || str.length() == 8) && str.charAt(str.length() - 1) != '\t') {
                    if (before < count) {
                        //判断是否新增字符
                        String str1 = str + "\t";

                        etPhone.setText(str1);
                        etPhone.setSelection(str1.length());
                    } else if (before > count) {
                        //判断是否删除字符
                        String str1 = str.substring(0, str.length() - 1);

                        etPhone.setText(str1);
                        etPhone.setSelection(str1.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputjudgment();
            }
        });

        //密码
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputjudgment();
            }
        });
    }


    /**
     *  设置编辑 业务逻辑
     *  条件 姓名/电话/修改密码 密码校验
     *  输入密码 或 输入电话后 触发 控制条件
     */
    private void editTechnicianInfo() {
        // When PageMode is false, the caller is expected to put a TechnicianInfoEntity under the
        // key data. Its fields fill the form.
        request = (TechnicianInfoEntity) getIntent().getSerializableExtra("data");
        setTitle("编辑");
        if (!TextUtils.isEmpty(request.getName())) {
            etName.setText(request.getName());
            etName.setSelection(request.getName().length());
        }

        if (!TextUtils.isEmpty(request.getPhone())){
            // The stored phone is shown through Utils.getMobileFormat rather than as stored.
            etPhone.setText(Utils.getMobileFormat(request.getPhone()));
            etPhone.setSelection(request.getPhone().length());
        }
        // Status 0 shows as a checked switch, and submitData maps it back the same way.
        switchIos.setChecked(request.getStatus() == 0);
        // The watchers are not attached yet, so the button is enabled here directly when the
        // record already has both a name and a phone. The password field is left blank.
        if (!TextUtils.isEmpty(request.getName()) && !TextUtils.isEmpty(request.getPhone())){
            tv_right.setSelected(true);
            tv_right.setClickable(true);
        }
    }


    private void setAddTechnician() {
        setTitle("添加技师");
        llOnline.setVisibility(View.GONE); //添加技师时不显示启用状态
        line4.setVisibility(View.GONE);
    }



    /**
     * Recomputes whether the submit text is enabled from the current fields. p finds any ASCII
     * letter and p2 finds any digit, so a valid password has at least 8 characters and contains
     * both: abc12345 passes, 12345678 fails. The phone must be exactly 13 characters, which the
     * phone watcher produces from 11 digits.
     */
    private void inputjudgment() {
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
        Pattern p2 = Pattern.compile("[0-9]+");
        Matcher m = p.matcher(etPwd.getText().toString());
        Matcher n = p2.matcher(etPwd.getText().toString());

        // Adding needs a name, a full phone and a valid password all at once.
        if (pageMoed) {

            //添加页面 姓名/电话/密码 都需校验
            if ((!TextUtils.isEmpty(etName.getText().toString().trim())) && !TextUtils.isEmpty(etPhone.getText().toString().trim()) &&
                    !TextUtils.isEmpty(etPwd.getText().toString()) && m.find() && n.find() && etPwd.getText().toString().length() >= 8 &&
                    etPhone.getText().length() == 13) {
                tv_right.setSelected(true);
                tv_right.setClickable(true);
            } else {
                tv_right.setSelected(false);
                tv_right.setClickable(false);
            }
        } else {
            // Editing needs a name and a phone. An empty password is accepted and leaves the
            // stored password unchanged. A non-empty password must pass the same rules as when
            // adding.
            if ((!TextUtils.isEmpty(etName.getText().toString().trim())) && !TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    if (etPhone.getText().length() == 13) {
                        tv_right.setSelected(true);
                        tv_right.setClickable(true);
                    } else {
                        tv_right.setSelected(false);
                        tv_right.setClickable(false);
                    }
                } else if (etPhone.getText().length() == 13 && (m.find() && n.find()) && etPwd.getText().toString().length() >= 8) {
                    tv_right.setSelected(true);
                    tv_right.setClickable(true);
                } else {
                    tv_right.setSelected(false);
                    tv_right.setClickable(false);
                }
            } else {
                tv_right.setSelected(false);
                tv_right.setClickable(false);
            }
        }
    }


    private void submitData() {

        String name = etName.getText().toString().trim();
        // The tabs inserted by the phone watcher are stripped, so the server gets digits only and
        // the value can be compared with the stored phone.
        String phone = etPhone.getText().toString().trim().replaceAll("\t", "");
        if (TextUtils.isEmpty(name)){
            ToastUtils.show("请填写技师姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show("请填写技师手机号");
            return;
        }
        if (pageMoed){
            saveNewTechnician(name,phone);
        }else {
            // If the name, phone and status all match the loaded record and no new password was
            // typed, the screen closes without sending a request.
            if (TextUtils.equals(request.getName(),name)
                    && TextUtils.equals(request.getPhone(),phone)
                    && (switchIos.isChecked() ? 0 : 1) == request.getStatus()
                    && TextUtils.isEmpty(etPwd.getText().toString())){
                finish();
                return;
            }
            request.setName(name);
            request.setPhone(phone);
            // A password is only sent if one was typed, and it is passed through Des3.encode
            // first. Otherwise the entity keeps the password value it arrived with.
            if (!TextUtils.isEmpty(etPwd.getText().toString())){
                request.setPasswd(Des3.encode(etPwd.getText().toString()));
            }
            // A checked switch is sent as status 0, an unchecked one as 1.
            request.setStatus(switchIos.isChecked() ? 0 : 1);

            // The call shows a progress bar and goes through HttpTransformer. On success the
            // server's message is shown and the screen closes.
            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                            .updateTechnician(request)
                            .compose(ProgressUtils.applyProgressBar(this))
                            .compose(new HttpTransformer<>(this)),
                    new HttpObserver<String>(this) {
                        @Override
                        public void onSuccess(Root<String> stringRoot) {
                            ToastUtils.show(stringRoot.getMsg());
                            TechnicianAddEditActivity.this.finish();
                        }

                        @Override
                        public void onError(int code, int httpCode, String message) {

                        }
                    }
            );

        }
    }

    private void saveNewTechnician(String name,String phone) {
        // A password is required only when adding, and one made only of whitespace is rejected
        // here.
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())){
            ToastUtils.show("请填写技师账号密码");
            return;
        }
        request.setName(name);
        request.setPhone(phone);
        if (!TextUtils.isEmpty(etPwd.getText().toString())){
            request.setPasswd(Des3.encode(etPwd.getText().toString()));
        }
        // The status row is hidden in add mode, so this sends whatever state the switch is
        // currently in.
        request.setStatus(switchIos.isChecked() ? 0 : 1);
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .addTechnician(request)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> stringRoot) {
                        ToastUtils.show(stringRoot.getMsg());
                        TechnicianAddEditActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, int httpCode, String message) {

                    }
                }
        );

    }




    @Override
    public boolean ShowRightText() {
        return true;
    }

    @Override
    public void clickRightText(View view) {
        // Submission runs after the base class has handled the tap.
        super.clickRightText(view);
        submitData(); //添加或者编辑完成以后 提交给服务器数据
    }

    @Override
    public int getResId() {
        return R.layout.activity_technician_add_edit;
    }

    @Override
    protected void loadData() {
    }
}
