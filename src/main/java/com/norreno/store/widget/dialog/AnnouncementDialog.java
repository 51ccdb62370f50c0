/*
 * Builds the whole popup in its constructor. It fills the title and content from the entity, makes
 * the button dismiss the dialog, and then sizes the window. Nothing is kept in fields, so the text
 * cannot change after construction.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norreno.store.R;
import com.norreno.store.entity.AnnouncementEntity;

/**
 * Centred announcement popup on the home screen: the announcement's name as title, its content
 * below (scrollable), and a button that closes it.
 */
public class AnnouncementDialog extends AppCompatDialog {

    public AnnouncementDialog(Context context, AnnouncementEntity entity) {
        super(context, R.style.CustomStyle);
        setContentView(R.layout.dialog_announcement);
        ((TextView) findViewById(R.id.tv_announcement_title)).setText(entity.getName());
        ((TextView) findViewById(R.id.tv_announcement_content)).setText(entity.getContent());
        findViewById(R.id.tv_announcement_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window takes 80% of the screen width, e.g. 864 px on a 1080 px screen, with its
        // height following the content. Multiplying before dividing keeps the integer result from
        // truncating to 0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 80 / 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }
}
