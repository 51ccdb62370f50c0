// Stand-in for NewbieGuide (not served here): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the guide pages as an overlay on the activity's decor view. A tap on the overlay runs
 * the click listener of the highlight under it (or of the page's first highlight that has one);
 * a page without any listener goes on to the next page, or away after the last.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private GuideLayout current;
    private int index;

    Controller(Activity activity, String label, boolean alwaysShow, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.pages = new ArrayList<>(pages);
    }

    public void show() {
        if (current != null || pages.isEmpty()) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (label != null) {
            if (!alwaysShow && sp.getBoolean(label, false)) {
                return;
            }
            sp.edit().putBoolean(label, true).apply();
        }
        showPage(0);
    }

    /** Takes the overlay away. */
    public void remove() {
        if (current != null) {
            ViewGroup parent = (ViewGroup) current.getParent();
            if (parent != null) {
                parent.removeView(current);
            }
            current = null;
        }
    }

    private void showPage(int i) {
        remove();
        index = i;
        current = new GuideLayout(activity, this, pages.get(i));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void onTap(GuidePage page, float x, float y) {
        HighLight target = null;
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getOptions() != null && highLight.getOptions().onClickListener != null) {
                if (target == null || highLight.getRectF(current).contains(x, y)) {
                    target = highLight;
                }
            }
        }
        if (target != null) {
            target.getOptions().onClickListener.onClick(target.getAnchor());
        } else if (index + 1 < pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }
}
