/*
 * A card showing a name and a phone number with an optional trailing arrow image. The arrow's
 * initial visibility comes from the first UserNamePhoneView attribute and is hidden by default;
 * setShownextimg changes it later. getName and getPhone read back the text on screen rather than
 * stored values.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;

/**
 * 用户名phoneView
 */
public class UserNamePhoneView extends CardView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.nextimg)
    ImageView nextimg;

    /**
     * Read only during init. setShownextimg changes the arrow's visibility without updating this
     * field.
     */
    private boolean shownextimg;

    public UserNamePhoneView(Context context) {
        this(context, null);
    }

    public UserNamePhoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserNamePhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_usernamephone, this, true);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserNamePhoneView);
        if (typedArray != null) {
            this.shownextimg = typedArray.getBoolean(0, false);
            typedArray.recycle();

        }
        nextimg.setVisibility(shownextimg ? VISIBLE : GONE);
    }


    public void setShownextimg(boolean shownextimg) {
        nextimg.setVisibility(shownextimg ? VISIBLE : GONE);
    }

    public void setName(String name) {
        // Empty or null names show the placeholder "未填写", so getName then returns that placeholder
        // rather than an empty string.
        tvName.setText(TextUtils.isEmpty(name) ? "未填写" : name);
    }


    public void setPhone(String phone) {
        // Unlike setName, there is no placeholder here, so null or empty input shows nothing.
        tvPhone.setText(phone);
    }


    public String getName() {
        return tvName.getText().toString();
    }


    public String getPhone() {
        return tvPhone.getText().toString();
    }


}
