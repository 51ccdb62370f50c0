package com.norreno.store.widget.guide;

import android.view.View;
import android.widget.TextView;

import com.app.hubert.guide.model.RelativeGuide;
import com.norreno.store.R;

/**
 * The home-screen hint shown next to a highlighted tile: the guide layout's tips text
 * (R.id.tv_guide_tips) gets the message and is lined up under the tile's centre, kept inside its
 * parent.
 */
public class MainGuide extends RelativeGuide {

    private final View   anchor;
    private final String tips;

    /**
     * @param anchor   the highlighted tile
     * @param position the tile's adapter position (the tile itself is given as anchor)
     */
    public MainGuide(int layout, int gravity, View anchor, int position, String tips) {
        super(layout, gravity);
        this.anchor = anchor;
        this.tips = tips;
    }

    @Override
    public void onLayoutInflated(View view) {
        final TextView tipsView = view.findViewById(R.id.tv_guide_tips);
        tipsView.setText(tips);
        // Positions are known only after the guide layout has been laid out.
        tipsView.post(new Runnable() {
            @Override
            public void run() {
                int[] anchorLocation = new int[2];
                int[] tipsLocation = new int[2];
                anchor.getLocationOnScreen(anchorLocation);
                tipsView.getLocationOnScreen(tipsLocation);
                float dx = anchorLocation[0] + anchor.getWidth() / 2f
                        - (tipsLocation[0] - tipsView.getTranslationX() + tipsView.getWidth() / 2f);
                View parent = (View) tipsView.getParent();
                float minDx = -tipsView.getLeft();
                float maxDx = parent.getWidth() - tipsView.getRight();
                tipsView.setTranslationX(Math.max(minDx, Math.min(maxDx, dx)));
            }
        });
    }
}
