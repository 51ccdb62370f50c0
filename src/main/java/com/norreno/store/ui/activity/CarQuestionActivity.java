/*
 * Shows a paged list of car owner questions in one of two modes taken from the "mode" extra; the
 * mode picks the title, the flag sent to the server, and how each row's status is drawn. The page
 * field is shared by refresh, load-more, retry and the EventBus handler, and requestData hands it
 * to HttpObserver together with the list view and adapter. The activity registers with EventBus in
 * initViews and unregisters in onDestroy; a refresh event with replyId -2 reloads page 1. Tapping
 * a row opens the question details, and tapping its edit icon or status label opens either the
 * answer screen or the details.
 */
package com.norreno.store.ui.activity;

import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.QuestionListEntity;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.widget.drawable.CircleDrawable;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarQuestionActivity extends ButtBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Mode values read from the "mode" extra; ALL_QUESTION is the default when the extra is
     * missing.
     */
    public static final int ALL_QUESTION =1;
    public static final int MY_QUESTION_ANSWER = 2;
    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swiperecyclerview;
    private MyQuestionAdapter myQuestionAdapter;

    @Override
    protected void initViews() {
        showActionBarBottomLine();
        // The check prevents a second registration if initViews runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mode = getIntent().getIntExtra("mode", ALL_QUESTION);
        if (ALL_QUESTION == mode) {
            setTitle("车主提问");
        } else if (MY_QUESTION_ANSWER == mode) {
            setTitle("我的回答");
        }
        swiperecyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myQuestionAdapter = new MyQuestionAdapter();
        swiperecyclerview.getRecyclerView().setAdapter(myQuestionAdapter);
        myQuestionAdapter.setNewData(null);
        myQuestionAdapter.setOnItemClickListener(this);
        myQuestionAdapter.setOnItemChildClickListener(this);
        swiperecyclerview.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh and retry restart at page 1, and load-more increments first so the
                // request asks for the next page; only retry and onEmpty show the loading
                // animation.
                page = 1;
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }

            @Override
            public void onRetry() {
                page = 1;
                requestData(true);
            }

            @Override
            public void onEmpty() {
                onRetry();
            }
        });
    }

    @Override
    protected void loadData() {
        requestData(true);
    }


    private int mode;
    /**
     * 1-based page number sent to the server; onError lowers it again after a failed later page.
     */
    private int page = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrsh(EventClass.RefrshQuestionDetails refrshQuestionDetails) {
        // Only replyId -2 triggers a reload from page 1 with the loading animation; other values
        // are ignored.
        if (refrshQuestionDetails.getReplyId() == -2) {
            page = 1;
            requestData(true);
        }
    }

    /**
     * Sends flag and page. page is also handed to HttpObserver together with the list view and
     * adapter.
     */
    public void requestData(boolean isLoadingAnim) {
        HashMap<String, String> deparams = new HashMap<>();
        deparams.put("page", String.valueOf(page));
        // ALL_QUESTION sends flag "0" and MY_QUESTION_ANSWER sends "-1"; any other mode sends only
        // the page.
        if (mode == ALL_QUESTION) {
            deparams.put("flag", "0");//车主提问
        } else if (mode == MY_QUESTION_ANSWER) {
            deparams.put("flag", "-1");//我的回答
        }

        HttpManager.request(RetrofitManager
                        .getInstance()
                        .create(HttpService.class)
                        .questionList(deparams)
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<List<QuestionListEntity>>(isLoadingAnim, page, swiperecyclerview, myQuestionAdapter) {
                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) page--;
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuestionListEntity questionListEntity = myQuestionAdapter.getItem(position);
        // Passes 1 in ALL_QUESTION mode and 0 otherwise as the third argument.
        ActivityJumpManager.startQuestionDetailsActivity(this, questionListEntity.getId(), mode == ALL_QUESTION ? 1 : 0);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        QuestionListEntity questionListEntity = myQuestionAdapter.getItem(position);
        // Both img_edit and tv_problemstatus lead here, because convert registers click listeners
        // for both.
        if (questionListEntity.getReplyId() == -1) {
            //回答
            ActivityJumpManager.startCarQustionAnswerActivity(this, questionListEntity.getId(),questionListEntity.getQuestion());
        } else {
            //查看
            ActivityJumpManager.startQuestionDetailsActivity(this, questionListEntity.getId(), mode == ALL_QUESTION ? 1 : 0);
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_carquestion;
    }

    class MyQuestionAdapter extends BaseQuickAdapter<QuestionListEntity, BaseViewHolder> {

        public MyQuestionAdapter() {
            super(R.layout.item_car_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionListEntity item) {
            helper.setText(R.id.tv_content, item.getQuestion());
            ImageView imageView = helper.getView(R.id.img_avatar);
            // The circular default avatar drawable, built from a bundled icon, is passed in along
            // with the item's avatar.
            ShowImageUtils.showImageViewToCircle(mContext, new CircleDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.icon_defalut_avater)), item.getAvatar(), imageView);
            // In ALL_QUESTION mode the label text and colour follow replyId: -1 shows 回答, -2
            // shows 已回答, and anything else shows 已采纳.
            if (mode == ALL_QUESTION) {
                helper.setGone(R.id.tv_problemstatus, true);
                if (item.getReplyId() == -1) {
                    // The edit icon shows only for rows with replyId -1.
                    helper.setGone(R.id.img_edit, true);
                    helper.setText(R.id.tv_problemstatus, "回答");
                    helper.setTextColor(R.id.tv_problemstatus, ContextCompat.getColor(mContext, R.color.bg_5274f4));
                } else if (item.getReplyId() == -2) {
                    helper.setGone(R.id.img_edit, false);
                    helper.setText(R.id.tv_problemstatus, "已回答");
                    helper.setTextColor(R.id.tv_problemstatus, ContextCompat.getColor(mContext, R.color.tcolor_999));
                } else {
                    helper.setGone(R.id.img_edit, false);
                    helper.setText(R.id.tv_problemstatus, "已采纳");
                    helper.setTextColor(R.id.tv_problemstatus, ContextCompat.getColor(mContext, R.color.tcolor_999));
                }
            } else {
                // Outside ALL_QUESTION mode both the edit icon and the status label are hidden.
                helper.setGone(R.id.img_edit, false);
                helper.setGone(R.id.tv_problemstatus, false);
            }
            helper.setText(R.id.tv_phone, item.getPhone());
            helper.addOnClickListener(R.id.img_edit);
            helper.addOnClickListener(R.id.tv_problemstatus);
        }
    }
}
