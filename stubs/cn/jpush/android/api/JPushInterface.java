// Stand-in for the JPush SDK (not served here): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * No push service runs in this build. setAlias only keeps the alias (written asynchronously to
 * the app's preferences); nothing is registered anywhere and no result is reported.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_alias";

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("alias", alias)
                .putInt("sequence", sequence)
                .apply();
    }
}
