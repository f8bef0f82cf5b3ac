/*
 * Adapter for the options of a judgment question. getView builds a fresh row and colours it by the
 * ListView's checked state. Depending on isAdv1, timeState and examStatus, it then switches to
 * showResult, which compares the correct answer with the user's answer from questionBean and marks
 * the matching row green or red. The ListView passed in is read only for its checked positions;
 * the adapter never changes it.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ExamBean;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.JudgmentBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 判断题
 */
public class JudgmentAdapter extends BaseAdapter {
    private Context context;
    public List<JudgmentBean> list;
    ListView lv;
    /**
     * The values "1" and "0" pick the two display modes in getView. Any other value leaves the row
     * with updateBackground colours only.
     */
    String isAdv1;
    //考试时间状态
    String timeState;
    String examStatus;
    /**
     * Supplies getAnswer and getAccountAnswer, both JSON array strings that showResult flattens
     * and compares.
     */
    ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX questionBean;

    public JudgmentAdapter(Context context, List<JudgmentBean> list, ListView lv,String timeState,String examStatus, ExamBean.DataBean.MapBeanX.ExamPaperDTOBean.ExamTopicDTOsBean.ListBeanXX.QuestionDTOsBean.ListBeanX questionBean,String isAdv1) {
        this.context = context;
        this.list = list;
        this.lv=lv;
        this.isAdv1=isAdv1;
        this.timeState=timeState;
        this.examStatus=examStatus;
        this.questionBean=questionBean;
    }

    @Override
    public int getCount() {
        return list.size();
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
            // A new row is inflated on every call and convertView is ignored, so green or red
            // marks set for one position never carry over to another.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_option, null);
            final CheckedTextView markView = view.findViewById(R.id.ctv_name);
            final TextView optionView = view.findViewById(R.id.tv_option);
            markView.setText(list.get(i).getMark() + ".");
            optionView.setText(list.get(i).getContent());
            // Checked-state colours are applied first. The branches below may repeat them or
            // overwrite them with result marks.
            updateBackground(i, markView, optionView);
        if ("1".equals(isAdv1)) {
            if ("0".equals(examStatus) || examStatus == null) {
                updateBackground(i, markView, optionView);
            } else {
               showResult(i,markView,optionView);
            }
        }
        if ("0".equals(isAdv1)) {
            // A null timeState is treated like "1".
            if (("1".equals(timeState)) || (timeState == null)) {
                if ("0".equals(examStatus) || examStatus == null) {
                    updateBackground(i, markView, optionView);
                } else {
                    showResult(i,markView,optionView);
                }
            }
            // This can run after the showResult call above for the same row, when timeState is
            // "1" and examStatus is "1" or "2". Repeating it sets the same marks.
            if (("2".equals(timeState)) || ("1".equals(examStatus)) || ("2".equals(examStatus))) {
                showResult(i,markView,optionView);
            }
        }
            return view;
        }

    private void showResult(int i, CheckedTextView markView, TextView optionView) {
        /**考试完成答案正确错误*/
        String answer = questionBean.getAnswer();
        String accountAnswer = questionBean.getAccountAnswer();
        // With no user answer, the row keeps the colours from updateBackground.
        if (accountAnswer != null && accountAnswer.length() > 0) {
            StringBuilder correctAnswer = new StringBuilder();
            StringBuilder studentAnswer = new StringBuilder();
            try {//正确答案解析
                // Each array element is appended in order, so [1] becomes "1" and [0,1] becomes
                // "01". A parse error is printed and leaves whatever was built so far; an empty
                // user string then marks nothing.
                JSONArray correctArray = new JSONArray(answer);
                for (int k = 0; k < correctArray.length(); k++) {
                    correctAnswer.append(correctArray.get(k));
                }

                if (accountAnswer != null && accountAnswer.length() > 0 && !accountAnswer.equals("")) {//学生答案解析
                    JSONArray studentArray = new JSONArray(accountAnswer);
                    for (int k = 0; k < studentArray.length(); k++) {
                        studentAnswer.append(studentArray.get(k));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (studentAnswer.length() > 0) {

                if (correctAnswer.toString().equals(studentAnswer.toString())) {

                    // Each digit character of the correct answer marks the row whose position
                    // equals it, so only positions 0 to 9 can turn green. For example, a correct
                    // and user answer of "1" turns row 1 green and clears its mark text.
                    for (int x = 0; x < correctAnswer.toString().length(); x++) {
                        Character carr = correctAnswer.toString().charAt(x);//当前字符
                        if (String.valueOf(carr).matches("[0-9]+") && (Integer.parseInt(String.valueOf(carr)) == i)) {
                            markView.setText("");
                            optionView.setTextColor(context.getResources().getColor(R.color.green_ff1fa051));
                            markView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.study_exam_answer_correct));
                        }
                    }
                } else {
                    String studentAnswers = studentAnswer.toString();
                    // The whole user answer is parsed as one number, and only that row turns red;
                    // the correct row is not marked here. For example, correct "1" and user "0"
                    // gives row 0 red and row 1 unchanged. A digit string too large for int throws
                    // NumberFormatException, which nothing here catches.
                    if (studentAnswers.matches("[0-9]+")) {
                        if (((Integer.parseInt(String.valueOf(studentAnswers)) == i))) {
                            markView.setText("");
                            optionView.setTextColor(context.getResources().getColor(R.color.red_ffe2241d));
                            markView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.study_exam_answer_wrong));
                        }
                    }
                }
            }
        }
    }
    /**
     * Red text marks a row the ListView reports as checked, and every other row gets the default
     * dark colour.
     */
    public void updateBackground(int position, CheckedTextView markView,TextView optionView) {
        if(lv.isItemChecked(position)){
            markView.setTextColor(context.getResources().getColor(R.color.red_ffe2241d));
            optionView.setTextColor(context.getResources().getColor(R.color.red_ffe2241d));
        }
        else{
            markView.setTextColor(context.getResources().getColor(R.color.black_6d));
            optionView.setTextColor(context.getResources().getColor(R.color.black_6d));
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Ids are the positions themselves, yet they are reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
}
