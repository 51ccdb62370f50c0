/*
 * Renders one 18dp square image per distinct logo string, each with a 10dp right margin, loading
 * it through ShowImageUtils. Both public setters funnel into init, which deduplicates the list and
 * rebuilds every child from scratch, so each call replaces what was shown before.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norreno.store.utils.DisplayUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CarLogoView extends LinearLayout {
    /**
     * Kept from the constructor because init needs it to build its ImageViews and to convert dp
     * sizes to pixels.
     */
    private Context context;

    public CarLogoView(Context context) {
        this(context, null);
    }

    public CarLogoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void init(List<String> carLogo) {
        List list = removeDuplicate(carLogo);
        // Removing all children first stops repeated calls from stacking images; an empty list
        // leaves the row empty.
        this.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LayoutParams(
                    DisplayUtil.dip2px(context, 18),
                    DisplayUtil.dip2px(context, 18)
            );
            params.rightMargin = DisplayUtil.dip2px(context, 10);
            view.setLayoutParams(params);
            ShowImageUtils.showImageView(context, -1, (String) list.get(i), view);
            addView(view);
        }
    }

    /**
     * Wraps the single string in a fresh list, so this replaces any logos already shown with this
     * one instead of appending.
     */
    public void addCarLogo(String logo) {
        List<String> list = new ArrayList<>();
        list.add(logo);
        init(list);
    }

    public void setCarLogo(List<String> carLogo) {
        if (carLogo != null) {
            init(carLogo);
        }
    }

    /**
     * Clears and refills the passed list in place and returns that same list, so a list given to
     * setCarLogo is itself deduplicated; its order afterwards follows HashSet iteration, not the
     * input order.
     */
    public List removeDuplicate(List carlogo) {
        HashSet set = new HashSet(carlogo);
        carlogo.clear();
        carlogo.addAll(set);
        return carlogo;
    }
}
