/*
 * Shows a static page whose layout comes from getResId, and loadData does nothing. initViews
 * underlines five text views and colours part of the last one's text with the bg_fb1111 colour
 * through a span.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;

public class BillingInstructionsActivity extends ButtBaseActivity {

    @BindView(R.id.tv_h2)
    TextView tvh2;
    @BindView(R.id.tv_h4)
    TextView tvh4;
    @BindView(R.id.tv_h5)
    TextView tvh5;
    @BindView(R.id.tv_h6)
    TextView tvh6;
    @BindView(R.id.tv_h8)
    TextView tvh8;

    @Override
    protected void initViews() {
        showActionBarBottomLine();
        setTitle("开票说明");
        // setFlags replaces the whole flag set, which drops anti-aliasing, so each underline call
        // is followed by setAntiAlias(true) to turn it back on.
        tvh2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvh2.getPaint().setAntiAlias(true);
        tvh4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvh4.getPaint().setAntiAlias(true);
        tvh5.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvh5.getPaint().setAntiAlias(true);
        tvh6.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvh6.getPaint().setAntiAlias(true);
        tvh8.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvh8.getPaint().setAntiAlias(true);
        // The span runs from just after the first “ to two characters before the end. For 20
        // characters with the quote at index 5, it covers indices 6 to 17. With no quote, indexOf
        // gives -1 and the span starts at 0.
        int firstIndex = tvh8.getText().toString().indexOf('“');
        SpannableString spannableString = new SpannableString(tvh8.getText());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.bg_fb1111)),
                firstIndex+1,tvh8.getText().toString().length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvh8.setText(spannableString);

    }

    @Override
    public int getResId() {
        return R.layout.activity_billing_instructions;
    }

    @Override
    protected void loadData() {

    }
}
