/*
 * Fetches the paper for id and circleId, then fills the static fields that the question pages and
 * the sheet read: the whole response, the topics, all the questions of all topics in one flat
 * list, and QuestionItemFragment.listtextBeen with one answer per question in the same order. The
 * pager gets one page per question, then the sheet. A local broadcast "com.leyikao.jumptopage" and
 * the ANSWER_CARD_CLOSED event move the pager. The static fields outlive the activity and are
 * replaced only by a load that succeeds.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commune.data.cache.UserLoginCacheWrapper;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
import com.nd.hy.android.constants.EventNames;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ExamBean;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ListtextBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Loads an exam paper (extras: id, circleId, examStatus, timeState, isAdv1, minWordsCount,
 * isAutoGrade) into the fields the answer sheet reads, with the user's saved answers, and shows
 * a page per question and the answer sheet as the last page. The sheet's cells lead to their
 * question, and its close row back to the questions.
 */
public class ExamActivity extends AppCompatActivity {
    /**
     * The questions of every topic, flattened in topic order; a question's position here is its
     * page number.
     */
    public static List<ListBeanXX.QuestionDTOsBean.ListBeanX> mDatas = new ArrayList<>();
    /**
     * The paper's topics in order, each with its own question list.
     */
    public static List<ListBeanXX> biglist = new ArrayList<>();
    public static ExamBean examBean;
    /**
     * id, minWordsCount and isAutoGrade are taken from the extras in onCreate, before the request
     * is sent.
     */
    public static String id;
    public static int minWordsCount;
    public static boolean isAutoGrade;
    private ViewPager pager;

    /** A tapped cell of the sheet: position is the topic's row, index the question within it. */
    private final BroadcastReceiver jumpToPage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Page of the tapped question: index plus the question counts of all earlier topics.
            // With topics of 3 and 4 questions, position 1 and index 2 give 2 + 3 = 5, the sixth
            // page.
            int page = intent.getIntExtra("index", 0);
            for (int i = 0; i < intent.getIntExtra("position", 0); i++) {
                // Reads biglist, so this only works after a load has filled it.
                page += biglist.get(i).getQuestionDTOs().getList().size();
            }
            pager.setCurrentItem(page);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.th_activity_exam);
        pager = findViewById(R.id.th_exam_content);
        // A local broadcast, delivered only within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(jumpToPage, new IntentFilter("com.leyikao.jumptopage"));
        // Registers the @ReceiveEvents methods of this activity with the bus.
        EventBus.registerAnnotatedReceiver(this);
        id = getIntent().getStringExtra("id");
        minWordsCount = getIntent().getIntExtra("minWordsCount", 0);
        isAutoGrade = getIntent().getBooleanExtra("isAutoGrade", false);
        RequestParams params = new RequestParams();
        params.put("id", id);
        // A missing circleId is sent as -1.
        params.put("circleId", getIntent().getLongExtra("circleId", -1));
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Cookie", "MASUSS=" + UserLoginCacheWrapper.INSTANCE.getLoginMasuss());
        client.get(ApiUrl.exam_paper, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                ExamBean bean = new Gson().fromJson(new String(responseBody), ExamBean.class);
                // A response that arrives after the activity has started finishing is dropped, and
                // no pages are set.
                if (isFinishing()) return;
                if (bean.getData() == null) {
                    // A reply without data is handled like an HTTP failure: a toast and no pages.
                    onFailure(statusCode, headers, responseBody, null);
                    return;
                }
                examBean = bean;
                biglist = bean.getData().getMap().getExamPaperDTO().getExamTopicDTOs().getList();
                List<ListBeanXX.QuestionDTOsBean.ListBeanX> questions = new ArrayList<>();
                List<ListtextBean> answers = new ArrayList<>();
                for (ListBeanXX topic : biglist) {
                    for (ListBeanXX.QuestionDTOsBean.ListBeanX question : topic.getQuestionDTOs().getList()) {
                        questions.add(question);
                        String answer = question.getAccountAnswer();
                        // A question with no saved answer starts as "[]", the empty JSON array
                        // that the question pages read.
                        answers.add(new ListtextBean((long) topic.getId(), (long) question.getId(), answer == null ? "[]" : answer, question.getScore()));
                    }
                }
                mDatas = questions;
                // The answer list is replaced as a whole, in mDatas order, before the pages are
                // created.
                QuestionItemFragment.listtextBeen = answers;
                // Every page stays created, so the question pages keep what the user has typed.
                pager.setOffscreenPageLimit(questions.size());
                pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                        FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
                    @Override
                    public int getCount() {
                        // One page per question, plus one for the answer sheet.
                        return mDatas.size() + 1;
                    }

                    @Override
                    public Fragment getItem(int position) {
                        // The position just past the last question is the answer sheet.
                        return position < mDatas.size() ? QuestionItemFragment.newInstance(position) : new ScantronItemFragment();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The activity stays open with no pages.
                Toast.makeText(ExamActivity.this, R.string.server_exception_and_retry, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Back from the answer sheet to the last question. */
    @ReceiveEvents(name = EventNames.ANSWER_CARD_CLOSED)
    private void onAnswerCardClosed() {
        // The sticky event of an earlier exam arrives at once, before there are pages.
        if (pager.getAdapter() != null) {
            // The last question page comes just before the sheet.
            pager.setCurrentItem(mDatas.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(jumpToPage);
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }
}
