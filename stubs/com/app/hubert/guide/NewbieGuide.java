// Stand-in for NewbieGuide (not served here): only the members this app calls.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/**
 * Entry point: NewbieGuide.with(activity)...build() gives the Controller that shows the guide.
 */
public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
