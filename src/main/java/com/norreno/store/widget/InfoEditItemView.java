/*
 * A form row with a status icon, a title, either content text or a CarLogoView of logos, and a
 * right arrow, inflated from view_info_edit_item. The constructor inflates the layout, binds it,
 * then reads the title from XML attributes; binding has to come before init because init writes
 * tvTitle. setCarLogo swaps the content text for the logo row.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;

import java.util.List;

public class InfoEditItemView extends LinearLayout {
    @BindView(R.id.iv_)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.clv_car_logo)
    CarLogoView clvCarLogo;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;

    public InfoEditItemView(Context context) {
        this(context, null);
    }

    public InfoEditItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoEditItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_info_edit_item, this, true);
        ButterKnife.bind(this);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InfoEditItemView);
        if (array != null) {
            // First attribute of the styleable holds the title text
            String title = array.getString(0);
            // Recycling before setText is fine because the string was already read out; when no
            // attributes are supplied, getString gives null and the title is set empty.
            array.recycle();
            tvTitle.setText(title);
        }

    }

    public void setTitle(String name) {
        tvTitle.setText(name);
    }

    public void setContent(String value) {
        tvContent.setText(value);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    public String getContent() {
        return tvContent.getText().toString();
    }

    public void setCarLogo(List<String> carLogoList) {
        clvCarLogo.setCarLogo(carLogoList);
        clvCarLogo.setVisibility(VISIBLE);
        // Nothing here shows tvContent again, so a later setContent changes hidden text.
        tvContent.setVisibility(GONE);
    }

    public void setRightArrowGone(boolean status) {
        // true shows the arrow and false removes it from the layout.
        ivRightArrow.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    public void setIsComplete(boolean isCom) {
        // The icon is in its selected state while the item is not complete.
        iv.setSelected(!isCom);
    }
}
