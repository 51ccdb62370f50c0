package com.norreno.store.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Review text that shows at most {@link #COLLAPSED_LINES} lines; a tap shows the whole text and
 * another tap folds it again. New text (a recycled list row) starts folded.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    public void setText(String text) {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        super.setText(text);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
