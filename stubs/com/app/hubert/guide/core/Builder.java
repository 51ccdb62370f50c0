// Stand-in for NewbieGuide (not served here): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private final Activity activity;
    private String label;
    private boolean alwaysShow;
    private final List<GuidePage> pages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** The name under which "already shown" is remembered. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** true: show every time; false: show once per label. */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    /** Pages are shown one after the other. */
    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Controller build() {
        return new Controller(activity, label, alwaysShow, pages);
    }
}
