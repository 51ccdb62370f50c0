package com.norreno.store;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: `mvn -B test -Dtest=StartApp` starts the server's replacement, launches the manifest's launcher
 * activity as the system would, lets the main looper run, prints the texts of the screen it reached and saves a
 * screenshot under target/screens/. It asserts nothing.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        waitFor(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName() + " (server " + server.url() + ")");
        System.out.println(texts(activity.getWindow().getDecorView()));
        System.out.println("== screenshot: " + screenshot(activity, "start-" + activity.getClass().getSimpleName()));
    }
}
