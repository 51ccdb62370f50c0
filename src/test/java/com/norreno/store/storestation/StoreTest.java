package com.norreno.store.storestation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norreno.store.AppTest;
import com.norreno.store.R;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the store screens' tests: opening a screen for a result and handing the result back, photos. */
abstract class StoreTest extends AppTest {

    private final Map<Activity, Intent> opened = new IdentityHashMap<>();

    @Before
    public void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The screen the activity started, launched; its result can then be handed back with done. */
    Activity open(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        Activity child = next(from);
        opened.put(child, started[0]);
        return child;
    }

    /** Once the child has finished, its result reaches the parent as the system would deliver it. */
    void done(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(opened.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row at the position. */
    static void row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, then picks n photos as pick does. */
    static void photos(Activity activity, int viewId, int n, BooleanSupplier uploaded) throws Exception {
        click(activity, viewId);
        pick(activity, n, uploaded);
    }

    /** Picks "相册" in the bottom dialog, answers the gallery with n photos and waits until they are uploaded. */
    static void pick(Activity activity, int n, BooleanSupplier uploaded) throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.choose2) != null) assertTrue(d.findViewById(R.id.choose2).performClick());
        }
        pickPhotos(activity, n);
        shadowOf(activity).getNextStartedActivity(); // the gallery, answered
        waitFor(uploaded);
    }
}
