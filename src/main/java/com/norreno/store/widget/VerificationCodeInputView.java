/*
 * Mirrors the text of one EditText into a row of single-character TextViews and reports when the
 * entered code reaches the configured length. The constructor inflates the layout, binds the two
 * child views, reads count, size and color settings from XML attributes, caps the EditText at
 * length characters and then builds length boxes in the container. Every text edit runs
 * textChanged, which rewrites all boxes from the current string. Callers read or clear the code
 * through the EditText via getText and setTextNUll.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;

/**
 * 验证码输入view
 *
 */

public class VerificationCodeInputView extends ConstraintLayout {
    @BindView(R.id.ll_text_container)
    LinearLayout llTextContainer;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Number of boxes and maximum code length; 4 unless the XML attribute overrides it.
     */
    private int length = 4;
    private int textColor = 0;
    private Drawable textBackgroundDrawable;
    /**
     * Zero from the attributes means unset; initTextView then swaps it for WRAP_CONTENT.
     */
    private float textWith;
    private float textHeight;
    /**
     * Left margin placed before every box except the first.
     */
    private float textSpaceWith;
    private float textSize;
    private OnCompleteListener onCompleteListener;

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_verification_code_input, this, true);
        // Binding must follow the inflate, since it looks the child views up inside this layout.
        ButterKnife.bind(this);
        // Attributes are read by index into the VerificationCodeInputView styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInputView);
        if (typedArray != null) {
            length = typedArray.getInt(0, length);
            textBackgroundDrawable = typedArray.getDrawable(1);
            textWith = typedArray.getDimension(6, 0);
            textHeight = typedArray.getDimension(3, 0);
            textSpaceWith = typedArray.getDimension(5, 0);
            textSize = typedArray.getDimensionPixelSize(4, 0);
            textColor = typedArray.getColor(2, textColor);
        }
        // Limits typed input to length characters, so a full code is exactly length long.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textChanged(s.toString());
            }
        });
        // All values are already copied into fields, so the array can be recycled before the boxes
        // are built.
        if (typedArray != null)
            typedArray.recycle();
        // Runs after binding and attribute reading, because it needs llTextContainer and the
        // configured sizes.
        initTextView();
    }

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initTextView() {
        for (int i = 0; i < length; i++) {
            TextView textView = new TextView(getContext());
            if (textBackgroundDrawable != null)
                textView.setBackgroundDrawable(textBackgroundDrawable);
            // Once replaced, textWith keeps the WRAP_CONTENT value for the remaining loop passes.
            if (textWith == 0) {
                textWith = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (textHeight == 0) {
                textHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            llTextContainer.addView(textView, (int) textWith, (int) textHeight);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);
            // Spacing goes only between boxes: with 4 boxes there are 3 margins.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = (int) textSpaceWith;
                textView.requestLayout();
            }
        }
    }

    /**
     * Clears each box, then fills box i with the i-th character if it exists; for length 4 and
     * "12" the boxes read "1", "2", "", "".
     */
    private void textChanged(String s) {
        int childCount = llTextContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView child = (TextView) llTextContainer.getChildAt(i);
            child.setText("");
            if (i <= s.length() - 1) {
                child.setText(String.valueOf(s.charAt(i)));
            }
        }
        // Fires on every edit that leaves exactly length characters, passing the EditText's
        // current text.
        if (s.length() == length && onCompleteListener != null) {
            onCompleteListener.onComplete(etCode.getText().toString());
        }
    }

    public String getText() {
        return etCode.getText().toString();
    }

    /**
     * Setting null empties the EditText, and the watcher then clears every box.
     */
    public void setTextNUll() {
        etCode.setText(null);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setInputType(int type) {
        etCode.setInputType(type);
    }

    public interface OnCompleteListener {
        void onComplete(String text);
    }
}
