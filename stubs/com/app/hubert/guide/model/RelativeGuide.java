// Stand-in for NewbieGuide (not served here): only the members this app calls.
package com.app.hubert.guide.model;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout shown next to a highlight, on the side given by gravity (Gravity.TOP, BOTTOM, LEFT or
 * RIGHT). Subclasses fill the inflated layout in onLayoutInflated.
 */
public class RelativeGuide {

    @LayoutRes
    private final int layout;
    private final int gravity;

    public RelativeGuide(@LayoutRes int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    /** Inflates the layout for the guide overlay and lets the subclass fill it. */
    public View getGuideLayout(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        onLayoutInflated(view);
        return view;
    }

    /** Called once with the inflated layout, before it is shown. */
    protected void onLayoutInflated(View view) {
    }
}
