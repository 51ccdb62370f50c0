/*
 * Edits two related text values and returns them to the caller as one string. The PageMode extra
 * picks the labels and keyboards. When it is true, which is the default, the screen shows a
 * company bank account and a branch name, with a numeric account field. When it is false, the
 * screen shows legal person and contact details, with a numeric contact field. Any earlier value
 * arrives in the data extra and is split on the lcfnAndroid separator into the two fields. onClick
 * joins the fields back with that same separator. Text watchers on both fields keep the finish
 * button enabled only while both fields are non-empty.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norreno.store.R;

public class StoreBlankLegalPersonActivity extends BaseStoreInfoSubmitActivity {

    @BindView(R.id.tv_accountnumber)
    TextView tvAccountnumber;
    @BindView(R.id.et_accountnumber)
    EditText etAccountnumber;
    @BindView(R.id.tv_blankname)
    TextView tvBlankname;
    @BindView(R.id.et_blankname)
    EditText etBlankname;

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("TITLE");
        setTitle(title);
        tvUploadContent.setText(title);
        tvUpload.setText("填写");
        boolean pageMode = getIntent().getBooleanExtra("PageMode", true);
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            // Both values are stored in one string, joined by "lcfnAndroid"
            String split[] = data.split("lcfnAndroid");
            // String.split drops trailing empty parts. So "123lcfnAndroid" gives one element and
            // neither field is filled, while "lcfnAndroidBranch" gives two elements with an empty
            // first one.
            if (split.length == 2) {
                etAccountnumber.setText(TextUtils.isEmpty(split[0]) ? "" : split[0]);

                etBlankname.setText(TextUtils.isEmpty(split[1]) ? "" : split[1]);

            }
        }

        tvHintContent.setVisibility(View.GONE);

        if (pageMode) {
            tvAccountnumber.setText("公司银行账号");
            tvBlankname.setText("开户支行名称");
            etAccountnumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            tvAccountnumber.setText("法人信息");
            tvBlankname.setText("联系方式");
            etBlankname.setInputType(InputType.TYPE_CLASS_NUMBER);
            etAccountnumber.setInputType(InputType.TYPE_CLASS_TEXT);
        }



        // Attached after the prefill and the input types are set, so the button state changes only
        // on later edits.
        setInputChange();
    }

    @Override
    public int getChildResId() {
        return R.layout.activity_store_blank_legal_person;
    }

    private void setInputChange() {
        // Each watcher checks its own new text together with the other field's current text, so an
        // edit in either field can toggle the button.
        etBlankname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(etAccountnumber.getText().toString())) {
                    tvfinish.setClickable(true);
                    tvfinish.setSelected(true);
                } else {
                    tvfinish.setClickable(false);
                    tvfinish.setSelected(false);

                }

            }
        });

        etAccountnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(etBlankname.getText().toString())) {
                    tvfinish.setClickable(true);
                    tvfinish.setSelected(true);
                } else {
                    tvfinish.setClickable(false);
                    tvfinish.setSelected(false);

                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.finish) {
            Intent intent = new Intent();
            // Produces the format that initViews parses, e.g. "6222" and "Branch" give
            // "6222lcfnAndroidBranch"; an empty field still leaves the separator in place.
            intent.putExtra("result", etAccountnumber.getText().toString() + "lcfnAndroid" + etBlankname.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
