/*
 * Drives the store app's question screens end to end under Robolectric, using the data held in the
 * `server` object inherited from AppTest. The static helpers chain together. `home` logs a user in
 * and waits for the home grid. `tile` clicks a grid tile and returns the activity it started.
 * `rows` waits for a swipe list to hold bound rows, and `details` goes from a row of the owners'
 * list to that question's detail screen. Tests read the text shown in a window, click views, then
 * check the intents the screens start and the records written to server tables such as
 * questionPicks, questionReplies and cartItems, so any seeding of those tables has to happen
 * before the screen that reads them is opened.
 */
package com.norreno.store.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.norreno.store.AppTest;
import com.norreno.store.R;
import com.norreno.store.entity.QuestionDetailsEntity.ReplyQuestionsBean;
import com.norreno.store.entity.QuestionListEntity;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.ui.adapter.MyQuestionDetailsAdapter;
import com.norreno.store.ui.activity.MainActivity;
import com.norreno.store.ui.activity.QuestionAnswerActivity;
import com.norreno.store.ui.fragment.ServiceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Car owners' questions: the owners' questions and my answers, a question with its replies, answering. */
public class QuestionTest extends AppTest {

    /** The home screen of the user, once its tiles have arrived. */
    static MainActivity home(String phone) {
        // The login comes before the launch so MainActivity opens for this user; the wait is on
        // the "车主提问" tile because the grid's tiles appear only after launch, and `tile` would find
        // no match before then.
        loginAs(phone);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> texts(main.findViewById(R.id.rcv_main)).contains("车主提问"));
        return main;
    }

    /** The screen a home tile opens. */
    static Activity tile(MainActivity main, String name) {
        // Only children currently laid out in the grid are checked, and the loop does not stop at
        // a match, so every child titled `name` is clicked; `next(main)` then returns the activity
        // the click started.
        RecyclerView grid = main.findViewById(R.id.rcv_main);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View t = grid.getChildAt(i);
            if (((TextView) t.findViewById(R.id.tv_title)).getText().toString().equals(name)) t.performClick();
        }
        return next(main);
    }

    /** The list of the screen, once it holds at least n rows. */
    static RecyclerView rows(Activity a, int id, int n) {
        // The id names a SwipeRecyclerView wrapper, while the adapter and the row views belong to
        // the RecyclerView inside it.
        RecyclerView rv = ((SwipeRecyclerView) a.findViewById(id)).getRecyclerView();
        // Requiring both an adapter count of at least n and some laid-out children lets callers
        // use getChildAt straight away; n is a lower bound, so a longer list also passes.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n && rv.getChildCount() > 0);
        return rv;
    }

    /**
     * Text of every view in the activity's window as `texts` renders it, each piece followed by a
     * newline (see the "回答\n" checks), so callers compare positions with indexOf to check order.
     */
    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void ownersQuestionsAndMyAnswers() throws Exception {
        // User 13800000007 sees three questions; row 0 is the brake question, which is question 2,
        // and row 2 already has an adopted reply.
        MainActivity main = home("13800000007");
        Activity list = tile(main, "车主提问");
        RecyclerView rv = rows(list, R.id.swiperecyclerview, 3);
        screenshot(list, "car_questions");
        String s = shown(list);
        // The indexOf comparisons check order, not just presence: the brake question comes first,
        // then the cold-start one, then the air-conditioning one.
        assertTrue(s, s.contains("车主提问") && s.indexOf("刹车时方向盘") < s.indexOf("冷启动时")
                && s.indexOf("冷启动时") < s.indexOf("空调出风"));
        assertEquals("回答\n", texts(rv.getChildAt(0).findViewById(R.id.tv_problemstatus)));
        assertEquals("已采纳\n", texts(rv.getChildAt(2).findViewById(R.id.tv_problemstatus)));
        // "回答" opens the answer screen for the question
        rv.getChildAt(0).findViewById(R.id.tv_problemstatus).performClick();
        Intent answer = shadowOf(list).getNextStartedActivity();
        // The short class name may or may not keep its package part, so the regex drops everything
        // up to the last dot and compares the bare class name.
        assertEquals("QuestionAnswerActivity", answer.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Row 0 carries question 2, so its id and full text travel to the answer screen; the later
        // answer tests rely on the same row-0-is-question-2 layout.
        assertEquals(2, answer.getIntExtra("askid", 0));
        assertEquals("刹车时方向盘抖动，需要换刹车盘吗？", answer.getStringExtra("questioncontent"));

        // The same home activity is reused to open a second tile, "我的回答", without logging in
        // again.
        Activity answers = tile(main, "我的回答");
        RecyclerView mrv = rows(answers, R.id.swiperecyclerview, 1);
        assertEquals(1, mrv.getAdapter().getItemCount());
        assertTrue(shown(answers).contains("我的回答\n186****0917\n空调出风有异味怎么处理？"));
        mrv.getChildAt(0).performClick();
        // my reply only (adopted), and a link to all replies
        Activity d = next(answers);
        // Opened from my answers, the detail gets isany 0, whereas opening it from the owners'
        // list gives isany 1.
        assertEquals(0, d.getIntent().getIntExtra("isany", -1));
        RecyclerView drv = rows(d, R.id.swiperecyclerview, 2);
        // Exactly two items here, against six and then seven in the full detail of question 1.
        assertEquals(2, drv.getAdapter().getItemCount());
        String s2 = shown(d);
        // The reply entry ll_reply is hidden on this screen; on the unanswered question 1 the same
        // entry opens the answer screen.
        assertTrue(s2, s2.contains("吴师傅") && s2.contains("--采纳答案") && !d.findViewById(R.id.ll_reply).isShown());
        // The show-all link leads to the full detail of question 3 with isany 1, the same flag the
        // owners' list uses.
        drv.getChildAt(0).findViewById(R.id.tv_showall).performClick();
        Intent all = shadowOf(d).getNextStartedActivity();
        assertEquals(3, all.getIntExtra("id", 0));
        assertEquals(1, all.getIntExtra("isany", 0));
    }

    @Test
    public void ownersQuestionsLoadTheirNextPageAtTheEnd() {
        // three older questions: six in all, and the server's page holds five
        for (int i = 0; i < 3; i++) {
            // deepCopy keeps every other field of the first question so the copies list like it;
            // only id, text and createtime change.
            JsonObject q = server.table("questions").get(0).getAsJsonObject().deepCopy();
            q.addProperty("id", 100 + i);
            q.addProperty("question", "较早的问题" + i);
            // Each copy is 1 ms older than the one before, so copy i = 2 has createtime
            // 1700000000000 - 2 and is the oldest of all six.
            q.addProperty("createtime", 1700000000000L - i);
            server.table("questions").add(q);
        }
        Activity list = tile(home("13800000007"), "车主提问");
        RecyclerView rv = rows(list, R.id.swiperecyclerview, 5);
        assertEquals(5, rv.getAdapter().getItemCount());
        // Scrolling far past the end brings the last row into view, which is what asks for the
        // next page.
        rv.scrollBy(0, 20000);
        waitFor(() -> rv.getAdapter().getItemCount() > 5);
        // settle after the count first rises, so the exact count of six is checked only once
        // loading has finished.
        settle();
        assertEquals(6, rv.getAdapter().getItemCount());
        // Index 5 is the sixth and last item; with the oldest copy (i = 2) there, the list runs
        // newest first across the page boundary.
        assertEquals("较早的问题2", ((QuestionListEntity) ((BaseQuickAdapter) rv.getAdapter()).getItem(5)).getQuestion());
    }

    /** The detail of a question of the owners' list, as its row opens it. */
    static Activity details(MainActivity main, int row) {
        // The owners' list is opened from the given home screen; row 0 is question 2 and row 1 is
        // question 1.
        Activity list = tile(main, "车主提问");
        rows(list, R.id.swiperecyclerview, 3).getChildAt(row).performClick();
        return next(list);
    }

    @Test
    public void questionWithPagedRepliesAndPictures() throws Exception {
        Activity d = details(home("13800000001"), 1);
        // A detail opened from the owners' list carries isany 1.
        assertEquals(1, d.getIntent().getIntExtra("isany", 0));
        // Six items: the question at row 0, whose picture row is clicked below, plus the five
        // replies of the first page.
        RecyclerView rv = rows(d, R.id.swiperecyclerview, 6);
        screenshot(d, "question_details");
        String s = shown(d);
        // "查看全部" is absent in this isany 1 view, unlike the isany 0 view reached from my answers,
        // whose first row offers tv_showall.
        assertTrue(s, s.contains("20 冷启动时发动机抖动厉害") && s.contains("陈工\n金牌专家")
                && s.contains("--推荐答案") && s.contains("博世 火花塞 FR7DC\n¥45.00\nX4") && s.contains("九龙坡快修店")
                && s.contains("合计:¥180.00(不含服务费)") && !s.contains("查看全部"));
        // a picture of the question opens the viewer on it
        ((RecyclerView) rv.getChildAt(0).findViewById(R.id.imgRv)).getChildAt(1).performClick();
        Intent viewer = shadowOf(d).getNextStartedActivity();
        assertEquals(".ui.activity.LargerImageViewActivity", viewer.getComponent().getShortClassName());
        assertEquals(Arrays.asList("http://img.store.example/q1-1.jpg", "http://img.store.example/q1-2.jpg"),
                viewer.getSerializableExtra("list"));
        assertEquals(1, viewer.getIntExtra("pos", 0));
        // the sixth reply is on the second page
        rv.scrollBy(0, 20000);
        // Exactly seven: the question and six replies, so the second page added one reply and
        // nothing more was loaded.
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        // not answered yet: the reply entry opens the answer screen
        click(d, R.id.ll_reply);
        Intent answer = shadowOf(d).getNextStartedActivity();
        // Row 1's question is question 1, unlike the askid 2 sent from row 0.
        assertEquals(1, answer.getIntExtra("askid", 0));
        assertEquals("冷启动时发动机抖动厉害，热车后好转，是什么原因？", answer.getStringExtra("questioncontent"));
    }

    @Test
    public void anAnswerFromAScrolledDetailShowsEachReplyOnce() {
        // The list is scrolled to its second page first, so it holds both pages when the answer
        // comes back.
        Activity d = details(home("13800000001"), 1);
        RecyclerView rv = rows(d, R.id.swiperecyclerview, 6);
        rv.scrollBy(0, 20000);
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        click(d, R.id.ll_reply);
        Activity answer = next(d);
        type(answer, R.id.et_program, "先检查火花塞间隙。");
        click(answer, R.id.tv_right);
        // Waiting for the count to move away from seven means the detail list has reloaded after
        // the answer screen finished.
        waitFor(() -> answer.isFinishing() && rv.getAdapter().getItemCount() != 7);
        List<String> names = new ArrayList<>();
        // Only ReplyQuestionsBean entries carry a nickname; the question item and any other
        // ItemType are skipped.
        for (ItemType item : ((MyQuestionDetailsAdapter) rv.getAdapter()).getData()) {
            if (item instanceof ReplyQuestionsBean) names.add(((ReplyQuestionsBean) item).getNickname());
        }
        // A set of the nicknames is as big as the list only when none repeats, so a reply listed
        // twice after the reload fails here; this relies on each reply in the data having its own
        // nickname, and the message prints the names.
        assertEquals(names.toString(), new HashSet<>(names).size(), names.size());
    }

    /** The recommended store screen the answer screen opened, once its stores have arrived. */
    static Activity chooseStore(Activity answer) {
        click(answer, R.id.ll_store);
        // peekNextStartedActivityForResult reads the queued start without removing it, so it stays
        // available for next(answer) and for the later getNextStartedActivityForResult in
        // answerWithARecommendedStore.
        Intent intent = shadowOf(answer).peekNextStartedActivityForResult().intent;
        assertEquals(17, intent.getIntExtra("mode", 0));
        Activity choose = next(answer);
        // Waiting for at least one store means callers can click or count rows at once.
        rows(choose, R.id.rv_services, 1);
        return choose;
    }

    @Test
    public void answerWithARecommendedStore() throws Exception {
        // Row 0 opens question 2, which user 13800000001 has not answered, so the detail still
        // offers ll_reply.
        Activity d = details(home("13800000001"), 0);
        click(d, R.id.ll_reply);
        Activity answer = next(d);
        // Nothing is chosen yet, so both pickers show their "not chosen" text right after the
        // question.
        assertTrue(shown(answer).contains("刹车时方向盘抖动，需要换刹车盘吗？\n推荐商品\n未选购\n推荐门店\n未选择"));
        Activity choose = chooseStore(answer);
        // Four stores before filtering; the area filter below narrows this to one.
        RecyclerView stores = rows(choose, R.id.rv_services, 4);
        screenshot(choose, "service_choose");
        String s = shown(choose);
        // nearest first from the point the screen sends when no location is cached
        assertTrue(s, s.indexOf("九龙坡快修店") < s.indexOf("沙坪坝养护站") && s.indexOf("沙坪坝养护站") < s.indexOf("渝中汽修中心"));
        // the area filter
        click(choose, R.id.ll_area);
        // The area list lives in the popup of ServiceFragment, the chooser's first fragment; its
        // content view is measured and laid out by hand at 720 x 1200 so that its rows exist as
        // views that texts and getChildAt can reach.
        ServiceFragment f = (ServiceFragment) ((FragmentActivity) choose).getSupportFragmentManager().getFragments().get(0);
        View pop = f.getPopWindow().getContentView();
        pop.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 720, 1200);
        // "全部" is the ticked first entry, so child 1 is the first real area, "渝中区".
        assertTrue(texts(pop).startsWith("全部\n✓\n渝中区\n江北区"));
        ((RecyclerView) pop.findViewById(R.id.rv_pop)).getChildAt(1).performClick();
        // Only one store is in that area, and the screen shows the chosen area name.
        waitFor(() -> stores.getAdapter().getItemCount() == 1 && shown(choose).contains("渝中区"));
        stores.getChildAt(0).performClick();
        assertTrue(choose.isFinishing());
        // The chooser's result is handed to the answer screen explicitly: the request intent
        // recorded when ll_store was clicked is paired with the chooser's result code and intent.
        shadowOf(answer).receiveResult(shadowOf(answer).getNextStartedActivityForResult().intent,
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        waitFor(() -> shown(answer).contains("已选择"));
        // The choice is saved on the server as soon as the store is picked, before any answer is
        // sent: store 101 under askId 2.
        assertEquals(101, server.find("questionPicks", "askId", "2").get("storeId").getAsInt());

        // an empty solution is not sent
        click(answer, R.id.tv_right);
        // With et_program empty, tv_right only shows this toast and the screen stays open.
        assertEquals("请输入解决方法", ShadowToast.getTextOfLatestToast());
        type(answer, R.id.et_program, "前刹车盘变形，建议更换刹车盘。");
        click(answer, R.id.tv_right);
        waitFor(answer::isFinishing);
        // the question shows the new reply and no longer offers to reply
        waitFor(() -> shown(d).contains("王店长\n"));
        assertTrue(shown(d).contains("前刹车盘变形，建议更换刹车盘。"));
        assertFalse(d.findViewById(R.id.ll_reply).isShown());
        // The reply is stored under user 1, the user this test logged in as.
        assertEquals(1, server.find("questionReplies", "askId", "2").get("userId").getAsInt());
    }

    @Test
    public void storeAndPartsChosenAreKeptUntilSentAndPartsNeedAStore() throws Exception {
        Activity list = tile(home("13800000007"), "车主提问");
        rows(list, R.id.swiperecyclerview, 3).getChildAt(0).findViewById(R.id.tv_problemstatus).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The answer screen is launched from the captured intent, and the loop drains everything
        // it started while opening, so the null check after the ll_goods click sees only what that
        // click starts.
        Activity answer = launch(QuestionAnswerActivity.class, open);
        while (shadowOf(answer).getNextStartedActivity() != null) ;
        click(answer, R.id.ll_goods);
        // With no store chosen, ll_goods only shows a toast and starts nothing.
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(answer).getNextStartedActivity());
        // what was chosen before (store 103, a part in the question's cart there) is shown again
        server.table("questionPicks").add(new JsonParser().parse("{askId: 2, userId: 7, storeId: 103}"));
        server.table("cartItems").add(new JsonParser().parse("{id: 1, storeId: 103, orderId: 2, partId: 18, num: 1, select: 1, userId: 7}"));
        ActivityController<QuestionAnswerActivity> again = Robolectric.buildActivity(QuestionAnswerActivity.class, open).setup();
        waitFor(() -> shown(again.get()).contains("已选购\n推荐门店\n已选择"));
        screenshot(again.get(), "question_answer");
        click(again.get(), R.id.ll_goods);
        Intent parts = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(".ui.activity.ServiceProgressDistributionActivity", parts.getComponent().getShortClassName());
        // The question id goes to the parts screen as the string "2", together with the chosen
        // store 103.
        assertEquals("2", parts.getStringExtra("orderId"));
        assertEquals(2, parts.getIntExtra("mode", 0));
        assertEquals(103, parts.getIntExtra("storeId", 0));
        // the parts screen comes back with no parts picked
        again.newIntent(new Intent(answer, QuestionAnswerActivity.class).putExtra("num", 0));
        assertTrue(shown(again.get()).contains("未选购"));
    }

    /** The answer screen of question 2 as the user's list opens it, with store 101 chosen for it before (choosing
     * it has its own test). */
    private ActivityController<QuestionAnswerActivity> answerScreen(String phone, int userId) {
        // The pick is seeded before the list opens, so the answer screen loads store 101 as
        // chosen; userId is the id of the user behind the phone (7 for 13800000007 and 1 for
        // 13800000001 in the callers).
        server.table("questionPicks").add(new JsonParser().parse("{askId: 2, userId: " + userId + ", storeId: 101}"));
        Activity list = tile(home(phone), "车主提问");
        // Row 0's status button opens question 2, as in ownersQuestionsAndMyAnswers.
        rows(list, R.id.swiperecyclerview, 3).getChildAt(0).findViewById(R.id.tv_problemstatus).performClick();
        ActivityController<QuestionAnswerActivity> answer =
                Robolectric.buildActivity(QuestionAnswerActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        waitFor(() -> shown(answer.get()).contains("已选择"));
        return answer;
    }

    /** The parts found for the text on the parts screen that the answer screen opens. */
    private static Activity searchParts(Activity answer, String text) throws Exception {
        click(answer, R.id.ll_goods);
        Activity parts = next(answer);
        // The wait is for the car model line, which appears only once the parts screen has loaded.
        waitFor(() -> shown(parts).contains("奥迪A4L 2018款 2.0T"));
        screenshot(parts, "question_parts");
        type(parts, R.id.et_text, text);
        click(parts, R.id.tv_search);
        // tv_search starts a separate result activity, and that is what callers get back.
        return next(parts);
    }

    private JsonObject lastReply() {
        // The last element of the table is the reply appended most recently.
        return server.table("questionReplies").get(server.table("questionReplies").size() - 1).getAsJsonObject();
    }

    @Test
    public void eachAnswererSendsTheRecommendedPartsHePicked() throws Exception {
        ActivityController<QuestionAnswerActivity> answer = answerScreen("13800000007", 7);
        Activity found = searchParts(answer.get(), "刹车片");
        rows(found, R.id.srv_accessories, 1).getChildAt(0).findViewById(R.id.iv_add).performClick();
        // Adding a part writes a cart item for order 2 straight away, at the chosen store 101.
        waitFor(() -> server.find("cartItems", "orderId", "2") != null);
        assertEquals(101, server.find("cartItems", "orderId", "2").get("storeId").getAsInt());
        // the parts are submitted: back to the answer screen with their number
        waitFor(() -> texts(found.findViewById(R.id.ocm_commit).findViewById(R.id.tv_num)).equals("1\n"));
        // tv_submit starts the answer screen again, with the part count in num.
        click(found, R.id.tv_submit);
        Intent back = shadowOf(found).getNextStartedActivity();
        assertEquals(1, back.getIntExtra("num", 0));
        // Delivering that intent to the open answer screen marks the parts as chosen.
        answer.newIntent(back);
        assertTrue(shown(answer.get()).contains("已选购"));

        // another user answering the same question at the same store has picked nothing, and sends nothing
        ActivityController<QuestionAnswerActivity> other = answerScreen("13800000001", 1);
        // User 1 sees its own pick of store 101 but no parts, because the cart item added above
        // belongs to user 7.
        assertTrue(shown(other.get()).contains("未选购\n推荐门店\n已选择"));
        type(other.get(), R.id.et_program, "先检查刹车盘跳动量。");
        click(other.get(), R.id.tv_right);
        waitFor(() -> other.get().isFinishing());
        // user 1's reply is stored with an empty cart, "[]".
        assertEquals("1 []", lastReply().get("userId") + " " + lastReply().get("cart"));

        // answerScreen logged in as user 1, so the login is switched back to 7 before the first
        // screen, still open, sends its answer.
        loginAs("13800000007");
        type(answer.get(), R.id.et_program, "前刹车片磨损，建议更换。");
        click(answer.get(), R.id.tv_right);
        waitFor(() -> answer.get().isFinishing());
        JsonObject reply = lastReply();
        assertEquals(7, reply.get("userId").getAsInt());
        // The cart travels with the reply, keeping the part's name as goodsName.
        assertEquals("博世 前刹车片 0986AB", reply.getAsJsonArray("cart").get(0).getAsJsonObject().get("goodsName").getAsString());
        assertEquals(101, reply.get("storeId").getAsInt());
        // the parts went with the answer
        assertNull(server.find("cartItems", "orderId", "2"));
    }

    @Test
    public void partsSearchOfAQuestionCountsThePartsPickedAtTheChosenStore() throws Exception {
        // Seeded before the search, so the result row of part 18 already shows one picked at store
        // 101 for user 7.
        server.table("cartItems").add(new JsonParser().parse("{id: 9, storeId: 101, orderId: 2, partId: 18, num: 1, select: 1, userId: 7}"));
        Activity found = searchParts(answerScreen("13800000007", 7).get(), "刹车片");
        View row = rows(found, R.id.srv_accessories, 1).getChildAt(0);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        assertTrue(row.findViewById(R.id.iv_reduce).isShown());
        // Reducing the count from 1 to 0 removes the cart item of order 2 from the server.
        row.findViewById(R.id.iv_reduce).performClick();
        waitFor(() -> server.find("cartItems", "orderId", "2") == null);
    }
}
