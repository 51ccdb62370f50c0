/*
 * A text view that restyles prices. Text starting with "¥" is split into three size spans: the
 * symbol, the main digits and the tail, with sizes chosen by the mode attribute. A leading "@"
 * skips styling, "¥0.00" shows as a placeholder unless skip0limit is set, and "¥--" and any other
 * text are shown as given. Null or empty text is ignored and leaves the previous text in place.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;

public class PriceTextView extends AppCompatTextView {

    /**
     * When true, "¥0.00" is styled like any other price instead of being replaced.
     */
    private boolean skip0limit;
    /**
     * Values 0 to 4 each pick one set of three span sizes in setText.
     */
    private int mode;

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
        if (array != null) {
            // The attributes are read by position: index 0 is mode and index 1 is skip0limit.
            mode = array.getInt(0, 0);
            skip0limit=array.getBoolean(1,false);
            array.recycle();
        }
        // The parent constructor styled the initial text before mode and skip0limit were read.
        TypedArray textArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text}, defStyleAttr, 0);
        CharSequence initialText = textArray.getText(0);
        textArray.recycle();
        if (initialText != null) setText(initialText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // An empty or null value cannot clear the view; whatever text it had stays.
        if (TextUtils.isEmpty(text))return;
        // A leading "@" shows the rest as plain text without price styling.
        if (String.valueOf(text).startsWith("@")){
            super.setText(text.subSequence(1,text.length()),type);
            return;
        }
        // "¥--" starts with "¥" but goes to the plain branch below.
        if (String.valueOf(text).startsWith("¥") && !TextUtils.equals("¥--",text)) {
            if (!skip0limit && TextUtils.equals(text,"¥0.00")){
                super.setText("¥——", type);
                return;
            }
            try {
                // For "¥123.45" (length 7), the spans cover 0–1 ("¥"), 1–5 ("123.") and 4–7
                // (".45"), so the middle and tail ranges share the decimal point.
                SpannableString spannableString = new SpannableString(text);
                switch (mode) {
                    case 0:
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 18)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 30)), 1, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 12)), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        super.setText(spannableString, type);
                        break;
                    case 1:
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 16)), 1, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 12)), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        super.setText(spannableString, type);
                        break;

                    case 2:
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 18)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 24)), 1, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 18)), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        super.setText(spannableString, type);
                        break;

                    case 3:
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 10)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 19)), 1, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 12)), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        super.setText(spannableString, type);
                        break;

                    case 4:
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 14)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 20)), 1, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getContext(), 14)), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        super.setText(spannableString, type);
                        break;
                }
            }catch (Exception e){
                // A price that is too short makes a span range invalid and lands here. For
                // example, "¥5" gives a middle range of 1–0, and the text is then shown unstyled.
                Log.e("Error",e.getMessage());
                super.setText(text, type);
            }
        } else {
            super.setText(text, type);
        }
    }

    /**
     * Affects only later setText calls. Text already shown is not restyled.
     */
    public void setSkip0limit(boolean skip0limit) {
        this.skip0limit = skip0limit;
    }
}
