package com.nd.hy.android.edu.study.commune.view.testpaper;

import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ListtextBean;

import java.util.List;

/**
 * Holds the user's answers, one per question in ExamActivity.mDatas order, that the answer sheet
 * reads and submits.
 */
public class QuestionItemFragment {
    public static List<ListtextBean> listtextBeen;
}
