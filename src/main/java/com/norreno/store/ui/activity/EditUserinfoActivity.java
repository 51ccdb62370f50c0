/*
 * Lets the user edit a name and phone number passed in as the "name" and "phone" extras, then
 * returns the edited values to the caller. loadData fills both fields and restricts what can be
 * typed into the name. The save button writes the current text of both fields back under the same
 * keys and finishes with RESULT_OK. Both save and back hide the soft keyboard first.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditUserinfoActivity extends ButtBaseActivity {

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.name_conent)
    AppCompatEditText nameConent;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.phone_conent)
    AppCompatEditText phoneConent;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.save)
    AppCompatButton save;

    @Override
    public int getResId() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected void initViews() {
        setTitle("更改资料");
    }

    @Override
    public void Click_Back(View view) {
        com.garleria.lcfn_library.utils.Utils.hideSoftInput(this);
        super.Click_Back(view);
    }

    @Override
    protected void loadData() {
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        nameConent.setText(name);
        phoneConent.setText(phone);
        // Moves the cursor to the end of a prefilled name; guarded because name.length() would
        // throw on a missing extra.
        if (!TextUtils.isEmpty(name)) {
            nameConent.setSelection(name.length());
        }
        // If the inserted text contains any character other than an ASCII letter, a digit or one
        // in U+4E00–U+9FA5, the whole insertion is rejected. Returning null accepts the insertion
        // unchanged. Typing "a" passes, but pasting "ab!" inserts nothing, not "ab".
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern patten = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
                Matcher matcher = patten.matcher(source);
                if (matcher.find())
                    return "";
                else
                    return null;
            }
        };
        // Filters run in array order, with the 12-character cap applied last. Because they are
        // installed after setText, a prefilled name is neither filtered nor shortened. The phone
        // field gets no filter.
        nameConent.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
    }


    @OnClick(R.id.save)
    public void onViewClicked() {
        com.garleria.lcfn_library.utils.Utils.hideSoftInput(this);
        // Reuses the launching intent as the result; putExtras overwrites "name" and "phone" and
        // leaves any other extras in place.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("name", nameConent.getText().toString());
        bundle.putString("phone", phoneConent.getText().toString());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
