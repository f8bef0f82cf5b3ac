/*
 * Drives the thesis paper list, a thesis detail with its comments, and ExamActivity's question
 * pages and answer sheet, all against TestApp.backend() after a real login. login starts TestApp
 * with true, posts the credentials and caches the session cookie; open starts ContainerActivity
 * for a MenuFragmentTag with a bundle from listArgs or detailArgs, and exam starts ExamActivity
 * for paper 9101 with an examStatus. The helpers pump the main looper themselves: waitFor polls a
 * condition, click waits past the fast-click window before tapping, and row forces a layout so
 * view holders exist. Every activity built is kept in opened and torn down after each test.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.testpaper.ExamActivity;
import com.nd.hy.android.edu.study.commune.view.testpaper.QuestionItemFragment;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX;
import com.nd.hy.android.edu.study.commune.view.util.FastClickUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Thesis list and detail and the exam answer sheet against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ThesisAndAnswerSheetTest {

    /**
     * Controllers of the activities built during one test, so closeActivities can take each
     * through pause, stop and destroy afterwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    @Test
    public void listShowsPapersRefreshesAndOpensADetail() throws Exception {
        login("student01", "study123");
        FragmentActivity activity = open(MenuFragmentTag.thesisEvaluate, listArgs(603));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        waitFor("papers", () -> list.getAdapter().getItemCount() == 4); // header + 3 papers
        // The rows must also be laid out before a child view can be checked for position.
        waitFor("rows laid out", () -> list.getChildCount() > 1);
        // The first paper row must be really visible: with a size, below the title bar and inside
        // the window.
        assertBelowTitleInWindow(activity, list.getChildAt(1));
        // Pulling down from y 100 to 700 refreshes: the list drops at once to the header alone,
        // then fills again once vg_empty_container is hidden.
        pull(activity.findViewById(R.id.srl_content), 100, 700);
        assertEquals(1, list.getAdapter().getItemCount());
        View loading = activity.findViewById(R.id.vg_empty_container);
        waitFor("papers again", () -> list.getAdapter().getItemCount() == 4 && loading.getVisibility() == View.GONE);

        // Last page: pulling up asks for nothing more.
        pull(activity.findViewById(R.id.srl_content), 700, 100);
        // The empty container stays hidden and the count stays 4, so no further page was loaded or
        // appended.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());

        // Tapping the comment button of the first paper must start a detail screen with
        // thesisEvaluateDesc and that paper's thesisId, 7001.
        row(list, 1).findViewById(R.id.tv_comment).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenuFragmentTag.thesisEvaluateDesc, next.getSerializableExtra("menu_fragment_tag"));
        assertEquals(7001L, next.getBundleExtra("menu_fragment_args").getLong("thesisId"));
    }

    @Test
    public void emptyPageShowsNoContent() throws Exception {
        login("student01", "study123");
        // Syllabus 999 returns no papers, so the empty container shows the no_content text.
        FragmentActivity activity = open(MenuFragmentTag.thesisEvaluate, listArgs(999));
        TextView empty = activity.findViewById(R.id.tv_empty);
        waitFor("no content", () -> activity.getString(R.string.no_content).contentEquals(empty.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_empty_container).getVisibility());
    }

    @Test
    public void detailWritesAndDeletesAComment() throws Exception {
        login("teacher01", "teach123");
        // teacher01 opens thesis 7001 of user 1002, which has two comments.
        FragmentActivity activity = open(MenuFragmentTag.thesisEvaluateDesc, detailArgs(7001, 1002));
        RecyclerView list = activity.findViewById(R.id.rv_comment_list);
        waitFor("comments", () -> list.getAdapter().getItemCount() == 4); // header + 2 comments + footer
        waitFor("comments laid out", () -> list.getChildCount() > 0);
        assertBelowTitleInWindow(activity, list.getChildAt(0));
        // The publish button must be visible below the title bar as well as the first row.
        assertBelowTitleInWindow(activity, activity.findViewById(R.id.tv_comment_publish));
        assertTrue(((TextView) row(list, 0).findViewById(R.id.homework_answer)).getText().toString().contains("整本书阅读"));

        // The new comment must appear as row 1, right after the header, with its text intact.
        comment(activity, "结构清晰，值得借鉴。");
        waitFor("new comment", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("结构清晰，值得借鉴。", ((TextView) row(list, 1).findViewById(R.id.expand_text_view)).getText().toString());

        // Deleting through the row's icon and the confirm dialog brings the count back to 4.
        delete(activity, row(list, 1));
        waitFor("comment deleted", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void deletingTheLastCommentLeavesNoRowAndNoContentShowsUntilANewOne() throws Exception {
        login("student01", "study123");
        // Thesis 7002 of user 1003 has a single comment, so row 2 is the footer holding
        // ll_no_content.
        FragmentActivity activity = open(MenuFragmentTag.thesisEvaluateDesc, detailArgs(7002, 1003));
        RecyclerView list = activity.findViewById(R.id.rv_comment_list);
        waitFor("comment", () -> list.getAdapter().getItemCount() == 3); // header + 1 comment + footer
        View noContent = row(list, 2).findViewById(R.id.ll_no_content);
        // Deleting the only comment moves the footer up to position 1, and the same footer view
        // must now show the no-content notice.
        delete(activity, row(list, 1));
        waitFor("no content", () -> noContent.getVisibility() == View.VISIBLE);
        assertSame(noContent, row(list, 1).findViewById(R.id.ll_no_content));
        // A new comment brings back three rows and hides the notice again.
        comment(activity, "量表示例很实用。");
        waitFor("new comment", () -> list.getAdapter().getItemCount() == 3 && noContent.getVisibility() == View.GONE);
    }

    @Test
    public void detailTakesAPaperWithNoTopicOrAQuestionWithNoAnswer() throws Exception {
        login("student01", "study123");
        FragmentActivity activity = open(MenuFragmentTag.thesisEvaluateDesc, detailArgs(7002, 1003));
        RecyclerView list = activity.findViewById(R.id.rv_comment_list);
        // Waits for the header's answer text, then swaps the detail fragment's private
        // AsyncHttpClient so only the topic request gets a prepared reply.
        waitFor("answer", () -> !text(row(list, 0), R.id.homework_answer).isEmpty());
        // A one-element array so the anonymous client reads whatever JSON the test puts in later;
        // a plain local variable could not be reassigned once captured.
        String[] topics = {"[]"};
        ReflectionHelpers.setField(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container), "client", new AsyncHttpClient() {
            @Override // the server's reply for the question, as given
            public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
                // Every other URL still goes through the normal client.
                if (!url.equals(ApiUrl.yanxiu_harvest_comment_Topics)) return super.get(url, params, handler);
                ((AsyncHttpResponseHandler) handler).onSuccess(200, null, ("{\"Code\":0,\"Message\":\"\",\"Data\":{\"map\":"
                        + "{\"examPaperDTO\":{\"examTopicDTOs\":{\"list\":" + topics[0] + "}}}}}").getBytes());
                // The handler has already been given the reply synchronously, so no RequestHandle
                // is returned.
                return null;
            }
        });
        // First refresh: a paper with an empty topic list.
        click(activity.findViewById(R.id.tv_refresh));
        // Second refresh: a topic whose question has content but no answer field; after both, the
        // header's answer text must be empty.
        topics[0] = "[{\"questionDTOs\":{\"list\":[{\"content\":\"题目\"}]}}]";
        click(activity.findViewById(R.id.tv_refresh));
        assertEquals("", text(row(list, 0), R.id.homework_answer));
    }

    @Test
    public void answerSheetShowsTimeScoresAndReview() throws Exception {
        login("student02", "study456");
        // examStatus "2" opens the reviewed paper of student02 with its deadline, duration, score
        // out of 100 and comment.
        ExamActivity activity = exam("2");
        assertEquals("2030-12-31 23:59:59", text(activity, R.id.scantron_time));
        assertEquals("60分钟", text(activity, R.id.exam_time));
        assertEquals("78.0分", text(activity, R.id.scantron_fraction));
        assertEquals("100", text(activity, R.id.scantron_fraction1));
        assertTrue(text(activity, R.id.scantron_comment_text).startsWith("基础扎实"));
        assertEquals(cardColor(activity, R.color.th_card_green), cellColor(activity, 0, 0)); // right
        assertEquals(cardColor(activity, R.color.th_card_pink), cellColor(activity, 0, 1)); // wrong
    }

    @Test
    public void examAnsweredOnItsPagesIsCheckedOnTheSheetSubmittedAndScored() throws Exception {
        login("student01", "study123");
        // examStatus "0" opens the paper for answering: one pager page per question, then the
        // sheet at page 6.
        ExamActivity activity = exam("0");
        ViewPager pager = activity.findViewById(R.id.th_exam_content);
        assertEquals(7, pager.getAdapter().getCount()); // six questions, then the sheet
        assertEquals("1.整本书阅读教学首先应关注的是：", text(page(activity, 0), R.id.tv_question_content));
        pick(page(activity, 0), 0, 1); // single choice: B replaces A
        pick(page(activity, 1), 2);
        pick(page(activity, 2), 0, 1, 2, 1); // multiple choice: B picked, then taken back
        pick(page(activity, 3), 0);
        // The fill-in page has one EditText row per blank; rows 0 and 1 get an answer each.
        ListView blanks = page(activity, 4).findViewById(R.id.lv_blanks);
        ((EditText) blanks.getChildAt(0).findViewById(R.id.fill_edittext)).setText("朗读");
        ((EditText) blanks.getChildAt(1).findViewById(R.id.fill_edittext)).setText("默读");
        View reused = blanks.getChildAt(0); // bound again for the second blank, it answers that one only
        // Rebinding the recycled row for blank 1 and typing again must update only blank 1; the
        // stored answers at the end show blank 0 keeps its text.
        blanks.getAdapter().getView(1, reused, blanks);
        ((EditText) reused.findViewById(R.id.fill_edittext)).setText("默读");
        EditText essay = page(activity, 5).findViewById(R.id.et_essay);
        // A four-character essay, well below the minWordsCount of 30 that exam() passes.
        essay.setText("多读书。");

        // Showing the sheet and idling 200 ms lets it refresh its cells and the submit button.
        pager.setCurrentItem(6);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TextView submit = activity.findViewById(R.id.tv_submit_result);
        // Submit stays disabled while the essay is under the minimum length.
        assertFalse(submit.isEnabled());
        assertEquals(cardColor(activity, R.color.th_card_pink), cellColor(activity, 2, 0)); // answered
        assertEquals(cardColor(activity, R.color.th_card_pink), cellColor(activity, 3, 0)); // answered, no blank left
        assertEquals(cardColor(activity, R.color.th_card_white), cellColor(activity, 4, 0)); // too short

        // Row 1 of the sheet is built fresh from the adapter to reach its grid of cells.
        ListView topics = activity.findViewById(R.id.scantron_listview);
        GridView grid = topics.getAdapter().getView(1, null, topics).findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0); // the multiple choice, first of the second topic
        ShadowLooper.idleMainLooper();
        // Tapping a cell moves the pager to that question's page, here page 2.
        assertEquals(2, pager.getCurrentItem());
        // An essay long enough to pass minWordsCount.
        essay.setText("开展班级共读和读书分享会，用阅读任务单引导学生提问与交流，让学生体会阅读乐趣。");
        pager.setCurrentItem(6);
        // Clicking ll_bonnom_x on the sheet brings the pager to page 5.
        click(activity.findViewById(R.id.ll_bonnom_x));
        assertEquals(5, pager.getCurrentItem());

        pager.setCurrentItem(6);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // With every question answered and the essay long enough, submit is enabled.
        assertTrue(submit.isEnabled());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this is
        // the sheet's fragment.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.th_exam_content + ":6");
        // The toast count before submitting, so the reply toast can be checked to appear exactly
        // once.
        int toasts = ShadowToast.shownToastCount();
        submit.performClick();
        ReflectionHelpers.setField(sheet, "exitTime", 0L); // a tap past the 2 s window, the first still pending
        submit.performClick();
        // Submitting finishes the activity; the sleep and the idle give the background reply time
        // to post its toast.
        waitFor("submitted", activity::isFinishing);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // one reply: submitted once
        // The pager drops the sheet's views and its visibility hint comes before they are bound again.
        activity.getSupportFragmentManager().beginTransaction().detach(sheet).commitNow();
        sheet.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        activity.getSupportFragmentManager().beginTransaction().attach(sheet).commitNow();
        // After re-attaching, the rebound views must still show submit enabled and one sheet row
        // per entry of ExamActivity.biglist.
        assertTrue(sheet.getView().findViewById(R.id.tv_submit_result).isEnabled());
        assertEquals(ExamActivity.biglist.size(), ((ListView) sheet.getView().findViewById(R.id.scantron_listview)).getAdapter().getCount());

        // examStatus "1" reloads the submitted paper; mDatas then holds each question's stored
        // answer as a JSON array of option indexes or texts.
        exam("1");
        List<String> stored = new ArrayList<>();
        for (ListBeanX q : ExamActivity.mDatas) stored.add(q.getAccountAnswer());
        // Expected: B as "1", C as "2", the multiple choice A and C since B was taken back, option
        // A as "0", both blanks in order, and the essay text.
        assertEquals(Arrays.asList("[\"1\"]", "[\"2\"]", "[\"0\",\"2\"]", "[\"0\"]", "[\"朗读\",\"默读\"]",
                "[\"" + essay.getText() + "\"]"), stored);
        // The backend scores this submission at 60.
        assertEquals(60, ExamActivity.examBean.getData().getMap().getExamPaperDTO().getUserScore(), 0.01);
    }

    @Test
    public void reviewedExamShowsTheAnswersAndTakesNoChange() throws Exception {
        login("student02", "study456");
        ExamActivity activity = exam("2");
        // In review, tapping an option must leave the stored answer at ["2"] and check no item.
        ListView options = page(activity, 1).findViewById(R.id.lv_options);
        options.performItemClick(options.getChildAt(0), 0, 0);
        assertEquals("[\"2\"]", QuestionItemFragment.listtextBeen.get(1).getSub());
        assertEquals(0, options.getCheckedItemCount());
        // The page shows the right answer "1.A" and the user's answer "C" in their own lists.
        assertEquals("1.A", text(((ListView) page(activity, 1).findViewById(R.id.lv_right_answer)).getChildAt(0), R.id.tv_item));
        assertEquals("C", text(((ListView) page(activity, 1).findViewById(R.id.lv_user_answer)).getChildAt(0), R.id.fill_text));
        // Essay and blank inputs are hidden in review, so no answer can be changed.
        assertEquals(View.GONE, page(activity, 5).findViewById(R.id.et_essay).getVisibility());
        assertEquals(View.GONE, page(activity, 4).findViewById(R.id.lv_blanks).getVisibility());
    }

    // ---- helpers ----

    private static void login(String user, String password) throws Exception {
        ((TestApp) RuntimeEnvironment.getApplication()).start(true);
        // Starts TestApp with true, then posts the user name and password as a form to
        // api/userLogin.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.backend().baseUrl() + "api/userLogin").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("userName=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String cookie = connection.getHeaderField("Set-Cookie");
        // Everything after the first '=' of the Set-Cookie header is cached as this user's
        // session.
        AuthProvider.INSTANCE.cacheLoginInfo(cookie.substring(cookie.indexOf('=') + 1), user, password);
    }

    private FragmentActivity open(MenuFragmentTag tag, Bundle args) {
        // Taps of earlier tests are no taps of this run (Robolectric restarts the clock per test).
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L);
        // ContainerActivity.start only sends the intent; taking it from the shadow application's
        // queue lets Robolectric build the activity with the same extras.
        ContainerActivity.start(RuntimeEnvironment.getApplication(), tag, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start and resume; the controller is recorded so the activity is
        // destroyed after the test.
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private ExamActivity exam(String examStatus) throws Exception {
        // Paper 9101 in circle 501; minWordsCount 30 is the essay minimum the sheet checks, and
        // the tests use examStatus "0" to answer, "1" to reload and "2" to review.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("id", "9101")
                .putExtra("circleId", 501L).putExtra("examStatus", examStatus).putExtra("isAdv1", "1")
                .putExtra("minWordsCount", 30).putExtra("isAutoGrade", false);
        ActivityController<ExamActivity> controller = Robolectric.buildActivity(ExamActivity.class, intent).setup();
        opened.add(controller);
        // The paper counts as loaded once the pager has added its first page fragment.
        waitFor("paper", () -> controller.get().getSupportFragmentManager().findFragmentById(R.id.th_exam_content) != null);
        return controller.get();
    }

    /** The page of the question at index in ExamActivity.mDatas. */
    private static View page(ExamActivity activity, int index) {
        // Idles first so pages created by the last pager move are attached before the tag lookup.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.th_exam_content + ":" + index).getView();
    }

    /** Taps a choice page's options in turn. */
    private static void pick(View page, int... positions) {
        ListView options = page.findViewById(R.id.lv_options);
        // Positions are tapped in order, so repeating one on a multiple-choice page takes it back.
        for (int p : positions) options.performItemClick(options.getChildAt(p), p, p);
    }

    /** What the user sees: the view has a size, lies below the title bar and within the window. */
    private static void assertBelowTitleInWindow(FragmentActivity activity, View view) {
        // The view's window top must be at or below the header's bottom; with the header at y 0
        // and 48 high, at[1] must be at least 48, and the view must end within the root view's
        // height.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int[] title = new int[2];
        View header = activity.findViewById(R.id.simple_header);
        header.getLocationInWindow(title);
        assertTrue(view.getHeight() > 0 && at[1] >= title[1] + header.getHeight()
                && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    private static Bundle detailArgs(long thesisId, long userId) {
        // The detail screen reads circle 501, the thesis, paper 8001 and the author's user id from
        // these arguments.
        Bundle args = new Bundle();
        args.putLong("circleId", 501);
        args.putString("syllabusName", "研修论文");
        args.putLong("thesisId", thesisId);
        args.putLong("paperId", 8001);
        args.putLong("userId", userId);
        return args;
    }

    /**
     * Opens the reply dialog through the publish button, fills the text and a score of 95, and
     * sends; the dialog is found by the tag "CommonReplyDialogFragment".
     */
    private static void comment(FragmentActivity activity, String text) {
        click(activity.findViewById(R.id.tv_comment_publish));
        View reply = activity.getSupportFragmentManager().findFragmentByTag("CommonReplyDialogFragment").getView();
        ((EditText) reply.findViewById(R.id.th_et_content)).setText(text);
        ((EditText) reply.findViewById(R.id.th_et_score)).setText("95");
        reply.findViewById(R.id.th_btn_send).performClick();
    }

    /**
     * Taps the row's delete icon, then confirms with the left button of the CommentDialogFragment
     * found by its TAG.
     */
    private static void delete(FragmentActivity activity, View row) {
        click(row.findViewById(R.id.iv_delete));
        activity.getSupportFragmentManager().findFragmentByTag(CommentDialogFragment.TAG).getView().findViewById(R.id.btn_left).performClick();
    }

    /**
     * List arguments: circle 501 and the syllabus whose papers are shown.
     */
    private static Bundle listArgs(long syllabusId) {
        Bundle args = new Bundle();
        args.putLong("circleId", 501);
        args.putLong("syllabusId", syllabusId);
        args.putString("syllabusName", "研修论文");
        return args;
    }

    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        // Up to 300 rounds, each advancing the main looper 50 ms and sleeping 10 ms of real time
        // so network threads can deliver; that is 15 s of looper time at most, and the final
        // assert fails with what.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A tap past the fast double-click window. */
    private static void click(View view) {
        // Advances 600 ms first so the tap is not dropped as a fast double click, then runs what
        // the click posted.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pull(View layout, float fromY, float toY) {
        // A down, move and up at x 100; from 100 to 700 pulls down to refresh, from 700 to 100
        // pulls up for the next page.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static View row(RecyclerView list, int position) {
        // Forces a 480 by 4000 measure and layout so the row at position is bound;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(ExamActivity activity, int id) {
        // Looks up from the decor view so views in any fragment of the window are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int cardColor(ExamActivity activity, int color) {
        return ContextCompat.getColor(activity, color);
    }

    /** Background colour of one question's cell on the sheet: topic row, then question within it. */
    private static int cellColor(ExamActivity activity, int topic, int question) {
        // Builds new row and cell views from the adapters rather than reading laid-out ones, so it
        // works whichever page is showing; the cell background must be a GradientDrawable.
        ListView topics = activity.findViewById(R.id.scantron_listview);
        GridView grid = topics.getAdapter().getView(topic, null, topics).findViewById(R.id.gridview);
        View cell = grid.getAdapter().getView(question, null, grid).findViewById(R.id.gridview_img_bg);
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }
}
