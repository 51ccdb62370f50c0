/*
 * Tests the technician profile screen of user 7, from the home guide through every editable row.
 * Rows that open another screen are answered by answer(): it takes the pending start-for-result,
 * feeds back a "result" extra as that screen would, and returns the request intent so its extras
 * can be checked. The server's teacher record is reread after each step to see what was saved. The
 * closing checks cover the complete-info flag, the home guide going away, ID photos starting a new
 * review, and the limit of three brands.
 */
package com.norreno.store.technician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.entity.BrandEntity;
import com.norreno.store.entity.CityData;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.TechnicianInfoActivity;
import com.norreno.store.widget.dialog.AnnouncementDialog;
import com.norreno.store.widget.dialog.WorkYearsDialog;

import java.io.Serializable;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A platform technician's own profile: area, working years, resume, title certificate, ID re-upload, brands. */
public class TechnicianInfoTest extends AppTest {

    /**
     * The home screen shows this text while the technician profile is incomplete.
     */
    private static final String GUIDE = "您需要完善技师资料才可以成为技师哦！";

    /**
     * Reads the teacher record of user 7 anew on each call, so the waits see each save.
     */
    private JsonObject profile() {
        return server.find("teachers", "userId", "7");
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the row; the screen it started answers as that screen does, with its "result" extra. Returns its intent. */
    private static Intent answer(Activity info, int row, Serializable result) {
        click(info, row);
        // Takes the request that the row's click started, so the next click's request is not
        // confused with it.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        // The result is delivered as RESULT_OK, just as the opened screen would return it when
        // finished.
        shadowOf(info).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", result));
        return started.intent;
    }

    private static TechnicianInfoActivity profileScreen() {
        loginAs("13800000007");
        TechnicianInfoActivity info = launch(TechnicianInfoActivity.class);
        // This user's profile shows "审核失败" once it has loaded, so waiting for it waits for the
        // load.
        waitFor(() -> shown(info).contains("审核失败"));
        return info;
    }

    /**
     * Builds n brands with ids 1 to n and placeholder names. For n = 2 that gives ids 1 and 2,
     * named "品牌1" and "品牌2".
     */
    private static ArrayList<BrandEntity> brands(int n) {
        ArrayList<BrandEntity> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            BrandEntity b = new BrandEntity(i);
            b.setBrandName("品牌" + i);
            list.add(b);
        }
        return list;
    }

    @Test
    public void completedProfileIsSavedAndTheHomeGuideGoes() throws Exception {
        MainActivity main = TechnicianManagementTest.home("13800000007");
        waitFor(() -> shown(main).contains(GUIDE));
        Activity info = TechnicianManagementTest.tap(main, "技师认证");
        waitFor(() -> shown(info).contains("吴师傅"));

        click(info, R.id.own_area);
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address);
        // The same list view is searched for each level's name in turn: the province, then the
        // city, then the district. The district is the area that gets saved.
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            for (int i = 0; i < areas.getCount(); i++) {
                if (((CityData) areas.getItemAtPosition(i)).getName().equals(name)) areas.performItemClick(null, i, i);
            }
        }
        waitFor(() -> profile().get("areaName").getAsString().equals("天河区"));

        click(info, R.id.work_year);
        // Item 45 of the years wheel is saved as "5年".
        Dialog years = ShadowDialog.getLatestDialog();
        assertTrue(years instanceof WorkYearsDialog);
        ((WheelView) years.findViewById(R.id.wheelview)).setCurrentItem(45);
        years.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> profile().get("workingYears").getAsString().equals("5年"));

        // The name and phone rows open the same kind of editing screen, and this test pins
        // fromWhere at 2 for the name and 1 for the phone.
        assertEquals(2, answer(info, R.id.name, "吴建国").getIntExtra("fromWhere", 0));
        assertEquals(1, answer(info, R.id.phone, "023-12345678").getIntExtra("fromWhere", 0));
        waitFor(() -> profile().get("phone").getAsString().equals("023-12345678")
                && profile().get("name").getAsString().equals("吴建国"));
        assertEquals(2, answer(info, R.id.resume, "十年大众车系维修").getIntExtra("PageMode", 0));
        waitFor(() -> profile().get("resume").getAsString().equals("十年大众车系维修"));
        String certificate = server.url() + "/files/cert.png";
        // The title certificate row opens the upload screen with 500 under the key that is that
        // screen's class simple name, as DocumentsTest launches it.
        assertEquals(500, answer(info, R.id.title_certificate, certificate).getIntExtra("StoreStationFileUploadActivity", 0));
        waitFor(() -> profile().get("titleCertificate").getAsString().equals(certificate));
        waitFor(() -> shown(info).contains("天河区") && shown(info).contains("5年") && shown(info).contains("吴建国"));
        screenshot(info, "technician-info");

        // The server's completeness check, called directly, must now report the profile as
        // complete.
        assertTrue(RetrofitManager.getInstance().create(HttpService.class).isCompleteInfo().blockingFirst().getData());
        MainActivity again = launch(MainActivity.class);
        // A fresh home screen is ready once its announcement dialog has shown and it displays
        // text. Only then is the absence of the guide meaningful.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog && !shown(again).isEmpty());
        assertFalse(shown(again).contains(GUIDE));
    }

    @Test
    public void idPhotosAfterAFailedReviewGoToANewReviewAndBrandsAreSaved() {
        TechnicianInfoActivity info = profileScreen();
        // The three ID photo addresses already stored, joined with the separator "lcfnAndroid".
        String joined = "http://img.store.example/card/7-front.jpglcfnAndroidhttp://img.store.example/card/7-back.jpg"
                + "lcfnAndroidhttp://img.store.example/card/7-half.jpg";
        // The request must carry the stored addresses. The answer sends back three new names in
        // the same joined form: front, back, half-body.
        Intent upload = answer(info, R.id.id_card, "f.pnglcfnAndroidb.pnglcfnAndroidh.png");
        assertEquals(joined, upload.getStringExtra("IDCARD"));
        // The upload screen is told not to upload by itself, so saving the returned names is left
        // to the profile screen.
        assertFalse(upload.getBooleanExtra("isNeedUploadNow", true));
        waitFor(() -> shown(info).contains("审核中"));
        // The second segment of the joined result becomes the card back, and the new photos put
        // the profile under review again.
        assertEquals("b.png", profile().get("cardBack").getAsString());

        Intent brandList = answer(info, R.id.good_at_brand, brands(2));
        // The brand list is opened with a limit of 3.
        assertEquals(3, brandList.getIntExtra("maxNum", 0));
        waitFor(() -> profile().has("brandVo"));
        // The server stores its own name for brand 2 rather than the placeholder that was sent.
        assertEquals("宝马", profile().getAsJsonArray("brandVo").get(1).getAsJsonObject().get("brandName").getAsString());
    }

    @Test
    public void moreThanThreeBrandsAreRefused() {
        TechnicianInfoActivity info = profileScreen();
        // Four brands pass the chooser's limit here, so the profile screen has to refuse them
        // itself.
        answer(info, R.id.good_at_brand, brands(4));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("最多选择3个擅长品牌", ShadowToast.getTextOfLatestToast());
        // Nothing is saved when the refusal shows.
        assertFalse(profile().has("brandVo"));
    }
}
