/*
 * A flexbox that turns a list of strings into tag views. It inflates one item layout per string,
 * sets the string on the item's text view and adds the item as a child, so the flexbox wraps the
 * tags into lines.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.norreno.store.R;

import java.util.List;

/**
 * desc: 配件标签
 */

public class TipsLayout extends FlexboxLayout {

    public TipsLayout(Context context) {
        super(context);
    }

    public TipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Existing children are not removed, so calling this again appends a second set. A null list
     * throws NullPointerException when the loop starts.
     */
    public void setData(List<String> list) {
        for (String l : list) {
            // With a null root the item is inflated without parent layout params, so addView gives
            // it the flexbox's default params.
            View view = View.inflate(getContext(), R.layout.item_commodity_type, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            AppCompatTextView textView = view.findViewById(R.id.tv_btn);
            textView.setText(l);
            addView(view);
        }
    }

}
