/*
 * Shows the exam answer sheet: a header with end time, total score, submission mode, duration and
 * teacher review, and below it one row per topic holding a grid of numbered question cells. It
 * reads the exam through static fields of ExamActivity and the user's answers through
 * QuestionItemFragment.listtextBeen, copying the answers into listBeen before each redraw or
 * check. The outer ScantronAdapter builds a MyAdapter for each topic row, and tapping a cell sends
 * a local broadcast naming that topic and question. Each time the page becomes visible, answers
 * are checked again and the submit button is enabled or grayed out. Submitting posts the answers
 * built by answerJSON; success shows the server message and closes the activity, while failure
 * shows a dialog and allows another try.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commune.data.cache.UserLoginCacheWrapper;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.callback.IOnClickListener;
import com.nd.hy.android.edu.study.commune.view.dialog.CommonSingleDialogFragment;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ExamBean;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.JudgeBean;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ListtextBean;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.SubmitBean;
import com.nd.hy.android.edu.study.commune.view.util.FastClickUtils;
import com.nd.hy.android.edu.study.commune.view.util.NoScrollGridView;
import com.nd.hy.android.edu.study.commune.view.util.UITOOL;
import com.nd.hy.android.edu.study.commune.view.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题卡Fragment
 * A simple {@link Fragment} subclass.
 */
public class ScantronItemFragment extends Fragment {
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView; these views must not be
     * touched outside that window.
     */
    @BindView(R.id.scantron_linearlayout)
    LinearLayout scantronLinearlayout;

    @BindView(R.id.scantron_time)
    TextView scantronTime;
    @BindView(R.id.scantron_fraction)
    TextView scantronFraction;
    @BindView(R.id.scantron_fraction1)
    TextView scantronFraction1;
    @BindView(R.id.tv_and)
    TextView tvAnd;
    @BindView(R.id.scantron_listview)
    ListView scantron_listview;
    @BindView(R.id.exam_time)
    TextView tvExamTime;
    @BindView(R.id.exam_submission_method)
    TextView examSubmissionMethod;
    @BindView(R.id.ll_bonnom_x)
    LinearLayout ll_bonnom_x;
    @BindView(R.id.tv_submit_result)
    TextView tvSubmitResult;
    @BindView(R.id.scantron_comment)
    LinearLayout scantron_comment;
    @BindView(R.id.scantron_comment_text)
    TextView scantron_comment_text;

    @BindView(R.id.exam_ll)
    LinearLayout examLl;
    /**
     * Static, so every instance shares it; it holds the last reference taken from
     * QuestionItemFragment.listtextBeen and is reassigned in setUserVisibleHint, initView and
     * answerJSON, while initJudge reads it without reassigning.
     */
    private static List<ListtextBean> listtextBeen;
    private ScantronAdapter scantronAdapter;

    private String isAdv1;
    /**
     * Rebuilt for each topic inside answerJSON: it maps each question id2 to the answer string of
     * that topic.
     */
    private static HashMap<Long, String> topicAnswers;
    /**
     * Static, so entries outlive the fragment; answerJSON keeps it keyed by topic id.
     */
    private static HashMap<Long, HashMap<Long, String>> answersByTopic = new HashMap<>();
    /**
     * Taken from the "id" intent extra; only the SubmitBean built in answerJSON reads it, while
     * the posted JSON takes its examId from ExamActivity.id.
     */
    private static String examId;
    /**
     * Gets -1 when the intent has no "circleId" extra, and that value is then posted unchanged.
     */
    private static long circleId;
    /**
     * Shared by all instances and created on the first submit with a 20 000 ms timeout; headers
     * are added to it on every submit.
     */
    private static AsyncHttpClient client = null;
    private Unbinder mUnbinder;
    /**
     * Topics of the paper as delivered by ExamActivity.examBean; onCreateView copies them into
     * list, which the outer adapter reads.
     */
    private List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX> list1;
    /**
     * Every question of the paper in one flat list; the index of a question plus one is the number
     * printed on its cell in the reviewed states.
     */
    private List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX> mDatas;
    /**
     * Shown as the score text only when examStatus is "2".
     */
    private double userScore;
    private String timeState;
    private String examStatus;//考试状态
    private String totalScore;
    /**
     * Written by MyAdapter.getView for each cell and read back right away by getAccountScore, so
     * it always holds the score of the cell drawn last.
     */
    private Object accountScore;
    private double d;
    private SpannableString spannableString;
    /**
     * Carries the jump-to-question broadcast from the grid cells.
     */
    LocalBroadcastManager mLocalBroadcastManager;

    public ScantronItemFragment() {
        // Required empty public constructor
    }

    /**
     * Read when the fragment is constructed, so ExamActivity.mDatas must already be non-null then,
     * or construction throws NullPointerException.
     */
    int count = ExamActivity.mDatas.size();
    /**
     * Filled in onCreateView with the numbers 1 to count.
     */
    int[] mIds = new int[count];
    /**
     * The fragment's own copy of the answers. The same list object is handed to both adapters, so
     * clear() and addAll() here change what the cells read without building a new adapter.
     */
    private List<ListtextBean> listBeen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // For count 3 this gives {1, 2, 3}; it runs again on each view creation and gives the same
        // values.
        for (int i = 0; i < mIds.length; i++) {
            mIds[i] = i + 1;
        }
        // Must be set before any grid cell can be tapped, because the cell click handler uses it.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exam, container, false);
        // Binding must come before initView, which writes to the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        // Lets setUserVisibleHint act from now on; onDestroyView sets it back to false.
        isCreated = true;
        Intent intent = getActivity().getIntent();
        // timeState, examStatus and isAdv1 are compared only against the strings "0", "1" and "2";
        // any other value, null included, matches none of the branches that use it.
        timeState = intent.getStringExtra("timeState");
        examStatus = intent.getStringExtra("examStatus");
        examId = intent.getStringExtra("id");
        circleId = intent.getLongExtra("circleId", -1);
        isAdv1 = intent.getStringExtra("isAdv1");


        // Without exam data the view is returned empty: no adapter is set and no listeners are
        // attached.
        if (ExamActivity.mDatas != null && ExamActivity.examBean != null) {

            mDatas = ExamActivity.mDatas;
             // The chain dereferences each level of examBean, so a missing data, map, paper or
             // topic object throws NullPointerException.
             list1 = ExamActivity.examBean.getData().getMap().getExamPaperDTO().getExamTopicDTOs().getList();
            // Views built again for this page take the topics afresh rather than a second time.
            list.clear();
            list.addAll(list1);
            // Sets up the adapter and header first, so the check that follows can use the submit
            // button with its final visibility and listeners.
            initView();
            // A hint that came while the views were unbound is taken up now.
            if (getUserVisibleHint()) {
                setAnswerjudgment();
            }
        }
        return view;
    }

    /**
     * Guards setUserVisibleHint so that it never reaches unbound views; it is true only between
     * onCreateView and onDestroyView.
     */
    boolean isCreated = false;

    /**
     * The pager may call this before onCreateView or after onDestroyView; in both cases only super
     * runs. When the page is shown, the answers are copied again, the grid is refreshed and the
     * submit button state is checked again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {

            // If QuestionItemFragment has no answer list yet, listBeen keeps its earlier contents.
            if ((listtextBeen = QuestionItemFragment.listtextBeen) != null) {
                listBeen.clear();
                listBeen.addAll(listtextBeen);
            }
            // The refresh runs 100 ms later on the looper of the calling thread, so the check
            // below runs before the grid is redrawn; the adapter may still be null if the views
            // were never set up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scantronAdapter != null) {
                        scantronAdapter.notifyDataSetChanged();
                    }
                }
            }, 100);
            // Uses the listBeen that was just copied, so the button reflects the current answers
            // even before the grid is redrawn.
            setAnswerjudgment();
        }
    }

    /**
     * Changes the submit button only when listBeen has one entry per question and every entry
     * holds a non-empty answer. In that case it enables the button with its normal background if
     * initJudge reports nothing, or disables it with the gray one if any blank is empty or any
     * essay is too short. In every other case the button keeps the state it already had.
     */
    private void setAnswerjudgment() {
        int questionSize = ExamActivity.mDatas.size();//题目的数量
        int answerSize = listBeen.size();

        boolean flag = true;
        boolean flag1 = true;
        // The check runs only when the answer count equals the question count; for example, 10
        // questions with 9 answers leave the button unchanged.
        if (listBeen != null && questionSize == answerSize) {
            for (int i = 0; i < listBeen.size(); i++) {
                // Each answer is a JSON array string whose elements are trimmed and joined: ["A","
                // B "] gives "AB", and ["",""] gives "", which counts as unanswered.
                StringBuilder stringBuilder = new StringBuilder();
                String sub = listBeen.get(i).getSub();
                try {
                    JSONArray jsonArray = new JSONArray(sub);
                    for (int y = 0; y < jsonArray.length(); y++) {
                        stringBuilder.append(jsonArray.get(y).toString().trim());
                    }
                } catch (JSONException e) {
                    // When sub is not valid JSON the builder stays empty, so the question counts
                    // as unanswered on the next line.
                    e.printStackTrace();
                }
                if (stringBuilder == null || "".equals(stringBuilder.toString())) {
                    // A single unanswered question is enough to stop the loop from passing,
                    // because flag is never reset to true.
                    flag = false;
                } else {
                    //判断数组中是否有为空的。
                    try {
                        JSONArray jsonArray1 = new JSONArray(stringBuilder);
                        if (jsonArray1.length() == 1) {
                            if (jsonArray1.get(0) == null || "".equals(jsonArray1.get(0))) {
                                flag = false;
                            }
                        } else if (jsonArray1.length() > 1) {
                            flag1 = false;
                            for (int y = 0; y < jsonArray1.length(); y++) {
                                if (jsonArray1.get(y) != null && !"".equals(jsonArray1.get(y))) {
                                    flag1 = true;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Reached only when no answer came out empty.
            if (flag == true && flag1 == true) {//说明所有题都作答完了
                List<JudgeBean> judgeBeen = initJudge();
                // For example, an essay with a 12-character answer gives initJudge one entry, so
                // the button turns gray even though every question has some answer.
                if (judgeBeen.size() == 0) {
                    tvSubmitResult.setEnabled(true);
                    tvSubmitResult.setBackgroundResource(R.mipmap.bg_ubmit_test_paper);//设置按钮的背景
                } else {
                    tvSubmitResult.setEnabled(false);
                    tvSubmitResult.setBackgroundResource(R.mipmap.bg_ubmit_test_paper_gray);//设置按钮的背景
                }
            }
        }

    }


    /**
     * Fills the header from ExamActivity.examBean, sets which views are shown for the current exam
     * and time state, and attaches the submit and close listeners; it must run after binding and
     * after list has been filled.
     */
    private void initView() {
        if ((listtextBeen = QuestionItemFragment.listtextBeen) != null) {
            listBeen.clear();
            listBeen.addAll(listtextBeen);
        }
        // Both lists are passed by reference, so later changes to list or listBeen show up after
        // notifyDataSetChanged.
        scantronAdapter = new ScantronAdapter(getActivity(), list, listBeen);
        scantron_listview.setAdapter(scantronAdapter);
        // The end time is shown exactly as the server sends it.
        scantronTime.setText(ExamActivity.examBean.getData().getMap().getExamPaperDTO().getEndTime());
        userScore = ExamActivity.examBean.getData().getMap().getExamPaperDTO().getUserScore();
        totalScore = ExamActivity.examBean.getData().getMap().getExamPaperDTO().getTotalScore();
        scantronFraction1.setText(totalScore);
        // The label shows how the exam is handed in: one text when autoSubmit is set and another
        // otherwise.
        if (ExamActivity.examBean.getData().getMap().getExamPaperDTO().isAutoSubmit()) {
            examSubmissionMethod.setText("自动交卷");
        } else {
            examSubmissionMethod.setText("自主交卷");
        }
        int accountTime = ExamActivity.examBean.getData().getMap().getExamPaperDTO().getAccountTime();
        // For accountTime 90 this shows "90分钟".
        tvExamTime.setText(accountTime + "分钟");
        // 获取老师点评数据
        String teacherReview = ExamActivity.examBean.getData().getMap().getExamPaperDTO().getTeacherReview();
        scantron_comment_text.setText(teacherReview);
        // The review block is shown only for a non-null, non-empty review and hidden otherwise.
        if (teacherReview != null && teacherReview.length() > 0) {
            scantron_comment.setVisibility(View.VISIBLE);
        } else {
            scantron_comment.setVisibility(View.GONE);
        }
        // "0" hides the score row and shows submit; "1" shows the 未评阅 label with the joining text;
        // "2" shows the score, so 85.5 becomes "85.5分" and 85 becomes "85.0", since userScore is a
        // double. Any other status leaves every view as the layout set it.
        if (examStatus != null) {
            if ("0".equals(examStatus)) {
                scantronLinearlayout.setVisibility(View.GONE);
                tvSubmitResult.setVisibility(View.VISIBLE);
            } else if ("1".equals(examStatus)) {
                scantronFraction.setText("未评阅");
                tvAnd.setVisibility(View.VISIBLE);
                scantronLinearlayout.setVisibility(View.VISIBLE);
                tvSubmitResult.setVisibility(View.GONE);
            } else if ("2".equals(examStatus)) {
                scantronFraction.setText(userScore + "分");
                scantronLinearlayout.setVisibility(View.VISIBLE);
                tvSubmitResult.setVisibility(View.GONE);
            }
        }

        // Runs after the status block and overrides its submit visibility: with isAdv1 "1", submit
        // shows only for status "0".
        if ("1".equals(isAdv1)) {
            if ("0".equals(examStatus)) {
                tvSubmitResult.setVisibility(View.VISIBLE);
            } else {
                tvSubmitResult.setVisibility(View.GONE);
            }
        }

        // With isAdv1 "0", timeState "1" uses the same rule by status, and timeState "2" always
        // hides submit; other timeState values keep what the status block set.
        if ("0".equals(isAdv1)) {
            if ("1".equals(timeState)) {
                if ("0".equals(examStatus)) {
                    tvSubmitResult.setVisibility(View.VISIBLE);
                } else {
                    tvSubmitResult.setVisibility(View.GONE);
                }
            }

            if ("2".equals(timeState)) {
                tvSubmitResult.setVisibility(View.GONE);
            }

        }

        tvSubmitResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 2000 ms of the last accepted tap are ignored. exitTime starts at 0,
                // so the first tap always passes. submit turns true when a request is posted and
                // back to false only when it fails, so no second post goes out while one is
                // pending or after it succeeded.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    if (!submit) {
                        submit = true;
                        initScantron();
                    }
                    exitTime = System.currentTimeMillis();
                }
            }
        });

        // Closing is signalled with a sticky "Answer_card_closed" event instead of a direct call,
        // and taps that FastClickUtils reports as fast double clicks are dropped.
        ll_bonnom_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                EventBus.postEventSticky("Answer_card_closed");
            }
        });

    }

    /**
     * Topics shown by the outer adapter; the same list object is kept and refilled, so the adapter
     * built in initView keeps seeing its contents.
     */
    private List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX> list = new ArrayList<>();

    /**
     * Lists the questions that still block submission: a fill-in-the-blank question with an empty
     * element, or an essay whose first element, once trimmed, is under 20 characters, or under
     * ExamActivity.minWordsCount when ExamActivity.isAutoGrade is set. Answer i is paired with
     * ExamActivity.mDatas.get(i) by index, so both lists must share one order, and listBeen must
     * not be longer than mDatas. Each entry takes its name from the topic in ExamActivity.biglist
     * whose id matches id1.
     */
    private List<JudgeBean> initJudge() {
        // Refreshes the shared listBeen, so calling this also updates what both adapters show.
        if (listtextBeen != null) {
            listBeen.clear();
            listBeen.addAll(listtextBeen);
        }
        List<JudgeBean> list = new ArrayList<>();
        for (int i = 0; i < listBeen.size(); i++) {
            JudgeBean judgeBean = new JudgeBean();
            String sub = listBeen.get(i).getSub();
            String type = ExamActivity.mDatas.get(i).getType();
            Long id1 = listBeen.get(i).getId1();
            List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX> biglist = ExamActivity.biglist;
            if (type.equals("gap_filling_question")) {
                try {
                    JSONArray jsonArray = new JSONArray(sub);
                    for (int y = 0; y < jsonArray.length(); y++) {
                        // Only an element that is exactly "" counts as empty, because the elements
                        // are not trimmed here; " " counts as filled.
                        if ("".equals(jsonArray.get(y))) {
                            for (int j = 0; j < biglist.size(); j++) {
                                if (Long.valueOf(biglist.get(j).getId()).equals(id1)) {
                                    judgeBean.setName(biglist.get(j).getName());
                                    judgeBean.setRank(ExamActivity.mDatas.get(i).getRank());
                                    judgeBean.setId((long) ExamActivity.mDatas.get(i).getId());
                                    // One judgeBean object is reused for every empty blank of the
                                    // same question, so ["", ""] adds a single entry.
                                    if (!list.contains(judgeBean)) {
                                        list.add(judgeBean);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (type.equals("essay_question")) {
                try {
                    JSONArray jsonArray = new JSONArray(sub);
                    // If the answer array is empty, get(0) throws JSONException, which is caught,
                    // and the essay is not listed.
                    int length = String.valueOf(jsonArray.get(0)).trim().length();
                    // Under 20 characters an essay is always listed, whether auto-grading is on or
                    // not.
                    if (length < 20) {
                        for (int j = 0; j < biglist.size(); j++) {
                            if (Long.valueOf(biglist.get(j).getId()).equals(id1)) {
                                judgeBean.setName(biglist.get(j).getName());
                                judgeBean.setRank(ExamActivity.mDatas.get(i).getRank());
                                judgeBean.setId((long) ExamActivity.mDatas.get(i).getId());
                                if (!list.contains(judgeBean)) {
                                    list.add(judgeBean);
                                }
                            }
                        }
                    } else if (ExamActivity.isAutoGrade){
                        if (length < ExamActivity.minWordsCount){
                            for (int j = 0; j < biglist.size(); j++) {
                                if (Long.valueOf(biglist.get(j).getId()).equals(id1)) {
                                    judgeBean.setName(biglist.get(j).getName());
                                    judgeBean.setRank(ExamActivity.mDatas.get(i).getRank());
                                    judgeBean.setId((long) ExamActivity.mDatas.get(i).getId());
                                    if (!list.contains(judgeBean)) {
                                        list.add(judgeBean);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * One row per topic, holding its name and a grid of its questions; the grid gets a new
     * MyAdapter on every bind, which reads the fragment's shared listBeen.
     */
    private class ScantronAdapter extends BaseAdapter {
        private Context context;
        private List<ListtextBean> listBeen;
        /**
         * The empty list is replaced in the constructor by the fragment's list, and that is the
         * one the adapter reads.
         */
        private List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX> list = new ArrayList<>();

        public ScantronAdapter(FragmentActivity context, List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX> list, List<ListtextBean> listBeen) {
            this.context = context;
            this.list = list;
            this.listBeen = listBeen;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id; no stable ids are given.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Row views are recycled, and the holder saves looking the child views up again on
            // each bind.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.scantron_listview_item, null);
                viewHolder.tvPaperName = (TextView) convertView.findViewById(R.id.tv_paper_name);
                viewHolder.gridview = (NoScrollGridView) convertView.findViewById(R.id.gridview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvPaperName.setText(list.get(position).getName());
            list.get(position).getId();
            List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX> list = this.list.get(position).getQuestionDTOs().getList();
            // A new grid adapter is built on every bind, so a recycled row always shows the
            // questions of its current topic.
            MyAdapter adapter = new MyAdapter(getActivity(), list, listBeen);
            viewHolder.gridview.setAdapter(adapter);
            // position is the topic row and i the question's index within that topic's grid; both
            // go in a broadcast with the action "com.leyikao.jumptopage" so that a receiver
            // registered for it can open that question.
            viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent("com.leyikao.jumptopage");
                    intent.putExtra("index", i);
                    intent.putExtra("position", position);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tvPaperName;
            NoScrollGridView gridview;

        }
    }

    /**
     * Per-question cells of one topic. id1, type, answer, accountAnswer and the two builders are
     * fields that each getView overwrites and the cell methods below read right after, so those
     * methods must only run from inside getView. getView also writes the fragment's accountScore
     * field, which getAccountScore reads.
     */
    private class MyAdapter extends BaseAdapter {
        private Context mContext;
        private Long id1;
        private String type;
        private String answer;
        private String accountAnswer;
        private List<ListtextBean> listBeen;
        private List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX> list;

        public MyAdapter(Context context, List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX> list, List<ListtextBean> listBeen) {
            this.mContext = context;
            this.listBeen = listBeen;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Hold the flattened reference answer and user answer of the cell being drawn; they are
         * rebuilt on each getView.
         */
        private StringBuilder sbAnswer;
        private StringBuilder sbAccountAnswer;

        @Override
        public View getView(int i, View convertView, final ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.scantron_gridview_item, null);
                viewHolder.tvGridview = (TextView) convertView.findViewById(R.id.gridview_tv);
                viewHolder.tvGridviewBg = (TextView) convertView.findViewById(R.id.gridview_img_bg);
                viewHolder.imgGridviewBonnom = (TextView) convertView.findViewById(R.id.gridview_img_bonnom);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //类型
            id1 = (long) list.get(i).getId();
            type = list.get(i).getType();
            answer = list.get(i).getAnswer();
            accountAnswer = list.get(i).getAccountAnswer();
            // The fragment-level field is reused here; getAccountScore reads it before the next
            // cell overwrites it.
            accountScore = list.get(i).getAccountScore();
            // The reference answer and the user's answer are flattened the same way: elements are
            // trimmed and joined. So ["A","B"] and ["A"," B"] both become "AB" and compare equal
            // in showUnreviewedCell and showReviewedCell.
            sbAnswer = new StringBuilder();
            sbAccountAnswer = new StringBuilder();
            // A null accountAnswer leaves the user builder empty. If answer is not valid JSON, the
            // exception skips parsing the user answer as well, so both builders may stay short.
            try {
                JSONArray jsonArray = new JSONArray(answer);
                for (int y = 0; y < jsonArray.length(); y++) {
                    sbAnswer.append(jsonArray.get(y).toString().trim());
                }
                if (accountAnswer != null) {
                    JSONArray jsonArray1 = new JSONArray(accountAnswer);
                    for (int y = 0; y < jsonArray1.length(); y++) {
                        sbAccountAnswer.append(jsonArray1.get(y).toString().trim());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The background is reset first because convertView may be recycled; a combination
            // that matches no branch below keeps white, along with any text left on the recycled
            // view.
            viewHolder.tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_white);
            // With isAdv1 "1" the cell style depends only on examStatus. With isAdv1 "0" it also
            // depends on timeState: "1" allows all three styles, while "2" allows only the
            // unreviewed and reviewed ones.
            if ("1".equals(isAdv1)) {
                if ("0".equals(examStatus)) {//未提交
                    showUnsubmittedCell(viewHolder.tvGridviewBg, viewHolder.imgGridviewBonnom, viewHolder.tvGridview);
                } else if ("1".equals(examStatus)) {
                    showUnreviewedCell(viewHolder.tvGridviewBg, viewHolder.imgGridviewBonnom, viewHolder.tvGridview);
                } else if ("2".equals(examStatus)) {
                    showReviewedCell(viewHolder.tvGridviewBg, viewHolder.imgGridviewBonnom, viewHolder.tvGridview, getAccountScore());
                }
            } else if ("0".equals(isAdv1)) {
                if ("1".equals(timeState)) {
                    if ("0".equals(examStatus)) {//未提交
                        showUnsubmittedCell(viewHolder.tvGridviewBg, viewHolder.imgGridviewBonnom, viewHolder.tvGridview);
                    } else if ("1".equals(examStatus)) {
                        showUnreviewedCell(viewHolder.tvGridviewBg, viewHolder.imgGridviewBonnom, viewHolder.tvGridview);
                    } else if ("2".equals(examStatus)) {
                        showReviewedCell(viewHolder.tvGridviewBg, viewHolder.imgGridviewBonnom, viewHolder.tvGridview, getAccountScore());
                    }
                }
                if ("2".equals(timeState)) {
                    if ("1".equals(examStatus)) {//未评阅
                        showUnreviewedCell(viewHolder.tvGridviewBg, viewHolder.imgGridviewBonnom, viewHolder.tvGridview);
                    } else if ("2".equals(examStatus)) {//已评阅
                        showReviewedCell(viewHolder.tvGridviewBg, viewHolder.imgGridviewBonnom, viewHolder.tvGridview, getAccountScore());
                    }
                }
            }
            return convertView;
        }

        /**
         * Numbers the cell by the position of its question in listBeen plus one. The cell ends
         * pink when it holds an answer that initJudge does not flag, and white when it is blank,
         * when sub parses to an empty list, or when initJudge flags it. For example, with one
         * flagged essay, that essay's cell turns white while other answered cells stay pink from
         * the first line. getView runs on the UI thread, so each runOnUiThread call here runs
         * right away.
         */
        private void showUnsubmittedCell(final TextView tvGridviewBg, final TextView imgGridviewBonnom, final TextView tvGridview) {
            tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_pink);
            tvGridviewBg.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
            tvGridview.setVisibility(View.GONE);
            imgGridviewBonnom.setVisibility(View.GONE);
            // 获取题目id，以及题号
            StringBuilder sb = new StringBuilder();
            if (listBeen != null) {
                for (int y = 0; y < listBeen.size(); y++) {
                    Long id2 = listBeen.get(y).getId2();
                    if (id1.equals(id2)) {
                        tvGridviewBg.setText("" + (y + 1));
                        String sub1 = listBeen.get(y).getSub();
                        // sub must hold a JSON array of strings; Gson gives null for a null sub,
                        // and that falls to the white branch.
                        List<String> list1 = new Gson().fromJson(sub1, new TypeToken<List<String>>() {
                        }.getType());
                        if (list1 != null && list1.size() > 0) {
                            for (int y1 = 0; y1 < list1.size(); y1++) {
                                sb.append(list1.get(y1).trim());
                            }
                            if (sb.length() > 0) {
                                // initJudge is called again for each answered cell and refills the
                                // shared listBeen each time.
                                List<JudgeBean> judge = initJudge();
                                // When the list is not empty but does not contain this question,
                                // no branch fires, and the pink set at the start stays.
                                if (judge.size() > 0) {
                                    for (int i1 = 0; i1 < judge.size(); i1++) {
                                        if (judge.get(i1).getId().equals(id1)) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_white);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_pink);
                                        }
                                    });
                                }
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_white);
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_white);
                                }
                            });
                        }
                    }
                }
            }
        }

        /**
         * Numbers the cell from its index in mDatas. Fill-in and essay questions get the pink card
         * with the gray 未评阅 label. Other types compare the flattened answers: reference ["A","C"]
         * and user ["A","C"] both give "AC", which turns the cell green with the correct icon,
         * while a null user answer gives "" and turns it pink with the wrong icon.
         */
        private void showUnreviewedCell(TextView tvGridviewBg, TextView imgGridviewBonnom, TextView tvGridview) {
            // 获取题目id，以及题号
            if (mDatas != null) {
                for (int y = 0; y < mDatas.size(); y++) {
                    Long id2 = (long) mDatas.get(y).getId();
                    if (id1.equals(id2)) {
                        tvGridviewBg.setText("" + (y + 1));
                    }
                }
            }
            // type must be non-null, or equals throws NullPointerException.
            if (type.equals("gap_filling_question") || type.equals("essay_question")) {
                tvGridviewBg.setBackgroundResource(R.drawable.bg_answer_sheet_item_pink);
                tvGridview.setVisibility(View.VISIBLE);
                imgGridviewBonnom.setVisibility(View.GONE);
                tvGridview.setText("未评阅");
                tvGridview.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                tvGridviewBg.setTextColor(mContext.getResources().getColor(R.color.gray_ff9b9b9b));
            } else {
                tvGridview.setVisibility(View.GONE);
                imgGridviewBonnom.setVisibility(View.VISIBLE);
                if (sbAnswer.toString().equals(sbAccountAnswer.toString())) {
                    tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_green);
                    imgGridviewBonnom.setBackgroundResource(R.mipmap.gridview_bonnom_correct);
                    tvGridviewBg.setTextColor(mContext.getResources().getColor(R.color.lvse_1FA051));
                } else {
                    tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_pink);
                    imgGridviewBonnom.setBackgroundResource(R.mipmap.gridview_bonnom_wrong);
                    tvGridviewBg.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
                }
            }
        }

        /**
         * Same numbering and objective-answer comparison as the unreviewed cell, but fill-in and
         * essay cells turn green and show "得分" followed by score, so 5.0 shows as "得分5" and 2.5 as
         * "得分2.5".
         */
        private void showReviewedCell(TextView tvGridviewBg, TextView imgGridviewBonnom, TextView tvGridview, Object score) {

            // 获取题目id，以及题号
            if (mDatas != null) {
                for (int y = 0; y < mDatas.size(); y++) {
                    Long id2 = (long) mDatas.get(y).getId();
                    if (id1.equals(id2)) {
                        tvGridviewBg.setText("" + (y + 1));
                    }
                }
            }
            if (type.equals("gap_filling_question") || type.equals("essay_question")) {
                tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_green);
                tvGridview.setVisibility(View.VISIBLE);
                imgGridviewBonnom.setVisibility(View.GONE);
                tvGridview.setText("得分" + score);
                tvGridview.setTextColor(mContext.getResources().getColor(R.color.lvse_1FA051));
                tvGridviewBg.setTextColor(mContext.getResources().getColor(R.color.lvse_1FA051));
            } else {
                tvGridview.setVisibility(View.GONE);
                imgGridviewBonnom.setVisibility(View.VISIBLE);
                if (sbAnswer.toString().equals(sbAccountAnswer.toString())) {
                    imgGridviewBonnom.setBackgroundResource(R.mipmap.gridview_bonnom_correct);
                    tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_green);
                    tvGridviewBg.setTextColor(mContext.getResources().getColor(R.color.lvse_1FA051));
                } else {
                    imgGridviewBonnom.setBackgroundResource(R.mipmap.gridview_bonnom_wrong);
                    tvGridviewBg.setBackgroundResource(R.drawable.study_exam_card_pink);
                    tvGridviewBg.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
                }
            }
        }

        class ViewHolder {
            TextView tvGridview;
            TextView tvGridviewBg;
            TextView imgGridviewBonnom;
        }
    }

    /**
     * Set to true when a submit is posted and back to false only when it fails; the click handler
     * reads it to block a second post.
     */
    private boolean submit = false;

    /**
     * Posts the answer sheet as form parameters: uuid from the exam bean, circleId, autoSubmit "0"
     * and the JSON built by answerJSON. The session cookie comes from the cached MASUSS value. The
     * request runs asynchronously, and the handler below decides whether the activity closes or
     * the user may try again.
     */
    public void initScantron() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(20000);
        }
        // Read at call time, so the uuid sent is always the one in the current
        // ExamActivity.examBean.
        String uuid = ExamActivity.examBean.getData().getMap().getUuid();
        String masuss = UserLoginCacheWrapper.INSTANCE.getLoginMasuss();
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("circleId", circleId);
        params.put("autoSubmit", "0");
        params.put("jsonObject", answerJSON());
        // Headers are set on the shared client, so later requests made with it send them as well.
        client.addHeader("Cookie", "MASUSS=" + masuss);
        client.addHeader("User-Agent", "ableskyapp,android");
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");
        client.post(ApiUrl.exam_submit, params, new AsyncHttpResponseHandler() {
            private String message;

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response can arrive after the fragment has been detached; returning early
                // keeps getActivity() from being used while it is null.
                if (!ScantronItemFragment.this.isAdded()) {
                    return;
                }
                try {
                    // The body is decoded with the platform default charset.
                    String str = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(str);
                    // If the body is not JSON or has no "Message" key, message stays null and that
                    // null is what gets shown.
                    message = jsonObject.getString("Message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", "提交返回message++++++: " + message);
                UITOOL.showToast(getActivity(), message);
                // The activity is closed on any success response, whatever the message says.
                getActivity().finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed submit can be retried.
                submit = false;
                if (!ScantronItemFragment.this.isAdded()) {
                    return;
                }
                // Both strings come from resources, so this needs the fragment to be attached,
                // which the check above ensures.
                initDialogA1(getString(R.string.submit_fails), getString(R.string.know));
            }
        });
    }

    /**
     * Shows a single-button dialog through ViewUtil.safeShowDialogFragment, tagged with the
     * dialog's simple class name; both button callbacks do nothing here.
     */
    private void initDialogA1(final String message, final String btnStr) {
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                CommonSingleDialogFragment dialogFragment = CommonSingleDialogFragment.newInstance(message, btnStr);
                dialogFragment.setOnClickListener(new IOnClickListener() {
                    @Override
                    public void onLeftBtnCallBack() {

                    }

                    @Override
                    public void onRightBtnCallBack() {


                    }

                });
                return dialogFragment;
            }
        }, CommonSingleDialogFragment.class.getSimpleName());

    }

    /**
     * Builds {"examId": ExamActivity.id, "topicList": [{"topicId": t, "questionDTOs": [{"id": id2,
     * "accountAnswer": sub, "score": score}]}]} with one topic entry per ExamActivity.biglist item
     * in biglist order. Answers are matched to topics by id1, so a topic with no answers still
     * appears with an empty questionDTOs array. For topic 7 with one answer (id2 31, sub ["B"])
     * the entry is {"topicId":7,"questionDTOs":[{"id":31,"accountAnswer":"[\"B\"]",...}]}. It is
     * static and reads only static state.
     */
    public static JSONObject answerJSON() {
        List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX> biglist = ExamActivity.biglist;
        List<SubmitBean.TopicListBean> list = new ArrayList<>();
        SubmitBean.TopicListBean topicListBean = new SubmitBean.TopicListBean();
        SubmitBean submitBean = new SubmitBean();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < biglist.size(); i++) {
            // A new map for each topic keeps one topic's answers out of the next topic's entry in
            // answersByTopic.
            topicAnswers = new HashMap<>();
            Long id = (long) biglist.get(i).getId();
            List<SubmitBean.TopicListBean.QuestionDTOsBean> questionBeans = new ArrayList<>();
            JSONObject topicJson = new JSONObject();
            JSONArray questionsJson = new JSONArray();
            // If QuestionItemFragment has no answers yet, every topic is sent with an empty
            // questionDTOs array.
            if ((listtextBeen = QuestionItemFragment.listtextBeen) != null) {
                for (int j = 0; j < listtextBeen.size(); j++) {
                    if (id.equals(listtextBeen.get(j).getId1())) {
                        topicAnswers.put(listtextBeen.get(j).getId2(), listtextBeen.get(j).getSub());
                        SubmitBean.TopicListBean.QuestionDTOsBean questionDTOsBean = new SubmitBean.TopicListBean.QuestionDTOsBean();
                        questionDTOsBean.setId(listtextBeen.get(j).getId2());
                        questionDTOsBean.setAccountAnswer(listtextBeen.get(j).getSub());
                        questionBeans.add(questionDTOsBean);
                        Long id2 = listtextBeen.get(j).getId2();
                        String sub = listtextBeen.get(j).getSub();
                        Object score = listtextBeen.get(j).getScore();
                        JSONObject questionJson = new JSONObject();
                        try {
                            questionJson.put("id", id2);
                            questionJson.put("accountAnswer", sub);
                            // With org.json, putting a null score removes the key, so a question
                            // without a score is sent without "score".
                            questionJson.put("score", score);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        questionsJson.put(questionJson);
                    }
                }
            }
            // The static answersByTopic keeps, per topic id, a map from question id2 to answer text;
            // each call overwrites earlier entries with the same topic id.
            answersByTopic.put(id, topicAnswers);
            topicListBean.setTopicId(id);
            topicListBean.setQuestionDTOs(questionBeans);
            list.add(topicListBean);
            try {
                topicJson.put("topicId", id);
                topicJson.put("questionDTOs", questionsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(topicJson);
        }
        submitBean.setExamId(examId);
        submitBean.setTopicList(list);
        try {
            jsonObject.put("examId", ExamActivity.id);
            jsonObject.put("topicList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 设置透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //获取客观题总得分
    private double initTotalScore() {
        double totalScore = 0.00;
        for (int i = 0; i < mDatas.size(); i++) {
            Object score = mDatas.get(i).getScore();
            String answer = mDatas.get(i).getAnswer();
            String accountAnswer = mDatas.get(i).getAccountAnswer();
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder stringBuilder1 = new StringBuilder();
            try {
                JSONArray jsonArray = new JSONArray(answer);
                for (int y = 0; y < jsonArray.length(); y++) {
                    stringBuilder.append(jsonArray.get(y).toString().trim());
                }
                if (accountAnswer != null) {
                    JSONArray jsonArray1 = new JSONArray(accountAnswer);
                    for (int t = 0; t < jsonArray1.length(); t++) {
                        stringBuilder1.append(jsonArray1.get(t).toString().trim());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (stringBuilder.toString().equals(stringBuilder1.toString())) {
                totalScore += Double.parseDouble(score.toString());
            }
        }
        return totalScore;
    }

    /**
     * accountScore must be a Double at runtime: an Integer throws ClassCastException, and null
     * throws NullPointerException. Whole values lose their decimal part, so 4.0 gives "4", while
     * 4.5 gives "4.5".
     */
    private String getAccountScore() {
        double d = (double) accountScore;
        if (d % 1 == 0) {
            return String.valueOf((int) d);
        } else {
            return String.valueOf(accountScore);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; bound views must not be used after this, so
        // visibility hints return early until the views are bound again.
        mUnbinder.unbind();
        isCreated = false;
    }

    /**
     * Time of the last submit tap that was accepted, in epoch milliseconds; starting at 0 lets the
     * first tap pass.
     */
    private long exitTime = 0;

}
