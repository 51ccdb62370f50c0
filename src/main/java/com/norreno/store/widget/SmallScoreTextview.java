/*
 * A text view that restyles every non-empty value it is given. The whole text is red at 18sp, the
 * last character is grey, and everything from the last '.' onward is 14sp. If styling fails, it
 * shows the text unstyled.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;

import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;

/**
 * 积分的
 */
public class SmallScoreTextview extends AppCompatTextView {

    public SmallScoreTextview(Context context) {
        super(context);
    }

    public SmallScoreTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallScoreTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text skips styling, so clearing the view does no span work.
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
        } else {
            try {
                // For example, with "128.50" the index is 3, so ".50" gets the 14sp span while
                // "128" keeps 18sp.
                int index = text.toString().lastIndexOf('.');
                SpannableString string = new SpannableString(text);
                string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_main)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // This span is set after the red one and covers only the final character, for
                // example the "0" in "128.50".
                string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tcolor_999)), text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 18)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // With no '.' the index is -1, so setSpan throws and the catch below shows the
                // plain text.
                string.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 14)), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                super.setText(string, type);

            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                // Falls back to the unstyled text so the value is still shown.
                super.setText(text, type);
            }
        }
    }

}
