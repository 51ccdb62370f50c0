/*
 * Tests the store and technician document uploads and the review result screen on Robolectric,
 * each one logging in against the test server and walking the screens by real taps. The assertions
 * then read the server's records directly. The technician tests go from the navigation screen to
 * the mode choice and then to the upload screen. The title certificate test launches the upload
 * screen on its own, with the extras the profile screen passes it. The result tests check which
 * screen each review state leads to.
 */
package com.norreno.store.storestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.NavigationActivity;
import com.norreno.store.ui.activity.login.LoginActivity;
import com.norreno.store.ui.activity.storestation.StoreInformationNeedSubmitActivity;
import com.norreno.store.ui.activity.storestation.StoreStationFileUploadActivity;
import com.norreno.store.ui.activity.storestation.StoreStationResultActivity;
import com.norreno.store.utils.Des3;

import org.junit.Test;

/** Document uploads in the technician's modes (ID card sent at once, title certificate), and the result. */
public class DocumentsTest extends StoreTest {

    /**
     * Waits until Robolectric has recorded an activity started from the given one and consumes
     * that record, so a later call sees only newer starts. The one-element array lets the lambda
     * hand the intent out.
     */
    private static Intent started(Activity from) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    @Test
    public void technicianSendsIdCardThenHome() throws Exception {
        String phone = "13800000008";
        // The stored password is given the encoded form that login compares against, so this user
        // can log in with the shared test password.
        server.find("users", "phone", phone).addProperty("password", Des3.encode(PASSWORD));
        loginAs(phone);
        // The navigation screen opens the mode choice, where the second radio button selects the
        // technician mode.
        Activity choose = next(launch(NavigationActivity.class));
        view(choose, R.id.rb_r2).performClick();
        click(choose, R.id.tv_next);
        Activity upload = next(choose);
        // In this mode the upload screen finishes at once: the button reads "完成" and the business
        // licence slot is hidden.
        assertEquals("完成", ((TextView) view(upload, R.id.next)).getText().toString());
        assertEquals(View.GONE, view(upload, R.id.img_businesslicense).getVisibility());
        // Each pair is a photo slot and its camera overlay. A slot counts as uploaded once its
        // overlay is gone.
        for (int[] slot : new int[][]{{R.id.img_id_head_face, R.id.img_id_head_face_camera},
                {R.id.img_idcard_back, R.id.img_idcard_back_camera}, {R.id.img_half_body, R.id.img_half_body_camera}}) {
            photos(upload, slot[0], 1, () -> view(upload, slot[1]).getVisibility() == View.GONE);
        }
        click(upload, R.id.next);
        // Finishing in this mode goes straight to the home screen instead of to a result screen.
        assertEquals(MainActivity.class.getName(), started(upload).getComponent().getClassName());
        // The teacher record is found through the user's id, because it does not carry the phone.
        JsonObject teacher = server.find("teachers", "userId", server.find("users", "phone", phone).get("id").getAsString());
        assertEquals(0, teacher.get("reviewStatus").getAsInt());
        // The half-body photo's stored name must match a file the server actually received.
        assertNotNull(server.uploaded(teacher.get("cardHalf").getAsString()));
        // The first auth entry of the user records the technician mode as type 3.
        assertEquals(3, server.find("users", "phone", phone).getAsJsonArray("userAuth").get(0).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void titleCertificateReturnsItsUrl() throws Exception {
        loginAs("13800000007");
        // as TechnicianInfoActivity opens it
        Activity upload = launch(StoreStationFileUploadActivity.class, new Intent()
                .putExtra(StoreStationFileUploadActivity.class.getSimpleName(), 500).putExtra("Titlecertificate", ""));
        // The title certificate extra changes the screen's label. The business licence slot then
        // takes the single certificate photo, and the next button becomes selected once that photo
        // has been uploaded.
        assertTrue(texts(upload.getWindow().getDecorView()).contains("职称证书"));
        photos(upload, R.id.img_businesslicense, 1, view(upload, R.id.next)::isSelected);
        click(upload, R.id.next);
        // The screen returns the uploaded file's address under "result" rather than saving it
        // anywhere itself.
        String url = shadowOf(upload).getResultIntent().getStringExtra("result");
        assertNotNull(server.uploaded(url));
    }

    @Test
    public void resultUnderReviewOnlyLeadsBackToLogin() {
        loginAs("13800000003");
        Activity result = next(launch(NavigationActivity.class));
        // This user's review is pending, so the navigation screen sends them directly to the
        // result screen.
        assertTrue(texts(result.getWindow().getDecorView()).contains("审核中，请耐心等待！"));
        // While the review is pending there is no submit action.
        assertEquals(View.GONE, view(result, R.id.submit).getVisibility());
        click(result, R.id.iv_back);
        assertEquals(LoginActivity.class.getName(), started(result).getComponent().getClassName());
        // Going back logs the user out, which clears the cached user info.
        assertEquals(null, CacheManager.getUserInfo());
    }

    @Test
    public void approvedResultLeadsToCompletingTheStore() {
        loginAs("13800000005");
        // An examine state of 3 is the one that shows the success text.
        Activity result = launch(StoreStationResultActivity.class, new Intent().putExtra("examineState", 3));
        assertTrue(texts(result.getWindow().getDecorView()).contains("入驻成功！"));
        // Submitting from the success state opens the screen where the rest of the store
        // information is filled in.
        click(result, R.id.submit);
        assertEquals(StoreInformationNeedSubmitActivity.class.getName(), started(result).getComponent().getClassName());
    }
}
