package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.JudgmentBean;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ListtextBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One question page of ExamActivity: the topic name, the question's rank and content, and the views that answer
 * it by its type. The answers are held in listtextBeen, one per question in ExamActivity.mDatas order, as the
 * JSON arrays that the answer sheet reads and submits: a choice as its option positions, e.g. ["0","2"], a gap
 * question as its blanks, an essay as its text. Once the exam is submitted or reviewed, the page shows the right
 * answer and the user's answer and takes no answer.
 */
public class QuestionItemFragment extends Fragment {
    public static List<ListtextBean> listtextBeen;

    private int index;
    private long topicId;
    private ListBeanXX.QuestionDTOsBean.ListBeanX question;

    /** The page of the question at index in ExamActivity.mDatas. */
    public static QuestionItemFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        QuestionItemFragment fragment = new QuestionItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_item, container, false);
        index = getArguments().getInt("index");
        question = ExamActivity.mDatas.get(index);
        for (ListBeanXX topic : ExamActivity.biglist) {
            if (topic.getQuestionDTOs().getList().contains(question)) {
                topicId = topic.getId();
                ((TextView) view.findViewById(R.id.tv_topic_name)).setText(topic.getName());
            }
        }
        ((TextView) view.findViewById(R.id.tv_question_content))
                .setText(question.getRank() + "." + Html.fromHtml(question.getContent()).toString().trim());
        Intent intent = getActivity().getIntent();
        String timeState = intent.getStringExtra("timeState");
        String examStatus = intent.getStringExtra("examStatus");
        String isAdv1 = intent.getStringExtra("isAdv1");
        // As the adapters read it: submitted ("1") or reviewed ("2"), or with isAdv1 "0" the exam time is over.
        boolean done = "1".equals(examStatus) || "2".equals(examStatus) || ("0".equals(isAdv1) && "2".equals(timeState));
        String type = question.getType();
        boolean choice = !"gap_filling_question".equals(type) && !"essay_question".equals(type);
        if (choice) {
            showOptions(view, done, timeState, examStatus, isAdv1);
        }
        if (done) {
            view.findViewById(R.id.ll_answers).setVisibility(View.VISIBLE);
            ((ListView) view.findViewById(R.id.lv_right_answer))
                    .setAdapter(new AnswerAdapter(getActivity(), texts(question.getAnswer(), choice)));
            ((ListView) view.findViewById(R.id.lv_user_answer))
                    .setAdapter(new AnswerUserAdapter(getActivity(), texts(question.getAccountAnswer(), choice)));
        } else if ("gap_filling_question".equals(type)) {
            showBlanks(view);
        } else if ("essay_question".equals(type)) {
            showEssay(view);
        }
        return view;
    }

    /** Options of a choice or judgment question, picked one at a time, or several for a multiple choice. */
    private void showOptions(View view, boolean done, String timeState, String examStatus, String isAdv1) {
        final ListView options = view.findViewById(R.id.lv_options);
        options.setVisibility(View.VISIBLE);
        final BaseAdapter adapter;
        if ("judgment_question".equals(question.getType())) {
            Gson gson = new Gson();
            List<JudgmentBean> judgments = gson.fromJson(gson.toJson(question.getOptionDTOs().getList()),
                    new TypeToken<List<JudgmentBean>>() {
                    }.getType());
            adapter = new JudgmentAdapter(getActivity(), judgments, options, timeState, examStatus, question, isAdv1);
        } else {
            adapter = new OptionsListAdapter(getActivity(), question.getOptionDTOs().getList(), options, timeState,
                    examStatus, question, isAdv1);
        }
        options.setAdapter(adapter);
        if (done) {
            return;
        }
        options.setChoiceMode("multiple_choice_question".equals(question.getType())
                ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                JSONArray picked = new JSONArray();
                SparseBooleanArray checked = options.getCheckedItemPositions();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        picked.put(String.valueOf(checked.keyAt(i)));
                    }
                }
                setAnswer(picked.toString());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** One field a blank, as many as the right answer has parts. */
    private void showBlanks(View view) {
        ListView blanks = view.findViewById(R.id.lv_blanks);
        blanks.setVisibility(View.VISIBLE);
        final String[] texts = new String[parts(question.getAnswer()).size()];
        Arrays.fill(texts, "");
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            labels.add((i + 1) + ".");
        }
        BlankAdapter adapter = new BlankAdapter(getActivity(), labels, listtextBeen, index);
        adapter.setOnBlankTextListener(new BlankAdapter.OnBlankTextListener() {
            @Override
            public void onBlankText(int blank, String s) {
                texts[blank] = s;
                // BlankAdapter has dropped this question's entry as the text changed.
                listtextBeen.add(index, new ListtextBean(topicId, (long) question.getId(),
                        new JSONArray(Arrays.asList(texts)).toString(), question.getScore()));
            }
        });
        blanks.setAdapter(adapter);
    }

    private void showEssay(View view) {
        EditText essay = view.findViewById(R.id.et_essay);
        essay.setVisibility(View.VISIBLE);
        essay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setAnswer(new JSONArray().put(s.toString()).toString());
            }
        });
    }

    private void setAnswer(String sub) {
        listtextBeen.set(index, new ListtextBean(topicId, (long) question.getId(), sub, question.getScore()));
    }

    /** An answer's parts as shown: a choice's option positions as their marks, e.g. ["0","2"] gives A and C. */
    private String[] texts(String answer, boolean choice) {
        List<String> parts = parts(answer);
        for (int i = 0; choice && i < parts.size(); i++) {
            parts.set(i, question.getOptionDTOs().getList().get(Integer.parseInt(parts.get(i))).getMark());
        }
        return parts.toArray(new String[0]);
    }

    /** The strings of a JSON array answer; none for a missing one. */
    private static List<String> parts(String answer) {
        List<String> parts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(answer == null ? "[]" : answer);
            for (int i = 0; i < array.length(); i++) {
                parts.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parts;
    }
}
