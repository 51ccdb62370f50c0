// Stand-in for NewbieGuide (not served here): only the members this app calls.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen of the guide: the views it highlights.
 */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * @param round   corner radius of the hole, px
     * @param padding how far the hole reaches past the view on each side, px
     */
    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding,
                                             HighlightOptions options) {
        highLights.add(new HighLight(view, shape, round, padding, options));
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}
