package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nd.hy.android.commune.data.cache.UserLoginCacheWrapper;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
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
 * the answer sheet.
 */
public class ExamActivity extends AppCompatActivity {
    public static List<ListBeanXX.QuestionDTOsBean.ListBeanX> mDatas = new ArrayList<>();
    public static List<ListBeanXX> biglist = new ArrayList<>();
    public static ExamBean examBean;
    public static String id;
    public static int minWordsCount;
    public static boolean isAutoGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.th_activity_exam);
        id = getIntent().getStringExtra("id");
        minWordsCount = getIntent().getIntExtra("minWordsCount", 0);
        isAutoGrade = getIntent().getBooleanExtra("isAutoGrade", false);
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("circleId", getIntent().getLongExtra("circleId", -1));
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Cookie", "MASUSS=" + UserLoginCacheWrapper.INSTANCE.getLoginMasuss());
        client.get(ApiUrl.exam_paper, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                ExamBean bean = new Gson().fromJson(new String(responseBody), ExamBean.class);
                if (isFinishing()) return;
                if (bean.getData() == null) {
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
                        answers.add(new ListtextBean((long) topic.getId(), (long) question.getId(), answer == null ? "[]" : answer, question.getScore()));
                    }
                }
                mDatas = questions;
                QuestionItemFragment.listtextBeen = answers;
                ScantronItemFragment sheet = new ScantronItemFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.th_exam_content, sheet).commitNow();
                sheet.setUserVisibleHint(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(ExamActivity.this, R.string.server_exception_and_retry, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
