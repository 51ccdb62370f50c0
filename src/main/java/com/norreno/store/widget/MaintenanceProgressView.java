/*
 * Draws a five-step progress indicator from an inflated layout, recoloring each step to show where
 * a maintenance process stands. The constructor inflates the layout, binds the child views with
 * ButterKnife and collects them into lists in on-screen order. `setProgress` then walks those
 * lists by index. It marks each step icon and its number as finished, current or unfinished. The
 * four labels and the connecting lines between steps are colored one step behind the icons.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceProgressView extends ConstraintLayout {

    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.tv_num_0)
    TextView tvNum0;
    @BindView(R.id.tv_num_1)
    TextView tvNum1;
    @BindView(R.id.tv_num_2)
    TextView tvNum2;
    @BindView(R.id.tv_num_3)
    TextView tvNum3;
    @BindView(R.id.tv_num_4)
    TextView tvNum4;
    /**
     * Views are listed in on-screen order. `icons` and `textNums` hold five entries each, and
     * `texts` and `lines` hold four. `setProgress` reads each pair in parallel by the same index,
     * so the two lists of a pair must stay the same length.
     */
    private List<ImageView> icons = new ArrayList<>();
    private List<TextView> texts = new ArrayList<>();
    private List<TextView> textNums = new ArrayList<>();
    private List<View> lines = new ArrayList<>();


    public MaintenanceProgressView(Context context) {
        this(context, null);
    }

    public MaintenanceProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaintenanceProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // `init` runs after `super` so the inflated children attach to this already-constructed
        // layout.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_maintenance_progress_view, this, true);
        // Binding has to follow the inflate, because the ids it looks up exist only in the
        // inflated layout. Without it every field stays null and the lists below fill with nulls.
        ButterKnife.bind(this);

        icons.add(iv1);
        icons.add(iv2);
        icons.add(iv3);
        icons.add(iv4);
        icons.add(iv5);
        texts.add(tv1);
        texts.add(tv2);
        texts.add(tv3);
        texts.add(tv4);
        lines.add(line1);
        lines.add(line2);
        lines.add(line3);
        lines.add(line4);
        textNums.add(tvNum0);
        textNums.add(tvNum1);
        textNums.add(tvNum2);
        textNums.add(tvNum3);
        textNums.add(tvNum4);
    }

    /**
     * 设置进度，从0开始，最大是4
     */
    public void setProgress(int progress) {

        // An index equal to `progress` is current (red, progress icon), a higher index is
        // unfinished (grey), and a lower one is finished (blue). For example, progress 2 gives
        // icons 0 and 1 finished, 2 current, and 3 and 4 unfinished. Any value above 4 makes all
        // five finished.
        for (int i = 0; i < icons.size(); i++) {
            ImageView imageView = icons.get(i);
            TextView textView = textNums.get(i);
            if (progress == i) {
                imageView.setImageResource(R.drawable.repair_state_progress);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_fb1111));
            } else if (progress < i) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tcolor_999));
                imageView.setImageResource(R.drawable.repair_state_unfinish);
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tcolor_4C7BFF));
                imageView.setImageResource(R.drawable.repair_state_finish);
            }
        }
        for (int i = 0; i < texts.size(); i++) {
            TextView textView = texts.get(i);
            View v = lines.get(i);
            int t = progress - 1;
            // At progress 0 or below, t is held at -1 so every label and line shows unfinished.
            if (t < 0) {
                t = -1;
            }
            if (t == i) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_fb1111));
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_fb1111));
            } else if (t < i) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tcolor_999));
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dividiline_dd));
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tcolor_4C7BFF));
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tcolor_4C7BFF));
            }
        }
    }
}
