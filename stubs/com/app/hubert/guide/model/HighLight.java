// Stand-in for NewbieGuide (not served here): only the members this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A highlighted view: the hole cut around it in the guide's dimmed layer.
 */
public class HighLight {

    public enum Shape {
        ROUND_RECTANGLE
    }

    private final View anchor;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    HighLight(View anchor, Shape shape, int round, int padding, HighlightOptions options) {
        this.anchor = anchor;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    public View getAnchor() {
        return anchor;
    }

    public float getRound() {
        return round;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** The hole, in the coordinates of the given view: the anchor's bounds grown by padding. */
    public RectF getRectF(View target) {
        int[] anchorLocation = new int[2];
        int[] targetLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        target.getLocationInWindow(targetLocation);
        float left = anchorLocation[0] - targetLocation[0];
        float top = anchorLocation[1] - targetLocation[1];
        return new RectF(left - padding, top - padding,
                left + anchor.getWidth() + padding, top + anchor.getHeight() + padding);
    }
}
