/*
 * Shows one asked question followed by its replies, one page at a time. The first page loads the
 * question and the first replies together, and later pages append replies only. The activity
 * registers with EventBus in initViews and unregisters in onDestroy, and it reloads when it
 * receives a matching refresh event. The reply entry is shown only when the question's replyId is
 * -1.
 */
package com.norreno.store.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.entity.QuestionDetailsEntity;
import com.norreno.store.entity.QuestionListEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.adapter.MyQuestionDetailsAdapter;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的提问详情页
 */
public class MyQuestionDetailsActivity extends ButtBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swiperecyclerview;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    /**
     * Holds the question row followed by the first page of replies. Page 1 clears and refills it.
     * Later pages go straight to the adapter through addData.
     */
    List<ItemType> itemTypes=new ArrayList<>();
    private MyQuestionDetailsAdapter myQuestionDetailsAdapter;
    /**
     * Comes from the "id" extra and defaults to 0. It is sent as askId and passed on when opening
     * other screens.
     */
    private int askid;
    private int page=1;
    private String question;
    /**
     * The initializer is overwritten in initViews by the "isany" extra, which defaults to 0 when
     * absent.
     */
    private int isAny=1;//1全部回复
    @Override
    protected void loadData() {
        requestData(true);
    }

    @Override
    protected void initViews() {
        setTitle("提问详情");
        // Paired with unregister in onDestroy. Registering twice would throw, so initViews must
        // run only once per instance.
        EventBus.getDefault().register(this);
        askid = getIntent().getIntExtra("id",0);
        isAny = getIntent().getIntExtra("isany",0);
        // Taps are handled in onClick below.
        llReply.setOnClickListener(this);
        swiperecyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myQuestionDetailsAdapter=new MyQuestionDetailsAdapter(this);
        myQuestionDetailsAdapter.setOnItemChildClickListener(this);
        swiperecyclerview.getRecyclerView().setAdapter(myQuestionDetailsAdapter);
        swiperecyclerview.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                page=1;
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }

            // Retry restarts from page 1. onEmpty reloads whatever page is current.
            @Override
            public void onRetry() {
                page=1;
                requestData(true);
            }

            @Override
            public void onEmpty() {
                requestData(true);
            }
        });
    }

    /**
     * 提问详情接口请求
     */
    private void requestData(final boolean isFrist) {
        HashMap<String, String> params = new HashMap<>();
        params.put("askId", askid + "");
        params.put("page", page + "");
        params.put("isAny", isAny + "");
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getQuestionDetails("http://user.store.example/rest/get/question/info",params)
                .compose(new HttpTransformer<Root<QuestionDetailsEntity>>(this)), new HttpObserver<QuestionDetailsEntity>(this){

            @Override
            public void onSuccess(Root<QuestionDetailsEntity> data) {
                // Only a first load switches the list from its loading or retry state to content.
                if(isFrist){
                    swiperecyclerview.showContent();
                }
                if(page==1){
                    itemTypes.clear();
                    // The question text is saved here so the reply screen can be given it later.
                    QuestionListEntity askQuestion = data.getData().getAskQuestion();
                    question = askQuestion.getQuestion();
                    if ((askQuestion.getReplyId())!=-1){
                        llReply.setVisibility(View.GONE);
                    }else{
                        llReply.setVisibility(View.VISIBLE);
                    }
                    itemTypes.add(askQuestion);
                    itemTypes.addAll(data.getData().getReplyQuestions());
                    // The adapter receives the itemTypes list itself. Later page-1 loads clear and
                    // refill that same list.
                    myQuestionDetailsAdapter.setNewData(itemTypes);
                }else{
                    myQuestionDetailsAdapter.addData(data.getData().getReplyQuestions());
                }
                swiperecyclerview.loadComplete();
                // An isMore of 0 tells the list there are no further pages, which stops load-more.
                swiperecyclerview.setNoMoreData(data.getIsMore()==0?true:false);
            }

            @Override
            public void onError(int code, int subCode, String message) {
                super.onError(code, subCode, message);
                // A failed later page keeps the rows already shown and steps page back so it is requested again.
                // Only a failed first page switches to the retry view.
                if(page==1){
                    swiperecyclerview.showRetry();
                }else{
                    page--;
                    swiperecyclerview.loadComplete();
                }
            }
        });


    }

    @Override
    public int getResId() {
        return R.layout.activity_my_question_details;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the show-all child of view type 22 reacts. It reopens the details for the same
        // question with isAny 1, which sends isAny 1 with the request.
        if(adapter.getItemViewType(position)==22){
            if(view.getId()==R.id.tv_showall){
                ActivityJumpManager.startQuestionDetailsActivity(this,askid,1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
         if(v.getId() ==R.id.ll_reply){//回复
            // question stays null until the first page has loaded.
            ActivityJumpManager.startCarQustionAnswerActivity(this, askid, question);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrsh(EventClass.RefrshQuestionDetails refrshQustionDetails) {
        // Only events with replyId -2 have any effect. They hide the reply entry and reload
        // from the first page.
        if (refrshQustionDetails.getReplyId() == -2) {
            llReply.setVisibility(View.GONE);
            page=1;
            requestData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery, which prevents refresh calls on a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
