/*
 * Shows a single announcement. initViews reads the id from the intent, then loadData requests the
 * details, sets the title to the announcement's name and fills the content view with its text.
 * onError is not overridden, so failures are handled by HttpObserver's default behavior.
 */
package com.norreno.store.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.norreno.store.R;
import com.norreno.store.entity.AnnouncementEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;

public class AnnouncementDetailsActivity extends ButtBaseActivity {
    private int id;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected void initViews() {
        showActionBarBottomLine();
        // The default is 0 when no "Id" extra is present, and that value is still requested.
        id = getIntent().getIntExtra("Id", 0);
    }

    @Override
    protected void loadData() {
        // The loading view stays up until a successful response calls showContent.
        showLoading();
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getAnnouncementDetails(HttpUtils.getAnnouncementDetails(id))
                .compose(new HttpTransformer<>(this)), new HttpObserver<AnnouncementEntity>() {
            @Override
            public void onSuccess(Root<AnnouncementEntity> response) {
                // The base handler runs first, and only then does the screen switch to content and
                // fill in the title and text.
                super.onSuccess(response);
                showContent();
                setTitle(response.getData().getName());
                content.setText(response.getData().getContent());
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_announcement_details;
    }
}
