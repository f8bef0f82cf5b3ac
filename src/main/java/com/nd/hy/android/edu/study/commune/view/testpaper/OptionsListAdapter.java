/*
 * Adapter for the options of a multiple-choice question. getView inflates a fresh row and shows
 * the mark and the option text stripped of HTML. Then, by isAdv1, timeState and examStatus, it
 * either colours the row from the ListView's checked positions or calls showResult. showResult
 * flattens the JSON answer strings from questionBean. When they differ, it uses getSameChar and
 * getDifferentChar to turn the user's correct picks green and wrong picks red.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ExamBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Options of one multiple-choice question. Before the result is shown, rows are coloured by lv's
 * checked state. Once the exam counts as done, showResult marks correct and wrong options.
 */
public class OptionsListAdapter extends BaseAdapter {
    /**
     * Public so callers can read the option list the rows are built from; getCount follows its
     * size.
     */
    public List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX.OptionDTOsBean.ListBean> options;
    private Context mContext;
    ListView lv;
    String isAdv1;
    //考试时间状态
    String timeState;
    String examStatus;
    ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX questionBean;

    public OptionsListAdapter(Context mContext, List<ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX.OptionDTOsBean.ListBean> options, ListView lv, String timeState, String examStatus, ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX questionBean,String isAdv1) {
        this.mContext = mContext;
        this.options = options;
        this.lv=lv;
        this.isAdv1=isAdv1;
        this.timeState=timeState;
        this.examStatus=examStatus;
        this.questionBean=questionBean;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated anew on every call, ignoring convertView, so result marks and colours from one
        // position are never reused for another.
        view= LayoutInflater.from(mContext).inflate(R.layout.list_item_option,null);
        final CheckedTextView markView=view.findViewById(R.id.ctv_name);
        final TextView optionView = view.findViewById(R.id.tv_option);
        markView.setText(options.get(i).getMark() + ".");
        // Html.fromHtml turns the option's HTML into plain text, which is trimmed before display.
        optionView.setText(Html.fromHtml(options.get(i).getContent()).toString().trim());
        if ("1".equals(isAdv1)) {
            if ("0".equals(examStatus) || examStatus == null) {
                updateBackground(i, markView, optionView);
            } else {
                showResult(i,markView,optionView);
            }
        }
        // In mode "0" with timeState "1" or null and examStatus "1" or "2", updateBackground is
        // skipped and only showResult below runs. If timeState is any other value and examStatus
        // is "0" or null, neither runs and the layout's default colours stay.
        if ("0".equals(isAdv1)) {
            if (("1".equals(timeState)) || (timeState == null)) {
                if ("0".equals(examStatus) || examStatus == null) {
                    updateBackground(i, markView, optionView);
                }
            }
            if (("2".equals(timeState)) || ("1".equals(examStatus)) || ("2".equals(examStatus))) {
                showResult(i,markView,optionView);
            }
        }
            return view;
        }

    /**
     * Both JSON arrays are flattened by appending each element, so [0,2] becomes "02". Only single
     * digit characters are matched against the row position, so only rows 0 to 9 can be marked,
     * and non-digit characters are skipped. Without a user answer, nothing is changed.
     */
    private void showResult(int i, CheckedTextView markView, TextView optionView) {
        /**考试完成答案正确错误*/
        String answer = questionBean.getAnswer();
        String accountAnswer = questionBean.getAccountAnswer();
        if (accountAnswer != null && accountAnswer.length() > 0) {
            StringBuilder correctAnswer = new StringBuilder();
            StringBuilder studentAnswer = new StringBuilder();
            try {//正确答案解析
                JSONArray correctArray = new JSONArray(answer);
                for (int k = 0; k < correctArray.length(); k++) {
                    correctAnswer.append(correctArray.get(k));
                }
                if (accountAnswer != null && accountAnswer.length() > 0 && !accountAnswer.equals("") && accountAnswer != "") {//学生答案解析
                    JSONArray studentArray = new JSONArray(accountAnswer);
                    for (int k = 0; k < studentArray.length(); k++) {
                        studentAnswer.append(studentArray.get(k));
                    }
                }
            } catch (JSONException e) {
                // A parse error is printed and leaves the strings as built so far; an empty user
                // string then leaves the row untouched.
                e.printStackTrace();
            }
            if (studentAnswer.length() > 0) {
                if (correctAnswer.toString().equals(studentAnswer.toString())) {
                    // Every row is reset to the default dark colour first, so only rows named in
                    // the answers show green or red.
                    markView.setTextColor(mContext.getResources().getColor(R.color.black_6d));
                    optionView.setTextColor(mContext.getResources().getColor(R.color.black_6d));

                    // For example, with a correct and user answer of "02", rows 0 and 2 turn green
                    // and lose their mark text.
                    for (int x = 0; x < correctAnswer.toString().length(); x++) {
                        Character carr = correctAnswer.toString().charAt(x);//当前字符
                        if (String.valueOf(carr).matches("[0-9]+") && (Integer.parseInt(String.valueOf(carr)) == i)) {
                            markView.setText("");
                            optionView.setTextColor(mContext.getResources().getColor(R.color.green_ff1fa051));
                            markView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.study_exam_answer_correct));
                        }
                    }
                } else {
                    // For example, correct "02" and user "01": the shared "0" turns row 0 green
                    // and the user-only "1" turns row 1 red. Row 2, correct but not chosen, stays
                    // dark.
                    String correctAnswers = correctAnswer.toString();
                    String studentAnswers = studentAnswer.toString();
                    markView.setTextColor(mContext.getResources().getColor(R.color.black_6d));
                    optionView.setTextColor(mContext.getResources().getColor(R.color.black_6d));
                    //取出不同字符串里面的相同字符
                    String sameString = getSameChar(correctAnswers, studentAnswers);
                    //正确答案
                    if (sameString != null && sameString.length() > 0) {
                        for (int x = 0; x < sameString.length(); x++) {
                            Character carr = sameString.toString().charAt(x);//当前字符
                            if (String.valueOf(carr).matches("[0-9]+") && (Integer.parseInt(String.valueOf(carr)) == i)) {
                                markView.setText("");
                                optionView.setTextColor(mContext.getResources().getColor(R.color.green_ff1fa051));
                                markView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.study_exam_answer_correct));
                            }
                        }
                    }
                    //取出不同字符串里面的不同字符
                    String differenceString = getDifferentChar(correctAnswers, studentAnswers);
                    //学生的错误答案
                    if (differenceString != null && differenceString.length() > 0) {
                        for (int x = 0; x < differenceString.length(); x++) {
                            Character carr = differenceString.toString().charAt(x);//当前字符
                            if (String.valueOf(carr).matches("[0-9]+") && (Integer.parseInt(String.valueOf(carr)) == i)) {
                                markView.setText("");
                                optionView.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
                                markView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.study_exam_answer_wrong));
                            }
                        }
                    }
                }
            }
        }
    }

    //取出不同字符串里面的差异字符
    public String getDifferentChar(String parm1, String parm2) {
        // Returns each character of parm2 that never occurs in parm1, once each, in HashSet
        // iteration order; for example, ("02", "011") gives "1". An empty parm2 gives an empty
        // string, and a null argument throws NullPointerException.
        Set<String> set1 = new HashSet<String>();
        Set<String> set2 = new HashSet<String>();

        for (int i = 0; i < parm1.length(); i++) {
            set1.add(parm1.substring(i, i + 1));
        }
        for (int j = 0; j < parm2.length(); j++) {
            set2.add(parm2.substring(j, j + 1));
        }

        //取交集
        set1.retainAll(set2);

        //取差集
        set2.removeAll(set1);

        StringBuilder differentCharString = new StringBuilder();

        if (set2.size() > 0) {

            for (String differentChar : set2) {
                differentCharString.append(differentChar);
            }
        }
        return differentCharString.toString();
    }

    //取出不同字符串里面的相同字符
    public String getSameChar(String parm1, String parm2) {
        // Returns the characters found in both strings, once each, in HashSet order. Callers only
        // test which characters it contains, so the order does not matter.
        Set<String> set1 = new HashSet<String>();
        Set<String> set2 = new HashSet<String>();

        for (int i = 0; i < parm1.length(); i++) {
            set1.add(parm1.substring(i, i + 1));
        }
        for (int j = 0; j < parm2.length(); j++) {
            set2.add(parm2.substring(j, j + 1));
        }

        //取交集
        set1.retainAll(set2);
        StringBuilder sameCharString = new StringBuilder();
        if (set1.size() > 0) {
            for (String sameChar : set1) {
                sameCharString.append(sameChar);
            }
        }
        return sameCharString.toString();

    }

    /**
     * Checked rows in lv get red text, and all others get the default dark colour.
     */
    public void updateBackground(int position, CheckedTextView markView,TextView optionView) {
        if(lv.isItemChecked(position)){
            markView.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
            optionView.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
        }
        else{
            markView.setTextColor(mContext.getResources().getColor(R.color.black_6d));
            optionView.setTextColor(mContext.getResources().getColor(R.color.black_6d));
        }
    }

    /**
     * Since isEnabled returns true for each position, every row can still be selected even though
     * this reports false.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
