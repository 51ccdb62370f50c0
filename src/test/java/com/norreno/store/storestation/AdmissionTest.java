/*
 * Tests the admission application on StoreStationActivity, using the StoreTest helpers view, row,
 * open, photos and done to move between the station and its upload screens. uploadDocuments
 * uploads the business licence and the three ID photos. Both the new and the rejected applicant
 * upload them, accept the agreement and submit. Results are checked in the stores table, in the
 * files the server recorded as uploaded and, for the new applicant, in the cached user info.
 */
package com.norreno.store.storestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.ui.activity.NavigationActivity;
import com.norreno.store.ui.activity.storestation.StoreStationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The application for admission (licence and ID photos, agreement), new or sent again after a rejection. */
public class AdmissionTest extends StoreTest {

    /** Uploads the licence and the three ID photos through their upload screens. */
    private void uploadDocuments(StoreStationActivity station) throws Exception {
        // Row 0 opens the licence screen; it counts as done once its next button is selected.
        RecyclerView rows = view(station, R.id.recyclerview);
        row(rows, 0);
        Activity licence = open(station);
        photos(licence, R.id.img_businesslicense, 1, view(licence, R.id.next)::isSelected);
        click(licence, R.id.next);
        done(station, licence);
        // Row 1 opens the ID screen, where each photo counts as uploaded once its camera overlay
        // is GONE.
        row(rows, 1);
        Activity card = open(station);
        photos(card, R.id.img_id_head_face, 1, () -> view(card, R.id.img_id_head_face_camera).getVisibility() == View.GONE);
        photos(card, R.id.img_idcard_back, 1, () -> view(card, R.id.img_idcard_back_camera).getVisibility() == View.GONE);
        photos(card, R.id.img_half_body, 1, () -> view(card, R.id.img_half_body_camera).getVisibility() == View.GONE);
        click(card, R.id.next);
        done(station, card);
    }

    private JsonObject storeOf(String phone) {
        // The user's storeId is looked up first, then the store with that id, as a string.
        return server.find("stores", "id", server.find("users", "phone", phone).get("storeId").getAsString());
    }

    @Test
    public void newApplicationIsUnderReview() throws Exception {
        loginAs("13800000002");
        // For this user NavigationActivity goes straight to StoreStationActivity.
        StoreStationActivity station = (StoreStationActivity) next(launch(NavigationActivity.class));
        waitFor(() -> texts(station.getWindow().getDecorView()).contains("去上传"));
        click(station, R.id.tv_submit);
        // Submitting with nothing uploaded shows a toast asking for the licence.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        uploadDocuments(station);
        View submit = view(station, R.id.tv_submit);
        // Submit stays unclickable until cb_protocol is ticked, even with all documents uploaded.
        assertFalse("the agreement is not accepted yet", submit.isClickable());
        view(station, R.id.cb_protocol).performClick();
        assertTrue(submit.isClickable());
        click(station, R.id.tv_submit);
        Activity result = next(station);
        assertTrue(texts(result.getWindow().getDecorView()).contains("审核中，请耐心等待！"));
        JsonObject store = storeOf("13800000002");
        // examineState 1 is what a submitted application gets, both new and sent again.
        assertEquals(1, store.get("examineState").getAsInt());
        for (String doc : new String[]{"businessLicense", "facadeCard", "backCard", "halfCard"}) {
            assertNotNull(doc, server.uploaded(store.get(doc).getAsString()));
        }
        // After sending, the cached user's first auth entry marks a store manager.
        assertTrue(CacheManager.getUserInfo().getUserAuth().get(0).isStoreManager());
    }

    @Test
    public void rejectedApplicationShowsItsReasonsAndIsSentAgain() throws Exception {
        loginAs("13800000004");
        // User 13800000004 was rejected, so NavigationActivity opens the result screen, not the
        // station.
        Activity result = next(launch(NavigationActivity.class));
        String shown = texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("审核失败！") && shown.contains("查看原因"));
        click(result, R.id.submit);
        StoreStationActivity station = (StoreStationActivity) next(result);
        waitFor(() -> texts(station.getWindow().getDecorView()).contains("营业执照已过期"));
        assertTrue(texts(station.getWindow().getDecorView()).contains("证件照片不清晰"));
        view(station, R.id.cb_protocol).performClick();
        // Ticking the agreement is not enough while the rejected documents have not been replaced.
        assertFalse("rejected documents must be sent again", view(station, R.id.tv_submit).isClickable());

        uploadDocuments(station);
        click(station, R.id.tv_submit);
        next(station);
        JsonObject store = storeOf("13800000004");
        assertEquals(1, store.get("examineState").getAsInt());
        // Sending again removes the stored rejection reason.
        assertFalse(store.has("businessNotBecause"));
        assertNotNull(server.uploaded(store.get("halfCard").getAsString()));
    }

    @Test
    public void fromTheMessageCentreTheScreenClosesAfterSending() throws Exception {
        loginAs("13800000004");
        // With fromwhere 2 the station opens directly and, as checked below, only closes after
        // sending, without starting the result screen.
        StoreStationActivity station = launch(StoreStationActivity.class, new Intent().putExtra("fromwhere", 2));
        waitFor(() -> texts(station.getWindow().getDecorView()).contains("去修改"));
        uploadDocuments(station);
        view(station, R.id.cb_protocol).performClick();
        click(station, R.id.tv_submit);
        waitFor(station::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(station).getNextStartedActivity());
        assertEquals(1, storeOf("13800000004").get("examineState").getAsInt());
    }
}
