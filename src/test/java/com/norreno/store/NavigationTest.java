/*
 * Drives NavigationActivity and ChooseIdentityActivity against the local test server and checks
 * which screen each seeded user is sent to. Each case logs a user in through loginAs, launches a
 * screen and reads the intent it started. To reach the retry and token-refresh paths, a case stops
 * or restarts the server, or tells it to expire or revoke the user's tokens.
 */
package com.norreno.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.StoreServer;

import com.norreno.store.cache.CacheManager;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.ui.activity.ChooseIdentityActivity;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.NavigationActivity;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.ui.activity.storestation.StoreStationActivity;
import com.norreno.store.ui.activity.storestation.StoreStationFileUploadActivity;
import com.norreno.store.ui.activity.storestation.StoreStationResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Routing after login, retry of a failed getCountStore, expired tokens, and choosing an identity. */
public class NavigationTest extends AppTest {

    /** The screen NavigationActivity routes the cached user to. */
    private static Intent route(NavigationActivity nav) {
        // A one-element array is used because the lambda cannot assign a local. waitFor keeps
        // running the main looper until the reply has led to a start.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(nav).getNextStartedActivity()) != null);
        // Routing also finishes NavigationActivity.
        assertTrue(nav.isFinishing());
        return started[0];
    }

    private static Intent routeOf(String phone) {
        // Caches a fresh session for this phone before the screen reads it at start.
        loginAs(phone);
        return route(launch(NavigationActivity.class));
    }

    private static void assertRoute(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void routesByFirstRoleAndStoreAdmission() {
        // User 02 goes to store admission. Users 03, 04 and 05 carry examineState 1, 2 and 3:
        // states 1 and 2 land on the result screen, and 3 goes to the main screen.
        assertRoute(StoreStationActivity.class, routeOf("13800000002"));
        Intent review = routeOf("13800000003");
        assertRoute(StoreStationResultActivity.class, review);
        assertEquals(1, review.getIntExtra("examineState", 0));
        Intent failed = routeOf("13800000004");
        assertRoute(StoreStationResultActivity.class, failed);
        assertEquals(2, failed.getIntExtra("examineState", 0));
        Intent passed = routeOf("13800000005");
        assertRoute(MainActivity.class, passed);
        assertEquals(3, passed.getIntExtra("examineState", 0));
        // These users reach the main screen without any examineState extra.
        for (String phone : new String[]{"13800000001", "13800000009", "13800000006", "13800000007"}) {
            Intent main = routeOf(phone);
            assertRoute(MainActivity.class, main);
            assertFalse(main.hasExtra("examineState"));
        }
        // no identity (user 08, code login only): PasswordTest.accountWithoutPasswordIsAskedForOneAfterRouting
    }

    @Test
    public void failedGetCountStoreShowsRetryAndRetryAsksAgain() throws Exception {
        loginAs("13800000001");
        // With the server down, getCountStore fails and the parent of the error text becomes
        // visible; tapping that parent is the retry.
        server.stop();
        NavigationActivity nav = launch(NavigationActivity.class);
        View error = (View) view(nav, R.id.lcfn_error_text).getParent();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        screenshot(nav, "navigation-retry");

        // The restarted server is a new instance, so the user logs in again and the retry uses a
        // session from it.
        server = StoreServer.start();
        loginAs("13800000001");
        assertTrue(error.performClick());
        assertRoute(MainActivity.class, route(nav));
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallGoesOn() {
        loginAs("13800000001");
        String old = TokenManager.getData().getToken();
        server.expireTokens("13800000001");
        // Expired tokens: the route still completes after a refresh, and the cached token must
        // differ from the old one.
        assertRoute(MainActivity.class, route(launch(NavigationActivity.class)));
        assertFalse(old.equals(TokenManager.getData().getToken()));
    }

    @Test
    public void refusedRefreshClearsLoginAndOpensLoginScreen() {
        loginAs("13800000001");
        server.revokeTokens("13800000001");
        NavigationActivity nav = launch(NavigationActivity.class);
        Intent[] started = new Intent[1];
        // The login screen is read from the application's shadow, not from nav, and nav itself is
        // not finishing.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertRoute(LoginActivity.class, started[0]);
        assertFalse(CacheManager.isLogin());
        assertNull(TokenManager.getData());
        assertFalse(nav.isFinishing());
    }

    @Test
    public void chooseIdentityStoreOrTechnicianAndBackLogsOut() throws Exception {
        loginAs("13800000002");
        Activity choose = launch(ChooseIdentityActivity.class);
        screenshot(choose, "choose-identity");
        // rb_r1 leads to StoreStationActivity and rb_r2 to StoreStationFileUploadActivity.
        view(choose, R.id.rb_r1).performClick();
        click(choose, R.id.tv_next);
        Activity store = next(choose);
        assertTrue(store instanceof StoreStationActivity);
        // Runs the main looper once more, so work the store screen queued at start has run before
        // the screenshot.
        waitFor(() -> true);
        screenshot(store, "store-station");

        // Each branch starts from a newly launched ChooseIdentityActivity.
        choose = launch(ChooseIdentityActivity.class);
        view(choose, R.id.rb_r2).performClick();
        click(choose, R.id.tv_next);
        Activity upload = next(choose);
        assertTrue(upload instanceof StoreStationFileUploadActivity);
        screenshot(upload, "store-station-file-upload");

        choose = launch(ChooseIdentityActivity.class);
        // Going back logs out: the login cache and the token are cleared and the login screen is
        // started.
        click(choose, R.id.iv_back);
        assertTrue(next(choose) instanceof LoginActivity);
        assertFalse(CacheManager.isLogin());
        assertNull(TokenManager.getData());
    }
}
